package com.jalvator.ads.api;

import android.content.Context;
import android.text.TextUtils;

import com.jalvator.ads.core.SignedAdRequest;
import com.jalvator.ads.core.model.AdHeadParam;

import java.io.IOException;
import java.util.Objects;

import okhttp3.a0;
import okhttp3.d0;
import okhttp3.g0.e.f_2;
import okhttp3.v;

public class SignInterceptor implements v {
    private String forwardedIp = "";
    private SignedAdRequest signer;

    /**
     * The signer exists only if request params were set before construction; otherwise requests
     * carry no signature headers.
     */
    public SignInterceptor(Context context, String forwardedIp) {
        AdHeadParam param = RequestParamsHolder.getInstance().getParams();
        if (param != null) {
            signer = new SignedAdRequest(context, param.getKey(), param.getAdAppId());
        }
        this.forwardedIp = forwardedIp;
    }

    @Override
    public d0 a(v.a chain) throws IOException {
        f_2 chainImpl = (f_2) chain;
        a0 request = chainImpl.i();
        a0.a requestBuilder = request.h();

        // Null params make the requireNonNull below throw, which fails every request through this
        // interceptor.
        AdHeadParam headParam = RequestParamsHolder.getInstance().getParams();
        // Add signature headers
        if (signer != null) {
            // All four values come from the single signer built in the constructor.
            requestBuilder.a("base", signer.getBaseJson());
            requestBuilder.a("timestamp", String.valueOf(signer.getTimestamp()));
            requestBuilder.a("nonce", signer.getNonce());
            requestBuilder.a("sign", signer.getSign());
        }

        // Add Token if needed
        Objects.requireNonNull(headParam);
        String token = null;
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.a("token", token);
        }

        // Add Forwarded IP
        if (!TextUtils.isEmpty(forwardedIp)) {
            requestBuilder.a("x-forwarded-for", forwardedIp);
        }

        return chainImpl.f(requestBuilder.b());
    }
}
