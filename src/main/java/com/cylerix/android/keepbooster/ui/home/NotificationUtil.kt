/*
 * Every show method here funnels into post and differs only in the id, channel, title, text and
 * large icon it picks from its arguments. post creates the channel, wraps the intent in an
 * activity PendingIntent, builds with NotificationCompat and passes the result to
 * NotificationManager under its id. No state is kept between calls; the constants only fix the
 * ids. Any failure is caught inside post and reported as false.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.os.Build
import androidx.core.app.NotificationCompat
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseApp
import java.lang.ref.WeakReference

/** The application context, weakly held, as the ad notification takes it. */
val BaseApp.weakRef: WeakReference<Context>
    get() = WeakReference(this)

/**
 * Posts the notifications of the notification test screen (NotiTestActivity): each one a plain
 * notification with its title, text and icon that opens its intent, MainActivity by default.
 */
object NotificationUtil {

    // Serves as both the channel id and the channel name, since post names every channel after its
    // id.
    private const val CHANNEL_ID = "noti_test"

    // Base ids: several show methods add their mode or a small offset, so each mode keeps its own
    // notification slot.
    private const val GENERAL_ID = 2101
    private const val PERCENT_ID = 2102
    private const val TEMPER_ID = 2103
    private const val AD_TEMPER_ID = 2104
    private const val JUNK_ID = 2105
    private const val COOL_DOWN_ID = 2106
    private const val REMIND_ID = 2107
    private const val SYSTEM_BAR_ID = 2108
    private const val GAME_ID = 2109
    private const val GUIDE_ID = 2110

    @JvmStatic
    fun post(context: Context, id: Int, channelId: String, title: CharSequence, content: CharSequence?,
             smallIcon: Int = R.mipmap.ic_launcher, intent: Intent? = null, requestCode: Int = id,
             autoCancel: Boolean = true, largeIcon: Bitmap? = null): Boolean {
        // Throwable is caught, so any exception or error raised while building or posting ends as
        // a logged false.
        return try {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android 8.0. Creating a channel whose id already exists is
            // allowed, so this runs on every post.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT))
            }
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-activity context, such as
            // the application context NotifySpaceCleanUtil passes. addFlags changes the caller's
            // Intent itself, not a copy.
            val open = (intent ?: Intent(context, MainActivity::class.java)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The request code and the intent together select the PendingIntent.
            // FLAG_UPDATE_CURRENT makes an existing match take the new extras, and FLAG_IMMUTABLE
            // is required from Android 12. Example: two posts with requestCode 7 and equal intents
            // to MainActivity share one PendingIntent, which carries the later post's extras.
            val pending = PendingIntent.getActivity(context, requestCode, open,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pending)
                .setAutoCancel(autoCancel)
            largeIcon?.let { builder.setLargeIcon(it) }
            // notify replaces any notification already showing under the same id.
            nm.notify(id, builder.build())
            true
        } catch (e: Throwable) {
            // The show methods here ignore the returned flag, so a failure shows only in the log.
            e.printStackTrace()
            false
        }
    }

    @JvmStatic
    fun getBitmap(context: Context, resId: Int): Bitmap? = BitmapFactory.decodeResource(context.resources, resId)

    @JvmStatic
    fun showGuideNotification(context: Context) {
        post(context, GUIDE_ID, CHANNEL_ID, context.getString(R.string.app_name), null)
    }

    @JvmStatic
    fun showGeneralNotification(context: Context, title: String, content: SimplifySpanBuild, iconRes: Int,
                                button: String, backgroundRes: Int, imageRes: Int, delay: Int, mode: Int,
                                requestCode: Int) {
        // Example: mode 1 posts under id 2102. The span content is built here, before post.
        post(context, GENERAL_ID + mode, CHANNEL_ID, title, content.build(), requestCode = requestCode,
            largeIcon = getBitmap(context, imageRes))
    }

