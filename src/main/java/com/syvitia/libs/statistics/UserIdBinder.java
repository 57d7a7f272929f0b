/*
 * Continuation that passes its stored context and user id, plus the finished antecedent task, to
 * AppsFlyerHelper.trackAndroid6, and returns null.
 */
package com.syvitia.libs.statistics;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

public final class UserIdBinder implements Continuation {
    public final Context context;
    public final String userId;

    public UserIdBinder(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public final Object then(Task task) throws Exception {
        AppsFlyerHelper.trackAndroid6(this.context, this.userId, task);
        return null;
    }
}
