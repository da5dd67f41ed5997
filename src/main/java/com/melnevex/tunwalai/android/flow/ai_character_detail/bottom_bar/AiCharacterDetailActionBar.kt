/*
 * Draws the bottom action bar of an AI character detail screen and reports each tap as an
 * AiCharacterDetailAction through one callback. The public composable draws nothing when
 * model.hasVisibleActions is false. Otherwise it lays out, in a fixed order, whichever of the
 * comment, edit, like, create-new-chat and continue-chat controls the model flags as visible. The
 * two private circular buttons share one pattern: a 40dp clipped, clickable Surface whose border,
 * ripple and icon tint all use a single outline color. The previews build their models through
 * AiCharacterDetailActionBarDefaults.uiModel, one for each bar state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

/**
 * Holds no state of its own. Visibility, the liked flag and the continue label all come from
 * model, and every tap is passed to onActionClick as an action value for the caller to handle.
 * highlightColor colors the comment and edit buttons and both text buttons, but not the like
 * button.
 */
@Composable
fun AiCharacterDetailActionBar(
    model: AiCharacterDetailActionBarUiModel = AiCharacterDetailActionBarUiModel(),
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color(0xFF121212),
    highlightColor: Color = darkColorResource(R.color.colorAccent),
    onActionClick: (AiCharacterDetailAction) -> Unit = {},
) {
    // Returning before the Surface means the bar takes up no space at all, and the supplied
    // modifier is not applied.
    if (!model.hasVisibleActions) return

    // The transparent Surface leaves the visible fill to the Box below, which paints
    // backgroundColor at 98% alpha.
    Surface(
        modifier = modifier,
        color = Color.Transparent
    ) {
        // The background comes before navigationBarsPadding, so the fill also covers the system
        // navigation bar inset. The 16dp padding is then applied inside that inset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor.copy(alpha = 0.98f))
                .navigationBarsPadding()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // spacedBy adds the 12dp gap only between children that are actually emitted, so
            // hidden controls leave no empty slots.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The comment and edit buttons share a look: a backgroundColor circle with a
                // highlightColor border, ripple and icon.
                if (model.showComment) {
                    CircularOutlinedIconButton(
                        onClick = { onActionClick(AiCharacterDetailAction.Comment) },
                        icon = ImageVector.vectorResource(R.drawable.ic_comment_outline),
                        contentDescription = "แชทก่อนหน้า",
                        containerColor = backgroundColor,
                        contentColor = highlightColor
                    )
                }

                if (model.showEdit) {
                    CircularOutlinedIconButton(
                        onClick = { onActionClick(AiCharacterDetailAction.Edit) },
                        icon = ImageVector.vectorResource(R.drawable.ic_edit),
                        contentDescription = "แก้ไขตัวละคร",
                        containerColor = backgroundColor,
                        contentColor = highlightColor
                    )
                }

                // CircularLikeButton works out its own colors from isLiked. When unliked, its
                // outline reads colorAccent directly, so a custom highlightColor passed to this
                // bar does not reach it.
                if (model.showLike) {
                    CircularLikeButton(
                        isLiked = model.isLiked,
                        onClick = { onActionClick(AiCharacterDetailAction.Like) },
                        contentDescription = "Like character",
                        backgroundColor = backgroundColor
                    )
                }

                // Both text buttons use weight(1f), so they split the width left over after the
                // fixed 40dp icons and the gaps. For example, on a 360dp bar the content is 328dp;
                // with three icons and four gaps that leaves 328 - 120 - 48 = 160dp, or 80dp per
                // button. If only one text button is shown, it takes the whole remainder.
                if (model.showCreateNewChat) {
                    // The fill is always black, whatever backgroundColor is; only the border and
                    // text follow highlightColor.
                    OutlinedButton(
                        onClick = { onActionClick(AiCharacterDetailAction.CreateNewChat) },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(28.dp),
                        border = BorderStroke(1.dp, highlightColor),
                        colors = ButtonDefaults.outlinedButtonColors(
                            backgroundColor = Color.Black,
                            contentColor = highlightColor
                        ),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp)
                    ) {
                        TunDBHelvethaicaText(
                            text = "สร้างแชทใหม่",
                            fontSize = 20.sp,
                            color = highlightColor
                        )
                    }
                }

                // This filled button swaps the usual roles: highlightColor is the fill and
                // backgroundColor the text color. Its label comes from model.continueChatLabel
                // rather than a fixed string.
                if (model.showContinueChat) {
                    Button(
                        onClick = { onActionClick(AiCharacterDetailAction.ContinueChat) },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(28.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = highlightColor,
                            contentColor = backgroundColor
                        ),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp)
                    ) {
                        TunDBHelvethaicaText(
                            text = model.continueChatLabel,
                            fontSize = 20.sp,
                            color = backgroundColor
                        )
                    }
                }
            }
        }
    }
}

