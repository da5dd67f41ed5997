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
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.BalanceCoinStateModel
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

@OptIn(ExperimentalMaterialApi::class)
class AiCharacterFeedScreenContent(
    val uiState: AiCharacterFeedUiState,
    val onSectionLoadMore: (String) -> Unit,

    val isRefreshing: Boolean,
    val onRefresh: () -> Unit,

    val onHeroPrimaryActionClick: (String, String?) -> Unit,
    val onOpenCharacterDetail: (String) -> Unit,
    val onSectionSeeAllClick: (String, String) -> Unit,
    val balanceCreditState: BalanceCreditStateModel,
    val balanceCoinState: BalanceCoinStateModel,
    val isUserLoggedIn: Boolean,
    val followUpIndicator: AiCharacterFollowUpIndicatorUiModel?,
    val onTopUpClick: () -> Unit,
    val onCreditClick: () -> Unit,
    val onLoginClick: () -> Unit,
    val onDashboardClick: () -> Unit,
    val onSearchClick: () -> Unit,
    val onChatRoomHistroyClick: () -> Unit,
    val onLeaderboardTabClick: (String, AiCharacterFeedLeaderboardTabUiModel) -> Unit,
    val onChatContinuationClick: (ChatContinuationItemUiModel) -> Unit,
    val onSmartBannerClick: (AiCharacterFeedSmartBannerUiModel) -> Unit,
) : Function3<PaddingValues, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        contentPadding: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed

        // The contentPadding flags are still undetermined, so compare it with the last
        // composition. 4 marks it changed and 2 marks it unchanged, which is what the skip check
        // below tests for.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(contentPadding)) 4 else 2)
        }
        // The whole body is skipped only when the masked flags read 18 (contentPadding unchanged,
        // no forced recomposition) and the composer allows skipping. This early return happens
        // before traceEventStart, so start and end trace calls stay paired.
        if ((changed and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Tracing is recorded only while a trace is in progress. The matching traceEventEnd at the
        // bottom checks the same condition.
        if (isTraceInProgress()) {
            traceEventStart(
                437117535,
                changed,
                -1,
                "com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedScreen.<anonymous> (AiCharacterFeedScreen.kt:116)"
            )
        }

        // Each branch opens its own replace group with a distinct key and closes it before
        // leaving. If uiState switches, say from Loading to Success, the old branch's slots are
        // replaced rather than reused by position. Every start must be matched by an end in the
        // same branch.
        when (val content = uiState) {
            AiCharacterFeedUiState.Loading -> {
                composer.startReplaceGroup(-243266844)
                // Only the bottom inset is applied here, so content can extend under the top bar.
                // The same rule holds in every branch.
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
                composer.endReplaceGroup()
            }

            AiCharacterFeedUiState.Empty -> {
                composer.startReplaceGroup(-242843043)
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = contentPadding.calculateBottomPadding()),
                ) {
                    // This is a fixed message shown when the feed has no items. It is not a
                    // failure state.
                    TunDBHelvethaicaText(
                        text = "ยังไม่มีข้อมูลตัวละคร",
                        fontSize = 20.sp,
                        color = darkColorResource(com.melnevex.shared.models.R.color.colorGray500),
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                composer.endReplaceGroup()
            }

            is AiCharacterFeedUiState.Error -> {
                composer.startReplaceGroup(-242256027)
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = contentPadding.calculateBottomPadding()),
                ) {
                    // The error text is shown exactly as carried by the state.
                    TunDBHelvethaicaText(
                        text = content.message,
                        fontSize = 20.sp,
                        color = darkColorResource(com.melnevex.shared.models.R.color.colorGray500),
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                composer.endReplaceGroup()
            }

            is AiCharacterFeedUiState.Success -> {
                composer.startReplaceGroup(-241320447)
                // The same list state drives both the LazyColumn and the load-more listener, so
                // the listener sees the real scroll position.
                val lazyListState = rememberLazyListState()
                // Vertical grid sections that can load more pages, keyed by section id
                val carouselSectionsById = remember(content.items) {
                    // This is recomputed only when content.items changes. Only vertical grid
                    // sections that opt into load-more are included. If two sections share an id,
                    // associateBy keeps the last one.
                    content.items
                        .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
                        .filter {
                            it.layout == AiCharacterFeedSectionLayout.VerticalGrid && it.supportsLoadMore
                        }
                        .associateBy { it.id }
                }
                // This is declared before the list, so it observes the same state on every
                // composition of the Success branch.
                AiCharacterFeedVerticalGridLoadMoreListener(
                    lazyListState = lazyListState,
                    carouselSectionsById = carouselSectionsById,
                    onSectionLoadMore = onSectionLoadMore,
                )
                // The refreshing flag comes from the caller. This state only reports pulls through
                // onRefresh and reflects isRefreshing.
                val pullToRefreshState = rememberPullRefreshState(
                    refreshing = isRefreshing,
                    onRefresh = onRefresh,
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = contentPadding.calculateBottomPadding())
                        .pullRefresh(pullToRefreshState),
                ) {
                    // spacedBy(16.dp) puts a gap between every emitted item, including any that
                    // the vertical grid section adds directly to this list.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = lazyListState,
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        content = {
                            content.items.forEach { item ->
                                when (item) {
                                    is AiCharacterFeedProfileCardUiModel -> {
                                        // Keys are the model ids. LazyColumn rejects a key that is
                                        // used twice, so ids must be unique across every item type
                                        // in content.items.
                                        item(key = item.id) {
                                            ProfileCardSection(
                                                uiModel = item,
                                            )
                                        }
                                    }

                                    is AiCharacterFeedHeroUiModel -> {
                                        item(key = item.id) {
                                            HeroSection(
                                                uiModel = item,
                                                onPrimaryActionClick = onHeroPrimaryActionClick,
                                            )
                                        }
                                    }

                                    is AiCharacterFeedDieCutColorBannerSectionUiModel -> {
                                        item(key = item.id) {
                                            DieCutColorBannerSection()
                                        }
                                    }

                                    is AiCharacterFeedCarouselSectionUiModel -> {
                                        // Every carousel layout opens character detail by id
                                        // through this shared handler.
                                        val onCharacterClick = {
                                                character: AiCharacterFeedCharacterUiModel ->
                                            onOpenCharacterDetail(character.id)
                                        }
                                        // A blank linkUrl makes See All a no-op instead of
                                        // navigating with an empty link.
                                        val onSeeAllClick = {
                                            val linkUrl = item.linkUrl
                                            if (linkUrl.isNotBlank()) {
                                                onSectionSeeAllClick(
                                                    linkUrl,
                                                    item.title,
                                                )
                                            }
                                        }
                                        // Layouts not listed here fall through to else and add no
                                        // row. Item types not matched by the outer when are
                                        // skipped the same way.
                                        when (item.layout) {
                                            AiCharacterFeedSectionLayout.HorizontalCard -> {
                                                item(key = item.id) {
                                                    HorizontalCardSection(
                                                        uiModel = item,
                                                        onCharacterClick = onCharacterClick,
                                                        onSeeAllClick = onSeeAllClick,
                                                    )
                                                }
                                            }

                                            AiCharacterFeedSectionLayout.CharacterStory -> {
                                                item(key = item.id) {
                                                    CharacterStorySection(
                                                        uiModel = item,
                                                        onCharacterClick = onCharacterClick,
                                                        onSeeAllClick = onSeeAllClick,
                                                    )
                                                }
                                            }

                                            AiCharacterFeedSectionLayout.LongCharacterCard -> {
                                                item(key = item.id) {
                                                    LongCharacterCardSection(
                                                        uiModel = item,
                                                        onCharacterClick = onCharacterClick,
                                                        onSeeAllClick = onSeeAllClick,
                                                    )
                                                }
                                            }

                                            AiCharacterFeedSectionLayout.DieCutBanner -> {
                                                item(key = item.id) {
                                                    // Only this layout receives the balance, login and
                                                    // follow-up state and the top-bar style callbacks.
                                                    // The others get just the character and See All
                                                    // handlers.
                                                    DieCutBannerSection(
                                                        uiModel = item,
                                                        balanceCreditState = balanceCreditState,
                                                        balanceCoinState = balanceCoinState,
                                                        isUserLoggedIn = isUserLoggedIn,
                                                        followUpIndicator = followUpIndicator,
                                                        onTopUpClick = onTopUpClick,
                                                        onCreditClick = onCreditClick,
                                                        onLoginClick = onLoginClick,
                                                        onSearchClick = onSearchClick,
                                                        onDashboardClick = onDashboardClick,
                                                        onChatRoomHistroyClick = onChatRoomHistroyClick,
                                                        onCharacterClick = onCharacterClick,
                                                        onSeeAllClick = onSeeAllClick,
                                                    )
                                                }
                                            }

                                            AiCharacterFeedSectionLayout.DieCutBannerColor -> {
                                                item(key = item.id) {
                                                    DieCutBannerColorSection(
                                                        uiModel = item,
                                                        onCharacterClick = onCharacterClick,
                                                        onSeeAllClick = onSeeAllClick,
                                                    )
                                                }
                                            }

                                            AiCharacterFeedSectionLayout.VerticalGrid,
                                            AiCharacterFeedSectionLayout.Carousel,
                                            AiCharacterFeedSectionLayout.Grid -> {
                                                // VerticalGrid is not wrapped in item(). Its
                                                // extension adds its own entries straight into this
                                                // list scope, and its onLoadMore reports this
                                                // section's id. Carousel and Grid share one keyed
                                                // CarouselSection row.
                                                if (item.layout == AiCharacterFeedSectionLayout.VerticalGrid) {
                                                    aiCharacterFeedVerticalGridCharacterSection(
                                                        uiModel = item,
                                                        onCharacterClick = onCharacterClick,
                                                        onSeeAllClick = onSeeAllClick,
                                                        onLoadMore = {
                                                            onSectionLoadMore(item.id)
                                                        },
                                                    )
                                                } else {
                                                    item(key = item.id) {
                                                        CarouselSection(
                                                            uiModel = item,
                                                            onCharacterClick = onCharacterClick,
                                                            onSeeAllClick = onSeeAllClick,
                                                        )
                                                    }
                                                }
                                            }

                                            // Other layouts are not shown
                                            else -> Unit
                                        }
                                    }

                                    is AiCharacterFeedLeaderboardUiModel -> {
                                        // The leaderboard gets onSectionSeeAllClick directly,
                                        // without the blank-link check used for carousel sections.
                                        item(key = item.id) {
                                            LeaderboardSection(
                                                uiModel = item,
                                                onSeeAllClick = onSectionSeeAllClick,
                                                onTabClick = onLeaderboardTabClick,
                                                onRankItemClick = onOpenCharacterDetail,
                                            )
                                        }
                                    }

                                    is AiCharacterFeedChatContinuationSectionUiModel -> {
                                        item(key = item.id) {
                                            ChatContinuationSection(
                                                uiModel = item,
                                                onChatContinuationClick = onChatContinuationClick,
                                            )
                                        }
                                    }

                                    is AiCharacterFeedSmartBannerUiModel -> {
                                        item(key = item.id) {
                                            SmartBannerSection(
                                                uiModel = item,
                                                onSmartBannerClick = onSmartBannerClick,
                                            )
                                        }
                                    }
                                }
                            }
                        },
                    )
                    // The indicator is drawn after the list so it sits on top. It is offset by the
                    // top inset because the Box only pads the bottom.
                    PullRefreshIndicator(
                        refreshing = isRefreshing,
                        state = pullToRefreshState,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = contentPadding.calculateTopPadding()),
                    )
                }
                composer.endReplaceGroup()
            }
        }

        // This ends the trace event opened above, under the same condition.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
