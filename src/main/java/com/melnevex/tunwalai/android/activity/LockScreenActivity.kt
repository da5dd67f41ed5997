/*
 * Hosts a PIN fragment chosen by the required mode extra: LOCK shows PinScreenFragment, and any
 * other mode shows PinSetupScreenFragment with a toolbar back button. The fragment is added only
 * on first creation, since the fragment manager restores it on recreation. Both delegate callbacks
 * finish the activity, and only a correct password sets RESULT_OK.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.pin.PinFragment
import com.melnevex.tunwalai.android.activity.pin.PinScreenFragment
import com.melnevex.tunwalai.android.activity.pin.PinSetupScreenFragment
import com.melnevex.tunwalai.android.databinding.ActivityLockScreenBinding
import com.melnevex.tunwalai.android.kotlin.commitAddSafely
import com.melnevex.tunwalai.android.tracking.GATrackingController

class LockScreenActivity : BaseActivity(), PinScreenFragment.Delegate,
    PinSetupScreenFragment.Delegate {
    /**
     * Passed as a serializable extra under EXTRA_KEY_MODE.
     */
    enum class Mode {
        LOCK, SETUP
    }

    /**
     * Inflated on first access, which happens in onCreate when the content view is set.
     */
    private val binding: ActivityLockScreenBinding by lazy {
        ActivityLockScreenBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.LOCK_SCREEN.screenName
    }

    override fun initValue() {

    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val fragment: PinFragment

        // A missing extra throws, so every caller must supply a mode. The fragment is built on
        // every creation but added only when there is no saved state.
        if (intent.hasExtra(EXTRA_KEY_MODE)) {
            val mode = intent.getSerializableExtra(EXTRA_KEY_MODE) as Mode
            if (mode == Mode.LOCK) {
                fragment = PinScreenFragment()
            } else {
                fragment = PinSetupScreenFragment()
                setupToolbar()
            }
        } else throw IllegalStateException("No EXTRA_KEY_MODE intent found.")

        // Skipped on recreation so a second copy is not stacked on top of the restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.commitAddSafely(
                findViewById(R.id.container),
                fragment,
                owner = "LockScreenActivity#onCreate"
            )
        }
    }

    /**
     * RESULT_OK is set only here; leaving through the back button or setup completion keeps the
     * default result.
     */
    override fun onPasswordCorrected() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onSetupCompleted() {
        finish()
    }

    private fun setupToolbar() {
        binding.toolbar.visibility = View.VISIBLE
        binding.imageViewBack.setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_KEY_MODE = "LockScreenActivity.EXTRA_KEY_MODE"
    }
}
