package com.pelrivik.android.base.common;

import com.pelrivik.android.base.utils.PreferenceHelper;

/**
 * Keeps the signed-in user's record. The record is held in memory and persisted through
 * PreferenceHelper, so it survives restarts.
 */
public class UserManager {
    private static final String KEY_USER_MODEL = "key_user_model";
    private static final String KEY_FIRST_OPEN_TIME = "key_first_open_time";

    private static UserModel userModel;
    /**
     * Kept apart from userModel so that "nothing stored" is also remembered and storage is read at
     * most once.
     */
    private static boolean loaded;

    /**
     * The stored record, or null when none was ever saved.
     */
    public static synchronized UserModel getUserModel() {
        if (!loaded) {
            Object stored = PreferenceHelper.getInstance().getSerializableSafe(KEY_USER_MODEL);
            // Anything stored under the key that is not a UserModel counts as no record.
            userModel = stored instanceof UserModel ? (UserModel) stored : null;
            loaded = true;
        }
        return userModel;
    }

    public static UserModel getUser() {
        return getUserModel();
    }

    public static UserModel getCurrentUser() {
        return getUserModel();
    }

    public static UserModel currentUser() {
        return getUserModel();
    }

    /**
     * Replaces the record; null clears it.
     */
    public static synchronized void saveUserModel(UserModel model) {
        userModel = model;
        // Marks the cache loaded, so a later read never replaces this value from storage.
        loaded = true;
        if (model == null) {
            PreferenceHelper.getInstance().remove(KEY_USER_MODEL);
        } else {
            PreferenceHelper.getInstance().putSerializable(KEY_USER_MODEL, model);
        }
    }

    public static String getUserId() {
        UserModel model = getUserModel();
        // Null when no record is saved.
        return model == null ? null : model.userid;
    }

    /**
     * The user's snid, or an empty string when there is none.
     */
    public static String getSnid() {
        UserModel model = getUserModel();
        return model == null || model.snid == null ? "" : model.snid;
    }

    public static long getRegisterTime() {
        UserModel model = getUserModel();
        // 0 when no record is saved.
        return model == null ? 0L : model.register_time;
    }

    /**
     * The time of the app's first open; the first call records it.
     */
    public static synchronized long getFirstOpenTime() {
        // -1 marks a time never recorded; the lock keeps two first callers from storing different
        // times.
        long time = PreferenceHelper.getInstance().getLong(KEY_FIRST_OPEN_TIME, -1L);
        if (time == -1L) {
            time = System.currentTimeMillis();
            PreferenceHelper.getInstance().putLong(KEY_FIRST_OPEN_TIME, time);
        }
        return time;
    }
}
