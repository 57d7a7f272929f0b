// Stand-in for Google Play Core's com.google.android.play.core.tasks.OnSuccessListener (Play Core
// 1.x, not served): only the members this app calls.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
