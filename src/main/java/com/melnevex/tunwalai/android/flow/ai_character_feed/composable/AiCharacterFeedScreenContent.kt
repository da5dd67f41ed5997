/*
 * Renders the body of the AI character feed and picks one of four views from the UI state: a
 * spinner, an empty message, an error message, or the feed list. On success, each feed model is
 * turned into rows of a LazyColumn, chosen first by the model's type and, for carousel sections,
 * by its layout. The same LazyListState drives both the list and a load-more listener, which is
 * given only the vertical-grid sections that allow paging. A pull-to-refresh state wraps the list,
 * and its indicator sits on top of it. Clicks go straight to the caller's callbacks; this code
 * holds no state beyond the remembered list, refresh and section-map objects.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.BalanceCoinStateModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedCarouselSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedCharacterStorySection
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedChatContinuationSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedDieCutBannerSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedDieCutColorBannerSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedHorizontalCharacterSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedLongCharacterCardSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedSmartBannerSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.aiCharacterFeedVerticalGridCharacterSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedChatContinuationSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedDieCutColorBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedHeroUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardTabUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedProfileCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSectionLayout
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSmartBannerUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedUiState
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFollowUpIndicatorUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.BalanceCreditStateModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.ChatContinuationItemUiModel

/**
 * The feed body inside the screen's Scaffold: a spinner while loading, a message when empty or
 * failed, and on success the pull-to-refresh list with one row per feed item. contentPadding
 * comes from the Scaffold; only its bottom inset is applied, so content can extend under the top
 * bar.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AiCharacterFeedScreenContent(
    contentPadding: PaddingValues,
    uiState: AiCharacterFeedUiState,
    onSectionLoadMore: (String) -> Unit,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onHeroPrimaryActionClick: (String, String?) -> Unit,
    onOpenCharacterDetail: (String) -> Unit,
    onSectionSeeAllClick: (String, String) -> Unit,
    balanceCreditState: BalanceCreditStateModel,
    balanceCoinState: BalanceCoinStateModel,
    isUserLoggedIn: Boolean,
    followUpIndicator: AiCharacterFollowUpIndicatorUiModel?,
    onTopUpClick: () -> Unit,
    onCreditClick: () -> Unit,
    onLoginClick: () -> Unit,
    onDashboardClick: () -> Unit,
    onSearchClick: () -> Unit,
    onChatRoomHistroyClick: () -> Unit,
    onLeaderboardTabClick: (String, AiCharacterFeedLeaderboardTabUiModel) -> Unit,
    onChatContinuationClick: (ChatContinuationItemUiModel) -> Unit,
    onSmartBannerClick: (AiCharacterFeedSmartBannerUiModel) -> Unit,
) {
    // The state is bound to a local name so that the Error and Success branches can smart-cast it
    // and read message and items. Loading and Empty are matched by equality, while Error and
    // Success are matched by type.
    when (val content = uiState) {
        AiCharacterFeedUiState.Loading -> {
            // Every branch's outer Box pads only the bottom inset, so the spinner and messages are
            // centred in the same area the list uses.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = contentPadding.calculateBottomPadding()),
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = darkColorResource(com.ironsource.adqualitysdk.sdk.R.color.colorAccent),
                )
            }
        }

        AiCharacterFeedUiState.Empty -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = contentPadding.calculateBottomPadding()),
            ) {
                // The empty view shows fixed Thai text that does not come from the state, styled
                // the same as the error text.
                TunDBHelvethaicaText(
                    text = "ยังไม่มีข้อมูลตัวละคร",
                    fontSize = 20.sp,
                    color = darkColorResource(com.melnevex.shared.models.R.color.colorGray500),
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }

        is AiCharacterFeedUiState.Error -> {
            // The error view has the same layout as the empty view, but its text is the Error
            // state's own message, shown unchanged.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = contentPadding.calculateBottomPadding()),
            ) {
                TunDBHelvethaicaText(
                    text = content.message,
                    fontSize = 20.sp,
                    color = darkColorResource(com.melnevex.shared.models.R.color.colorGray500),
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }

        is AiCharacterFeedUiState.Success -> {
            // This is remembered inside the Success branch, so the scroll position is lost when
            // the state changes to Loading, Empty or Error and then back. It is passed to both the
            // load-more listener and the LazyColumn.
            val lazyListState = rememberLazyListState()
            // Vertical grid sections that can load more pages, keyed by section id
            val carouselSectionsById = remember(content.items) {
                // This is recomputed only when items changes. It keeps carousel models whose
                // layout is VerticalGrid and that also support load-more. For example, A
                // (VerticalGrid, supportsLoadMore true), B (VerticalGrid, false) and C (Carousel)
                // give the map {A.id to A}. associateBy keeps the last section when ids repeat.
                content.items
                    .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
                    .filter {
                        // Both conditions must hold. A VerticalGrid section without
                        // supportsLoadMore is left out of this map, but the grid row below still
                        // receives an onLoadMore callback.
                        it.layout == AiCharacterFeedSectionLayout.VerticalGrid && it.supportsLoadMore
                    }
                    .associateBy { it.id }
            }
            // This shares lazyListState with the LazyColumn, so whatever it reads from the list
            // state describes this exact list. The sections it is given are keyed by the same ids
            // that onLoadMore sends below.
            AiCharacterFeedVerticalGridLoadMoreListener(
                listState = lazyListState,
                sections = carouselSectionsById,
                onSectionLoadMore = onSectionLoadMore,
            )
            // The caller's isRefreshing drives the spinner state, and onRefresh runs when the user
            // pulls past the threshold. The same isRefreshing flag is also passed to the indicator
            // at the end, so the two stay in step.
            val pullToRefreshState = rememberPullRefreshState(
                refreshing = isRefreshing,
                onRefresh = onRefresh,
            )
            // The pullRefresh modifier sits on the Box that holds the list. It receives the list's
            // nested scroll, so a pull at the top of the list starts a refresh.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = contentPadding.calculateBottomPadding())
                    .pullRefresh(pullToRefreshState),
            ) {
                // Items are emitted in the order of content.items, and each row is keyed by its
                // model's id. LazyColumn rejects duplicate keys, so ids must be unique across
                // every model type in the feed. A model that matches no branch adds no row.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = {
                        content.items.forEach { item ->
                            when (item) {
                                is AiCharacterFeedProfileCardUiModel -> {
                                    item(key = item.id) {
                                        // The card gets only the nested profile and no click
                                        // callback.
                                        AiCharacterFeedProfileCard(
                                            profile = item.profile,
                                        )
                                    }
                                }

                                is AiCharacterFeedHeroUiModel -> {
                                    item(key = item.id) {
                                        // The hero title goes through as the nullable second
                                        // argument of the callback.
                                        AiCharacterFeedHero(
                                            hero = item,
                                            // The primary action opens its own link, or the hero's link when it has none.
                                            onPrimaryAction = {
                                                onHeroPrimaryActionClick(item.primaryActionLinkUrl ?: item.linkUrl, item.title)
                                            },
                                        )
                                    }
                                }

                                is AiCharacterFeedDieCutColorBannerSectionUiModel -> {
                                    // This model's banners are untyped, so its row has nothing to
                                    // draw and stays empty.
                                    item(key = item.id) {}
                                }

                                is AiCharacterFeedCarouselSectionUiModel -> {
                                    // Built once per section and shared by every layout branch
                                    // below. A tap sends only the character's id to
                                    // onOpenCharacterDetail.
                                    val onCharacterClick = {
                                            character: AiCharacterFeedCharacterUiModel ->
                                        onOpenCharacterDetail(character.id)
                                    }
                                    // A blank section link turns "see all" into a no-op. For
                                    // example, linkUrl "  " gives no call, while a non-blank link
                                    // is sent together with the section title.
                                    val onSeeAllClick = {
                                        val linkUrl = item.linkUrl
                                        if (linkUrl.isNotBlank()) {
                                            onSectionSeeAllClick(
                                                linkUrl,
                                                item.title,
                                            )
                                        }
                                    }
                                    // Every layout except VerticalGrid adds exactly one row, keyed
                                    // by the section id. Layouts not listed reach else and add
                                    // nothing.
                                    when (item.layout) {
                                        AiCharacterFeedSectionLayout.HorizontalCard -> {
                                            item(key = item.id) {
                                                AiCharacterFeedHorizontalCharacterSection(
                                                    model = item,
                                                    onCharacterClick = onCharacterClick,
                                                    onActionClick = onSeeAllClick,
                                                )
                                            }
                                        }

                                        AiCharacterFeedSectionLayout.CharacterStory -> {
                                            item(key = item.id) {
                                                AiCharacterFeedCharacterStorySection(
                                                    section = item,
                                                    onCharacterClick = onCharacterClick,
                                                    onActionClick = onSeeAllClick,
                                                )
                                            }
                                        }

                                        AiCharacterFeedSectionLayout.LongCharacterCard -> {
                                            item(key = item.id) {
                                                AiCharacterFeedLongCharacterCardSection(
                                                    section = item,
                                                    onCharacterClick = onCharacterClick,
                                                    onActionClick = onSeeAllClick,
                                                )
                                            }
                                        }

                                        // This is the only layout that gets balance, login and
                                        // header callbacks. showBalance follows isUserLoggedIn,
                                        // and a null followUpIndicator is replaced with a
                                        // default-constructed model. Notification taps open the
                                        // chat-room history, and the action opens the dashboard.
                                        AiCharacterFeedSectionLayout.DieCutBanner -> {
                                            item(key = item.id) {
                                                AiCharacterFeedDieCutBannerSection(
                                                    section = item,
                                                    creditState = balanceCreditState,
                                                    coinState = balanceCoinState,
                                                    showBalance = isUserLoggedIn,
                                                    followUpIndicator = followUpIndicator ?: AiCharacterFollowUpIndicatorUiModel(),
                                                    onCoinClick = onTopUpClick,
                                                    onCreditClick = onCreditClick,
                                                    onLoginClick = onLoginClick,
                                                    onActionClick = onDashboardClick,
                                                    onSearchClick = onSearchClick,
                                                    onNotificationClick = onChatRoomHistroyClick,
                                                    onCharacterClick = onCharacterClick,
                                                    onSeeAll = onSeeAllClick,
                                                )
                                            }
                                        }

                                        // This carousel layout is what draws a coloured die-cut
                                        // banner. The separate
                                        // AiCharacterFeedDieCutColorBannerSectionUiModel type gets
                                        // only the empty row above.
                                        AiCharacterFeedSectionLayout.DieCutBannerColor -> {
                                            item(key = item.id) {
                                                AiCharacterFeedDieCutColorBannerSection(
                                                    section = item,
                                                    onCharacterClick = onCharacterClick,
                                                    onActionClick = onSeeAllClick,
                                                )
                                            }
                                        }

                                        // All three layouts enter this branch, and the inner check
                                        // splits VerticalGrid off. Carousel and Grid both end up
                                        // in AiCharacterFeedCarouselSection.
                                        AiCharacterFeedSectionLayout.VerticalGrid,
                                        AiCharacterFeedSectionLayout.Carousel,
                                        AiCharacterFeedSectionLayout.Grid -> {
                                            if (item.layout == AiCharacterFeedSectionLayout.VerticalGrid) {
                                                // This is called straight in the list scope, not
                                                // inside item, so it emits its own rows. onLoadMore
                                                // passes the section id, the same key used in
                                                // carouselSectionsById.
                                                aiCharacterFeedVerticalGridCharacterSection(
                                                    section = item,
                                                    onCharacterClick = onCharacterClick,
                                                    onSeeAllClick = onSeeAllClick,
                                                    onLoadMore = {
                                                        onSectionLoadMore(item.id)
                                                    },
                                                )
                                            } else {
                                                item(key = item.id) {
                                                    AiCharacterFeedCarouselSection(
                                                        section = item,
                                                        onCharacterClick = onCharacterClick,
                                                        onActionClick = onSeeAllClick,
                                                    )
                                                }
                                            }
                                        }

                                        // Other layouts are not shown
                                        else -> Unit
                                    }
                                }

                                is AiCharacterFeedLeaderboardUiModel -> {
                                    // The header is inert when selectedSeeAllLinkUrl is null.
                                    // Otherwise it uses the selected tab's title, or the
                                    // leaderboard title if that is null. Tab clicks send the
                                    // leaderboard id so the caller knows which board changed.
                                    // Champion and entry taps both open the character detail by
                                    // id.
                                    item(key = item.id) {
                                        AiCharacterFeedLeaderboard(
                                            leaderboard = item,
                                            onHeaderClick = {
                                                item.selectedSeeAllLinkUrl?.let { linkUrl ->
                                                    onSectionSeeAllClick(linkUrl, item.selectedTabTitle ?: item.title)
                                                }
                                            },
                                            onTabClick = { tab -> onLeaderboardTabClick(item.id, tab) },
                                            onChampionClick = { champion -> onOpenCharacterDetail(champion.id) },
                                            onEntryClick = { entry -> onOpenCharacterDetail(entry.id) },
                                        )
                                    }
                                }

                                is AiCharacterFeedChatContinuationSectionUiModel -> {
                                    item(key = item.id) {
                                        // Only the section's item list is passed. A tap sends the
                                        // whole tapped item model, not just an id.
                                        AiCharacterFeedChatContinuationSection(
                                            items = item.items,
                                            onItemClick = onChatContinuationClick,
                                        )
                                    }
                                }

                                is AiCharacterFeedSmartBannerUiModel -> {
                                    item(key = item.id) {
                                        // The whole banner model is passed, and the click hands
                                        // that model back to onSmartBannerClick.
                                        AiCharacterFeedSmartBannerSection(
                                            banner = item,
                                            onClick = onSmartBannerClick,
                                        )
                                    }
                                }
                            }
                        }
                    },
                )
                // This is drawn after the LazyColumn so it sits above the list. It is pushed down
                // by the Scaffold's top inset because the list itself does not pad the top.
                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullToRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = contentPadding.calculateTopPadding()),
                )
            }
        }
    }

}
