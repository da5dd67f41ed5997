/*
 * Shows the video feed in an edge-to-edge window with transparent, dark-styled system bars,
 * padding the root view by the bar insets so content stays clear of them. onCreate turns on
 * edge-to-edge before super.onCreate, sets the content, sets the bar icon appearance, installs the
 * inset listener, and adds VideoMainFragment only on a fresh start.
 */
package com.melnevex.tunwalai.android.flow.mainvideo

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityVideoFeedBinding
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely

class VideoFeedActivity : BaseActivity() {

    val binding by lazy { ActivityVideoFeedBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Runs after setContentView; false asks for bar icons drawn for a dark background.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        applySystemBarInsets()

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commitReplaceSafely(
                binding.videoFeedFragmentContainer,
                VideoMainFragment.newInstance(),
                owner = "VideoFeedActivity#onCreate",
            )
        }
    }

    // Pads the root view by the system bar insets and consumes them.
    fun applySystemBarInsets() {
        // Returning CONSUMED stops the insets reaching child views, so nothing inside pads for the
        // bars a second time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        // Triggers a fresh inset pass so the listener runs even if insets were already dispatched
        // before it was set.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * No-op because all setup happens in onCreate.
     */
    override fun initView() = Unit

    override fun initValue() = Unit

    override fun getScreenName(): String = "VideoFeedActivity"

    companion object
}
