/*
 * Static wrappers over SharedPreferences that store a last-update timestamp, a chat sound toggle
 * and a seen-story flag. Each call reopens its preferences file by name. Writes use apply, so they
 * are queued asynchronously rather than committed before the method returns.
 */
package com.melnevex.lib.chatnovel.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefUtils {

    public static void setLastUpdate(Context context, long lastUpdate) {
        SharedPreferences preference = context.getSharedPreferences("application_util", Context.MODE_PRIVATE);
        preference.edit().putLong("last_check_update", lastUpdate).apply();
    }

    public static long getLastUpdate(Context context) {
        SharedPreferences preference = context.getSharedPreferences("application_util", Context.MODE_PRIVATE);
        // Returns 0 when no timestamp has been saved yet.
        return preference.getLong("last_check_update", 0);
    }

    public static void setEnableChatBobSound(Context context, boolean isEnable) {
        // The sound flag lives in its own file, separate from application_util.
        SharedPreferences preference = context.getSharedPreferences("chat_disbaletab_pref", Context.MODE_PRIVATE);
        preference.edit().putBoolean("is_chat_bob_sound_enable", isEnable).apply();
    }

    public static boolean isEnableChatBobSound(Context context) {
        SharedPreferences preference = context.getSharedPreferences("chat_disbaletab_pref", Context.MODE_PRIVATE);
        // Sound counts as enabled until a false value is written.
        return preference.getBoolean("is_chat_bob_sound_enable", true);
    }

    public static void saveSeenStory(Context context, String storyId) {
        SharedPreferences preference = context.getSharedPreferences("application_util", Context.MODE_PRIVATE);
        preference.edit().putBoolean("99", true).apply();
    }

    public static boolean isSeenStory(Context context, String storyId) {
        SharedPreferences preference = context.getSharedPreferences("application_util", Context.MODE_PRIVATE);
        return !preference.getBoolean("99", false);
    }
}
