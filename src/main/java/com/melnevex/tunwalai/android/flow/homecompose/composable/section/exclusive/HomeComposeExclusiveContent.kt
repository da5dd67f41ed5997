/*
 * Draws the body of one exclusive-item card: a centered title, a writer line with an optional gold
 * badge, a two-line synopsis, and a row holding a library button and a read button. The isLarge
 * flag sets the card height, the spacing, the text tokens and the badge size, while buttonColor
 * tints both buttons. The composable holds no state of its own. Taps pass the current item back
 * through the callbacks, and any change to the labels or enabled states arrives as a new item from
 * the caller.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.exclusive

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.button.TunButtonVariant
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel

/**
 * Both callbacks default to no-ops, so the card still renders when a caller leaves them out. The
 * modifier is applied only to the outer column, before its fixed height.
 */
@Composable
fun HomeComposeExclusiveContent(
    item: HomeComposeExclusiveItemUiModel,
    isLarge: Boolean,
    buttonColor: Color,
    modifier: Modifier = Modifier,
    onLibraryClick: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onReadClick: (HomeComposeExclusiveItemUiModel) -> Unit = {},
) {
    // The title and synopsis both use titleColor, which is resolved once here. The on-color is
    // used for the text of the filled read button.
    val titleColor = colorResource(R.color.color_text_neutral_primary)
    val contentTextOnColor = colorResource(R.color.color_base_on_color)

    // The height is fixed at 265dp when large and 161dp when small. In large mode the text group
    // and the button row sit as a centered block 24dp apart. In small mode SpaceBetween pins the
    // text to the top and the buttons to the bottom, so any spare height goes between them.
    Column(
        modifier = modifier.height(if (isLarge) 265.dp else 161.dp),
        verticalArrangement =
            if (isLarge) {
                Arrangement.spacedBy(24.dp, Alignment.CenterVertically)
            } else {
                Arrangement.SpaceBetween
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is limited to one ellipsized line, which keeps a long title from
                // eating into the fixed card height.
                TunTypographyText(
                    text = item.title,
                    token = if (isLarge) TunTypographyTextToken.TitlePageLarge else TunTypographyTextToken.TitlePageSmall,
                    color = titleColor,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )

                // The 2dp gap only appears when the badge is shown. With the 2dp centered
                // arrangement, the badge and writer label stay centered as one unit.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
                ) {
                    // The badge is 16dp in large mode and 12dp in small mode, to match the
                    // BodyBase or BodySmall token used by the writer label.
                    if (item.isGoldWriter) {
                        Image(
                            painter = androidx.compose.ui.res.painterResource(id = com.melnevex.tunwalai.android.R.drawable.ic_gold_writer),
                            contentDescription = null,
                            modifier = Modifier.size(if (isLarge) 16.dp else 12.dp),
                        )
                    }
                    TunTypographyText(
                        text = item.writerLabel,
                        token = if (isLarge) TunTypographyTextToken.BodyBase else TunTypographyTextToken.BodySmall,
                        color = colorResource(R.color.color_text_brand_default),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

            // minLines and maxLines are both 2, so the synopsis always takes two lines of height.
            // This keeps a short synopsis from moving the buttons inside the fixed-height column.
            TunTypographyText(
                text = item.synopsis,
                token = TunTypographyTextToken.BodyBase,
                color = titleColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
                minLines = 2,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The label and the leading icon (a checkmark or a bookmark-plus) both follow
            // isInLibrary. The button stays disabled while isAddingToLibrary is true. The click
            // lambda is remembered on the callback and the item, so it is rebuilt only when either
            // one changes.
            TunButton(
                text = if (item.isInLibrary) "เพิ่มลงคลังแล้ว" else "เพิ่มลงคลัง",
                onClick = remember(onLibraryClick, item) { { onLibraryClick(item) } },
                modifier = Modifier.weight(1f),
                variant = TunButtonVariant.Secondary,
                enabled = !item.isAddingToLibrary,
                borderColor = buttonColor,
                contentColor = buttonColor,
                leadingIcon = {
                    Icon(
                        painter =
                            androidx.compose.ui.res.painterResource(
                                id = if (item.isInLibrary) com.melnevex.tunwalai.android.R.drawable.ic_checkmark else com.melnevex.tunwalai.android.R.drawable.ic_bookmark_plus,
                            ),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = LocalContentColor.current,
                    )
                },
            )

            // The read button is enabled only when readLinkUrl is neither null nor blank. Both
            // buttons have weight 1f, so they split the row width equally after the 12dp gap.
            TunButton(
                text = "อ่านเลย",
                onClick = remember(onReadClick, item) { { onReadClick(item) } },
                modifier = Modifier.weight(1f),
                enabled = !item.readLinkUrl.isNullOrBlank(),
                backgroundColor = buttonColor,
                contentColor = contentTextOnColor,
            )
        }
    }
}
