/*
 * Shows a daily report of app, video and image sizes, either as a full-screen activity or as a
 * posted notification built from RemoteViews. show() passes two callbacks to
 * NotificationPostTool.postAcNotify for id 1101: one posts the notification through
 * notifyDailyReport and buildRemoteViews, the other starts this activity. Both paths call
 * renderPieChart, which reads UseReportHelper's config and useDataInfo, fills a list of ten
 * PieEntry values in slice/spacer pairs and draws a ring chart into a 104dp bitmap. The percentage
 * texts and total are then read back from that list, and the icon strip is filled from the largest
 * apps in UseReportHelper.appCache. Bitmaps made for the activity are recycled in onDestroy, while
 * those handed to RemoteViews go into UseReportHelper.bitmaps.
 */
package com.cylerix.android.keepbooster.notification.ui.newui

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.notification.receiver.NotificationCleanReceiver
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.receiver.ScreenOnReceiver
import com.cylerix.android.keepbooster.util.RemoteViewHelper
import com.cylerix.android.keepbooster.util.UseReportHelper
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.BitmapUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import java.util.ArrayList
import java.util.Calendar
import androidx.constraintlayout.motion.widget.divide

/**
 * Activity form of the report. Back, the close button, the clean button and any pause all close it
 * through the base class's closeWithAnimation.
 */
class NotifyUsageActivity : NotifyBaseActivity() {

