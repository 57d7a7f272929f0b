/*
 * One translated text from the language config, holding the value of key in language, with id as
 * an optional Long key. The no-argument constructor leaves all four fields null, and the full one
 * copies them as given. Lookups need both language and key, since a key repeats once per language.
 */
package com.cylerix.android.keepbooster.data.model;

/**
 * One translated text of the server language config: the value of key in language.
 */
public class MulteLanguageConfig {
    private Long id;
    private String language;
    private String key;
    private String value;

    public MulteLanguageConfig() {
    }

    public MulteLanguageConfig(Long id, String language, String key, String value) {
        this.id = id;
        this.language = language;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
