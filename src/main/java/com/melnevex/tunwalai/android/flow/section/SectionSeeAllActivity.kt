/*
 * Shows the full item list of one home section. launch packs the section id, explore page, type
 * name, title and analytics bundle into intent extras, and the activity reads them back through
 * lazy properties. initView sets the toolbar title, picks a list fragment by type name and places
 * it in the content container, passing the fragment the id, explore page and bundle.
 */
package com.melnevex.tunwalai.android.flow.section

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivitySectionSeeAllBinding
import com.melnevex.tunwalai.android.flow.section.ebook.SectionEbookListFragment
import com.melnevex.tunwalai.android.flow.section.story.SectionStoryListFragment
import com.melnevex.tunwalai.android.flow.section.tunlist.SectionTunlistListFragment
import com.melnevex.tunwalai.android.flow.section.video.SectionVideoListFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

class SectionSeeAllActivity : BaseActivity() {

    val binding by lazy {
        ActivitySectionSeeAllBinding.inflate(layoutInflater)
    }

    /**
     * Each intent-backed value is read once, on first access, and a missing extra falls back to an
     * empty string rather than null.
     */
    val id by lazy {
        intent?.getStringExtra("EXTRA_ID") ?: ""
    }

    val explorePage by lazy {
        intent?.getStringExtra("EXTRA_EXPLORE_PAGE") ?: ""
    }

    val typeName by lazy {
        intent?.getStringExtra("EXTRA_TYPE_NAME") ?: ""
    }

    private val sectionTitle by lazy {
        intent?.getStringExtra("EXTRA_TITLE") ?: ""
    }

    val amplitudeExtraBundle by lazy {
        // The safe cast yields null when the extra is absent or is not an AmplitudeBundle, and the
        // fragments receive that null as is.
        intent?.getSerializableExtra("EXTRA_AMPLITUDE_BUNDLE") as? AmplitudeBundle
    }

    override fun getScreenName(): String = "SectionSeeAllActivity"

    companion object {
        fun launch(context: Context, id: String, explorePage: String, typeName: String, title: String?, amplitudeBundle: AmplitudeBundle?) {
            val intent = Intent(context, SectionSeeAllActivity::class.java).apply {
                putExtra("EXTRA_ID", id)
                putExtra("EXTRA_EXPLORE_PAGE", explorePage)
                putExtra("EXTRA_TYPE_NAME", typeName)
                // A null title is stored as a null extra, so sectionTitle later falls back to an
                // empty toolbar title.
                putExtra("EXTRA_TITLE", title)
                putExtra("EXTRA_AMPLITUDE_BUNDLE", amplitudeBundle)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before initView so that the toolbar and container in the binding
        // are attached when the fragment is placed.
        setContentView(binding.root)
        initView()
        observe()
        initValue()
    }

    override fun initView() {
        binding.toolbar.title = sectionTitle
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Only exact lowercase matches select tunlist, video or ebook. Any other type name,
        // including an empty one, opens the story list, so "Video" gives stories.
        val fragment: BaseFragment = when (typeName) {
            "tunlist" -> SectionTunlistListFragment.newInstance(id, explorePage, amplitudeExtraBundle)
            "video" -> SectionVideoListFragment.newInstance(id, explorePage, amplitudeExtraBundle)
            "ebook" -> SectionEbookListFragment.newInstance(id, explorePage, amplitudeExtraBundle)
            else -> SectionStoryListFragment.newInstance(id, explorePage, amplitudeExtraBundle)
        }

        supportFragmentManager.commitReplaceSafely(
            binding.contentContainer,
            fragment,
            owner = "SectionSeeAllActivity#initView"
        )
    }

    override fun initValue() {
    }

    fun observe() {
    }
}
