/*
 * Base screen that applies the stored night-mode choice to its context before creation, then runs
 * a fixed setup sequence in onCreate: layout check, fade transition, content view, screen
 * tracking, listeners, view setup and, on first creation only, initialize. Subclasses supply the
 * layout, the screen name and the three setup hooks. Up navigation and finish share the fade
 * animation.
 */
package com.melnevex.tunwalai.android.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.exception.NotSetLayoutResIdException
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.NightModeUtils

abstract class BaseActivity : AppCompatActivity() {
    @get:LayoutRes
    abstract val layoutResId: Int

    abstract fun setupView()
    abstract fun initialize()
    abstract fun bindListener()
    abstract val screenName: String

    override fun attachBaseContext(newBase: Context?) {
        newBase?.apply {
            // apply returns the non-null base, so the elvis branch runs only when newBase is null.
            super.attachBaseContext(setupTheme(newBase))
        } ?: super.attachBaseContext(newBase)
    }

    private fun setupTheme(context: Context): Context {
        val nightMode: Int
        if (NightModeUtils.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            nightMode = Configuration.UI_MODE_NIGHT_YES
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            nightMode = Configuration.UI_MODE_NIGHT_NO
        }
        val configuration = Configuration(context.resources.configuration)
        // Clears only the night bits and sets the chosen one: uiMode 0x11 (normal type, night no)
        // with night mode on becomes 0x21.
        configuration.uiMode = nightMode or (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        return context.createConfigurationContext(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layoutResId == 0) throw NotSetLayoutResIdException()
        setFadeInFadeOutTransition()
        setContentView(layoutResId)
        trackScreen()
        bindListener()
        setupView()
        // Skipped after recreation such as rotation, so one-time setup is not repeated.
        if (savedInstanceState == null) initialize()
    }

    fun trackScreen() {
        GATrackingController.instant.tagScreenAnalytic(this, screenName)
        FirebaseCrashlytics.getInstance().log("Screen : $screenName")
    }

    fun setFadeInFadeOutTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        // The fade is set only when another activity of the task lies below this one.
        if (!isTaskRoot) {
            setFadeInFadeOutTransition()
        }
        super.finish()
    }
}
