/*
 * Runs once permission polling ends. It dismisses the permission dialog and cancels further polls.
 * Only while the activity's checking-permission flag is set does it clear the flag, close the
 * activity started with request code 10086, and start DepthCleanActivity and then
 * AppManageActivity with TAG_IS_GO_APK set.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.content.Intent
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.ui.appmanage.AppManageActivity
import com.pelrivik.android.base.BaseApp
import androidx.constraintlayout.motion.widget.onDialogDismissAllowingStateLoss

internal class ScanFinishRunnable(private val reschedule:ScanRescheduleRunnable):Runnable{

        override fun run(){
            var activity:DepthCleanActivity=this.reschedule.activity
            // A destroyed page ends the run before any dialog or activity call.
            if(DepthCleanActivity.isPageDestroyed(activity))
            {
                return
            }

            activity.onDialogDismissAllowingStateLoss(DepthCleanActivity.getPermissionDialog(activity))
            // Removing the reschedule runnable drops any poll still queued on the shared handler.
            BaseApp.getHandler().removeCallbacks(this.reschedule)
            var checkingPermission:Boolean = DepthCleanActivity.isCheckingPermission(activity)

            if((!checkingPermission))return

            // Clearing the flag before the launches makes any later run return at the check above.
            DepthCleanActivity.setCheckingPermission(activity,false)
            if((!activity.isFinishing())){
                try{
                    activity.finishActivity(10086)
                }catch(e:Exception){
                    e.printStackTrace()
                }

            }
            if(activity.isPageVisible()){
                EventStatistics.flush()
            }
            // Both starts share one try. If the first start throws, AppManageActivity is never
            // started; if both succeed, AppManageActivity is started last.
            try{
                var intent:Intent=Intent(activity,DepthCleanActivity::class.java)
                activity.startActivity(intent)
                var activity2:DepthCleanActivity=activity
                var intent2:Intent=Intent(activity2,AppManageActivity::class.java)
                intent2.putExtra("TAG_IS_GO_APK",true)
                activity2.startActivity(intent2)
            }catch(e2:Exception){
                e2.printStackTrace()
            }
        }

}
