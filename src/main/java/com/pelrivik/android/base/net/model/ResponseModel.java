package com.pelrivik.android.base.net.model;

/**
 * The envelope of every answer of the app's server: a code (0 is success), the success flag and
 * the payload.
 */
public class ResponseModel<T> {
    /**
     * code and success are separate fields, and nothing here keeps them in agreement.
     */
    public int     code;
    public boolean success;
    public T       data;
}
