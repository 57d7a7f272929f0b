/*
 * Click listener for an ignored security row: type 0 sends a repair click and type 1 a restore
 * click for the given Security to the holder's listener.
 */
package com.cylerix.android.keepbooster.adapter.holder;

import android.view.View;

import com.cylerix.android.keepbooster.data.Security;
import com.pelrivik.android.base.utils.ClickUtils;

import org.jetbrains.annotations.Nullable;

public final class SecurityIgnoreClickListener implements View.OnClickListener {
    public final int type;

    public final Object holder;

    public final Object security;

    @Override
    public final void onClick(@Nullable View it) {
        switch (type) {
            case 0:
                // A repair click goes through only when ClickUtils.isFastDoubleClick returns
                // false; restore clicks are not checked.
                if (!ClickUtils.isFastDoubleClick()) {
                    if (((SecurityIgnoreViewHolder) holder).getListener() != null) {
                        SecurityIgnoreViewHolder.OnTwoClickListener repairListener = ((SecurityIgnoreViewHolder) holder).getListener();
                        if (repairListener != null) {
                            repairListener.onRepairClick((Security) security);
                        }
                    }
                }
                return;
            case 1:
                if (((SecurityIgnoreViewHolder) holder).getListener() != null) {
                    SecurityIgnoreViewHolder.OnTwoClickListener restoreListener = ((SecurityIgnoreViewHolder) holder).getListener();
                    if (restoreListener != null) {
                        restoreListener.onRestoreClick((Security) security);
                    }
                }
                return;
            default:
                // Types other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }

    public SecurityIgnoreClickListener(int type, Object holder, Object security) {
        this.type = type;
        this.holder = holder;
        this.security = security;
    }
}
