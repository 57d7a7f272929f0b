/*
 * Continuation that ignores its task and returns null, for chains needing no result.
 */
package com.pelrivik.android.base.utils.permission;

import bolts.Continuation;
import bolts.Task;

class VoidContinuation implements Continuation<Void, Object> {
    @Override
    public Object then(Task<Void> task) throws Exception {
        return null;
    }
}
