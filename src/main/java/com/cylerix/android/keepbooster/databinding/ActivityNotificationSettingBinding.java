/*
 * Binds the layout R.layout.activity_notification_setting to typed references. inflate loads that
 * layout, adds it to a parent when asked, and hands the root to bind. bind looks up 27 children by
 * id (eleven SwitchCompat, fifteen LinearLayout, one TextView) and passes them with the root to
 * the private constructor. Callers then use getRoot for the view to show and the public final
 * fields to read or change single views. Every field is assigned once in the constructor, so a
 * binding always refers to the same views, and bind throws rather than return a binding with any
 * view missing.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

/**
 * One instance belongs to one view tree; binding the same root a second time gives a new object
 * whose fields point at the same views.
 */
public final class ActivityNotificationSettingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ScrollView rather than
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The eleven SwitchCompat fields come from ids of the form cb_*; each is non-null after bind
   * returns because bind checks every lookup before it calls the constructor.
   */
  @NonNull
  public final SwitchCompat cbAppInstall;

  @NonNull
  public final SwitchCompat cbChargingMonitoring;

  @NonNull
  public final SwitchCompat cbCleanReport;

  @NonNull
  public final SwitchCompat cbCpuTemperature;

  @NonNull
  public final SwitchCompat cbJunkFiles;

  @NonNull
  public final SwitchCompat cbLowBattery;

  @NonNull
  public final SwitchCompat cbLowMemory;

  @NonNull
  public final SwitchCompat cbNewFunction;

  @NonNull
  public final SwitchCompat cbSafeFile;

  @NonNull
  public final SwitchCompat cbSafeInstall;

  @NonNull
  public final SwitchCompat cbSafeScan;

  /**
   * The fifteen LinearLayout fields are bound the same way; layout0 comes from R.id.layout_0 and
   * the three *NotiSetLl fields from ids ending in _noti_set_ll.
   */
  @NonNull
  public final LinearLayout cleanNotiSetLl;

  @NonNull
  public final LinearLayout layout0;

  @NonNull
  public final LinearLayout layoutAppInstall;

  @NonNull
  public final LinearLayout layoutBatteryHint;

  @NonNull
  public final LinearLayout layoutChargingMonitoring;

  @NonNull
  public final LinearLayout layoutCleanReport;

  @NonNull
  public final LinearLayout layoutCpuTemperature;

  @NonNull
  public final LinearLayout layoutJunkFiles;

  @NonNull
  public final LinearLayout layoutLowMemory;

  @NonNull
  public final LinearLayout layoutNewFunction;

  @NonNull
  public final LinearLayout layoutSafeFile;

  @NonNull
  public final LinearLayout layoutSafeInstall;

  @NonNull
  public final LinearLayout layoutSafeScan;

  @NonNull
  public final LinearLayout otherNotiSetLl;

  @NonNull
  public final LinearLayout securityNotiSetLl;

  /**
   * The only TextView, looked up last in bind, so its absence is reported only when all 26 earlier
   * views were found.
   */
  @NonNull
  public final TextView tvBatteryHint;

  /**
   * Only bind calls this, after every lookup has passed. Many parameters share a type, so
   * reordering the arguments in bind's call would still compile while assigning views to the wrong
   * fields.
   */
  private ActivityNotificationSettingBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat cbAppInstall, @NonNull SwitchCompat cbChargingMonitoring,
      @NonNull SwitchCompat cbCleanReport, @NonNull SwitchCompat cbCpuTemperature,
      @NonNull SwitchCompat cbJunkFiles, @NonNull SwitchCompat cbLowBattery,
      @NonNull SwitchCompat cbLowMemory, @NonNull SwitchCompat cbNewFunction,
      @NonNull SwitchCompat cbSafeFile, @NonNull SwitchCompat cbSafeInstall,
      @NonNull SwitchCompat cbSafeScan, @NonNull LinearLayout cleanNotiSetLl,
      @NonNull LinearLayout layout0, @NonNull LinearLayout layoutAppInstall,
      @NonNull LinearLayout layoutBatteryHint, @NonNull LinearLayout layoutChargingMonitoring,
      @NonNull LinearLayout layoutCleanReport, @NonNull LinearLayout layoutCpuTemperature,
      @NonNull LinearLayout layoutJunkFiles, @NonNull LinearLayout layoutLowMemory,
      @NonNull LinearLayout layoutNewFunction, @NonNull LinearLayout layoutSafeFile,
      @NonNull LinearLayout layoutSafeInstall, @NonNull LinearLayout layoutSafeScan,
      @NonNull LinearLayout otherNotiSetLl, @NonNull LinearLayout securityNotiSetLl,
      @NonNull TextView tvBatteryHint) {
    this.rootView = rootView;
    this.cbAppInstall = cbAppInstall;
    this.cbChargingMonitoring = cbChargingMonitoring;
    this.cbCleanReport = cbCleanReport;
    this.cbCpuTemperature = cbCpuTemperature;
    this.cbJunkFiles = cbJunkFiles;
    this.cbLowBattery = cbLowBattery;
    this.cbLowMemory = cbLowMemory;
    this.cbNewFunction = cbNewFunction;
    this.cbSafeFile = cbSafeFile;
    this.cbSafeInstall = cbSafeInstall;
    this.cbSafeScan = cbSafeScan;
    this.cleanNotiSetLl = cleanNotiSetLl;
    this.layout0 = layout0;
    this.layoutAppInstall = layoutAppInstall;
    this.layoutBatteryHint = layoutBatteryHint;
    this.layoutChargingMonitoring = layoutChargingMonitoring;
    this.layoutCleanReport = layoutCleanReport;
    this.layoutCpuTemperature = layoutCpuTemperature;
    this.layoutJunkFiles = layoutJunkFiles;
    this.layoutLowMemory = layoutLowMemory;
    this.layoutNewFunction = layoutNewFunction;
    this.layoutSafeFile = layoutSafeFile;
    this.layoutSafeInstall = layoutSafeInstall;
    this.layoutSafeScan = layoutSafeScan;
    this.otherNotiSetLl = otherNotiSetLl;
    this.securityNotiSetLl = securityNotiSetLl;
    this.tvBatteryHint = tvBatteryHint;
  }

  /**
   * Returns the ScrollView given to bind; every child field lives somewhere beneath it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the root gets no
   * layout params from a parent and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root itself rather than the
    // parent; the parent, if any, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the root has already been added to the
    // parent before the exception.
    return bind(root);
  }

  /**
   * Accepts a root inflated from this layout; each findViewById searches the root and all its
   * descendants.
   */
  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message then names.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if cb_app_install is
    // found but cb_charging_monitoring is not, id still holds R.id.cb_charging_monitoring at the
    // break, and that is the name the exception reports.
    missingId: {
      id = R.id.cb_app_install;
      // If a view with this id exists but is not a SwitchCompat, the cast throws
      // ClassCastException instead of reaching the missing-view path; the same holds for each
      // typed lookup below.
      SwitchCompat cbAppInstall = (SwitchCompat) rootView.findViewById(id);
      if (cbAppInstall == null) {
        break missingId;
      }

      id = R.id.cb_charging_monitoring;
      SwitchCompat cbChargingMonitoring = (SwitchCompat) rootView.findViewById(id);
      if (cbChargingMonitoring == null) {
        break missingId;
      }

      id = R.id.cb_clean_report;
      SwitchCompat cbCleanReport = (SwitchCompat) rootView.findViewById(id);
      if (cbCleanReport == null) {
        break missingId;
      }

      id = R.id.cb_cpu_temperature;
      SwitchCompat cbCpuTemperature = (SwitchCompat) rootView.findViewById(id);
      if (cbCpuTemperature == null) {
        break missingId;
      }

      id = R.id.cb_junk_files;
      SwitchCompat cbJunkFiles = (SwitchCompat) rootView.findViewById(id);
      if (cbJunkFiles == null) {
        break missingId;
      }

      id = R.id.cb_low_battery;
      SwitchCompat cbLowBattery = (SwitchCompat) rootView.findViewById(id);
      if (cbLowBattery == null) {
        break missingId;
      }

      id = R.id.cb_low_memory;
      SwitchCompat cbLowMemory = (SwitchCompat) rootView.findViewById(id);
      if (cbLowMemory == null) {
        break missingId;
      }

      id = R.id.cb_new_function;
      SwitchCompat cbNewFunction = (SwitchCompat) rootView.findViewById(id);
      if (cbNewFunction == null) {
        break missingId;
      }

      id = R.id.cb_safe_file;
      SwitchCompat cbSafeFile = (SwitchCompat) rootView.findViewById(id);
      if (cbSafeFile == null) {
        break missingId;
      }

      id = R.id.cb_safe_install;
      SwitchCompat cbSafeInstall = (SwitchCompat) rootView.findViewById(id);
      if (cbSafeInstall == null) {
        break missingId;
      }

      id = R.id.cb_safe_scan;
      SwitchCompat cbSafeScan = (SwitchCompat) rootView.findViewById(id);
      if (cbSafeScan == null) {
        break missingId;
      }

      // The LinearLayout lookups continue the alphabetical field order used for the switches, so
      // with several views missing, only the alphabetically first is ever reported.
      id = R.id.clean_noti_set_ll;
      LinearLayout cleanNotiSetLl = (LinearLayout) rootView.findViewById(id);
      if (cleanNotiSetLl == null) {
        break missingId;
      }

      id = R.id.layout_0;
      LinearLayout layout0 = (LinearLayout) rootView.findViewById(id);
      if (layout0 == null) {
        break missingId;
      }

      id = R.id.layout_app_install;
      LinearLayout layoutAppInstall = (LinearLayout) rootView.findViewById(id);
      if (layoutAppInstall == null) {
        break missingId;
      }

      id = R.id.layout_battery_hint;
      LinearLayout layoutBatteryHint = (LinearLayout) rootView.findViewById(id);
      if (layoutBatteryHint == null) {
        break missingId;
      }

      id = R.id.layout_charging_monitoring;
      LinearLayout layoutChargingMonitoring = (LinearLayout) rootView.findViewById(id);
      if (layoutChargingMonitoring == null) {
        break missingId;
      }

      id = R.id.layout_clean_report;
      LinearLayout layoutCleanReport = (LinearLayout) rootView.findViewById(id);
      if (layoutCleanReport == null) {
        break missingId;
      }

      id = R.id.layout_cpu_temperature;
      LinearLayout layoutCpuTemperature = (LinearLayout) rootView.findViewById(id);
      if (layoutCpuTemperature == null) {
        break missingId;
      }

      id = R.id.layout_junk_files;
      LinearLayout layoutJunkFiles = (LinearLayout) rootView.findViewById(id);
      if (layoutJunkFiles == null) {
        break missingId;
      }

      id = R.id.layout_low_memory;
      LinearLayout layoutLowMemory = (LinearLayout) rootView.findViewById(id);
      if (layoutLowMemory == null) {
        break missingId;
      }

      id = R.id.layout_new_function;
      LinearLayout layoutNewFunction = (LinearLayout) rootView.findViewById(id);
      if (layoutNewFunction == null) {
        break missingId;
      }

      id = R.id.layout_safe_file;
      LinearLayout layoutSafeFile = (LinearLayout) rootView.findViewById(id);
      if (layoutSafeFile == null) {
        break missingId;
      }

      id = R.id.layout_safe_install;
      LinearLayout layoutSafeInstall = (LinearLayout) rootView.findViewById(id);
      if (layoutSafeInstall == null) {
        break missingId;
      }

      id = R.id.layout_safe_scan;
      LinearLayout layoutSafeScan = (LinearLayout) rootView.findViewById(id);
      if (layoutSafeScan == null) {
        break missingId;
      }

      id = R.id.other_noti_set_ll;
      LinearLayout otherNotiSetLl = (LinearLayout) rootView.findViewById(id);
      if (otherNotiSetLl == null) {
        break missingId;
      }

      id = R.id.security_noti_set_ll;
      LinearLayout securityNotiSetLl = (LinearLayout) rootView.findViewById(id);
      if (securityNotiSetLl == null) {
        break missingId;
      }

      id = R.id.tv_battery_hint;
      TextView tvBatteryHint = (TextView) rootView.findViewById(id);
      if (tvBatteryHint == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. rootView is cast to ScrollView here, so a root
      // of another class fails with ClassCastException even though every child was found.
      return new ActivityNotificationSettingBinding((ScrollView) rootView, cbAppInstall,
          cbChargingMonitoring, cbCleanReport, cbCpuTemperature, cbJunkFiles, cbLowBattery,
          cbLowMemory, cbNewFunction, cbSafeFile, cbSafeInstall, cbSafeScan, cleanNotiSetLl, layout0,
          layoutAppInstall, layoutBatteryHint, layoutChargingMonitoring, layoutCleanReport,
          layoutCpuTemperature, layoutJunkFiles, layoutLowMemory, layoutNewFunction, layoutSafeFile,
          layoutSafeInstall, layoutSafeScan, otherNotiSetLl, securityNotiSetLl, tvBatteryHint);
    }
    // getResourceName turns the numeric id into its package:type/entry form, giving a readable
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception passes unchanged out of both inflate methods, so callers see the same message
    // whichever entry point they used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
