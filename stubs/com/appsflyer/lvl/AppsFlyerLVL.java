package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stands in for AppsFlyer's license-verification library (com.appsflyer:lvl), which no registry
 * here serves. The AppsFlyer SDK (com.appsflyer:af-android-sdk) refers to it, and a JVM host
 * (Robolectric) must load it when AppsFlyerLib starts. Only the members the SDK calls; like an app
 * without the library, no license is verified: the listener is told so.
 */
public final class AppsFlyerLVL {

    private AppsFlyerLVL() {
    }

    /** The outcome of a license check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception exception);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        if (listener != null) {
            listener.onLvlFailure(new IllegalStateException("License verification is not available"));
        }
    }
}
