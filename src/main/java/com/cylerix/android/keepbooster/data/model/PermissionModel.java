/*
 * Carries one permission entry as public fields: its icon, permission string, name, description,
 * granted flag, a color resource for the name, and two ints.
 */
package com.cylerix.android.keepbooster.data.model;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;

public class PermissionModel {
    public Drawable iconDrawable;
    public String permission;
    public String name;
    public String desc;
    public boolean isAccess;
    @ColorRes
    public int nameColorRes;
    public int resid;
    public int type;
}
