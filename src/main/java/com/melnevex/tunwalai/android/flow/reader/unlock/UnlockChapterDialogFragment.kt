/*
 * Shows a bottom sheet that offers to unlock one locked chapter with coins or keys, or the
 * remaining chapters as a package, and passes the reader's bottom bar buttons to its host.
 * onCreate reads the arguments built by getBundle. onViewCreated then wires the listeners, asks
 * for the paywall and the chapter price, and observes the reader, balance, unlocker and paywall
 * view models. Checking a radio option copies that option's PurchaseData into purchaseData, and
 * the unlock button hands it to the unlocker view model. Purchase results come back through a
 * flow: a success notifies the host and dismisses, and an error leads to a top-up sheet, the
 * activities screen or an error sheet. Each host callback is looked up on the activity first, then
 * the target fragment, then the parent fragment.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.exception.InsufficientCoinException
import com.melnevex.shared.models.exception.InsufficientKeyException
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.PurchasePriceInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.event.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.databinding.DialogUnlockChapterBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.flow.reader.ChapterUnlockerViewModel
import com.melnevex.tunwalai.android.flow.reader.paywall.PaywallViewModel
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.PurchasePackageInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.time
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.NumberFormatUtils
import com.melnevex.shared.models.R as SharedR

/**
 * Several members are internal rather than private, so other code in the module can read the
 * chosen purchase data, the package info, the unlocker view model and the loading dialog, and can
 * call onPurchaseError.
 */
class UnlockChapterDialogFragment : UnlockerBottomSheetDialogFragment() {

    /**
     * Implemented by the host. onPurchaseSuccess is called once a purchase result succeeds, with
     * the price and type of the purchase the unlocker view model made. cancel is called when the
     * dialog is cancelled, and also after the user confirms the error sheet shown for a failed
     * price load.
     */
    interface OnPurchaseListener {
        fun onPurchaseSuccess(price: Int, type: SupportType)
        fun cancel()
    }

    /**
     * Event codes sent by the bottom bar are 0 for comment, 1 for donate, 2 for adjust, 3 for
     * previous and 4 for next.
     */
    interface OnBottomBarListener {
        fun onEventItem(event: Int)
    }

    /**
     * The payload the unlock button passes to checkBeforePerformPurchase. It is taken from the
     * coin, key or package purchase data, depending on which radio option is checked.
     */
    data class PurchaseData(
        val supportType: SupportType,
        val price: Int,
        val code: String?
    )

    companion object {
        /**
         * The keys here must match the ones read in onCreate. storyId, chapterId and chapterInfo
         * are required there, and a missing one throws from error(). isTipButtonVisible falls back
         * to false.
         */
        fun getBundle(
            storyId: String,
            chapterId: String,
            infoModel: PurchaseChapterInfo,
            isTipButtonVisible: Boolean
        ): Bundle {
            return Bundle().apply {
                putString("storyId", storyId)
                putString("chapterId", chapterId)
                putParcelable("chapterInfo", infoModel)
                putBoolean("isTipButtonVisible", isTipButtonVisible)
            }
        }
    }

    /**
     * The framework calls this for a user cancel, such as back or a tap outside the sheet, but not
     * for the dismiss() calls made after a success or a navigation tap. So cancel() reaches the
     * host only when the user cancels. If no host implements the listener, nothing is notified.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val listener = activity as? OnPurchaseListener
            ?: targetFragment as? OnPurchaseListener
            ?: parentFragment as? OnPurchaseListener
        listener?.cancel()
    }

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogUnlockChapterBinding

    /**
     * Scoped to the parent fragment when there is one, so this dialog shares the parent's instance
     * and its paywall data. It falls back to this fragment when the dialog is shown directly by an
     * activity.
     */
    private val paywallViewModel by viewModels<PaywallViewModel>(ownerProducer = { parentFragment ?: this })
    /**
     * Created through Koin with the single parameter true passed to its definition.
     */
    private val balanceViewModel by viewModel<BalanceViewModel> { parametersOf(true) }
    /**
     * Shared with the hosting activity. It supplies the story detail, the current chapter, the
     * comment count and the orientation mode.
     */
    private val readerViewModel by activityViewModels<NovelReaderViewModel>()
    /**
     * Owned by this fragment and built by its Factory. It holds the chapter price, the coin and
     * key purchase data, and the purchaseResult flow.
     */
    internal val unlockerViewModel by viewModels<ChapterUnlockerViewModel> { ChapterUnlockerViewModel.Factory() }

