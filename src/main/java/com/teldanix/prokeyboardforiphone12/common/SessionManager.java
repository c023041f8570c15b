package com.teldanix.prokeyboardforiphone12.common;

import android.content.Context;

/**
 * The app's session, created by FancyFontActivity; it holds nothing that a screen reads.
 */
public class SessionManager {
    public SessionManager(Context context) {
    }
}
