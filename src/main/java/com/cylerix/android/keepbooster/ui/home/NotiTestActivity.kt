/*
 * Builds a screen of buttons, and each button posts one kind of app notification with fixed texts,
 * counts, icons and request codes. getLayoutId names the layout, initData sets the title and
 * initListeners attaches a ThrottledClickListener to every button it finds. Each listener drops
 * taps that ClickUtils reports as fast. Otherwise it calls NotificationUtil,
 * NotificaitonNewStatustBar or NotifySpaceCleanUtil with arguments built on the spot. All handlers
 * are written inside a with block on the BaseApp instance, so that application object, not the
 * activity, is the Context most of them hand to the helpers and to new Intents. Most buttons come
 * in pairs whose calls are identical or differ in a single argument.
 */
package com.cylerix.android.keepbooster.ui.home

import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.home.ConstantsKBS.FROM_CANCEL_CPU_COOL
import com.cylerix.android.keepbooster.ui.home.ConstantsKBS.NotificationId
import com.cylerix.android.keepbooster.ui.home.ConstantsKBS.TAG
import com.cylerix.android.keepbooster.ui.security.SecurityActivity as ScanActivity
import com.pelrivik.android.base.BaseApp
import kotlinx.android.synthetic.main.activity_noti_test.*

class NotiTestActivity : BaseActivity() {

    // The synthetic import of activity_noti_test ties this layout to the btn… properties used in
    // initListeners, so a button id renamed in the layout must be renamed there too.
    override fun getLayoutId(): Int = R.layout.activity_noti_test

    // The bundle is ignored; setting the title is the only setup step.
    override fun initData(bundle: Bundle?) {
        setupPage()
    }

    override fun initPresenter() {
    }

    // The title comes from the runtime class name, so this screen shows "NotiTestActivity" and a
    // subclass would show its own name, with no string resource needed.
    private fun setupPage() {
        setTitleText(javaClass.simpleName)
    }

