/*
 * Stores and reads simple values in Android shared preferences. The static setters and getters use
 * the app's default preferences, fetched from the passed Context on each call. The singleton
 * instance keeps a Context and a Gson, and its clear() empties a separate named file, so it leaves
 * values from the static setters in place.
 */
package com.zenvetec.apna858.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class ShareprefManager {

    Gson gson;

    private static final String SHARE_PREF_USER_DATA = "my_shared_preff";
    private static final String IMP_DATA = "MY_IMPDATA";
    private static final String EXAM_DATA = "MY_EXAMDATA";
    private static ShareprefManager mInstance;
    private Context context;
    private SharedPreferences sharedPreferences;


    private ShareprefManager(Context context) {
        gson = new Gson();
        this.context = context;
    }

    /**
     * Synchronized so concurrent first calls create one instance; the Context from the first call
     * is kept and later ones are ignored.
     */
    public static synchronized ShareprefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ShareprefManager(context);
        }
        return mInstance;
    }


    public static void setInt(String key, int values, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, values);
        // apply() saves in the background and returns at once, reporting no failure.
        editor.apply();

    }

    public static void setString(String key, String value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();

    }

    public static String getString(String key, Context context) {
        // Returns null when the key is absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static int getInt(String key, Context context) {
        // Returns -1 when absent, so a stored -1 looks the same as a missing key.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, -1);
    }


    public static void setBool(String key, Boolean value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // A null value throws on unboxing to the primitive parameter.
        editor.putBoolean(key, value);
        editor.apply();

    }

    public static Boolean getBool(String key, Context context) {
        // Returns false when absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }


    public void clear() {
        // Targets the named file, not the default preferences.
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARE_PREF_USER_DATA, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }
}
