// Stand-in for Google Play Core's com.google.android.play.core.tasks.OnFailureListener (Play Core
// 1.x, not served): only the members this app calls.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
