/*
 * Shows an e-book category ranking screen: onCreate asks the category view model for categories,
 * and once that succeeds it requests the ranking category whose id came in the launch intent. The
 * loaded category either creates the ranking fragment in the content frame or, if a fragment with
 * the ranking tag already exists, only refreshes the toolbar title and category icon. A category
 * picked in the bottom sheet updates the toolbar and is emitted through RankingViewModel. The
 * filter menu item forwards clicks to that view model, and its enabled state and icon follow the
 * view model's filterButtonVisible events.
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
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityNovelRankingBinding
import com.melnevex.tunwalai.android.flow.ranking.EBookRankingFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.EbookCategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.mapAsInfo
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class EBookCategoryActivity : BaseActivity(), EbookCategorySelectionBottomSheetDialog.Delegate {

    private lateinit var binding: ActivityNovelRankingBinding

    /**
     * Activity-scoped via the AndroidX delegate; its last onCategoryChanged value takes precedence
     * over a freshly loaded category when the fragment already exists.
     */
    private val viewModel: RankingViewModel by viewModels()
    private val rankingCategoryViewModel: EbookRankingCategoryViewModel by viewModel<EbookRankingCategoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNovelRankingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(R.menu.toolbar_ebook_category)
        // First step of a two-step load; the category observer below requests the ranking category
        // only after this yields a Success.
        rankingCategoryViewModel.getCategory()
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_filter) {
                viewModel.emitOnFilterButtonClicked()
            }
            true
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        rankingCategoryViewModel.category.observe(this) { result ->
            when (result) {
                is Result.Success -> {
                    // Without an id extra, or with a null one from launch, the request uses 0.
                    rankingCategoryViewModel.getRankingCategory(
                        intent?.getIntExtra(
                            KEY_ID, 0
                        ) ?: 0
                    )
                }
                else -> {}
            }
        }
        rankingCategoryViewModel.categoryWithId.observe(this) { info ->
            if (info == null) return@observe
            // An existing tagged fragment, such as one restored by the fragment manager after
            // recreation, is kept, and only the toolbar is refreshed, preferring the category last
            // picked in the bottom sheet; otherwise the fragment is created here.
            if (supportFragmentManager.findFragmentByTag(EBOOK_RANKING_TAG) != null) {
                setupView(viewModel.onCategoryChanged.value ?: info.mapAsInfo)
            } else {
                initFragment(info)
            }
        }
        // Only an initial title; setupView overwrites it with the category name once a category
        // arrives.
        intent?.getStringExtra(KEY_TITLE)?.let {
            binding.toolbar.title = it
        }
        // The item lookup is null-safe, so nothing happens if the inflated menu has no filter
        // item.
        viewModel.filterButtonVisible.observe(this, EventObserver { enabled ->
            binding.toolbar.menu.findItem(R.id.action_filter)?.let {
                it.isEnabled = enabled
                it.icon = ContextCompat.getDrawable(
                    this,
                    if (enabled) R.drawable.ic_filter_light
                    else R.drawable.ic_filter_dark
                )
            }
        })
    }

    /**
     * The toolbar is updated and the choice emitted before the fragment check, so an existing
     * ranking fragment is not replaced and only the emitted category carries the change.
     */
    override fun onCategorySelected(item: CategoryInfo) {
        setupView(item)
        viewModel.emitOnCategoryChanged(
            item
        )
        if (supportFragmentManager.findFragmentByTag(EBOOK_RANKING_TAG) != null) {
            return
        }
        // No tab position is passed on this path, unlike initFragment.
        val fragment = EBookRankingFragment.newInstance(
            categoryId = item.id
        )
        supportFragmentManager.commitReplaceSafely(
            findViewById<View>(R.id.fl_content),
            fragment,
            tag = EBOOK_RANKING_TAG,
            owner = "EBookCategoryActivity#onCategorySelected"
        )
    }

    override fun initValue() {}

    override fun initView() {}

    override fun getScreenName() = GATrackingController.SCREEN_NAME.EBOOK_CATEGORIES.getScreenName()

    private fun initFragment(data: RankingCategoryNetwork) {
        // getIntExtra gives 0 when the extra is absent; the value is null only if there is no
        // intent.
        val defaultTabPosition = intent?.getIntExtra(KEY_DEFAULT_TAB, 0)
        val fragment = EBookRankingFragment.newInstance(
            defaultTabPosition,
            categoryId = data.id
        )
        supportFragmentManager.commitReplaceSafely(
            findViewById<View>(R.id.fl_content),
            fragment,
            tag = EBOOK_RANKING_TAG,
            owner = "EBookCategoryActivity#initFragment"
        )
        // Set after the commit so the title and icon match the category handed to the fragment.
        setupView(
            data.mapAsInfo
        )
    }

    private fun setupView(item: CategoryInfo) {
        binding.toolbar.title = item.name
        updateCategoryActionIcon(item.imageUrl)
    }

    private fun updateCategoryActionIcon(iconUrl: String?) {
        // Returns early when the current menu has no category item.
        val item = binding.toolbar.menu.findItem(R.id.action_category) ?: return
        // The listener is reattached on every update, replacing the previous one; this activity
        // implements the sheet's Delegate, whose onCategorySelected handles a pick.
        item.actionView?.setOnClickListener {
            val fragment: BaseBottomSheetDialogFragment = EbookCategorySelectionBottomSheetDialog()
            fragment.show(supportFragmentManager, "CategorySelection")
        }
        // A CustomTarget is used because the image goes into an ImageView inside the menu item's
        // action view, which is looked up again in each callback.
        Glide.with(this)
            .load(iconUrl)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    item.actionView?.findViewById<ImageView>(R.id.icon)
                        ?.setImageDrawable(resource)
                }

                // Left empty, so the icon keeps whatever drawable it last showed.
                override fun onLoadCleared(placeholder: Drawable?) {}

                // On a failed load the icon falls back to a bundled drawable.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    item.actionView?.findViewById<ImageView>(R.id.icon)
                        ?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@EBookCategoryActivity,
                                R.drawable.ic_male_night
                            )
                        )
                }
            })
    }

    companion object {
        /**
         * Shared by both commit paths and every existence check, so all of them must use this same
         * value.
         */
        private const val EBOOK_RANKING_TAG = "ebook_ranking_tag"
        const val KEY_ID = "id"
        const val KEY_TITLE = "cat_name"
        const val KEY_DEFAULT_TAB = "default_tab"
        /**
         * Both extras are optional; a null categoryId or defaultTab is read back as 0 in onCreate
         * and initFragment.
         */
        fun launch(
            context: Context,
            defaultTab: Int? = null,
            categoryId: Int? = null
        ) {
            val intent = Intent(context, EBookCategoryActivity::class.java)
            intent.putExtra(KEY_ID, categoryId)
            intent.putExtra(KEY_DEFAULT_TAB, defaultTab)
            context.startActivity(intent)
        }
    }
}
