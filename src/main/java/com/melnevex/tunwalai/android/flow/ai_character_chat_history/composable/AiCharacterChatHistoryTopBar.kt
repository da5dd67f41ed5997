/*
 * Draws a screen's top bar: a transparent app bar with a centered one-line white title and a back
 * icon button that calls onBackClick, with a thin dark divider stacked beneath it in a Column. The
 * optional scroll behavior goes straight to the app bar, so when it is null the bar does not react
 * to scrolling.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.composable

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.R

/**
 * The opt-in is required because CenterAlignedTopAppBar and TopAppBarScrollBehavior are
 * experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiCharacterChatHistoryTopBar(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    behavior: TopAppBarScrollBehavior? = null,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier is applied only to the app bar, not to the Column or divider, so
        // padding or sizing passed in leaves the divider spanning the full width.
        CenterAlignedTopAppBar(
            title = {
                Text(
                    text = stringResource(R.string.character_chat_history_top_bar_title),
                    style = MaterialTheme.typography.titleMedium,
                    color = Color.White,
                    maxLines = 1
                )
            },
            modifier = modifier,
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    // With a null contentDescription, accessibility services read no label for the
                    // back button.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = Color.White,
                titleContentColor = Color.White,
            ),
            scrollBehavior = behavior
        )
        // The divider sits outside the app bar, so the scroll behavior never collapses or recolors
        // it.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color(0xFF2E2E2E)
        )
    }
}

/**
 * Previews cover a Pixel 4 in light and night mode, but the white text and icons are hard-coded,
 * so night mode does not change them.
 */
@Preview(name = "TopBar - Phone", device = "id:pixel_4")
@Preview(name = "TopBar - Phone Dark", device = "id:pixel_4", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterChatHistoryTopBarPreview() {
    MaterialTheme { }
}
