/*
 * Shows the Pinto list by placing a PintoListFragment in the contentMain container, passing it the
 * story id and the navigate mode read from the launching intent's extras. Tapping the toolbar's
 * navigation icon finishes the activity.
 */
package com.melnevex.tunwalai.android.activity.crossalepinto

import android.os.Bundle
import com.melnevex.shared.models.RecommendationModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPintoListBinding
import com.melnevex.tunwalai.android.fragment.crossalepinto.PintoListFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely

class PintoListActivity : BaseActivity() {
    companion object {
        const val NAVIGATE_PINTO = "navigate_pinto"
        const val STORY = 0
        const val EBOOK = 1
        const val STORY_ID = "story_id"
    }

    private lateinit var binding: ActivityPintoListBinding
    private var recList: List<RecommendationModel> = listOf()
    override fun getScreenName(): String {
        return ""
    }

    override fun initView() {}

    override fun initValue() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPintoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This finishes the activity directly, without asking the hosted fragment first.
        binding.toolbarRec.setNavigationOnClickListener { finish() }


        // A missing story id is passed to the fragment as "", and a missing NAVIGATE_PINTO extra
        // defaults to STORY (0).
        val storyId = intent.getStringExtra(STORY_ID)
        val navigate = intent.getIntExtra(NAVIGATE_PINTO, STORY)

        // Only on first creation: after recreation the fragment manager restores the earlier
        // fragment, so replacing again would discard that restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.commitReplaceSafely(
                binding.contentMain,
                PintoListFragment.newInstance(storyId ?: "", navigate),
                null,
                "PintoListActivity#onCreate",
            )
        }
    }
}
