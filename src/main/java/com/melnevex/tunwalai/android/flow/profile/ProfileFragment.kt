/*
 * Shows a member's profile screen. It has a collapsing header with avatar, cover, follow counts
 * and owned balances, a tabbed pager of profile sections, and follow, give-star, report, block and
 * share actions. onViewCreated wires the views and fanboard observers, asks the activity-scoped
 * ProfileViewModel to load the member, and starts observing profile results after a short delay.
 * Each loaded profile is written back to that view model as a ProfileIdModel. Its profileIdFlow
 * then builds the pager adapter once and supplies the melnevexId used by the follow, star,
 * comment-check and block calls. Tab jumps come from profileTabNavigation and from an optional
 * initial-page argument, which is applied at most once.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.melnevex.shared.models.ProfileAssetsModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.EditMyProfileActivity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.databinding.FragmentProfileNavigationBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardTopicViewModel
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserViewModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileSummary
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.applyAccentColorScheme
import com.melnevex.tunwalai.android.kotlin.getErrorMessage
import com.melnevex.tunwalai.android.kotlin.snackbar
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.MainListener
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.justAlert
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.utils.mapper.ErrorInfoMapper
import com.melnevex.tunwalai.android.view.FanBoardMessageContainer
import com.melnevex.tunwalai.android.widget.LoadingButton

import kotlin.math.abs

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Hosts the profile screen and also receives the fanboard message container's callbacks,
 * forwarding sent messages to fanboardDelegate.
 */
