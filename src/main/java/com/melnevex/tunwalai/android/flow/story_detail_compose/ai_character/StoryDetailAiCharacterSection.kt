/*
 * Renders the AI character block of the story detail screen as one Compose column: a header with a
 * decorative icon and a clickable "see more" link, one row per character item, then a closing
 * divider. The section holds no state. It passes onSeeAllClick to the header link and hands
 * onCharacterClick and onChatClick unchanged to every row.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailSectionDivider
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailAiCharacterSection(
    uiModel: StoryDetailAiCharacterUiModel,
    onSeeAllClick: () -> Unit,
    onCharacterClick: (String) -> Unit,
    onChatClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so full width and the 12dp top gap are
    // applied on top of it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The header image has a fixed 53 by 32 dp size, and its null contentDescription lets
            // accessibility services skip it.
            Image(
                painter = painterResource(R.drawable.ic_icon_ai_character),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 53.dp, height = 32.dp)
            )

            // The weighted spacer takes all leftover width, which pushes the see-more link to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))

            // Text and arrow share one clickable, so a tap on either fires onSeeAllClick. Because
            // the outer row aligns to the top, the 4dp padding drops the link below the image's
            // top edge.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clickable(onClick = onSeeAllClick)
            ) {
                TunTypographyText(
                    text = stringResource(R.string.detail_see_more),
                    token = TunTypographyTextToken.ActionLarge,
                    color = colorResource(R.color.color_text_brand_default),
                )
                Icon(
                    painter = painterResource(R.drawable.ic_see_all),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(R.color.color_icon_brand_default),
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        ) {
            // Every item is composed at once in list order, 12dp apart. An empty list leaves only
            // the header and the divider.
            uiModel.characters.forEach { character ->
                StoryDetailAiCharacterRow(
                    uiModel = character,
                    onCharacterClick = onCharacterClick,
                    onChatClick = onChatClick,
                )
            }
        }

        // The divider sits 36dp below the last row and adds 12dp beneath itself.
        StoryDetailSectionDivider(modifier = Modifier.padding(top = 36.dp, bottom = 12.dp))
    }
}

@Composable
private fun StoryDetailAiCharacterSectionPreview() {
    // Sample data and no-op callbacks let the section render on its own.
    StoryDetailPreviewFrame {
        StoryDetailAiCharacterSection(
            uiModel = StoryDetailPreviewData.aiCharacterUiModel(),
            onSeeAllClick = {},
            onCharacterClick = {},
            onChatClick = {},
        )
    }
}
