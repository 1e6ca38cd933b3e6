/*
 * Wraps the default SharedPreferences and offers three string lookups by fixed key; each returns
 * null when its key was never stored.
 */
package com.braviria.techiapplib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the signed-in user from the default SharedPreferences, where sign-in stores it.
 */
public class SharedPrefManager {
    private final SharedPreferences preferences;

    public SharedPrefManager(Context context) {
        // Uses the context's default preferences file, so the user_id, user_mobile and user_name
        // keys must match what is written there.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getUserId() {
        return preferences.getString("user_id", null);
    }

    public String getUserMobile() {
        return preferences.getString("user_mobile", null);
    }

    public String getUserName() {
        return preferences.getString("user_name", null);
    }
}
