package com.jalvator.ads.optLib.net;

import com.jalvator.ads.ad.common.GsonProvider;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services of the ad mediation's own server and the one way they are called.
 */
public class NetClient {
    private static final String TAG = "NetClient";

    private NetClient() {
    }

    /**
     * baseUrl is the mediation server the app configured; the interceptor signs every request.
     */
    public static <T> T createService(Class<T> service, String baseUrl, Interceptor interceptor) {
        // Connect times out after 10 s, and read and write after 20 s each. A call that times out
        // reaches onFailure with code -1.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        if (interceptor != null) {
            client.addInterceptor(interceptor);
        }
        // Retrofit requires the base URL to end in '/', so one is added when missing.
        String url = baseUrl == null ? "" : baseUrl;
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // Bodies are converted with the shared Gson, and calls come back as RxJava 2 Observables,
        // the form request() takes.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Runs the call on the io scheduler and hands the body or the failure to callback. When
     * disposables is given the subscription is added to it, so its owner can cancel it.
     */
    public static <T> void request(Observable<T> observable, CompositeDisposable disposables, final ApiCallback callback) {
        // There is no observeOn, so both callbacks run on the io thread and any UI work in them
        // must be posted to the main thread.
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }, throwable -> {
                    AdLog.d(TAG, "request failed : " + throwable);
                    // Only HTTP error responses carry a status; network errors and timeouts get
                    // -1.
                    int code = throwable instanceof HttpException ? ((HttpException) throwable).code() : -1;
                    if (callback != null) {
                        // String.valueOf turns a null message into the text "null" rather than
                        // passing null.
                        callback.onFailure(new ApiException(code, String.valueOf(throwable.getMessage()), throwable));
                    }
                });
        // Without disposables the call cannot be cancelled and runs to its end.
        if (disposables != null) {
            disposables.add(disposable);
        }
    }
}
