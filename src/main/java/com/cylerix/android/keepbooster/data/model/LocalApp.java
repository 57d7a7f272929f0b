/*
 * Stores one app's record: package and app name, icon bytes, eleven lock flags, app type flags,
 * notification and selection state, timing and ordering values, and a Long id. It is Serializable
 * with a fixed serialVersionUID. The lock state read by getIsLocked and written by setIsLocked
 * lives in isLocked1, while isLocked(), getLocked and setLocked use the separate isLocked field,
 * so the two can differ. Several fields have two accessor pairs that share one field.
 */
package com.cylerix.android.keepbooster.data.model;

import com.cylerix.android.keepbooster.AppConstants;

import java.io.Serializable;

public class LocalApp implements Serializable {

    /**
     * Fixing the version id lets serialized records still load after compatible field changes;
     * changing it makes older serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 包名
     */
    private String packageName;
    /**
     * 应用名字
     */
    private String appName;

    /**
     * The setter and the full constructor store the given array reference, so later changes to
     * that array show in this record.
     */
    private byte[] appIcon;
    /**
     * 加锁
     */
    private boolean isLocked;

    /**
     * isLocked1 is the flag behind getIsLocked and setIsLocked; isLocked2 to isLocked10 are read
     * and written only by their own accessors and the full constructor.
     */
    private boolean isLocked1;

    private boolean isLocked2;

    private boolean isLocked3;

    private boolean isLocked4;

    private boolean isLocked5;

    private boolean isLocked6;

    private boolean isLocked7;

    private boolean isLocked8;

    private boolean isLocked9;

    private boolean isLocked10;

    /**
     * 是否是系统应用
     */
    private boolean isSysApp;

    /**
     * 是否是聊天应用
     */
    private boolean isSocialApp;

    /**
     * 是否推荐溢出锁
     */
    private boolean isRecommended;

    /**
     * 是否设置了溢出锁
     */
    private boolean isSetUnLock;

    /**
     * 创建记录的时间
     */
    private long createTime;
    /**
     * 剩余多久解锁,毫秒
     */
    private long leftTime;
    /**
     * 锁定率
     */
    private String lockrate;
    /**
     * 序列号
     */
    private int order;

    /**
     * 加密状态 是否通知过
     */
    private boolean notified;
    /**
     * 选择状态
     */
    private boolean selected;

    /**
     * 是否通知过应用加锁提醒
     */
    private boolean isRemindLockNotified;
    /**
     * 是否被删除
     */
    private boolean isDelete;
    /**
     * 是不是显示一键锁定遮盖的系统图标
     */
    private boolean isShowSys;

    /**
     * App详情描述
     */
    private String desc;
    /**
     * 锁定界面app的锁定排序
     */
    private long lockedOrder;

    /**
     * Leaves every field at its default: null strings, icon and id, false flags and zero numbers.
     */
    public LocalApp() {
    }

    /**
     * Sets every field from arguments in declaration order, id first; with so many positional
     * booleans, two swapped arguments still compile, so keep callers in this order. It is the only
     * constructor that sets id, createTime, leftTime and the numbered flags other than isLocked1.
     */
    public LocalApp(Long id, String packageName, String appName, byte[] appIcon, boolean isLocked, boolean isLocked1,
            boolean isLocked2, boolean isLocked3, boolean isLocked4, boolean isLocked5, boolean isLocked6,
            boolean isLocked7, boolean isLocked8, boolean isLocked9, boolean isLocked10, boolean isSysApp,
            boolean isSocialApp, boolean isRecommended, boolean isSetUnLock, long createTime, long leftTime,
            String lockrate, int order, boolean notified, boolean selected, boolean isRemindLockNotified,
            boolean isDelete, boolean isShowSys, String desc, long lockedOrder) {
        this.id = id;
        this.packageName = packageName;
        this.appName = appName;
        this.appIcon = appIcon;
        this.isLocked = isLocked;
        this.isLocked1 = isLocked1;
        this.isLocked2 = isLocked2;
        this.isLocked3 = isLocked3;
        this.isLocked4 = isLocked4;
        this.isLocked5 = isLocked5;
        this.isLocked6 = isLocked6;
        this.isLocked7 = isLocked7;
        this.isLocked8 = isLocked8;
        this.isLocked9 = isLocked9;
        this.isLocked10 = isLocked10;
        this.isSysApp = isSysApp;
        this.isSocialApp = isSocialApp;
        this.isRecommended = isRecommended;
        this.isSetUnLock = isSetUnLock;
        this.createTime = createTime;
        this.leftTime = leftTime;
        this.lockrate = lockrate;
        this.order = order;
        this.notified = notified;
        this.selected = selected;
        this.isRemindLockNotified = isRemindLockNotified;
        this.isDelete = isDelete;
        this.isShowSys = isShowSys;
        this.desc = desc;
        this.lockedOrder = lockedOrder;
    }

    /**
     * Routes isLocked through setIsLocked, so it lands in isLocked1 and the isLocked field stays
     * false.
     */
    public LocalApp(String appName, String packageName, String desc, boolean isLocked, boolean isShowSys, int order) {
        this.appName = appName;
        this.packageName = packageName;
        this.desc = desc;
        this.isShowSys = isShowSys;
        this.order = order;
        setIsLocked(isLocked);
    }

