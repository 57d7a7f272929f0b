/*
 * One click handler serves two actions on a TrashListActivity, chosen by the type given at
 * construction, and target is cast to that activity. Type 0 opens the sort popup unless ClickUtils
 * reports a fast repeated click. Type 1 first opens MainActivity when the activity stack holds
 * none, then finishes the list activity.
 */
package com.cylerix.android.keepbooster.ui.clean;

import android.view.View;

import com.cylerix.android.keepbooster.ui.home.MainActivity;
import com.pelrivik.android.base.ActivityStackManager;
import com.pelrivik.android.base.utils.ClickUtils;

import org.jetbrains.annotations.Nullable;

public final class TrashClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public TrashClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void onClick(@Nullable View view) {
        switch(this.type) {
            case 0:
                if(!ClickUtils.isFastClick()) {
                    TrashListActivity.showSortPopup((TrashListActivity) this.target);
                }
                break;
            case 1:
                if(!ActivityStackManager.getInstance().containsActivity(MainActivity.class.getName())) {
                    ((TrashListActivity) this.target).openActivity(MainActivity.class);
                }
                ((TrashListActivity) this.target).finish();
                break;
            default:
                // Any other type throws a NullPointerException, because throwing null does so.
                throw null;
        }
    }
}
