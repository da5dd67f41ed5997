/*
 * Shows a vertically scrolling, paged list of promotion suggestions for one story type and
 * category, both taken from the intent built by launch. The view model turns the category into a
 * flow of PagingData that observe collects into the adapter. The adapter is created lazily once
 * and shared by initView, which attaches it to the RecyclerView, and by observe. Taps on items
 * open the detail screen that matches the tapped item's story type.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion.list

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.ActivityPromotionSuggestionListBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PromotionSuggestionListActivity : BaseActivity() {

    companion object {
        private const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"
        private const val EXTRA_STORY_TYPE = "EXTRA_STORY_TYPE"

        /**
         * The story type is stored as a Serializable extra and the category as an int, under the
         * same keys the lazy properties below read back.
         */
        fun launch(context: Context, storyType: StoryType, categoryId: Int) {
            Intent(context, PromotionSuggestionListActivity::class.java).apply {
                putExtra(EXTRA_STORY_TYPE, storyType)
                putExtra(EXTRA_CATEGORY_ID, categoryId)
                context.startActivity(this)
            }
        }
    }

    /**
     * A missing intent or extra gives category 0.
     */
    private val categoryId: Int by lazy {
        intent?.getIntExtra(EXTRA_CATEGORY_ID, 0) ?: 0
    }

    /**
     * Falls back to NOVEL when the extra is absent or is not a StoryType, so the title and the
     * adapter always get a type.
     */
    private val storyType: StoryType by lazy {
        intent?.let {
            // The typed getSerializableExtra overload exists from API 33 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(EXTRA_STORY_TYPE, StoryType::class.java)
            } else {
                it.getSerializableExtra(EXTRA_STORY_TYPE) as? StoryType
            }
        } ?: StoryType.NOVEL
    }

    /**
     * Koin supplies the view model and receives storyType as a creation parameter.
     */
    private val promotionSuggestionListViewModel by viewModel<PromotionSuggestionListViewModel>() {
        parametersOf(storyType)
    }

    override fun getScreenName(): String = "PromotionSuggestionListActivity"

    /**
     * Lazy, so the intent is read only after the activity has one; the same instance receives the
     * data in observe.
     */
    private val adapter by lazy {
        PromotionSuggestionListAdapter(
            storyType = storyType,
            listener = object : PromotionSuggestionListAdapter.OnPromotionSuggestionListListener {
                override fun onItemClick(storyType: StoryType, id: String, title: String) {
                    // Routing follows the type the item reports, not the screen's type. Types
                    // other than NOVEL, EBOOK and COMIC ignore the tap, and the ebook screen takes
                    // no title.
                    when (storyType) {
                        StoryType.NOVEL -> ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                            context = this@PromotionSuggestionListActivity,
                            storyID = id,
                            title = title,
                            source = null
                        )
                        StoryType.EBOOK -> ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                            context = this@PromotionSuggestionListActivity,
                            id = id,
                            source = null
                        )
                        StoryType.COMIC -> ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                            context = this@PromotionSuggestionListActivity,
                            storyID = id,
                            title = title,
                            source = null
                        )
                        else -> Unit
                    }
                }
            })
    }

    private val binding by lazy { ActivityPromotionSuggestionListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's root must be the content view before initView reaches the toolbar and the
        // list through it.
        setContentView(binding.root)
        initView()
        initValue()
        observe()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(
                when (storyType) {
                    StoryType.NOVEL -> R.string.ts_promotion_suggestion_title_novel
                    StoryType.EBOOK -> R.string.ts_promotion_suggestion_title_ebook
                    else -> R.string.ts_promotion_suggestion_title_comic
                }
            )
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PromotionSuggestionListActivity, RecyclerView.VERTICAL, false)
            // The list is given the wrapper returned by withNetworkStateAdapter, while paged data
            // is still submitted to the inner adapter.
            adapter = this@PromotionSuggestionListActivity.adapter.withNetworkStateAdapter()
        }
    }

    override fun initValue() {

    }

    private fun observe() {
        lifecycleScope.launch {
            // Each call builds a new Pager. The collection runs in lifecycleScope until the
            // activity is destroyed and passes every PagingData emission to the adapter.
            promotionSuggestionListViewModel.getPromotionSuggestionList(categoryId).collect {
                adapter.submitData(it)
            }
        }
    }

}