    @JvmStatic
    fun show70PersenetNotification(context: Context, title: String, content: SimplifySpanBuild, iconRes: Int,
                                   button: String, progress: Int, label: String, max: Int, barRes: Int,
                                   imageRes: Int, mode: Int, requestCode: Int) {
        post(context, PERCENT_ID + mode, CHANNEL_ID, title, content.build(), requestCode = requestCode,
            largeIcon = getBitmap(context, imageRes))
    }

    @JvmStatic
    fun showTemperTemNotification(context: Context, title: String, content: SimplifySpanBuild, iconRes: Int,
                                  button: String, name: String, value: Int, label: String, max: Int,
                                  highRes: Int, imageRes: Int, mode: Int, requestCode: Int) {
        // The large icon is decoded from highRes.
        post(context, TEMPER_ID + mode, CHANNEL_ID, title, content.build(), requestCode = requestCode,
            largeIcon = getBitmap(context, highRes))
    }

    @JvmStatic
    fun showAdTemperTemNotification(contextRef: WeakReference<Context>, count: String, ad: NUBannerAd, mode: Int) {
        // If the weak reference has been cleared, nothing is posted.
        val context = contextRef.get() ?: return
        post(context, AD_TEMPER_ID + mode, CHANNEL_ID, context.getString(R.string.notification_temperhot_titlewithcount, count), ad.name)
    }

    @JvmStatic
    fun showJunkTemNotification(context: Context, size: String, text: String, tag: String) {
        // tag is the channel id here. The text is parsed with "/" as the marker separator, so its
        // [[[...]]] markers become coloured spans instead of showing as text.
        post(context, JUNK_ID, tag, size, SimplifySpanBuild(text, SpecialViewExtra("/")).build())
    }

    @JvmStatic
    fun showCoolDown3HNotification(context: Context, count: String, mode: Int) {
        post(context, COOL_DOWN_ID + mode, CHANNEL_ID, context.getString(R.string.notification_temperhot_titlewithcount, count), null)
    }

    @JvmStatic
    fun showJunkRemindNotification(context: Context, tag: String) {
        // tag serves as both channel id and text; the battery and CPU variants below use ids one
        // and two higher.
        post(context, REMIND_ID, tag, context.getString(R.string.app_name), tag)
    }

    @JvmStatic
    fun showBatteryRemindNotification(context: Context, tag: String) {
        post(context, REMIND_ID + 1, tag, context.getString(R.string.app_name), tag)
    }

    @JvmStatic
    fun showCpuCoolDownRemindNotification(context: Context, tag: String) {
        post(context, REMIND_ID + 2, tag, context.getString(R.string.app_name), tag)
    }

    @JvmStatic
    @JvmOverloads
    fun showUserNotification(context: Context, id: Int, channelId: String, title: String, content: String,
                             from: String, intent: Intent, autoCancel: Boolean, actionId: Int, smallIcon: Int,
                             largeIconRes: Int, point: PointF, badge: String, ongoing: Boolean = false) {
        // ongoing set to true turns auto-cancel off whatever autoCancel says: autoCancel true with
        // ongoing true gives false.
        post(context, id, channelId, title, content, smallIcon, intent, actionId, autoCancel && !ongoing,
            getBitmap(context, largeIconRes))
    }

    @JvmStatic
    fun showNewSystembarNoti(context: Context, text: String) {
        post(context, SYSTEM_BAR_ID, CHANNEL_ID, context.getString(R.string.app_name), text)
    }

    @JvmStatic
    fun showGameMonitorNoti(context: Context) {
        post(context, GAME_ID, CHANNEL_ID, context.getString(R.string.app_name), null)
    }

    @JvmStatic
    @JvmOverloads
    fun showChargeProtectNotification(context: Context, id: Int, channelId: String, title: String, content: String,
                                      from: String, intent: Intent, autoCancel: Boolean, actionId: Int,
                                      updateExtra: String? = null) {
        // A boolean extra set to true is written into the caller's Intent under the updateExtra
        // key. With FLAG_UPDATE_CURRENT, an existing matching PendingIntent takes that extra.
        updateExtra?.let { intent.putExtra(it, true) }
        post(context, id, channelId, title, content, intent = intent, requestCode = actionId, autoCancel = autoCancel)
    }
}
