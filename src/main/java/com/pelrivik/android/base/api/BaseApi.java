package com.pelrivik.android.base.api;

import android.content.Context;

import app.net.dns.MediaTypes;

import com.google.gson.Gson;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Base of an app's server API: the server's address and the JSON request bodies.
 */
public abstract class BaseApi {

    /**
     * Gson keeps no per-call state, so one instance serves every call on any thread.
     */
    private static final Gson GSON = new Gson();

    protected final Context context;
    protected final String baseUrl;

    public BaseApi(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    /**
     * The texts of the app's languages, for the given hash of the ones held.
     */
    public abstract Observable<?> getLanguage(String type);

    /**
     * A String is sent as the JSON text itself, anything else as Gson writes it. An empty String
     * (no parameters) carries no content type, so HeaderInterceptor sends "{}" in its place.
     */
    public RequestBody getBody(Object params) {
        if (params instanceof String) {
            String text = (String) params;
            // Example: "" goes out as an empty body with no content type; "{\"a\":1}" goes out
            // unchanged as JSON.
            return RequestBody.create(text.isEmpty() ? null : MediaTypes.getJsonType(), text);
        }
        // A null params object is written by Gson as the text null.
        return RequestBody.create(MediaTypes.getJsonType(), GSON.toJson(params));
    }
}
