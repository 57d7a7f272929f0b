/*
 * OkHttp interceptor that rebuilds each outgoing request before passing it down the chain. It adds
 * signature headers from a SignedAdRequest, and adds x-forwarded-for when a forwarded IP was
 * given. The signer is created once, at construction, from RequestParamsHolder's key and ad app
 * id.
 */
package com.jalvator.ads.api;

import android.content.Context;
import android.text.TextUtils;

import com.jalvator.ads.core.SignedAdRequest;
import com.jalvator.ads.core.model.AdHeadParam;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class SignInterceptor implements Interceptor {
    private String forwardedIp = "";
    private SignedAdRequest signer;

    public SignInterceptor(Context context, String forwardedIp) {
        AdHeadParam param = RequestParamsHolder.getInstance().getParams();
        if (param != null) {
            // If the params are not initialised yet, signer stays null for the life of this
            // interceptor, and no request through it ever carries signature headers.
            signer = new SignedAdRequest(context, param.getKey(), param.getAdAppId());
        }
        this.forwardedIp = forwardedIp;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The cast requires OkHttp's RealInterceptorChain; any other Chain implementation throws
        // ClassCastException.
        RealInterceptorChain chainImpl = (RealInterceptorChain) chain;
        Request request = chainImpl.request();
        Request.Builder requestBuilder = request.newBuilder();

        AdHeadParam headParam = RequestParamsHolder.getInstance().getParams();
        // Add signature headers
        if (signer != null) {
            // addHeader appends rather than replaces, so a request that already has one of these
            // names ends up with two values.
            requestBuilder.addHeader("base", signer.getBaseJson());
            requestBuilder.addHeader("timestamp", String.valueOf(signer.getTimestamp()));
            requestBuilder.addHeader("nonce", signer.getNonce());
            requestBuilder.addHeader("sign", signer.getSign());
        }

        // Add Token if needed
        Objects.requireNonNull(headParam);
        String token = null;
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.addHeader("token", token);
        }

        // Add Forwarded IP
        if (!TextUtils.isEmpty(forwardedIp)) {
            requestBuilder.addHeader("x-forwarded-for", forwardedIp);
        }

        return chainImpl.proceed(requestBuilder.build());
    }
}