    /**
     * Bitmaps rendered for this activity's views, released in onDestroy once the views are gone.
     */
    private val bitmapList = ArrayList<Bitmap>()
    override fun onBackPressed() {
        NotificationPostTool.postedTags
        closeWithAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLayoutToContainer(R.layout.notification_layout_usage)
        setupWindow()
        NotificationPostTool.cancelPendingPost("DailyReport", null)
        // Removes notification 1101 posted by notifyDailyReport, so the report is not shown twice
        // while this activity is open.
        with(NotificationManagerCompat.from(this)) {
            cancel(1101)
        }

        //设置布局
        val list = arrayListOf<PieEntry>()
        // renderPieChart fills list even when it returns null, because all ten entries are added
        // before the drawing step. A thrown error leaves the ImageView with its layout image.
        try {
            val bitmap = renderPieChart(this, list)
            if (bitmap != null) {
                findViewById<ImageView>(R.id.iv_icon).setImageBitmap(bitmap)
                bitmapList.add(bitmap)
            }
        } catch (e: Throwable) {
        }

        findViewById<TextView>(R.id.tv_content).text =
            getString(R.string.notification_daily_report_title, TimeUtils.formatDate(System.currentTimeMillis()))
        // Each percentage adds a slice to its spacer, undoing the 0.5 taken off when the slice was
        // built; e.g. 11.84 + 0.5 shows as 12%. tv_num1 to tv_num4 read the app, video, image and
        // remainder pairs, entries 2 to 9 in that order.
        findViewById<TextView>(R.id.tv_num1).text = (list[2].value + list[3].value).toInt().toString() + "%"
        findViewById<TextView>(R.id.tv_num2).text = (list[4].value + list[5].value).toInt().toString() + "%"
        findViewById<TextView>(R.id.tv_num3).text = (list[6].value + list[7].value).toInt().toString() + "%"
        findViewById<TextView>(R.id.tv_num4).text = (list[8].value + list[9].value).toInt().toString() + "%"

        findViewById<TextView>(R.id.tv_app).text = getString(R.string.phonemaster_title_apps) + ":"
        findViewById<TextView>(R.id.tv_title1).text = getString(R.string.home_battery_other_apps)
        findViewById<TextView>(R.id.tv_title2).text = getString(R.string.usage_statistic_title_videos)
        findViewById<TextView>(R.id.tv_title3).text = getString(R.string.usage_statistic_title_pictures)
        findViewById<TextView>(R.id.tv_title4).text = getString(R.string.usage_statistic_title_music)

        // At most eight apps after sorting with DescendingSizeComparator. The result is null when
        // appCache or its appList is null.
        val largestApps = UseReportHelper.appCache?.appList?.sortedWith(DescendingSizeComparator())?.take(8)
        val listImg = arrayListOf(
            findViewById<ImageView>(R.id.icon1),
            findViewById<ImageView>(R.id.icon2),
            findViewById<ImageView>(R.id.icon3),
            findViewById<ImageView>(R.id.icon4),
            findViewById<ImageView>(R.id.icon5),
            findViewById<ImageView>(R.id.icon6),
            findViewById<ImageView>(R.id.icon7),
            findViewById<ImageView>(R.id.icon8),
        )
        var index = 0
        if (largestApps != null) {
            // Icon lookup per app: first its cached drawable, then the launcher icon when its name
            // equals the app_menu_smart_manager label, then getIcon from the PackageManager. Any
            // failure leaves the slot's layout icon showing.
            largestApps.forEachIndexed { i, info ->
                try {
                    val drawable = info.appInfo?.drawable
                    if (drawable != null) {
                        listImg[i].setImageDrawable(drawable)
                    } else {
                        if (TextUtils.equals(info.appInfo.name, getString(R.string.app_menu_smart_manager))) {
                            listImg[i].setImageResource(R.drawable.ic_launcher)
                        } else {
                            try {
                                val icon = info.appInfo.getIcon(packageManager)
                                listImg[i].setImageDrawable(icon)
                            } catch (e: Throwable) {
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // index counts every listed app, including those whose icon failed, so only slots
                // beyond the list size get hidden.
                index++
            }
            // Slots past the number of listed apps are hidden, so fewer than 8 apps leaves empty
            // spaces instead of stale layout icons. When appCache or appList is null, largestApps is
            // null and nothing is hidden.
            if (index != 8) {
                for (j in index until  8) {
                    listImg[j].visibility = View.INVISIBLE
                }
            }
        }

        // Adds the four non-spacer slices after truncating each one; e.g. 11.84, 20.5, 5.2 and
        // 32.5 give 11 + 20 + 5 + 32 = 68. buildRemoteViews sums slices and spacers before
        // truncating, so the notification shows 72 for the same data.
        var use = 0
        use += list[2].value.toInt()
        use += list[4].value.toInt()
        use += list[6].value.toInt()
        use += list[8].value.toInt()
        findViewById<TextView>(R.id.tv_num).text = use.toString()

        findViewById<TextView>(R.id.tv_content3).text = getString(R.string.notification_daily_report_desc, "")
        findViewById<TextView>(R.id.tv_content).text =
            getString(R.string.notification_daily_report_title, TimeUtils.formatDate(System.currentTimeMillis()))
        findViewById<TextView>(R.id.tv_clean).setText(R.string.home_power_clean_button)
        findViewById<FrameLayout>(R.id.layout_bottom).setBackgroundResource(R.drawable.notification_item_bg)
        findViewById<LinearLayout>(R.id.layout_bg).setBackgroundResource(R.drawable.offline_dialog_bg)
        findViewById<ImageView>(R.id.iv_close).setImageResource(R.drawable.notification_close)
        NotificationPostTool.postedTags
        // 设置点击事件
        findViewById<FrameLayout>(R.id.fl_close).setOnClickListener {
            closeWithAnimation()
        }
        val notifyId = 1101
        // Uses the same type 18 and notifyId 1101 extras as the notification's clean button built
        // in buildRemoteViews.
        findViewById<TextView>(R.id.tv_clean).setOnClickListener {
            val intent = Intent(this, NotifySplashActivity::class.java)
            intent.putExtra("type", 18)
            intent.putExtra("notifyId", notifyId)
            startActivity(intent)
            closeWithAnimation()
        }

        scheduleSlideIn(findViewById<FrameLayout>(R.id.layout_bottom),300)

    }

    /**
     * Recycles the chart bitmaps this activity rendered, after its views are torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            bitmapList.forEach {
                it.recycle()
            }
            bitmapList.clear()
        } catch (e: Throwable) {

        }
    }
    /**
     * Any pause, such as switching to another app, closes the report as well, not only back or the
     * close button.
     */
    override fun onPause() {
        super.onPause()
        closeWithAnimation()
    }

    companion object {
        // 饼图配色
        private val PIE_COLORS = intArrayOf(
            com.github.mikephil.charting.utils.ColorTemplate.rgb("#D6D6E3"),
            com.github.mikephil.charting.utils.ColorTemplate.rgb("#FFFFFF"),
            com.github.mikephil.charting.utils.ColorTemplate.rgb("#08D094"),
            com.github.mikephil.charting.utils.ColorTemplate.rgb("#FFFFFF"),
            com.github.mikephil.charting.utils.ColorTemplate.rgb("#FF607E"),
            com.github.mikephil.charting.utils.ColorTemplate.rgb("#FFFFFF"),
            com.github.mikephil.charting.utils.ColorTemplate.rgb("#FFAD10"),
            com.github.mikephil.charting.utils.ColorTemplate.rgb("#FFFFFF"),
            com.github.mikephil.charting.utils.ColorTemplate.rgb("#50BFFF"),
            com.github.mikephil.charting.utils.ColorTemplate.rgb("#FFFFFF")
        )

        /**
         * Fills list with five slice/spacer pairs: the config ratio (0,1), appSize (2,3),
         * videoSize (4,5), imageSize (6,7) and the remainder (8,9). Callers read these indices
         * afterwards. The chart is then drawn straight into a 104dp bitmap without attaching the
         * view, and null is returned if that drawing throws.
         */
        private fun renderPieChart(context: Context, list: ArrayList<PieEntry>): Bitmap? {
            val inflater = LayoutInflater.from(context)
            val pieLayout = inflater.inflate(R.layout.view_pie_chart, null, false)
            val pieChart =
                pieLayout.findViewById<PieChart>(R.id.pie_chart)
            pieChart?.setBackgroundColor(Color.WHITE)
            pieChart?.setTransparentCircleRadius(0f)
            pieChart?.setTouchEnabled(false)
            pieChart?.setUsePercentValues(true)
            pieChart?.description?.setEnabled(false)
            // false设置部分图片区域透明
            pieChart?.setDrawHoleEnabled(true)
            // 设置图片中心区域部分颜色
            pieChart?.setHoleColor(Color.WHITE)
            pieChart?.legend?.setEnabled(false)
            // 设置图片正中间区域大小
            pieChart?.holeRadius = 85f
            // total comes from config.startMs, and every share is measured against it. The first
            // share is config.endMs over total, expressed as a percentage.
            val total = UseReportHelper.config.startMs.toFloat()
            val per = UseReportHelper.config.endMs / total * 100
            // 每段之后留出的间隔
            val space = if (per <= 0.5f) 0f else 0.5f
            var spaceSum = 0f + space
            list.add(PieEntry((per - space), ""))
            list.add(PieEntry(space))
            val appSize = (UseReportHelper.useDataInfo?.appSize ?: 0L).toFloat()
            // calcRatio gives a fraction, hence the × 100. If it fails it gives 0, and this pair
            // becomes 0 and 0.
            val per2 = calcRatio(appSize, total) * 100
            val space2 = if (per2 <= 0.5f) 0f else 0.5f
            spaceSum += space2
            list.add(PieEntry((per2 - space2), ""))
            list.add(PieEntry(space2))
            val videoSize = (UseReportHelper.useDataInfo?.videoSize ?: 0L).toFloat()
            val per3 = calcRatio(videoSize, total) * 100
            val space3 = if (per3 <= 0.5f) 0f else 0.5f
            spaceSum += space3
            list.add(PieEntry((per3 - space3), ""))
            list.add(PieEntry(space3))
            val imageSize = (UseReportHelper.useDataInfo?.imageSize ?: 0L).toFloat()
            val per4 = calcRatio(imageSize, total) * 100
            val space4 = if (per4 <= 0.5f) 0f else 0.5f
            spaceSum += space4
            list.add(PieEntry((per4 - space4), ""))
            list.add(PieEntry(space4))
            // The remainder subtracts the truncated shares and all spacers from 100; e.g. shares
            // 20.7, 30.2, 10.9 and 5.0 with four 0.5 spacers give 100 − 65 − 2 = 33. A negative
            // result, when the shares pass 100, is clamped to 0.
            var other = 100 - per.toInt() - per2.toInt() - per3.toInt() - per4.toInt() - spaceSum
            other = if (other < 0) {
                0f
            } else {
                other
            }
            val space5 = if (other <= 0.5f) 0f else 0.5f
            list.add(PieEntry(other - space5, ""))
            list.add(PieEntry(space5))
            val set =
                PieDataSet(list, "")
            // Library slice spacing stays at 0 because the white spacer entries already make the
            // gaps.
            set.setSliceSpace(0f)
            set.setSelectionShift(5f)
            val application = BaseApp.getInstance().getApplication()
            // Colours follow the entry order: a coloured slice, then white for its spacer, so the
            // gaps blend with the white background and hole.
            set.setColors(
                *intArrayOf(
                    com.github.mikephil.charting.utils.ColorTemplate.rgb("#D6D6E3"),
                    ContextCompat.getColor(application, R.color.white),
                    com.github.mikephil.charting.utils.ColorTemplate.rgb("#08D094"),
                    ContextCompat.getColor(application, R.color.white),
                    com.github.mikephil.charting.utils.ColorTemplate.rgb("#FF607E"),
                    ContextCompat.getColor(application, R.color.white),
                    com.github.mikephil.charting.utils.ColorTemplate.rgb("#FFAD10"),
                    ContextCompat.getColor(application, R.color.white),
                    com.github.mikephil.charting.utils.ColorTemplate.rgb("#50BFFF"),
                    ContextCompat.getColor(application, R.color.white)
                )
            )

            set.setValueFormatter(com.github.mikephil.charting.formatter.PercentFormatter(pieChart))
            val data = PieData(set)
            // No labels are drawn on the ring; the numbers appear in separate text views instead.
            data.setDrawValues(false)
            pieChart?.setData(data)
            pieChart?.invalidate()
            try {
                // 创建一个Bitmap对象，大小和pie_chart的大小一致
                val dp104 = DeviceUtils.dpToPx(104f)
                // The renderer's hole paint is set to white directly, because drawing below
                // bypasses the view's own draw pass.
                val renderer = pieChart.renderer
                val pieChartRenderer = renderer as? com.github.mikephil.charting.renderer.PieChartRenderer
                val mHolePaint = pieChartRenderer?.paintHole
                val color = context.getColor(R.color.white)
                mHolePaint?.color = color

                val bitmap = Bitmap.createBitmap(dp104, dp104, Bitmap.Config.ARGB_8888)
                // 创建一个Canvas对象，将pie_chart绘制到Bitmap上
                val canvas = Canvas(bitmap)
                // The chart is never measured or laid out, so its viewport is sized to the bitmap
                // by hand. notifyDataSetChanged then recalculates from the data before the
                // renderer paints slices and hole onto the canvas.
                pieChart.viewPortHandler.setChartDimens(dp104.toFloat(), dp104.toFloat())
                pieChart.notifyDataSetChanged()
                pieChartRenderer?.drawData(canvas)
                pieChartRenderer?.drawExtras(canvas)
                return bitmap
            } catch (e: Throwable) {

            }
            return null
        }

        /**
         * Returns value over total via divide, passing 2 as its third argument, or 0 if that call
         * throws.
         */
        fun calcRatio(value: Float, total: Float): Float {
            try {
                return divide(value.toDouble(), total.toDouble(), 2).toFloat()
            } catch (e: Throwable) {

            }
            return 0f
        }
         /**
          * Posts notification 1101 with tag DailyReport. Tapping it opens NotifyUsageActivity, and
          * dismissing it sends action dailyReport with notifyId to NotificationCleanReceiver.
          * Returns false if any step throws, true otherwise.
          */
         private fun notifyDailyReport(context: Context) :Boolean{
            try {
                // 获取系统的通知服务
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                NotifyBaseActivity.prepareChannel(
                    context,
                    "global_channel2",
                    "global_channel",
                    1101,
                    notificationManager
                )
                val activityIntent = Intent(context, NotifyUsageActivity::class.java)
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Android 12 (API 31) and later require every PendingIntent to declare its
                // mutability, hence FLAG_IMMUTABLE.
                val operation =
                    PendingIntent.getActivity(
                        context, 1101,  //通知ID
                        activityIntent,  //通知跳转的activity
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                val dismissIntent = Intent(context, NotificationCleanReceiver::class.java)
                dismissIntent.putExtra("notifyId", 1101)
                dismissIntent.action = "dailyReport"
                val deleteIntent = PendingIntent.getBroadcast(
                    context, 1101, dismissIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // The collapsed layout is the one the activity inflates, so it shares view IDs
                // such as tv_num1 and icon1. The expanded layout switches to a simpler variant
                // from Android 12 (S).
                val remoteViews = RemoteViews(context.packageName, R.layout.notification_layout_usage)
                val remoteViewsBig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    RemoteViews(context.packageName, R.layout.notification_big_usage_simple)
                } else {
                    RemoteViews(context.packageName, R.layout.notification_big_usage)
                }
                buildRemoteViews(context, remoteViews, remoteViewsBig,1101)

                val msg = context.getString(
                    R.string.notification_daily_report_title,
                    TimeUtils.formatDate(System.currentTimeMillis())
                )

                NotifyBaseActivity.showNotification(
                    context,
                    msg,
                    1101,
                    "DailyReport",
                    deleteIntent,
                    operation,
                    remoteViews,
                    remoteViewsBig,
                    notificationManager
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                return false
            }
            return true
        }



        /**
         * Runs the report through ScreenOnReceiver.runOrQueue under key DailyReport with 16, then
         * hands both callbacks for id 1101 to NotificationPostTool.postAcNotify.
         */
        @JvmStatic
        fun show(context: Context) {
            ScreenOnReceiver.runOrQueue("DailyReport", 16) {
                 NotificationPostTool.postAcNotify(
                     1101,
                     {
                         //采取通知栏通知
                         if (!PermissionsHelper.isNotificationEnabled(context)) {
                             // With notifications disabled, only the auth failure is reported:
                             // nothing is posted and no shown date is stored.
                             NotifyTracker.reportAuthFail()
                         }else {
                             NotifyTracker.reportPushShow("DailyReport")
                             // Stores only the day of the month, 1 to 31, without month or year.
                             PreferenceHelper.getInstance().putInt("FUNCTION_USE_REPORT_TODAY_SHOWED_DATE",Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                             notifyDailyReport(context)
                         }
                     }, {
                         //采取跳转activity
                         PreferenceHelper.getInstance().putInt("FUNCTION_USE_REPORT_TODAY_SHOWED_DATE", Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                         try {
                             val intent = Intent(context, NotifyUsageActivity::class.java)
                             // Starting an activity from a non-activity context requires
                             // FLAG_ACTIVITY_NEW_TASK.
                             intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                             context.startActivity(intent)
                         } catch (e: Throwable) {
                         }
                }, "DailyReport")
            }
        }
        /**
         * Fills both notification layouts. rv gets the chart, percentages, total and app icons;
         * rvBg gets a static image, title and continue text. Both layouts' clean buttons and
         * iv_pic open NotifySplashActivity with type 18.
         */
        private fun buildRemoteViews(context: Context,rv :RemoteViews,rvBg : RemoteViews,
                                     notifyId:Int
        ) {

            val activityIntent = Intent(context, NotifySplashActivity::class.java)
            activityIntent.putExtra("type", 18)
            activityIntent.putExtra("notifyId",notifyId)

            if (RemoteViewHelper.isAdaptNeeded()) {
                RemoteViewHelper.getInstance(context).applyTextStyle(rv, R.id.tv_app)
                RemoteViewHelper.getInstance(context).applyTextStyle(rv, R.id.tv_title1)
                RemoteViewHelper.getInstance(context).applyTextStyle(rv, R.id.tv_title2)
                RemoteViewHelper.getInstance(context).applyTextStyle(rv, R.id.tv_title3)
                RemoteViewHelper.getInstance(context).applyTextStyle(rv, R.id.tv_title4)
                RemoteViewHelper.getInstance(context).applyTextStyle(rv, R.id.tv_num1)
                RemoteViewHelper.getInstance(context).applyTextStyle(rv, R.id.tv_num2)
                RemoteViewHelper.getInstance(context).applyTextStyle(rv, R.id.tv_num3)
                RemoteViewHelper.getInstance(context).applyTextStyle(rv, R.id.tv_num4)
                RemoteViewHelper.getInstance(context).applyTextStyle(rv, R.id.tv_content3)
                RemoteViewHelper.getInstance(context).applyHighlightStyle(rv, R.id.tv_num)
                RemoteViewHelper.getInstance(context).applyHighlightStyle(rv, R.id.tv_unit)
                RemoteViewHelper.getInstance(context).applyHighlightStyle(rvBg, R.id.tv_app)

            }

            // Uses the same request code 1101 as the content intent in notifyDailyReport but
            // targets a different activity, so neither PendingIntent replaces the other.
            // FLAG_UPDATE_CURRENT refreshes the extras when this one is reused.
            val operation = PendingIntent.getActivity(
                context, notifyId,  //通知ID
                activityIntent,  //通知跳转的activity
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val arrPie = arrayListOf<PieEntry>()
            try {
                val bitmap = renderPieChart(context, arrPie)
                if (bitmap != null) {
                    rv.setImageViewBitmap(R.id.iv_icon, bitmap)
                    // Not recycled here, since the RemoteViews still reference it; it is handed to
                    // UseReportHelper.bitmaps instead.
                    UseReportHelper.bitmaps.add(bitmap)
                }
            } catch (e: Throwable) {
            }



            // Adds all eight slice and spacer values of pairs 2 to 9 before truncating; with
            // 11.84, 20.5, 5.2 and 32.5 plus four 0.5 spacers that is 72.04, shown as 72.
            var use = arrPie[2].value
            use += arrPie[4].value
            use += arrPie[6].value
            use += arrPie[8].value
            use += arrPie[3].value
            use += arrPie[5].value
            use += arrPie[7].value
            use += arrPie[9].value
            rv.setTextViewText(R.id.tv_num, use.toInt().toString())
            rv.setTextViewText(R.id.tv_content3, context.getString(R.string.notification_daily_report_desc,""))
            rv.setTextViewText(R.id.tv_content, context.getString(R.string.notification_daily_report_title, TimeUtils.formatDate(System.currentTimeMillis())))
            rvBg.setImageViewResource(R.id.iv_icon, R.drawable.img_daily_report)
            rvBg.setTextViewText(R.id.tv_content, context.getString(R.string.notification_daily_report_title, TimeUtils.formatDate(System.currentTimeMillis())))
            rvBg.setTextViewText(R.id.tv_app, context.getString(R.string.notification_daily_report_continue))
            val logText = "1:" + arrPie[2] + ",2:" + arrPie[4] + ",3:" + arrPie[6] + ",4:" + arrPie[8]
            rv.setTextViewText(R.id.tv_num1, (arrPie[2].value + arrPie[3].value).toInt().toString() + "%")
            rv.setTextViewText(R.id.tv_num2, (arrPie[4].value + arrPie[5].value).toInt().toString() + "%")
            rv.setTextViewText(R.id.tv_num3, (arrPie[6].value + arrPie[7].value).toInt().toString() + "%")
            rv.setTextViewText(R.id.tv_num4, (arrPie[8].value + arrPie[9].value).toInt().toString() + "%")

            rv.setTextViewText(R.id.tv_app, context.getString(R.string.phonemaster_title_apps) + ":")
            rv.setTextViewText(R.id.tv_title1, context.getString(R.string.home_battery_other_apps))
            rv.setTextViewText(R.id.tv_title2, context.getString(R.string.usage_statistic_title_videos))
            rv.setTextViewText(R.id.tv_title3, context.getString(R.string.usage_statistic_title_pictures))
            rv.setTextViewText(R.id.tv_title4, context.getString(R.string.usage_statistic_title_music))

            try {
                // Uses DescendingSizeComparator2 rather than the activity's comparator. At most
                // eight apps fill icon1 to icon8.
                val largestApps = UseReportHelper.appCache?.appList?.sortedWith(DescendingSizeComparator2())?.take(8)

                val listImg = arrayListOf<Int>(
                    R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4, R.id.icon5, R.id.icon6, R.id.icon7, R.id.icon8
                )
                var index = 0
                if (largestApps != null) {
                    largestApps.forEachIndexed { i, info ->
                        try {
                            val drawable = info.appInfo?.drawable
                            if (drawable != null) {
                                // Each drawable is converted for setImageViewBitmap. Only results
                                // from non-BitmapDrawable sources are added to
                                // UseReportHelper.bitmaps.
                                val icon = BitmapUtils.drawableToBitmap(drawable)
                                if (drawable !is BitmapDrawable) {
                                    UseReportHelper.bitmaps.add(icon)
                                }
                                rv.setImageViewBitmap(listImg[i], icon)
                            } else {
                                if (TextUtils.equals(info.appInfo.name, context.getString(R.string.app_menu_smart_manager))) {
                                    rv.setImageViewResource(listImg[i], R.drawable.ic_launcher)
                                } else {
                                    try {
                                        val icon = info.appInfo.getIcon(context.packageManager)
                                        val iconBitmap = BitmapUtils.drawableToBitmap(icon)
                                        if (icon !is BitmapDrawable) {
                                            UseReportHelper.bitmaps.add(iconBitmap)
                                        }
                                        rv.setImageViewBitmap(listImg[i], iconBitmap)
                                    } catch (e: Throwable) {
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        index++
                    }
                    // E.g. with three apps listed, icon4 to icon8 (indices 3 to 7) are set
                    // invisible.
                    if (index != 8) {
                        for (j in index until  8) {
                            rv.setViewVisibility(listImg[j], View.INVISIBLE)
                        }
                    }
                }
            } catch (e: Throwable) {
            }

            rv.setTextViewText(R.id.tv_clean, context.getString(R.string.home_power_clean_button))
            rvBg.setTextViewText(R.id.tv_clean, context.getString(R.string.home_power_clean_button))

            // From API 33 the expanded view hides iv_icon, so the static image set above does not
            // show there.
            if (Build.VERSION.SDK_INT >= 33) {
                rvBg.setViewVisibility(R.id.iv_icon, View.GONE)
            }
            // setViewLayoutHeight exists only from API 31, so the resize and padding changes sit
            // under this check.
            if (Build.VERSION.SDK_INT >= 31) {
                rv.setViewVisibility(R.id.iv_icon_bg, View.GONE)
                rv.setViewLayoutHeight(R.id.iv_pic, 220f, TypedValue.COMPLEX_UNIT_DIP)
                rv.setViewPadding(R.id.iv_root, 0, 0, 0, 0)
            }

            rv.setViewVisibility(R.id.iv_icon_title, View.GONE)
            rv.setOnClickPendingIntent(R.id.tv_clean, operation)

            rv.setOnClickPendingIntent(R.id.iv_pic, operation)
            rvBg.setOnClickPendingIntent(R.id.tv_clean, operation)
            rvBg.setOnClickPendingIntent(R.id.iv_pic, operation)


        }
    }



}