    /**
     * Lazy, so the runnable is created on first use. onDestroyView touches it, which creates it
     * then if no countdown ever ran.
     */
    private val earlyAccessCountDownRunnable by lazy { CountdownRunnable() }
    /**
     * The notNull delegate throws IllegalStateException if this is read before onCreate assigns
     * it.
     */
    var purchaseChapterInfo: PurchaseChapterInfo by Delegates.notNull()
    private var storyId: String by Delegates.notNull()
    private var chapterId: String by Delegates.notNull()
    /**
     * Stays null until a radio option is checked. Whatever it holds is passed unchanged to
     * checkBeforePerformPurchase.
     */
    internal var purchaseData: PurchaseData? = null
    /**
     * Set only when the paywall reports more than one chapter.
     */
    internal var purchasePackageInfo: PurchasePackageInfo? = null
    private var isTipButtonVisible = false

    internal val translucentLoadingDialog by translucentLoadingDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // apply returns the bundle, so the trailing elvis fires only when arguments itself is
        // null. Each missing required key throws its own error() inside the block.
        arguments?.apply {
            storyId = getString("storyId") ?: error("storyId required.")
            chapterId = getString("chapterId") ?: error("chapterId required.")
            purchaseChapterInfo =
                getParcelable("chapterInfo")
                    ?: error("purchaseChapterInfo required.")
            isTipButtonVisible = getBoolean("isTipButtonVisible", false)
        } ?: error("information required.")
    }

    /**
     * The cast needs the base class to build a BottomSheetDialog; any other Dialog type throws
     * ClassCastException. Dragging is turned off, and the peek height is set to the full screen
     * height so the sheet opens at its whole content height. The true argument animates that
     * change.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val bottomSheetBehavior = (this as BottomSheetDialog).behavior
            bottomSheetBehavior.isDraggable = false
            bottomSheetBehavior.setPeekHeight(requireActivity().resources.displayMetrics.heightPixels, true)
        }
    }

    /**
     * The theme is applied to the dialog built in onCreateDialog.
     */
    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the dialog attaches the root view itself.
        binding = DialogUnlockChapterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUiWithOrientation()
        setupCommentView()
        // The donate entry appears only when the caller asked for the tip button.
        binding.layoutChapterBottomBar.clDonate.isVisible = isTipButtonVisible
        // Emits event 2 without dismissing, so the sheet stays open while the host handles the
        // adjust action.
        binding.layoutChapterBottomBar.clAdjust.setOnClickListener {
            val listener = activity as? OnBottomBarListener
                ?: targetFragment as? OnBottomBarListener
                ?: parentFragment as? OnBottomBarListener
            listener?.onEventItem(2)
        }
        binding.layoutChapterBottomBar.clDonate.setOnClickListener {
            val listener = activity as? OnBottomBarListener
                ?: targetFragment as? OnBottomBarListener
                ?: parentFragment as? OnBottomBarListener
            listener?.onEventItem(1)
        }

        binding.layoutChapterBottomBar.clComment.setOnClickListener {
            val listener = activity as? OnBottomBarListener
                ?: targetFragment as? OnBottomBarListener
                ?: parentFragment as? OnBottomBarListener
            listener?.onEventItem(0)
        }
        // Dismisses first and then notifies with event 3. checkDisableControl later turns
        // clickability off on the first chapter. That works only because it runs after
        // setOnClickListener, which itself makes the view clickable.
        binding.layoutChapterBottomBar.clPrevious.setOnClickListener {
            dismiss()

            val listener = activity as? OnBottomBarListener
                ?: targetFragment as? OnBottomBarListener
                ?: parentFragment as? OnBottomBarListener
            listener?.onEventItem(3)
        }
        // Same as previous but with event 4. checkDisableControl turns clickability off on the
        // last chapter.
        binding.layoutChapterBottomBar.clNext.setOnClickListener {
            dismiss()

            val listener = activity as? OnBottomBarListener
                ?: targetFragment as? OnBottomBarListener
                ?: parentFragment as? OnBottomBarListener
            listener?.onEventItem(4)

        }

        // Each check copies the view model's purchase data as it is at that moment. If the view
        // model's value changes later, purchaseData keeps the old copy until an option is checked
        // again. Any check, even of an id not listed below, enables the unlock button.
        binding.layoutRootUnlockChapter.setOnCheckedChangeListener(object :
            ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(radioGroup: ConstraintRadioGroup, checkId: Int) {
                when (checkId) {
                    binding.unlockWithCoin.id -> {
                        purchaseData = unlockerViewModel.coinPurchaseData
                    }
                    binding.unlockWithKey.id -> {
                        purchaseData = unlockerViewModel.keyPurchaseData
                    }
                    binding.unlockAllChapter.id -> {
                        purchaseData = paywallViewModel.packagePurchaseData
                    }
                }

                binding.buttonUnlock.isEnabled = true
            }
        })
        // Called with melnevexId, which is empty when the user is signed out.
        paywallViewModel.getPaywall(melnevexId, storyId)

        // A null subject is shown as "-". Each new story detail also recomputes which navigation
        // buttons are enabled.
        readerViewModel.storyDetailModel.observe(viewLifecycleOwner) { storyDetail ->
            setupStoryView(
                storyDetail.subject ?: "-",
                storyDetail.imageUrl,
                storyDetail.writer?.displayName
            )
            checkDisableControl(storyDetail)
        }
        readerViewModel.currentChapter.observe(viewLifecycleOwner) { chapterModel ->
            setupStoryChapterView(chapterModel?.name)
        }
        // Each balance update refreshes the coin text and re-registers the top-up click listener.
        balanceViewModel.balance.observe(viewLifecycleOwner, ::setupBalanceView)

        // Requesting the price before observing loses nothing, because LiveData delivers its
        // latest value to an observer as soon as it becomes active.
        unlockerViewModel.getPriceChapter(chapterId)
        unlockerViewModel.chapterPrice.observe(viewLifecycleOwner, ::setupPurchaseView)
        // On a price failure, both the loading layout and the whole sheet content are hidden. Only
        // the error sheet remains, and confirming it tells the host to cancel.
        unlockerViewModel.getChapterPriceFailed.observe(viewLifecycleOwner) { error ->
            binding.layoutProgressLoading.gone()
            binding.root.gone()
            showErrorMessage(error) {
                val listener = activity as? OnPurchaseListener
                    ?: targetFragment as? OnPurchaseListener
                    ?: parentFragment as? OnPurchaseListener
                listener?.cancel()
            }
        }
        // The paywall decides whether the unlock-all-chapters option is shown.
        paywallViewModel.paywall.observe(viewLifecycleOwner, ::setupPurchaseWithPackageView)

        // The collector runs in the fragment's lifecycleScope, so it lasts until the fragment is
        // destroyed rather than until its view is. Result states other than Success and Error are
        // ignored.
        lifecycleScope.launch {
            unlockerViewModel.purchaseResult.collect { result ->
                when (result) {
                    is Result.Success -> {
                        // The price and type are those of the purchase the view model just made.
                        val data = unlockerViewModel.mPurchaseData ?: return@collect
                        val listener = activity as? OnPurchaseListener
                            ?: targetFragment as? OnPurchaseListener
                            ?: parentFragment as? OnPurchaseListener
                        listener?.onPurchaseSuccess(data.price, data.supportType)
                        dismiss()
                    }
                    is Result.Error -> onPurchaseError(result.throwable)
                    else -> Unit
                }
            }
        }
    }

    /**
     * The countdown is stopped before the view is torn down, so no further tick or finish callback
     * writes to the binding of a destroyed view.
     */
    override fun onDestroyView() {
        earlyAccessCountDownRunnable.stop()
        super.onDestroyView()
    }

    /**
     * The orientation is read once from the current value. Any value other than HORIZONTAL,
     * including null, gets the vertical icons.
     */
    private fun setupUiWithOrientation() {
        if (readerViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            Glide.with(this)
                .load(R.drawable.ic_horizontal_next)
                .into(binding.layoutChapterBottomBar.imageViewNext)
            Glide.with(this)
                .load(R.drawable.ic_horizontal_previous)
                .into(binding.layoutChapterBottomBar.imageViewPrevious)
        } else {
            Glide.with(this)
                .load(R.drawable.ic_next)
                .into(binding.layoutChapterBottomBar.imageViewNext)
            Glide.with(this)
                .load(R.drawable.ic_previous)
                .into(binding.layoutChapterBottomBar.imageViewPrevious)
        }
    }

    /**
     * A key shortage opens the activities screen, and a coin shortage opens the top-up sheet with
     * argument 0. Both re-enable the unlock button a second later. Any other error shows the error
     * sheet, whose confirm button re-enables the unlock button.
     */
    internal fun onPurchaseError(throwable: Throwable) {
        when (throwable) {
            is InsufficientKeyException -> {
                startActivity(
                    Intent(
                        requireContext(),
                        TunwalaiActivitiesActivity::class.java
                    )
                )
                postEnablePurchase()
            }
            is InsufficientCoinException -> {
                TopUpStoreBottomSheet.newInstance(0)
                    .show(childFragmentManager, "TopUpStoreBottomSheet")
                postEnablePurchase()
            }
            else -> {
                showErrorMessage(throwable)
            }
        }
    }

    /**
     * The count label is hidden when the count is zero or less. Otherwise it shows the count with
     * thousands separators from Util.getCommarFormat.
     */
    private fun setupCommentView() {
        readerViewModel.commentsCount.observe(viewLifecycleOwner) {
            binding.layoutChapterBottomBar.textViewFooterCommentCount.visibility =
                if (it > 0) View.VISIBLE else View.GONE
            binding.layoutChapterBottomBar.textViewFooterCommentCount.text = Util.getCommarFormat(it.toLong())
        }
    }

    /**
     * A null chapter name hides the label instead of showing an empty line.
     */
    private fun setupStoryChapterView(chapterName: String?) {
        binding.chapterUnlockerInfo.textViewChapterName.visibility =
            if (chapterName != null) View.VISIBLE else View.GONE
        binding.chapterUnlockerInfo.textViewChapterName.text = chapterName
    }

    /**
     * Posted on the button's handler with a one-second delay. The button is re-enabled only if a
     * radio option is still checked, so it never comes back enabled with no selection.
     */
    private fun postEnablePurchase() {
        binding.buttonUnlock.postDelayed(
            {
                if (binding.layoutRootUnlockChapter.checkedRadioButtonId != View.NO_ID) {
                    binding.buttonUnlock.isEnabled = true
                }
            },
            1000
        )
    }

    /**
     * Hides progressLoading, a separate view from layoutProgressLoading. The error sheet goes on
     * the activity's fragment manager rather than this dialog's child manager, so it is not tied
     * to this dialog's lifecycle. The message is throwable.message, which may be null. On confirm,
     * the unlock button is enabled first and then the optional block runs.
     */
    private fun showErrorMessage(throwable: Throwable, block: (() -> Unit)? = null) {
        binding.progressLoading.gone()
        ErrorBottomSheetDialogFragment.newInstance(getString(R.string.general_error), throwable.message)
            .apply {
                setOnButtonConfirmClickListener(object :
                    ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                    override fun onClick() {
                        binding.buttonUnlock.isEnabled = true
                        block?.invoke()
                    }
                })
            }.show(requireActivity().supportFragmentManager)
    }

    /**
     * The image is center-cropped first and then given 12 dp rounded corners, so the corners are
     * cut from the cropped frame. A failed load shows pic_example_screen. A null writer name shows
     * as empty text.
     */
    private fun setupStoryView(storyName: String, imageUrl: String?, writerName: String?) {
        Glide.with(this)
            .load(imageUrl)
            .error(R.drawable.pic_example_screen)
            .transform(
                CenterCrop(),
                RoundedCorners(NumberFormatUtils.toDp(requireContext(), 12))
            )
            .into(binding.chapterUnlockerInfo.imageViewStory)
        binding.chapterUnlockerInfo.textViewStoryName.text = storyName
        binding.chapterUnlockerInfo.textViewWriterName.text = writerName ?: ""
    }

    /**
     * The id is read from AppConfig on each access; signed out, it is empty.
     */
    private val melnevexId: String
        get() = AppConfig.getInstance().getMelnevexId().orEmpty()

    /**
     * Shows the formatted key amount and makes the key option visible.
     */
    private fun setupPurchaseWithKeyView(keyAmount: Int, code: String? = null) {
        binding.textViewUnlockKey.text = NumberUtils.getNumberFormat(keyAmount)
        binding.unlockWithKey.visible()
    }

    /**
     * A null coinInfo shows 0 as both prices. The struck-through full price is visible only when
     * isPromotion is true. For example, price 80 and fullPrice 100 show formatted 80 as the price,
     * next to a formatted 100 struck through.
     */
    private fun setupPurchaseWithCoinView(coinInfo: PurchasePriceInfo?, code: String?) {
        binding.textViewUnlockCoin.text = NumberUtils.getNumberFormat(coinInfo?.price ?: 0)
        binding.unlockWithCoin.visible()
        binding.textViewUnlockCoinFullPrice.visibility =
            if (coinInfo?.isPromotion == true) View.VISIBLE else View.GONE
        binding.textViewUnlockCoinFullPrice.text =
            SpannableStringBuilder()
                .apply {
                    val strikethroughSpan = StrikethroughSpan()
                    val start = this.length
                    append(NumberUtils.getNumberFormat(coinInfo?.fullPrice ?: 0))
                    setSpan(strikethroughSpan, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
    }

    @SuppressLint("SetTextI18n")
    private fun setupPurchaseWithPackageView(paywall: PaywallInfo) {
        binding.groupUnlockAllChapter.visibility =
            if (paywall.chapterCount > 1) View.VISIBLE else View.GONE
        if (binding.groupUnlockAllChapter.isGone) return

        purchasePackageInfo =
            PurchasePackageInfo(
                paywall.coinBeforeDiscount,
                paywall.discountPercent,
                paywall.chapterCount
            )

        binding.textViewUnlockAllChapter.text =
            getString(R.string.unlock_chapter_all_the_rest_x, NumberUtils.getNumberFormat(paywall.chapterCount))
        // The discount label appears only for a positive percent; for example, 20 shows as "-20"
        // with the number formatted, followed by "%".
        binding.textViewTunMaomaoDiscountPercent.visibility =
            if (paywall.discountPercent > 0) View.VISIBLE else View.GONE
        if (binding.textViewTunMaomaoDiscountPercent.visibility == View.VISIBLE) {
            binding.textViewTunMaomaoDiscountPercent.text =
                "-${NumberUtils.getNumberFormat(paywall.discountPercent)}%"
        }

        binding.textViewTunMaomaoDiscountPrice.text =
            NumberUtils.getNumberFormat(paywall.coinAfterDiscount)
        // The old price is shown only when the discounted price differs from it. For example, 500
        // before and 400 after shows 400 beside a gray, struck-through 500.
        binding.textViewTunMaomaoFullPrice.visibility =
            if (paywall.coinAfterDiscount == paywall.coinBeforeDiscount) View.GONE else View.VISIBLE
        if (paywall.coinAfterDiscount != paywall.coinBeforeDiscount) {
            binding.textViewTunMaomaoFullPrice.text =
                SpannableStringBuilder()
                    .apply {
                        // start and tintStartPosition are equal, so the gray tint and the
                        // strikethrough cover exactly the same characters.
                        val strikethroughSpan = StrikethroughSpan()
                        val start = this.length
                        val tintStartPosition = this.length
                        val tintSpan =
                            ForegroundColorSpan(
                                ContextCompat.getColor(requireContext(), SharedR.color.colorTextGray)
                            )
                        append(NumberUtils.getNumberFormat(paywall.coinBeforeDiscount))
                        setSpan(tintSpan, tintStartPosition, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(strikethroughSpan, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
        }
    }

    /**
     * Remaining milliseconds come in already computed by setupPurchaseView. The countdown runs on
     * the view's handler. If the view is gone, the method returns before the key option is
     * disabled and the early-access layout is shown. When the countdown finishes, it stops,
     * re-shows the key price, fades the early-access layout out over 150 ms and enables the key
     * option again.
     */
    private fun setupPurchaseWithEarlyAccessView(keyAmount: Int, earlyAccessMillis: Long) {
        binding.textViewEarlyAccessCountdownTime.text =
            getEarlyAccessTextSpanned(DateUtils.getDisplayEarlyAccessDuration(earlyAccessMillis))

        earlyAccessCountDownRunnable.millisUntilFinished = earlyAccessMillis
        earlyAccessCountDownRunnable.start(
            this@UnlockChapterDialogFragment.view?.handler ?: return,
            object : CountdownRunnable.OnActionListener {
                override fun onTick(millisUntilFinished: Long) {
                    binding.textViewEarlyAccessCountdownTime.text =
                        getEarlyAccessTextSpanned(DateUtils.getDisplayEarlyAccessDuration(millisUntilFinished))
                }

                override fun onFinish() {
                    earlyAccessCountDownRunnable.stop()
                    setupPurchaseWithKeyView(keyAmount, null)

                    val transition = TransitionSet().addTransition(Fade(Fade.MODE_OUT))
                        .addTarget(binding.layoutEarlyAccess).setDuration(150)
                    TransitionManager.beginDelayedTransition(
                        binding.layoutRootUnlockChapter,
                        transition
                    )
                    binding.layoutEarlyAccess.gone()
                    binding.unlockWithKey.isEnabled = true
                }
            }
        )

        // Set after start() so the key option is locked only once a countdown is actually running.
        binding.unlockWithKey.isEnabled = false
        binding.layoutEarlyAccess.visible()
    }

    /**
     * Formats the duration into the title string, then colors its first occurrence brown. This
     * needs the formatted text to contain the duration exactly, so that the index is valid.
     */
    private fun getEarlyAccessTextSpanned(duration: String): Spanned {
        val text = getString(R.string.text_title_early_access_time, duration)
        val startSpan = text.indexOf(duration)

        return SpannableStringBuilder(
            text
        ).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), SharedR.color.colorTextBrown)
                ), startSpan, startSpan + duration.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Shows both single-chapter options and hides the loading layout. The coin option is filled in
     * only when coin.isAvailable() is true. Each call replaces the unlock button's click listener.
     */
    private fun setupPurchaseView(option: PurchaseOptionsInfo) {
        binding.textViewUnlockCurrentChapter.visible()
        binding.unlockWithCoin.visible()
        binding.unlockWithKey.visible()

        binding.layoutProgressLoading.gone()

        if (option.coin?.isAvailable() == true) {
            setupPurchaseWithCoinView(option.coin, option.coin?.code)
            binding.textViewUnlockCoinTitle.text = getString(R.string.unlock_chapter_buy)
        }

        // The key option stays shown whenever a key price exists; early access disables it below.
        if (option.key?.price != null) {
            setupPurchaseWithKeyView(option.key?.price!!, option.key?.code)

            // Remaining time is the end date minus the current time. For example, an end 90,000 ms
            // from now starts a 90,000 ms countdown. A past end date, or a null result from
            // getEarlyAccessEndDate, gives 0 or less and skips early access.
            option.earlyAccessEndDateUtc?.let {
                val earlyAccessDate = option.getEarlyAccessEndDate()?.let { endDate ->
                    endDate.time - System.currentTimeMillis()
                } ?: 0L

                if (earlyAccessDate > 0) {
                    setupPurchaseWithEarlyAccessView(option.key?.price!!, earlyAccessDate)
                }
            }
        } else {
            binding.unlockWithKey.gone()
        }

        // Disabled on the tap so repeat taps don't send another check while one is pending. It is
        // re-enabled by postEnablePurchase or by the error sheet's confirm button.
        binding.buttonUnlock.setOnClickListener {
            binding.buttonUnlock.isEnabled = false
            unlockerViewModel.checkBeforePerformPurchase(storyId, chapterId, purchaseData)
        }
    }

    /**
     * coinAmountText is shown as already formatted by the balance model. Tapping the balance opens
     * the top-up sheet with argument 0.
     */
    private fun setupBalanceView(balance: UserBalanceInfo) {
        binding.textViewCoinBalance.text = balance.coinAmountText

        binding.layoutCoinBalance.setOnClickListener {
            TopUpStoreBottomSheet.newInstance(0)
                .show(childFragmentManager, "TopUpStoreBottomSheet")
        }
    }

    /**
     * Grays out and disables previous on the first chapter, and next on the last; any other
     * chapter gets both enabled in the normal color. A story with one chapter matches the
     * first-chapter branch, so only previous is disabled. A null story detail or chapter list
     * leaves the bar unchanged.
     */
    private fun checkDisableControl(storyDetail: StoryDetailModel?) {
        storyDetail?.let {
            it.listChaptersModel?.items?.apply {
                if (chapterId == this.first().id) { // first chapter
                    binding.layoutChapterBottomBar.imageViewPrevious.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorGray100
                        )
                    )
                    binding.layoutChapterBottomBar.textViewPrevious.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorGray100
                        )
                    )
                    binding.layoutChapterBottomBar.imageViewNext.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            SharedR.color.colorGray900
                        )
                    )
                    binding.layoutChapterBottomBar.textViewNext.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            SharedR.color.colorGray900
                        )
                    )

                    binding.layoutChapterBottomBar.clPrevious.isClickable = false
                    binding.layoutChapterBottomBar.clNext.isClickable = true
                } else if (chapterId == this.last().id) { // last chapter
                    binding.layoutChapterBottomBar.imageViewNext.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorGray100
                        )
                    )
                    binding.layoutChapterBottomBar.textViewNext.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorGray100
                        )
                    )
                    binding.layoutChapterBottomBar.imageViewPrevious.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            SharedR.color.colorGray900
                        )
                    )
                    binding.layoutChapterBottomBar.textViewPrevious.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            SharedR.color.colorGray900
                        )
                    )

                    binding.layoutChapterBottomBar.clNext.isClickable = false
                    binding.layoutChapterBottomBar.clPrevious.isClickable = true
                } else {
                    binding.layoutChapterBottomBar.imageViewNext.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            SharedR.color.colorGray900
                        )
                    )
                    binding.layoutChapterBottomBar.textViewNext.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            SharedR.color.colorGray900
                        )
                    )
                    binding.layoutChapterBottomBar.imageViewPrevious.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            SharedR.color.colorGray900
                        )
                    )
                    binding.layoutChapterBottomBar.textViewPrevious.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            SharedR.color.colorGray900
                        )
                    )

                    binding.layoutChapterBottomBar.clNext.isClickable = true
                    binding.layoutChapterBottomBar.clPrevious.isClickable = true
                }
            }
        }
    }
}
