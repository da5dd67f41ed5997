package com.melnevex.tunwalai.android.flow.guestfeed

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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.flow.guestfeed.composable.GuestFeedScreen
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.isAppInstalled
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuestComposeFeedFragment : Fragment(), NavHomeInterface {
    val viewModel: GuestFeedViewModel by viewModel()

    override fun scrollToTop() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view leaves the window, so it is rebuilt each time the fragment's view is
            // recreated.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                // Collection pauses while the view lifecycle is below STARTED.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
                // A banner's linkUrl takes priority; clickUrl is used only when linkUrl is null.
                GuestFeedScreen(
                    uiState = uiState,
                    isRefreshing = isRefreshing,
                    onRefresh = viewModel::refresh,
                    onRetry = viewModel::retry,
                    onLoginClick = ::openLogin,
                    onBannerClick = { banner ->
                        openDeepLink(banner.linkUrl ?: banner.clickUrl, banner.title)
                    },
                    onLinkClick = ::openDeepLink,
                    onFacebookClick = ::openFacebook,
                    onLineClick = ::openLine,
                    onTwitterClick = ::openTwitter,
                )
            }
        }

    fun openLogin() {
        startActivity(Intent(requireContext(), LoginActivity::class.java))
    }

    fun openDeepLink(
        linkUrl: String?,
        title: String,
    ) {
        // A null or blank link is ignored without any feedback to the user.
        if (!linkUrl.isNullOrBlank()) {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                context = requireContext(),
                deepLink = linkUrl,
                title = title,
            )
        }
    }

    fun openFacebook() {
        openAppOrWeb(
            appUrl = getString(R.string.guest_login_social_facebook_app),
            webUrl = getString(R.string.guest_login_social_facebook),
        )
    }

    fun openLine() {
        val lineIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.guest_login_social_line)))
        // Unlike Facebook and Twitter, Line has no web fallback; when nothing can handle the Line
        // link, the user is sent to the store listing instead.
        if (lineIntent.isAppInstalled(requireContext().packageManager)) {
            startActivity(lineIntent)
        } else {
            Util.openAppInStore(requireContext(), getString(R.string.store_line))
        }
    }

    fun openTwitter() {
        openAppOrWeb(
            appUrl = getString(R.string.guest_login_social_twitter_app),
            webUrl = getString(R.string.guest_login_social_twitter),
        )
    }

    /**
     * The app URL is opened only if an installed app can handle it; otherwise the web URL is
     * opened.
     */
    fun openAppOrWeb(
        appUrl: String,
        webUrl: String,
    ) {
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))
        val intentToOpen =
            if (appIntent.isAppInstalled(requireContext().packageManager)) {
                appIntent
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
            }
        startActivity(intentToOpen)
    }
}
