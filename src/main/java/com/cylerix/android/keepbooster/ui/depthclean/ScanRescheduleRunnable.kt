/*
 * Polls once a second on the shared handler until the usage-stats permission items come back
 * empty, then posts ScanFinishRunnable to the main thread. A destroyed page ends the polling by
 * removing this runnable's pending callbacks.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.util.PermissionUtils
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import java.security.AccessController
import java.util.ArrayList

class ScanRescheduleRunnable internal constructor(internal val activity:DepthCleanActivity):Runnable{

        override fun run(){
            if(((AccessController.getContext()!=null)&&(!DepthCleanActivity.isPageDestroyed(this.activity)))){
                var arrayList:ArrayList<String>?=null
                // If the lookup throws, the list stays null and the emptiness check below decides
                // what happens next.
                try{
                    arrayList=PermissionUtils.getUsageStatsPermissionItems(this.activity)
                }catch(e:Exception){
                }
                // permissions still missing: check again in a second
                if(AdDataUtil.isNotEmptyList(arrayList)){
                    BaseApp.getHandler().postDelayed(this,1000L)
                    return
                }

            }else{
                BaseApp.getHandler().removeCallbacks(this)
                return
            }



            // The finish step gets this runnable so it can reach the activity and cancel any
            // reschedule still pending.
            BaseApp.postOnMain(ScanFinishRunnable(this))
        }

}
