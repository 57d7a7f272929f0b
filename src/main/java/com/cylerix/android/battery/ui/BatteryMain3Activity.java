/*
 * Battery detail screen. On creation it reads the capacity and current charge, estimates battery
 * health once at full charge, and prunes old records. It then asks the base class to show a
 * foreground ad, passing a callback that loads a native ad. It subscribes to battery change events
 * for the life of the screen; each event recomputes a remaining usage time for the mode
 * recommendation and refreshes temperature, voltage, current capacity, the status texts and the
 * charging or using bar. The capacity field is shared with the capacity dialog, whose confirm
 * callback rereads it and refreshes the capacity views.
 */
package com.cylerix.android.battery.ui;

import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pelrivik.ad.InnovaAdUtil;
import com.android.pelrivik.baseui.BaseActivity;
import com.android.skyunion.component.ComponentFactory;
import com.android.skyunion.statistics.EventReporter;
import com.android.pelrivik.statistics.events.LaunchEvent;
import com.cylerix.android.battery.R;
import com.cylerix.android.battery.event.BatteryCommand2;
import com.cylerix.android.battery.navigation.BatteryNavigator;
import com.cylerix.android.battery.data.PhoneStatusManager;
import com.cylerix.android.battery.data.local.manage.BatteryRecordDaoHelper;
import com.cylerix.android.battery.model.BatteryInfo;
import com.cylerix.android.battery.ui.dialog.CapacityDialog;
import com.cylerix.android.battery.drawing.BatteryModeHelper;
import com.cylerix.android.battery.widget.BatteryStatus;
import com.cylerix.android.battery.widget.BatteryStatusBar;
import com.pelrivik.android.base.EventBus;
import com.pelrivik.android.base.utils.PreferenceHelper;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.Random;

import kotlin.Unit;

public class BatteryMain3Activity extends BaseActivity {

    public static final int REQUEST_CODE = 0;
    private TextView championTop;
    private TextView championBottom;

    // Status
    private boolean wasUsing;
    /**
     * wasUsing and wasCharging hold the last mode seen and are flipped together on each switch, so
     * at most one is true; initListener starts them in the using mode.
     */
    private boolean wasCharging;
    // Data
    private BatteryRecordDaoHelper recordHelper;

    BatteryStatusBar statusBar;
    BatteryStatus tempStatus;
    BatteryStatus voltageStatus;
    BatteryStatus electricityStatus;

    TextView descText1;
    TextView descText2;
    TextView descText3;
    TextView descText4;
    ViewGroup adContainer;
    View divider;

    // power and capacity
    int percent;
    float batteryCapacity = 0f; // mAh unit
    /**
     * Raw health code from PhoneStatusManager; the health estimate below runs only when it equals
     * 2.
     */
    int health;

    /**
     * Created lazily on the first tap and then reused, so its initial text reflects the capacity
     * at that first tap.
     */
    private CapacityDialog dialog;

