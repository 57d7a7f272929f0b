/*
 * Offers a lazily built shared OkHttpClient, a lazily created BackupDns that send passes entries
 * to, and a connectivity check. Both lazy objects are created under a lock on the class. Call
 * order matters: the client uses the BackupDns as its resolver only if send has already run before
 * the first getClient call, because the client is built once and then reused.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.net.dns.BackupDns;

import com.syvitia.libs.statistics.ServerTimeInterceptor;

import java.net.MalformedURLException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 封装了HTTP请求相关操作
 */
public class HttpHelper {

    private static BackupDns reporter;
    private static OkHttpClient client;

    /**
     * Debug switch of the HTTP layer; the application clears it at start.
     */
    public static boolean debug;

    /**
     * Creates the shared BackupDns on first use, then hands type and msg to it; a
     * MalformedURLException from addBackup is printed and swallowed, so callers see no failure.
     */
    public static void send(String type, String msg){
        if (null == reporter) {
            synchronized (HttpHelper.class) {
                if (null == reporter) {
                    reporter = new BackupDns();
                }
            }
        }
        try {
            reporter.addBackup(type,msg);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }
    
    public static OkHttpClient getClient() {
        if (null == client) {
            synchronized (HttpHelper.class) {
                if (null == client) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.addInterceptor(ServerTimeInterceptor.getInstance());
                    // Timeouts are 10 s to connect and 30 s each for writes and reads.
                    builder.connectTimeout(10, TimeUnit.SECONDS);
                    builder.writeTimeout(30, TimeUnit.SECONDS);
                    builder.readTimeout(30, TimeUnit.SECONDS);

                    if (null != reporter) {
                        builder.dns(reporter);
                    }
                    // The app's own servers are served by the stand-in (stubs/server).
                    builder.addInterceptor(new server.ServerRoute());
                    client = builder.build();
                }
            }
        }
        return client;
    }
    
    /**
     * fast check if Network is available or not
     */
    public static boolean isNetworkAvailable(Context context) {
        // Any Throwable, such as a missing service or a null context, is caught and gives false;
        // true needs an active network that reports itself as available.
        boolean isNetwork = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable()) {
                isNetwork = true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return isNetwork;
    }
}
