/*
 * Shows comic rankings for one category, with a toolbar that changes the category and switches a
 * filter on or off. onCreate asks comicViewModel for categories. On success it requests the
 * ranking category for the intent's KEY_ID, and categoryWithId then commits the ranking fragment
 * under EBOOK_RANKING_TAG or only refreshes the toolbar. Choices from
 * ComicSelectionBottomSheetDialog come back through onCategorySelected, which updates the toolbar
 * and publishes the choice on the activity-scoped RankingViewModel. Events from
 * filterButtonVisible enable or disable the filter item.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityNovelRankingBinding
import com.melnevex.tunwalai.android.flow.ranking.ComicRankingFragment
import com.melnevex.tunwalai.android.flow.ranking.EBookRankingFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.ComicSelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.mapAsInfo
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComicCategoryActivity : BaseActivity(), ComicSelectionBottomSheetDialog.Delegate {
    private lateinit var binding: ActivityNovelRankingBinding

    /**
     * RankingViewModel comes from the androidx viewModels delegate, scoped to this activity.
     * comicViewModel comes from Koin.
     */
    private val viewModel: RankingViewModel by viewModels()
    private val comicViewModel: ComicRankingCategoryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNovelRankingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout is shared with novel rankings, so its toolbar menu is cleared before the
        // comic menu is added, which keeps items from being duplicated.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(R.menu.toolbar_comic_category)

        comicViewModel.getCategory()
        with(binding) {
            toolbar.setOnMenuItemClickListener {
                // Only menu_filter is handled here. menu_category responds through its action
                // view's click listener, set in updateCategoryActionIcon. Every click is reported
                // as consumed.
                if (it.itemId == R.id.menu_filter) {
                    viewModel.emitOnFilterButtonClicked()
                }
                return@setOnMenuItemClickListener true
            }
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }

        // Only Result.Success starts the ranking-category request. The id falls back to 0 when no
        // int extra is found. Other states are ignored.
        comicViewModel.category.observe(this) { state ->
            when (state) {
                is Result.Success -> comicViewModel.getRankingCategory(intent?.getIntExtra(KEY_ID, 0) ?: 0)
                else -> {
                }
            }
        }

        // Null values are skipped. A non-null value adds the fragment only when no tagged one
        // exists yet; otherwise the toolbar shows the chosen category again.
        comicViewModel.categoryWithId.observe(this) {
            it?.let {
                if (supportFragmentManager.findFragmentByTag(EBOOK_RANKING_TAG) != null) {
                    // A category already held by the shared view model wins over the fetched one,
                    // so a user's earlier choice is kept.
                    setupView(viewModel.onCategoryChanged.value ?: it.mapAsInfo)
                } else {
                    initFragment(it)
                }
            }
        }

        // launch never sets KEY_TITLE, and setupView later replaces this title with the category
        // name.
        intent?.getStringExtra(KEY_TITLE)?.let {
            binding.toolbar.title = it
        }

        viewModel.filterButtonVisible.observe(
            this,
            EventObserver { visible ->
                binding.toolbar.menu.findItem(R.id.menu_filter)?.let {
                    // A disabled item cannot be clicked, and its icon is swapped to match its
                    // state.
                    it.isEnabled = visible
                    it.icon = ContextCompat.getDrawable(
                        this,
                        if (visible) R.drawable.ic_category_filter_enable else R.drawable.ic_category_filter_disable
                    )
                }
            }
        )
    }

    /**
     * Delegate callback from the category bottom sheet.
     */
    override fun onCategorySelected(item: CategoryInfo) {
        setupView(item)
        // The shared view model keeps the category. If the tagged ranking fragment is shown, it
        // gets the new category from there. Otherwise a tagged EBookRankingFragment is committed.
        this.viewModel.emitOnCategoryChanged(item)
        if (
            supportFragmentManager.findFragmentByTag(
                EBOOK_RANKING_TAG
            ) == null
        ) {
            // Because it reuses EBOOK_RANKING_TAG, this fragment also counts as present for the
            // categoryWithId observer and for later selections.
            supportFragmentManager.commitReplaceSafely(
                findViewById<View>(R.id.fragmentContainer),
                EBookRankingFragment.newInstance(categoryId = item.id),
                EBOOK_RANKING_TAG,
                owner = "ComicCategoryActivity#onCategorySelected"
            )
        }
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.EBOOK_CATEGORIES.getScreenName()
    }

    private fun initFragment(data: RankingCategoryNetwork) {
        // The value is 0 when the extra is missing. It is null only when the activity has no
        // intent.
        val defaultTab = intent?.getIntExtra(KEY_DEFAULT_TAB, 0)
        supportFragmentManager.commitReplaceSafely(
            findViewById<View>(R.id.fragmentContainer),
            ComicRankingFragment.newInstance(defaultTab, data.id),
            EBOOK_RANKING_TAG,
            "ComicCategoryActivity#initFragment"
        )
        // The toolbar is set from the fetched data right after the commit.
        this.setupView(data.mapAsInfo)
    }

    override fun initView() {
    }

    override fun initValue() {
    }

    private fun setupView(item: CategoryInfo) {
        binding.toolbar.title = item.name
        updateCategoryActionIcon(item.imageUrl)
    }

    /**
     * Called each time the category changes. It reattaches the click listener and reloads the
     * icon.
     */
    private fun updateCategoryActionIcon(iconUrl: String?) {
        val item = binding.toolbar.menu.findItem(R.id.menu_category)
        // Nothing happens if the current menu has no category item.
        if (item == null) return

        item.actionView?.setOnClickListener {
            // The sheet's choice comes back through onCategorySelected.
            ComicSelectionBottomSheetDialog.newInstance().show(this.supportFragmentManager, "ComicCategorySelection")
        }

        // Glide loads into a CustomTarget, because the image goes into a view inside the menu
        // item's action view rather than into a plain ImageView.
        Glide.with(this)
            .load(iconUrl)
            .into(object : CustomTarget<Drawable>() {
                // Nothing is cleared, so the last drawable stays in place.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    item.actionView?.findViewById<ImageView>(R.id.icon)?.setImageDrawable(resource)
                }

                // If loading fails, the bundled category selector icon is shown instead.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    item.actionView?.findViewById<ImageView>(R.id.icon)
                        ?.setImageDrawable(ContextCompat.getDrawable(this@ComicCategoryActivity, R.drawable.ic_toolbar_category_selector))
                }
            })
    }

    companion object {
        /**
         * Both ComicRankingFragment and EBookRankingFragment are committed under this tag, so at
         * most one of the two is added by these paths.
         */
        private const val EBOOK_RANKING_TAG = "ebook_ranking_tag"
        const val KEY_ID = "id"
        const val KEY_TITLE = "cat_name"
        const val KEY_DEFAULT_TAB = "default_tab"

        /**
         * Both extras are written even when null. The reader then falls back to 0 for the id.
         */
        fun launch(
            context: Context,
            defaultTab: Int? = null,
            categoryId: Int? = null
        ) {
            val intent = Intent(context, ComicCategoryActivity::class.java).apply {
                putExtra(KEY_ID, categoryId)
                putExtra(KEY_DEFAULT_TAB, defaultTab)
            }
            context.startActivity(intent)
        }
    }
}
