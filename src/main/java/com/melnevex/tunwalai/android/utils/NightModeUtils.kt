/*
 * Persists a night-mode flag in a private SharedPreferences file and maps it to an
 * AppCompatDelegate mode constant. The flag is off until it is first set.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import com.melnevex.tunwalai.android.manager.Contextor

object NightModeUtils {

    private const val PREF_TUNWALAI_NIGHT_MODE = "pref_tunwalai_night_mode"

    private const val KEY_IS_NIGHTMODE = "is_night_mode"

    /**
     * Fetched afresh on each access from the context held by Contextor.
     */
    private val sharedPreference: SharedPreferences
        get() = Contextor.getInstance().context.getSharedPreferences(PREF_TUNWALAI_NIGHT_MODE, Context.MODE_PRIVATE)

    @JvmStatic
    fun isNightMode(): Boolean = sharedPreference.getBoolean(KEY_IS_NIGHTMODE, false)

    @JvmStatic
    fun setNightMode(value: Boolean) {
        // apply() writes to disk asynchronously, but the new value is visible to isNightMode at
        // once.
        sharedPreference.edit().putBoolean(KEY_IS_NIGHTMODE, value).apply()
    }

    @JvmStatic
    val mode: Int
        get() {
            // Only YES or NO is ever returned, never a follow-system mode.
            return if (isNightMode()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        }
}
