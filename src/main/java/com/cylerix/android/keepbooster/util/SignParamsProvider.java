/*
 * Lets SignedParams skip keys from the signature and add extra parameters.
 */
package com.cylerix.android.keepbooster.util;

import java.util.Map;

public interface SignParamsProvider {

    boolean shouldSkipKey(String key);

    Map<String, String> getExtraParams();
}
