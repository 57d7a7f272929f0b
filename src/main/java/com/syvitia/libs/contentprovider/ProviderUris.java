/*
 * Holds the provider authority and URIs set by its onCreate; empty or null before that.
 */
package com.syvitia.libs.contentprovider;

import android.net.Uri;

public class ProviderUris {
    public static String authority = "";
    public static Uri baseUri;
    public static Uri datasUri;
    public static Uri dataCntUri;
}
