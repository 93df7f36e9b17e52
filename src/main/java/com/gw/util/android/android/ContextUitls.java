/*
 * Reads the app's own version name from the package manager so screens can show it as text.
 */
package com.gw.util.android.android;

import android.content.Context;
import android.content.pm.PackageManager;

public class ContextUitls {

    /**
     * The versionName of the app's manifest, or "" when the package cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            // Flags 0 asks for the basic package info, which includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
