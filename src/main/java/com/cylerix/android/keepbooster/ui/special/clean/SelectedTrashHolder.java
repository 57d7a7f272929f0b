/*
 * Holds one static, mutable list of AppSpecialTrash entries, shared through the class for the
 * whole process. Callers fill and clear it directly.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import com.cylerix.android.keepbooster.data.model.AppSpecialTrash;

import java.util.ArrayList;

public class SelectedTrashHolder {
    public static final ArrayList<AppSpecialTrash> trashItems = new ArrayList<>();
}
