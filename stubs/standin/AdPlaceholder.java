// Shared by the ad SDK stand-ins in stubs/ (ad services are not rebuilt): the plain placeholder ad
// that their loads hand out, and the dialog their full-screen shows open. No network.
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdPlaceholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Activity resumed;
    private static boolean tracking;

    private AdPlaceholder() {
    }

    /** Runs r later on the main looper, as the SDKs answer their callbacks. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A view that shows: the word "Ad" in dark text on a solid amber background. */
    public static TextView view(Context context) {
        track(context);
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFFFE082);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        return view;
    }

    /** Runs r once, when the view is on a window (posted at once if it already is). */
    public static void whenAttached(View view, final Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Remembers the resumed activity, so that a show given no activity has one to show on. */
    public static void track(Context context) {
        if (tracking || context == null || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        tracking = true;
        if (context instanceof Activity) {
            resumed = (Activity) context;
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity a, Bundle b) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                        resumed = a;
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle b) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                        if (resumed == a) {
                            resumed = null;
                        }
                    }
                });
    }

    /**
     * Shows the placeholder in a dialog over the given activity (or, for another context, the
     * resumed one). onShown runs once it shows, onClick when it is tapped, onDismiss when it is
     * closed. Returns false, showing nothing, when there is no live activity.
     */
    public static boolean show(Context context, Runnable onShown, Runnable onClick, Runnable onDismiss) {
        track(context);
        Activity activity = context instanceof Activity ? (Activity) context : resumed;
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        Dialog dialog = new Dialog(activity);
        TextView view = view(activity);
        view.setMinHeight(600);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(d -> onShown.run());
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
        return true;
    }
}
