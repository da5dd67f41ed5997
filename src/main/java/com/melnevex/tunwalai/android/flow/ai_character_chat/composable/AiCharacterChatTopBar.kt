/*
 * Draws the header row of the character chat screen. A back arrow sits at the start, then a
 * weighted spacer pushes the coin balance and up to two round dark buttons to the end. The balance
 * widget is driven by the BalanceCoinStateModel passed in, which is mapped to an amount and a
 * loading flag. Every tap is handed to a caller-supplied lambda, so the bar keeps no state of its
 * own. Below it are a private circular outlined button helper and a preview.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.BalanceCoinStateModel

/**
 * Public tint used for the secondary logo icon, so other code can reuse the same accent.
 */
val TOP_BAR_HIGHLIGHT_COLOR = Color(0xFFF5B47C)

/**
 * Only the back and option callbacks are required. With the defaults, the balance shows in its
 * loading state and both right-hand buttons are visible.
 */
@Composable
fun AiCharacterChatTopBar(
    onBackClick: () -> Unit,
    onOptionClick: () -> Unit,
    onSecondaryClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    model: BalanceCoinStateModel = BalanceCoinStateModel.Loading,
    onBalanceClick: () -> Unit = {},
    showSecondary: Boolean = true,
    showOption: Boolean = true,
) {
    // Fixed 56dp height with every child centred vertically, so the 33dp circles and the balance
    // line up on one axis.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The arrow is tinted white whatever the theme, so it assumes a dark backdrop.
        IconButton(onClick = onBackClick) {
            Image(
                painter = painterResource(id = com.melnevex.tunwalai.android.market.R.drawable.ic_arrow_back),
                contentDescription = "Back",
                colorFilter = ColorFilter.tint(color = Color.White)
            )
        }
        // Right-aligned actions
        Spacer(modifier = Modifier.weight(1f))

        //  BalanceCoin Components
        when (model) {
            is BalanceCoinStateModel.Loading -> {
                // The amount 0 is only a placeholder here; isLoading true tells the widget to
                // ignore it.
                BalanceCoin(amount = 0, isLoading = true, onTopUpClick = onBalanceClick)
            }

            is BalanceCoinStateModel.Success -> {
                // Success is the only branch that shows a real figure, taken from model.content.
                BalanceCoin(
                    amount = model.content,
                    isLoading = false,
                    onTopUpClick = onBalanceClick
                )
            }

            is BalanceCoinStateModel.Error -> {
                // Error renders as amount 0 with loading off. The top-up tap is still wired, as it
                // is in every branch.
                BalanceCoin(amount = 0, isLoading = false, onTopUpClick = onBalanceClick)
            }
        }
        // Fixed gap between the balance and whichever button follows.
        Spacer(modifier = Modifier.width(8.dp))

        //  Secondary button
        if (showSecondary) {
            // A 100dp corner radius on a 33dp box is clamped to half the size, which yields a full
            // circle behind the icon in half-transparent black.
            Box(
                modifier = Modifier
                    .size(33.dp)
                    .background(
                        color = darkColorResource(com.melnevex.shared.models.R.color.colorBlack).copy(alpha = 0.5f),
                        shape = RoundedCornerShape(100.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                IconButton(onClick = onSecondaryClick) {
                    Image(
                        painter = painterResource(id = com.melnevex.tunwalai.android.market.R.drawable.ic_logo_24),
                        contentDescription = "AI character info",
                        colorFilter = ColorFilter.tint(TOP_BAR_HIGHLIGHT_COLOR)
                    )
                }
            }
            // This gap belongs to the secondary block, so hiding that button does not leave a
            // double space before the option button.
            Spacer(modifier = Modifier.width(8.dp))
        }
        //  Option menu
        if (showOption) {
            // Same circle styling as the secondary button. No spacer follows, so this button ends
            // the row.
            Box(
                modifier = Modifier
                    .size(33.dp)
                    .background(
                        color = darkColorResource(com.melnevex.shared.models.R.color.colorBlack).copy(alpha = 0.5f),
                        shape = RoundedCornerShape(100.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                IconButton(onClick = onOptionClick) {
                    Image(
                        painter = painterResource(id = com.melnevex.tunwalai.android.market.R.drawable.ic_menu_pen),
                        contentDescription = "Menu",
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
        }
    }
}

/**
 * Circular button drawn from an ImageVector with a 1dp border and ripple, both in the content
 * colour.
 */
@Composable
private fun CircularOutlinedIconButton(
    onClick: () -> Unit,
    icon: ImageVector,
    contentDescription: String,
    containerColor: Color,
    contentColor: Color,
) {
    // The clip comes before clickable so the ripple stays inside the circle. The remembered
    // interaction source survives recomposition.
    Surface(
        modifier = Modifier
            .size(33.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true, color = contentColor),
                onClick = onClick
            )
            .semantics {
                // The description is set on the clickable surface, while the inner icon passes
                // null, so accessibility services read the label once.
                this.contentDescription = contentDescription
            },
        shape = CircleShape,
        color = containerColor,
        contentColor = contentColor,
        border = BorderStroke(1.dp, contentColor)
    ) {
        Box(
            modifier = Modifier.size(33.dp),
            contentAlignment = Alignment.Center
        ) {
            // A 20dp icon centred in the 33dp box leaves a 6.5dp margin on each side.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = contentColor
            )
        }
    }
}

@Preview
@Composable
private fun AiCharacterChatTopBarPreview() {
    // Uses only the required callbacks, so the preview shows the defaults: Loading balance and
    // both buttons.
    AiCharacterChatTopBar(
        onBackClick = {},
        onOptionClick = {})
}