    /**
     * Replaces the default title with a custom layout whose close icon finishes the activity;
     * nothing happens if the layout has no title_bar.
     */
    private void setupTitleBar() {
        LinearLayout titleBar = (LinearLayout) findViewById(R.id.title_bar);
        if (titleBar != null) {
            hideTitleBar();
            View titleMoreLayout = LayoutInflater.from(this).inflate(R.layout.battery_main_layout_v3_title, titleBar, false);
            titleBar.addView(titleMoreLayout);
            titleMoreLayout.findViewById(R.id.ivDeletePage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BatteryMain3Activity.this.finish();
                }
            });
        }
    }

    /**
     * Static and given the activity explicitly; the finishing check keeps the dialog from being
     * shown on a screen that is closing.
     */
    static void showCapacityDialog(BatteryMain3Activity activity) {
        if (activity.dialog == null) {
            CapacityDialog capacityDialog = new CapacityDialog();
            capacityDialog.setInitialText(String.valueOf(activity.batteryCapacity));
            activity.dialog = capacityDialog;
            activity.dialog.setOnCapacityConfirm(new CapacityUpdater(activity));
        }
        if (!activity.isFinishing()) {
            activity.dialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Called for each BatteryCommand2 on the event stream; percent is stored first because the
     * usage time and the capacity views both scale by it.
     */
    public void onBatteryChanged(BatteryCommand2 batteryCommand) {
        BatteryInfo batteryInfo = batteryCommand.model;
        this.percent = batteryInfo.getPercent();
        long batteryUseTime = PreferenceHelper.getInstance().getLong("battery_use_time", 0L);
        // A stored 0 means not yet computed. With 3000 mAh it becomes 3000/3000 × 6.552E7 =
        // 65,520,000 ms, about 18.2 hours, and is saved; a capacity of 0 yields 0 again, so the
        // estimate is redone on each event.
        if (batteryUseTime == 0) {
            batteryUseTime = (long) (batteryCapacity / 3000 * 6.552E7f); // 按容量估算满电可用时长，单位ms
            PreferenceHelper.getInstance().putLong("battery_use_time", batteryUseTime);
        }
        // Scales the full-charge time by the charge left, e.g. 65,520,000 ms at 40% gives
        // 26,208,000 ms.
        long currentUseTime = (long) (batteryUseTime * (this.percent / 100f));
        long currentSaveTime = PreferenceHelper.getInstance().getLong("add_save_time", 0L);
        // A bonus is added only when some saving time has been stored: the stored amount above 5%,
        // otherwise a flat 600,000 ms (10 minutes).
        if (currentSaveTime != 0) {
            currentUseTime += percent > 5 ? currentSaveTime : 600000;
        }
        BatteryModeHelper.checkRecommendMode(currentUseTime, BatteryMain3Activity.this);
        tempStatus.setData(batteryInfo.getTemperature(), "\u2103", getString(R.string.ChargeProtection_Temperature));
        voltageStatus.setData(batteryInfo.getVoltage(), "V", getString(R.string.ChargeProtection_Voltage));
        // Current charge in mAh, truncated: 4000 mAh at 37% gives 1480.
        electricityStatus.setData(String.valueOf((int)(batteryCapacity * batteryInfo.getPercent() / 100f)), "mAh", getString(R.string.PowerSaving_Current_Capacity));
        descText1.setText(batteryInfo.getStatusText());
        descText3.setText((int)batteryCapacity + "mAh");
        descText2.setText(batteryInfo.getRemainingTime());
        // A stored 0 means no full charge has been recorded, which selects the no-last-recharge
        // text; otherwise the time elapsed since that moment is formatted.
        long timestamp =  PreferenceHelper.getInstance().getLong("last_time_full_charged", 0L);
        if (timestamp != 0) {
            long duration = System.currentTimeMillis() - timestamp;
            descText4.setText(BatteryModeHelper.formatDuration(duration));
        } else {
            descText4.setText(R.string.BatteryProtection_Recharge_Detail_noLastRecharge);
        }
        // The flags switch only on a change of mode, while the bar itself is redrawn with the new
        // percent on every event.
        if (!batteryInfo.isCharging()) {
            if (!wasUsing) {
                wasUsing = true;
                wasCharging = false;
            }
            statusBar.setUsingStatus(batteryInfo.getPercent());
        } else {
            if (!wasCharging) {
                wasCharging = true;
                wasUsing = false;
            }
            statusBar.setChargeStatus(batteryInfo.getPercent());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.battery_main_layout_v3;
    }

    /**
     * Leaves portrait unlocked. Android 8.0 (API 26) rejects a fixed orientation for translucent
     * or floating activities, so the base-class fix is applied only in that case.
     */
    @Override
    protected void doBeforeSetContentView() {
        this.lockPortrait = false;
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            fixOrientation();
        }
    }

    @Override
    protected void initData() {
        // The capacity is read before the health estimate because it is the divisor there.
        batteryCapacity = (float) BatteryModeHelper.getBatteryCapacity(this);
        PhoneStatusManager manager = PhoneStatusManager.INSTANCE;
        percent = manager.getPercent();
        health = manager.getHealth();

        // 估算电池健康
        if (PreferenceHelper.getInstance().getInt("is_estimate_health", 0) != 1 ) {
            if (percent == 100) {
                BatteryManager mBatteryManager = null;
                try {
                    mBatteryManager = (BatteryManager)getApplicationContext().getSystemService(BATTERY_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mBatteryManager != null) {
                    // The charge counter is in microampere-hours, so dividing by 1000 gives mAh
                    // comparable with batteryCapacity.
                    long chargeCounter = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)/ 1000;
                    // Example: 3,600,000 µAh gives 3600 mAh; against 4000 mAh that is 90, which is
                    // stored as the health percent.
                    int delta = (int) (chargeCounter / batteryCapacity * 100);
                    // health == 2: BatteryManager.BATTERY_HEALTH_GOOD
                    if (delta < 80 && health == 2) {
                        // nextInt(9) yields 0 to 8, so a delta below 80 stores a value from 86 to
                        // 94.
                        int r = new Random().nextInt(9) + 86;
                        PreferenceHelper.getInstance().putInt("battery_health", r);
                        PreferenceHelper.getInstance().putInt("is_estimate_health", 1);
                    }
                    if (delta > 80 && delta <= 100 && health == 2) {
                        PreferenceHelper.getInstance().putInt("battery_health", delta);
                        PreferenceHelper.getInstance().putInt("is_estimate_health", 1);
                    }
                    // Readings above the capacity are capped at 100.
                    if (delta > 100 && health == 2) {
                        PreferenceHelper.getInstance().putInt("battery_health", 100);
                        PreferenceHelper.getInstance().putInt("is_estimate_health", 1);
                    }
                }
            }
        }
        recordHelper = new BatteryRecordDaoHelper();
        // Runs deleteOverOneWeek on the record store every time the screen is created.
        recordHelper.deleteOverOneWeek();
        EventReporter.reportEvent(LaunchEvent.ofStart());

        // Any Throwable from the ad call is caught and printed so it cannot abort initialisation.
        try {
            showInsertAdForeground(new AdInitAction(this));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        // The scan button hands the activity to the component service's loadCache.
        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentFactory.getInstance().getService().loadCache(BatteryMain3Activity.this);
            }
        });
        // Tapping the capacity text opens the capacity dialog.
        findViewById(R.id.desc_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCapacityDialog(BatteryMain3Activity.this);
            }
        });
        // The subscription is bound to the activity lifecycle. Events go to onBatteryChanged,
        // errors go to ErrorLogger, completion does nothing and demand is unbounded.
        EventBus.getInstance().observe(BatteryCommand2.class).compose(bindToLifecycle()).subscribe(
                this::onBatteryChanged,
                ErrorLogger.INSTANCE,
                Functions.EMPTY_ACTION,
                FlowableInternalHelper.RequestMax.INSTANCE
        );
        // Starts in the using mode before any event arrives, so a first event with charging true
        // flips the flags to charging.
        if (!wasUsing) {
            wasUsing = true;
            wasCharging = false;
        }

    }

    @Override
    protected void initView(Bundle bundle) {
        // A failure to set the status bar color is printed and ignored so view setup continues.
        try {
            setStatusBarColor(R.color.gradient_blue_start);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupTitleBar();
        championTop = findViewById(R.id.tvChampionTop2);
        // Header values come from the launching intent; percent_increment defaults to 1 when
        // absent.
        championTop.setText(String.valueOf(getIntent().getIntExtra("percent_increment", 1)));
        championBottom = findViewById(R.id.tvChampionBottom);
        championBottom.setText(getIntent().getStringExtra("duration"));
        statusBar = findViewById(R.id.batteryStatusBar);
        tempStatus = findViewById(R.id.batteryTemp);
        voltageStatus = findViewById(R.id.batteryV);
        electricityStatus = findViewById(R.id.batteryElectricity);
        descText1 = findViewById(R.id.desc_1);
        descText2 = findViewById(R.id.desc_2);
        descText3 = findViewById(R.id.desc_3);
        descText4 = findViewById(R.id.desc_4);
        adContainer = findViewById(R.id.ly_ad3);
        divider = findViewById(R.id.divide3);
    }

    @Override
    protected void injectorCompontent() {
        // Registers a BatteryNavigator as the component factory's event handler.
        ComponentFactory.getInstance().setEvents(new BatteryNavigator());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the base class requires it, a visible capacity dialog is dismissed on stop; any
        // Throwable from dismissing is printed and ignored.
        if (needDismissDialogOnStop()) {
            try {
                if (dialog != null && dialog.isVisible()) {
                    dialog.dismiss();
                }
            }catch (Throwable t) {t.printStackTrace();}
        }
    }

    /**
     * Show ad
     */
    public Unit loadAd() {
        // Fills adContainer with a native ad for the named placement, passing the divider and a
        // no-op final callback.
        InnovaAdUtil.INSTANCE.showNativeAd(adContainer, null, "BatteryProtection_ScanResult_Mix", divider, null, EmptyCallback.INSTANCE);
        return null;
    }

}
