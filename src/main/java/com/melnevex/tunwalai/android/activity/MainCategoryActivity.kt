/*
 * Shows a novel ranking screen for one category, with toolbar actions to switch category and to
 * open filters. The activity reads the category id from its launch intent and asks the category
 * view model to resolve it whenever the category list arrives. It then places a tagged
 * NovelRankingFragment in the container and updates the toolbar title and the category icon. A
 * pick from the bottom sheet updates the toolbar and passes the choice on through the ranking view
 * model. Filter taps also go out through that view model, and its filterButtonVisible events
 * enable or disable the filter item.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ActivityNovelRankingBinding
import com.melnevex.tunwalai.android.flow.ranking.NovelRankingFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.CategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.RankingCategoryViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.mapAsInfo
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.EventObserver

class MainCategoryActivity : BaseActivity(), CategorySelectionBottomSheetDialog.Delegate {

    private lateinit var binding: ActivityNovelRankingBinding
    private val viewModel: RankingViewModel by viewModels()
    private val rankingCategoryViewModel: RankingCategoryViewModel by viewModels {
        RankingCategoryViewModel.Factory(applicationContext)
    }

    /**
     * A null intent and a missing extra both give 0.
     */
    private fun getCategoryId(): Int {
        return intent?.getIntExtra(EXTRA_CATEGORY_ID, 0) ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNovelRankingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        // The listener returns true for every item, so each menu click counts as handled,
        // including ids other than menuFilter.
        binding.toolbar.setOnMenuItemClickListener {
            when (it?.itemId) {
                R.id.menuFilter -> viewModel.emitOnFilterButtonClicked()
            }
            true
        }

        // When the category action view has no icon view, no click listener is set and the bottom
        // sheet cannot be opened from the toolbar.
        getMenuCategory()?.setOnClickListener {
            val fragment = CategorySelectionBottomSheetDialog()
            fragment.show(supportFragmentManager, "CategorySelection")
        }

        // The cast accepts null, so launching without a bundle leaves amplitudeBundle null.
        viewModel.amplitudeBundle = intent.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE) as AmplitudeBundle?

        // The lookup searches the list as it stands, so it runs again each time the list arrives
        // (the cached one, then the refreshed one) until the category is found.
        rankingCategoryViewModel.categories.observe(this) {
            // Once category holds a value, later list emissions skip the lookup, so a resolved
            // category is not looked up again.
            if (rankingCategoryViewModel.category.value == null) rankingCategoryViewModel.getRankingCategory(getCategoryId())
        }
        // A non-null emission adds the ranking fragment only when no tagged one exists yet, so a
        // restored or chosen fragment is kept, and the toolbar shows the chosen category.
        rankingCategoryViewModel.category.observe(this) { network ->
            if (network == null) return@observe
            if (supportFragmentManager.findFragmentByTag(TAG_NOVEL_RANKING) != null) {
                // A category already chosen through onCategoryChanged wins over the network one,
                // so a fresh emission does not revert the title to the intent's category.
                setupView(viewModel.onCategoryChanged.value ?: network.mapAsInfo)
            } else {
                initFragment(network)
            }
        }

        // Use name provided from intent first.
        intent?.getStringExtra(EXTRA_CATEGORY_NAME)?.let { categoryName ->
            binding.toolbar.title = categoryName
        }

        // Visibility is shown twice: the item's enabled state and its tinted or disabled icon. If
        // the menu has no filter item, the event is ignored.
        viewModel.filterButtonVisible.observe(this, EventObserver<Boolean> { isVisible ->
            val menuFilter = binding.toolbar.menu.findItem(R.id.menuFilter)
            menuFilter?.let {
                it.isEnabled = isVisible
                it.icon = if (isVisible) {
                    ContextCompat.getDrawable(this, R.drawable.ic_filter_menu_tint)
                } else {
                    ContextCompat.getDrawable(this, R.drawable.ic_filter_menu_disabled_tint)
                }
            }
        })
    }

    /**
     * Left empty; all setup happens in onCreate.
     */
    override fun initView() {

    }

    override fun initValue() {

    }

    /**
     * Callback from CategorySelectionBottomSheetDialog, which is shown by the category action's
     * click listener.
     */
    override fun onCategorySelected(item: CategoryInfo) {
        setupView(item)
        // The view model keeps the chosen category. Once the tagged fragment exists it is kept,
        // and the view model tells it about the new category rather than recreating it.
        viewModel.emitOnCategoryChanged(item)
        if (supportFragmentManager.findFragmentByTag(TAG_NOVEL_RANKING) == null) {
                // Before the category loads, a new tagged fragment for the chosen id replaces the
                // container instead.
                supportFragmentManager.commitReplaceSafely(
                    findViewById(R.id.container),
                    fragment = NovelRankingFragment.newInstance(
                    categoryId = item.id
                ),
                    tag = TAG_NOVEL_RANKING,
                    owner = "MainCategoryActivity#onCategorySelected",
                )
        }
    }

    override fun getScreenName(): String {
       // The screen-name template is formatted with the category name from the intent; a missing
       // name is replaced by empty text rather than "null".
       return GATrackingController.SCREEN_NAME.CATEGORY.getScreenName().format(intent?.getStringExtra(EXTRA_CATEGORY_NAME).orEmpty())
    }

    private fun initFragment(data: RankingCategoryNetwork) {
        // Null when there is no intent, 0 when the extra is absent; this value is passed to the
        // fragment as its default filter type.
        val defaultFilterType = intent?.getIntExtra(EXTRA_DEFAULT_TAB, 0)
        val fragment = NovelRankingFragment.newInstance(defaultFilterType, data.id)
            // The tag is what later findFragmentByTag checks rely on to tell whether a ranking
            // fragment is already present.
            supportFragmentManager.commitReplaceSafely(
                findViewById(R.id.container),
                fragment = fragment,
                tag = TAG_NOVEL_RANKING,
                owner = "MainCategoryActivity#initFragment",
            )
        // This replaces the intent's provisional title with the resolved category's name and icon.
        setupView(data.mapAsInfo)
    }

    private fun setupView(item: CategoryInfo) {
        binding.toolbar.title = item.name
        updateCategoryActionIcon(item.imageUrl)
    }

    /**
     * Glide loads into a CustomTarget rather than an ImageView because the icon lives inside the
     * menu's action view. The view is looked up once, before the request starts.
     */
    private fun updateCategoryActionIcon(iconUrl: String?) {
        val menuCategory = getMenuCategory()
        Glide.with(this)
            .load(iconUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    menuCategory?.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // On failure the icon falls back to the bundled category drawable.
                    menuCategory?.setImageDrawable(ContextCompat.getDrawable(this@MainCategoryActivity, R.drawable.ic_category_menu))
                }
            })
    }

    private fun getMenuCategory(): ImageView? {
        // The category menu item uses a custom action view, and the icon is the view with id icon
        // inside it.
        val menuCategory = binding.toolbar.menu.findItem(R.id.menuCategory)
        return menuCategory.actionView?.findViewById(R.id.icon)
    }

    companion object {

        private const val EXTRA_DEFAULT_TAB = "defaultTab"
        private const val EXTRA_CATEGORY_ID = "categoryId"
        private const val EXTRA_CATEGORY_NAME = "categoryName"
        private const val EXTRA_AMPLITUDE_BUNDLE = "extra_amplitude_bundle"
        /**
         * Both initFragment and onCategorySelected use this tag, and both category paths check for
         * it, so there is at most one ranking fragment under it.
         */
        private const val TAG_NOVEL_RANKING = "novel_ranking_tag"

        /**
         * The extra keys are private, so this is the way to build a matching intent. Omitted
         * arguments are put as null extras.
         */
        fun launch(
            context: Context,
            defaultTab: Int?,
            categoryId: Int? = null,
            categoryName: String? = null,
            amplitudeBundle: AmplitudeBundle? = null
        ) {
            val intent = Intent(context, MainCategoryActivity::class.java).apply {
                putExtra(EXTRA_DEFAULT_TAB, defaultTab)
                putExtra(EXTRA_CATEGORY_ID, categoryId)
                putExtra(EXTRA_CATEGORY_NAME, categoryName)
                putExtra(EXTRA_AMPLITUDE_BUNDLE, amplitudeBundle)
            }
            context.startActivity(intent)
        }
    }
}
