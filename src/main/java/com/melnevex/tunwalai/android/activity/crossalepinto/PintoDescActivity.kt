package com.melnevex.tunwalai.android.activity.crossalepinto

import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPintoDescBinding
import com.melnevex.tunwalai.android.fragment.AddCharacterFragment
import com.melnevex.tunwalai.android.fragment.crossalepinto.PintoDescFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.tracking.GATrackingController

class PintoDescActivity : BaseActivity() {
    companion object {
        /**
         * Values carried by the NAV_FROM extra; a missing extra reads as STORY.
         */
        const val STORY = 0
        const val EBOOK = 1
        const val RES_ID = "resId"
        const val NAV_FROM = "navfrom"
    }

    private lateinit var binding: ActivityPintoDescBinding
    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.PINTO_DESC.screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPintoDescBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun initView() {
        // A missing resId is passed on as an empty string, never null.
        val resId = intent.getStringExtra(RES_ID) ?: ""
        val navigateFrom = intent.getIntExtra(NAV_FROM, STORY)

        supportFragmentManager.commitReplaceSafely(
            binding.fragmentContainer,
            PintoDescFragment.newInstance(resId, navigateFrom),
            "PintoDescFragment",
            "PintoDescActivity#initView",
        )
    }

    override fun initValue() {
    }

    /**
     * When the container holds an AddCharacterFragment, back leaves only if its canBackPress()
     * returns true. With no fragment the press does nothing. The Pinto list leaves as its own back
     * button does (asking first when there are unsaved edits); any other fragment type uses the default.
     */
    override fun onBackPressed() {
        val f = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
        if (f == null || f is AddCharacterFragment) {
            // Only leave when the current fragment allows it
            val addCharacterFragment = f as AddCharacterFragment?
            if (addCharacterFragment != null && addCharacterFragment.canBackPress()) {
                super.onBackPressed()
            }
        } else if (f is PintoDescFragment) {
            f.binding.imageViewBack.performClick()
        } else {
            super.onBackPressed()
        }
    }
}
