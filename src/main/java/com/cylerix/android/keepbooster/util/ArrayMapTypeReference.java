/*
 * Type token that lets fastjson parse JSON into an ArrayMap from String to List of String.
 */
package com.cylerix.android.keepbooster.util;

import android.util.ArrayMap;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

class ArrayMapTypeReference extends TypeReference<ArrayMap<String, List<String>>> {

    ArrayMapTypeReference(SocialAppManager manager) {
    }
}
