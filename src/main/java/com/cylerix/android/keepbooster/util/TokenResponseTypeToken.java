/*
 * Gson type token that carries the TokenRespones type for parsing.
 */
package com.cylerix.android.keepbooster.util;

import com.cylerix.android.keepbooster.data.model.TokenRespones;
import com.google.gson.reflect.TypeToken;

class TokenResponseTypeToken extends TypeToken<TokenRespones> {
    TokenResponseTypeToken() {
    }
}
