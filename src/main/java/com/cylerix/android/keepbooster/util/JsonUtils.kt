/*
 * Wraps Gson for converting JSON to objects and back. Each call builds a new Gson with underscore
 * field naming, so a field named adsVersion matches the JSON key ads_version.
 */
package com.cylerix.android.keepbooster.util

import android.text.TextUtils
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

object JsonUtils{
    @JvmStatic
    fun <T> fromJson(type: Class<T>, jsonstring: String): T? {
        val builder = GsonBuilder()
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        val gson = builder.create()
        var bean: T?
        try {
            // A parse that throws is logged and treated as null. The fallback then needs a public
            // no-argument constructor, or newInstance throws.
            bean = gson.fromJson(jsonstring, type)
        } catch (e: Exception) {
            e.printStackTrace()
            bean = null
        }
        // Falls back to a default instance when parsing gave nothing
        return bean ?: type.getConstructor().newInstance()
    }

    @JvmStatic
    fun <T> fromJsonList(type: Class<T>, content: String): ArrayList<T>? {
        // Empty or null content gives an empty list, while a parse failure gives null, so callers
        // can tell the two cases apart.
        if(TextUtils.isEmpty(content)){
            return ArrayList()
        }
        val builder = GsonBuilder()
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        val gson = builder.create()
        val listType = ListParameterizedType(type)
        val s = "content为:$content，listType为$listType"

        try {
            return gson.fromJson<ArrayList<T>>(content, listType)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    @JvmStatic
    fun toJson(ob:Any):String?{
        var json:String?=null
        val builder = GsonBuilder()
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        val gson = builder.create()
        try {
            json = gson.toJson(ob)
        } catch (e: Throwable) {
        }

        return json
    }
}
