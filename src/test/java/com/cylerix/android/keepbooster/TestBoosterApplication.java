package com.cylerix.android.keepbooster;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.pelrivik.android.base.utils.PreferenceHelper;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The application of the tests (robolectric.properties): BoosterApplication with ACRA switched off through its
 * own "acra.disable" preference, because ACRA's crash handler ends the process, which here is the test JVM.
 * Android creates the manifest's content providers before Application.onCreate; Robolectric creates them on
 * first use (robolectric#8461), so they are created here first, as on a device.
 */
public class TestBoosterApplication extends BoosterApplication {
    @Override
    protected void attachBaseContext(Context base) {
        // Both StrictMode classes are loaded here, on the main thread, before the app's threads load one of them
        // (else the two class inits can deadlock).
        android.os.StrictMode.getVmPolicy();
        // The store is reopened before anything in super.attachBaseContext can open it on another
        // test's context.
        reopenPreferenceStore(base);
        // This is the default SharedPreferences file name. commit(), not apply(), writes the flag
        // before super.attachBaseContext reads it.
        base.getSharedPreferences(base.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("acra.disable", true).commit();
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        try {
            // The store and ACRA are set up in attachBaseContext; the providers are created here,
            // before super.onCreate, in the order a device follows.
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                // Acquiring a client creates its provider. Closing the client releases only the
                // client.
                ContentProviderClient client = getContentResolver().acquireContentProviderClient(provider.authority);
                if (client != null) {
                    client.close();
                }
            }
        } catch (Exception e) {
            // A failure is printed, not thrown, so the application still starts.
            e.printStackTrace();
        }
        // The device plays its sounds (the notification sound the app's popups play): each is a short clip to the media player.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        super.onCreate();
    }

    /**
     * The app's preference store (PreferenceHelper over the MMKV stand-in) is opened once per process and kept in
     * statics, which the tests of one JVM share: it is reopened on this test's Application, as on a fresh device.
     * Until this Application is attached, Robolectric gives an earlier test's Application as the base's application
     * context, so the store is opened on this test's own context.
     */
    private static void reopenPreferenceStore(Context base) {
        try {
            // The field names must match the MMKV and PreferenceHelper classes; a missing one ends
            // the start with IllegalStateException.
            Field instances = MMKV.class.getDeclaredField("instances");
            instances.setAccessible(true);
            ((Map<?, ?>) instances.get(null)).clear();
            for (String name : new String[]{"instance", "mmkv"}) {
                Field field = PreferenceHelper.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field initialized = PreferenceHelper.class.getDeclaredField("mmkvInitialized");
            initialized.setAccessible(true);
            initialized.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // initMmkv takes getApplicationContext(), which at this point would give an earlier test's
        // Application; the wrapper returns this test's base instead.
        PreferenceHelper.initMmkv(new ContextWrapper(base) {
            @Override
            public Context getApplicationContext() {
                return base;
            }
        });
    }
}
