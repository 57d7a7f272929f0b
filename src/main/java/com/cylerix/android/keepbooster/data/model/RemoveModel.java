/*
 * Pairs a LocalApp with a long removal time. Both stay unset, null and zero, until their setters
 * run, because no constructor fills them.
 */
package com.cylerix.android.keepbooster.data.model;

import com.pelrivik.android.base.BaseModel;

public class RemoveModel extends BaseModel {

    private long removeTime;

    private LocalApp localApp;

    public LocalApp getLocalApp() {
        return localApp;
    }

    public long getRemoveTime() {
        return removeTime;
    }

    public void setLocalApp(LocalApp localApp) {
        this.localApp = localApp;
    }

    public void setRemoveTime(long removeTime) {
        this.removeTime = removeTime;
    }
}
