/*
 * Success callback for the token upload in PushManager, holding the token that was sent. Writing
 * key_fcm_token only on a non-null successful response lets uploadToken skip tokens the server
 * already accepted.
 */
package com.cylerix.android.keepbooster.push;

import com.cylerix.android.keepbooster.data.net.model.PushSetTokenModel;
import com.pelrivik.android.base.utils.PreferenceHelper;

import io.reactivex.functions.Consumer;

/**
 * Save push token to pref when request success.
 */
public final class TokenSaveConsumer implements Consumer {
    public final String token;

    public TokenSaveConsumer(String token) {
        this.token = token;
    }

    @Override
    public final void accept(Object o) {
        String token = this.token;
        PushSetTokenModel rsp = (PushSetTokenModel) o;
        if (rsp != null && rsp.success) {
            PreferenceHelper.getInstance().putString("key_fcm_token", token);
        }
    }
}
