/*
 * Process-wide static values (app identity, screen size, a shared bitmap, uri and position) plus
 * two readers of the preference file named after the package. The readers take a context and key
 * and return defaults for absent keys.
 */
package com.norbedor.preweddingcouplesuit;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

public class Glob {
    public static int appID = 1029;
    public static boolean dialog = true;
    public static String app_link = "https://play.google.com/store/apps/details?id=com.norbedor.preweddingcouplesuit";
    public static String acc_link = "";
    public static String GSM_link = "";
    public static String privacy_link = "";
    /**
     * Static and unset here, so they read 0 until some other code assigns them.
     */
    public static int intScreenWidth;
    public static int intScreenHeight;
    public static String app_name = "Pre Wedding Couple Suit";
    public static Uri testuri;
    public static String Edit_Folder_name = "pre wedding couple suit";

    public static Bitmap bitmap;
    public static String _url;
    public static int position;

    /**
     * Reads a boolean from the package-named private preference file, giving false when the key is
     * absent.
     */
    public static boolean getBoolPref(Context context, String key) {

        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        return prefs.getBoolean(key, false);
    }

    /**
     * Reads an int from the same preference file, giving 1, not 0, when the key is absent.
     */
    public static int getPref(Context context, String key) {

        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        return prefs.getInt(key, 1);
    }


}
