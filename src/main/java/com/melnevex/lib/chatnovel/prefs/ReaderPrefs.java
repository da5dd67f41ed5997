/*
 * Loads a story's reader settings from a per-story SharedPreferences file, parsing the stored JSON
 * with Gson, or building defaults when nothing has been stored.
 */
package com.melnevex.lib.chatnovel.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.enum_class.Theme;

public class ReaderPrefs {

    public static ReaderConfigV2 getReaderConfig(Context context, String storyId) {
        // A missing key yields the empty default, which routes to the defaults branch below.
        String json = getPreferences(context, storyId, "reading_chapter").getString("reader_config", "");
        if (json.isEmpty()) {
            ReaderConfigV2 readerConfig = new ReaderConfigV2();
            readerConfig.setTheme(Theme.LIGHT);
            readerConfig.setAutoScrollDuration(1800L);
            return readerConfig;
        } else {
            return new GsonBuilder().create().fromJson(json, ReaderConfigV2.class);
        }
    }

    /**
     * Builds the file name from the story id and a name. For example, story "s1" with
     * "reading_chapter" gives "pref_s1_reading_chapter".
     */
    private static SharedPreferences getPreferences(Context context, String storyId, String Name) {
        return context.getSharedPreferences("pref_" + storyId + "_" + Name, Context.MODE_PRIVATE);
    }
}
