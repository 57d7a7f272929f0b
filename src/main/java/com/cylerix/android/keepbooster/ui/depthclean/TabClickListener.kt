/*
 * Click handler for the DepthCleanActivity tab buttons and the clean button, with the action
 * chosen by mode. Mode 0 starts a clean. Mode 1 switches to the intelligent tab and mode 2 to the
 * more-recommend tab. Both switch modes are refused while either presenter is in state 1. Each
 * switch sets the tab selection, writes the activity's intelligent-tab flag, swaps the visible
 * lists and logs a statistics event. Modes 0 and 1 drop fast repeat clicks. Mode 2 lets one
 * automatic click through.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils
import java.util.ArrayList
import androidx.constraintlayout.motion.widget.onDialogDismissAllowingStateLoss

/**
 * The target must be a DepthCleanActivity for modes 0 to 2, because each branch casts it.
 */
class TabClickListener(private val mode:Int,private val target:Any):View.OnClickListener{

        override fun onClick(v:View){
            when(this.mode){
                0->{
                    if((!ClickUtils.isFastClick())){
                        try{
                            // Any throwable from starting the clean is caught here, so the click
                            // handler never throws for mode 0.
                            DepthCleanActivity.startClean(this.target as DepthCleanActivity)
                        }catch(e:Throwable){
                        }
                    }
                }
                1->{
                    if((!ClickUtils.isFastClick())){
                        var activity:DepthCleanActivity=this.target as DepthCleanActivity
                        var activity2:DepthCleanActivity=this.target as DepthCleanActivity
                        var morePresenter:MoreRecommendPresenter?=DepthCleanActivity.getMoreRecommendPresenter(activity2)
                        if(((morePresenter==null)||(morePresenter.state!=1))){
                            var depthPresenter=DepthCleanActivity.getDepthCleanPresenter(activity)
                            var flag:Boolean=depthPresenter!=null
                            // The first half is true when the depth-clean presenter is null or not
                            // in state 1. For example, a presenter in state 0 on the more tab lets
                            // the switch run, while a presenter in state 1, or being on the
                            // intelligent tab already, stops it.
                            if(((!flag||flag&&depthPresenter!=null&&depthPresenter.state!=1)&&(!DepthCleanActivity.isIntelligentTab(activity)))){
                                activity.findViewById<Button>(R.id.tabBtn1)?.setSelected(true)
                                // Tab 2 takes the opposite of tab 1. If tab 1 is not found, the
                                // elvis gives false and tab 2 is still marked selected.
                                activity.findViewById<Button>(R.id.tabBtn2)?.setSelected(!(activity.findViewById<Button>(R.id.tabBtn1)?.isSelected()?:false))
                                // The floating copies of the two tabs are set the same way as the
                                // fixed ones.
                                activity.findViewById<Button>(R.id.tabBtn1ByFloat)?.setSelected(true)
                                activity.findViewById<Button>(R.id.tabBtn2ByFloat)?.setSelected(!(activity.findViewById<Button>(R.id.tabBtn1ByFloat)?.isSelected()?:false))
                                var activity3:DepthCleanActivity=activity
                                var intelligentTab:Boolean=true
                                // The flag is set before the page is drawn, so the intelligent
                                // page shows with the flag already true.
                                DepthCleanActivity.setIntelligentTab(activity3,intelligentTab)
                                var activity4:DepthCleanActivity=this.target as DepthCleanActivity
                                DepthCleanActivity.showIntelligentPage(activity4,DepthCleanActivity.getScanData(activity4),false)
                                EventStatistics.logEvent2("DeepClean_Intelligent_Scan_Show")
                            }
                        }
                    }
                }
                2->{
                    var activity:DepthCleanActivity=this.target as DepthCleanActivity
                    // an automatic click skips the fast-click check once
                    if(DepthCleanActivity.isAutoClick(activity)){
                        DepthCleanActivity.setAutoClick(activity,false)
                    }else if(ClickUtils.isFastClick()){
                        return
                    }
                    var morePresenter:MoreRecommendPresenter?=DepthCleanActivity.getMoreRecommendPresenter(activity)
                    if(((morePresenter==null)||(morePresenter.state!=1))){
                        var depthPresenter=DepthCleanActivity.getDepthCleanPresenter(activity)
                        // The switch stops while the depth-clean presenter is in state 1, or when
                        // the intelligent flag is already false, meaning the more tab is active.
                        if(((depthPresenter!=null)&&(depthPresenter.state==1))||!DepthCleanActivity.isIntelligentTab(activity)){
                            return
                        }
                        // The selection mirrors mode 1: tab 1 and its floating copy go unselected,
                        // and tab 2 and its copy follow as the opposite.
                        activity.findViewById<Button>(R.id.tabBtn1)?.setSelected(false)
                        activity.findViewById<Button>(R.id.tabBtn2)?.setSelected(!(activity.findViewById<Button>(R.id.tabBtn1)?.isSelected()?:false))
                        activity.findViewById<Button>(R.id.tabBtn1ByFloat)?.setSelected(false)
                        activity.findViewById<Button>(R.id.tabBtn2ByFloat)?.setSelected(!(activity.findViewById<Button>(R.id.tabBtn1ByFloat)?.isSelected()?:false))
                        DepthCleanActivity.setIntelligentTab(activity,false)
                        // A more-recommend state of 2 reuses the results already held. Any other
                        // state, or a missing presenter, leads to a fresh scan below.
                        val scanDone = DepthCleanActivity.getMoreRecommendPresenter(activity)?.state == 2
                        if (scanDone) {
                            // With stored results, the first list is hidden, the scan path and
                            // second list are shown, the scan dialog is closed and the scan step
                            // is set to 2. Without them, showMorePage draws the page from the scan
                            // data.
                            if (DepthCleanActivity.hasMoreScanResult(activity)) {
                                val scanItemList: View? = activity.findViewById(R.id.scan_item_list)
                                scanItemList?.setVisibility(View.GONE)
                                val scanPathView: TextView? = activity.findViewById(R.id.tv_scan_path)
                                scanPathView?.setVisibility(View.VISIBLE)
                                val scan2ItemList: View? = activity.findViewById(R.id.scan2_item_list)
                                scan2ItemList?.setVisibility(View.VISIBLE)
                                DepthCleanActivity.showMoreScanResult(activity, DepthCleanActivity.getScanData(activity))
                                activity.onDialogDismissAllowingStateLoss(DepthCleanActivity.getScanDialog(activity))
                                activity.updateScanStep(2,true)
                            } else {
                                DepthCleanActivity.showMorePage(activity,DepthCleanActivity.getScanData(activity),false)
                            }
                        } else {
                            // The clean size is reset to 0 and the first list is emptied before
                            // the new scan, so the more tab starts from zero.
                            activity.updateCleanSize(0L)
                            val adapter = DepthCleanActivity.getScanAdapter(activity)
                            adapter?.setNewData(ArrayList())
                            val scanItemList: View? = activity.findViewById(R.id.scan_item_list)
                            scanItemList?.setVisibility(View.GONE)
                            val scanPathView: TextView? = activity.findViewById(R.id.tv_scan_path)
                            scanPathView?.setVisibility(View.VISIBLE)
                            val scan2ItemList: View? = activity.findViewById(R.id.scan2_item_list)
                            scan2ItemList?.setVisibility(View.VISIBLE)
                            val moreRecommendPresenter: MoreRecommendPresenter? = DepthCleanActivity.getMoreRecommendPresenter(activity)
                            // Starts the scan only if a presenter exists. With no presenter, only
                            // the view changes above take effect.
                            moreRecommendPresenter?.startScan()
                        }
                        // Logged once for each switch that gets past the guards, whichever branch
                        // ran.
                        EventStatistics.logEvent2("DeepClean_More_Scan_Show")
                    }
                }
                else->{
                    // Any mode other than 0, 1 or 2 makes every click throw a
                    // NullPointerException.
                    throw NullPointerException()
                }
            }

        }

}
