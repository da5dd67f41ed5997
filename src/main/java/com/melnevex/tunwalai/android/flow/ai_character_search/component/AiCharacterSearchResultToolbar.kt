/*
 * Draws the header for character search results: a dark full-width row with a tag button, a
 * flexible gap and two square icon buttons, then a gap and a result-count line. Taps are passed
 * straight to the caller's lambdas, and the component keeps no state of its own. The caller
 * supplies the badge number and the unread flag on every recomposition. Each button is a bordered
 * box with an optional red marker layered over it by an outer Box.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

/**
 * Emits three sibling nodes: the Row, a Spacer and the count text. The caller's enclosing layout
 * decides how they stack, and the modifier argument styles only the Row.
 */
@Composable
fun AiCharacterSearchResultToolbar(
    resultCount: Int,
    modifier: Modifier = Modifier,
    tag: String = "แท็กตัวละคร",
    tagCount: Int = 0,
    hasUnread: Boolean = false,
    onTagClick: () -> Unit = {},
    onFirstActionClick: () -> Unit = {},
    onSecondActionClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFF121212)),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TagActionButton(
            tagLabel = tag,
            count = tagCount,
            onClick = onTagClick,
        )

        // Weight 1f takes all leftover width, pushing both icon buttons to the right end while the
        // tag button stays at the start.
        Spacer(modifier = Modifier.weight(1f))

        IconActionButton(
            iconRes = R.drawable.ic_share_modern_2,
            onClick = onFirstActionClick,
        )

        IconActionButton(
            iconRes = R.drawable.ic_notification_2,
            hasDot = hasUnread,
            onClick = onSecondActionClick,
        )
    }

    // Sits outside the Row, so the 12dp gap is laid out by the caller's parent, normally between
    // the row and the count text.
    Spacer(modifier = Modifier.size(12.dp))

    // The count is shown as given, with a fixed Thai suffix; 210 renders as "210 รายการ", and zero
    // or negative values are not hidden.
    TunDBHelvethaicaText(
        text = "$resultCount รายการ",
        fontSize = 20.sp,
        color = Color(0xFFDDDDDD),
    )
}

/**
 * The badge sits in the same outer Box as the bordered button, so it is drawn above the button
 * instead of taking layout space.
 */
@Composable
private fun TagActionButton(
    tagLabel: String,
    count: Int,
    onClick: () -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = Color(0xFF404040),
                    shape = RoundedCornerShape(8.dp),
                )
                .background(
                    color = Color(0xFF121212),
                    shape = RoundedCornerShape(8.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The fixed 122×40dp size minus 24dp of padding leaves 98dp; after the 24dp icon and
            // 4dp spacing, the label gets about 70dp before the ellipsis cuts it.
            IconButton(
                onClick = onClick,
                modifier = Modifier
                    .size(width = 122.dp, height = 40.dp)
                    .padding(horizontal = 12.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_tag),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color(0xFFDDDDDD),
                    )
                    TunDBHelvethaicaText(
                        text = tagLabel,
                        fontSize = 20.sp,
                        color = Color(0xFFDDDDDD),
                        maxLines = 1,
                        textOverflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }

        // Zero or negative counts hide the badge entirely.
        if (count > 0) {
            // Offsetting 25dp from the top-left puts the badge over the tag icon, which spans
            // about 12–36dp. The 15dp minimum width keeps "3" round, while longer numbers such as
            // "120" widen it into a pill with 3dp side padding.
            Box(
                modifier = Modifier
                    .offset(x = 25.dp, y = (-2).dp)
                    .background(
                        color = Color(0xFFEB5757),
                        shape = CircleShape,
                    )
                    .defaultMinSize(minWidth = 15.dp, minHeight = 14.dp)
                    .padding(horizontal = 3.dp),
                contentAlignment = Alignment.Center,
            ) {
                TunDBHelvethaicaText(
                    text = count.toString(),
                    fontSize = 14.sp,
                    color = Color.White,
                )
            }
        }
    }
}

/**
 * iconRes must be a vector drawable id, because it is loaded with ImageVector.vectorResource.
 */
@Composable
private fun IconActionButton(
    iconRes: Int,
    hasDot: Boolean = false,
    onClick: () -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopEnd,
    ) {
        Box(
            modifier = Modifier
                .size(34.dp)
                .border(
                    width = 1.dp,
                    color = Color(0xFF2E2E2E),
                    shape = RoundedCornerShape(8.dp),
                )
                .background(
                    color = Color(0xFF121212),
                    shape = RoundedCornerShape(8.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(40.dp),
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color(0xFFDDDDDD),
                )
            }
        }

        // The dot is aligned top-end and then moved 7dp inward on both axes. In the 34dp box, the
        // 8dp dot covers x 19–27dp and y 7–15dp, inside the border.
        if (hasDot) {
            Box(
                modifier = Modifier
                    .offset(x = (-7).dp, y = 7.dp)
                    .size(8.dp)
                    .background(Color(0xFFEB5757), CircleShape),
            )
        }
    }
}

/**
 * Sample values turn on both markers at once: tag badge "3" and the unread dot.
 */
@Preview
@Composable
private fun AiCharacterSearchResultToolbarPreview() {
    MaterialTheme {
        AiCharacterSearchResultToolbar(resultCount = 210, tagCount = 3, hasUnread = true)
    }
}
