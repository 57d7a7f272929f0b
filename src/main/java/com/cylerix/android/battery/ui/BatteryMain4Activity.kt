/*
 * A battery screen that runs a scan animation for three seconds and then reveals an alert icon and
 * a start button. initView cancels the charging notification, hides the alert and start views and
 * spins the scan image. It also posts a 3000 ms task that swaps the text and visibilities, unless
 * the activity is finishing or destroyed by then. Each of the three clickable views goes through
 * ClickDelegate. Settings sends a startup notification through the events component, which
 * injectorCompontent sets to BatteryNavigator; start asks the service component to load its cache;
 * ignore does neither. All three then finish the activity. onStop releases the animator only once
 * the activity is finishing or destroyed.
 */
package com.cylerix.android.battery.ui

import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.baseui.widget.SquareLine
import com.android.skyunion.component.ComponentFactory
import com.cylerix.android.battery.R
import com.cylerix.android.battery.data.NotificationManager
import com.cylerix.android.battery.navigation.BatteryNavigator

class BatteryMain4Activity : BaseActivity(){
    /**
     * Held as a field so onStop can release it. It stays null if creating the animator threw.
     */
    var objectAnimator: ObjectAnimator? = null

    companion object {}

    override fun doBeforeSetContentView() {
        isEmptyBg = false
        // Runs before the content view is set, only on API level 26 and only when the activity is
        // translucent or floating.
        if (Build.VERSION.SDK_INT == 26) {
            if (isTranslucentOrFloating) {
                fixOrientation()
            }
        }
    }

    override fun initData() {

    }

    override fun getLayoutId() = R.layout.battery_main_layout_v4

    override fun initListener() {
        // Indices 0, 1 and 2 are the only ones ClickDelegate accepts. Any other index throws on
        // click.
        findViewById<AppCompatImageView>(R.id.ivSet)?.setOnClickListener(ClickDelegate(0) {
            ComponentFactory.getInstance().getEvents().notifyStartup(this, 1)
            finish()
        })

        findViewById<TextView>(R.id.tvStart)?.setOnClickListener(ClickDelegate(1) {
            clickScan()
        })

        findViewById<TextView>(R.id.tvIgnore)?.setOnClickListener(ClickDelegate(2) {
            finish()
        })
    }
    private fun clickScan() {
        ComponentFactory.getInstance().getService().loadCache(this)
        finish()
    }

    override fun initView(bundle: Bundle?) {
        // Any failure while cancelling is swallowed, so the rest of the view setup still runs.
        try {
            // 清除通知栏
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.cancel(NotificationManager.NOTI_CTRL_ID_CHARGING)
        } catch (e: Throwable) {
        }
        addStatusBarView(R.color.transparent)
        hidePTitleBarView()
        findViewById<AppCompatImageView>(R.id.ivAlert)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvStart)?.visibility = View.GONE
        findViewById<SquareLine>(R.id.squareLine)?.setSquareColor(ContextCompat.getColor(this, R.color.c5))
        try {
            // With a single value, the rotation animates from the view's current rotation to 360
            // degrees. A repeatCount of 1000 gives 1001 runs of 1000 ms each, about 1001 seconds
            // in total, far longer than the three seconds before the scan image is hidden.
            objectAnimator = ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.ivScan), "rotation", 360f)
            objectAnimator?.repeatCount = 1000
            objectAnimator?.setDuration(1000)?.start()
        } catch (e: Throwable) {
        }
        findViewById<TextView>(R.id.tvStart)?.postDelayed({
            // The task can fire after the user has already left through one of the buttons. The
            // guard keeps it from touching views of a finishing activity.
            if (isFinishingOrDestroyed) {
                return@postDelayed
            }
            findViewById<TextView>(R.id.tvIng)?.setText(R.string.Push_V3_Charging_Content_txt)

            findViewById<AppCompatImageView>(R.id.ivAlert)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvStart)?.visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.ivScan)?.visibility = View.GONE
            findViewById<SquareLine>(R.id.squareLine)?.visibility = View.GONE
        }, 3000) // 三秒后隐藏扫描动画
    }

    override fun injectorCompontent() {
        ComponentFactory.getInstance().setEvents(BatteryNavigator())
    }

    override fun onStop() {
        super.onStop()
        // A plain stop, such as going to the background, keeps the animator so the screen is
        // intact on return.
        if (isFinishingOrDestroyed) {
            try {
                objectAnimator?.release()
                findViewById<SquareLine>(R.id.squareLine)?.stopAnimation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
