/*
 * Shows a full-screen dialog where a writer chooses how a chapter is sold: free, or for a coin
 * price, optionally coin-only, with an early-access period in days. onCreate reads the arguments
 * into the selection fields. setupView then wires the radio group, coin-only switch and price
 * list, and asks SetupCoinViewModel for the chapter's options. The ChapterOptionInfo it receives
 * picks one of three layouts (pricing, first-free or disabled), and the pricing layout also sets
 * up the early-access stepper. Pressing OK hands the fields to the registered OnKeyCoinListener
 * and closes the dialog only on Result.Success.
 */
package com.melnevex.tunwalai.android.flow.coin

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.shared.models.writer.EarlyAccessOptionModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.adapter.SetKeyCoinAdapter
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ActivitySetKeyCoinBinding
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.handleUrlClicks
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.mapper.ErrorInfoMapper
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SetKeyCoinDialogFragment : BaseDialogFragment() {

    val binding by DialogFragmentViewBindingDelegate(ActivitySetKeyCoinBinding::bind)
    private var storyId: Long = 0L
    private var chapterId: Long = 0L
    /**
     * A value of 0 means no price, which is the free choice. initView checks the Free radio for 0
     * and the coin radio for any other value.
     */
    private var selectedCoin: Int = 0
    /**
     * When true, the early-access views are hidden and the OK button sends 0 as the period.
     */
    private var isSelectOnlyCoin: Boolean = false
    private var mListener: OnKeyCoinListener? = null
    internal lateinit var adapter: SetKeyCoinAdapter
    private var contentType: DisplayContent.ContentType = DisplayContent.ContentType.NOVEL
    /**
     * The setter calls invalidateOptionsMenu on the host activity, so the menu is rebuilt each
     * time the chapter options arrive and set this flag.
     */
    var canEnableCoin: Boolean = false
        set(value) {
            field = value
            activity?.invalidateOptionsMenu()
        }

    /**
     * Decides whether the coin-only switch is enabled. When it is false, the explanatory pricing
     * text is shown in its place.
     */
    private var canEnableCoinOnly: Boolean = false
    /**
     * Stays null until setupEarlyAccess receives non-null options. The early-access views show
     * only when this is non-null and coin-only is off.
     */
    private var mEarlyAccessList: EarlyAccessOptionModel? = null

    /**
     * The view model takes contentType as its parameter. It is created lazily on first use in
     * initService, which comes after onCreate has read the content type from the arguments.
     */
    val mViewModel: SetupCoinViewModel by viewModel {
        parametersOf(contentType)
    }

    /**
     * Early-access days. A value of 0 means not yet chosen, and setupEarlyAccess then replaces it
     * with the server default.
     */
    private var selectedEarlyAccessDate: Int = 0

    /**
     * The result decides whether the dialog closes. earlyAccessPeriod arrives as 0 whenever
     * isCoinOnly is true.
     */
    interface OnKeyCoinListener {
        suspend fun onSetKeyCoinFinished(
            isCoinOnly: Boolean,
            coinCost: Int,
            earlyAccessPeriod: Int,
        ): Result<Unit>
    }

    override val layoutResId: Int
        get() = R.layout.activity_set_key_coin

    override fun initialize() {}

    override val isFullScreenDialog: Boolean
        get() = true

    /**
     * initView must run first because initService's observers call into the lateinit adapter that
     * initView creates.
     */
    override fun setupView() {
        initView()
        initService()
    }

    override fun bindListener() {}

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // When a price row is picked, it is stored as the selected coin and pushed back to the
        // adapter so that row is highlighted.
        adapter = SetKeyCoinAdapter(object : SetKeyCoinAdapter.OnSelectItem {
            override fun onSelectPrice(coin: Int) {
                selectedCoin = coin
                adapter.setSelectCoin(selectedCoin)
            }
        })
        binding.recyclerViewPrice.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SetKeyCoinDialogFragment.adapter
        }
        adapter.notifyDataSetChanged()

        // The adapter gets the minimum key for the current content type from AppSetting.
        adapter.setMinKey(AppSetting.instant.getMinimumKey(requireContext(), contentType))

        // Set from the resource id so that link spans in the text are kept for handleUrlClicks
        binding.textViewPricingCoinOnly.setText(
            if (contentType == DisplayContent.ContentType.COMIC) R.string.pricing_coin_series_only else R.string.pricing_coin_story_only,
        )
        // Choosing Free resets the price to 0 and hides every pricing and early-access view. Any
        // other choice shows the pricing views and restores or defaults the price.
        binding.radioGroupPurchaseType.setOnCheckedChangeListener(object : ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(group: ConstraintRadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.radioContainerFree -> {
                        selectedCoin = 0
                        binding.groupCoinOnly.gone()
                        binding.groupPrice.gone()
                        binding.layoutButton.gone()
                        binding.tvTitleDate.gone()
                        binding.textViewEarlyAccessTitle.gone()
                        binding.line1.gone()
                    }

                    else -> {
                        binding.line1.visible()
                        binding.groupPrice.visible()
                        binding.groupCoinOnly.visible()

                        adapter.setSelectOnlyCoin(isSelectOnlyCoin)
                        adapter.notifyDataSetChanged()
                        when {
                            // With no price chosen yet, the first entry of the list becomes the
                            // default; for example, a list [5, 10] selects 5. An empty or null
                            // list leaves the price at 0.
                            selectedCoin == 0 -> {
                                if (adapter.getListItem()?.isNotEmpty() == true) {
                                    selectedCoin = adapter.getListItem().first()
                                    adapter.setSelectCoin(selectedCoin)
                                }
                            }

                            else -> {
                                adapter.setSelectCoin(selectedCoin)
                            }
                        }

                        // The same rule runs in four places: the early-access views show only when
                        // options exist and coin-only is off.
                        binding.layoutButton.setVisibility(
                            if (mEarlyAccessList != null && !isSelectOnlyCoin) View.VISIBLE else View.GONE,
                        )
                        binding.tvTitleDate.setVisibility(
                            if (mEarlyAccessList != null && !isSelectOnlyCoin) View.VISIBLE else View.GONE,
                        )
                        binding.textViewEarlyAccessTitle.setVisibility(
                            if (mEarlyAccessList != null && !isSelectOnlyCoin) View.VISIBLE else View.GONE,
                        )

                        // The switch is enabled only if the server allows coin-only. Otherwise the
                        // pricing note is shown instead.
                        binding.switchCoinOnly.isEnabled = canEnableCoinOnly
                        binding.textViewPricingCoinOnly.setVisibility(if (canEnableCoinOnly) View.GONE else View.VISIBLE)
                    }
                }
            }
        })
        // Toggling coin-only updates the adapter's mode and shows or hides the early-access views
        // by the same rule.
        binding.switchCoinOnly.setOnCheckedChangeListener { _, isChecked ->
            isSelectOnlyCoin = isChecked
            adapter.setSelectOnlyCoin(isSelectOnlyCoin)
            adapter.notifyDataSetChanged()
            binding.layoutButton.setVisibility(
                if (mEarlyAccessList != null && !isSelectOnlyCoin) View.VISIBLE else View.GONE,
            )
            binding.tvTitleDate.setVisibility(
                if (mEarlyAccessList != null && !isSelectOnlyCoin) View.VISIBLE else View.GONE,
            )
            binding.textViewEarlyAccessTitle.setVisibility(
                if (mEarlyAccessList != null && !isSelectOnlyCoin) View.VISIBLE else View.GONE,
            )
        }

        // Restores the starting choice from the arguments: a stored price of 0 starts on Free.
        when (selectedCoin) {
            0 -> binding.radioContainerFree.isChecked = true
            else -> binding.radioContainerPurchaseWithCoin.isChecked = true
        }
        // The switch listener is already attached, so when this changes the checked state it also
        // updates the adapter and the early-access views.
        binding.switchCoinOnly.isChecked = isSelectOnlyCoin
        binding.textViewPricingCoinOnly.handleUrlClicks {
            Util.launchChromeCustomTabIfSupported(requireContext(), it)
        }

        // The listener is a suspend function, so it runs in the view lifecycle scope. With no
        // listener set, nothing happens. An error opens a bottom sheet, using an empty message if
        // the throwable has none, and the dialog stays open. Loading is ignored.
        binding.buttonOk.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                mListener?.onSetKeyCoinFinished(
                    isSelectOnlyCoin,
                    selectedCoin,
                    if (isSelectOnlyCoin) 0 else selectedEarlyAccessDate,
                )?.let {
                    when (it) {
                        is Result.Success -> {
                            dismiss()
                        }
                        is Result.Error -> {
                            val fragment = ErrorBottomSheetDialogFragment.newInstance(
                                message = it.throwable.message ?: "",
                            )
                            fragment.show(
                                childFragmentManager,
                                ErrorBottomSheetDialogFragment::class.java.simpleName,
                            )
                        }
                        is Result.Loading -> Unit
                    }
                }
            }
        }
    }

    private fun initService() {
        // The progress bar stays visible until either chapterOptions or error emits.
        binding.progressBar.visibility = View.VISIBLE
        mViewModel.getChapterOption(storyId, chapterId)
        mViewModel.chapterOptions.observe(viewLifecycleOwner) { chapterOptionInfo: ChapterOptionInfo? ->
            binding.progressBar.visibility = View.GONE
            // A null option info counts as false, so the Free radio is then disabled and its
            // explanation shown.
            binding.radioContainerFree.isEnabled = chapterOptionInfo?.canFreeChapter == true
            binding.textViewFreeDescription.visibility = if (chapterOptionInfo?.canFreeChapter == true) View.GONE else View.VISIBLE
            canEnableCoin = chapterOptionInfo?.canEnableCoin == true
            canEnableCoinOnly = chapterOptionInfo?.canEnableCoinOnly == true

            // canEnableCoin takes priority over isChapterInFirstFree. A null info, or one allowing
            // neither, falls through to the disabled layout.
            when {
                chapterOptionInfo?.canEnableCoin == true -> showPricingOptions(chapterOptionInfo)
                chapterOptionInfo?.isChapterInFirstFree == true -> showFirstFreeChapterPricing(chapterOptionInfo)
                else -> showDisabledPricing(chapterOptionInfo)
            }

            // When free is not allowed but coins are, the coin option is checked, which runs the
            // radio listener to show the price list.
            if (chapterOptionInfo?.canFreeChapter != true && chapterOptionInfo?.canEnableCoin == true) {
                binding.radioGroupPurchaseType.check(R.id.radioContainerPurchaseWithCoin)
            }
        }
        mViewModel.error.observe(viewLifecycleOwner) { error ->
            binding.progressBar.visibility = View.GONE
            // The error is mapped to a user-facing message and shown as a short toast.
            val errorInfo = ErrorInfoMapper.map(error!!)
            Toast.makeText(requireContext(), errorInfo.errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the price list and enables the coin option. The coin-only group is revealed here only
     * when a price was already chosen; otherwise the radio listener reveals it.
     */
    fun showPricingOptions(data: ChapterOptionInfo) {
        binding.nestedScrollView.visible()
        binding.layoutDisableKeycoin.gone()
        binding.radioContainerPurchaseWithCoin.isEnabled = true
        binding.textViewPurchaseWithCoinDescription.gone()

        // EarlyAccess
        setupEarlyAccess(data.earlyAccessOption)

        if (selectedCoin != 0) {
            binding.groupCoinOnly.visibility = View.VISIBLE
            binding.switchCoinOnly.isEnabled = canEnableCoinOnly
            binding.textViewPricingCoinOnly.setVisibility(if (canEnableCoinOnly) View.GONE else View.VISIBLE)
            binding.layoutButton.setVisibility(
                if (mEarlyAccessList != null && !isSelectOnlyCoin) View.VISIBLE else View.GONE,
            )
            binding.tvTitleDate.setVisibility(
                if (mEarlyAccessList != null && !isSelectOnlyCoin) View.VISIBLE else View.GONE,
            )
            binding.textViewEarlyAccessTitle.setVisibility(
                if (mEarlyAccessList != null && !isSelectOnlyCoin) View.VISIBLE else View.GONE,
            )
        }

        // Loads the prices for this chapter and content type before the coin-only mode and
        // selection are applied.
        adapter.setItemInfo(data, contentType)

        // Coin-only mode applies if the chapter is already coin-only, or no price is chosen and
        // coin-only is allowed, or the user turned it on. For example, selectedCoin 0 with
        // canEnableCoinOnly true gives true.
        adapter.setSelectOnlyCoin(data.isOnlyCoin || (selectedCoin == 0 && data.canEnableCoinOnly) || isSelectOnlyCoin)
        adapter.notifyDataSetChanged()
        adapter.setSelectCoin(selectedCoin)
    }

    /**
     * Resets the price and coin-only flag, disables the coin option, explains why, and forces
     * Free.
     */
    fun showFirstFreeChapterPricing(data: ChapterOptionInfo) {
        binding.nestedScrollView.visible()
        binding.layoutDisableKeycoin.gone()
        selectedCoin = 0
        isSelectOnlyCoin = false

        binding.radioContainerPurchaseWithCoin.isEnabled = false
        binding.textViewPurchaseWithCoinDescription.apply {
            // Shows the first chapter that may be priced, floored at 1: a value of 3 gives 4, and
            // -5 gives 1.
            text = getString(
                R.string.purchase_coin_description_first_free,
                (data.freeBeforeFirstCoinChapter + 1).coerceAtLeast(1),
            )
            visible()
        }
        binding.radioGroupPurchaseType.check(R.id.radioContainerFree)
    }

    /**
     * Hides the pricing screen. The server's message is shown if it is non-empty; otherwise a
     * fallback string resource is used.
     */
    fun showDisabledPricing(data: ChapterOptionInfo?) {
        binding.layoutDisableKeycoin.visible()
        binding.nestedScrollView.gone()
        binding.txtUserMessage.text = data?.userMessage
            ?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.FREE_Chapter_error)

        // Registered writers get a button that opens the coin promotion page in a custom tab.
        // Other users are sent to RegisterSupportWriterActivity.
        val isRegisteredWriter = data?.isStoryOfRegisterWriter == true
        binding.buttonSetCoinCondition.text = when {
            isRegisteredWriter -> getString(R.string.coin_special)
            else -> getString(R.string.Register)
        }
        binding.buttonSetCoinCondition.setOnClickListener {
            if (isRegisteredWriter) {
                Util.launchChromeCustomTabIfSupported(
                    requireContext(),
                    getString(R.string.url_promotion_coin),
                )
            } else {
                startActivity(Intent(context, RegisterSupportWriterActivity::class.java))
            }
        }
    }

    /**
     * Uses exact equality with the bounds, so the buttons disable only when the value sits exactly
     * on min or max, and every caller keeps the value inside that range.
     */
    fun updateButtonState(minDays: Int, maxDays: Int) {
        // ปิด -/min ถ้าอยู่ที่ minDays
        val atMin = selectedEarlyAccessDate == minDays
        binding.buttonMin.isEnabled = !atMin
        binding.buttonDecrease.isEnabled = !atMin

        // ปิด max/+ ถ้าอยู่ที่ maxDays
        val atMax = selectedEarlyAccessDate == maxDays
        binding.buttonMax.isEnabled = !atMax
        binding.buttonIncrease.isEnabled = !atMax
    }

    /**
     * A null option hides the early-access views and returns. mEarlyAccessList keeps any earlier
     * value, and no button handlers are set.
     */
    fun setupEarlyAccess(data: EarlyAccessOptionModel?) {
        if (data == null) {
            binding.layoutButton.gone()
            binding.tvTitleDate.gone()
            binding.textViewEarlyAccessTitle.gone()
            return
        }
        mEarlyAccessList = data
        // If the server omits the bounds, the fallbacks are 2 and 99 days.
        val min = data.minDays ?: 2
        val max = data.maxDays ?: 99
        // A defaultDays of 0 stays 0, null becomes 30, and any other value is used as given.
        val default = if (data.defaultDays == 0) 0 else data.defaultDays ?: 30

        // The title shows the allowed range built from min and max.
        binding.tvTitleDate.text = "กำหนดได้ตั้งแต่ $min-$max วัน"

        // Replaces the value only when it is 0, so a period passed in the arguments is kept.
        if (selectedEarlyAccessDate == 0) {
            selectedEarlyAccessDate = default
        }
        binding.editTextCount.setText(selectedEarlyAccessDate.toString())
        // Min and Max jump straight to the bound. A tap that is already at the bound does nothing.
        binding.buttonMin.setOnClickListener {
            if (selectedEarlyAccessDate != min) {
                selectedEarlyAccessDate = min
                binding.editTextCount.setText(selectedEarlyAccessDate.toString())
                updateButtonState(min, max)
            }
        }

        binding.buttonMax.setOnClickListener {
            if (selectedEarlyAccessDate != max) {
                selectedEarlyAccessDate = max
                binding.editTextCount.setText(selectedEarlyAccessDate.toString())
                updateButtonState(min, max)
            }
        }

        // Decrease and Increase step by one day and never cross the bounds.
        binding.buttonDecrease.setOnClickListener {
            if (selectedEarlyAccessDate > min) {
                selectedEarlyAccessDate--
                binding.editTextCount.setText(selectedEarlyAccessDate.toString())
                updateButtonState(min, max)
            }
        }
        binding.buttonIncrease.setOnClickListener {
            if (selectedEarlyAccessDate < max) {
                selectedEarlyAccessDate++
                binding.editTextCount.setText(selectedEarlyAccessDate.toString())
                updateButtonState(min, max)
            }
        }

        // Clamps what the user types: blank, non-numeric or below-min text becomes min, and
        // above-max text becomes max. For example, with 2 to 99, typing 150 becomes 99. setText is
        // called only when the text differs, so the watcher's second pass sees the clamped text
        // and stops. The cursor then moves to the end.
        binding.editTextCount.doAfterTextChanged { editable ->
            val inputText = editable.toString()
            val day = inputText.toIntOrNull()

            when {
                day == null || day < min -> {
                    if (binding.editTextCount.text.toString() != min.toString()) {
                        binding.editTextCount.setText(min.toString())
                        binding.editTextCount.setSelection(binding.editTextCount.text?.length ?: 0)
                    }
                    selectedEarlyAccessDate = min
                    updateButtonState(min, max)
                }

                day > max -> {
                    if (binding.editTextCount.text.toString() != max.toString()) {
                        binding.editTextCount.setText(max.toString())
                        binding.editTextCount.setSelection(binding.editTextCount.text?.length ?: 0)
                    }
                    selectedEarlyAccessDate = max
                    updateButtonState(min, max)
                }

                else -> {
                    selectedEarlyAccessDate = day
                    updateButtonState(min, max)
                }
            }
        }
        // Sets the buttons' starting enabled state for the value shown.
        updateButtonState(min, max)
    }

    /**
     * Without a listener, the OK button does nothing.
     */
    fun setOnKeyCoinListener(listener: OnKeyCoinListener?) {
        mListener = listener
    }

    companion object {
        /**
         * The content type is passed as an enum name string and parsed back with valueOf in
         * onCreate.
         */
        fun newInstance(
            storyId: Long,
            chapterId: Long,
            selectedCoin: Int,
            selectedCoinOnly: Boolean,
            contentType: String,
            earlyAccessDate: Int,
        ): SetKeyCoinDialogFragment {
            val fragment = SetKeyCoinDialogFragment()
            val args = Bundle()
            args.putLong("key_story_id", storyId)
            args.putLong("key_chapterId", chapterId)
            args.putInt("key_selected_coin", selectedCoin)
            args.putBoolean("key_selected_coin_only", selectedCoinOnly)
            args.putString("key_content_type", contentType)
            args.putInt("key_early_accessDate", earlyAccessDate)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            storyId = getLong("key_story_id")
            chapterId = getLong("key_chapterId")
            selectedCoin = getInt("key_selected_coin")
            isSelectOnlyCoin = getBoolean("key_selected_coin_only")
            // The string must be a ContentType name, or valueOf throws IllegalArgumentException. A
            // missing key defaults to NOVEL.
            contentType = DisplayContent.ContentType.valueOf(
                getString("key_content_type", DisplayContent.ContentType.NOVEL.name),
            )
            selectedEarlyAccessDate = getInt("key_early_accessDate", 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Adds the hardware-accelerated flag to the dialog's window.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }
}
