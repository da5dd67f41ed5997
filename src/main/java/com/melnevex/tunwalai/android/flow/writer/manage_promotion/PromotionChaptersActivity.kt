/*
 * Lets a writer pick chapters of one story for a promotion and hands the picks back to the
 * launching screen. The story id, the preselected chapter ids and the promotion type are read
 * lazily from intent extras, and the first two parameterize the view model. Flows from the view
 * model drive the sort label, the chapter count, the list, the selection count with the OK
 * button's enabled state, and the select-all label. Taps on rows, sorting and select-all go back
 * to the view model. On OK, the checked chapters are returned unchecked, together with a flag
 * saying whether any of them is priced at the minimum coin; for a discount promotion that case
 * first needs confirmation.
 */
package com.melnevex.tunwalai.android.flow.writer.manage_promotion

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.ChaptersPromotionAdapter
import com.melnevex.tunwalai.android.bottomsheet.ConfirmAddChapterBottomSheet
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ActivityPromotionChaptersBinding
import com.melnevex.tunwalai.android.flow.writer.comic.ChapterOrdering
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.R.drawable as Drawables
import com.melnevex.tunwalai.android.R.string as Strings
import com.melnevex.tunwalai.android.viewmodel.ChapterPromotionViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PromotionChaptersActivity : BaseActivity() {

    /**
     * Extra keys for both the launch intent and the result intent; callers must use the same
     * strings.
     */
    companion object {
        private const val KEY_STORY_ID = "storyId"
        private const val KEY_SELECTED = "selected_chapter_list"
        private const val KEY_PROMOTION_TYPE = "promotion_type"
        private const val KEY_CHAPTER_LIST_OUTPUT = "chapter_list"
        private const val KEY_FORCE_FRFEE_PROMOTION = "FORCE_FREE_PROMOTION"
    }

    lateinit var binding: ActivityPromotionChaptersBinding
    /**
     * Set only by the sort button and cleared after the next list submit, so the jump to the top
     * happens once, after a reorder.
     */
    private var shouldScrollToTop = false

    /**
     * A missing extra yields an empty string rather than null.
     */
    private val storyId: String by lazy {
        intent?.getStringExtra(KEY_STORY_ID).orEmpty()
    }

    /**
     * A missing array yields an empty set, and this same set instance is handed to the view model.
     */
    val selectedChapterList: HashSet<Long> by lazy {
        intent?.getLongArrayExtra(KEY_SELECTED)?.toHashSet() ?: hashSetOf()
    }

    /**
     * Created on first access, which is in observe() during onCreate, so the intent extras are
     * read at that point.
     */
    val mViewModel: ChapterPromotionViewModel by viewModel {
        parametersOf(storyId, selectedChapterList)
    }

    /**
     * Uses the typed getter on API 33 and later and a cast before that; a missing or wrongly typed
     * extra falls back to FREE.
     */
    val promotionType: PromotionType by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(KEY_PROMOTION_TYPE, PromotionType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra(KEY_PROMOTION_TYPE) as? PromotionType
            }
        } ?: PromotionType.FREE
    }

    /**
     * The adapter only reports taps; checked state lives in the view model and comes back through
     * displayChapterListFlow.
     */
    val mAdapter: ChaptersPromotionAdapter by lazy {
        ChaptersPromotionAdapter(
            object : ChaptersPromotionAdapter.Listener {
                override fun onSelectItem(chapterId: Long) {
                    mViewModel.select(chapterId)
                }
            },
        )
    }

    override fun getScreenName(): String = "PromotionChaptersActivity"

    /**
     * initView runs before observe so the adapter is attached before the first list emission
     * arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPromotionChaptersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        observe()
    }

    fun observe() {
        // Each collector runs in its own coroutine until the activity is destroyed, not only while
        // it is visible.
        lifecycleScope.launch {
            mViewModel.chapterOrderingFlow.collect { ordering ->
                binding.layoutChapterHeader.buttonSorting.setText(
                    when (ordering) {
                        ChapterOrdering.Ascending -> Strings.tunwalai_text_sort_episode_asc
                        ChapterOrdering.Descending -> Strings.tunwalai_text_sort_episode_desc
                    },
                )
            }
        }
        lifecycleScope.launch {
            mViewModel.displayChapterListFlow.collect { chapterList ->
                binding.layoutChapterHeader.txtTotalChapter.text =
                    getString(
                        Strings.tunwalai_text_promotion_chapter_total,
                        NumberUtils.getNumberFormat(value = chapterList.size),
                    )
                // The commit callback runs after the diff is applied, so the scroll lands on the
                // first row of the new order.
                mAdapter.submitList(chapterList) {
                    if (shouldScrollToTop) {
                        binding.recyclerView.scrollToPosition(0)
                        shouldScrollToTop = false
                    }
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.selectedCountFlow.collect { selectedCount ->
                binding.toolbar.menu.findItem(Drawables.tunwalai_ic_action_ok).isEnabled = selectedCount > 0
                binding.txtCountSelection.text = getString(Strings.text_selected_episode, selectedCount)
            }
        }
        lifecycleScope.launch {
            // The label offers unselecting once every chapter is selected.
            mViewModel.isSelectedAllFlow.collect { isSelectedAll ->
                binding.txtSelectAll.setText(
                    if (isSelectedAll) {
                        Strings.text_unselected
                    } else {
                        Strings.text_select_all
                    },
                )
            }
        }
    }

    override fun initValue() {
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == Drawables.tunwalai_ic_action_ok) {
                // Reads the current snapshot rather than the displayed list, so the sort order
                // does not affect the check.
                val chapterList = mViewModel.chapterListFlow.value
                // A chapter priced at the minimum coin counts as a free chapter
                val isCheckedFreeChapter = chapterList
                    .asSequence()
                    .filter { !it.isDisabled && it.isChecked }
                    .any {
                        // For example, a checked chapter whose price equals
                        // getMinimumCoin(displayContent) sets the flag, while disabled rows never
                        // count, even when checked.
                        it.purchaseOption?.price == AppSetting
                            .instant
                            .getMinimumCoin(it.displayContent)
                    }
                // Only DISCOUNT prompts; any other type passes the flag straight to saveData.
                if (
                    promotionType == PromotionType.DISCOUNT &&
                    isCheckedFreeChapter
                ) {
                    val dialog: ConfirmAddChapterBottomSheet =
                        ConfirmAddChapterBottomSheet.newInstance(
                            title = getString(Strings.text_free),
                            description = getString(Strings.contest_free_promotion_confirm_message),
                            buttonCancelText = getString(Strings.cancel),
                            confirmListener = object : ConfirmAddChapterBottomSheet.OnCallbackListener {
                                override fun callback() {
                                    // Confirming always forces the free flag; with no cancel
                                    // listener, cancelling leaves the screen open with its
                                    // selection intact.
                                    saveData(forceFreePromotion = true)
                                }
                            },
                            cancelListener = null,
                        )
                    dialog.show(supportFragmentManager)
                } else {
                    saveData(forceFreePromotion = isCheckedFreeChapter)
                }
                return@setOnMenuItemClickListener true
            }
            // Any other menu item is also reported as handled, with no action.
            return@setOnMenuItemClickListener true
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PromotionChaptersActivity)
            adapter = mAdapter
            // No item animations run when rows change.
            itemAnimator = null
        }

        binding.layoutChapterHeader.buttonSorting.setOnClickListener {
            // Set before toggling so the flag is already in place when the reordered list arrives.
            shouldScrollToTop = true
            mViewModel.toggleOrdering()
        }

        binding.txtSelectAll.setOnClickListener {
            mViewModel.toggleSelected()
        }
    }

    fun saveData(forceFreePromotion: Boolean) {
        // Every checked chapter is returned, disabled or not, and its isChecked is reset in the
        // copy.
        val chapterList = mViewModel.chapterListFlow.value
            .filter { it.isChecked }
            .map { it.copy(isChecked = false) }

        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(
                    KEY_CHAPTER_LIST_OUTPUT,
                    ArrayList(chapterList),
                )
                putExtra(KEY_FORCE_FRFEE_PROMOTION, forceFreePromotion)
            },
        )
        // Called after setResult so the launching screen receives the chapter list and flag.
        finish()
    }
}
