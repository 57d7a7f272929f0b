/*
 * Holds a flat set of app statistics, settings and permission states, each stored as a String, and
 * moves them across a Parcel. writeToParcel and the Parcel constructor walk the same 58 fields in
 * one fixed order. CREATOR rebuilds an instance through that constructor, so the two lists must
 * stay in step.
 */
package com.pelrivik.android.base.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelrivik.android.base.BaseModel;

/**
 * Values are kept as text even where the field comments describe counts, sizes or on/off states,
 * so callers parse them as needed. A null field is written as null and read back as null.
 */
public class PropertiesModel extends BaseModel implements Parcelable {

    /**
     * Leaves every field null.
     */
    public PropertiesModel() {
    }

    /**
     * Declaration order plays no part in parcelling; only writeToParcel and the Parcel constructor
     * must agree with each other.
     */
    public String DATA_IMG_LOCKNUM;                    //加密图片数
    public String DATA_VIDEO_LOCKNUM;                //加密视频数
    public String DATA_APP_LOCKNUM;                    //加密应用数
    public String SETTING_LANG;                        //当前界面语言
    public String PERMISSION_ACCESS_RECORD;            //使用记录授权数
    public String PERMISSION_FLOAT_WINDOW;            //悬浮窗口授权数
    public String PERMISSION_START_MANAGE;            //启动管理授权数
    public String PERMISSION_DEV_MANAGER;            //设备管理器授权数
    public String PERMISSION_STORAGE_READ;            //文件读取授权数

    public String PERMISSION_CAMERA;                //相机读取授权数
    public String PERMISSION_NOTIFICATION;          //通知权限

    public String PERMISSION_ACCESSIBILITY_SERVICE;            //无障碍服务权限
    public String FUNC_LOCK_NEWAPPS;                //是否加密新安装应用
    public String FUNC_APP_MASK;                    //是否使用保护服务
    public String FUNC_RECORD_INTRUDER;                //是否拍摄入侵者
    public String FUNC_PATTERN_LOCK;                //否为图案锁
    public String FUNC_PASSWORD_LOCK;                //是否为密码锁
    public String FUNC_FINGERPRINT_LOCK;            //是否指纹锁
    public String FUNC_LEAVE_LOCK;                    //是否离开应用锁屏
    public String FUNC_SCREEN_LOCK;                    //亮屏锁屏
    public String FUNC_TIMEOUT_30S_LOCK;            //30秒超时锁定
    public String FUNC_TIMEOUT_60S_LOCK;            //60秒超时锁定

    public String FUNC_INTRUDER_THRESHOLD_NUM;      //入侵者拍摄阈值
    public String DATA_IMG_SIZE_SUM;                //加密图片大小
    public String DATA_VIDEO_SIZE_SUM;              //加密视频大小
    public String DATA_VIDEO_LENGTH_SUM;            //加密视频时常
    public String SYSTEM_SCREEN_LOCK;               //安全屏幕锁状态
    public String DATA_SECRETAPP_LOCKNUM;           //设置隐藏软件的数量
    public String FUNC_SECRETAPP_LOCK;              //秘密入口锁状态（锁定为1）
    public String FUNC_SECRETAPP_NOTIFICATION_ICON_NAME_HIDDEN; //通知图标名称是否隐藏（隐藏为1）

    public String FUNC_INTRUDER_EMAIL_NOTIFICATION; //入侵者邮件通知开启数
    public String DATA_PROFILE_NUM;                 //情景模式数量

    public String DATA_PROFILE_SETTIME_NUM ;        //设置了时间限制的情景模式数量
    public String DATA_PROFILE_SETLOCATION_NUM ;    //设置了地点限制的情景模式数量
    public String DATA_PROFILE_SETALL_NUM ;         //设置了地点加时间限制的情景模式数量
    public String DATA_PROFILE_OPENTIME_NUM ;       //设置了时间限制并开启的情景模式数量
    public String DATA_PROFILE_OPENLOCATION_NUM ;   //设置了地点限制并开启的情景模式数量
    public String DATA_PROFILE_OPENALL_NUM ;        //设置了地点加时间限制并开启的情景模式数量

