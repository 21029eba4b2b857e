/*
 * All app values live in one private preferences file, AppPrefs. Reads default to an empty string,
 * and writes use apply, so they return before the disk write finishes. putContact, putImage and
 * putUserValue are plain aliases of putText into the same store.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {

    public static final String TOKEN = "token";
    public static final String LOGGED_IN = "loggedIn";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putText(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putContact(Context context, String key, String value) {
        putText(context, key, value);
    }

    public static void putImage(Context context, String key, String value) {
        putText(context, key, value);
    }

    public static void putUserValue(Context context, String key, String value) {
        putText(context, key, value);
    }

    public static void saveToken(Context context, String token) {
        putText(context, TOKEN, token);
    }

    /**
     * Stored as a boolean, unlike every other value here.
     */
    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    /**
     * Removes only the token and login flag; the stored name, email and other keys survive this
     * call.
     */
    public static void clearSession(Context context) {
        prefs(context).edit().remove(TOKEN).remove(LOGGED_IN).apply();
    }
}
