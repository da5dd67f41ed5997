/*
 * Shows a three-column grid of suggested stories passed in through the fragment arguments. The
 * user can open a story, add it to favorites or an ebook wishlist, or jump to a full list.
 * newInstance packs the story type, category id and list into a Bundle, and lazy properties read
 * them back, so arguments must be set before any of them is first touched. setupView hands the
 * list to the view model. bindListener feeds the view model's list state into the adapter and
 * turns its see-all event into an activity launch. Favorite and wishlist taps run view-model flows
 * and show a snackbar when one emits Success.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.underline
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetPromotionSuggestionBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.recyclerview.GridSpaceItemDecoration
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.promotion_suggestion.list.PromotionSuggestionListActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PromotionSuggestionBottomSheet : BaseBottomSheetDialogFragment() {
    val binding by DialogFragmentViewBindingDelegate(BottomSheetPromotionSuggestionBinding::bind)

    /**
     * On Android 13 and above this uses the typed getSerializable; below that it uses the
     * deprecated untyped call with a safe cast. Missing arguments or a value of the wrong type
     * fall back to NOVEL.
     */
    private val storyType by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_STORY_TYPE, StoryType::class.java)
            }
            else {
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_STORY_TYPE) as? StoryType
            }
        } ?: StoryType.NOVEL
    }

    /**
     * Bundle.getInt yields 0 when the key is absent, so missing arguments and a missing key both
     * give 0.
     */
    private val categoryId: Int by lazy {
        arguments?.getInt(KEY_CATEGORY_ID) ?: 0
    }

    /**
     * Null when there are no arguments or no list under KEY_MODEL; getPromotionSuggestion then
     * dismisses the sheet instead of showing it.
     */
    val promotionSuggestionList: List<PromotionSuggestionModel>? by lazy {
        arguments?.let {
            BundleCompat.getParcelableArrayList(it, KEY_MODEL, PromotionSuggestionModel::class.java)
        }?.toList()
    }

    /**
     * The Koin view model is built with the resolved storyType, so it sees the same type as the
     * adapter and the header.
     */
    val promotionSuggestionViewModel: PromotionSuggestionViewModel by viewModel {
        parametersOf(storyType)
    }

    val adapter by lazy {
        PromotionSuggestionAdapter(storyType, object : PromotionSuggestionAdapter.OnPromotionSuggestionListener {
            // Routing follows the storyType reported by the clicked item, which shadows the
            // sheet's own storyType. The ebook screen takes no title, and types other than these
            // three are ignored.
            override fun onItemClick(storyType: StoryType, id: String, title: String) {
                when (storyType) {
                    StoryType.NOVEL -> ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                        context = requireContext(),
                        storyID = id,
                        title = title,
                        source = null,
                    )

                    StoryType.EBOOK -> ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                        context = requireContext(),
                        id = id,
                        source = null,
                    )

                    StoryType.COMIC -> ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                        context = requireContext(),
                        storyID = id,
                        title = title,
                        source = null,
                    )

                    else -> Unit
                }
            }

            override fun onAddStoryToFavoriteClick(storyId: String) {
                addStoryToFavorite(storyId)
            }

            override fun onAddEbookToWishlistClick(ebookId: String) {
                addEbookToWishList(ebookId)
            }
        })
    }

    override val contentLayoutId: Int get() = R.layout.bottom_sheet_promotion_suggestion

    override fun getTheme(): Int = R.style.Base_Theme_TunwalaiTheme_BottomSheetDialog_RoundCorner_WrapContent

    override fun setupView() {
        bindHeader()
        initRecyclerView()

        binding.buttonSeeAll.setOnClickListener {
            promotionSuggestionViewModel.navigateToSeeAll()
        }

        // The "later" label is drawn underlined so it reads as a text link beside the see-all
        // button.
        binding.textViewLater.text = buildSpannedString {
            underline {
                append(getString(R.string.text_button_later))
            }
        }
        binding.textViewLater.setOnClickListener {
            dismiss()
        }
        // Called last, after the adapter is attached, so the view model gets the list once the
        // grid is ready to show it.
        getPromotionSuggestion()
    }

    override fun bindListener() {
        // Collection runs in the view lifecycle scope and stops with the view. Loading and Error
        // are ignored, so the grid only changes when Data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            promotionSuggestionViewModel.promotionSuggestionListStateFlow.collect { state ->
                when (state) {
                    is UIState.Loading -> {
                    }

                    is UIState.Data -> {
                        adapter.submitList(state.data)
                    }

                    is UIState.Error -> {
                    }

                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            promotionSuggestionViewModel.onNavigateToSeeAll.collect {
                PromotionSuggestionListActivity.launch(
                    requireContext(),
                    storyType,
                    categoryId,
                )
                // Uses dismissAllowingStateLoss because the fragment's state may already be saved
                // once the activity starts, and a plain dismiss would then throw.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initialize() = Unit

    /**
     * Ebooks get their own header title; every other story type shares the general promotion
     * title.
     */
    fun bindHeader() {
        binding.textViewHeader.setText(
            when (storyType) {
                StoryType.EBOOK -> R.string.tunwalai_text_ebook_promotion_suggestion_title
                else -> R.string.tunwalai_text_promotion_suggestion_title
            },
        )
    }

    private fun initRecyclerView() {
        // Three columns with 4dp gaps; this column count also sets the see-all threshold in
        // getPromotionSuggestion.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpaceItemDecoration(4.dpi()))
    }

    fun getPromotionSuggestion() {
        promotionSuggestionList?.let { list ->
            binding.buttonSeeAll.visibility = if (list.size >= 3) View.VISIBLE else View.GONE
            promotionSuggestionViewModel.setPromotionSuggestion(list)
        } ?: dismiss()
    }

    fun addStoryToFavorite(storyId: String) {
        // With no stored user id the tap does nothing: no request is made and no message is shown.
        val userId = UserStorage.getMelnevexIdOrNull() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            promotionSuggestionViewModel.addStoryToFavorite(userId, storyId).collect { state ->
                if (state !is Result.Error) {
                    if (state is Result.Success) {
                        // The comic wording is inserted into the shared success template through
                        // its format argument.
                        val message = if (storyType == StoryType.COMIC) {
                            R.string.all_are_added_to_favorite_comic
                        }
                        else {
                            R.string.all_are_added_to_favorite
                        }.let { getString(it) }
                        showSuccessSnackBar(getString(R.string.tunwalai_message_success_add_to_favorite, message))
                    }
                }
            }
        }
    }

    fun addEbookToWishList(ebookId: String) {
        val userId = UserStorage.getMelnevexIdOrNull() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            promotionSuggestionViewModel.addEbookToWishlist(userId, ebookId).collect { state ->
                if (state !is Result.Error) {
                    if (state is Result.Success) {
                        showSuccessSnackBar(getString(R.string.tunwalai_message_success_add_to_ebook_wishlist))
                    }
                }
            }
        }
    }

    fun showSuccessSnackBar(message: String) {
        // Anchors the snackbar to the dialog window's decor view so it shows above the bottom
        // sheet rather than the activity behind it.
        SnackbarUtils.showSnackBarWithIcon(dialog?.window?.decorView, message)
    }

    companion object {
        private const val KEY_STORY_TYPE = "KEY_STORY_TYPE"
        private const val KEY_CATEGORY_ID = "KEY_CATEGORY_ID"
        private const val KEY_MODEL = "KEY_MODEL"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only
         * ArrayList.
         */
        fun newInstance(
            storyType: StoryType,
            categoryId: Int,
            list: List<PromotionSuggestionModel>,
        ): PromotionSuggestionBottomSheet {
            val extra = Bundle().apply {
                putSerializable(KEY_STORY_TYPE, storyType)
                putInt(KEY_CATEGORY_ID, categoryId)
                putParcelableArrayList(KEY_MODEL, ArrayList(list))
            }
            return PromotionSuggestionBottomSheet().apply {
                arguments = extra
            }
        }
    }
}
