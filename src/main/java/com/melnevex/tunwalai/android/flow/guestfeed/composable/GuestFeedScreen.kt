/*
 * Renders the guest feed from a UIState as a column with a caller-supplied header on top and a
 * pull-to-refresh area filling the rest. That area shows a loading shimmer, an error page with
 * retry, or a lazy list of feed sections followed by a contact block, depending on the state. Data
 * enters only through uiState and leaves only through the callbacks, and the screen keeps no state
 * of its own beyond the pull-refresh state. Section clicks are funnelled either into onLinkClick
 * with a URL and title or into onRestrictedAction for actions a guest cannot take. The private
 * previews render the data, loading and error branches.
 */
package com.melnevex.tunwalai.android.flow.guestfeed.composable

import androidx.compose.material.ExperimentalMaterialApi
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.flow.guestfeed.model.GuestFeedUiModel
import com.melnevex.tunwalai.android.flow.guestfeed.previews.GuestFeedPreviewData
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedSectionContent
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeLoadingShimmerScreen
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionBackground
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveSectionUiModel

/** Top-level guest feed UI: shimmer while loading, error page on failure, scrollable home-style stack with a pinned login header. */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun GuestFeedScreen(
    uiState: UIState<GuestFeedUiModel>,
    modifier: Modifier = Modifier,
    isRefreshing: Boolean = false,
    onRefresh: () -> Unit = {},
    onRetry: () -> Unit = {},
    onLoginClick: () -> Unit = {},
    header: @Composable () -> Unit = { GuestFeedLoginTopBar(onLoginClick = onLoginClick) },
    onBannerClick: (TunBannerCarouselItemUiModel) -> Unit = {},
    onLinkClick: (String, String) -> Unit = { _, _ -> },
    onRestrictedAction: () -> Unit = {},
    onFacebookClick: () -> Unit = {},
    onLineClick: () -> Unit = {},
    onTwitterClick: () -> Unit = {},
) {
    // The refreshing flag comes only from the caller, so the indicator keeps spinning until the
    // caller passes isRefreshing = false after its onRefresh work completes.
    val pullState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = onRefresh)
    val systemDark = isSystemInDarkTheme()
    // The background follows the system theme rather than any app theme, which is why the dark
    // previews set UI_MODE_NIGHT_YES to get a black page.
    val pageBackground = if (systemDark) Color.Black else Color.White
    // The Error branch ignores the error it carries and always shows this generic string, so the
    // message of the exception in the error preview is never displayed.
    val defaultErrorMessage = stringResource(R.string.text_something_wrong)
    Column(
        modifier = modifier.fillMaxSize().background(pageBackground),
    ) {
        // The header sits outside the refresh box, so it stays pinned while the list scrolls and
        // does not move with the pull gesture.
        header()
        // weight(1f) gives this box all the height left after the header, and pullRefresh wraps
        // whichever branch is drawn, so pulling works on the shimmer and error pages too.
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth().weight(1f).pullRefresh(pullState),
        ) {
            // Metrics come from the box's maxWidth, so the phone or tablet layout depends on the
            // width available here rather than on the device type.
            val metrics = homeComposeFeedLayoutMetrics(maxWidth = maxWidth)
            val brandColor = colorResource(id = R.color.color_text_brand_default)
            when (uiState) {
                // Idle is treated like Loading, so the shimmer also shows before the first load
                // starts.
                UIState.Idle,
                UIState.Loading,
                -> HomeComposeLoadingShimmerScreen()
                is UIState.Error ->
                    GuestFeedErrorState(
                        message = defaultErrorMessage,
                        onRetry = onRetry,
                    )
                is UIState.Data -> {
                    // spacedBy puts 24dp between every pair of items, including between the last
                    // section and the contact block.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(24.dp),
                    ) {
                        val sections = uiState.data.sections
                        // Keying by section id keeps item state attached to the right section when
                        // a refresh reorders sections. The ids must be unique, because LazyColumn
                        // rejects duplicate keys.
                        items(
                            count = sections.size,
                            key = { index -> sections[index].id },
                        ) { index ->
                            val section = sections[index]
                            // Exclusive sections are drawn without the section background.
                            val sectionBackground =
                                if (section is HomeComposeExclusiveSectionUiModel) null else section.background
                            HomeComposeSectionBackground(
                                sectionBackground,
                                metrics.isTablet,
                            ) {
                                // Navigation-type clicks become onLinkClick(url, title), with
                                // empty strings when a link is missing. A mini banner uses the
                                // first non-null of appLinkUrl, linkUrl and clickUrl: if
                                // appLinkUrl is null and linkUrl is "a", it sends "a". Ranking
                                // item, exclusive action and user item clicks drop their arguments
                                // and call onRestrictedAction.
                                HomeComposeFeedSectionContent(
                                    section = section,
                                    layoutMetrics = metrics,
                                    sectionColor = brandColor,
                                    onHeaderClick = onLinkClick,
                                    onItemClick = onLinkClick,
                                    onBannerClick = onBannerClick,
                                    onMiniBannerClick = { item -> onLinkClick(item.appLinkUrl ?: item.linkUrl ?: item.clickUrl.orEmpty(), item.title.orEmpty()) },
                                    onRankingTabClick = { ranking, _, _ ->
                                        onLinkClick(
                                            ranking.header?.linkUrl.orEmpty(),
                                            ranking.title,
                                        )
                                    },
                                    onRankingItemClick = { _, _ -> onRestrictedAction() },
                                    onExclusiveItemClick = { comic -> onLinkClick(comic.detailLinkUrl.orEmpty(), comic.title) },
                                    onExclusiveActionClick = { onRestrictedAction() },
                                    onExclusiveFooterClick = { novel -> onLinkClick(novel.readLinkUrl.orEmpty(), novel.title) },
                                    onUserItemClick = { _, _ -> onRestrictedAction() },
                                )
                            }
                        }
                        // The contact block uses a fixed key that shares the key space with
                        // section ids, so it must differ from every section id.
                        item(key = 17) {
                            GuestFeedContactSection(
                                onFacebookClick = onFacebookClick,
                                onLineClick = onLineClick,
                                onTwitterClick = onTwitterClick,
                            )
                        }
                    }
                }
            }
            // The indicator is declared after the content inside the box, so it draws on top of it
            // and is pinned at the top center.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

@Composable
@Preview(name = "Phone - Day", device = "id:pixel_6_pro", showBackground = true)
@Preview(name = "Phone - Dark", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet - Day", device = "spec:width=1280dp,height=800dp,dpi=240", showBackground = true)
@Preview(name = "Tablet - Dark", device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun GuestFeedScreenPreview() {
    // This preview uses GuestFeedPreviewData with every callback left as its default no-op, so
    // clicks do nothing.
    GuestFeedScreen(uiState = UIState.Data(GuestFeedPreviewData.create()))
}

@Composable
@Preview(name = "Loading", showBackground = true)
private fun GuestFeedScreenLoadingPreview() {
    // This preview shows the shimmer branch on the default preview device in day mode only.
    GuestFeedScreen(uiState = UIState.Loading)
}

@Composable
@Preview(name = "Error - Phone Day", device = "id:pixel_6_pro", showBackground = true)
@Preview(name = "Error - Phone Dark", device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Error - Tablet Day", device = "spec:width=1280dp,height=800dp,dpi=240", showBackground = true)
@Preview(name = "Error - Tablet Dark", device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun GuestFeedScreenErrorPreview() {
    // The "timeout" text is not shown, because the screen displays the generic error string for
    // any error.
    GuestFeedScreen(uiState = UIState.Error(IllegalStateException("timeout")))
}
