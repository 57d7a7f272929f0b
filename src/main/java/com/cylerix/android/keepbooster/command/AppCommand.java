/*
 * Carries an app's info, package name and a selection flag together.
 */
package com.cylerix.android.keepbooster.command;

import com.cylerix.android.keepbooster.data.model.AppInfo;

public class AppCommand {
    public boolean selected;
    public AppInfo appInfo;
    public String packageName;
}
