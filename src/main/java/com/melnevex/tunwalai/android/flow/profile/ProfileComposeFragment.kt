/*
 * Shows one member's profile: Compose views draw the header and tab row above a ViewPager2 of
 * profile pages, under a collapsing app bar, with pull-to-refresh and a fan-board message box.
 * Profile data from the activity-scoped ProfileViewModel is forwarded into
 * ProfileComposeViewModel, which the header and tab row collect. Follow, star, block and fan-board
 * results come back through the other view models' LiveData and drive snackbars, dialogs and the
 * loading dialog. The selected page is kept in step from three places: the tab row calls
 * moveToPage, the pager callback calls selectProfilePage, and setShowFanboard rebuilds the page
 * list and then restores the page that was showing.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.EditMyProfileActivity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.databinding.FragmentProfileComposeBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardTopicViewModel
import com.melnevex.tunwalai.android.flow.fanboard.blockuser.BlockUserViewModel
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileSummary
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileHeader
import com.melnevex.tunwalai.android.flow.profile.ui.component.ProfileTabRow
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileHeader
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTab
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.applyAccentColorScheme
import com.melnevex.tunwalai.android.kotlin.getErrorMessage
import com.melnevex.tunwalai.android.kotlin.snackbar
import com.melnevex.tunwalai.android.kotlin.toast
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.MainListener
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.justAlert
import com.melnevex.tunwalai.android.utils.listener.AppBarStateChangeListener
import com.melnevex.tunwalai.android.utils.mapper.ErrorInfoMapper
import com.melnevex.tunwalai.android.view.FanBoardMessageContainer
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements OnMessageListener so the fan-board message container set up in setupView sends its
 * text here.
 */
internal class ProfileComposeFragment : Fragment(), FanBoardMessageContainer.OnMessageListener {

    /**
     * Both are obtained with Koin's activityViewModel, so they belong to the host activity and
     * outlive this fragment's view.
     */
    internal val profileViewModel: ProfileViewModel by activityViewModel()
    internal val composeViewModel: ProfileComposeViewModel by activityViewModel()

    /**
     * Owned by the parent fragment when there is one, so it is shared with other children of that
     * parent; otherwise this fragment owns it.
     */
    private val fanboardViewModel: FanBoardTopicViewModel by viewModels(
        ownerProducer = { parentFragment ?: this },
        factoryProducer = { FanBoardTopicViewModel.Factory(requireContext()) }
    )
    private val blockUserViewModel: BlockUserViewModel by viewModels { BlockUserViewModel.Factory() }

    private val memberProfileViewModel: MemberProfileViewModel by viewModels { MemberProfileViewModel.Factory() }

    /**
     * Fragment-scoped; pull-to-refresh and sent messages reach it through emitRefreshContent and
     * emitOnMessageSend.
     */
    private val fanboardDelegate: FanboardTopicDelegateViewModel by viewModels()

