/*
 * Click listener for a security row's buttons: the type chosen at construction selects whether the
 * holder's action listener gets a menu, repair or ignore call for the given Security item.
 */
package com.cylerix.android.keepbooster.adapter.holder;

import android.view.View;

import com.cylerix.android.keepbooster.data.Security;

import org.jetbrains.annotations.Nullable;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;

    public final Object holder;

    public final Object security;

    @Override
    public final void onClick(@Nullable View it) {
        // The holder's listener is read at click time, so a listener set after binding still takes
        // effect; a null listener makes the click do nothing.
        switch (type) {
            case 0:
                SecurityViewHolder.SecurityActionListener menuListener = ((SecurityViewHolder) holder).getClickListener();
                if (menuListener != null) {
                    menuListener.onMenuClick((Security) security);
                }
                return;
            case 1:
                SecurityViewHolder.SecurityActionListener repairListener = ((SecurityViewHolder) holder).getClickListener();
                if (repairListener != null) {
                    repairListener.onRepair((Security) security);
                }
                return;
            case 2:
                SecurityViewHolder.SecurityActionListener ignoreListener = ((SecurityViewHolder) holder).getClickListener();
                if (ignoreListener != null) {
                    ignoreListener.onIgnore((Security) security);
                }
                return;
            default:
                // Any type other than 0, 1 or 2 throws a NullPointerException.
                throw null;
        }
    }

    public ActionClickListener(int type, Object holder, Object security) {
        this.type = type;
        this.holder = holder;
        this.security = security;
    }
}
