package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved values, all in one SharedPreferences file. */
public final class PrefsHelper {

    public static final String TOKEN = "token";
    public static final String LOGGED_IN = "loggedIn";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putText(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void putContact(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void putImage(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void putUserValue(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void saveToken(Context context, String token) {
        put(context, TOKEN, token);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    /** Forgets the token and the logged-in flag. */
    public static void clearSession(Context context) {
        prefs(context).edit().remove(TOKEN).remove(LOGGED_IN).apply();
    }
}
