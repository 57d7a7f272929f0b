// Stand-in for Play services tasks (gms.tasks), as the Firebase stand-ins answer: only the members
// this app calls.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
