/*
 * Runs the screen where a writer sets up a promotion campaign for one story: promotion type,
 * chapters, start date, duration, discount prices, then saving. ManagePromotionViewModel holds the
 * state as flows. observe() mirrors those flows into the views, while click listeners and dialog
 * delegate callbacks push the user's choices back into the view model. Chapters are picked in
 * PromotionChaptersActivity through promotionChapterLauncher, which returns the chapter list and a
 * force-free flag. Saving goes from the toolbar menu through a confirmation sheet to
 * saveCampaign(). savePromotionCampaignResult then drives a progress dialog, an error sheet, or
 * finishing with RESULT_OK.
 */
package com.melnevex.tunwalai.android.flow.writer.manage_promotion

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.models.writer.DiscountChapter
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.ImportChaptersAdapter
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.InformationCampaignBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityManagePromotionBinding
import com.melnevex.tunwalai.android.dialog.DiscountOnlyChapterDialogFragment
import com.melnevex.tunwalai.android.dialog.PromotionTypeDialogFragment
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.timeInMillis
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the three dialog delegates so PromotionTypeDialogFragment,
 * DiscountOnlyChapterDialogFragment and AllChapterOnePriceBottomSheet can report choices through
 * onSetPromotionType, onSetDiscountPrice and onAllChaptersDiscount.
 */
