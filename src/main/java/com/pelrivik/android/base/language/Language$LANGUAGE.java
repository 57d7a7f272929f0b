/*
 * Declares the fixed table of languages the app offers, keyed by short codes and kept in insertion
 * order. LanguageUtils copies this map to look up the stored user language, and on first run it
 * walks the map in order to match the system locale. Each entry carries a key, a display name and
 * a JSON string with a g_id value. Some entries also carry a language code, and a few a country
 * code.
 */
package com.pelrivik.android.base.language;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fields in an interface are implicitly public static final, so LANGUAGES is built once when the
 * interface is first used.
 */
public interface Language$LANGUAGE {
    
    /**
     * 支持的语言列表，每种 语言/地区 带有提供给服务器的 g_id
     */
    Map<String, LanguageConfig> LANGUAGES = new LinkedHashMap<String, LanguageConfig>() {{
        // Keys are the values LanguageUtils looks up through LanguageStore.getUserLanguage; a
        // value that is not a key makes it fall back to English.
        put("en", new LanguageConfig(
                "en", //追踪数据使用的语言格式，一般使用ISO639-1
                "English", //语言对应的语序下的文字
                "{\"g_id\":\"19380102021\"}"
        ));
        put("pt", new LanguageConfig(
                "pt",
                "Português",
                "{\"g_id\":\"19382202021\"}"));
        put("es", new LanguageConfig(
                "es",
                "Español",
                "{\"g_id\":\"19380902021\"}"));
        put("ar", new LanguageConfig(
                "ar",
                "العربية",
                "{\"g_id\":\"19381802021\"}", "ar"));
        // 'in' here and 'iw' below are the older codes java.util.Locale has long reported for
        // Indonesian and Hebrew, so supplying them next to the keys 'id' and 'he' covers both
        // spellings.
        put("id", new LanguageConfig(
                "id",
                "Indonesia",
                "{\"g_id\":\"19381102021\"}", "in"));
        put("hi", new LanguageConfig(
                "hi",
                "हिन्दी",
                "{\"g_id\":\"19382002021\"}"));
        put("zh_CN", new LanguageConfig(
                "zh_CN",
                "简体中文",
                "{\"g_id\":\"19381902021\"}", "zh"));
        // zh_CN and zh_TW share 'zh', and only zh_TW adds a country, so a Chinese system locale
        // outside Taiwan stays on the earlier zh_CN match.
        put("zh_TW", new LanguageConfig(
                "zh_TW",
                "中文（繁體）",
                "{\"g_id\":\"19380202021\"}", "zh", "TW"));
        put("tr", new LanguageConfig(
                "tr",
                "Türkçe",
                "{\"g_id\":\"19381602021\"}"));
        put("ru", new LanguageConfig(
                "ru",
                "Русский",
                "{\"g_id\":\"19380702021\"}"));
        put("th", new LanguageConfig(
                "th",
                "ภาษาไทย",
                "{\"g_id\":\"19381002021\"}"));
        // Keys such as 'vn', 'kr' and 'jp' are not ISO 639-1 codes; the extra 'vi', 'ko' and 'ja'
        // give the standard codes a system locale reports.
        put("vn", new LanguageConfig(
                "vn",
                "Tiếng Việt",
                "{\"g_id\":\"19381502021\"}", "vi"));
        put("ms", new LanguageConfig(
                "ms",
                "Melayu",
                "{\"g_id\":\"19381402021\"}", "ms"));
        put("tl", new LanguageConfig(
                "tl",
                "Filipino",
                "{\"g_id\":\"19380302021\"}", "fil"));
        put("kr", new LanguageConfig(
                "kr",
                "한국어",
                "{\"g_id\":\"19381302021\"}", "ko"));
        put("de", new LanguageConfig(
                "de",
                "Deutsch",
                "{\"g_id\":\"19380502021\"}"));
        // es_la comes after the plain 'es' entry. resolveLocale keeps the first language match and
        // moves to a later entry only when that entry's country also matches, so the insertion
        // order here decides the result.
        put("es_la", new LanguageConfig(
                "es_la",
                "Español（Latin）",
                "{\"g_id\":\"19383802021\"}", "es", "US"));
        put("jp", new LanguageConfig(
                "jp",
                "日本語",
                "{\"g_id\":\"19380802021\"}", "ja"));
        put("fr", new LanguageConfig(
                "fr",
                "Français",
                "{\"g_id\":\"19380602021\"}"));
        put("it", new LanguageConfig(
                "it",
                "Italiano",
                "{\"g_id\":\"19381202021\"}"));
        put("pl", new LanguageConfig(
                "pl",
                "Polskie",
                "{\"g_id\":\"19382602021\"}"));
        put("ur", new LanguageConfig(
                "ur",
                "اردو",
                "{\"g_id\":\"19383702021\"}"));
        put("he", new LanguageConfig(
                "he",
                "עִבְרִית",
                "{\"g_id\":\"19384002021\"}", "iw"
        ));
        put("uk", new LanguageConfig(
                "uk",
                "\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430 \u043c\u043e\u0432\u0430",
                "{\"g_id\":\"19382402021\"}"));
        put("nl", new LanguageConfig(
                "nl",
                "Nederlands",
                "{\"g_id\":\"19382702021\"}"));
        put("hu", new LanguageConfig(
                "hu",
                "magyar",
                "{\"g_id\":\"19383102021\"}"));
        put("el", new LanguageConfig(
                "el",
                "Ελληνικά",
                "{\"g_id\":\"19383302021\"}"));
        put("ro", new LanguageConfig(
                "ro",
                "limba română",
                "{\"g_id\":\"19382502021\"}"));
        put("cs", new LanguageConfig(
                "cs",
                "čeština",
                "{\"g_id\":\"19382302021\"}"));
        // pa_IN and pa_PK both have a country; a Punjabi system locale first takes pa_IN, and only
        // a 'PK' country moves the choice on to pa_PK.
        put("pa_IN", new LanguageConfig(
                "pa_IN",
                "ਪੰਜਾਬੀ ਲੋਕ",
                "{\"g_id\":\"19384102021\"}", "pa", "IN"
        ));
        put("pa_PK", new LanguageConfig(
                "pa_PK",
                "پنجاب",
                "{\"g_id\":\"19384202021\"}", "pa", "PK"
        ));
        
    }};
    
}
