/*
 * Holds an error code, a message that is never empty, and an optional network-specific inner code.
 * The two factories cover the code-plus-message case and the message-only case.
 */
package com.jalvator.ads.core.listener;

import android.text.TextUtils;

import g.b.a.strings.StringHelper;

/**
 * 带错误码的错误信息
 */
public class AdError2 {
    private final int errorCode;
    private final String errorMessage;
    /**
     * The network's own code behind errorCode, 0 when there is none.
     */
    private int innerCode;

    /**
     * Every constructor passes through here, so an empty or null message is always replaced; the
     * two-argument path leaves innerCode at 0.
     */
    private AdError2(int errorCode, String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)){
            // 消息为空时使用默认提示
            errorMessage = "unknown error";
        }
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public AdError2(int errorCode, int innerCode, String errorMessage) {
        // Delegating first means the message default also applies when an inner code is given.
        this(errorCode, errorMessage);
        this.innerCode = innerCode;
    }

    public static AdError2 of(int errorCode, String msg) {
        return new AdError2(errorCode, msg);
    }

    public static AdError2 ofMessage(String msg) {
        // Uses -1 as the code when only a message is known.
        return new AdError2(-1, msg);
    }

    /**
     * 获得错误码
     *
     * @return int
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获得错误信息
     *
     * @return String
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public int getInnerCode() {
        return innerCode;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = StringHelper.INSTANCE.newBuilderFromString("InitError{errorCode=")
                .append(errorCode)
                .append(", errorMessage='");
        // The text ends with the message in single quotes and a closing brace; innerCode is not
        // included.
        return StringHelper.INSTANCE.appendStringChars(stringBuilder, errorMessage, '\'', '}');
    }
}