class ManagePromotionActivity : BaseActivity(), PromotionTypeDialogFragment.Delegate,
    DiscountOnlyChapterDialogFragment.Delegate, AllChapterOnePriceBottomSheet.Delegate {

    companion object {
        private const val STORY_ID = "story_id"
        private const val STORY_TYPE = "story_type"
        /**
         * Read from the result extras of the chapter picker, not from this screen's launch intent.
         */
        private const val FORCE_FREE_PROMOTION = "FORCE_FREE_PROMOTION"
    }

    private lateinit var binding: ActivityManagePromotionBinding
    /**
     * Written only by the chapter picker result. It is passed to PromotionTypeDialogFragment and
     * to saveCampaign.
     */
    private var forceFreePromotion: Boolean = false
    /**
     * On API 33 and up the typed getSerializableExtra is used; older versions cast the untyped
     * result. A missing or wrongly typed extra falls back to NOVEL.
     */
    private val storyType: StoryType by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(STORY_TYPE, StoryType::class.java)
            } else {
                it.getSerializableExtra(STORY_TYPE) as? StoryType
            }
        } ?: StoryType.NOVEL
    }
    /**
     * A missing extra yields an empty id, which is still forwarded to the chapter picker and to
     * saveCampaign.
     */
    private val storyId: String by lazy { intent?.getStringExtra(STORY_ID) ?: "" }
    private val managePromotionViewModel: ManagePromotionViewModel by viewModel()
    /**
     * Registered as a property initializer so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires. Results other than RESULT_OK are ignored
     * entirely.
     */
    private val promotionChapterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A missing data intent or extra becomes an empty list. That empty list still
                // replaces the current chapters, so the screen falls back to the add-chapter
                // state.
                val chapterList =
                    result.data?.let {
                        IntentCompat.getParcelableArrayListExtra(it, "chapter_list", DiscountChapter::class.java)
                    }?.toMutableList() ?: mutableListOf()
                // The flag is true only when the extra is present and true; it then forces the
                // type to FREE. Any other OK result clears the flag but leaves the current type as
                // it is.
                if (result.data?.extras?.getBoolean(FORCE_FREE_PROMOTION) == true) {
                    forceFreePromotion = true
                    managePromotionViewModel.setPromotionType(PromotionType.FREE)
                } else {
                    forceFreePromotion = false
                }
                managePromotionViewModel.setDiscountChapterList(chapterList)
            }
        }

    /**
     * Row selection forwards the position to the view model. The per-row discount action opens a
     * dialog carrying the row's position, price, current selected price and content type; the
     * dialog answers through onSetDiscountPrice.
     */
    private val mAdapter: ImportChaptersAdapter by lazy {
        ImportChaptersAdapter(object : ImportChaptersAdapter.Listener {
            override fun onSelectItem(position: Int) {
                managePromotionViewModel.select(position)
            }

            override fun onDiscountChapter(
                position: Int,
                price: Int,
                contentType: DisplayContent.ContentType,
                selectedPrice: Int,
            ) {
                DiscountOnlyChapterDialogFragment.newInstance(position, price, selectedPrice, contentType).show(
                    supportFragmentManager,
                    "DiscountOnlyChapterDialogFragment",
                )
            }
        })
    }
    private val transparentProgressDialog by lazy {
        TransparentProgressDialog(this)
    }

    override fun getScreenName(): String {
        return "ManagePromotionActivity"
    }

    /**
     * initView attaches the adapter and date picker first, observe starts the collectors, and
     * initValue wires the listeners that write back into the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManagePromotionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        observe()
        initValue()
    }

    /**
     * Each flow gets its own coroutine because collect suspends for as long as the flow runs. All
     * of them run in lifecycleScope from onCreate until the activity is destroyed.
     */
    private fun observe() {
        lifecycleScope.launch {
            // An empty list shows only the add button. A non-empty list shows the edit link and
            // the list, and the title is formatted with the count, e.g. 3 chapters →
            // book_coverPage_chapter_title with 3.
            managePromotionViewModel.discountChapterList.collect { list ->
                binding.buttonAddChapter.isVisible = list.isEmpty()
                binding.textViewEdit.isVisible = list.isNotEmpty()
                binding.lnImportChapters.isVisible = list.isNotEmpty()
                binding.textViewChapter.text =
                    getString(R.string.book_coverPage_chapter_title, list.size)
                mAdapter.submitList(list)
            }
        }
        // combine re-evaluates whenever either flow emits. The bulk discount button is visible
        // only for DISCOUNT with at least one chapter.
        lifecycleScope.launch {
            managePromotionViewModel.discountChapterList.combine(managePromotionViewModel.promotionType) { chapterList, promotionType ->
                promotionType == PromotionType.DISCOUNT && chapterList.isNotEmpty()
            }.collect {
                binding.buttonDiscount.isVisible = it
            }
        }
        lifecycleScope.launch {
            managePromotionViewModel.selectedCount.collect { selectedCount ->
                binding.txtCountSelection.text =
                    getString(R.string.writer_promotion_selection, NumberUtils.getNumberFormat(selectedCount))
                // Enabling is driven separately from visibility. With one chapter selected the
                // button can be visible but disabled; it needs at least 2.
                binding.buttonDiscount.isEnabled = selectedCount >= 2
            }
        }

        lifecycleScope.launch {
            managePromotionViewModel.isSelectedAll.collect {
                binding.txtSelectAll.text = if (it) {
                    getString(R.string.select_all)
                } else {
                    getString(R.string.label_select_all)
                }
            }
        }

        lifecycleScope.launch {
            managePromotionViewModel.promotionType.collect { promotionType ->
                binding.textViewPromotion.text = promotionType.text(context = this@ManagePromotionActivity)
                // The selector row exists only for DISCOUNT, and the adapter is handed the type on
                // every change.
                binding.clSelector.isVisible = promotionType == PromotionType.DISCOUNT
                mAdapter.setPromotionType(promotionType)
            }
        }

        lifecycleScope.launch {
            // A null date leaves whatever text the view already shows.
            managePromotionViewModel.startDateTime.collect { dateTime ->
                dateTime?.let { offsetDateTime ->
                    binding.textViewStartDate.text = DateTimeUtils.getDisplayedCalendar(offsetDateTime)
                }
            }
        }

        lifecycleScope.launch {
            managePromotionViewModel.endedDateTime.collect { dateTime ->
                dateTime?.let { offsetDateTime ->
                    binding.textViewEndDate.text = DateTimeUtils.getDisplayedCalendar(offsetDateTime)
                }
            }
        }

        lifecycleScope.launch {
            managePromotionViewModel.selectedDuration.collect { selectedDuration ->
                if (selectedDuration == 0) return@collect
                binding.textViewDuration.text =
                    getString(R.string.writer_promotion_date_days, NumberUtils.getNumberFormat(selectedDuration))
            }
        }

        lifecycleScope.launch {
            managePromotionViewModel.enabledSaveButton.collect {
                // findItem returns null when the menu has no such item, and the update is then
                // skipped.
                binding.toolbar.menu.findItem(R.id.save_publish)?.apply {
                    isEnabled = it
                }
            }
        }

        lifecycleScope.launch {
            managePromotionViewModel.savePromotionCampaignResult.collect {
                // Loading shows the progress dialog, and both other outcomes dismiss it. Success
                // also sets RESULT_OK and closes the screen; Error stays on the screen and shows
                // the HTTP error message.
                when (it) {
                    Result.Loading -> {
                        transparentProgressDialog.show()
                    }
                    is Result.Error -> {
                        transparentProgressDialog.dismiss()
                        showErrorDialog(
                            description = it.throwable.getHttpErrorMessage(),
                        )
                    }
                    is Result.Success -> {
                        transparentProgressDialog.dismiss()
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun initView() {
        // Deferred with post until the picker is attached and laid out, then hidden. Disabling
        // CHANGE_APPEARING and CHANGE_DISAPPEARING on lnDuration keeps siblings from animating
        // their moves when the picker is later toggled.
        binding.datePicker.post {
            binding.datePicker.gone()
            val layoutTransition = LayoutTransition()
            layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
            layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            binding.lnDuration.layoutTransition = layoutTransition
        }
        setupDatePicker()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ManagePromotionActivity)
            adapter = mAdapter
            // Without an item animator, list submissions such as checkbox or price changes redraw
            // rows without change animations.
            itemAnimator = null
        }
    }

    override fun initValue() {
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Returns true for every menu item, so all clicks are treated as consumed, not only
        // save_publish.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.save_publish) {
                // Saving always goes through this confirmation; only its callback calls
                // saveCampaign.
                ConfirmOptionBottomSheet.newInstance(
                    getString(R.string.writer_promotion_confirm_save_title),
                    getString(R.string.writer_promotion_confirm_save_description),
                    getString(R.string.label_save),
                    getString(R.string.cancel),
                    object : ConfirmOptionBottomSheet.OnCallbackListener {
                        override fun callback() {
                            saveCampaign()
                        }
                    },
                ).show(supportFragmentManager, "ConfirmOptionBottomSheet")
            }
            true
        }
        binding.clDuration.setOnClickListener {
            val title: String = getString(R.string.writer_promotion_select_peroid)
            val items: List<String> = resources.getStringArray(R.array.write_promotion_peroid).toList()
            // The stored duration is 1-based while the sheet index is 0-based. Duration 3 →
            // position 2; the unset value 0 would give -1 and is clamped to 0.
            val selectedPosition = (managePromotionViewModel.selectedDuration.value - 1).coerceAtLeast(0)
            val radioListBottomSheet = RadioListBottomSheet.newInstance(
                data = RadioListBottomSheet.RadioListBottomSheetData(
                    title = title,
                    itemList = items,
                ),
                selectedPosition = selectedPosition,
            )
            radioListBottomSheet.setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
                override fun onChange(position: Int) {
                    // Position 0 stores duration 1, position 4 stores 5, and the label is
                    // formatted with that number.
                    managePromotionViewModel.setSelectedDuration(position + 1)
                }
            })
            radioListBottomSheet.show(supportFragmentManager, "ManagePromotionPeriodSelection")
            // Runs right after show, so an unset duration becomes 1 to match the first row that
            // the sheet preselects.
            if (managePromotionViewModel.selectedDuration.value == 0) {
                managePromotionViewModel.setSelectedDuration(1)
            }
        }
        binding.clStartDate.setOnClickListener {
            // The start-date row toggles the inline picker. Opening it with no start date stores
            // tomorrow, matching the picker's minDate.
            binding.datePicker.isVisible = !binding.datePicker.isVisible
            if (binding.datePicker.isVisible) {
                if (managePromotionViewModel.startDateTime.value == null) {
                    val date = LocalDate.now().plusDays(1)
                    managePromotionViewModel.setSelectedDate(date)
                }
            }
        }
        binding.clPromotionForum.setOnClickListener {
            // Hands the dialog the current type and the force-free flag from the last chapter
            // pick; the dialog's choice returns through onSetPromotionType.
            val promotionTypeDialogFragment = PromotionTypeDialogFragment.withCurrentFilter(
                managePromotionViewModel.promotionType.value,
                forceFreePromotion,
            )

            promotionTypeDialogFragment.show(supportFragmentManager, "PromotionTypeDialogFragment")
        }
        binding.buttonAddChapter.setOnClickListener {
            Intent(this, PromotionChaptersActivity::class.java).apply {
                // The id is sent under the literal key "storyId", which differs from the STORY_ID
                // key this screen reads its own id from.
                putExtra("storyId", storyId)
                putExtra(STORY_TYPE, storyType)
                putExtra("promotion_type", managePromotionViewModel.promotionType.value)
            }.also {
                promotionChapterLauncher.launch(it)
            }
        }

        binding.textViewEdit.setOnClickListener {
            // Same picker as the add button, but it also sends the current chapter ids as a
            // LongArray under "selected_chapter_list".
            Intent(this, PromotionChaptersActivity::class.java).apply {
                putExtra("storyId", storyId)
                putExtra(STORY_TYPE, storyType)
                putExtra(
                    "selected_chapter_list",
                    managePromotionViewModel.discountChapterList.value.map { it.chapterId }.toLongArray(),
                )
                putExtra("promotion_type", managePromotionViewModel.promotionType.value)
            }.also {
                promotionChapterLauncher.launch(it)
            }
        }

        binding.buttonDiscount.setOnClickListener {
            checkContentType()
        }

        binding.imageViewInf.setOnClickListener {
            val bottomSheet =
                InformationCampaignBottomSheet.newInstance()
            bottomSheet.show(supportFragmentManager, "InformationCampaignBottomSheet")
        }

        binding.txtSelectAll.setOnClickListener {
            toggleSelectAll()
        }

        // Registered with this activity as the lifecycle owner and enabled from the start, so
        // back, including the toolbar arrow, always opens the sheet first. Only the confirm
        // callback finishes, and it does so without calling saveCampaign; no cancel action is
        // attached.
        onBackPressedDispatcher.addCallback(
            this,

            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    ConfirmOptionBottomSheet.newInstance(
                        title = getString(R.string.exit_without_saving_edit_title),
                        description = getString(R.string.exit_without_saving_edit_des),
                        buttonConfirmText = getString(R.string.label_save),
                        buttonCancelText = getString(R.string.cancel),
                        confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                            override fun callback() {
                                finish()
                            }
                        },
                        cancelListener = null,
                    ).show(supportFragmentManager)
                }
            },
        )
    }

    private fun toggleSelectAll() {
        managePromotionViewModel.toggleSelected()
    }

    private fun setupDatePicker() {
        binding.datePicker.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val date = LocalDate.of(year, month + 1, dayOfMonth)
            managePromotionViewModel.setSelectedDate(date)
        }
        // Tomorrow at the current time of day, converted by the timeInMillis extension, so earlier
        // days can't be picked.
        val tomorrowCalendar = LocalDateTime.now().plusDays(1)
        binding.datePicker.minDate = tomorrowCalendar.timeInMillis
    }

    override fun onSetPromotionType(type: PromotionType) {
        managePromotionViewModel.setPromotionType(type)
    }

    /**
     * The dialog reports (price, position), but the view model takes (position, price); keep the
     * order swapped here.
     */
    override fun onSetDiscountPrice(price: Int, position: Int) {
        managePromotionViewModel.setDiscountPrice(position, price)
    }

    /**
     * Runs inside lifecycleScope, so the coroutine is cancelled if the activity is destroyed
     * first.
     */
    override fun onAllChaptersDiscount(storyPrice: Int?, chatPrice: Int?) {
        lifecycleScope.launch {
            managePromotionViewModel.setAllChapterDiscount(storyPrice, chatPrice)
        }
    }

    private fun saveCampaign() {
        // Without a stored id an empty author id is passed on.
        val authorId = UserStorage.getMelnevexIdOrNull() ?: ""
        managePromotionViewModel.saveCampaign(
            melnevexId = authorId,
            storyId = storyId,
            forceFreePromotion = forceFreePromotion,
        )
    }

    /**
     * Only a description is required. A null title or listener is passed straight to the error
     * sheet.
     */
    private fun showErrorDialog(
        title: String? = null,
        description: String?,
        listener: ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener? = null,
    ) {
        ErrorBottomSheetDialogFragment.newInstance(
            title,
            description,
        ).apply {
            setOnButtonConfirmClickListener(listener)
        }.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    /**
     * Chapters without a purchase price fall back to 100 for CHAT and 300 for any other content
     * type. E.g. checked chat chapters priced 80 and none give min(80, 100) = 80, and with no
     * checked novel chapters minPriceNovel stays null.
     */
    private fun checkContentType() {
        lifecycleScope.launch {
            // Lowest price per content type among the checked, enabled chapters
            var minPriceNovel: Int? = null
            var minPriceChat: Int? = null
            managePromotionViewModel.discountChapterList.value.filter {
                it.isChecked && !it.isDisabled
            }.forEach { chapter ->
                if (chapter.displayContent == DisplayContent.ContentType.CHAT) {
                    val chatPrice = chapter.purchaseOption?.price ?: 100
                    // Copied into a local val because Kotlin can't smart-cast a local var that is
                    // captured and reassigned inside the lambda.
                    val currentMinChat = minPriceChat
                    minPriceChat = if (currentMinChat != null) {
                        minOf(chatPrice, currentMinChat)
                    } else {
                        chatPrice
                    }
                } else {
                    val novelPrice = chapter.purchaseOption?.price ?: 300
                    val currentMinNovel = minPriceNovel
                    minPriceNovel = if (currentMinNovel != null) {
                        minOf(novelPrice, currentMinNovel)
                    } else {
                        novelPrice
                    }
                }
            }
            // A type with no eligible chapters passes null. The computed minimums become the
            // sheet's maximum prices, and its answer returns through onAllChaptersDiscount.
            AllChapterOnePriceBottomSheet.newInstance(
                storyType = storyType,
                maxStoryPrice = minPriceNovel,
                maxChatPrice = minPriceChat,
            ).show(supportFragmentManager, "DiscountOnePriceBottomSheet")
        }
    }
}
