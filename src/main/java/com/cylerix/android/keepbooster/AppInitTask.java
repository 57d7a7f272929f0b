/*
 * Startup continuation that runs base initialization in a fixed order: a reflective call into a
 * GMS ads class, the error logger, base app setup, a longer finalizer timeout, and last an
 * uncaught exception handler that wraps the existing default. Each reflective step catches its own
 * exceptions, so startup goes on if the runtime lacks the class, method or field.
 */
package com.cylerix.android.keepbooster;

import android.util.Log;

import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.ErrorLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class AppInitTask implements bolts.Continuation<Void, Void> {

    public final BoosterApplication application;

    public AppInitTask(BoosterApplication application) {
        this.application = application;
    }

    @Override
    public Void then(bolts.Task<Void> task) {
        // 通过反射调用 GMS 广告库的内部方法
        try {
            Class<?> aClass =  Class.forName("com.google.android.gms.internal.ads.zzeln");
            final Method activityThreadMethod = aClass.getDeclaredMethod("zza");
            activityThreadMethod.setAccessible(true);
            // Any failure here is only logged, so the error logger and base app setup below still
            // run.
            activityThreadMethod.invoke(Integer.class, Object.class, Object.class);
        } catch ( Exception e ){
            Log.e("IGoogleGmsAdsHook", " hookActivityThread err : " + e.getMessage());
        }
        ErrorLogger.init(application.getApplicationContext());
        BaseApp.getInstance().init(application);
        //尝试修改Daemons的最大等待时间
        try{
            Class<?> daemons = Class.forName("java.lang.Daemons");
            Field MAX_FINALIZE_NANOS = daemons.getDeclaredField("MAX_FINALIZE_NANOS");
            MAX_FINALIZE_NANOS.setAccessible(true);

            // 120 * 1000 * 1000 * 1000 nanoseconds is 120 seconds; the receiver is null because
            // the field is static.
            MAX_FINALIZE_NANOS.set(null, 120L * 1000L * 1000L * 1000L);
        }catch(Exception e){
            e.printStackTrace();
        }
        // The current default is read first so the new handler can hand on every exception it does
        // not ignore.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        FinalizerAwareExceptionHandler finalizerAwareExceptionHandler = new FinalizerAwareExceptionHandler(application, defaultHandler);
        Thread.setDefaultUncaughtExceptionHandler(finalizerAwareExceptionHandler);
        return null;
    }
}
