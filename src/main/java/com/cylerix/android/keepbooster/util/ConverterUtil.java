/*
 * Keeps values keyed by a path-like string that an extractor pulls from each value. Each add
 * replaces an equal key and skips the value when its key lies under a kept one. It also removes
 * kept keys that lie under the new key. For example, after "/sd/a/b", adding "/sd/a" removes
 * "/sd/a/b", and a later "/sd/a/b/c" is skipped. Keys and values are read back as fresh lists in
 * HashMap order.
 */
package com.cylerix.android.keepbooster.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import g.b.a.strings.StringHelper;

public class ConverterUtil<T> {

    public interface StringConverter<T> {

        String extractKey(T value);

    }

    private HashMap<String, T> entries = new HashMap<>();

    private StringConverter<T> keyExtractor;

    public ConverterUtil(@NonNull StringConverter<T> extractor) {
        this.keyExtractor = extractor;
    }

    public void add(T value) {
        String objKey = keyExtractor.extractKey(value);
        // Null or empty keys are ignored, so such values are never stored.
        if (objKey == null || TextUtils.isEmpty(objKey)) {
            return;
        }

        boolean needAdd = true;

        // Iterates a copy of the key set so entries can be removed inside the loop without a
        // ConcurrentModificationException.
        ArrayList<String> allKeys = new ArrayList<>(entries.keySet());
        for (String itemKey : allKeys) {
            if (objKey.equals(itemKey) ) {
                // 已经存在相同的
                entries.remove(itemKey);
                continue;
            }

            String fixedItemKey = itemKey;
            // A trailing slash is added before the prefix tests, so "/sd/ab" is not taken as lying
            // under "/sd/a".
            if (!itemKey.endsWith("/")) {
                fixedItemKey = StringHelper.concatTwo(itemKey, "/");
            }

            String fixedObjKey = objKey;
            if (!objKey.endsWith("/")) {
                fixedObjKey = StringHelper.concatTwo(objKey, "/");
            }

            if (objKey.startsWith(fixedItemKey)) {
                // objKey 位于已有的 itemKey 之下，无需添加
                needAdd = false;
                break;
            }

            // When the keys differ only by a trailing slash, as "a" and "a/", the lengths match
            // and both stay.
            if (fixedItemKey.startsWith(fixedObjKey)) {
                // itemKey 位于 objKey 之下
                if (fixedObjKey.length() < fixedItemKey.length()) {
                    // 移除 itemKey，改用更短的 objKey
                    entries.remove(itemKey);
                }
            }
        }

        if (needAdd) {
            entries.put(objKey, value);
        }
    }

    public List<String> getKeys() {
        return new ArrayList<>(entries.keySet());
    }

    public List<T> getValues() {
        return new ArrayList<>(entries.values());
    }

}
