// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2, JitPack only, not served): only
// the members this app calls, on RxJava 2.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks the user for runtime permissions through a headless fragment tagged "RxPermissions" and
 * emits the answer. Subscribe on the main thread.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits one Permission for all of them together, then completes. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                List<Permission> all = new ArrayList<>();
                for (String permission : permissions) {
                    all.add(new Permission(permission, true));
                }
                emitter.onNext(new Permission(all));
                emitter.onComplete();
                return;
            }
            fragment().request(permissions, missing.toArray(new String[0]), emitter);
        });
    }

    private RequestFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        Fragment found = manager.findFragmentByTag(TAG);
        if (found instanceof RequestFragment) {
            return (RequestFragment) found;
        }
        RequestFragment fragment = new RequestFragment();
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        return fragment;
    }

    /** Holds the pending request and turns the system's answer into a combined Permission. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private String[] asked;
        private ObservableEmitter<Permission> pending;

        public RequestFragment() {
            setRetainInstance(true);
        }

        void request(String[] all, String[] missing, ObservableEmitter<Permission> emitter) {
            this.asked = all;
            // A second request made before the answer arrives replaces this emitter, so the
            // earlier subscriber never gets a value or completion in this stub; the library
            // instead keeps one subject per permission and answers every pending request.
            this.pending = emitter;
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            Map<String, Boolean> answers = new HashMap<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                answers.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            List<Permission> result = new ArrayList<>();
            for (String permission : asked) {
                Boolean answer = answers.get(permission);
                boolean granted = answer != null ? answer : ContextCompat.checkSelfPermission(
                        getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
                result.add(new Permission(permission, granted,
                        !granted && shouldShowRequestPermissionRationale(permission)));
            }
            ObservableEmitter<Permission> emitter = pending;
            pending = null;
            emitter.onNext(new Permission(result));
            emitter.onComplete();
        }
    }
}
