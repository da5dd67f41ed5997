/*
 * Runs a screen that exchanges keys for coins. On creation it observes three view-model streams
 * (campaign, user progress and redeem result) and requests the campaign. Each stream goes to a
 * handler that toggles the loading overlay and then either updates the UI or shows an error sheet.
 * Campaign data fills up to five tier option views, the conditions text and an end-time countdown.
 * Cached progress, combined with the selected tier, decides which options and whether the exchange
 * button are enabled and which warning shows. A confirmed exchange calls redeem, and a successful
 * result logs analytics, plays confetti and opens a success dialog whose two callbacks this class
 * implements.
 */
package com.melnevex.tunwalai.android.flow.convert_key_to_coin

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.ActivityConvertKeyToCoinBinding
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.viewmodel.ConvertKeyToCoinViewModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.addComma
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.model.KeyCoinCampaignResponse
import com.melnevex.tunwalai.android.model.KeyCoinRedeemResponse
import com.melnevex.tunwalai.android.model.RedemptionTier
import com.melnevex.tunwalai.android.model.UserProgress
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class ConvertKeyToCoinActivity : AppCompatActivity(), SuccessDialogFragment.OnDialogClickListener {

    /**
     * Inflated on first access, which is setContentView in onCreate; every later view lookup
     * reuses this same binding.
     */
    val binding: ActivityConvertKeyToCoinBinding by lazy {
        ActivityConvertKeyToCoinBinding.inflate(layoutInflater)
    }

    /**
     * Obtained through Koin's viewModel delegate, so the instance is scoped to this activity's
     * ViewModelStore and outlives configuration changes.
     */
    val viewModel: ConvertKeyToCoinViewModel by viewModel()

    /**
     * Stays null until the first progress Data arrives; updateWarningAndButtonState returns early
     * while it is null, so no option is disabled or warning shown before then.
     */
    private var currentUserProgress: UserProgress? = null
    /**
     * Maps each visible option view to its tier, in tier-list order, so the first key is the first
     * tier; its size decides single-option versus multi-option layout.
     */
    private var keyOptionsViewMap: Map<TextView, RedemptionTier> = emptyMap()
    /**
     * Read by the exchange fields, performExchange and handleRedeemSuccess; null until
     * setupKeyOptions selects the first option.
     */
    private var selectedTier: RedemptionTier? = null
    /**
     * Kept so startCountdown can cancel a previous timer and onDestroy can stop ticks that would
     * otherwise keep writing to the binding.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Remains null when Play Services is unavailable, which makes trackRedeemSuccessEvent a silent
     * no-op.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initializeFirebaseAnalytics()
        setupViews()
        observeViewModel()
        viewModel.fetchCampaignDetails()
    }

    override fun onDestroy() {
        super.onDestroy()
        countdownTimer?.cancel()
    }

    fun initializeFirebaseAnalytics() {
        // Analytics is created only when Play Services reports SUCCESS; any other result leaves
        // the field null.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            firebaseAnalytics = Firebase.analytics
        }
    }

    fun setupViews() {
        binding.ivClose.setOnClickListener { finish() }
        binding.btnExchange.setOnClickListener { performExchange() }
        binding.llConditionsHeader.setOnClickListener { toggleConditionsVisibility() }
    }

    fun observeViewModel() {
        viewModel.campaignDetails.observe(this) { handleCampaignState(it) }
        viewModel.userProgress.observe(this) { handleProgressState(it) }
        viewModel.redeemEvent.observe(this) { handleRedeemState(it) }
    }

    fun handleCampaignState(state: UIState<KeyCoinCampaignResponse>) {
        // The overlay is visible only for Loading; every other state hides it, and hiding also
        // re-enables the exchange button through showLoading.
        showLoading(state is UIState.Loading)
        when (state) {
            is UIState.Data -> setupCampaignUI(state.data)
            is UIState.Error -> showErrorDialog(state.throwable.getHttpErrorMessage())
            else -> Unit
        }
    }

    fun handleProgressState(state: UIState<UserProgress>) {
        showLoading(state is UIState.Loading)
        if (state is UIState.Data) {
            currentUserProgress = state.data
            updateUserProgressUI(state.data)
        } else if (state is UIState.Error) {
            // showLoading has just re-enabled the button, so it is disabled again here; the
            // following call only acts if progress from an earlier Data state is cached.
            showErrorDialog(state.throwable.getHttpErrorMessage())
            binding.btnExchange.isEnabled = false
            updateWarningAndButtonState()
        }
    }

    fun handleRedeemState(state: UIState<KeyCoinRedeemResponse>) {
        // The Data branch relies on selectedTier still being set when the result arrives.
        showLoading(state is UIState.Loading)
        when (state) {
            is UIState.Data -> handleRedeemSuccess(state.data)
            is UIState.Error -> showErrorDialog(state.throwable.getHttpErrorMessage())
            else -> Unit
        }
    }

    fun setupCampaignUI(campaign: KeyCoinCampaignResponse) {
        updateConditions(campaign.conditions)
        // setupKeyOptions runs before startCountdown, so its margin choice sees the countdown
        // visibility from before this campaign; startCountdown then corrects it through
        // updateSingleOptionExchangeRateMargin.
        setupKeyOptions(campaign.redemptionTiers)
        startCountdown(campaign.endedAt)
        // The exchange-rate line always describes the first tier, whichever option is later
        // selected.
        campaign.redemptionTiers.firstOrNull()?.let { firstTier ->
            val keyAmount = firstTier.keyAmount.addComma()
            val coinAmount = firstTier.coinAmount.addComma()
            binding.tvExchangeRate.text = "เรทการแลก : $keyAmount กุญแจ = $coinAmount เหรียญ"
        }
    }

    fun updateUserProgressUI(progress: UserProgress) {
        binding.tvRemainingKeys.text = progress.userKeys.addComma()
        binding.tvRemainingRights.text = progress.remainingQuota.addComma()
        updateWarningAndButtonState()
    }

    fun setupKeyOptions(tiers: List<RedemptionTier>) {
        val optionViews = listOf(
            binding.tvOption3, binding.tvOption6, binding.tvOption9,
            binding.tvOption12, binding.tvOption15
        )

        // Tiers are zipped with five fixed views, so tiers beyond five are ignored; with three
        // tiers, tvOption3, tvOption6 and tvOption9 show those tiers' key amounts.
        keyOptionsViewMap = tiers.zip(optionViews)
            .onEach { (tier, view) ->
                view.text = tier.keyAmount.addComma()
                view.isVisible = true
                view.setOnClickListener { updateSelectionUI(view) }
            }.associate { (tier, view) -> view to tier }

        // Hides views that received no tier; with five or more tiers drop leaves nothing to hide.
        optionViews.drop(tiers.size).forEach { it.isVisible = false }

        // The titles and options row appear only with two or more tiers; a single tier is still
        // selected by the last line, so the exchange fields show it.
        val showKeyTitleAndOptions = keyOptionsViewMap.size > 1
        binding.tvSelectKeyTitle1.isVisible = showKeyTitleAndOptions
        binding.tvSelectKeyTitle2.isVisible = showKeyTitleAndOptions
        binding.llKeyOptions.isVisible = showKeyTitleAndOptions

        // With a single option, leave more room above the exchange rate when the countdown is shown
        if (!showKeyTitleAndOptions) {
            if (binding.llCountdownContainer.isVisible) {
                updateTvExchangeRateMargin(32)
            } else {
                updateTvExchangeRateMargin(16)
            }
        } else {
            updateTvExchangeRateMargin(16)
        }

        // Defaults to the first option; with zero tiers nothing is selected and selectedTier keeps
        // its previous value.
        keyOptionsViewMap.keys.firstOrNull()?.let { updateSelectionUI(it) }
    }

    fun updateSelectionUI(selectedTextView: TextView) {
        // Exactly one option view is marked selected; a view missing from the map sets
        // selectedTier to null.
        keyOptionsViewMap.keys.forEach { it.isSelected = (it == selectedTextView) }
        selectedTier = keyOptionsViewMap[selectedTextView]
        updateExchangeUI()
    }

    fun updateExchangeUI() {
        // With no selected tier both exchange fields show 0.
        val keyAmount = selectedTier?.keyAmount ?: 0
        val coinAmount = selectedTier?.coinAmount ?: 0

        binding.tvKeyAmountFrom.text = keyAmount.addComma()
        binding.tvCoinAmountTo.text = coinAmount.addComma()
        updateWarningAndButtonState()
    }

    fun updateWarningAndButtonState() {
        val currentProgress = currentUserProgress ?: return
        val selectedTier = this.selectedTier

        // Each option is enabled only if affordable, and the button needs a selected affordable
        // tier; example: 4 keys and tiers of 3 and 6 enable only the first option.
        keyOptionsViewMap.forEach { (view, tier) ->
            view.isEnabled = isTierAffordable(tier, currentProgress)
        }

        this.binding.btnExchange.isEnabled = selectedTier != null && isTierAffordable(selectedTier, currentProgress)

        // The warning shows only when no tier is affordable, as in 5 keys, quota 2 and tiers of 3
        // and 6: 5 is not below the minimum 3, so the second message is chosen; with no tiers the
        // minimum falls back to Int.MAX_VALUE.
        val anyAffordable = keyOptionsViewMap.values.any { isTierAffordable(it, currentProgress) }
        val showKeyTitle = keyOptionsViewMap.size > 1

        if (anyAffordable) {
            binding.layoutWarningIcon.isVisible = false
            // Restores the second title only in multi-option mode, undoing the hide applied while
            // the warning was up.
            binding.tvSelectKeyTitle2.isVisible = showKeyTitle
            clearWarning()
        } else {
            binding.layoutWarningIcon.isVisible = true
            binding.tvSelectKeyTitle2.isVisible = false
            val minKeyRequirement = keyOptionsViewMap.values.minOfOrNull { it.keyAmount } ?: Int.MAX_VALUE
            val warningMessage = if (currentProgress.userKeys < minKeyRequirement) {
                "กุญแจคงเหลือของคุณไม่เพียงพอ"
            } else {
                "สิทธิ์ในการแลกของคุณไม่เพียงพอ"
            }
            showWarning(warningMessage)
        }

        updateRemainingValuesColor(currentProgress)
    }

    fun isTierAffordable(tier: RedemptionTier, progress: UserProgress): Boolean {
        // Both the key balance and the remaining quota are compared with the tier's keyAmount;
        // example: 10 keys, quota 6 and a 9-key tier gives false because 6 < 9.
        return progress.userKeys >= tier.keyAmount && progress.remainingQuota >= tier.keyAmount
    }

    fun showWarning(message: String) {
        // Zeros both exchange fields while a warning is shown; the caller, not this method, makes
        // the warning icon visible.
        binding.tvKeyAmountFrom.text = "0"
        binding.tvCoinAmountTo.text = "0"
        binding.tvWarningMessage.text = message
    }

    fun clearWarning() {
        // Rewrites the exchange fields from selectedTier, replacing the zeros that showWarning may
        // have left.
        val keyAmount = selectedTier?.keyAmount ?: 0
        val coinAmount = selectedTier?.coinAmount ?: 0
        binding.tvKeyAmountFrom.text = keyAmount.addComma()
        binding.tvCoinAmountTo.text = coinAmount.addComma()
    }

    fun updateRemainingValuesColor(progress: UserProgress) {
        val errorColor = ContextCompat.getColor(this, R.color.colorCherry700)
        val defaultColor = ContextCompat.getColor(this, R.color.colorGray900)
        // Each count turns to the error color only when it is exactly 0.
        binding.tvRemainingKeys.setTextColor(if (progress.userKeys == 0) errorColor else defaultColor)
        binding.tvRemainingRights.setTextColor(if (progress.remainingQuota == 0) errorColor else defaultColor)
    }

    fun toggleConditionsVisibility() {
        // The direction comes from current visibility, and the rotation targets an absolute angle,
        // so repeated taps alternate between 180 and 0 degrees.
        val isCurrentlyVisible = binding.llConditionsDetail.isVisible
        val isExpanding = !isCurrentlyVisible

        val targetRotation = if (isExpanding) 180f else 0f
        ObjectAnimator.ofFloat(binding.ivConditionsArrow, "rotation", targetRotation)
            .setDuration(300)
            .start()

        binding.llConditionsDetail.isVisible = isExpanding

        // Scroll down so the expanded conditions are in view
        if (isExpanding) {
            // post defers the scroll until after layout, so the container's bottom already
            // includes the expanded detail.
            binding.root.post {
                binding.root.smoothScrollTo(0, binding.llConditionsContainer.bottom)
            }
        }
    }

    private fun startCountdown(endTime: Date) {
        countdownTimer?.cancel()
        // An end time already past hides the countdown and starts no timer; otherwise the timer
        // ticks once per second until the end time.
        val durationMillis = endTime.time - System.currentTimeMillis()
        if (durationMillis <= 0) {
            binding.llCountdownContainer.isVisible = false
            updateSingleOptionExchangeRateMargin()
            return
        }
        countdownTimer = object : CountDownTimer(durationMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)

                // With seven or more whole days left the countdown stays hidden and the title gets
                // 24dp; from six days down it shows, with 40dp.
                if (days > 6) {
                    binding.llCountdownContainer.isVisible = false
                    updateTitleMargin(24) // โหมดนี้ไม่มี Countdown
                } else {
                    binding.llCountdownContainer.isVisible = true
                    updateTitleMargin(40) // โหมดนี้มี Countdown

                    binding.tvCountdown.text = formatTime(millisUntilFinished)
                }
                // Called on every tick so a single-option layout follows the countdown's
                // visibility as it changes.
                updateSingleOptionExchangeRateMargin()
            }

            override fun onFinish() {
                binding.llCountdownContainer.isVisible = false
                updateSingleOptionExchangeRateMargin()
            }
        }.start()
    }

    // With a single option, matches the exchange-rate margin to the current countdown visibility.
    private fun updateSingleOptionExchangeRateMargin() {
        // Multi-option layouts keep the 16dp set in setupKeyOptions.
        if (keyOptionsViewMap.size > 1) return
        updateTvExchangeRateMargin(if (binding.llCountdownContainer.isVisible) 32 else 16)
    }

    fun handleRedeemSuccess(response: KeyCoinRedeemResponse?) {
        // Without a selected tier nothing happens; the gained coins come from the tier, the total
        // from the response or 0.
        val tier = selectedTier ?: return
        val gainedAmount = tier.coinAmount
        val totalAmount = response?.totalRedeemedCoin ?: 0

        // Track Firebase event
        response?.let { redeemResponse ->
            trackRedeemSuccessEvent(
                tierId = tier.id,
                keyAmount = tier.keyAmount,
                coinAmount = tier.coinAmount,
                totalRedeemedKey = redeemResponse.totalRedeemedKey,
                totalRedeemedCoin = redeemResponse.totalRedeemedCoin
            )
        }

        binding.lottieConfetti.isVisible = true
        binding.lottieConfetti.playAnimation()

        // The dialog reports back through onContinueExchangeClicked or onGoToNovelClicked, and
        // both stop the confetti.
        showSuccessDialog(gainedAmount, totalAmount)
    }

    fun stopConfetti() {
        binding.lottieConfetti.isVisible = false
        binding.lottieConfetti.cancelAnimation()
    }

    fun updateConditions(conditions: List<String>) {
        // Clearing first keeps a repeated campaign delivery from stacking views; every condition
        // goes into one TextView on its own bulleted line, and an empty list yields an empty view.
        binding.llConditionsDetail.removeAllViews()
        val textView = TextView(this).apply {
            text = conditions.joinToString("\n") { "• $it" }
            textSize = 16f
        }
        binding.llConditionsDetail.addView(textView)
    }

    fun performExchange() {
        // Does nothing while no tier is selected.
        selectedTier?.let { showConfirmExchangeDialog(it) }
    }

    fun showConfirmExchangeDialog(tier: RedemptionTier) {
        val title = "แลกกุญแจ"
        val content =
            "ยืนยันการแลกกุญแจ ${tier.keyAmount.addComma()} ดอก เพื่อรับ ${tier.coinAmount.addComma()} เหรียญหรือไม่"
        val confirmFragment = ConfirmOptionBottomSheet.newInstance(
            title,
            content,
            "ยืนยัน",
            "ยกเลิก",
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    // Redeem runs only after confirmation; its result returns through the
                    // redeemEvent observer.
                    viewModel.redeem(tier.id, tier.keyAmount)
                }
            }
        )
        confirmFragment.show(supportFragmentManager)
    }

    private fun showLoading(isLoading: Boolean) {
        binding.loadingGroup.isVisible = isLoading
        // Leaving the loading state always re-enables the button, even if it was disabled earlier,
        // until updateWarningAndButtonState disables it again.
        if (!isLoading) binding.btnExchange.isEnabled = true
    }

    fun showSuccessDialog(coinsGained: Int, totalCoins: Int) {
        val dialog = SuccessDialogFragment.newInstance(coinsGained, totalCoins)
        dialog.show(supportFragmentManager, "SuccessDialogFragment")
    }

    fun showErrorDialog(message: String) {
        val errorFragment = ErrorBottomSheetDialogFragment.newInstance(message = message)
        errorFragment.show(supportFragmentManager)
    }

    fun updateTvExchangeRateMargin(topMarginDp: Int) {
        // Converts dp to pixels and truncates; 16dp at density 2.75 gives 44px, and reassigning
        // layoutParams makes the new margin take effect.
        val margin = (topMarginDp * resources.displayMetrics.density).toInt()
        val layoutParams = binding.tvExchangeRate.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = margin
        binding.tvExchangeRate.layoutParams = layoutParams
    }

    fun updateTitleMargin(topMarginDp: Int) {
        // Same dp-to-pixel conversion, applied to the second select-key title.
        val margin = (topMarginDp * resources.displayMetrics.density).toInt()
        val layoutParams = binding.tvSelectKeyTitle2.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = margin
        binding.tvSelectKeyTitle2.layoutParams = layoutParams
    }

    /**
     * Formats milliseconds into a detailed time string based on duration.
     * - If duration is 1 day or more: "เหลือเวลาอีก %d วัน %02d:%02d:%02d"
     * - If duration is less than 1 day: "เหลือเวลาอีก %02d:%02d:%02d"
     */
    fun formatTime(millis: Long): String {
        // Hours, minutes and seconds are taken modulo the next unit; 90,061,000 ms gives 1 day,
        // 01:01:01 and uses the day format.
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60

        return if (days > 0) {
            String.format(Locale.getDefault(), "เหลือเวลาอีก %d วัน %02d:%02d:%02d", days, hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "เหลือเวลาอีก %02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * Track redeem_convert_key_to_coin event to Firebase Analytics
     * @param tierId The ID of the redemption tier
     * @param keyAmount Number of keys redeemed in this transaction
     * @param coinAmount Number of coins received in this transaction
     * @param totalRedeemedKey Total number of keys redeemed
     * @param totalRedeemedCoin Total number of coins received
     */
    fun trackRedeemSuccessEvent(
        tierId: Int,
        keyAmount: Int,
        coinAmount: Int,
        totalRedeemedKey: Int,
        totalRedeemedCoin: Int
    ) {
        val params = Bundle().apply {
            // These parameter keys and the event name form what is sent to analytics.
            putInt("tier_id", tierId)
            putInt("key_amount", keyAmount)
            putInt("coin_amount", coinAmount)
            putInt("total_redeemed_key", totalRedeemedKey)
            putInt("total_redeemed_coin", totalRedeemedCoin)
        }
        // Skipped silently when analytics was never created.
        firebaseAnalytics?.logEvent("redeem_convert_key_to_coin", params)
    }

    override fun onContinueExchangeClicked() {
        // Re-selecting the first option reruns updateExchangeUI and the warning checks against the
        // cached progress.
        stopConfetti()
        // ทำการรีเซ็ต UI การเลือก
        keyOptionsViewMap.keys.firstOrNull()?.let { updateSelectionUI(it) }
    }

    override fun onGoToNovelClicked() {
        stopConfetti()
        val intent = Intent(this, MainActivity::class.java).apply {
            // Clear the back stack so user can't go back to this screen
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        // finish() ends this screen whether or not an existing MainActivity is brought forward by
        // the flags.
        finish()
    }
}
