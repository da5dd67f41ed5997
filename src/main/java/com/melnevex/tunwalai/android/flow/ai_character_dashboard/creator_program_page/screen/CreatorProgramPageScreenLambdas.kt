package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.preview.CreatorProgramPagePreviewData

// One-pixel divider row in the page list
internal val creatorProgramPageDividerItem: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(AiCharacterDashboardPalette.border))
}

// Bottom spacing row in the page list
internal val creatorProgramPageBottomSpaceItem: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.height(96.dp))
}

// Retry button label
internal val creatorProgramPageRetryLabel: @Composable RowScope.() -> Unit = {
    TunDBHelvethaicaText(text = "ลองใหม่", fontSize = 20.sp)
}

// Screen with the preview content
internal val creatorProgramPageScreenPreviewContent: @Composable () -> Unit = {
    CreatorProgramPageScreen(
        UIState.Data(CreatorProgramPagePreviewData.content),
        null,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

// Screen with the locked call-to-action content
internal val creatorProgramPageScreenLockedCtaPreviewContent: @Composable () -> Unit = {
    CreatorProgramPageScreen(
        UIState.Data(CreatorProgramPagePreviewData.lockedCta),
        null,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

// Screen while loading
internal val creatorProgramPageScreenLoadingPreviewContent: @Composable () -> Unit = {
    CreatorProgramPageScreen(
        UIState.Loading,
        null,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

// Screen with no characters (the page model holds no benefits list; an empty character list
// shows the criteria empty state)
internal val creatorProgramPageScreenEmptyCharactersPreviewContent: @Composable () -> Unit = {
    CreatorProgramPageScreen(
        UIState.Data(
            CreatorProgramPagePreviewData.content.copy(
                characters = emptyList(),
            ),
        ),
        null,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

// Screen in the error state
internal val creatorProgramPageScreenErrorPreviewContent: @Composable () -> Unit = {
    CreatorProgramPageScreen(
        UIState.Error(throwable = Throwable("network")),
        null,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}
