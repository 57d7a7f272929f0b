/*
 * Turns the system locale into the language code string used by this SDK, returning "" when no
 * locale is available. Chinese locales are resolved first by script tag; every other locale goes
 * through the fixed language and country table in mapLanguage.
 */
package com.jalvator.ads.device;

import java.util.Locale;

public class LocaleUtils {

    public static String getLanguageCode() {
        Locale systemLocale = DeviceInfo.getLocale();
        String lang = "";
        if (systemLocale != null) {
            String language = systemLocale.getLanguage();

            if ("zh".equals(language)) {
                String country = DeviceInfo.getLocale().getCountry();

                // Locale.toString appends "_#" plus the script, so a zh-Hant-HK locale prints
                // "zh_HK_#Hant" and yields "zh_TW" whatever its country.
                if (systemLocale.toString().endsWith("_#Hant"))
                    return language + "_TW";
                else if (systemLocale.toString().endsWith("_#Hans")) {
                    return language + "_CN";
                } else lang = mapLanguage(language, country);

            } else {
                String country = DeviceInfo.getLocale().getCountry();
                lang = mapLanguage(language, country);
            }
            if (null != lang) return lang;
        }
        return "";
    }

    private static String mapLanguage(String language, String country) {
        // Country is checked before language, so any language in the listed countries maps to
        // "ru"; for example, language uk with country UA gives "ru", not "uk".
        if ("AM".equals(country) ||
                "GE".equals(country) ||
                "UA".equals(country) ||
                "TJ".equals(country) ||
                "KZ".equals(country) ||
                "BY".equals(country) ||
                "AZ".equals(country) ||
                "TM".equals(country) ||
                "KG".equals(country) ||
                "ru".equalsIgnoreCase(language)
        ) {
            return "ru";
        } else if ("zh".equals(language) && "CN".equals(country)) {
            return "zh_CN";
        } else if ("zh".equals(language) && "TW".equals(country)) {
            return "zh_TW";
        } else if ("ko".equals(language)) {
            return "kr";
        } else if ("in".equals(language)) {
            // Locale reports Indonesian with the legacy code "in", which is mapped to "id" here.
            return "id";
        } else if ("ja".equals(language)) {
            return "jp";
        } else if ("ar".equals(language)) {
            return "arb";
        } else if ("vi".equals(language)) {
            return "vn";
        } else if ("ua".equals(language)) {
            return "uk";
        } else if ("pt".equals(language)) {
            return "pt_br";
        } else if ("es".equals(language)) {
            return "es_la";
        } else {
            // Unlisted languages pass through unchanged, so "fr" stays "fr".
            return language;
        }
    }
}
