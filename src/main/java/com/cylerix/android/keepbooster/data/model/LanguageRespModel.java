/*
 * Holds a latest flag, a hash string and nested string maps of texts.
 */
package com.cylerix.android.keepbooster.data.model;

import android.util.ArrayMap;

public class LanguageRespModel {
    public boolean latest;
    public String hash;
    public ArrayMap<String, ArrayMap<String, String>> texts;
}
