/*
 * Shows a transaction history screen by hosting HistoryTransactionFragment, and can force a dark
 * theme. createIntent stores the dark-theme flag as an extra, and useDarkTheme reads it lazily.
 * onCreate applies night mode before calling super, switches the status bar icons, sets the
 * content and then calls initValue, which wires the back button and commits the fragment with the
 * same flag.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import com.melnevex.tunwalai.android.databinding.ActivityCoinUseHistoryBinding
import com.melnevex.tunwalai.android.fragment.HistoryTransactionFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.tracking.GATrackingController

class CoinUseHistoryActivity : BaseActivity() {
    /**
     * If the intent is null or has no extra, the value is false, so light mode is the default.
     */
    private val useDarkTheme by lazy { intent?.getBooleanExtra(EXTRA_USE_DARK_THEME, false) ?: false }

    private val binding: ActivityCoinUseHistoryBinding by lazy {
        ActivityCoinUseHistoryBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.PURCHASE_HISTORY.getScreenName()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode is set before super.onCreate and before the lazy binding inflates, so the
        // forced theme is already in place when views are built.
        if (useDarkTheme) {
            delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        super.onCreate(savedInstanceState)

        if (useDarkTheme) {
            // False asks for light status bar icons, which stay readable on the dark background.
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                false
        }
        setContentView(binding.root)
        // initValue is called here explicitly, after setContentView, because it needs the inflated
        // binding views.
        initValue()
    }

    override fun initView() {
        // Nothing to do
    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener { finish() }
        supportFragmentManager.commitReplaceSafely(
            binding.contentMain,
            HistoryTransactionFragment.newInstance(useDarkTheme),
            owner = "CoinUseHistoryActivity#initValue"
        )
    }

    companion object {
        private const val EXTRA_USE_DARK_THEME = "extra_use_dark_theme"
        fun createIntent(
            context: Context,
            useDarkTheme: Boolean = false
        ): Intent = Intent(context, CoinUseHistoryActivity::class.java).apply {
            putExtra(EXTRA_USE_DARK_THEME, useDarkTheme)
        }
    }
}
