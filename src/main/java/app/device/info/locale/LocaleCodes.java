/*
 * Turns the first system locale from DeviceUtils.getLocale into a short language code. Chinese
 * scripts pick a TW or CN form, several countries map to "ru", and some languages are renamed; any
 * other language comes back as its bare code, and a missing locale gives "".
 */
package app.device.info.locale;

import app.device.info.DeviceUtils;

import java.util.Locale;

public class LocaleCodes {
    public static String getLocaleCode() {
        Locale locale = DeviceUtils.getLocale();
        if (locale != null) {
            String code = locale.getLanguage();
            String country;
            String result;

            if ("zh".equals(code)) {
                country = DeviceUtils.getLocale().getCountry();
                // Locale.toString ends with "_#" plus the script when a script is set, e.g.
                // zh_TW_#Hant, so the script wins over the country.
                if (locale.toString().endsWith("_#Hant")) {
                    result = code + "_TW";
                } else if (locale.toString().endsWith("_#Hans")) {
                    result = code + "_CN";
                } else {
                    result = mapLocaleCode(code, country);
                }
            } else {
                country = DeviceUtils.getLocale().getCountry();
                result = mapLocaleCode(code, country);
            }

            if (result != null) return result;
        }
        return "";
    }

    private static String mapLocaleCode(String language, String country) {
        // The country is checked first, so any language in these countries maps to "ru", e.g. en
        // with KZ.
        if ("AM".equals(country) || "GE".equals(country) || "UA".equals(country) ||
            "TJ".equals(country) || "KZ".equals(country) || "BY".equals(country) ||
            "AZ".equals(country) || "TM".equals(country) || "KG".equals(country) ||
            "ru".equalsIgnoreCase(language)) {
            return "ru";
        }

        if ("zh".equals(language) && "CN".equals(country)) return "zh_CN";
        if ("zh".equals(language) && "TW".equals(country)) return "zh_TW";
        if ("ko".equals(language)) return "kr";
        if ("in".equals(language)) return "id";
        if ("ja".equals(language)) return "jp";
        if ("ar".equals(language)) return "arb";
        if ("vi".equals(language)) return "vn";
        if ("ua".equals(language)) return "uk";
        if ("pt".equals(language)) return "pt_br";
        if ("es".equals(language)) return "es_la";
        
        // An unlisted language passes through unchanged, e.g. "de", and zh with any other country
        // gives "zh".
        return language;
    }
}
