/*
 * Deferred action that restarts the permission prompt on a DepthCleanActivity. It resets the
 * stored permission state, closes the permission dialog if it is visible, and refreshes the state.
 * It then opens the dialog again, passing fromHomeBall through, but only when background pop-ups
 * are allowed.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.android.pelrivik.baseui.dialog.AppUsePermissionDialog
import com.cylerix.android.keepbooster.util.PermissionUtils

internal class ResetAndShowPermissionDialogLambda(private val activity:DepthCleanActivity,private val fromHomeBall:Boolean):() -> Unit{
        override fun invoke(){
            DepthCleanActivity.resetPermissionState(this.activity)
            var appUsePermissionDialog:AppUsePermissionDialog?=DepthCleanActivity.getPermissionDialog(this.activity)
            if(appUsePermissionDialog!=null){
                if(appUsePermissionDialog.isVisible()){
                    appUsePermissionDialog.dismissDialog()
                }
            }
            DepthCleanActivity.refreshPermissionState(this.activity)
            if(PermissionUtils.isBackgroundPopAllowed(this.activity)){
                DepthCleanActivity.showPermissionDialog(this.activity,this.fromHomeBall)
            }
        }
}