    public String FUNC_SCREENLOCK;                  //应用界面是否替换为锁屏界面
    public String FUNC_SCREENLOCK_WEATHER_FORECAST; //是否开启锁屏天气预报
    public String FUNC_SCREENLOCK_NOTICENTER;       //是否开启上锁屏通知中心

    public String FUNC_QUICK_LOCK; //是否开启快速锁定
    public String FUNC_APP_CAMOUFLAGE;  //是否开启应用伪装
    public String FUNC_IGNORE_BATTERY_OPTIMIZE; //是否手动开启忽略电池优化

    public String DATA_FILE_LOCKNUM;    //加密文件数量
    public String PERMISSION_START_IN_BACKGROUND;           //后台启动权限授权数
    public String PERMISSION_AUTOSTART_XIAOMI;              //小米自启动权限授权数
    public String PERMISSION_AUTOSTART_HUAWEI;              //华为自启动权限授权数
    public String PERMISSION_SCREEN_DISPLAY;                //锁屏显示权限授权数
    public String PERMISSION_AUTOSTART;                     //自启动权限授权数

    public String DATA_WHATSAPP_IMAGE_NUM;                  //WhatsApp图片数量
    public String DATA_WHATSAPP_VIDEO_NUM;                  //WhatsApp视频数量
    public String DATA_WHATSAPP_FILE_NUM;                   //WhatsApp文件数量
    public String DATA_WHATSAPP_AUDIO_NUM;                  //WhatsApp音频数量
    public String NUM_RECOVER_TRASH;                        //回收站文件数量
    public String DATA_NOTICE_INTERCEPT_APP_NUM;            //通知拦截应用数量
    public String PERMISSION_IMPRECISE_LOCATION;            //获得位置粗略信息权限
    public String DESKTOP_APP_USAGE_REPORT_ENABLE;          //桌面应用使用报告开关

