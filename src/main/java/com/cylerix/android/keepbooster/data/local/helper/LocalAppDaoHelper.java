/*
 * Keeps a local table of LocalApp rows, one per installed package, and answers lock, notification,
 * social, recommendation and system-app questions about them through greenDAO queries on the
 * DaoManager session. Rows are built from PackageManager data in recordLocalAppTable or
 * newAddLocalApp, which are the only paths that fill name, icon and install time. Other methods
 * load rows, change flags and write them back through updateLocalApp. Lock state sits in several
 * boolean columns: some methods read IsLocked directly, while others read the column returned by
 * getSceneIsLocked. Nearly every query skips soft-deleted rows (IsDelete true), and most methods
 * catch errors, print them and return a neutral value.
 */
package com.cylerix.android.keepbooster.data.local.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.AppConstants;
import com.cylerix.android.keepbooster.data.local.LocalAppDao;
import com.cylerix.android.keepbooster.data.model.LocalApp;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.BitmapUtils;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LocalAppDaoHelper {
    /**
     * Set by both constructors from DaoManager.getInstance(); every method reaches the database
     * through its session, and a few query methods return null or 0 when that manager or its
     * session is missing.
     */
    private DaoManager daoManager;
    /**
     * Cache of the social_app string array, filled only by checkIsFavorSocialApp. It stays null
     * until that method has run once, so initRecommendNotifiedStatus does nothing if it is called
     * first.
     */
    List<String> packages;
    /**
     * Null if the lookup in the constructor threw. In that case the PackageManager calls in
     * newAddLocalApp and recordLocalAppTable fail inside their catch blocks, and name, icon and
     * install time stay unset.
     */
    private PackageManager mPackageManager;

    /**
     * A package with no stored row counts as non-system. If the query throws, queryLocalAppByPkg
     * returns a blank LocalApp, and that entity's default flag is returned.
     */
    public boolean IsSysApp(String packageName){
        LocalApp localApp = this.queryLocalAppByPkg(packageName);
        if(localApp == null) return false;
        return localApp.getIsSysApp();
    }

    public boolean checkAppHasLocked(String packageName){
        long count = 0;
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // greenDAO ANDs the three conditions. A database error leaves count at 0, so the
            // method returns false instead of throwing.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.PackageName.eq(packageName), getSceneIsLocked().eq(true));
            count = queryBuilder.count();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (count <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Uses the application context from BaseApp. A failure there is only printed, which leaves
     * mPackageManager null.
     */
    public LocalAppDaoHelper() {
        daoManager = DaoManager.getInstance();

        try {
            this.mPackageManager = BaseApp.getInstance().getContext().getPackageManager();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public LocalAppDaoHelper(Context context) {
        // A null context falls back to the BaseApp context, so callers may pass null.
        if (context == null) {
            context = BaseApp.getInstance().getContext();
        }
        daoManager = DaoManager.getInstance();
        try {
            this.mPackageManager = context.getPackageManager();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lock flag column for the current scene; every scene currently maps to the first column.
     */
    private org.greenrobot.greendao.Property getSceneIsLocked() {
        String scene = AppConstants.CURRENT_SCENE;
        return LocalAppDao.Properties.IsLocked1;
    }

    public boolean checkHasApp(String packageName) {
        // This method has no try block, so database errors reach the caller. It answers true for
        // at least one non-deleted row with exactly this package name.
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        boolean result = false;
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.PackageName.eq(packageName));
        List<LocalApp> apps = queryBuilder.list();
        if (apps != null && apps.size() > 0) {
            result = true;
        }
        return result;
    }

    public boolean checkHasLockedApp() {
        boolean result = false;

        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // Reads the scene lock column (IsLocked1), not IsLocked. On error the method returns
            // false.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), getSceneIsLocked().eq(true));
            if (queryBuilder.count() > 0) {
                result = true;
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return result;
    }

    public boolean checkHasLockedRecommend() {
        List<LocalApp> apps = null;

        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(true), getSceneIsLocked().eq(true));
            apps = queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // apps stays null when the query throws, so an error and an empty result both give false.
        if (AdDataUtil.isNotEmpty(apps)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkIsFavorSocialApp(String packageName) {
        // The array is loaded on the first call and kept afterwards. If resource loading throws,
        // packages stays empty and the next call tries again.
        if (AdDataUtil.isEmpty(this.packages)) {
            try {
                this.packages = Arrays.asList(BaseApp.getInstance().getContext().getResources().getStringArray(R.array.social_app));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }


        // Matching is exact and case-sensitive against the entries of the social_app array.
        return AdDataUtil.isNotEmpty(this.packages) && this.packages.contains(packageName);
    }

    public boolean checkIsSetUnLock(String packageName) {
        LocalApp localApp = this.queryLocalAppByPkg(packageName);
        // Missing rows give false. If the lookup failed, the blank entity from queryLocalAppByPkg
        // answers with its default.
        return localApp == null ? false : localApp.isSetUnLock();
    }

    /**
     * Mirrors the IsLocked flag of four pseudo-package rows ("wifi", "bluetooth",
     * "com.android.answering", "pkgname_recent_app") into the preference keys listener_wifi,
     * listener_bluetooth, listener_phone_call and listener_recent_app. When a row is absent, its
     * preference is left untouched; for example, with no "bluetooth" row, listener_bluetooth keeps
     * its old value. These lookups apply no IsDelete filter.
     */
    public void checkWBRP() {
        org.greenrobot.greendao.query.LazyList wifiApps = null;

        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // listLazy loads each entity only when it is accessed, so only the first match is
            // read. If several rows share the name, which one comes first is not fixed, because no
            // order is set.
            queryBuilder.where(LocalAppDao.Properties.PackageName.eq("wifi"));
            wifiApps = queryBuilder.listLazy();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (AdDataUtil.isNotEmpty(wifiApps)) {
            // The cast is needed because the raw LazyList returns Object.
            LocalApp wifiApp = (LocalApp) wifiApps.get(0);
            if (wifiApp.getIsLocked()) {
                PreferenceHelper.getInstance().putBoolean("listener_wifi", true);
            } else {
                PreferenceHelper.getInstance().putBoolean("listener_wifi", false);
            }
        }
        org.greenrobot.greendao.query.LazyList bluetoothApps = null;

        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.PackageName.eq("bluetooth"));
            bluetoothApps = queryBuilder.listLazy();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (AdDataUtil.isNotEmpty(bluetoothApps)) {
            LocalApp bluetoothApp = (LocalApp) bluetoothApps.get(0);
            if (bluetoothApp.getIsLocked()) {
                PreferenceHelper.getInstance().putBoolean("listener_bluetooth", true);
            } else {
                PreferenceHelper.getInstance().putBoolean("listener_bluetooth", false);
            }
        }
        org.greenrobot.greendao.query.LazyList phoneCallApps = null;

        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.PackageName.eq("com.android.answering"));
            phoneCallApps = queryBuilder.listLazy();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (AdDataUtil.isNotEmpty(phoneCallApps)) {
            LocalApp phoneCallApp = (LocalApp) phoneCallApps.get(0);
            if (phoneCallApp.getIsLocked()) {
                PreferenceHelper.getInstance().putBoolean("listener_phone_call", true);
            } else {
                PreferenceHelper.getInstance().putBoolean("listener_phone_call", false);
            }
        }

        org.greenrobot.greendao.query.LazyList recentApps = null;
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.PackageName.eq("pkgname_recent_app"));
            recentApps = queryBuilder.listLazy();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (AdDataUtil.isNotEmpty(recentApps)) {
            LocalApp recentApp = (LocalApp) recentApps.get(0);
            if (recentApp.getIsLocked()) {
                PreferenceHelper.getInstance().putBoolean("listener_recent_app", true);
            } else {
                PreferenceHelper.getInstance().putBoolean("listener_recent_app", false);
            }
        }
    }

    /**
     * Physically removes every LocalApp row, including soft-deleted ones. It returns false only if
     * the session call throws.
     */
    public boolean deleteAll() {
        boolean result = false;
        try {
            daoManager.getDaoSession().deleteAll(LocalApp.class);
            result = true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    public boolean deleteLocalApp(LocalApp localApp) {
        try {
            // Hard delete by the entity's key, unlike deleteLocalAppList, which only marks rows.
            daoManager.getDaoSession().delete(localApp);
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Soft delete: each entity is flagged IsDelete and written back, so it drops out of the
     * IsDelete-filtered queries while still existing in the table.
     */
    public boolean deleteLocalAppList(List<LocalApp> list) {
        boolean result;
        try {
            result = true;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                LocalApp localApp = (LocalApp) it.next();
                localApp.setDelete(true);
                // updateLocalApp catches its own errors, so a failed row update does not stop the
                // loop and does not change result. Only an exception from the list itself, such as
                // a null list, makes the method return false.
                updateLocalApp(localApp);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            result = false;
        }

        return result;
    }

    public long getLockedAppCount() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // No try block here, so a database error propagates. The count runs as SQL and does not
        // load the rows.
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), getSceneIsLocked().eq(true));
        return queryBuilder.count();
    }

    public void initLocalAppIsSetUnLock() {
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // Selects non-deleted rows whose IsSetUnLock is true, ordered by ascending Id.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSetUnLock.eq(Boolean.TRUE));
            queryBuilder.orderAsc(LocalAppDao.Properties.Id);
            // rx().list() runs the query on greenDAO's default I/O scheduler, so this method
            // returns before UnlockAllConsumer receives the list. Errors go to
            // EmptyErrorConsumer.INSTANCE, not to the catch block.
            queryBuilder.rx().list().subscribe(new UnlockAllConsumer(this), EmptyErrorConsumer.INSTANCE);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public void initRecommendNotifiedStatus() {
        // Depends on checkIsFavorSocialApp having filled packages beforehand. Each listed package
        // that has a stored row gets Notified set to true and is saved.
        if (AdDataUtil.isNotEmpty(this.packages)) {
            Iterator it = this.packages.iterator();

            while (it.hasNext()) {
                String packageName = (String) it.next();
                LocalApp localApp = this.queryLocalAppByPkg(packageName);
                if (AdDataUtil.isNotEmpty(localApp)) {
                    localApp.setNotified(true);
                    this.updateLocalApp(localApp);
                }
            }
        }
    }

    public boolean insertLocalApp(LocalApp localApp) {
        boolean ret = false;
        try {
            // insertOrReplace returns the row id of the written row, so anything other than -1
            // counts as success. An exception also yields false.
            if (daoManager.getDaoSession().getLocalAppDao().insertOrReplace(localApp) != -1) {
                ret = true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ret = false;
        }
        localApp.toString();
        return ret;
    }


    public boolean insertMultlocalApp(final List<LocalApp> localAppList) {
        try {
            // All writes share one transaction. The inner catch keeps one failing entity from
            // aborting the rest, so the transaction can still commit the others.
            daoManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (LocalApp localApp : localAppList) {
                        try {
                            daoManager.getDaoSession().insertOrReplace(localApp);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Returns true on every path, including when the transaction itself threw, so callers
        // cannot detect a failed write from this value.
        return true;
    }

    public boolean isLockedNotifiedPackageName(String packageName){
        LocalApp localApp = this.queryLocalAppByPkg(packageName);
        // Missing rows give false; a failed lookup returns the blank entity's default.
        return localApp == null ? false : localApp.getNotified();
    }

    public boolean isLockedPackageName(String lockedPackageName) {

        // Reads the IsLocked column, not the scene column that getSceneIsLocked selects.
        LocalApp lockedApp = queryLocalAppByPkg(lockedPackageName);
        if(lockedApp == null) return false;
        return lockedApp.getIsLocked();
    }

    public boolean isSocialApp(String packageName) {
        LocalApp localApp = this.queryLocalAppByPkg(packageName);
        // Reads the stored IsSocialApp flag. This flag is set by newAddLocalApp;
        // recordLocalAppTable sets IsRecommended from the same array.
        if (localApp == null) return false;
        return localApp.getIsSocialApp();
    }

    /**
     * Delegates to updateLockStatus with true, which may also set Notified.
     */
    public void lockApplication(String applicationPackage) {
        this.updateLockStatus(applicationPackage, true);
    }

    /**
     * Builds and stores a single row for pkgName. Unlike recordLocalAppTable, it sets IsSocialApp
     * from the social_app array, always sets Notified to true, and never sets IsSysApp or
     * CreateTime. The return value comes from insertMultlocalApp and is therefore always true.
     */
    public boolean newAddLocalApp(String pkgName, boolean isLocked) {

        List<LocalApp> newApps = new ArrayList<>();

        boolean isSocialApp = this.checkIsFavorSocialApp(pkgName);
        LocalApp localApp = new LocalApp(pkgName);
        String appName = null;
        Drawable icon = null;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages uninstalled with their data kept. If
            // the lookup fails, appName and icon stay null and the row is still inserted.
            ApplicationInfo applicationInfo = this.mPackageManager.getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
            appName = (String) this.mPackageManager.getApplicationLabel(applicationInfo);
            icon = this.mPackageManager.getApplicationIcon(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        localApp.setIsSocialApp(isSocialApp);
        localApp.setPackageName(pkgName);
        localApp.setAppName(appName);

        try {
            // An OutOfMemoryError while encoding the icon to PNG bytes is caught, so the row is
            // saved without an icon instead of the call failing.
            localApp.setAppIcon(BitmapUtils.drawableToBytes(icon, Bitmap.CompressFormat.PNG));
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        localApp.setIsLocked(isLocked);
        localApp.setNotified(true);
        newApps.add(localApp);


        return this.insertMultlocalApp(newApps);
    }

    public void notifiedAllSocial() {
        List<LocalApp> socialApps = null;
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // Every non-deleted social row gets Notified set to true, written one update at a time
            // rather than in a single transaction.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSocialApp.eq(Boolean.TRUE));
            socialApps = queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (socialApps != null) {
            Iterator it = socialApps.iterator();

            while (it.hasNext()) {
                LocalApp localApp = (LocalApp) it.next();
                localApp.setNotified(true);
                this.updateLocalApp(localApp);
            }
        }

    }

    public rx.Observable<List<LocalApp>> observableQueryNotifiedApp() {
        // Returns null when the manager or session is missing, so callers must null-check before
        // subscribing.
        if (daoManager == null || daoManager.getDaoSession() == null) {
            return null;
        }
        rx.Observable<List<LocalApp>> observable = null;
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.Notified.eq(Boolean.TRUE));
        // Returns a greenDAO RxQuery Observable of non-deleted rows with Notified true; the caller
        // has to subscribe to receive the list.
        observable = queryBuilder.rx().list();
        return observable;
    }

    public List<byte[]> obtainLockAppIcon() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // Collects the stored icon bytes of rows locked in the scene column, in query order. An
        // entry is null where no icon was saved, for example after an OutOfMemoryError during
        // recording.
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), getSceneIsLocked().eq(true));
        List<LocalApp> lockedApps = queryBuilder.list();
        List<byte[]> icons = new ArrayList<>();
        for (LocalApp localApp : lockedApps) {
            icons.add(localApp.getAppIcon());
        }
        return icons;
    }

    public List<LocalApp> queryAllLocalApp() {
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE));
            // Returns every non-deleted row; a database error returns null, not an empty list.
            return queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public List<LocalApp> queryAllLocalAppOrderByName() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE));
        // Sorts by AppName as stored text, so rows whose name stayed null (failed lookup) come
        // first in SQLite order.
        queryBuilder.orderAsc(LocalAppDao.Properties.AppName);
        return queryBuilder.list();
    }

    public List<LocalApp> queryAllLockedApp() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), getSceneIsLocked().eq(true));
        // The highest LockedOrder comes first. No try block, so errors propagate.
        queryBuilder.orderDesc(LocalAppDao.Properties.LockedOrder);
        return queryBuilder.list();
    }

    public List<LocalApp> queryAllLockedRecommendApp() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(true), getSceneIsLocked().eq(true));
        return queryBuilder.list();
    }

    public List<LocalApp> queryAllLockedSocialAppByOrder() {
        QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // Every row returned already has the scene column true, so the first sort key in the next
        // line always ties and Order alone decides the sequence.
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSocialApp.eq(Boolean.TRUE), this.getSceneIsLocked().eq(Boolean.TRUE));
        queryBuilder.orderAsc(this.getSceneIsLocked(), LocalAppDao.Properties.Order);
        return queryBuilder.list();
    }

    public List<LocalApp> queryAllNoShowAllApp() {
        List<LocalApp> apps = null;

        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // Unlike queryNoShowAllApp, this does not filter on IsLocked, so locked and unlocked
            // non-recommended rows both appear.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(Boolean.FALSE));
            queryBuilder.orderAsc(LocalAppDao.Properties.AppName);
            apps = queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return apps;
    }

    public List<LocalApp> queryAllRecommendAppWithoutLock() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // Recommended rows whose scene column is false, in no set order.
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(Boolean.TRUE), getSceneIsLocked().eq(false));
        return queryBuilder.list();
    }

    public List<LocalApp> queryAllRecommendLockList() {
        List<LocalApp> apps = null;

        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // All recommended rows whatever their lock state, by name; null on error.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(Boolean.TRUE));
            queryBuilder.orderAsc(LocalAppDao.Properties.AppName);
            apps = queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return apps;
    }

    public List<LocalApp> queryAllSaveLockedApp() {
        List<LocalApp> apps = null;

        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // Filters on IsLocked, not the scene column, with the most recent LockedOrder first.
            // Returns null on error.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsLocked.eq(true));
            queryBuilder.orderDesc(LocalAppDao.Properties.LockedOrder);
            apps = queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return apps;
    }

    public List<LocalApp> queryAllSocialApp() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSocialApp.eq(Boolean.TRUE));
        queryBuilder.orderAsc(LocalAppDao.Properties.Order);
        return queryBuilder.list();
    }

    public List<LocalApp> queryAllSocialAppByOrder() {
        QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSocialApp.eq(Boolean.TRUE));
        // Booleans are stored as 0/1, so ascending order puts rows with the scene column false
        // before locked ones, then sorts by Order within each group.
        queryBuilder.orderAsc(this.getSceneIsLocked(), LocalAppDao.Properties.Order);
        return queryBuilder.list();
    }

    public List<LocalApp> queryAllUnLockApp() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // Unlocked, non-recommended, non-deleted rows. The recent-apps pseudo row and rows flagged
        // IsShowSys are excluded.
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), getSceneIsLocked().eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(false)
                , LocalAppDao.Properties.PackageName.notEq("pkgname_recent_app")
                , LocalAppDao.Properties.IsShowSys.eq(false));
        queryBuilder.orderAsc(LocalAppDao.Properties.AppName);
        return queryBuilder.list();
    }

    public List<LocalApp> queryAllUnLockAppByCreateTime() {
        // Chooses the sort direction from the number of rows whose CreateTime is 0. For example, 3
        // such rows gives oldest first and 5 gives newest first. Both branches apply the same
        // filters.
        if (this.queryCreateTimeCountEq0() < 5L) {
            QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), this.getSceneIsLocked().eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(false), LocalAppDao.Properties.PackageName.notEq("pkgname_recent_app"), LocalAppDao.Properties.IsShowSys.eq(false));
            queryBuilder.orderAsc(LocalAppDao.Properties.CreateTime);
            return queryBuilder.list();
        } else {
            QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), this.getSceneIsLocked().eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(false), LocalAppDao.Properties.PackageName.notEq("pkgname_recent_app"), LocalAppDao.Properties.IsShowSys.eq(false));
            queryBuilder.orderDesc(LocalAppDao.Properties.CreateTime);
            return queryBuilder.list();
        }
    }

    public List<LocalApp> queryAppForHome() {
        QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSysApp.eq(Boolean.FALSE), LocalAppDao.Properties.IsShowSys.eq(Boolean.FALSE));
        // Locked rows (1) come before unlocked ones (0); inside each group, the latest install
        // time comes first.
        queryBuilder.orderDesc(this.getSceneIsLocked(), LocalAppDao.Properties.CreateTime);
        return queryBuilder.list();
    }

    public int queryAppIsLock() {
        Object lockedApps = null;

        try {
            QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), this.getSceneIsLocked().eq(Boolean.TRUE));
            lockedApps = queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Loads the full list only to take its size. An error gives 0.
        return lockedApps != null ? ((List) lockedApps).size() : 0;
    }

    public List<LocalApp> queryAppIsLockListForScene() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), getSceneIsLocked().eq(Boolean.TRUE));
        // Locked rows with social ones first, then system ones, capped at 8 rows.
        queryBuilder.orderDesc(LocalAppDao.Properties.IsSocialApp, LocalAppDao.Properties.IsSysApp);
        queryBuilder.limit(8);
        return queryBuilder.list();
    }

    public long queryAppLeftTime(String packageName) {
        LocalApp localApp = this.queryLocalAppByPkg(packageName);
        // Returns -1 when no row exists, so callers can tell a missing app from a stored value of
        // 0.
        return localApp == null ? -1L : localApp.getLeftTime();
    }

    /**
     * 是否有加锁
     */
    public boolean queryAppLockStatus() {
        // Returns true if any non-deleted row has one of IsLocked1 or IsLocked3 through IsLocked10
        // set; greenDAO ORs the whereOr conditions and ANDs the result with IsDelete false.
        QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE));
        queryBuilder.whereOr(LocalAppDao.Properties.IsLocked1.eq(true),LocalAppDao.Properties.IsLocked3.eq(true), LocalAppDao.Properties.IsLocked4.eq(true), LocalAppDao.Properties.IsLocked5.eq(true), LocalAppDao.Properties.IsLocked6.eq(true), LocalAppDao.Properties.IsLocked7.eq(true), LocalAppDao.Properties.IsLocked8.eq(true), LocalAppDao.Properties.IsLocked9.eq(true), LocalAppDao.Properties.IsLocked10.eq(true));
        return queryBuilder.count() > 0L;
    }

    public List<LocalApp> queryBlurryList(String keyword) {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // The keyword is wrapped as %keyword%, so "cam" matches any name containing it. SQL LIKE
        // also treats % and _ inside the keyword as wildcards.
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.AppName.like("%" + keyword + "%"));
        queryBuilder.orderAsc(LocalAppDao.Properties.Id);
        return queryBuilder.list();
    }

    public void queryClearIsLock() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), getSceneIsLocked().eq(Boolean.TRUE));
        // Clears IsLocked on rows selected by the scene column. The scene column itself is not
        // changed here, so those rows still match this query after the loop.
        List<LocalApp> lockedApps = queryBuilder.list();
        for (LocalApp localApp : lockedApps) {
            localApp.setIsLocked(false);
            updateLocalApp(localApp);
        }
    }

    public long queryCreateTimeCountEq0() {
        try {
            QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // On error this returns 0, which sends queryAllUnLockAppByCreateTime into its
            // ascending branch.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.CreateTime.eq(0));
            return queryBuilder.count();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return 0L;
        }
    }

    public LocalApp queryLocalAppById(Long id) {
        // Loads by primary key and returns null when no row has that id.
        return (LocalApp) daoManager.getDaoSession().load(LocalApp.class, id);
    }

    public List<LocalApp> queryLocalAppByNativeSql(String sql, String[] clomuns) {
        // greenDAO's queryRaw appends sql to its select-all statement, so sql must be a clause
        // that starts with WHERE. clomuns supplies the values for its ? placeholders.
        return daoManager.getDaoSession().queryRaw(LocalApp.class, sql, clomuns);
    }

    public LocalApp queryLocalAppByPkg(String packageName) {
        try {
            QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // Among duplicates, the row with the lowest Id wins.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.PackageName.eq(packageName));
            queryBuilder.orderAsc(LocalAppDao.Properties.Id);
            List apps = queryBuilder.list();
            // Returns null when nothing matches. The catch branch returns a new, unsaved LocalApp
            // instead of null, so callers that only null-check will read its default values.
            return apps != null && apps.size() > 0 ? (LocalApp) apps.get(0) : null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return new LocalApp();
        }
    }

    public List<LocalApp> queryLocalAppBySocialApp() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSocialApp.eq(Boolean.TRUE));
        queryBuilder.orderAsc(LocalAppDao.Properties.Id);
        return queryBuilder.list();
    }

    public LocalApp queryLocalSysAppByPkg(String packageName) {
        try {
            QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // Same first-by-Id rule as queryLocalAppByPkg, but only system rows match; a failure
            // also returns a blank entity.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSysApp.eq(Boolean.TRUE), LocalAppDao.Properties.PackageName.eq(packageName));
            queryBuilder.orderAsc(LocalAppDao.Properties.Id);
            List apps = queryBuilder.list();
            return apps != null && apps.size() > 0 ? (LocalApp) apps.get(0) : null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return new LocalApp();
        }
    }

    public List<LocalApp> queryLockAppByOrder() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), getSceneIsLocked().eq(Boolean.TRUE));
        // Locked rows in the scene column, sorted alphabetically by name.
        queryBuilder.orderAsc(LocalAppDao.Properties.AppName);
        return queryBuilder.list();
    }

    public int queryLockAppCount() {
        List<LocalApp> lockedApps = null;

        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // Counts on IsLocked, not the scene column. Every call also writes the result to the
            // preference lock_app_count, with 0 stored after an error.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsLocked.eq(Boolean.TRUE));
            lockedApps = queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        int size = 0;
        if (lockedApps != null) {
            size = lockedApps.size();
        }
        PreferenceHelper.getInstance().putInt("lock_app_count", size);
        return size;
    }

    public int queryLockNumWithoutSys() {
        QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // Excludes rows with IsShowSys true; the long count is narrowed to int.
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), this.getSceneIsLocked().eq(Boolean.TRUE), LocalAppDao.Properties.IsShowSys.eq(Boolean.FALSE));
        return (int) queryBuilder.count();
    }

    public int queryLockRecommendCount() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(true), getSceneIsLocked().eq(true));
        return (int) queryBuilder.count();
    }

    public int queryLockSocialCount() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSocialApp.eq(Boolean.TRUE), getSceneIsLocked().eq(Boolean.TRUE));
        // Loads all matching rows and takes the list size, unlike the count queries above.
        return queryBuilder.list().size();
    }

    public List<LocalApp> queryLockedAppList() {
        List<LocalApp> lockedApps = null;
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // Rows locked in IsLocked ordered by Id; null on error.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsLocked.eq(Boolean.TRUE));
            queryBuilder.orderAsc(LocalAppDao.Properties.Id);
            lockedApps = queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return lockedApps;
    }

    public boolean queryMsgIsLock() {
        boolean isLockMsg = false;
        // Uses the first system row, by Id, whose package name contains either "mms" or
        // "messaging", and reads IsLocked from it. No match or an error gives false.
        List<LocalApp> result = querySysBlurryPkg2("mms", "messaging");
        if (result != null && result.size() > 0) {
            isLockMsg = result.get(0).getIsLocked();
        }
        return isLockMsg;
    }

    public List<LocalApp> queryNoShowAllApp() {
        List<LocalApp> apps = null;

        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            // Unlike queryAllNoShowAllApp, it also requires IsLocked false.
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsLocked.eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(Boolean.FALSE));
            queryBuilder.orderAsc(LocalAppDao.Properties.AppName);
            apps = queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return apps;
    }

    public List<LocalApp> queryNonSysAppList() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // Non-system, non-deleted rows in insertion (Id) order.
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSysApp.eq(Boolean.FALSE));
        queryBuilder.orderAsc(LocalAppDao.Properties.Id);
        return queryBuilder.list();
    }

    public List<LocalApp> queryNotSysAppList() {
        List<LocalApp> apps = null;
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE));
            // No IsSysApp filter is applied. Recommended rows come first, then social ones, then
            // newest CreateTime, each key descending.
            queryBuilder.orderDesc(LocalAppDao.Properties.IsRecommended, LocalAppDao.Properties.IsSocialApp, LocalAppDao.Properties.CreateTime);
            apps = queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return apps;
    }

    public List<LocalApp> queryNoteAppList() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSysApp.eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(Boolean.FALSE));
        // Notified rows come before others, then newest install first.
        queryBuilder.orderDesc(LocalAppDao.Properties.Notified,LocalAppDao.Properties.CreateTime);
        return queryBuilder.list();
    }

    public List<LocalApp> queryNotifiedApp() {
        // Same guard as observableQueryNotifiedApp, but runs the query at once and returns the
        // list.
        if (daoManager == null || daoManager.getDaoSession() == null) {
            return null;
        }

        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.Notified.eq(Boolean.TRUE));

        return queryBuilder.list();
    }

    public long queryNotifiedNum() {
        QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // Counts Selected, non-system rows with no IsDelete filter, so soft-deleted rows are
        // included.
        queryBuilder.where(LocalAppDao.Properties.Selected.eq(Boolean.TRUE), LocalAppDao.Properties.IsSysApp.eq(Boolean.FALSE));
        return queryBuilder.count();
    }

    public List<LocalApp> queryOtherAppOrderByName() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSysApp.eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(Boolean.FALSE));
        queryBuilder.orderDesc(getSceneIsLocked(), LocalAppDao.Properties.CreateTime);
        return queryBuilder.list();
    }

    public List<LocalApp> queryRecommendAppList() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(Boolean.TRUE));
        queryBuilder.orderAsc(LocalAppDao.Properties.AppName);
        return queryBuilder.list();
    }

    public List<LocalApp> queryRecommendLockList() {
        List<LocalApp> apps = null;

        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(true), LocalAppDao.Properties.IsLocked.eq(false));
            queryBuilder.orderAsc(LocalAppDao.Properties.AppName);
            apps = queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return apps;
    }

    public List<LocalApp> queryRecommendSocialLockApp() {
        QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSocialApp.eq(Boolean.TRUE));
        // Takes at most 6 social rows; greenDAO applies LIMIT after ORDER BY Id whatever order the
        // builder calls come in.
        queryBuilder.limit(6);
        queryBuilder.orderAsc(LocalAppDao.Properties.Id);
        return queryBuilder.list();
    }

    public List<LocalApp> querySelectedApp() {
        if (daoManager == null || daoManager.getDaoSession() == null) {
            return null;
        }
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.Selected.eq(Boolean.TRUE));
        return queryBuilder.list();
    }

    public long querySelectedNum() {
        // Returns 0 if the session is missing; the count has no IsDelete filter.
        if (daoManager == null || daoManager.getDaoSession() == null) {
            return 0;
        }
        try {
            QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.Selected.eq(Boolean.TRUE));
            return queryBuilder.count();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return 0L;
        }
    }

    public long queryShowSysCount() {
        try {
            QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsShowSys.eq(Boolean.TRUE));
            return queryBuilder.count();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return 0L;
        }
    }

    public List<LocalApp> queryShowSysList() {
        List sysApps = null;
        // Both branches return unlocked, non-deleted IsShowSys rows by Order. The branch taken
        // when DeviceUtils.isSamsungDevice() is false also drops the "com.android.answering"
        // pseudo row.
        if (DeviceUtils.isSamsungDevice()) {
            QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsShowSys.eq(Boolean.TRUE), LocalAppDao.Properties.IsLocked.eq(Boolean.FALSE));
            queryBuilder.orderAsc(LocalAppDao.Properties.Order);
            sysApps = queryBuilder.list();
        } else {
            QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsShowSys.eq(Boolean.TRUE), LocalAppDao.Properties.PackageName.notEq("com.android.answering"), LocalAppDao.Properties.IsLocked.eq(Boolean.FALSE));
            queryBuilder.orderAsc(LocalAppDao.Properties.Order);
            sysApps = queryBuilder.list();
        }

        return sysApps;
    }

    public long querySocialCount() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSocialApp.eq(Boolean.TRUE));
        return queryBuilder.count();
    }

    public List<LocalApp> querySocialOrderByNotified() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // Filters on IsRecommended, not IsSocialApp, with Notified rows first.
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsRecommended.eq(Boolean.TRUE));
        queryBuilder.orderDesc(LocalAppDao.Properties.Notified);
        return queryBuilder.list();
    }

    public List<LocalApp> querySysBlurryPkg(String pkgName) {
        List<LocalApp> result = null;
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSysApp.eq(Boolean.TRUE));
            // A second where call is ANDed with the first, so this means system, non-deleted and
            // package name containing pkgName.
            queryBuilder.where(LocalAppDao.Properties.PackageName.like("%" + pkgName + "%"));
            queryBuilder.orderAsc(LocalAppDao.Properties.Id);
            result =  queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    public List<LocalApp> querySysBlurryPkg2(String pkgName, String pkgName2) {
        List<LocalApp> result = null;

        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsSysApp.eq(Boolean.TRUE));
            // The two LIKE patterns are ORed together and then ANDed with the system and
            // non-deleted conditions.
            queryBuilder.whereOr(LocalAppDao.Properties.PackageName.like("%" + pkgName + "%"), LocalAppDao.Properties.PackageName.like("%" + pkgName2 + "%"));
            queryBuilder.orderAsc(LocalAppDao.Properties.Id);
            result = queryBuilder.list();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return result;
    }

    public List<LocalApp> querySysSwitchApp() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // Returns the recent-apps pseudo row only while its scene column is false.
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.PackageName.eq("pkgname_recent_app"), getSceneIsLocked().eq(Boolean.FALSE));
        return queryBuilder.list();
    }

    public void recordLocalAppTable(String packageName) {
        // Wraps the package in a list so it goes through the same recording path as the batch
        // overload.
        List<String> packageNames = new ArrayList();
        packageNames.add(packageName);
        this.recordLocalAppTable(packageNames);
    }

    public void restoreUnLockApp(final Context context, boolean restore) {

        QueryBuilder<LocalApp> queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsLocked.eq(Boolean.TRUE));
        queryBuilder.orderDesc(LocalAppDao.Properties.LockedOrder);
        // The query runs on greenDAO's I/O scheduler, and LoadLockedListConsumer receives the
        // IsLocked rows, newest LockedOrder first, after this method returns. Throwable::toString
        // drops any error.
        queryBuilder.rx().list().subscribe(new LoadLockedListConsumer(this), Throwable::toString);
    }

    public List<LocalApp> restoreUnLockAppForLoop() {
        // Uses the IsLocked rows from queryAllSaveLockedApp; that method returns null after an
        // error, so this method does too.
        List<LocalApp> savedLockedApps = this.queryAllSaveLockedApp();
        if (AdDataUtil.isNotEmpty(savedLockedApps)) {
            Iterator it = savedLockedApps.iterator();

            while (it.hasNext()) {
                LocalApp localApp = (LocalApp) it.next();
                // Each row gets setLocked(false) and setIsLocked(true) and is saved. The returned
                // list holds the same modified entities.
                localApp.setLocked(false);
                localApp.setIsLocked(true);
                this.updateLocalApp(localApp);
            }
        }

        return savedLockedApps;
    }

    public void setCurrentTime(String packageName, long leftTime) {
        // Writes LeftTime only when a row is found. After a failed lookup, the update is tried on
        // a blank entity and its failure is printed by updateLocalApp.
        LocalApp localApp = this.queryLocalAppByPkg(packageName);
        if (localApp != null) {
            localApp.setLeftTime(leftTime);
            this.updateLocalApp(localApp);
        }
    }

    public void setIsUnLockThisApp(String packageName, boolean isSetUnLock) {
        LocalApp localApp = this.queryLocalAppByPkg(packageName);
        // AdDataUtil.isNotEmpty is the null or empty test applied to the returned entity.
        if (AdDataUtil.isNotEmpty(localApp)) {
            localApp.setIsSetUnLock(isSetUnLock);
            this.updateLocalApp(localApp);
        }

    }

    public void setLockSocialForS2() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // No IsDelete filter is applied, so soft-deleted social rows also get IsLocked2 set.
        queryBuilder.where(LocalAppDao.Properties.IsSocialApp.eq(Boolean.TRUE));
        List<LocalApp> socialApps = queryBuilder.list();
        for (LocalApp localApp : socialApps) {
            localApp.setIsLocked2(true);
            updateLocalApp(localApp);
        }
    }

    public void setOldLockAppToNew() {
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // For each non-deleted row with IsLocked true, sets IsLocked1 true. Rows with IsLocked
        // false keep whatever IsLocked1 they had.
        queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), LocalAppDao.Properties.IsLocked.eq(Boolean.TRUE));
        List<LocalApp> lockedApps = queryBuilder.list();

        for (LocalApp localApp : lockedApps) {
            localApp.setIsLocked1(true);
            updateLocalApp(localApp);
            localApp.getAppName();
        }

    }

    public void setUpNotified(String packageName, boolean notified) {
        QueryBuilder queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
        // Matches on package name alone, soft-deleted rows included, and only the first returned
        // row is changed. No order is set, so with duplicates the chosen row is not fixed.
        queryBuilder.where(LocalAppDao.Properties.PackageName.eq(packageName));
        List apps = queryBuilder.list();
        if (apps != null && apps.size() > 0) {
            LocalApp localApp = (LocalApp) apps.get(0);
            localApp.setNotified(notified);
            this.updateLocalApp(localApp);
        }

    }

    public void unLockAllApp() {
        try {
            QueryBuilder<LocalApp> queryBuilder = this.daoManager.getDaoSession().queryBuilder(LocalApp.class);
            queryBuilder.where(LocalAppDao.Properties.IsDelete.eq(Boolean.FALSE), this.getSceneIsLocked().eq(Boolean.TRUE));
            queryBuilder.orderDesc(LocalAppDao.Properties.LockedOrder);
            // Subscribes SaveLockedListConsumer to the rows locked in the scene column, newest
            // LockedOrder first. The work happens asynchronously, and the catch only sees errors
            // raised while building the query.
            queryBuilder.rx().list().subscribe(new SaveLockedListConsumer(this), Throwable::toString);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public void unlockApplication(String applicationPackage) {
        // Delegates to updateLockStatus with false, which leaves Notified as it was.
        this.updateLockStatus(applicationPackage, false);
    }

    public void updateAllLocalApp(List<LocalApp> list) {
        try {
            LocalAppDao localAppDao = daoManager.getDaoSession().getLocalAppDao();
            // All entities are updated in one transaction; an error is printed.
            localAppDao.updateInTx(list);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public boolean updateLocalApp(LocalApp localApp) {

        try {
            // update matches by primary key, so the entity must have been loaded or inserted
            // before. Any failure returns false.
            daoManager.getDaoSession().update(localApp);
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            throwable.getMessage();
        }
        return false;
    }

    public void updateLocalAppInTx(LocalApp localApp) {
        // No catch here, so any exception from the transaction reaches the caller.
        daoManager.getDaoSession().getLocalAppDao().updateInTx(localApp);
    }

    public void updateLockStatus(String packageName, boolean isLocked) {
        LocalApp localApp = this.queryLocalAppByPkg(packageName);
        if (localApp != null) {
            localApp.setIsLocked(isLocked);
            // Locking marks a non-system row as notified; unlocking never changes Notified.
            if (isLocked && !localApp.getIsSysApp()) {
                localApp.setNotified(true);
            }
            // Also marks system messaging rows as notified. For example, locking the system
            // package "com.android.mms" reaches this line, because its name contains "mms".
            if(isLocked && (packageName.contains("mms") || packageName.contains("messaging"))){
                localApp.setNotified(true);
            }
            this.updateLocalApp(localApp);
        }

    }

    public void recordLocalAppTable(List<String> pkgNameList) {
        try {
            List<LocalApp> localApps = new ArrayList();

            boolean isFavorSocialApp;
            PackageInfo packageInfo;
            for (String packageName : pkgNameList) {
                // This call fills the packages cache as a side effect, which
                // initRecommendNotifiedStatus later reads.
                isFavorSocialApp = this.checkIsFavorSocialApp(packageName);
                LocalApp localApp = new LocalApp(packageName);
                ApplicationInfo applicationInfo = null;
                String appName = null;
                Drawable icon = null;

                try {
                    // Any failure leaves applicationInfo, appName and icon null; the row is still
                    // built, just without those values.
                    applicationInfo = this.mPackageManager.getApplicationInfo(localApp.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                    appName = (String) this.mPackageManager.getApplicationLabel(applicationInfo);
                    icon = this.mPackageManager.getApplicationIcon(applicationInfo);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                // Packages in the social_app array are stored as recommended, marked notified and
                // get IsLocked2 set.
                localApp.setIsRecommended(isFavorSocialApp);
                if (isFavorSocialApp){
                    localApp.setNotified(true);
                    localApp.setIsLocked2(true);
                }


                // Skips AppConstants.EXCLUDED_PACKAGE_NAME and the hard-coded search-box package;
                // they are never added to the batch.
                if (!localApp.getPackageName().equals(AppConstants.EXCLUDED_PACKAGE_NAME) && !localApp.getPackageName().equals("com.google.android.googlequicksearchbox")) {
                    if (localApp.getPackageName().equals("com.android.vending")) {
                        localApp.setIsSysApp(true);
                    }

                    // If applicationInfo is null because the
                    // lookup failed, the app is recorded as non-system.
                    if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        localApp.setIsSysApp(true);
                    } else {
                        localApp.setIsSysApp(false);
                    }

                    localApp.setPackageName(packageName);
                    localApp.setAppName(appName);

                    try {
                        localApp.setAppIcon(BitmapUtils.drawableToBytes(icon, Bitmap.CompressFormat.PNG));
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                    }

                    // Each newly recorded row starts with SetUnLock false.
                    localApp.setSetUnLock(false);

                    try {
                        packageInfo = this.mPackageManager.getPackageInfo(packageName, 0);
                        // CreateTime stores the install time in epoch milliseconds. If the lookup
                        // fails, CreateTime keeps the entity's default, which
                        // queryCreateTimeCountEq0 counts when it is 0.
                        localApp.setCreateTime(packageInfo.firstInstallTime);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    localApps.add(localApp);
                }
            }

            // The list passed to insertMultlocalApp is whatever distinctByPackage returns for the collected
            // entities.
            List<LocalApp> distinctApps = WidgetUtilsKt.distinctByPackage(localApps);
            // The batch is written in one transaction through insertMultlocalApp, whose result is
            // not checked here.
            this.insertMultlocalApp(distinctApps);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

}
