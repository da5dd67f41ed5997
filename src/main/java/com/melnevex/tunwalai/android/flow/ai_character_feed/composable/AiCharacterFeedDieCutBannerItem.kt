/*
 * Draws one feed entry as a die-cut banner row in a lazy list. The constructor captures the entry,
 * the credit and coin balances, the login flag, the follow-up indicator and nine callbacks. invoke
 * forwards every one of them, unchanged and under the same parameter names, to
 * AiCharacterFeedDieCutBannerSection, which does the drawing. The row holds no state of its own,
 * so new balances or a new login status reach the banner only through a newly built instance.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.BalanceCoinStateModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedDieCutBannerSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFollowUpIndicatorUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.BalanceCreditStateModel

internal class AiCharacterFeedDieCutBannerItem(
    private val item: AiCharacterFeedItemUiModel,
    private val balanceCreditState: BalanceCreditStateModel,
    private val balanceCoinState: BalanceCoinStateModel,
    private val isUserLoggedIn: Boolean,
    private val followUpIndicator: AiCharacterFollowUpIndicatorUiModel,
    private val onTopUpClick: () -> Unit,
    private val onCreditClick: () -> Unit,
    private val onLoginClick: () -> Unit,
    private val onDashboardClick: () -> Unit,
    private val onSearchClick: () -> Unit,
    private val onChatRoomHistroyClick: () -> Unit,
    private val onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit,
    private val onSeeAll: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only the entry is converted. It must be an AiCharacterFeedCarouselSectionUiModel, or the
        // cast throws ClassCastException. The balances, flags and callbacks pass through as given.
        AiCharacterFeedDieCutBannerSection(
            item = item as AiCharacterFeedCarouselSectionUiModel,
            balanceCreditState = balanceCreditState,
            balanceCoinState = balanceCoinState,
            isUserLoggedIn = isUserLoggedIn,
            followUpIndicator = followUpIndicator,
            onTopUpClick = onTopUpClick,
            onCreditClick = onCreditClick,
            onLoginClick = onLoginClick,
            onDashboardClick = onDashboardClick,
            onSearchClick = onSearchClick,
            onChatRoomHistroyClick = onChatRoomHistroyClick,
            onCharacterClick = onCharacterClick,
            onSeeAll = onSeeAll,
        )
    }
}