@StabilityInferred(parameters = 0)
class ProfileFragment : Fragment(R.layout.fragment_profile_navigation),
    FanBoardMessageContainer.OnMessageListener {

    companion object {
        /**
         * Argument keys shared by newInstance, which writes them, and the memberId and
         * initialProfilePage getters, which read them back.
         */
        private const val KEY_MEMBER_ID = "com.melnevex.tunwalai.android.flow.profile.KEY_MEMBER_ID"
        private const val KEY_INITIAL_PROFILE_PAGE =
            "com.melnevex.tunwalai.android.flow.profile.KEY_INITIAL_PROFILE_PAGE"

        /**
         * The initial page is stored by its enum name, and a null page stores a null string, so
         * initialProfilePage later returns null and no page jump happens.
         */
        fun newInstance(memberId: String, initialPage: ProfilePage?): ProfileFragment {
            val fragment = ProfileFragment()
            val bundle = Bundle().apply {
                putString(KEY_MEMBER_ID, memberId)
                putString(KEY_INITIAL_PROFILE_PAGE, initialPage?.name)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws, because lateinit properties fail on
     * access before assignment.
     */
    lateinit var binding: FragmentProfileNavigationBinding
    /**
     * These three view models are scoped to this fragment, unlike profileViewModel below, which is
     * taken from the activity and so is shared with other fragments of the same activity.
     */
    private val blockUserViewModel: BlockUserViewModel by viewModels { BlockUserViewModel.Factory() }
    private val memberProfileViewModel: MemberProfileViewModel by viewModels { MemberProfileViewModel.Factory() }
    private val fanboardDelegate: FanboardTopicDelegateViewModel by viewModels()
    private val profileViewModel: ProfileViewModel by activityViewModel()
    /**
     * Set only once the initial page has actually been selected, so callers keep retrying until
     * the page exists. It is not reset in onDestroyView, so a recreated view does not jump again.
     */
    private var initialPageApplied = false
    /**
     * Stays null until profileIdFlow gives a non-null id model. It is nulled in onDestroyView so
     * the next view builds a fresh adapter.
     */
    internal var profilePagerAdapter: ProfilePagerAdapter? = null

    /**
     * valueOf throws for an unknown name, and runCatching turns that into null, so a stale or
     * mistyped page name just means no initial jump.
     */
    private val initialProfilePage: ProfilePage?
        get() = arguments
            ?.getString(KEY_INITIAL_PROFILE_PAGE)
            ?.let { pageName -> runCatching { ProfilePage.valueOf(pageName) }.getOrNull() }

    /**
     * Falls back to an empty string when the fragment was created without arguments.
     */
    private val memberId: String
        get() {
            val arguments = arguments
            return arguments?.getString(KEY_MEMBER_ID) ?: ""
        }

    /**
     * Falls back to "0" when storage holds no member id.
     */
    private val selfMemberId: String
        get() = UserStorage.memberIdOrNull ?: "0"

    /**
     * Drives which controls are shown: give-star, more menu, follow and fanboard input only for
     * other members, and the edit link only for one's own profile.
     */
    private val isSelfProfile: Boolean
        get() = memberId == selfMemberId

    val buttonFollowUnFollow: LoadingButton
        get() = binding.lProfileToolbar.buttonFollow

    /**
     * Same "0" fallback as selfMemberId, applied to the melnevex id sent as the acting user in
     * follow, star, comment-check and block calls.
     */
    private val selfMelnevexId: String
        get() = UserStorage.melnevexIdOrNull ?: "0"

    /**
     * Empty until a profile result has run setProfileId. Callers that pass it through toLongOrNull
     * skip their call while it is empty.
     */
    private val melnevexId: String
        get() = profileViewModel.profileIdFlow.value?.melnevexId ?: ""

    /**
     * Scoped to the parent fragment when one exists, so it is shared with siblings there;
     * otherwise it is scoped to this fragment.
     */
    private val fanboardViewModel: FanBoardTopicViewModel by viewModels(
        ownerProducer = { parentFragment ?: this },
        factoryProducer = { FanBoardTopicViewModel.Factory(requireContext()) }
    )
    /**
     * Built on first use in setupView and fed by the profileSummary observer.
     */
    val profileSummaryAdapter: ProfileSummaryListAdapter by lazy(LazyThreadSafetyMode.NONE) { ProfileSummaryListAdapter() }
    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * activity result API requires. Any result, including a cancel, re-emits the member id so the
     * header reloads after editing.
     */
    private val editProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        profileViewModel.emitMemberIdProfileParams(memberId)
    }

    /**
     * Start colours for the app bar blend. Icons begin in this colour, the title begins with zero
     * alpha, and both move toward endColor as the bar collapses.
     */
    private val defaultIconColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            com.melnevex.shared.models.R.color.colorWhite
        )
    }
    private val defaultTitleTextColor by lazy {
        Color.parseColor("#00FFFFFF")
    }
    private val endColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            com.melnevex.shared.models.R.color.colorTextBlackDayNight
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through the binding so the binding property is set before onViewCreated uses
        // it.
        binding = FragmentProfileNavigationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter lets the profileIdFlow collector build a new one for the next view.
        profilePagerAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupFanboardViewModel()
        // Profile observers attach 300 ms later. Because the coroutine runs in the view lifecycle
        // scope, it is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { delay(300); setupProfileViewModel() }
        // The load is requested before the delayed observers exist. Profile is observed as
        // LiveData, so the latest result is delivered when the observer attaches.
        profileViewModel.emitMemberIdProfileParams(memberId)
        // Pull-to-refresh starts disabled and is switched on only while the app bar is fully
        // expanded. While a refresh is running, the enabled state is left as it is.
        binding.swipeRefreshLayout.isEnabled = false
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (binding.swipeRefreshLayout.isRefreshing) return
                binding.swipeRefreshLayout.isEnabled =
                    (state == AppBarStateChangeListener.State.EXPANDED)
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // Requests that arrive before the adapter exists are dropped. A negative index means
            // the requested page is not currently in the adapter. The pager scrolls smoothly, and
            // the tab strip is moved to match.
            profileViewModel.profileTabNavigation.collect { tabNavigation ->
                val adapter = profilePagerAdapter ?: return@collect
                val index = adapter.getIndex(tabNavigation)
                if (index >= 0) {
                    val currentTab = binding.viewPagerProfile.currentItem
                    if (currentTab != index) {
                        binding.viewPagerProfile.setCurrentItem(index, true)
                        binding.tabLayout.setScrollPosition(index, 0f, true)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The pager adapter is built once per view from the first non-null id model, and later
            // emissions don't rebuild it.
            profileViewModel.profileIdFlow.collect { profileIdModel ->
                // A null id model is ignored until the real one arrives.
                if (profilePagerAdapter == null && profileIdModel != null) {
                    profilePagerAdapter = ProfilePagerAdapter(profileIdModel, this@ProfileFragment)
                    binding.viewPagerProfile.adapter = profilePagerAdapter
                    // The adapter now exists, so the initial-page argument can be honoured if its
                    // page is present.
                    applyInitialProfilePageIfPossible()
                }
            }
        }
    }

    /**
     * Fills the header from a loaded profile. It runs for every profile result, so the click
     * listeners are rebound each time. The follow click sends the cached follow state, not the
     * button's label; for example, cached true means the request carries isFollowing true, and the
     * result observer stops the loading spinner.
     */
    @SuppressLint("SetTextI18n")
    fun setupProfileInfo(data: UserProfileModel) {
        // A null display name falls back to a fixed toolbar title.
        binding.textViewToolbarTitle.text = data.displayName ?: "โปรไฟล์"

        binding.lProfileToolbar.apply {
            textViewDisplayName.text = data.displayName
            // An icon of 0 clears it, so only gold-medal members show the icon.
            textViewDisplayName.setIcon(if (data.isGoldMedal) R.drawable.ic_preduct_in_cart else 0)
            textViewFollower.text = buildSpannedString {
                bold { append(Util.getCoolFormat(data.followingStat?.totalFollower)) }
                append(" ")
                append(getString(R.string.profile_button_follower))
            }
            textViewFollowing.text = buildSpannedString {
                bold { append(Util.getCoolFormat(data.followingStat?.totalFollowingWriter)) }
                append(" ")
                append(getString(R.string.profile_button_following))
            }

            loadImageCover(
                coverImageUrl = data.coverImageUrl,
                imageUrl = data.imageUrl,
                assets = data.profileAssets
            )

            // A missing followingStat counts as not following.
            setButtonFollowing(data.followingStat?.isFollowing == true)

            textViewFollower.setOnClickListener {
                ActivityNavigate.getInstance()
                    .onOpenFollowerActivity(context = requireContext(), memberId = memberId)
            }

            textViewFollowing.setOnClickListener {
                ActivityNavigate.getInstance()
                    .onOpenFollowingActivity(context = requireContext(), memberId = memberId)
            }

            // This star count can be overwritten by the profileSummary observer, which writes
            // ownedData's star value, or 0, into the same view.
            textViewMyStar.text = Util.getCoolFormat(data.donateStat?.totalStar ?: 0L)

            buttonFollowUnFollow.setOnClickListener {
                buttonFollowUnFollow.startLoading()
                memberProfileViewModel.updateWriterFollowing(
                    melnevexId = selfMelnevexId,
                    authorMelnevexId = melnevexId,
                    isFollowing = profileViewModel.profileLiveData.value?.followingStat?.isFollowing == true
                )
            }
        }
    }

    /**
     * Saves the current page before showing or hiding the fanboard tab, because that change can
     * shift page indices. For example, if the current page moves from index 3 to index 4, the
     * pager is reset to 4 without animation. A null argument counts as hidden. The initial page is
     * retried here because it may only exist once the fanboard becomes visible.
     */
    private fun setShowFanboard(isShowFanBoard: Boolean?) {
        val selectedItem = resolveCurrentProfilePage()
        profilePagerAdapter?.setFanBoardVisible(isShowFanBoard == true)
        applyInitialProfilePageIfPossible()

        if (selectedItem != null) {
            val newIndex = profilePagerAdapter?.getIndex(selectedItem) ?: -1
            if (newIndex >= 0 && binding.viewPagerProfile.currentItem != newIndex) {
                binding.viewPagerProfile.setCurrentItem(newIndex, false)
            }
        }
    }

    /**
     * Returns early when there is no target argument, the page was already applied, the adapter is
     * missing, or the adapter does not contain the target. The flag is set only just before the
     * pager moves.
     */
    internal fun applyInitialProfilePageIfPossible() {
        val targetPage = initialProfilePage ?: return
        if (initialPageApplied) return

        val adapter = profilePagerAdapter ?: return
        val targetIndex = adapter.getIndex(targetPage)
        if (targetIndex < 0) return

        initialPageApplied = true
        binding.viewPagerProfile.setCurrentItem(targetIndex, false)
    }

    /**
     * Reads the current page back through getItemViewType, whose value is looked up as a
     * ProfilePage ordinal. An out-of-range index or an unknown type gives null.
     */
    private fun resolveCurrentProfilePage(): ProfilePage? {
        val adapter = profilePagerAdapter ?: return null
        val currentIndex = binding.viewPagerProfile.currentItem
        if (currentIndex !in 0 until adapter.itemCount) return null

        val menuId = adapter.getItemViewType(currentIndex)
        return ProfilePage.entries.getOrNull(menuId)
    }

    private fun setupView() {
        // ViewPager2 keeps this many pages attached on each side of the current one.
        binding.viewPagerProfile.offscreenPageLimit = 7
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24)
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        binding.menuGiveStar.isVisible = !isSelfProfile
        binding.menuMore.isVisible = !isSelfProfile
        setIconColor(defaultIconColor)

        // The fanboard message box shows only when the selected tab's view type is the Fanboard
        // ordinal and the profile belongs to someone else.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                val index = tab.position
                binding.fanBoardMessageContainer.isVisible =
                    profilePagerAdapter?.getItemViewType(index) == ProfilePage.Fanboard.ordinal &&
                        !isSelfProfile
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
        binding.swipeRefreshLayout.apply {
            applyAccentColorScheme()
            // A refresh reloads the profile info with the flag set to true, invalidates the
            // section data and tells the fanboard delegate to refresh its content. The spinner is
            // stopped by the profile observer.
            setOnRefreshListener {
                profileViewModel.getInformation(memberId, true)
                profileViewModel.invalidateProfileSection()
                fanboardDelegate.emitRefreshContent()
            }
        }

        profileSummaryAdapter.setItemListener(object : ProfileSummaryListAdapter.Listener {
            override fun onItemClick(item: ProfileSummary) {
                onShowMetaDataSheetDialog(item)
            }
        })
        binding.lProfileToolbar.recyclerViewHeaderList.apply {
            // Summary items are laid out in a vertical five-column grid.
            layoutManager = GridLayoutManager(requireContext(), 5, GridLayoutManager.VERTICAL, false)
            adapter = profileSummaryAdapter
            addItemDecoration(LineItemDecoration(requireContext(), 0))
        }
        binding.lProfileToolbar.textViewEditMyProfile.isVisible = isSelfProfile
        binding.lProfileToolbar.buttonFollow.isVisible = !isSelfProfile
        setShowFanboard(null)
        // A colour of 0 is fully transparent, so the collapsing toolbar's own expanded title never
        // shows; textViewToolbarTitle is faded in instead.
        binding.collapsingToolbar.setExpandedTitleColor(0)

        binding.menuGiveStar.setOnClickListener { showGiveStarDialog() }
        binding.menuMore.setOnClickListener { showMoreMenu() }
        binding.lProfileToolbar.textViewEditMyProfile.setOnClickListener {
            editProfileLauncher.launch(EditMyProfileActivity.getIntent(requireActivity()))
        }
        binding.fanBoardMessageContainer.apply {
            setCustomTextHint(getString(R.string.fanBoardEditTextMessageHint))
            setOnMessageListener(this@ProfileFragment)
        }
        // range goes from 0 when expanded to 1 when fully collapsed. Below 0.6 the defaults stay;
        // over the last 0.4 the colours blend to endColor. For example, range 0.8 gives fraction
        // 0.2 and f 0.5, so the colour is halfway between.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val range = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            val fraction = range - 0.6f
            if (fraction < 0f) {
                binding.textViewToolbarTitle.setTextColor(defaultTitleTextColor)
                setIconColor(defaultIconColor)
            } else {
                val f = fraction / 0.4f
                val color = ColorUtils.blendARGB(defaultTitleTextColor, endColor, f)
                binding.textViewToolbarTitle.setTextColor(color)
                setIconColor(ColorUtils.blendARGB(defaultIconColor, endColor, f))
            }
        })
        initGradientDrawable()
    }

    /**
     * Covers the cover image with a top-to-bottom gradient that ends in the window background. The
     * solid view below it is tinted the same colour so the two meet without a visible edge.
     */
    fun initGradientDrawable() {
        val color = ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorWindowBackground)
        val gradientDrawable = getGradientDrawable(color)
        binding.lProfileToolbar.imageViewGradient.background = gradientDrawable
        binding.lProfileToolbar.imageViewSolid.background.setTint(
            ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorWindowBackground)
        )
    }

    /**
     * There are three colour stops; the middle one is 0, which is fully transparent, between a
     * dark top and endColor at the bottom.
     */
    fun getGradientDrawable(endColor: Int): GradientDrawable {
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#33121212"), 0, endColor)
        )
    }

    /**
     * SRC_IN paints the given colour through each icon's own alpha, so the shapes stay and only
     * the colour changes.
     */
    private fun setIconColor(color: Int) {
        binding.toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )
        binding.menuGiveStar.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        binding.menuMore.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    /**
     * Skipped on one's own profile, and also when melnevexId is not numeric, which includes the
     * empty value before the id is set. The answer arrives in checkAllowCommentResult, which
     * toggles the send button.
     */
    private fun checkAllowCommentIfIsMember() {
        if (isSelfProfile) return
        fanboardViewModel.checkAllowComment(selfMelnevexId, melnevexId.toLongOrNull() ?: return)
    }

    /**
     * Attaches the profile, fanboard-visibility, summary, follow and give-star observers. It runs
     * only from the delayed coroutine in onViewCreated.
     */
    @SuppressLint("SetTextI18n", "ShowToast")
    private fun setupProfileViewModel() {
        profileViewModel.profile.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Error -> {
                    // On an error the message is shown and the spinner stopped. The data block
                    // below still runs only when the result carries a profile.
                    Snackbar.make(
                        binding.coordinatorLayout,
                        result.throwable.getErrorMessage(),
                        Snackbar.LENGTH_LONG
                    )
                        .setTextColor(Color.WHITE).show()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                else -> {}
            }

            // The id model is set first because the follow, star, comment-check and block calls
            // read melnevexId from profileIdFlow.
            result.get()?.let { data ->
                profileViewModel.setProfileId(
                    ProfileIdModel(
                        melnevexId = data.melnevexNumericId ?: "",
                        memberId = data.id
                    )
                )

                setupProfileInfo(data)
                checkAllowCommentIfIsMember()
                binding.swipeRefreshLayout.isRefreshing = false

                // For a deleted member, an error sheet is shown, and dismissing it finishes the
                // whole activity.
                if (data.isMemberDeleted) {
                    ErrorBottomSheetDialogFragment.newInstance(
                        title = "ไม่พบผู้ใช้นี้",
                        message = ""
                    ).apply {
                        setOnDismissListener {
                            this@ProfileFragment.activity?.finish()
                        }
                    }.show(childFragmentManager, "ErrorBottomSheetDialogFragment")
                }
            }
        }

        profileViewModel.fanboardVisibleStatus.observe(viewLifecycleOwner) {
            setShowFanboard(it)
        }

        profileViewModel.profileSummary.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                // The coin, key and star groups all depend on ownedData being present.
                binding.lProfileToolbar.groupCoin.isVisible = result.data.ownedData != null
                binding.lProfileToolbar.groupKey.isVisible = result.data.ownedData != null
                binding.lProfileToolbar.groupStar.isVisible = result.data.ownedData != null

                // The current constraints are cloned, imageViewSolid's bottom is attached to
                // guideCoin when the balance groups are visible or to guideInformation when they
                // are not, and the result is written back to the layout.
                ConstraintSet().run {
                    clone(binding.lProfileToolbar.root)
                    if ((binding.lProfileToolbar.groupCoin.visibility == View.VISIBLE)) {
                        connect(
                            binding.lProfileToolbar.imageViewSolid.id,
                            ConstraintSet.BOTTOM,
                            binding.lProfileToolbar.guideCoin.id,
                            ConstraintSet.BOTTOM
                        )
                    } else {
                        connect(
                            binding.lProfileToolbar.imageViewSolid.id,
                            ConstraintSet.BOTTOM,
                            binding.lProfileToolbar.guideInformation.id,
                            ConstraintSet.BOTTOM
                        )
                    }
                    applyTo(binding.lProfileToolbar.root)
                }
                // A missing ownedData shows 0 for each balance.
                binding.lProfileToolbar.textViewMyCoin.text =
                    Util.getCoolFormat(result.data.ownedData?.coin ?: 0L)
                binding.lProfileToolbar.textViewMyKey.text =
                    Util.getCoolFormat(result.data.ownedData?.key ?: 0L)
                binding.lProfileToolbar.textViewMyStar.text =
                    Util.getCoolFormat(result.data.ownedData?.star ?: 0L)
                profileSummaryAdapter.submitList(result.data.list)
            }
        }

        // On success, result.data is the new follow state. The cached profile is changed in place
        // so the next follow click sends this state. On error, the button is restored from the
        // unchanged cached state.
        memberProfileViewModel.updateFollowingResult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                val isFollowing = result.data
                buttonFollowUnFollow.stopLoading()
                setButtonFollowing(isFollowing)
                profileViewModel.profileLiveData.value?.followingStat?.isFollowing = isFollowing
                val message = if (isFollowing) {
                    getString(R.string.writerFanboardIsFollowingWriter)
                } else {
                    getString(R.string.writerFanboardIsUnFollowingWriter)
                }
                snackbar(message)
            }
            if (result is Result.Error) {
                buttonFollowUnFollow.stopLoading()
                val isFollowing = profileViewModel.profileLiveData.value?.followingStat?.isFollowing == true
                setButtonFollowing(isFollowing)
                toast(result.throwable.getErrorMessage())
            }
        }

        // The progress dialog is dismissed for every result, and a Loading result shows it again.
        // A 412 error code opens the payment screen; any other error is shown as a toast. A
        // successful star gift refreshes the balance through the main listener.
        memberProfileViewModel.giveWriterStarResult.observe(viewLifecycleOwner) { result ->
            ProgressLoadingDialog.dismiss(childFragmentManager)
            when (result) {
                is Result.Success -> {
                    context?.let { context ->
                        context.justAlert(getString(R.string.give_star_success))
                    }
                    MainListener.getInstance().listener.refreshBalance()
                }
                is Result.Error -> {
                    val errorInfo = ErrorInfoMapper.map(result.throwable)
                    when (errorInfo.code) {
                        412 -> {
                            ActivityNavigate.getInstance()
                                .onOpenPaymentActivity(requireActivity())
                        }
                        else -> toast(errorInfo.errorMessage)
                    }
                }
                is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
            }
        }
    }
    /**
     * Registers the fanboard-status, comment-permission and block observers. It runs right away in
     * onViewCreated, before the delayed profile observers.
     */
    private fun setupFanboardViewModel() {
        fanboardViewModel.updateFanBoardStatusResult.observe(viewLifecycleOwner, EventObserver { result ->
            ProgressLoadingDialog.dismiss(childFragmentManager)
            // A successful status update passes true to submitFanBoardVisibility only when the
            // status is SHOW.
            when (result) {
                is Result.Success -> profileViewModel.submitFanBoardVisibility(result.data.status == FanBoardStatus.SHOW)
                is Result.Error -> requireContext().justAlert(result.throwable)
                is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
            }
        })

        // Results that carry no value leave the send button as it was.
        fanboardViewModel.checkAllowCommentResult.observe(viewLifecycleOwner) { allowToComment ->
            allowToComment.get()?.let {
                binding.fanBoardMessageContainer.setEnableSendButton(it)
            }
        }

        blockUserViewModel.blockResult.observe(viewLifecycleOwner, EventObserver { result ->
            ProgressLoadingDialog.dismiss(childFragmentManager)
            when (result) {
                is Result.Success -> requireContext().justAlert("บล็อกผู้ใช้งานสำเร็จ")
                is Result.Error -> requireContext().justAlert(result.throwable)
                is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
            }
        })
    }
    /**
     * Switches the follow button between two styles: the bordered "following" look with
     * link-coloured text, and the solid "follow" look with white text. The progress colour is set
     * to stay visible on each background.
     */
    fun setButtonFollowing(isFollowing: Boolean) {
        if (isFollowing) {
            buttonFollowUnFollow.setButtonText(getString(R.string.follower))
            buttonFollowUnFollow.setBackgroundResource(R.drawable.style_border_primary_round_25)
            buttonFollowUnFollow.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorBlueLink
                )
            )
            buttonFollowUnFollow.setProgressColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.melnevex.shared.models.R.color.colorTunwalaiPrimary
                )
            )
        } else {
            buttonFollowUnFollow.setButtonText(getString(R.string.follow))
            buttonFollowUnFollow.setBackgroundResource(R.drawable.style_solid_primary_round_25)
            buttonFollowUnFollow.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.melnevex.shared.models.R.color.colorTextWhite
                )
            )
            buttonFollowUnFollow.setProgressColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.melnevex.shared.models.R.color.colorWhite
                )
            )
        }
    }
    /**
     * A null avatar URL, or one whose path is the default avatar file, is passed as an empty
     * string; comparing only the path ignores host and query. Frame and badge fall back to empty
     * strings without assets. The cover loads as a centre-cropped bitmap with a placeholder, tied
     * to the activity's lifecycle, and CoverImageRequestListener receives the load result.
     */
    fun loadImageCover(coverImageUrl: String?, imageUrl: String?, assets: ProfileAssetsModel?) {
        binding.lProfileToolbar.profileView.apply {
            setImageUrl(
                if (imageUrl == null || Uri.parse(imageUrl).path == "/files/member/default-new-avatar.png")
                    ""
                else
                    imageUrl
            )
            // draw profile frame
            setFrameUrl(assets?.profileFrameUrl ?: "")
            setBadgeUrl(assets?.profileBadgeUrl ?: "")
        }

        Glide.with(requireActivity())
            .asBitmap()
            .load(coverImageUrl)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_image_placeholder)
            )
            .listener(CoverImageRequestListener(this@ProfileFragment))
            .into(binding.lProfileToolbar.imageViewProfileCover)
    }

    internal fun reportUser() {
        ReportProfileBottomSheet.newInstance()
            .show(childFragmentManager)
    }

    /**
     * Does nothing unless a profile with a display name is loaded. Confirming blocks the member
     * only when melnevexId parses as a number, and blockResult reports the outcome.
     */
    internal fun informBlockUser() {
        val userProfile = profileViewModel.profile.value?.get() ?: return
        val displayName = userProfile.displayName ?: return
        AlertDialog.Builder(requireContext())
            .setMessage("คุณต้องการบล็อก $displayName นี้หรือไม่")
            .setPositiveButton(R.string.confirm) { _, _ ->
                blockUserViewModel.blockUser(selfMelnevexId, melnevexId.toLongOrNull() ?: return@setPositiveButton)
            }
            .setNegativeButton(com.tapjoy.sdk.R.string.cancel, null)
            .show()
    }

    /**
     * The chosen coin price goes to giveWriterStar, and giveWriterStarResult handles progress,
     * success and payment errors.
     */
    private fun showGiveStarDialog() {
        val starDialog = StarDialog.newInstance()
        starDialog.setListener(object : StarDialog.StarDialogListener {
            override fun onConfirmCoin(dialogFragment: DialogFragment, coinPrice: Int) {
                memberProfileViewModel.giveWriterStar(selfMelnevexId, melnevexId, coinPrice)
            }

            override fun onDismiss(dialogFragment: DialogFragment) {
                starDialog.show(childFragmentManager, "StarDialog")
            }
        })
        starDialog.show(childFragmentManager, "StarDialog")
    }

    private fun showMoreMenu() {
        // The click handler below matches on position, so this array's order must stay in step
        // with its cases 0, 1 and 2.
        val items = arrayOf(
            OptionListItem(getString(R.string.profile_popup_report), R.drawable.ic_report_call_out_gray_24),
            OptionListItem(getString(R.string.profile_popup_block), R.drawable.ic_block_24_px),
            OptionListItem(getString(R.string.popup_share), R.drawable.ic_fanboard_share),
        )
        OptionListBottomSheetDialogFragment.newInstance(items.toList())
            .apply {
                setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
                    override fun onClick(position: Int, value: String) {
                        dismiss()
                        when (position) {
                            0 -> reportUser()
                            1 -> informBlockUser()
                            2 -> shareUser()
                        }
                    }
                })
            }
            .show(childFragmentManager, "OptionListBottomSheetDialogFragment")

    }

    /**
     * Shares the id from the loaded profile, which here hides the memberId property, as plain text
     * through the system chooser. Nothing is shared until a profile has loaded.
     */
    internal fun shareUser() {
        val memberId = profileViewModel.profile.value?.get()?.id ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "https://www.novelsite.example/profile/" + memberId)
        val chooser = Intent.createChooser(intent, null)
        requireContext().startActivity(chooser)
    }

    /**
     * Sent fanboard messages go to the fanboard delegate view model.
     */
    override fun onMessageSend(message: String) {
        fanboardDelegate.emitOnMessageSend(message)
    }

    override fun onEditMessage(commentId: Long, message: String) {

    }

    /**
     * Opens a detail sheet for the summary item tapped in the header grid.
     */
    fun onShowMetaDataSheetDialog(item: ProfileSummary) {
        MetaDataBottomSheetDialogFragment.newInstance(item)
            .show(childFragmentManager, "MetaDataBottomSheetDialogFragment")
    }

    @StabilityInferred(parameters = 0)
    data class Background(
        val gradientDrawable: GradientDrawable,
        @ColorInt val bgColor: Int
    )
}
