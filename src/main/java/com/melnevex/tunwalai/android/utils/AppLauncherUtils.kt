/*
 * Switches which launcher activity the app exposes by enabling one activity component and
 * disabling the others. The choice is stored as an enum ordinal in private shared preferences.
 * getCurrentLauncherClass reads that ordinal back, and setAppLauncher compares against it before
 * writing the new ordinal and changing component states. Contextor supplies the context for both,
 * so it must be ready before either call.
 */
package com.melnevex.tunwalai.android.utils

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
import com.melnevex.tunwalai.android.activity.launcher.VIPLauncherActivity
import com.melnevex.tunwalai.android.manager.Contextor

object AppLauncherUtils {
    private const val TAG = "AppLauncherUtils"
    private const val KEY_LAUNCHER = "key_launcher"

    enum class Type(val klass: Class<*>) {
        DEFAULT(DefaultLauncherActivity::class.java),
        VIP(VIPLauncherActivity::class.java),

        ;

        companion object {
            @JvmStatic
            fun getType(clazz: Class<*>): Type {
                // Matches on the class name, and an unknown class falls back to DEFAULT.
                return Type.values().find { it.klass.name == clazz.name } ?: DEFAULT
            }
        }
    }

    private fun getPreference(): SharedPreferences {
        return Contextor.getInstance().context.getSharedPreferences("app_launcher_pref", Context.MODE_PRIVATE)
    }

    fun getCurrentLauncherClass(): Class<*> {
        // With nothing stored, the ordinal is 0, which is DEFAULT. The stored value indexes
        // Type.values(), so reordering the enum changes which class an old value maps to.
        val launcherId = getPreference().getInt(KEY_LAUNCHER, 0)
        return Type.values()[launcherId].klass
    }

    @JvmOverloads
    fun setAppLauncher(launcherType: Type, allowDebugMode: Boolean = true) {
        // When allowDebugMode is false, the call does nothing, not even a preference write.
        if (!allowDebugMode) {
            Log.d(TAG, "skipped changing target launcher.")
            return
        }
        if (launcherType.klass == getCurrentLauncherClass()) {
            Log.d(TAG, "Launcher type is the same, skipped changing target launcher.")
            return
        }
        val ctx = Contextor.getInstance().context
        val packageManager = ctx.packageManager
        // Every other type is disabled below, so only the chosen launcher is left enabled.
        val removedLauncherTypes = Type.values().filter { it != launcherType }

        val cn = ComponentName(ctx, launcherType.klass)
        getPreference()
            .edit()
            .putInt(KEY_LAUNCHER, launcherType.ordinal)
            .apply()
        setComponentEnabledSetting(packageManager, cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
        Log.d(TAG, "switched launcher type to ${launcherType.name}")
        removedLauncherTypes.forEach {
            val componentName = ComponentName(ctx, it.klass)
            setComponentEnabledSetting(packageManager, componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
        }
    }

    /**
     * DONT_KILL_APP keeps the running process alive while the component state changes.
     */
    private fun setComponentEnabledSetting(packageManager: PackageManager, cn: ComponentName, newState: Int) {
        packageManager.setComponentEnabledSetting(
            cn,
            newState,
            PackageManager.DONT_KILL_APP
        )
    }
}
