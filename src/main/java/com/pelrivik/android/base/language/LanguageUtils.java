/*
 * Turns the stored user language into the values the app needs: a reporting tag, the
 * LanguageConfig entry and the Locale applied to resources. resolveLocale is the core. On its
 * first call after install it picks a language from the system locale recorded by syncSystemLocale
 * and saves it under 'user_language'. Every call then maps LanguageStore's user language through
 * Language$LANGUAGE.LANGUAGES. applyLocale and wrapContext push that Locale into the process
 * defaults and a Context configuration, so syncSystemLocale must run before them because they
 * change the default it reads.
 */
package com.pelrivik.android.base.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.R;
import com.pelrivik.android.base.utils.PreferenceHelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LanguageUtils {
    /**
     * 获取服务器打点用的language获取（上报语言）
     */
    public static String getLanguageTag() {
        final String language = LanguageStore.getInstance().getUserLanguage();
        Map<String, LanguageConfig> weakMap = new LinkedHashMap<>();
        weakMap.putAll(Language$LANGUAGE.LANGUAGES);
        LanguageConfig languageConfig = weakMap.get(language);
        
        if (languageConfig != null) {
            languageConfig.getGameId();
            return languageConfig.getUploadLocal();
        }
        return "en";
    }
    
    /**
     * 获取当前的语种的信息
     */
    public static LanguageConfig getLanguageInfo() {
        final String language = LanguageStore.getInstance().getUserLanguage();
        Map<String, LanguageConfig> weakMap = new LinkedHashMap<>();
        weakMap.putAll(Language$LANGUAGE.LANGUAGES);
        return weakMap.get(language);
    }
    
    
    /**
     * 解析locale
     * - 未初始化语言时，默认选取系统语言
     * - 已初始化语言时，会直接选用用户选取的语言
     */
    public static Locale resolveLocale() {
        // The flag defaults to true, so detection runs only on the first call. It is cleared
        // before matching, so a failure below does not cause a rerun.
        final boolean isFirstInstall = PreferenceHelper.getInstance().getBoolean("is_first_install", true);
        
        if (isFirstInstall) {
            PreferenceHelper.getInstance().putBoolean("is_first_install", false);
            Locale locale = LanguageStore.getInstance().getSystemLocale();
            
            String language = locale.getLanguage();
            String country = locale.getCountry();
            String selectedLang = "en";
            String matchLang = "";
            Map<String, LanguageConfig> weakMap = new LinkedHashMap<>();
            weakMap.putAll(Language$LANGUAGE.LANGUAGES);
            // Example: for a system locale es-US, the first entry whose android or upload language
            // is 'es' is recorded. A later entry with the same language and country 'US' replaces
            // it and ends the loop. A locale matching no entry leaves 'en'.
            for (Map.Entry<String, LanguageConfig> stringLanguageConfigEntry : weakMap.entrySet()) {
                LanguageConfig config = stringLanguageConfigEntry.getValue();
                if (config != null && (locale.getLanguage().equals(config.getAndroidLocal()) || locale.getLanguage().equals(config.getUploadLocal()))) {
                    // matchLang only marks that a first match exists; that first match is accepted
                    // without checking the country.
                    if (AdDataUtil.isEmpty(matchLang)) {
                        matchLang = locale.getLanguage();
                        selectedLang = config.getUploadLocal();
                    } else if (locale.getCountry().equals(config.getCountry())) {
                        selectedLang = config.getUploadLocal();
                        break;
                    }
                }
            }
    
            // Only the first-run path writes the choice; later calls skip detection and use
            // whatever LanguageStore returns.
            PreferenceHelper.getInstance().putString("user_language", selectedLang);
        }
    
        final String language = LanguageStore.getInstance().getUserLanguage();
        Map<String, LanguageConfig> weakMap = new LinkedHashMap<>();
        weakMap.putAll(Language$LANGUAGE.LANGUAGES);
        LanguageConfig languageConfig = weakMap.get(language);
        if (languageConfig != null) {
            languageConfig.getGameId();
            // Uses language plus country first, then the language alone, then the upload code; for
            // example, 'zh' with 'TW' gives Locale("zh", "TW").
            if (!TextUtils.isEmpty(languageConfig.getAndroidLocal()) && !TextUtils.isEmpty(languageConfig.getCountry())) {
                return new Locale(languageConfig.getAndroidLocal(), languageConfig.getCountry());
            } else if (!TextUtils.isEmpty(languageConfig.getAndroidLocal())) {
                return new Locale(languageConfig.getAndroidLocal());
            } else {
                return new Locale(languageConfig.getUploadLocal());
            }
        }
        
        return new Locale("en");
    }
    
    /**
     * Compares the recorded system locale's country, not the chosen app language, with the
     * eu_member_states array. A null context falls back to the app context, and the result is
     * false if that is also null.
     */
    public static boolean isEuCountry(Context context) {
        if (context == null) {
            context = BaseApp.getInstance().getContext();
        }
        return context != null && Arrays.asList(context.getResources().getStringArray(R.array.eu_member_states)).contains(LanguageStore.getInstance().getSystemLocale().getCountry());
    }
    
    /**
     * 同步系统语言
     */
    public static void syncSystemLocale() {
        Locale primaryLocale;
        // From Android N the user's first preferred locale comes from LocaleList; older versions
        // have only Locale.getDefault.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            primaryLocale = LocaleList.getDefault().get(0);
        } else {
            primaryLocale = Locale.getDefault();
        }
        
        final Locale locSystem = primaryLocale;
        final String language = locSystem.getLanguage();
        LanguageStore.getInstance().setSystemLocale(locSystem);
    }
    
    /**
     * 应用locale到context
     *
     * @param context context
     */
    public static void applyLocale(final Context context) {
        try {
            Context appContext = context.getApplicationContext();
            Resources resources = appContext.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            
            final Locale locale = resolveLocale();
            
            // Setting the deprecated locale field covers pre-N devices, where the LocaleList
            // branch below does not run.
            config.locale = locale;
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(locale);
                // Changes the process-wide defaults, so a later syncSystemLocale would record this
                // locale instead of the device's.
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);
                Configuration conf = config;
                appContext.createConfigurationContext(conf);
                Locale.setDefault(locale);
            }
            
            
            // updateConfiguration changes the application Resources in place, which affects every
            // component sharing them; a null context throws inside the try and is only logged.
            resources.updateConfiguration(config, dm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns a Context whose configuration uses the resolved locale. On failure it returns the
     * original context, though Locale.setDefault has already been applied.
     */
    public static Context wrapContext(Context context) {
        Locale loc = LanguageUtils.resolveLocale();
        Locale.setDefault(loc);
        
        try {
            Resources res = context.getResources();
            // Copies the current configuration so the original Resources are left unchanged.
            Configuration newConfig = new Configuration(res.getConfiguration());
            newConfig.setLocale(loc);
            Context newContext = context.createConfigurationContext(newConfig);
            context = newContext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return context;
    }
    
}
