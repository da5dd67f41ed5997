/*
 * Holds app-wide constants (service keys, app code, user agent) and a process-wide singleton that
 * lazily resolves and caches the user profile, device id, device name and user agent. The profile
 * is read as JSON from shared preferences with the HTTP layer's Gson on first access and stays
 * cached until clearUserInfo is called. The identity helpers fall back to a prefixed device id or
 * to -1 when no authorised profile is present. Settings such as environment, HTTPS and Google Play
 * support are plain fields with no synchronisation.
 */
package com.melnevex.tunwalai.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melnevex.shared.models.AuthorizeModel;
import com.melnevex.shared.models.UserInfoModel;
import com.melnevex.shared.utils.DeviceUuidFactory;
import com.melnevex.tunwalai.android.api.engine.Environment;
import com.melnevex.tunwalai.android.api.engine.HttpManager;
import com.melnevex.tunwalai.android.manager.Contextor;

import kotlin.UninitializedPropertyAccessException;

public class AppConfig {
    // ================= Config Deploy =================== Start
    public static final boolean IS_DEBUG = false;

    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";

    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String YOUTUBE_HTTP_API_KEY = "YOUR_YOUTUBE_HTTP_API_KEY";
    //===== Account store api tenor.com ===== //
    public static final String ANDROID_TENOR_GIF_API_KEY = "YOUR_TENOR_GIF_API_KEY";

    public static final String AERSERV_APP_ID = "YOUR_AERSERV_APP_ID";
    public static final String AERSERV_PLACEMENT_INTERSITIAL_ID = "YOUR_AERSERV_PLACEMENT_INTERSITIAL_ID";
    public static final String AERSERV_PLACEMENT_REWARDED_ID = "YOUR_AERSERV_PLACEMENT_REWARDED_ID";
    public static final String AERSERV_PLACEMENT_READER_BANNER_ID = "YOUR_AERSERV_PLACEMENT_READER_BANNER_ID";
    public static final String AERSERV_PLACEMENT_RECOMMEND_BANNER_ID = "YOUR_AERSERV_PLACEMENT_RECOMMEND_BANNER_ID";
    public static final String AERSERV_PLACEMENT_CHAPTER_SELCTION_BANNER_ID = "YOUR_AERSERV_PLACEMENT_CHAPTER_SELCTION_BANNER_ID";
    public static final String AERSERV_PLACEMENT_HOME_BANNER_ID = "YOUR_AERSERV_PLACEMENT_HOME_BANNER_ID";

    public static final String APPODEAL_ID = "YOUR_APPODEAL_ID";

    public static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    public static final String REST_MELNEVEX = "YOUR_REST_MELNEVEX_KEY";
    public static final String APP_CODE = "TUNWALAI_202";
    public static final String LOG_NOVEL = "NovelReader";
    public static final String AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY";
    public static final String GOOGLE_CONSOLE_API_KEY = "YOUR_GOOGLE_CONSOLE_API_KEY";
    public static final String APPBUDDIZ_PUBLISH_ID = "YOUR_APPBUDDIZ_PUBLISH_ID";

    // ================= Config Deploy =================== End

    private static final String HEADER_AGENT = "TUNWALAI";
    /**
     * Built once at class load; if the http.agent property is absent, string concatenation appends
     * the text "null".
     */
    public static final String USER_AGENT = HEADER_AGENT + "/6.000.07/"
            + System.getProperty("http.agent");
    /**
     * Returned by getMelnevexNumericId whenever no usable numeric id exists.
     */
    public static final int UNKNOWN_MELNEVEX_NUMERIC_ID = -1; // negative numeric.


    public static final String APP_FREAKOUT_ID = "YOUR_APP_FREAKOUT_ID";
    public static final String APP_FREAKOUT_PLACE_ID = "YOUR_APP_FREAKOUT_PLACE_ID";


    private static final String PREFIX_DEVICE_ID = "deva/";
    private boolean isSupportGooglePlay = true;
    public static String GOOGLE_ADS_ID = "";
    public static boolean isDisableMature = false;
    private Environment environment = Environment.PRODUCTION;
    private boolean shouldForceShowVIPDialogReader = true;
    private boolean isHttps;

    private static final String VALUE_DEFAULT_USER_AGENT = "OkHttp Headers.java";

    /**
     * Created eagerly, so getInstance always returns this same object.
     */
    public static final AppConfig instance = new AppConfig();
    private UserInfoModel userInfoModel;
    private String machineId;

    private String deviceName;
    private String userAgent;

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * Example: with an authorised profile whose numeric id is "42" it returns "42"; with no
     * profile it returns "deva/" followed by the device id. The numeric id is returned as text
     * without validation.
     */
    public String getMelnevexNumbericIdOrDeviceId() {
        UserInfoModel userInfoModel = getUserInfoModel();

        if (userInfoModel == null || userInfoModel.getAuthorizeModel() == null) {
            //  return deva/ + deviceId if not authorize
            return PREFIX_DEVICE_ID + getDeviceID();
        } else {
            return userInfoModel.getAuthorizeModel().getMelnevexNumericId() + "";
        }

    }

