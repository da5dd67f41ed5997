/*
 * Shows the feed screen for a signed-in member, backed by a Koin-provided view model keyed by the
 * stored member id. onCreateView collects the view model's UI state and refresh flag and passes
 * them, along with click callbacks, into GuestFeedScreen. The header shows the member's email and
 * offers coin top-up and logout. Banner and link taps go through the scheme-based navigator.
 * Social buttons open the installed app first; otherwise they fall back to a web page or, for one
 * network, a store listing.
 */
package com.melnevex.tunwalai.android.flow.inactivatefeed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.flow.guestfeed.composable.GuestFeedScreen
import com.melnevex.tunwalai.android.flow.inactivatefeed.composable.InActivateFeedTopBar
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.isAppInstalled
import com.melnevex.tunwalai.android.manager.SignOutManager
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InActivateComposeFeedFragment : Fragment(), NavHomeInterface {
    /**
     * The member id is read when the view model is first created, and an empty string is passed
     * when no id is stored.
     */
    val viewModel: InActivateFeedViewModel by viewModel {
        parametersOf(UserStorage.melnevexIdOrNull ?: "")
    }

    /**
     * Left empty, so a scroll-to-top request from the host has no effect on this screen.
     */
    override fun scrollToTop() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the fragment is, so a recreated view builds a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the view lifecycle is below STARTED, so the screen stops
                // receiving updates when it is in the background.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()

                GuestFeedScreen(
                    uiState = uiState,
                    isRefreshing = isRefreshing,
                    onRefresh = viewModel::refresh,
                    onRetry = viewModel::retry,
                    header = {
                        InActivateFeedTopBar(
                            email = memberEmail(),
                            onCoinClick = ::openCoinTopUp,
                            onLogoutClick = ::logout
                        )
                    },
                    onBannerClick = { banner ->
                        openDeepLink(
                            deeplink = banner.linkUrl ?: banner.clickUrl,
                            bannerTitle = banner.title
                        )
                    },
                    onLinkClick = ::openDeepLink,
                    onFacebookClick = ::openFacebook,
                    onLineClick = ::openLine,
                    onTwitterClick = ::openTwitter
                )
            }
        }
    }

    fun memberEmail(): String {
        // Any missing step in the chain produces an empty string, so the header always gets
        // non-null text.
        return AppConfig.getInstance().getUserInfoModel()
            ?.getUserProfileModel()
            ?.email
            .orEmpty()
    }

    fun openCoinTopUp() {
        val bottomSheet: BaseBottomSheetDialogFragment = TopUpStoreBottomSheet.newInstance(0)
        // The sheet is shown on the child fragment manager, so it belongs to this fragment rather
        // than to the activity.
        bottomSheet.show(childFragmentManager, "TopUpStoreBottomSheet")
    }

    fun logout() {
        // Sign-out runs in lifecycleScope, so it is cancelled if this fragment is destroyed before
        // it finishes.
        lifecycleScope.launch {
            SignOutManager.signOut(requireActivity())
        }
    }

    private fun openDeepLink(
        deeplink: String?,
        bannerTitle: String
    ) {
        // Null, empty or whitespace-only links are dropped with no feedback to the user.
        if (!deeplink.isNullOrBlank()) {
            val activityNavigate = ActivityNavigate.getInstance()
            activityNavigate.onOpenActivityByScheme(
                requireContext(),
                deeplink,
                bannerTitle
            )
        }
    }

    private fun openFacebook() {
        openAppOrWeb(
            appUrl = getString(R.string.fb_app_schema),
            webUrl = getString(R.string.web_url_facebook)
        )
    }

    private fun openLine() {
        val uri = Uri.parse(getString(R.string.line_id))
        val intent = Intent(Intent.ACTION_VIEW, uri)

        val packageManager = requireContext().packageManager
        // Unlike openAppOrWeb, a missing app here opens a store listing instead of a web page.
        if (intent.isAppInstalled(packageManager)) {
            startActivity(intent)
        } else {
            Util.openAppInStore(requireContext(), getString(R.string.line_store_url))
        }
    }

    private fun openTwitter() {
        val appUrl = getString(R.string.twitter_app_schema)
        val webUrl = getString(R.string.web_url_twitter)
        openAppOrWeb(appUrl, webUrl)
    }

    private fun openAppOrWeb(
        appUrl: String,
        webUrl: String
    ) {
        val uri = Uri.parse(appUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val packageManager = requireContext().packageManager
        // The app-scheme intent is used only if some installed activity can handle it; otherwise
        // the web URL is opened with ACTION_VIEW.
        startActivity(
            if (!intent.isAppInstalled(packageManager)) {
                Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
            } else {
                intent
            }
        )
    }
}