/**
 * When liked, the like color drives the border, ripple and tint, and the fill is a faint tint of
 * that color. When not liked, the button uses colorAccent on the supplied background.
 */
@Composable
private fun CircularLikeButton(
    isLiked: Boolean,
    onClick: () -> Unit,
    contentDescription: String,
    backgroundColor: Color
) {
    // The interaction source is remembered so the same instance lasts across recompositions. It is
    // passed to clickable together with the custom ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val likeColor = Color(0xFFFF4F79)
    val outlineColor = if (isLiked) {
        likeColor
    } else {
        darkColorResource(R.color.colorAccent)
    }
    // 18% alpha gives the liked circle a light pink fill. backgroundColor still shows through it,
    // since the bar background sits underneath.
    val containerColor = if (isLiked) likeColor.copy(alpha = 0.18f) else backgroundColor
    // Clipping to CircleShape before clickable keeps both the touch ripple and the bounded ripple
    // drawing inside the circle. The semantics description sits here because the icon itself has a
    // null description.
    Surface(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = true,
                    color = outlineColor
                ),
                onClick = onClick
            )
            .semantics { this.contentDescription = contentDescription },
        shape = CircleShape,
        color = containerColor,
        contentColor = outlineColor,
        border = BorderStroke(1.dp, outlineColor),
        elevation = 0.dp
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The drawable switches with isLiked as well as the tint, so liked and unliked states
            // differ in shape as well as color.
            Icon(
                imageVector = ImageVector.vectorResource(
                    if (isLiked) R.drawable.ic_heart2_red else R.drawable.ic_heart
                ),
                contentDescription = null,
                tint = outlineColor
            )
        }
    }
}

/**
 * A generic round icon button: contentColor is used for the border, the ripple and the icon tint,
 * and containerColor is the fill.
 */
@Composable
private fun CircularOutlinedIconButton(
    onClick: () -> Unit,
    icon: ImageVector,
    contentDescription: String,
    containerColor: Color,
    contentColor: Color
) {
    // Remembered for the same reason as in CircularLikeButton: it keeps one interaction source
    // across recompositions for the custom ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Surface(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = true,
                    color = contentColor
                ),
                onClick = onClick
            )
            .semantics { this.contentDescription = contentDescription },
        shape = CircleShape,
        color = containerColor,
        contentColor = contentColor,
        border = BorderStroke(1.dp, contentColor),
        elevation = 0.dp
    ) {
        Box(contentAlignment = Alignment.Center) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = contentColor
            )
        }
    }
}

/**
 * Previews the Full state with isLiked set to true, so the filled heart variant appears next to
 * the other buttons.
 */
@Preview(device = "id:pixel_5", name = "Phone - Action Bar (Full)")
@Composable
private fun AiCharacterDetailActionBarFullPreview() {
    AiCharacterDetailActionBar(
        model = AiCharacterDetailActionBarDefaults.uiModel(
            state = AiCharacterDetailActionBarState.Full,
            continueChatLabel = "ธันวา",
            isLiked = true
        )
    )
}

@Preview(device = "id:pixel_5", name = "Phone - Action Bar (Share + Buttons)")
@Composable
private fun AiCharacterDetailActionBarSharePreview() {
    AiCharacterDetailActionBar(
        model = AiCharacterDetailActionBarDefaults.uiModel(
            state = AiCharacterDetailActionBarState.LikeAndButton,
            continueChatLabel = "ธันวา",
            isLiked = true
        )
    )
}

/**
 * Previews the ButtonsOnly state. isLiked is still passed as true, although this state may not
 * show the like button.
 */
@Preview(device = "id:pixel_5", name = "Phone - Action Bar (Buttons Only)")
@Composable
private fun AiCharacterDetailActionBarButtonsPreview() {
    AiCharacterDetailActionBar(
        model = AiCharacterDetailActionBarDefaults.uiModel(
            state = AiCharacterDetailActionBarState.ButtonsOnly,
            continueChatLabel = "ธันวา",
            isLiked = true
        )
    )
}

/**
 * Previews the PrimaryOnly state. isLiked is left out here, so uiModel's default value applies.
 */
@Preview(device = "id:pixel_5", name = "Phone - Action Bar (Primary Only)")
@Composable
private fun AiCharacterDetailActionBarPrimaryPreview() {
    AiCharacterDetailActionBar(
        model = AiCharacterDetailActionBarDefaults.uiModel(
            state = AiCharacterDetailActionBarState.PrimaryOnly,
            continueChatLabel = "ธันวา"
        )
    )
}
