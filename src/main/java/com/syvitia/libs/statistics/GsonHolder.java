/*
 * Builds a shared Gson on first use; serializeNulls makes it write null fields instead of dropping
 * them.
 */
package com.syvitia.libs.statistics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {

    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {

            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();

            gson = builder.create();
        }
        return gson;
    }
}
