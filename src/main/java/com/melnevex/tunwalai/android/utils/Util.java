package com.melnevex.tunwalai.android.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.melnevex.shared.models.ErrorInfo;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.tunwalai.android.api.engine.HttpManager;
import com.melnevex.tunwalai.android.manager.Contextor;

import java.text.DecimalFormat;

/**
 * The app's helpers: formatting (those of the shared Util are inherited), preferences, the
 * stored user, the keyboard, and opening browsers, stores and other apps.
 */
public class Util extends com.melnevex.shared.utils.Util {

    /** The preferences file that holds the values saved through this class. */
    public static final String PREFERENCES_NAME = "TUNWALAI_PREFERENCES";

    public static final String USER_INFO_KEY = "USER_INFO_KEY";

    private static final String LOCK_SCREEN_KEY = "LOCK_SCREEN_KEY";

    private static final String PLAY_STORE_APP_URI = "market://details?id=";
    private static final String PLAY_STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    // ---- preferences ----

    /**
     * The string stored under key, or null (also without a context).
     */
    public static String getSharedPreferences(Context context, String key) {
        if (context == null) {
            return null;
        }
        return preferences(context).getString(key, null);
    }

    /**
     * Stores value under key; true when it was written.
     */
    public static boolean saveSharedPreferences(Context context, String value, String key) {
        if (context == null) {
            return false;
        }
        return preferences(context).edit().putString(key, value).commit();
    }

    public static boolean saveSharedPreferences(Context context, long value, String key) {
        if (context == null) {
            return false;
        }
        return preferences(context).edit().putLong(key, value).commit();
    }

    // ---- the signed-in user ----

    /**
     * Stores the user as JSON and makes it the current user of AppConfig.
     */
    public static void saveUserInfo(Context context, UserInfoModel userInfoModel) {
        String json = HttpManager.INSTANCE.getDefaultGson().toJson(userInfoModel);
        saveSharedPreferences(context, json, USER_INFO_KEY);
        // The cached copy is dropped, so the next read takes the stored one.
        AppConfig.getInstance().clearUserInfo();
    }

    public static void deleteUserInfo(Context context) {
        if (context != null) {
            preferences(context).edit().remove(USER_INFO_KEY).commit();
        }
        AppConfig.getInstance().clearUserInfo();
    }

    /**
     * Signs the user out on this device: the stored user goes.
     */
    public static void clearUserData(Context context) {
        deleteUserInfo(context);
    }

    /**
     * Clears the user's data and starts the app again at activityClass, as a new task.
     */
    public static void clearUserDataAndRestartApp(Context context, Class<?> activityClass) {
        clearUserData(context);
        restart(context, activityClass);
    }

    /**
     * For a session the server no longer accepts: the user's data is cleared and the app starts
     * again at activityClass, signed out.
     */
    public static void prMemberclearUserDataAndForceLogout(Context context, Class<?> activityClass) {
        clearUserData(context);
        restart(context, activityClass);
    }

    /**
     * Starts the app again from its launcher activity, as a new task; the user's data is kept.
     */
    public static void restartApp(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void restart(Context context, Class<?> activityClass) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // ---- lock screen ----

    public static void saveLockScreen(Context context, String password) {
        saveSharedPreferences(context, password, LOCK_SCREEN_KEY);
    }

    /**
     * The PIN of the lock screen; empty when none is set.
     */
    public static String loadLockScreen(Context context) {
        String password = getSharedPreferences(context, LOCK_SCREEN_KEY);
        return password == null ? "" : password;
    }

    // ---- messages and keyboard ----

    /**
     * Shows the message as a toast over the application context.
     */
    public static void showErrorMessage(String message) {
        Context context = Contextor.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showErrorMessage(ErrorInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        showErrorMessage(errorInfo.getErrorMessage());
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void clearAllNotification(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    // ---- formatting ----

    /**
     * Comment text with the characters that HTML gives meaning to escaped.
     */
    public static String htmlInjection(String message) {
        if (message == null) {
            return "";
        }
        return message.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;");
    }

    /**
     * Amounts of the wallet: below 10,000 with thousands separators, above in the short form of
     * getCoolFormat (e.g. 12.5K).
     */
    public static String getPictogramFormat(Number number) {
        if (number == null) {
            return "0";
        }
        if (Math.abs(number.doubleValue()) < 10000) {
            return new DecimalFormat("#,###").format(number.longValue());
        }
        return getCoolFormat(number);
    }

    public static float convertPixelsToDp(float px, Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * The id of the built-in category with this local name; 0 (all categories) when none has it.
     */
    public static int getCategoryID(Context context, String categoryName) {
        CategoryUtil categoryUtil = CategoryUtil.getInstance();
        categoryUtil.init(context);
        for (int id = 0; id <= 22; id++) {
            String name = categoryUtil.getStringLocalName(id);
            if (name != null && name.equals(categoryName)) {
                return id;
            }
        }
        return 0;
    }

    // ---- device ----

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscrap(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- browsers, stores and other apps ----

    /**
     * The url with its "dl" (deep link) query parameter removed.
     */
    public static Uri getCrossAuthenUriWithoutDlParameter(String url) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if ("dl".equals(name)) {
                continue;
            }
            for (String value : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value);
            }
        }
        return builder.build();
    }

    /**
     * Opens the url in a Chrome Custom Tab, or in the browser where Custom Tabs can't be shown.
     */
    public static void launchChromeCustomTabIfSupported(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            if (!(context instanceof Activity)) {
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            openBrowser(context, url);
        }
    }

    /**
     * Opens path on host, e.g. ("/DashBoard/Tips", "https://www.writer-hub.example").
     */
    public static void launchChromeCustomTabIfSupported(Context context, String path, String host) {
        String base = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        String suffix = path.startsWith("/") ? path : "/" + path;
        launchChromeCustomTabIfSupported(context, base + suffix);
    }

    public static void openBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        startView(context, Uri.parse(url));
    }

    /**
     * Opens the store page of the app with this package name, in the store app where there is one.
     */
    public static void openAppInStore(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        if (!startView(context, Uri.parse(PLAY_STORE_APP_URI + packageName))) {
            startView(context, Uri.parse(PLAY_STORE_WEB_URL + packageName));
        }
    }

    public static void openAppOnPlayStore(Context context) {
        if (context == null) {
            return;
        }
        openAppInStore(context, context.getPackageName());
    }

    /**
     * Starts the app with this package name, or opens its store page when it is not installed.
     */
    public static void switchToApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        } else {
            openAppInStore(context, packageName);
        }
    }

    public static void openFacebookProfile(Context context, String facebookId) {
        openProfile(context, "https://www.facebook.com/", facebookId);
    }

    public static void openTwitterProfile(Context context, String twitterId) {
        openProfile(context, "https://twitter.com/", twitterId);
    }

    public static void openInstagramProfile(Context context, String instagramId) {
        openProfile(context, "https://www.instagram.com/", instagramId);
    }

    public static void openLineToAddFriend(Context context, String lineId) {
        openProfile(context, "https://line.me/R/ti/p/", lineId);
    }

    /**
     * A full url is opened as it is; a bare id is appended to the site's address.
     */
    private static void openProfile(Context context, String site, String idOrUrl) {
        if (context == null || TextUtils.isEmpty(idOrUrl)) {
            return;
        }
        String id = idOrUrl.trim();
        String url = id.startsWith("http://") || id.startsWith("https://") ? id : site + Uri.encode(id);
        startView(context, Uri.parse(url));
    }

    private static boolean startView(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
