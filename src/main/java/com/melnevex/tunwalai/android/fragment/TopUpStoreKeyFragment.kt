/*
 * Shows the user's key balance, an entry to the wheel screen and a rewarded-video button, and
 * drives that button from state held in RewardAdsViewModel. onViewCreated runs three steps in
 * order: wiring the clicks, subscribing to the balance and to both view-model flows, and then
 * setting up the ads. RewardCaller callbacks push button states into the view model, and each
 * state is drawn by one of the makeUI methods. When a video is rewarded, its token is claimed
 * through the view model. A token still held in the activity's token cache keeps the button in the
 * reclaim state until a claim succeeds or the server reports the token as already claimed.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.com.melnevex.library.ads.caller.RewardCaller
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.service.TokenInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.WheelActivity
import com.melnevex.tunwalai.android.databinding.FragmentTopUpStoreKeyBinding
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.flow.reward_video.ClaimRewardState
import com.melnevex.tunwalai.android.flow.reward_video.RewardAdsViewModel
import com.melnevex.tunwalai.android.flow.reward_video.RewardButtonState
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.WheelDataUtil
import com.melnevex.tunwalai.android.utils.justAlert
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import utils.NumberFormatUtils

class TopUpStoreKeyFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so any access before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentTopUpStoreKeyBinding
    private val mRewardViewModel: RewardAdsViewModel by viewModel()
    /**
     * The single false argument is handed to the Koin definition of BalanceViewModel.
     */
    private val mBalanceViewModel: BalanceViewModel by viewModel {
        parametersOf(false)
    }
    /**
     * One caller per fragment instance; the listeners registered in setRewardAdsListener and the
     * preload both go to this instance.
     */
    private val rewardCaller: RewardCaller by lazy {
        RewardCaller()
    }
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val mLoading: CustomProgressDialog by lazy { CustomProgressDialog(requireContext()) }
    /**
     * Read from the arguments that newInstance sets; with no arguments the value falls back to
     * false.
     */
    private val useDarkTheme by lazy { arguments?.getBoolean(ARG_USE_DARK_THEME) ?: false }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return if (useDarkTheme) {
            // Force night mode for this fragment's views
            val newConfiguration =
                Configuration(inflater.context.resources.getConfiguration()).apply {
                    // Clears only the night bits and sets them to yes, so the other uiMode bits
                    // survive; for example UI_MODE_TYPE_NORMAL or UI_MODE_NIGHT_NO becomes
                    // UI_MODE_TYPE_NORMAL or UI_MODE_NIGHT_YES.
                    uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
                }
            val newContext = inflater.context.createConfigurationContext(newConfiguration)
            // Views inflated through this cloned inflater resolve resources against the night
            // configuration, so only this fragment's views are affected.
            inflater.cloneInContext(ContextThemeWrapper(newContext, inflater.context.resolveThemeResId()))
        } else {
            inflater
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through the fragment's layoutInflater property, which comes from
        // onGetLayoutInflater, so the forced dark configuration applies.
        binding = FragmentTopUpStoreKeyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty id is passed when no user id is stored; the result is read later through
        // hasQuota when the wheel is tapped.
        WheelDataUtil.getInstance().checkWheelQuota(UserStorage.melnevexIdOrNull ?: "")
        initView()
        initValue()
        setupRewardAds()
    }

    private fun initView() {
        binding.textViewDescLink.setOnClickListener {
            Util.launchChromeCustomTabIfSupported(requireContext(), getString(R.string.WEBVIEW_URL_WHEEL))
        }
        binding.clWheel.setOnClickListener {
            context?.apply {
                // The quota is checked at tap time, not when the view was created.
                if (!WheelDataUtil.getInstance().hasQuota) {
                    justAlert(R.string.not_enough_wheel)
                } else {
                    startActivity(Intent(this, WheelActivity::class.java))
                }
            }
        }
        // Missing user info counts as locked, which hides the video card.
        val isLock = AppConfig.getInstance().userInfoModel?.isLock ?: true
        binding.clVideo.visibility = if (isLock) View.GONE else View.VISIBLE
    }

    private fun initValue() {
        // Bound to the view lifecycle so the observer goes away with the view; a new value arrives
        // after each refreshBalance.
        mBalanceViewModel.balance.observe(this.viewLifecycleOwner, { balance ->
            setupBalanceView(balance)
        })
        // Each of the four button states maps to exactly one makeUI method, which redraws the
        // video card.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            mRewardViewModel.buttonState.collect { buttonState ->
                when (buttonState) {
                    RewardButtonState.Loading -> {
                        makeUILoad()
                    }
                    RewardButtonState.Ready -> {
                        makeUIReady()
                    }
                    RewardButtonState.NoAds -> {
                        makeUIEmptyAds()
                    }
                    RewardButtonState.ReclaimReward -> {
                        makeUIReclaimReward()
                    }
                }

            }
        }
        // Claim results come only from claimReward, which both onRewarded and the reclaim tap
        // call.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            mRewardViewModel.claimRewardState.collect { state ->
                when (state) {
                    ClaimRewardState.Loading -> {
                        mLoading.show()
                    }
                    is ClaimRewardState.Success -> {
                        AppsflyerTrackingController.trackEvent(
                            requireContext().applicationContext,
                            "af_watch_ad",
                            hashMapOf()
                        )
                        // After a successful claim the balance is reloaded and the cached token is
                        // dropped, so setupRewardAds and currentAds no longer pick the reclaim
                        // state.
                        mBalanceViewModel.refreshBalance()
                        activity?.apply {
                            rewardCaller.removeTokenCache(this)
                        }
                        // If an ad is still loaded the button becomes Ready again; otherwise
                        // another ad is preloaded.
                        if (rewardCaller.isReady()) {
                            mRewardViewModel.setButtonState(RewardButtonState.Ready)
                        } else {
                            fetchAdsReward()
                        }
                        toast(getString(R.string.reward_completed), Toast.LENGTH_SHORT)
                        mLoading.dismiss()
                    }
                    is ClaimRewardState.ErrorAlreadyClaimedToken -> {
                        // Handled like success except for tracking: the token is discarded because
                        // it can no longer be claimed, and the server's message is shown when
                        // there is one.
                        mBalanceViewModel.refreshBalance()
                        activity?.apply {
                            rewardCaller.removeTokenCache(this)
                        }
                        if (rewardCaller.isReady()) {
                            mRewardViewModel.setButtonState(RewardButtonState.Ready)
                        } else {
                            fetchAdsReward()
                        }
                        toast(state.error.message ?: getString(R.string.reward_completed), Toast.LENGTH_SHORT)
                        mLoading.dismiss()
                    }
                    is ClaimRewardState.Error -> {
                        // The cached token is kept, so the reclaim button can retry the same
                        // token.
                        mRewardViewModel.setButtonState(RewardButtonState.ReclaimReward)
                        mLoading.dismiss()
                        ErrorBottomSheetDialogFragment.newInstance(
                            null,
                            getString(R.string.err_something_went_wrong)
                        ).show(childFragmentManager, "ErrorBottomSheetDialogFragment")
                    }
                }
            }
        }
    }

    /**
     * The listeners are registered before any preload, so callbacks from the first load find them.
     */
    private fun setupRewardAds() {
        setRewardAdsListener()
        rewardCaller.setObAdGroupId(adsGroupId)
        // Order of precedence: cached token, then ads disabled, then preload. A token left over
        // from an unfinished claim shows the reclaim button even when rewarded ads are disabled.
        lifecycleScope.launchWhenCreated {
            if (hasTokenCache()) {
                mRewardViewModel.setButtonState(RewardButtonState.ReclaimReward)
            } else if (!isEnableAdsRewarded) {
                mRewardViewModel.setButtonState(RewardButtonState.NoAds)
            } else {
                fetchAdsReward()
            }
        }
    }

    private fun setRewardAdsListener() {
        rewardCaller.setCallerListener(object : RewardCaller.OnCallerListener {
            override fun onRewarded(tokenInfo: TokenInfo) {
                claimReward(tokenInfo.token)
            }
        })

        rewardCaller.setListener(object : ObAdListener {
            // Fired once an ad has loaded; a token still in the cache takes priority over Ready.
            override fun currentAds(groupInfo: ObAdsInfo?) {
                if (hasTokenCache()) {
                    mRewardViewModel.setButtonState(RewardButtonState.ReclaimReward)
                } else {
                    mRewardViewModel.setButtonState(RewardButtonState.Ready)
                }
            }

            override fun noAdsAvaliable() {
                mRewardViewModel.setButtonState(RewardButtonState.NoAds)
            }

            override fun onAdsClick() {

            }

            override fun onAdsDisplay(groupInfo: ObAdsGroupInfo, selectAdUnit: ObAdGroupUnitInfo) {

            }

            override fun onClickPlaceHolder() {

            }
        })
    }

    /**
     * Empty tokens are ignored; the user id may be null and is passed through as it is.
     */
    private fun claimReward(token: String) {
        if (token.isNotEmpty()) {
            mRewardViewModel.claimReward(UserStorage.melnevexIdOrNull, token)
        }
    }

    private fun fetchAdsReward() {
        // Loading is set before the preload so the card cannot be tapped meanwhile; with no
        // activity the preload is skipped and the state stays Loading.
        mRewardViewModel.setButtonState(RewardButtonState.Loading)
        activity?.apply {
            // An empty string is used when no id is stored.
            val userId = UserStorage.melnevexId ?: ""
            rewardCaller.preload(this, userId, adsGroupId)
        }
    }

    private fun hasTokenCache(): Boolean {
        // Returns false when the fragment is detached from its activity.
        return activity?.let { rewardCaller.getTokenCache(it, adsGroupId) } != null
    }

    /**
     * Both ad settings are read once per fragment instance, on first use after attach.
     */
    private val adsGroupId: Int by lazy {
        PositionAdsCheckInfo.getObAdsVideoRewardedId(requireContext())
    }
    private val isEnableAdsRewarded: Boolean by lazy {
        PositionAdsCheckInfo.isEnableObAdsVideoRewardedPosition(requireContext())
    }

    @SuppressLint("SetTextI18n")
    private fun setupBalanceView(balance: UserBalanceInfo) {
        // The key amount is formatted before it goes into the localized template.
        binding.txtKey.text = getString(R.string.my_key_description, NumberFormatUtils.numberFormatted(balance.keyAmount))
        // The remaining-time line is shown only when the balance carries a value.
        if (balance.keyRefreshRemaining != null) {
            binding.txtKeyRemainingTime.visibility = View.VISIBLE
            binding.txtKeyRemainingTime.text = balance.keyRefreshRemaining ?: ""
        } else {
            binding.txtKeyRemainingTime.visibility = View.GONE
        }
    }

    private fun makeUILoad() {
        // Clickability is turned off, so a listener left on the card by Ready or ReclaimReward
        // does not fire while the spinner shows.
        binding.clVideo.isClickable = false
        binding.clVideo.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_ads_gray)
        binding.textViewVideo.text = getString(R.string.earn_reward_with_ads)
        binding.textViewVideo.isEnabled = true
        binding.textViewVideo.alpha = 1f
        binding.progressLoading.visible()
    }

    private fun makeUIReady() {
        binding.clVideo.isClickable = true
        binding.clVideo.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_ads_gray)
        binding.textViewVideo.text = getString(R.string.earn_reward_with_ads)
        binding.textViewVideo.isEnabled = true
        binding.textViewVideo.alpha = 1f
        binding.progressLoading.gone()
        // A tap goes back to Loading and shows the ad; the reward comes back through onRewarded.
        binding.clVideo.setOnClickListener {
            mRewardViewModel.setButtonState(RewardButtonState.Loading)
            rewardCaller.showAds(childFragmentManager)
        }
    }

    private fun makeUIEmptyAds() {
        // The card is dimmed and made unclickable until a later state redraws it.
        binding.clVideo.isClickable = false
        binding.clVideo.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_ads_empty)
        binding.textViewVideo.text = getString(R.string.no_reward_yet_try_again_later)
        binding.textViewVideo.isEnabled = false
        binding.textViewVideo.alpha = 0.5f
        binding.progressLoading.gone()
    }

    private fun makeUIReclaimReward() {
        binding.clVideo.isClickable = true
        binding.clVideo.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_ads_gray)
        binding.textViewVideo.text = getString(R.string.claim_reward)
        binding.textViewVideo.isEnabled = true
        binding.textViewVideo.alpha = 1f
        binding.progressLoading.visibility = View.GONE
        // The cache is read again at tap time; if the token is gone by then, the tap does nothing.
        binding.clVideo.setOnClickListener {
            activity?.apply {
                rewardCaller.getTokenCache(this, adsGroupId)?.token?.let {
                    claimReward(it)
                }
            }
        }
    }

    companion object {
        private const val ARG_USE_DARK_THEME = "arg_use_dark_theme"
        /**
         * Stores the theme flag in the arguments so it survives fragment recreation.
         */
        fun newInstance(useDarkTheme: Boolean): TopUpStoreKeyFragment {
            return TopUpStoreKeyFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_USE_DARK_THEME, useDarkTheme)
                }
            }
        }
    }
}
