package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback

import com.melnevex.lib.chatnovel.databinding.ActivityAddCharacterBinding
import com.melnevex.tunwalai.android.fragment.AddCharacterFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely

/**
 * The characters of a chat story (extra "story_id"), shown by AddCharacterFragment. Going back
 * asks the fragment first, so unsaved changes are offered to be saved or discarded.
 */
class AddCharacterActivity : BaseActivity() {

    private lateinit var binding: ActivityAddCharacterBinding

    private val storyId: String by lazy { intent.getStringExtra(EXTRA_STORY_ID) ?: "" }

    override fun getScreenName(): String = "AddCharacterActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCharacterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Only on first creation: after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            initValue()
        }
    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? AddCharacterFragment
                if (fragment == null || fragment.canBackPress()) {
                    finish()
                }
            }
        })
    }

    override fun initValue() {
        supportFragmentManager.commitReplaceSafely(
            containerView = binding.layoutContrainer,
            fragment = AddCharacterFragment.newInstance(storyId),
            tag = FRAGMENT_TAG,
            owner = "AddCharacterActivity#initValue"
        )
    }

    companion object {
        const val EXTRA_STORY_ID = "story_id"
        private const val FRAGMENT_TAG = "AddCharacterFragment"
    }
}