    /**
     * The lazy colours call requireContext, so they must first be read after the fragment is
     * attached; setupView is the first reader.
     */
    private val defaultIconColor: Int by lazy {
        ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorWhite)
    }
    /**
     * Alpha 00 makes this fully transparent white, so the toolbar title is invisible until the
     * collapse fade starts.
     */
    private val defaultTitleTextColor: Int by lazy { Color.parseColor("#00FFFFFF") }
    private val endColor: Int by lazy {
        ContextCompat.getColor(
            requireContext(),
            com.melnevex.shared.models.R.color.colorTextBlackDayNight
        )
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so callbacks that may fire late use _binding instead.
     */
    private var _binding: FragmentProfileComposeBinding? = null
    internal val binding get() = checkNotNull(_binding)

    /**
     * While this is null, the page methods below return without doing anything.
     */
    internal var profilePagerAdapter: ProfilePagerAdapter? = null
    /**
     * Set once the argument page has been shown or found absent, and saved in onSaveInstanceState
     * so recreation does not jump back to it.
     */
    internal var initialPageApplied: Boolean = false
    /**
     * The page that was showing before recreation, read back in onViewCreated.
     */
    internal var restoredPage: ProfilePage? = null

    /**
     * Empty when the argument is missing.
     */
    private val memberId: String
        get() = arguments?.getString(KEY_MEMBER_ID).orEmpty()

    /**
     * An unknown enum name gives null instead of throwing.
     */
    private val initialPage: ProfilePage?
        get() = arguments?.getString(KEY_INITIAL_PROFILE_PAGE)?.let { raw ->
            runCatching { ProfilePage.valueOf(raw) }.getOrNull()
        }

    /**
     * With no stored member id this is "0", so isSelfProfile is then true only when the memberId
     * argument is also "0".
     */
    private val selfMemberId: String get() = UserStorage.getMemberIdOrNull() ?: "0"
    private val isSelfProfile: Boolean get() = memberId == selfMemberId
    private val selfMelnevexId: String get() = UserStorage.getMelnevexIdOrNull() ?: "0"
    /**
     * Empty until profileIdFlow holds a value, which the profile observer sets through
     * setProfileId.
     */
    private val melnevexId: String get() = profileViewModel.profileIdFlow.value?.melnevexId.orEmpty()

    /**
     * Registered in a field initializer because launchers must be registered before the fragment
     * is created; any return from the edit screen, confirmed or cancelled, reloads the profile.
     */
    private val editProfileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refreshProfile() }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Returns when there is no adapter or the position is out of range.
            val page = profilePagerAdapter?.takeIf { position in 0 until it.itemCount }?.getPage(position)
                ?: return
            composeViewModel.selectProfilePage(page)
            // The message box is shown only on another member's Fanboard page.
            _binding?.fanBoardMessageContainer?.visibility =
                if (page == ProfilePage.Fanboard && !isSelfProfile) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentProfileComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null saved state (first creation) yields false, so the initial page from arguments is
        // still pending.
        initialPageApplied = savedInstanceState?.getBoolean(STATE_INITIAL_PAGE_APPLIED) == true
        restoredPage = savedInstanceState
            ?.getString(STATE_SELECTED_PROFILE_PAGE)
            ?.let { raw -> runCatching { ProfilePage.valueOf(raw) }.getOrNull() }
        // The restored page is pushed after start, so the tab row shows it even before the pager
        // has an adapter.
        composeViewModel.start(memberId = memberId, isSelfProfile = isSelfProfile)
        restoredPage?.let(composeViewModel::selectProfilePage)

        setupComposeViews()
        setupView()
        setupProfileViewModel()
        setupFanboardViewModel()
        collectProfileNavigation()
        // Loaded last, after every observer is registered, so the first result reaches them.
        profileViewModel.getInformation(memberId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_INITIAL_PAGE_APPLIED, initialPageApplied)
        // Stores null when no adapter is set; the restore in onViewCreated then yields null too.
        outState.putString(STATE_SELECTED_PROFILE_PAGE, resolveCurrentProfilePage()?.name)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Clearing the callback and adapter keeps the pager from referring to them after the view
        // is gone, since the fragment can outlive its view.
        _binding?.viewPagerProfile?.unregisterOnPageChangeCallback(pageChangeCallback)
        _binding?.viewPagerProfile?.adapter = null
        profilePagerAdapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun setupComposeViews() {
        binding.profileHeaderCompose.apply {
            // Ties each composition to the view's lifecycle, so it is disposed with the view
            // rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // collectAsStateWithLifecycle stops collecting while the view lifecycle is below
                // STARTED.
                val state: UIState<UiProfileHeader> by composeViewModel.profileHeaderUiState.collectAsStateWithLifecycle()
                MaterialTheme {
                    ProfileHeader(
                        uiState = state,
                        isSelf = isSelfProfile,
                        onRetry = ::refreshProfile,
                        onEditProfileClick = {
                            editProfileLauncher.launch(EditMyProfileActivity.getIntent(requireActivity()))
                        },
                        onFollowClick = ::updateFollowing,
                        onGiveStarClick = ::showGiveStarDialog,
                        onFollowingClick = {
                            ActivityNavigate.getInstance()
                                .onOpenFollowingActivity(context = requireContext(), memberId = memberId)
                        },
                        onFollowerClick = {
                            ActivityNavigate.getInstance()
                                .onOpenFollowerActivity(context = requireContext(), memberId = memberId)
                        },
                        // The wallet rows only show balances: the header mapper makes none of
                        // them clickable, so a tap has nothing to open.
                        onWalletItemClick = {},
                        onStatClick = { stat ->
                            composeViewModel.findProfileSummary(stat.type)?.let(::showMetaDataSheet)
                        }
                    )
                }
            }
        }

        // Titles are resolved with stringResource inside the composition; tapping a tab moves the
        // pager with smooth scrolling.
        binding.profileTabCompose.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val pages by composeViewModel.visibleProfilePages.collectAsStateWithLifecycle()
                val selectedPage by composeViewModel.selectedProfilePage.collectAsStateWithLifecycle()
                val tabItems = pages.map { page -> UiProfileTab(page, stringResource(page.titleRes)) }
                MaterialTheme {
                    ProfileTabRow(
                        tabs = tabItems,
                        selectedPage = selectedPage,
                        onTabSelected = { page -> moveToPage(page, true) }
                    )
                }
            }
        }
    }

    private fun setupView() {
        // ViewPager2 keeps up to this many pages on each side of the current one alive.
        binding.viewPagerProfile.offscreenPageLimit = 7
        binding.viewPagerProfile.registerOnPageChangeCallback(pageChangeCallback)
        binding.toolbar.setNavigationIcon(R.drawable.ic_thicker_back)
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.menuMore.visibility = if (!isSelfProfile) View.VISIBLE else View.GONE
        setIconColor(defaultIconColor)
        // Pull-to-refresh starts off and is enabled by the app bar listener only when the bar is
        // fully expanded.
        binding.swipeRefreshLayout.isEnabled = false
        binding.swipeRefreshLayout.applyAccentColorScheme()
        binding.swipeRefreshLayout.setOnRefreshListener {
            // A refresh reloads the profile, invalidates the profile section and tells the
            // fan-board delegate to reload its content.
            refreshProfile();profileViewModel.invalidateProfileSection();fanboardDelegate.emitRefreshContent()
        }
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // While a refresh is running, state changes are ignored so the spinner is not cut
                // off by disabling the layout.
                if (binding.swipeRefreshLayout.isRefreshing) return
                binding.swipeRefreshLayout.isEnabled = state == State.EXPANDED
            }
        })
        // Fades the toolbar title and icons towards endColor over the last 40% of the collapse.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // Guards the division below before layout, when the scroll range can be zero.
            if (totalScrollRange <= 0) return@OnOffsetChangedListener
            // Example: offset -80 with range 100 gives (0.8 - 0.6) / 0.4 = 0.5, a halfway blend;
            // any collapse under 60% gives a negative value and the defaults.
            val alpha = ((kotlin.math.abs(offset).toFloat() / totalScrollRange) - 0.6f) / 0.4f
            if (alpha < 0f) {
                binding.textViewToolbarTitle.setTextColor(defaultTitleTextColor)
                setIconColor(defaultIconColor)
            } else {
                binding.textViewToolbarTitle.setTextColor(
                    ColorUtils.blendARGB(defaultTitleTextColor, endColor, alpha)
                )
                setIconColor(ColorUtils.blendARGB(defaultIconColor, endColor, alpha))
            }
        })
        // The expanded title stays invisible; the separate title view carries the fading text.
        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
        binding.menuMore.setOnClickListener { showMoreMenu() }
        binding.fanBoardMessageContainer.setCustomTextHint(getString(R.string.add_your_comment))
        binding.fanBoardMessageContainer.setOnMessageListener(this)
    }

    private fun collectProfileNavigation() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle restarts this collection each time the view reaches STARTED
                // and cancels it when the view stops.
                collectProfileNavigation(this@ProfileComposeFragment)
            }
        }
    }

    private fun setupProfileViewModel() {
        // Every result, loading and error included, is forwarded first so the header state follows
        // it.
        profileViewModel.profile.observe(viewLifecycleOwner) { result ->
            composeViewModel.updateProfile(result)
            if (result is Result.Error) {
                Snackbar.make(binding.coordinatorLayout, result.throwable.getErrorMessage(), Snackbar.LENGTH_LONG)
                    .setTextColor(Color.WHITE)
                    .show()
                binding.swipeRefreshLayout.isRefreshing = false
            }
            // A missing display name falls back to a placeholder string.
            result.get()?.let { model ->
                binding.textViewToolbarTitle.text = model.displayName ?: getString(R.string.no_display_name)
                // A missing numeric id becomes "", which leaves melnevexId blank, and that skips
                // following and the comment check.
                profileViewModel.setProfileId(ProfileIdModel(model.melnevexNumericId ?: "", model.id))
                // Runs after setProfileId because it reads melnevexId from profileIdFlow.
                checkAllowCommentIfIsMember()
                binding.swipeRefreshLayout.isRefreshing = false
                if (model.isMemberDeleted) {
                    // Dismissing this sheet finishes the host activity, so a deleted member's
                    // profile cannot stay open.
                    val errorSheet = ErrorBottomSheetDialogFragment.newInstance(
                        "\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49\u0e19\u0e35\u0e49",
                        ""
                    )
                    errorSheet.setOnDismissListener { errorSheet.activity?.finish() }
                    errorSheet.show(childFragmentManager, "ErrorBottomSheetDialogFragment")
                }
            }
        }
        // Each visibility change also rebuilds the pager's page list through setShowFanboard.
        profileViewModel.fanboardVisibleStatus.observe(viewLifecycleOwner, ::setShowFanboard)
        profileViewModel.profileSummary.observe(viewLifecycleOwner) { result ->
            composeViewModel.updateProfileSummary(result)
        }
        // Success carries the new following flag for the header and message; an error only clears
        // the loading flag and shows a toast.
        memberProfileViewModel.updateFollowingResult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                val isFollowing = result.data
                composeViewModel.updateFollowingState(isFollowing)
                val message = if (isFollowing) {
                    getString(R.string.follow_writer_success)
                } else {
                    getString(R.string.unfollow_writer_success)
                }
                snackbar(message)
            }
            if (result is Result.Error) {
                composeViewModel.setFollowingLoading(false)
                toast(result.throwable.getErrorMessage())
            }
        }
        memberProfileViewModel.giveWriterStarResult.observe(viewLifecycleOwner) { result ->
            ProgressLoadingDialog.dismiss(childFragmentManager)
            when (result) {
                is Result.Success -> {
                    context?.justAlert(getString(R.string.give_star_success))
                    MainListener.getInstance().listener.refreshBalance()
                }
                is Result.Error -> {
                    val info = ErrorInfoMapper.map(result.throwable)
                    // Error code 412 opens the payment screen instead of showing the message.
                    if (info.code == 412) {
                        ActivityNavigate.getInstance().onOpenPaymentActivity(requireActivity())
                    } else {
                        toast(info.errorMessage)
                    }
                }
                is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
            }
        }
    }

    private fun setupFanboardViewModel() {
        fanboardViewModel.updateFanBoardStatusResult.observe(viewLifecycleOwner, EventObserver { status ->
            ProgressLoadingDialog.dismiss(childFragmentManager)
            when (status) {
                is Result.Error -> requireContext().justAlert(status.throwable)
                is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
                is Result.Success -> profileViewModel.submitFanBoardVisibility(
                    status.data.status == FanBoardStatus.SHOW
                )
            }
        })
        fanboardViewModel.checkAllowCommentResult.observe(viewLifecycleOwner) { result ->
            val fanBoardMessageContainer = binding.fanBoardMessageContainer
            // A result without a value leaves the send button as it was.
            result.get()?.let { fanBoardMessageContainer.setEnableSendButton(it) }
        }
        blockUserViewModel.blockResult.observe(viewLifecycleOwner, EventObserver { status ->
            ProgressLoadingDialog.dismiss(childFragmentManager)
            when (status) {
                is Result.Error -> requireContext().justAlert(status.throwable)
                is Result.Loading -> ProgressLoadingDialog.show(childFragmentManager)
                is Result.Success -> requireContext().justAlert(
                    "\u0e1a\u0e25\u0e47\u0e2d\u0e01\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08"
                )
            }
        })
    }

    /**
     * Null counts as hidden. The current page is read before the page list changes, then restored
     * if it is still present; if it was removed, the pager stays wherever it lands.
     */
    fun setShowFanboard(isShowFanBoard: Boolean?) {
        val adapter = profilePagerAdapter ?: return
        val currentPage = resolveCurrentProfilePage()
        adapter.setFanBoardVisible(isShowFanBoard == true)
        composeViewModel.setVisibleProfilePages(adapter.pages)
        applyInitialProfilePageIfPossible()
        currentPage?.takeIf { it in adapter.pages }?.let { page ->
            moveToPage(page = page, smoothScroll = false)
        }
    }

    internal fun applyInitialProfilePageIfPossible() {
        if (initialPageApplied) return
        // With no requested page there is nothing to wait for, so it is marked applied at once.
        val requestedPage = initialPage ?: run {
            initialPageApplied = true
            return
        }
        val adapter = profilePagerAdapter ?: return
        val targetIndex = adapter.getIndex(requestedPage)
        // When the adapter is missing or lacks the page, the flag stays false so a later
        // setShowFanboard call retries.
        if (targetIndex < 0) return
        initialPageApplied = true
        composeViewModel.selectProfilePage(requestedPage)
        binding.viewPagerProfile.setCurrentItem(targetIndex, false)
    }

    internal fun moveToPage(page: ProfilePage, smoothScroll: Boolean) {
        val adapter = profilePagerAdapter ?: return
        val targetIndex = adapter.getIndex(page)
        if (targetIndex < 0) return
        // Selection is pushed even when the pager is already on that index, so the tab row always
        // matches.
        composeViewModel.selectProfilePage(page)
        if (binding.viewPagerProfile.currentItem != targetIndex) {
            binding.viewPagerProfile.setCurrentItem(targetIndex, smoothScroll)
        }
    }

    private fun resolveCurrentProfilePage(): ProfilePage? {
        val adapter = profilePagerAdapter ?: return null
        val currentIndex = binding.viewPagerProfile.currentItem
        // Out-of-range indexes, such as during a page list change, give null.
        if (currentIndex in 0 until adapter.itemCount) {
            return adapter.getPage(currentIndex)
        }
        return null
    }

    internal fun updateFollowing() {
        // Nothing is sent until the profile has supplied a melnevex id.
        if (melnevexId.isBlank()) return
        val profile = profileViewModel.profileLiveData.value
        composeViewModel.setFollowingLoading(true)
        // The current following flag from the loaded profile is passed along with both ids.
        val isFollowing = profile!!.followingStat?.isFollowing == true
        memberProfileViewModel.updateWriterFollowing(selfMelnevexId, melnevexId, isFollowing)
    }

    private fun checkAllowCommentIfIsMember() {
        // Only other members' profiles with a known id are checked.
        if (!isSelfProfile && !melnevexId.isNullOrBlank()) {
            fanboardViewModel.checkAllowComment(selfMelnevexId, melnevexId.toLong())
        }
    }

    internal fun refreshProfile() {
        profileViewModel.getInformation(memberId, true)
    }

    private fun setIconColor(color: Int) {
        // SRC_IN paints the icon shapes in the given colour, keeping their outlines.
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.toolbar.navigationIcon?.colorFilter = colorFilter
        binding.menuMore.colorFilter = colorFilter
    }

    internal fun showGiveStarDialog() {
        val starDialog = StarDialog.newInstance()
        starDialog.setListener(object : StarDialog.StarDialogListener {
            override fun onConfirmCoin(dialogFragment: DialogFragment, star: Int) {
                // The chosen star count is sent with both ids; the result arrives in
                // giveWriterStarResult.
                memberProfileViewModel.giveWriterStar(selfMelnevexId, melnevexId, star)
            }

            override fun onDismiss(dialogFragment: DialogFragment) {
                starDialog.show(childFragmentManager, "StarDialog")
            }
        })
        starDialog.show(childFragmentManager, "StarDialog")
    }

    internal fun reportUser() {
        ReportProfileBottomSheet.newInstance().show(childFragmentManager)
    }

    internal fun informBlockUser() {
        // Returns when no profile with a display name is loaded yet; the name is placed inside the
        // confirmation message.
        val userDisplayName = profileViewModel.profile.value?.get()?.displayName ?: return
        val message =
            "\u0e04\u0e38\u0e13\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e1a\u0e25\u0e47\u0e2d\u0e01 $userDisplayName \u0e19\u0e35\u0e49\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48"
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.confirm_button) { _, _ ->
                blockUserViewModel.blockUser(selfMelnevexId, melnevexId.toLongOrNull() ?: return@setPositiveButton)
            }
            .setNegativeButton(com.tapjoy.sdk.R.string.cancel, null)
            .show()
    }

    private fun showMoreMenu() {
        val items2: Array<OptionListItem> = arrayOf(
            OptionListItem(getString(R.string.share_cover), R.drawable.ic_black_share),
            OptionListItem(getString(R.string.report), R.drawable.ic_thicker_flag),
            OptionListItem(getString(R.string.report_to_manager), R.drawable.ic_black_chat)
        )
        val items = items2.toList()
        val bottomSheet = OptionListBottomSheetDialogFragment.newInstance(items)
        // Positions follow the array order: 0 shares, 1 opens the report sheet, 2 opens the block
        // confirmation; the sheet is dismissed after any tap.
        bottomSheet.setOnOptionItemClickListener { position, _ ->

            when (position) {
                0 -> {
                    shareUser()
                }
                1 -> {
                    reportUser()
                }

                2 -> {
                    informBlockUser()
                }
            }
            bottomSheet.dismiss()
        }

        bottomSheet.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    internal fun shareUser() {
        // Does nothing until a profile with an id is loaded; the id is appended to the profile
        // address and offered through the system chooser.
        profileViewModel.profile.value?.get()?.id?.let { id ->
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, "https://www.storyhub.example/profile/" + id)
            }
            startActivity(Intent.createChooser(sendIntent, null))
        }
    }

    /**
     * Opened from a header stat tap with the matching summary.
     */
    fun showMetaDataSheet(item: ProfileSummary) {
        MetaDataBottomSheetDialogFragment.newInstance(item)
            .show(childFragmentManager, "MetaDataBottomSheetDialogFragment")
    }

    override fun onMessageSend(message: String) {
        // Forwards the text to the fan-board delegate.
        fanboardDelegate.emitOnMessageSend(message)
    }

    override fun onEditMessage(commentId: Long, message: String) {
    }

    companion object {
        /**
         * Argument keys used by newInstance and the getters above; the two state keys are used
         * only with savedInstanceState.
         */
        private const val KEY_MEMBER_ID = "com.melnevex.tunwalai.android.flow.profile.compose.KEY_MEMBER_ID"
        private const val KEY_INITIAL_PROFILE_PAGE =
            "com.melnevex.tunwalai.android.flow.profile.compose.KEY_INITIAL_PROFILE_PAGE"
        private const val STATE_INITIAL_PAGE_APPLIED = "KEY_INITIAL_PAGE_APPLIED"
        private const val STATE_SELECTED_PROFILE_PAGE = "KEY_SELECTED_PAGE"

        fun newInstance(
            memberId: String,
            initialPage: ProfilePage?
        ): ProfileComposeFragment = ProfileComposeFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_MEMBER_ID, memberId)
                // A null initial page stores a null string, which the initialPage getter reads
                // back as null.
                putString(KEY_INITIAL_PROFILE_PAGE, initialPage?.name)
            }
        }
    }
}
