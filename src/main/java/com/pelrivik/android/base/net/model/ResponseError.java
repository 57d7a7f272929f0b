/*
 * An IOException that carries a response's code, message and success flag, so an error response
 * can travel along IO exception paths.
 */
package com.pelrivik.android.base.net.model;

import java.io.IOException;

public class ResponseError extends IOException {
    public int     code;
    public String  msg;
    public boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the msg field set through setMessage instead of the message held by the exception
     * itself.
     */
    @Override
    public String getMessage() {
        return msg;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
