package com.pelrivik.android.base.language;

import com.pelrivik.android.base.utils.PreferenceHelper;

import java.util.Locale;

/**
 * The language the user picked (kept under "user_language", as LanguageUtils.resolveLocale writes
 * it) and the system locale last synced by LanguageUtils.syncSystemLocale.
 */
public class LanguageStore {
    private static final String KEY_USER_LANGUAGE = "user_language";

    /**
     * volatile so the double-checked getInstance never hands out a partly built instance.
     */
    private static volatile LanguageStore instance;

    /**
     * Held in memory only. After the process restarts it is null, and getSystemLocale falls back
     * to the default.
     */
    private Locale systemLocale;

    private LanguageStore() {
    }

    public static LanguageStore getInstance() {
        if (instance == null) {
            synchronized (LanguageStore.class) {
                if (instance == null) {
                    instance = new LanguageStore();
                }
            }
        }
        return instance;
    }

    /**
     * The picked language key, "en" until one is stored.
     */
    public String getUserLanguage() {
        return PreferenceHelper.getInstance().getString(KEY_USER_LANGUAGE, "en");
    }

    /**
     * Same value as getUserLanguage.
     */
    public String getLanguage() {
        return getUserLanguage();
    }

    /**
     * Stored under the same key that getUserLanguage reads.
     */
    public void setLanguage(String language) {
        PreferenceHelper.getInstance().putString(KEY_USER_LANGUAGE, language);
    }

    /**
     * The locale last synced from the system, or the JVM default before the first sync.
     */
    public Locale getSystemLocale() {
        return systemLocale != null ? systemLocale : Locale.getDefault();
    }

    public void setSystemLocale(Locale locale) {
        this.systemLocale = locale;
    }
}
