package device.state.check;

import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.DeviceUtils;

/**
 * Whether this device has a vendor screen that manages which apps may start on their own
 * (HomePresenter.checkAutoStartPermission caches the answer under has_auto_start_permission).
 */
public final class DeviceStateChecker {

    /** Package and activity of the auto-start managers of the vendors that have one. */
    private static final String[][] AUTO_START_SCREENS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"},
            {"com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"},
            {"com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"},
            {"com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"},
            {"com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"},
    };

    private DeviceStateChecker() {
    }

    /**
     * True as soon as any listed screen exists on the device; it does not read whether auto start
     * is on for this app.
     */
    public static boolean isAutoStartEnabled() {
        // Order only affects how many lookups run before the first match.
        for (String[] screen : AUTO_START_SCREENS) {
            if (DeviceUtils.isComponentAvailable(BaseApp.getInstance().getApplication(), screen[0], screen[1])) {
                return true;
            }
        }
        return false;
    }
}
