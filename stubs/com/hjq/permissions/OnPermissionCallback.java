// Stand-in for XXPermissions (com.github.getActivity, JitPack only, not served): only the members
// this app calls.
package com.hjq.permissions;

import java.util.List;

/** Told which of the asked permissions are granted; all is true when every one is. */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);
}
