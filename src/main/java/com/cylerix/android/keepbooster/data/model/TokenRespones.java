/*
 * Wraps an int code with a TokenResponesData payload. toString prints both, using the payload's
 * own toString, or the text null when data is unset.
 */
package com.cylerix.android.keepbooster.data.model;

public class TokenRespones {

    int code;
    TokenResponesData data;

    public int getCode() {
        return code;
    }

    public TokenResponesData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(TokenResponesData data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "TokenRespones{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