    @Override
    public int describeContents() {
        // Returns 0 because every value written is a plain string, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the fields declared in this class, one string each. A new field must be
        // written and read at the same position, or every later value lands in the wrong field.
        dest.writeString(this.DATA_IMG_LOCKNUM);
        dest.writeString(this.DATA_VIDEO_LOCKNUM);
        dest.writeString(this.DATA_APP_LOCKNUM);
        dest.writeString(this.SETTING_LANG);
        dest.writeString(this.PERMISSION_ACCESS_RECORD);
        dest.writeString(this.PERMISSION_FLOAT_WINDOW);
        dest.writeString(this.PERMISSION_START_MANAGE);
        dest.writeString(this.PERMISSION_DEV_MANAGER);
        dest.writeString(this.PERMISSION_STORAGE_READ);

        // The first nine writes, from DATA_IMG_LOCKNUM to PERMISSION_STORAGE_READ, match the first
        // nine reads, so PERMISSION_CAMERA is the tenth value on both sides.
        dest.writeString(this.PERMISSION_CAMERA);
        dest.writeString(this.PERMISSION_NOTIFICATION);
        dest.writeString(this.PERMISSION_ACCESSIBILITY_SERVICE);
        dest.writeString(this.FUNC_LOCK_NEWAPPS);
        dest.writeString(this.FUNC_APP_MASK);
        dest.writeString(this.FUNC_RECORD_INTRUDER);
        dest.writeString(this.FUNC_PATTERN_LOCK);
        dest.writeString(this.FUNC_PASSWORD_LOCK);
        dest.writeString(this.FUNC_FINGERPRINT_LOCK);

        // FUNC_LEAVE_LOCK is the nineteenth value on both sides: nine values above, then nine more
        // from PERMISSION_CAMERA to FUNC_FINGERPRINT_LOCK.
        dest.writeString(this.FUNC_LEAVE_LOCK);
        dest.writeString(this.FUNC_SCREEN_LOCK);
        dest.writeString(this.FUNC_TIMEOUT_30S_LOCK);
        dest.writeString(this.FUNC_TIMEOUT_60S_LOCK);
        dest.writeString(this.FUNC_INTRUDER_THRESHOLD_NUM);
        dest.writeString(this.DATA_IMG_SIZE_SUM);
        dest.writeString(this.DATA_VIDEO_SIZE_SUM);
        dest.writeString(this.DATA_VIDEO_LENGTH_SUM);
        dest.writeString(this.SYSTEM_SCREEN_LOCK);
        dest.writeString(this.DATA_SECRETAPP_LOCKNUM);
        dest.writeString(this.FUNC_SECRETAPP_LOCK);
        dest.writeString(this.FUNC_SECRETAPP_NOTIFICATION_ICON_NAME_HIDDEN);
        // The intruder, profile and screen-lock values continue in the same sequence the
        // constructor reads below.
        dest.writeString(this.FUNC_INTRUDER_EMAIL_NOTIFICATION);
        dest.writeString(this.DATA_PROFILE_NUM);
        dest.writeString(this.DATA_PROFILE_SETTIME_NUM);
        dest.writeString(this.DATA_PROFILE_SETLOCATION_NUM);
        dest.writeString(this.DATA_PROFILE_SETALL_NUM);
        dest.writeString(this.DATA_PROFILE_OPENTIME_NUM);
        dest.writeString(this.DATA_PROFILE_OPENLOCATION_NUM);
        dest.writeString(this.DATA_PROFILE_OPENALL_NUM);
        dest.writeString(this.FUNC_SCREENLOCK);
        dest.writeString(this.FUNC_SCREENLOCK_WEATHER_FORECAST);
        dest.writeString(this.FUNC_SCREENLOCK_NOTICENTER);
        dest.writeString(this.FUNC_QUICK_LOCK);
        dest.writeString(this.FUNC_APP_CAMOUFLAGE);
        dest.writeString(this.FUNC_IGNORE_BATTERY_OPTIMIZE);
        // The lock-count, background-start and autostart values follow in the same positions as in
        // the constructor.
        dest.writeString(this.DATA_FILE_LOCKNUM);
        dest.writeString(this.PERMISSION_START_IN_BACKGROUND);
        dest.writeString(this.PERMISSION_AUTOSTART_XIAOMI);
        dest.writeString(this.PERMISSION_AUTOSTART_HUAWEI);
        dest.writeString(this.PERMISSION_SCREEN_DISPLAY);
        dest.writeString(this.PERMISSION_AUTOSTART);
        dest.writeString(this.DATA_WHATSAPP_IMAGE_NUM);
        dest.writeString(this.DATA_WHATSAPP_VIDEO_NUM);
        dest.writeString(this.DATA_WHATSAPP_FILE_NUM);
        dest.writeString(this.DATA_WHATSAPP_AUDIO_NUM);
        dest.writeString(this.NUM_RECOVER_TRASH);
        dest.writeString(this.DATA_NOTICE_INTERCEPT_APP_NUM);
        dest.writeString(this.PERMISSION_IMPRECISE_LOCATION);
        // DESKTOP_APP_USAGE_REPORT_ENABLE is the 58th and last value; a field appended after it
        // must also be read last in the constructor.
        dest.writeString(this.DESKTOP_APP_USAGE_REPORT_ENABLE);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. A Parcel written in any
     * other order would fill the wrong fields without raising an error, because every slot is a
     * string.
     */
    protected PropertiesModel(Parcel in) {
        this.DATA_IMG_LOCKNUM = in.readString();
        this.DATA_VIDEO_LOCKNUM = in.readString();
        this.DATA_APP_LOCKNUM = in.readString();
        this.SETTING_LANG = in.readString();
        this.PERMISSION_ACCESS_RECORD = in.readString();
        this.PERMISSION_FLOAT_WINDOW = in.readString();
        this.PERMISSION_START_MANAGE = in.readString();
        this.PERMISSION_DEV_MANAGER = in.readString();
        this.PERMISSION_STORAGE_READ = in.readString();

        this.PERMISSION_CAMERA = in.readString();
        this.PERMISSION_NOTIFICATION = in.readString();
        this.PERMISSION_ACCESSIBILITY_SERVICE = in.readString();
        this.FUNC_LOCK_NEWAPPS = in.readString();
        this.FUNC_APP_MASK = in.readString();
        this.FUNC_RECORD_INTRUDER = in.readString();
        this.FUNC_PATTERN_LOCK = in.readString();
        this.FUNC_PASSWORD_LOCK = in.readString();
        this.FUNC_FINGERPRINT_LOCK = in.readString();

        this.FUNC_LEAVE_LOCK = in.readString();
        this.FUNC_SCREEN_LOCK = in.readString();
        this.FUNC_TIMEOUT_30S_LOCK = in.readString();
        this.FUNC_TIMEOUT_60S_LOCK = in.readString();
        this.FUNC_INTRUDER_THRESHOLD_NUM = in.readString();
        this.DATA_IMG_SIZE_SUM = in.readString();
        this.DATA_VIDEO_SIZE_SUM = in.readString();
        this.DATA_VIDEO_LENGTH_SUM = in.readString();
        this.SYSTEM_SCREEN_LOCK = in.readString();
        this.DATA_SECRETAPP_LOCKNUM = in.readString();
        this.FUNC_SECRETAPP_LOCK = in.readString();
        this.FUNC_SECRETAPP_NOTIFICATION_ICON_NAME_HIDDEN = in.readString();
        this.FUNC_INTRUDER_EMAIL_NOTIFICATION = in.readString();
        this.DATA_PROFILE_NUM = in.readString();
        this.DATA_PROFILE_SETTIME_NUM = in.readString();
        this.DATA_PROFILE_SETLOCATION_NUM = in.readString();
        this.DATA_PROFILE_SETALL_NUM = in.readString();
        this.DATA_PROFILE_OPENTIME_NUM = in.readString();
        this.DATA_PROFILE_OPENLOCATION_NUM = in.readString();
        this.DATA_PROFILE_OPENALL_NUM = in.readString();
        this.FUNC_SCREENLOCK = in.readString();
        this.FUNC_SCREENLOCK_WEATHER_FORECAST = in.readString();
        this.FUNC_SCREENLOCK_NOTICENTER = in.readString();
        this.FUNC_QUICK_LOCK = in.readString();
        this.FUNC_APP_CAMOUFLAGE = in.readString();
        this.FUNC_IGNORE_BATTERY_OPTIMIZE = in.readString();
        this.DATA_FILE_LOCKNUM = in.readString();
        this.PERMISSION_START_IN_BACKGROUND = in.readString();
        this.PERMISSION_AUTOSTART_XIAOMI = in.readString();
        this.PERMISSION_AUTOSTART_HUAWEI = in.readString();
        this.PERMISSION_SCREEN_DISPLAY = in.readString();
        this.PERMISSION_AUTOSTART = in.readString();
        this.DATA_WHATSAPP_IMAGE_NUM = in.readString();
        this.DATA_WHATSAPP_VIDEO_NUM = in.readString();
        this.DATA_WHATSAPP_FILE_NUM = in.readString();
        this.DATA_WHATSAPP_AUDIO_NUM = in.readString();
        this.NUM_RECOVER_TRASH = in.readString();
        this.DATA_NOTICE_INTERCEPT_APP_NUM = in.readString();
        this.PERMISSION_IMPRECISE_LOCATION = in.readString();
        // Last of the 58 reads, matching the last write.
        this.DESKTOP_APP_USAGE_REPORT_ENABLE = in.readString();
    }

    /**
     * Lets Parcel-based APIs rebuild an instance; createFromParcel delegates to the Parcel
     * constructor above.
     */
    public static final Creator<PropertiesModel> CREATOR = new Creator<PropertiesModel>() {
        @Override
        public PropertiesModel createFromParcel(Parcel source) {
            return new PropertiesModel(source);
        }

        @Override
        public PropertiesModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new PropertiesModel[size];
        }
    };
}