    /**
     * Any failure gives -1, including a missing profile, a null or empty id, or a value such as
     * "12ab" that makes parseInt throw.
     */
    public int getMelnevexNumericId() {
        try {
            UserInfoModel userInfoModel = getUserInfoModel();
            if (userInfoModel == null) {
                return UNKNOWN_MELNEVEX_NUMERIC_ID;
            }
            AuthorizeModel authorizeModel = userInfoModel.getAuthorizeModel();
            if (authorizeModel == null) {
                return UNKNOWN_MELNEVEX_NUMERIC_ID;
            }
            String melnevexNumbericId = authorizeModel.getMelnevexNumericId();
            if (melnevexNumbericId.isEmpty()) {
                return UNKNOWN_MELNEVEX_NUMERIC_ID;
            }
            return Integer.parseInt(melnevexNumbericId);
        } catch (Exception e) {
            return UNKNOWN_MELNEVEX_NUMERIC_ID;
        }
    }

    /**
     * Reads only the cached field and does not load from preferences, so it is false until
     * getUserInfoModel has parsed a stored profile.
     */
    public boolean isAuthorize() {
        return userInfoModel != null;
    }

    @Nullable
    public UserInfoModel getUserInfoModel() {
        // Loads only while the cache is null. If nothing is stored or the JSON fails to parse, the
        // field stays null and the next call tries again.
        if (userInfoModel == null) {
            try {
                String userInfoStr = Util.getSharedPreferences(Contextor.getInstance().getContext(), "USER_INFO_KEY");
                Gson gson = HttpManager.INSTANCE.getDefaultGson();
                userInfoModel = gson.fromJson(userInfoStr, UserInfoModel.class);
            } catch (JsonSyntaxException | UninitializedPropertyAccessException ex) {
            }
        }

        return userInfoModel;
    }

    /**
     * Drops only the in-memory copy; the stored preference is untouched, so the next
     * getUserInfoModel call reloads the saved profile.
     */
    public void clearUserInfo() {
        userInfoModel = null;
    }

    public String getAppVersion() {
        Context context = Contextor.getInstance().getContext();
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned when the package manager cannot find this package's own info.
        return "6.000.07";
    }

    public String getMachineID() {
        // An empty string counts as missing, so a failed UUID lookup, which stores "", is retried
        // on the next call.
        if (machineId == null || TextUtils.isEmpty(machineId)) {
            DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(Contextor.getInstance().getContext());
            try {
                machineId = deviceUuidFactory.getDeviceUuid().toString();
            } catch (Exception e) {
                machineId = "";
            }
        }
        return machineId;
    }

    public String getDeviceID() {
        return getMachineID();
    }

    public String getDeviceIdWithPrefixAndroid() {
        return PREFIX_DEVICE_ID + getDeviceID();
    }

    @NonNull
    public String getDeviceName() {
        if (deviceName == null) {
            String manufacturer = android.os.Build.BRAND;
            final String model = android.os.Build.MODEL;
            StringBuilder builder = new StringBuilder();
            try {
                // Capitalises the brand's first letter; an empty brand makes charAt throw, which
                // is swallowed so that only the model is used. Example: brand "samsung", model
                // "X1" gives "SamsungX1", with no separator.
                builder.append(Character.toString(manufacturer.charAt(0)).toUpperCase()).append(manufacturer.substring(1));
            } catch (Exception e) {
            }
            builder.append(model);
            deviceName = builder.toString();
        }
        return deviceName;
    }


    public String getDeviceOSVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getUserAgent() {
        if (userAgent == null) {
            // Cached after the first call, so a version change during the process's life is not
            // reflected.
            userAgent = "Melnevex/" + getAppVersion() + "/" + VALUE_DEFAULT_USER_AGENT;
        }
        return userAgent;
    }

    public boolean isShouldForceShowVIPDialogReader() {
        return shouldForceShowVIPDialogReader;
    }

    public void setShouldForceShowVIPDialogReader(boolean shouldForceShowVIPDialogReader) {
        this.shouldForceShowVIPDialogReader = shouldForceShowVIPDialogReader;
    }

    @NonNull
    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public void setHttps(boolean isHttps) {
        this.isHttps = isHttps;
    }

    public boolean isHttps() {
        return isHttps;
    }

    public boolean isSupportGooglePlay() {
        return isSupportGooglePlay;
    }

    public void setSupportGooglePlay(boolean supportGooglePlay) {
        isSupportGooglePlay = supportGooglePlay;
    }
}
