package com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailSectionDivider
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * Only onSeeAllClick is invoked here. The two String callbacks are passed unchanged to every row.
 */
@Composable
fun ComicDetailAiCharacterSection(
    uiModel: ComicDetailAiCharacterUiModel,
    onSeeAllClick: () -> Unit,
    onCharacterClick: (String) -> Unit,
    onChatClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null contentDescription means accessibility services skip the header image and the
            // chevron. The "view all" text is what gets announced.
            Image(
                modifier = Modifier.size(width = 53.dp, height = 32.dp),
                painter = painterResource(id = R.drawable.ic_ai_character_header),
                contentDescription = null,
            )
            // The weighted spacer takes all leftover width, so "view all" sits at the end of the
            // row whatever width the header image has.
            Spacer(modifier = Modifier.weight(1f))
            // Padding comes before clickable, so the 4dp top offset is outside the tap area and
            // only the text and chevron respond to taps.
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .clickable(
                        onClick = onSeeAllClick,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = stringResource(id = R.string.view_all),
                    token = TunTypographyTextToken.ActionLarge,
                    color = colorResource(id = R.color.color_text_brand_default),
                )
                Icon(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null,
                    tint = colorResource(id = R.color.color_icon_brand_default)
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows are composed all at once, in list order, 12dp apart. An empty list still shows
            // the header and the divider.
            uiModel.characters.forEach { character ->
                ComicDetailAiCharacterRow(
                    uiModel = character,
                    onCharacterClick = onCharacterClick,
                    onChatClick = onChatClick,
                )
            }
        }
        // The 36dp top gap separates the last row, or the header when there are no rows, from the
        // divider.
        ComicDetailSectionDivider(modifier = Modifier.padding(top = 36.dp, bottom = 12.dp))
    }
}

/**
 * Light-mode preview with a single Thai-text character to check name and description layout.
 */
@Preview(showBackground = true, widthDp = 384, heightDp = 320, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun ComicDetailAiCharacterSectionPreview() {
    ComicDetailPreviewFrame {
        ComicDetailAiCharacterSection(
            uiModel = ComicDetailAiCharacterUiModel(
                characters = listOf(
                    ComicDetailAiCharacterItemUiModel(
                        characterId = "char-1",
                        name = "อเล็กซ์ | ดาบพิทักษ์มังกร",
                        description = "ตัวละครเอก ผจญภัยชายผู้รื่นเริงด้วยสีสันแห่งมิตรภาพ...",
                    ),
                ),
            ),
            onSeeAllClick = {},
            onCharacterClick = {},
            onChatClick = {},
        )
    }
}
