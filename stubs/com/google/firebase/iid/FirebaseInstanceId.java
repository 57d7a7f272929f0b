// Stand-in for Firebase Instance ID (a push service, not rebuilt): only the members this app calls.
// With no server, the id and token are one local id, fixed for the process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseInstanceId {
    /** An internal field that the app reads and does not use; it stands for no public API. */
    public static int m;

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    /**
     * A new id for each process; Firebase keeps its id across restarts.
     */
    private static final String LOCAL_ID = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return LOCAL_ID;
            }

            @Override
            public String getToken() {
                return LOCAL_ID;
            }
        });
    }
}
