package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat

import com.melnevex.tunwalai.android.utils.NightModeUtils

/**
 * Base of the screens drawn with Compose (setContent). The app's night-mode setting is applied to
 * the base context, so isSystemInDarkTheme() in the content follows the setting, and the
 * status-bar icons are dark in day mode and light in night mode.
 */
abstract class BaseComposeActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(setupTheme(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            !NightModeUtils.isNightMode()
    }

    private fun setupTheme(context: Context): Context {
        val uiMode = if (NightModeUtils.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            Configuration.UI_MODE_NIGHT_YES
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            Configuration.UI_MODE_NIGHT_NO
        }
        val configuration = Configuration(context.resources.configuration)
        configuration.uiMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or uiMode
        return context.createConfigurationContext(configuration)
    }
}
