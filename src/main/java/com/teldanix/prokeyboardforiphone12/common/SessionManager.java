package com.teldanix.prokeyboardforiphone12.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the app's preferences (the default preferences that the screens and the keyboard share).
 */
public class SessionManager {
    public SharedPreferences pref;

    public SessionManager(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
