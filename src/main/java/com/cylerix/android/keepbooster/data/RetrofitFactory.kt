package com.cylerix.android.keepbooster.data

import com.cylerix.android.keepbooster.data.remote.AuthErrorHandler
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the app's server: JSON through Gson, calls as RxJava 2
 * Observables, and every request through AuthErrorHandler, which adds the common headers and
 * handles the auth error codes.
 */
object RetrofitFactory {

    /**
     * Built once, on the first create call; lazy's default synchronized mode gives concurrent
     * first callers the same instance.
     */
    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(AuthErrorHandler())
            // The app's own servers are served by the stand-in (stubs/server).
            .addInterceptor(server.ServerRoute())
            .build()
        // Retrofit.Builder throws if the base URL has a path that does not end in "/".
        Retrofit.Builder()
            .baseUrl(KeepBoosterApi.URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Every service shares the one client, timeouts and converters above.
     */
    @JvmStatic
    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