    // Inside with, the BaseApp instance is the innermost implicit receiver, so getString and
    // this@with in every handler resolve to it rather than to the activity. It is passed to
    // Intent(...), so it must be a Context. Each view is reached with ?., so a button missing from
    // the inflated layout gets no listener instead of crashing. Every index given to
    // ThrottledClickListener below lies in 0..39, so each handler only depends on the fast-click
    // check.
    override fun initListeners(): Unit = with(BaseApp.getInstance()){
        // This is the only handler that passes the activity itself as the context, through
        // this@NotiTestActivity.
        btn_old?.setOnClickListener(ThrottledClickListener(10) { _: View ->
            NotificationUtil.showGuideNotification(this@NotiTestActivity)
        })
        // The message is built by SimplifySpanBuild with SpecialViewExtra("/") and has
        // setReplaceColor applied inside apply, so it is ready before showGeneralNotification
        // runs. The int after the two drawables is 0 here, while btn1_1 sends 10 in the same call,
        // so comparing the two buttons isolates that one argument.
        btn1?.setOnClickListener(ThrottledClickListener(21) { _: View ->
            NotificationUtil.showGeneralNotification(
                this@with,
                getString(R.string.notification_999_titlewithcount, "999"),
                SimplifySpanBuild(
                    "There are [[[#FF477E]/]]7[[[/]]/]] apps causing CPU overheating.",
                    SpecialViewExtra("/")
                ).apply { setReplaceColor("#FF477E") },
                R.drawable.ic_noti_icon_oval_red,
                getString(R.string.Note_CoolingUp_Cta),
                R.drawable.bg_special_icon_red,
                R.drawable.sp_icon_ramwphone,
                0,
                ConstantsKBS.Infoc.NOTIFY_MODE_BOOST_COOLING,
                ConstantsKBS.INTENT_REQUEST_CODE.NOTI_SHOW_YOUNG_FITNESS
            )
        })
        // Same call as btn1 except that the int after the two drawables is 10 instead of 0.
        btn1_1?.setOnClickListener(ThrottledClickListener(32) { _: View ->
            NotificationUtil.showGeneralNotification(
                this@with,
                getString(R.string.notification_999_titlewithcount, "999"),
                SimplifySpanBuild(
                    "There are [[[#FF477E]/]]7[[[/]]/]] apps causing CPU overheating.",
                    SpecialViewExtra("/")
                ).apply { setReplaceColor("#FF477E") },
                R.drawable.ic_noti_icon_oval_red,
                getString(R.string.Note_CoolingUp_Cta),
                R.drawable.bg_special_icon_red,
                R.drawable.sp_icon_ramwphone,
                10,
                ConstantsKBS.Infoc.NOTIFY_MODE_BOOST_COOLING,
                ConstantsKBS.INTENT_REQUEST_CODE.NOTI_SHOW_YOUNG_FITNESS
            )
        })
        // The title resource is formatted with "999". The two ints, 70 and 100, sit after the
        // button label and after the Note_HighTemp_Noti text, and NOTIFY_MODE_PHONE_70 is the
        // mode. btn21 repeats this call exactly.
        btn2?.setOnClickListener(ThrottledClickListener(34) { _: View ->
            NotificationUtil.show70PersenetNotification(
                this@with,
                getString(R.string.notification_70_titlewithcount, "999"),
                SimplifySpanBuild(
                    "You have used [[[#FF477E]/]]70%[[[/]]/]]] of your RAM.",
                    SpecialViewExtra("/")
                ).apply { setReplaceColor("#FF477E") },
                R.drawable.ic_noti_icon_oval_green, getString(
                    R.string.noti_cleanup_btn
                ), 70, getString(R.string.Note_HighTemp_Noti), 100,
                R.drawable.bar_icon_blue,
                R.drawable.sp_icon_ramwphone,
                ConstantsKBS.Infoc.NOTIFY_MODE_PHONE_70,
                ConstantsKBS.INTENT_REQUEST_CODE.NOTI_SHOW_YOUNG_FITNESS
            )
        })
        // Identical to btn2, argument for argument.
        btn21?.setOnClickListener(ThrottledClickListener(35) { _: View ->
            NotificationUtil.show70PersenetNotification(
                this@with,
                getString(R.string.notification_70_titlewithcount, "999"),
                SimplifySpanBuild(
                    "You have used [[[#FF477E]/]]70%[[[/]]/]]] of your RAM.",
                    SpecialViewExtra("/")
                ).apply { setReplaceColor("#FF477E") },
                R.drawable.ic_noti_icon_oval_green, getString(
                    R.string.noti_cleanup_btn
                ), 70, getString(R.string.Note_HighTemp_Noti), 100,
                R.drawable.bar_icon_blue,
                R.drawable.sp_icon_ramwphone,
                ConstantsKBS.Infoc.NOTIFY_MODE_PHONE_70,
                ConstantsKBS.INTENT_REQUEST_CODE.NOTI_SHOW_YOUNG_FITNESS
            )
        })
        // Uses 60 and 100 as its two ints, the CPU drawables and NOTI_SHOW_TEMPER as the request
        // code. The message text goes through SimplifySpanBuild with the same color setup as the
        // other span messages.
        btn3?.setOnClickListener(ThrottledClickListener(36) { _: View ->
            NotificationUtil.showTemperTemNotification(
                this@with,
                getString(R.string.notification_temperhot_titlewithcount, "999"),
                SimplifySpanBuild(
                    "Your device is about to overheat!",
                    SpecialViewExtra("/")
                ).apply { setReplaceColor("#FF477E") },
                R.drawable.ic_noti_icon_oval_red,
                getString(R.string.Note_Cool_Cta),
                getString(R.string.home_cpu_str),
                60,
                getString(R.string.Note_HighTemp_Noti),
                100,
                R.drawable.sp_icon_cpu_high,
                R.drawable.sp_icon_cpu,
                ConstantsKBS.Infoc.NOTIFY_MODE_CPU_TEM,
                ConstantsKBS.INTENT_REQUEST_CODE.NOTI_SHOW_TEMPER
            )
        })
        // Differs from btn3 only in the last argument, which is NOTI_SHOW_ANTIVIRUS instead of
        // NOTI_SHOW_TEMPER.
        btn31?.setOnClickListener(ThrottledClickListener(37) { _: View ->
            NotificationUtil.showTemperTemNotification(
                this@with,
                getString(R.string.notification_temperhot_titlewithcount, "999"),
                SimplifySpanBuild(
                    "Your device is about to overheat!",
                    SpecialViewExtra("/")
                ).apply { setReplaceColor("#FF477E") },
                R.drawable.ic_noti_icon_oval_red,
                getString(R.string.Note_Cool_Cta),
                getString(R.string.home_cpu_str),
                60,
                getString(R.string.Note_HighTemp_Noti),
                100,
                R.drawable.sp_icon_cpu_high,
                R.drawable.sp_icon_cpu,
                ConstantsKBS.Infoc.NOTIFY_MODE_CPU_TEM,
                ConstantsKBS.INTENT_REQUEST_CODE.NOTI_SHOW_ANTIVIRUS
            )
        })
        // A new NUBannerAd is constructed on every tap from the application context and fixed
        // strings, with null as the sixth argument. It is passed with weakRef and the count "999"
        // under NOTIFY_MODE_MEM_TEM.
        btn4?.setOnClickListener(ThrottledClickListener(38) { _: View ->
            NotificationUtil.showAdTemperTemNotification(
                weakRef,
                "999",
                NUBannerAd(
                    this@with,
                    "Temper_Noti_Fill_ID",
                    "Temper_Noti_Fill_ID",
                    "Temper",
                    "Notification",
                    null,
                    ViewStatsEventUtil.BusinessLocation.MEM,
                    ViewStatsEventUtil.JunkCoolDownSource.COOLDOWN_PLPOX
                ),
                ConstantsKBS.Infoc.NOTIFY_MODE_MEM_TEM
            )
        })
        // Identical to btn4, including a fresh NUBannerAd per tap.
        btn41?.setOnClickListener(ThrottledClickListener(39) { _: View ->
            NotificationUtil.showAdTemperTemNotification(
                weakRef,
                "999",
                NUBannerAd(
                    this@with,
                    "Temper_Noti_Fill_ID",
                    "Temper_Noti_Fill_ID",
                    "Temper",
                    "Notification",
                    null,
                    ViewStatsEventUtil.BusinessLocation.MEM,
                    ViewStatsEventUtil.JunkCoolDownSource.COOLDOWN_PLPOX
                ),
                ConstantsKBS.Infoc.NOTIFY_MODE_MEM_TEM
            )
        })
        // Both strings are passed raw, with no SimplifySpanBuild step, so the second one reaches
        // showJunkTemNotification with its bracket markup intact; the tag is "USEDJUNK".
        btn5?.setOnClickListener(ThrottledClickListener(0) { _: View ->
            NotificationUtil.showJunkTemNotification(
                this@with,
                "9999",
                "999[[[#FB00FE/]]]999[[[/]]/]]",
                "USEDJUNK"
            )
        })
        // Identical to btn5.
        btn51?.setOnClickListener(ThrottledClickListener(1) { _: View ->
            NotificationUtil.showJunkTemNotification(
                this@with,
                "9999",
                "999[[[#FB00FE/]]]999[[[/]]/]]",
                "USEDJUNK"
            )
        })
        // btn61 and btn6 make the same call with "99" and NOTIFY_LUCK_PENDING.
        btn61?.setOnClickListener(ThrottledClickListener(3) { _: View ->
            NotificationUtil.showCoolDown3HNotification(
                this@with,
                "99",
                ConstantsKBS.Infoc.NOTIFY_LUCK_PENDING
            )
        })
        btn6?.setOnClickListener(ThrottledClickListener(2) { _: View ->
            NotificationUtil.showCoolDown3HNotification(
                this@with,
                "99",
                ConstantsKBS.Infoc.NOTIFY_LUCK_PENDING
            )
        })
        // btn71 and btn7 call showJunkRemindNotification and differ only in the tag string.
        btn71?.setOnClickListener(ThrottledClickListener(5) { _: View ->
            NotificationUtil.showJunkRemindNotification(this@with, "JUNK_CLEAN_NOTIFICATION")
        })
        btn7?.setOnClickListener(ThrottledClickListener(4) { _: View ->
            NotificationUtil.showJunkRemindNotification(
                this@with,
                "JUNK_CLEAN_NOTIFICATION_COOLING_UP"
            )
        })
        // btn81 and btn8 differ only in the tag, REMIND_DIALY_LOW_POWER_RAMU versus
        // REMIND_DIALY_LOW_POWER.
        btn81?.setOnClickListener(ThrottledClickListener(7) { _: View ->
            NotificationUtil.showBatteryRemindNotification(this@with, "REMIND_DIALY_LOW_POWER_RAMU")
        })
        btn8?.setOnClickListener(ThrottledClickListener(6) { _: View ->
            NotificationUtil.showBatteryRemindNotification(this@with, "REMIND_DIALY_LOW_POWER")
        })
        // These reuse the two tag strings of the battery pair, but pass them to
        // showCpuCoolDownRemindNotification.
        btn91?.setOnClickListener(ThrottledClickListener(9) { _: View ->
            NotificationUtil.showCpuCoolDownRemindNotification(
                this@with,
                "REMIND_DIALY_LOW_POWER_RAMU"
            )
        })
        btn9?.setOnClickListener(ThrottledClickListener(8) { _: View ->
            NotificationUtil.showCpuCoolDownRemindNotification(this@with, "REMIND_DIALY_LOW_POWER")
        })
        // The text is the notification_new_statusbar_small_icon resource formatted with "999";
        // btn101 makes the same call.
        btn10?.setOnClickListener(ThrottledClickListener(11) { _: View ->
            NotificaitonNewStatustBar.showMsgDetailsNotification(
                this@with,
                getString(R.string.notification_new_statusbar_small_icon,"999")
            )
        })
        btn101?.setOnClickListener(ThrottledClickListener(12) { _: View ->
            NotificaitonNewStatustBar.showMsgDetailsNotification(
                this@with,
                getString(R.string.notification_new_statusbar_small_icon,"999")
            )
        })
        btn11?.setOnClickListener(ThrottledClickListener(13) { _: View ->

        })
        btn111?.setOnClickListener(ThrottledClickListener(14) { _: View ->

        })
        // The message is a plain concatenation of resource one, "999" and resource two, with no
        // separator added. With resources "Save " and " mins", for example, it reads "Save 999
        // mins", so any spacing has to live in the resources. btn141 makes the same call.
        btn14?.setOnClickListener(ThrottledClickListener(19) { _: View ->
            NotifySpaceCleanUtil.showNoti(
                getString(R.string.Note_BatterySaver_Noti_Improve_One) + "999" + getString(
                    R.string.Note_BatterySaver_Noti_Improve_Two
                ),
                getString(R.string.Note_Noti_Improve_CTA_One)
            )
        })
        btn141?.setOnClickListener(ThrottledClickListener(20) { _: View ->
            NotifySpaceCleanUtil.showNoti(
                getString(R.string.Note_BatterySaver_Noti_Improve_One) + "999" + getString(
                    R.string.Note_BatterySaver_Noti_Improve_Two
                ),
                getString(R.string.Note_Noti_Improve_CTA_One)
            )
        })
        // showBoostNoti takes no arguments, so btn121 and btn12 pass nothing from this screen.
        btn121?.setOnClickListener(ThrottledClickListener(16) { _: View ->
            NotifySpaceCleanUtil.showBoostNoti()
        })
        btn12?.setOnClickListener(ThrottledClickListener(15) { _: View ->
            NotifySpaceCleanUtil.showBoostNoti()
        })
        // One tap posts two notifications in a row, first under NOTIFICATION_INSTALL_DESC and then
        // under NOTIFICATION_INSTALL_DESC2. "$0" in the title stays literal text, because a Kotlin
        // string template needs a name after $. The body wraps app_name in square brackets by
        // concatenation. This first call ends with two extra arguments, "2" and true.
        btn13?.setOnClickListener(ThrottledClickListener(17) { _: View ->
            NotificationUtil.showUserNotification(
                this@with,
                ConstantsKBS.NotificationId.NOTIFICATION_INSTALL_DESC,
                ConstantsKBS.INSTALL_DESC_CHANNEL_ID,
                "Just 3s to secure your my $0",
                "["+ getString(R.string.app_name) + "] Monitors your device 24/7. Now tap to get the whole report and secure your device.",
                "info-" + ConstantsKBS.CHANNEL_FROM_INSTALL_DESC,
                Intent(
                    this@with,
                    ScanActivity::class.java
                )
                    .setAction(ConstantsKBS.CHANNEL_INTENSIFY_ANTI)
                    .apply {
                        // setAction returns the same Intent, so apply can add the extra on the
                        // chain. The extra key is ConstantsKBS.TAG and its value is
                        // CHANNEL_FROM_INSTALL_DESC, the same name that follows "info-" two
                        // arguments earlier.
                        putExtra(
                            ConstantsKBS.TAG,
                            ConstantsKBS.CHANNEL_FROM_INSTALL_DESC
                        )
                    },
                true,
                ConstantsKBS.NOTIFICATION_INSTALL_DESC_ACTION_ID_SPEED,
                R.drawable.noti_ic_security,
                R.drawable.green_c,
                PointF(),
                "2",
                true
            )
            // The second notification uses the literal "num" as its channel argument and
            // CHANNEL_LOWFRE_REM as its action. It ends with "" where the first call passes "2"
            // and true.
            NotificationUtil.showUserNotification(
                this@with,
                ConstantsKBS.NotificationId.NOTIFICATION_INSTALL_DESC2,
                "num",
                "Just 3s to calculate how much power you'd save if you boot the phone now.",
                "Use low frequency to double your battery life.",
                "info-" + ConstantsKBS.CHANNEL_FROM_INSTALL_DESC_DETAIL,
                Intent(
                    this@with,
                    ScanActivity::class.java
                )
                    .setAction(ConstantsKBS.CHANNEL_LOWFRE_REM)
                    .apply {
                        // The extra carries CHANNEL_FROM_INSTALL_DESC_DETAIL, matching the "info-"
                        // string of this call.
                        putExtra(
                            ConstantsKBS.TAG,
                            ConstantsKBS.CHANNEL_FROM_INSTALL_DESC_DETAIL
                        )
                    },
                true,
                ConstantsKBS.NOTIFICATION_INSTALL_DESC_ACTION_ID_LOWFRE,
                R.drawable.keys_ic_noti,
                R.drawable.yellow_c,
                PointF(),
                ""
            )
        })
        // Repeats btn13's two calls argument for argument, in the same order.
        btn131?.setOnClickListener(ThrottledClickListener(18) { _: View ->
            NotificationUtil.showUserNotification(
                this@with,
                ConstantsKBS.NotificationId.NOTIFICATION_INSTALL_DESC,
                ConstantsKBS.INSTALL_DESC_CHANNEL_ID,
                "Just 3s to secure your my $0",
                "["+ getString(R.string.app_name) + "] Monitors your device 24/7. Now tap to get the whole report and secure your device.",
                "info-" + ConstantsKBS.CHANNEL_FROM_INSTALL_DESC,
                Intent(
                    this@with,
                    ScanActivity::class.java
                )
                    .setAction(ConstantsKBS.CHANNEL_INTENSIFY_ANTI)
                    .apply {
                        putExtra(
                            ConstantsKBS.TAG,
                            ConstantsKBS.CHANNEL_FROM_INSTALL_DESC
                        )
                    },
                true,
                ConstantsKBS.NOTIFICATION_INSTALL_DESC_ACTION_ID_SPEED,
                R.drawable.noti_ic_security,
                R.drawable.green_c,
                PointF(),
                "2",
                true
            )
            // As in btn13, this second call follows the first immediately and uses
            // NOTIFICATION_INSTALL_DESC2.
            NotificationUtil.showUserNotification(
                this@with,
                ConstantsKBS.NotificationId.NOTIFICATION_INSTALL_DESC2,
                "num",
                "Just 3s to calculate how much power you'd save if you boot the phone now.",
                "Use low frequency to double your battery life.",
                "info-" + ConstantsKBS.CHANNEL_FROM_INSTALL_DESC_DETAIL,
                Intent(
                    this@with,
                    ScanActivity::class.java
                )
                    .setAction(ConstantsKBS.CHANNEL_LOWFRE_REM)
                    .apply {
                        putExtra(
                            ConstantsKBS.TAG,
                            ConstantsKBS.CHANNEL_FROM_INSTALL_DESC_DETAIL
                        )
                    },
                true,
                ConstantsKBS.NOTIFICATION_INSTALL_DESC_ACTION_ID_LOWFRE,
                R.drawable.keys_ic_noti,
                R.drawable.yellow_c,
                PointF(),
                ""
            )
        })
        // btn15, btn151, btn16 and btn161 all make this same call with an empty string.
        btn15?.setOnClickListener(ThrottledClickListener(22) { _: View ->
            NotificationUtil.showNewSystembarNoti(this@with, "")
        })
        btn151?.setOnClickListener(ThrottledClickListener(23) { _: View ->
            NotificationUtil.showNewSystembarNoti(this@with, "")
        })
        btn16?.setOnClickListener(ThrottledClickListener(24) { _: View ->
            NotificationUtil.showNewSystembarNoti(this@with, "")
        })
        btn161?.setOnClickListener(ThrottledClickListener(25) { _: View ->
            NotificationUtil.showNewSystembarNoti(this@with, "")
        })
        // btn17 and btn171 pass only the application context.
        btn17?.setOnClickListener(ThrottledClickListener(26) { _: View ->
            NotificationUtil.showGameMonitorNoti(this@with)
        })
        btn171?.setOnClickListener(ThrottledClickListener(27) { _: View ->
            NotificationUtil.showGameMonitorNoti(this@with)
        })
        // The first seven arguments are positional and the rest are named. The notification id is
        // NOTIFICATION_CPU_COOLER, and the NUBannerAd is built per tap with its last three
        // arguments null. The background bitmap is fetched through NotificationUtil.getBitmap on
        // every tap.
        btn18?.setOnClickListener(ThrottledClickListener(28) { _: View ->
            NotificaitonNewStatustBar.showUserNotification(
                this@with,
                NotificationId.NOTIFICATION_CPU_COOLER,
                NUBannerAd(
                    this@with,
                    "Ad_Switch_Cpu_Cooler_Noti",
                    "m_cpucooler_161_miui",
                    "Cpu Cooler",
                    "Noti Bar",
                    null,
                    null,
                    null
                ),
                "show_cpu_cooler",
                ConstantsKBS.CPUCooler.STRING_CPU_COOLER_NOW,
                ConstantsKBS.CPUCooler.STRING_CHANNEL_FORM_CPU_COOLER,
                ConstantsKBS.CPUCooler.TEXT_CPU_COOLER_CONTENT,
                intensifyPendingIntent = Intent(
                    this@with,
                    ScanActivity::class.java
                )
                    .setAction(ConstantsKBS.Action.ACTION_SHOW_TITANIUM)
                    .apply {
                        // The show intent stores its extra under the literal key "tag", while the
                        // cancel intent below uses ConstantsKBS.TAG as the key.
                        putExtra(
                            "tag",
                            "show_cpu_cooler"
                        )
                    },
                cancelPendingIntent = Intent(
                    this@with,
                    ScanActivity::class.java
                )
                    .setAction(ConstantsKBS.Action.ACTION_CANCEL_TITANIUM)
                    .apply {
                        // The cancel intent carries FROM_CANCEL_CPU_COOL and uses the
                        // ACTION_CANCEL_TITANIUM action.
                        putExtra(
                            TAG,
                            FROM_CANCEL_CPU_COOL
                        )
                    },
                autoCancel = false,
                actionId = ConstantsKBS.NOTIFICATION_CPU_COOLER_ON_NOTIFICATION_CLICK_ID,
                background = NotificationUtil.getBitmap(this@with,R.drawable.img_icon_lock)
            )
        })
        // Identical to btn18 except that the cancel intent's action is ACTION_CANCEl_CPU_COOL.
        btn181?.setOnClickListener(ThrottledClickListener(29) { _: View ->
            NotificaitonNewStatustBar.showUserNotification(
                this@with,
                NotificationId.NOTIFICATION_CPU_COOLER,
                NUBannerAd(
                    this@with,
                    "Ad_Switch_Cpu_Cooler_Noti",
                    "m_cpucooler_161_miui",
                    "Cpu Cooler",
                    "Noti Bar",
                    null,
                    null,
                    null
                ),
                "show_cpu_cooler",
                ConstantsKBS.CPUCooler.STRING_CPU_COOLER_NOW,
                ConstantsKBS.CPUCooler.STRING_CHANNEL_FORM_CPU_COOLER,
                ConstantsKBS.CPUCooler.TEXT_CPU_COOLER_CONTENT,
                intensifyPendingIntent = Intent(
                    this@with,
                    ScanActivity::class.java
                )
                    .setAction(ConstantsKBS.Action.ACTION_SHOW_TITANIUM)
                    .apply {
                        // Same "tag" extra as the show intent in btn18.
                        putExtra(
                            "tag",
                            "show_cpu_cooler"
                        )
                    },
                cancelPendingIntent = Intent(
                    this@with,
                    ScanActivity::class.java
                )
                    .setAction(ConstantsKBS.Action.ACTION_CANCEl_CPU_COOL)
                    .apply {
                        // Same TAG and FROM_CANCEL_CPU_COOL extra as in btn18; only the action
                        // above differs.
                        putExtra(
                            TAG,
                            FROM_CANCEL_CPU_COOL
                        )
                    },
                autoCancel = false,
                actionId = ConstantsKBS.NOTIFICATION_CPU_COOLER_ON_NOTIFICATION_CLICK_ID,
                background = NotificationUtil.getBitmap(this@with,R.drawable.img_icon_lock)
            )
        })
        // Uses the same helper and banner arguments as btn18, but for NOTIFICATION_PERMISSION with
        // texts from the Auth_Noti and channel-name resources. Both intents are passed
        // positionally, ahead of the named arguments. masLineOne adds the Auth_Noti_3 text.
        btn19?.setOnClickListener(ThrottledClickListener(30) { _: View ->
            NotificaitonNewStatustBar.showUserNotification(
                this@with,
                NotificationId.NOTIFICATION_PERMISSION,
                NUBannerAd(
                    this@with,
                    "Ad_Switch_Cpu_Cooler_Noti",
                    "m_cpucooler_161_miui",
                    "Cpu Cooler",
                    "Noti Bar",
                    null,
                    null,
                    null
                ),
                "show_permission_noti",
                getString(R.string.Auth_Noti_1),
                getString(R.string.notifacation_permission_channel_name),
                getString(R.string.Auth_Noti_2),
                Intent(
                    this@with,
                    ScanActivity::class.java
                )
                    .setAction(ConstantsKBS.Action.ACTION_SHOW_TITANIUM)
                    .apply { 
                            // The show intent reuses the "show_cpu_cooler" extra value of the CPU
                            // cooler buttons, although the tag argument above is
                            // "show_permission_noti".
                            putExtra(
                        "tag",
                        "show_cpu_cooler"
                    )},
                Intent(
                    this@with,
                    ScanActivity::class.java
                )
                    .setAction(ConstantsKBS.Action.ACTION_CANCEl_CPU_COOL)
                    .apply { 
                            // The cancel intent reuses ACTION_CANCEl_CPU_COOL and
                            // FROM_CANCEL_CPU_COOL from btn181.
                            putExtra(
                        TAG,
                        FROM_CANCEL_CPU_COOL
                    )},
                autoCancel = false,
                actionId = ConstantsKBS.NOTIFICATION_CPU_COOLER_ON_NOTIFICATION_CLICK_ID,
                masLineOne =  getString(R.string.Auth_Noti_3),
                background = NotificationUtil.getBitmap(this@with,R.drawable.img_icon_lock)
            )
        })
        // Differs from btn19 only in the notification id, NOTIFICATION_PERMISSION_SPEEDUP.
        btn191?.setOnClickListener(ThrottledClickListener(31) { _: View ->
            NotificaitonNewStatustBar.showUserNotification(
                this@with,
                NotificationId.NOTIFICATION_PERMISSION_SPEEDUP,
                NUBannerAd(
                    this@with,
                    "Ad_Switch_Cpu_Cooler_Noti",
                    "m_cpucooler_161_miui",
                    "Cpu Cooler",
                    "Noti Bar",
                    null,
                    null,
                    null
                ),
                "show_permission_noti",
                getString(R.string.Auth_Noti_1),
                getString(R.string.notifacation_permission_channel_name),
                getString(R.string.Auth_Noti_2),
                Intent(
                    this@with,
                    ScanActivity::class.java
                )
                    .setAction(ConstantsKBS.Action.ACTION_SHOW_TITANIUM)
                    .apply{putExtra(
                        "tag",
                        "show_cpu_cooler"
                    )},
                Intent(
                    this@with,
                    ScanActivity::class.java
                )
                    .setAction(ConstantsKBS.Action.ACTION_CANCEl_CPU_COOL)
                    .apply {
                        // Same cancel extra as btn19.
                        putExtra(
                            TAG,
                            FROM_CANCEL_CPU_COOL
                        )
                    },
                autoCancel = false,
                actionId = ConstantsKBS.NOTIFICATION_CPU_COOLER_ON_NOTIFICATION_CLICK_ID,
                masLineOne =  getString(R.string.Auth_Noti_3),
                background = NotificationUtil.getBitmap(this@with,R.drawable.img_icon_lock)
            )
        })
        // Unlike the other notification intents, this one opens MainActivity and sets no action.
        // false and NOTIFICATION_CHARGE_PROTECT_ID_CLOSE follow it, and updateExtra is passed by
        // name. "$0" in the title stays literal text for the same reason as in btn13.
        btn20?.setOnClickListener(ThrottledClickListener(33) { _: View ->
            NotificationUtil.showChargeProtectNotification(
                this@with,
                ConstantsKBS.NotificationId.NOTIFICATION_CHARGE_PROTECT_CLOSE,
                ConstantsKBS.CHARGE_PROTECT_CHANNEL_ID,
                "ChargeProtect on($0 saved)",
                "Carelcharge safety feature is working in the background",
                "info-" + ConstantsKBS.CHANNEL_FROM_CHARGEPROTECT_NOTI_ON,
                Intent(
                    this@with,
                    MainActivity::class.java
                ).apply {
                    // The extra value CHANNEL_FROM_CHARGEPROTECT_NOTI_ON is the same name used
                    // after "info-" above.
                    putExtra(
                        ConstantsKBS.TAG,
                        ConstantsKBS.CHANNEL_FROM_CHARGEPROTECT_NOTI_ON
                    )
                },
                false,
                ConstantsKBS.NOTIFICATION_CHARGE_PROTECT_ID_CLOSE,
                updateExtra = ConstantsKBS.INTENT_INTO_CHARGEPROTECT_TAG
            )
        })
    }

    fun releaseResources() {

    }

}