    /**
     * Sets only the package name; everything else keeps its default.
     */
    public LocalApp(String packageName) {
        setPackageName(packageName);
    }

    public byte[] getAppIcon() {
        return this.appIcon;
    }

    public void setAppIcon(byte[] appIcon) {
        this.appIcon = appIcon;
    }

    public String getLockrate() {
        return this.lockrate;
    }

    public void setLockrate(String lockrate) {
        this.lockrate = lockrate;
    }

    public boolean getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean getIsShowSys() {
        return isShowSys;
    }

    public void setIsShowSys(boolean showSys) {
        isShowSys = showSys;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getLockedOrder() {
        return lockedOrder;
    }

    public void setLockedOrder(long lockedOrder) {
        this.lockedOrder = lockedOrder;
    }

    public long getLeftTime() {
        return this.leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public boolean getIsSocialApp() {
        return this.isSocialApp;
    }

    public void setIsSocialApp(boolean isSocialApp) {
        this.isSocialApp = isSocialApp;
    }

    // 当前版本的加锁状态存在 isLocked1 中
    public boolean getIsLocked() {
        String flavor = AppConstants.FLAVOR;
        // Reads isLocked1, not the isLocked field returned by isLocked() and getLocked().
        return this.isLocked1;
    }

    public void setIsLocked(boolean isLocked) {
        String flavor = AppConstants.FLAVOR;
        // Writes isLocked1 only, so isLocked() keeps returning whatever setLocked or the full
        // constructor last stored.
        this.isLocked1 = isLocked;
    }

    /**
     * isLocked() and getLocked() both read the isLocked field, which only setLocked and the full
     * constructor write.
     */
    public boolean isLocked() {
        return this.isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public boolean getLocked() {
        return this.isLocked;
    }

    public boolean getIsLocked1() {
        return this.isLocked1;
    }

    public void setIsLocked1(boolean isLocked1) {
        this.isLocked1 = isLocked1;
    }

    public boolean getIsLocked2() {
        return this.isLocked2;
    }

    public void setIsLocked2(boolean isLocked2) {
        this.isLocked2 = isLocked2;
    }

    public boolean getIsLocked3() {
        return this.isLocked3;
    }

    public void setIsLocked3(boolean isLocked3) {
        this.isLocked3 = isLocked3;
    }

    public boolean getIsLocked4() {
        return this.isLocked4;
    }

    public void setIsLocked4(boolean isLocked4) {
        this.isLocked4 = isLocked4;
    }

    public boolean getIsLocked5() {
        return this.isLocked5;
    }

    public void setIsLocked5(boolean isLocked5) {
        this.isLocked5 = isLocked5;
    }

    public boolean getIsLocked6() {
        return this.isLocked6;
    }

    public void setIsLocked6(boolean isLocked6) {
        this.isLocked6 = isLocked6;
    }

    public boolean getIsLocked7() {
        return this.isLocked7;
    }

    public void setIsLocked7(boolean isLocked7) {
        this.isLocked7 = isLocked7;
    }

    public boolean getIsLocked8() {
        return this.isLocked8;
    }

    public void setIsLocked8(boolean isLocked8) {
        this.isLocked8 = isLocked8;
    }

    public boolean getIsLocked9() {
        return this.isLocked9;
    }

    public void setIsLocked9(boolean isLocked9) {
        this.isLocked9 = isLocked9;
    }

    public boolean getIsLocked10() {
        return this.isLocked10;
    }

    public void setIsLocked10(boolean isLocked10) {
        this.isLocked10 = isLocked10;
    }

    public boolean getIsSysApp() {
        return this.isSysApp;
    }

    public void setIsSysApp(boolean isSysApp) {
        this.isSysApp = isSysApp;
    }

    public boolean getIsRecommended() {
        return this.isRecommended;
    }

    public void setIsRecommended(boolean isRecommended) {
        this.isRecommended = isRecommended;
    }

    public boolean getIsRemindLockNotified() {
        return this.isRemindLockNotified;
    }

    public void setIsRemindLockNotified(boolean isRemindLockNotified) {
        this.isRemindLockNotified = isRemindLockNotified;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getNotified() {
        return this.notified;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    /**
     * isSetUnLock has two getter and two setter names; setSetUnLock and setIsSetUnLock write the
     * same field.
     */
    public boolean isSetUnLock() {
        return this.isSetUnLock;
    }

    public void setSetUnLock(boolean setUnLock) {
        isSetUnLock = setUnLock;
    }

    public boolean getIsSetUnLock() {
        return this.isSetUnLock;
    }

    public void setIsSetUnLock(boolean isSetUnLock) {
        this.isSetUnLock = isSetUnLock;
    }

    /**
     * getDelete and setDelete share the isDelete field with getIsDelete and setIsDelete.
     */
    public boolean getDelete() {
        return this.isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * id is a boxed Long and stays null unless the full constructor or setId sets it.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    private Long id;

    @Override
    public String toString() {
        // Shows only the package name and app name; null values print as null.
        return new StringBuilder().append("{ package name: ").append(this.getPackageName()).append(" app name: ").append(this.getAppName()).append(" }").toString();
    }
}
