/*
 * Hooks this module into the base application: app init registers a BatteryNavigator as the
 * ComponentFactory event handler, and data init starts the DaoManager singleton with the
 * application context.
 */
package com.cylerix.android.battery;

import android.app.Application;

import com.android.skyunion.component.ComponentFactory;
import com.cylerix.android.battery.navigation.BatteryNavigator;
import com.cylerix.android.battery.data.local.manage.DaoManager;
import com.pelrivik.android.base.BaseApplication;

public class BatteryApp extends BaseApplication {
    @Override
    public void initModuleApp(Application vapp) {
        ComponentFactory.getInstance().setEvents(new BatteryNavigator());
    }

    @Override
    public void initModuleData(Application vapp) {
        DaoManager.getInstance().init(vapp.getApplicationContext());
    }
}
