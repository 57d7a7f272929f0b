/*
 * Asks for Android 11 all-files storage access by opening the system settings screen, then reports
 * the outcome. requestStorageAccess reports at once if access is already held. Otherwise it opens
 * the settings page, registers a lifecycle observer on the activity and starts polling every 2
 * seconds. Once access is seen, polling brings the activity back to the front. On the first resume
 * after a pause, the observer stops polling, dispatches the current grant state and unregisters
 * itself. dispatchResult passes the result to the optional flow callbacks, permission listener,
 * statistics event and result listener.
 */
package com.pelrivik.android.base.utils.permission;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import bolts.Task;

import com.syvitia.libs.statistics.IggAgent;

import java.util.ArrayList;

public class Storage11PermissionCheck {

    public interface ResultListener  {
        void onResult(boolean flag);
    }

    public interface FlowCallbacks {
        void onBeforeResult();
        void onSettingsOpened();
    }

    private Storage11PermissionCheck.ResultListener resultListener;
    private com.yanzhenjie.permission.PermissionListener permissionAction;
    private Storage11PermissionCheck.FlowCallbacks callbacks;
    protected AppCompatActivity activity;

    /**
     * Set on the first ON_PAUSE after the observer is added, so only a resume that follows leaving
     * for settings triggers the result.
     */
    private boolean paused;

    private LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // Ignores events from any owner other than the activity passed to
            // requestStorageAccess.
            if (source != activity) {
                return;
            }
            if (!paused && event == Lifecycle.Event.ON_PAUSE) {
                paused = true;
            } else if (paused && event == Lifecycle.Event.ON_RESUME) {
                // Stops polling before reporting, so the runnable cannot bring the activity
                // forward again after the result is sent.
                handler.removeCallbacks(checkRunnable);

                boolean grant = Storage11PermissionCheck.this.isGrant();
                dispatchResult(grant);
                activity.getLifecycle().removeObserver(lifecycleObserver);
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // On destroy, polling and the observer are dropped and no result is dispatched.
                handler.removeCallbacks(checkRunnable);
                activity.getLifecycle().removeObserver(lifecycleObserver);
            }
        }
    };
    /**
     * Bound to the looper of the thread that builds this object, so construction needs a looper
     * thread, normally the main thread.
     */
    private Handler handler = new Handler();
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any other queued copy so at most one check is pending.
            handler.removeCallbacks(checkRunnable);
            // Polling ends silently once the activity is finishing or destroyed.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            boolean isGrant = isGrant();
            if (isGrant) {
                //把 activity 带回前台
                Intent intent = new Intent(activity, activity.getClass());
                // CLEAR_TOP with SINGLE_TOP reuses the existing activity instance rather than
                // stacking a new one, and its resume lets the observer dispatch the result.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                // Schedules a continuation that does nothing on the UI thread after 3000 ms; its
                // result is ignored.
                Task.delay(3000).continueWith(new VoidContinuation(), Task.UI_THREAD_EXECUTOR, null);
            } else {
                // Not granted yet, so check again in 2000 ms.
                handler.postDelayed(checkRunnable, 2000);
            }
        }
    };

    /**
     * Order: onBeforeResult, permissionAction, statistics event (on grant only), then
     * resultListener. onSucceed is called on grant and onFailed otherwise, both with 0 and the two storage
     * permissions.
     */
    public void dispatchResult(boolean flag) {
        if (callbacks != null) {
            callbacks.onBeforeResult();
        }
        if (permissionAction != null) {
            ArrayList<String> perms = new ArrayList<>();
            perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (flag) {
                permissionAction.onSucceed(0, perms);
            } else {
                permissionAction.onFailed(0, perms);
            }
        }
        if (flag) {
            IggAgent.getInstance().sendEvent("StoragePermission_A11_Get");
        }
        if (resultListener != null) {
            resultListener.onResult(flag);
        }
    }

    public Storage11PermissionCheck setResultListener(Storage11PermissionCheck.ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    public Storage11PermissionCheck setCallbacks(Storage11PermissionCheck.FlowCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public Storage11PermissionCheck setPermissionAction(com.yanzhenjie.permission.PermissionListener action) {
        this.permissionAction = action;
        return this;
    }

    public void requestStorageAccess(AppCompatActivity activity) {
        // Already granted: reports success without storing the activity or touching its lifecycle.
        if (isGrant()) {
            dispatchResult(true);
            return;
        }
        this.activity = activity;
        activity.getLifecycle().addObserver(lifecycleObserver);
        boolean success = true;
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            // The settings screen could not be opened, so the observer is removed and failure is
            // reported at once.
            success = false;
            activity.getLifecycle().removeObserver(lifecycleObserver);
            dispatchResult(false);
        }
        if (success) {
            // Removing first keeps a repeated request from queuing two polling chains.
            handler.removeCallbacks(checkRunnable);
            handler.postDelayed(checkRunnable, 2000);
            if (callbacks != null) {
                callbacks.onSettingsOpened();
            }
        }
    }

    /**
     * Environment.isExternalStorageManager exists only from API 30, so callers need that level.
     */
    private boolean isGrant() {
        return Environment.isExternalStorageManager();
    }
}
