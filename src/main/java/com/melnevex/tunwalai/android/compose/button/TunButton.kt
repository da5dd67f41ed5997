/*
 * Draws a pill-shaped clickable button whose colors depend on a variant and an interaction state.
 * The state is either passed in by the caller or derived from the hover, press and focus flows of
 * the interaction source by resolveButtonState. metrics then picks padding, gap and minimum height
 * for the size. Three color lookups pick the background, inner border and content colors, and the
 * caller can override each one separately. The resolved content color reaches both the label and,
 * through LocalContentColor, any leading or trailing icon.
 */
package com.melnevex.tunwalai.android.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * A 999dp radius is larger than half of any button height here, so Compose clamps it and the ends
 * come out as full semicircles.
 */
val TunButtonShape = RoundedCornerShape(999.dp)
/**
 * The focus ring sits outside the button's own bounds, so it uses the same pill shape to follow
 * the outline.
 */
val TunButtonFocusShape = RoundedCornerShape(999.dp)

/**
 * TunButton renders a Button component.
 *
 * Sizing defaults:
 * - Medium: px[24] py[10] gap[8], min height 44dp
 * - Small: px[16] py[2] gap[4], min height 28dp
 */
@Composable
fun TunButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: TunButtonVariant = TunButtonVariant.Primary,
    size: TunButtonSize = TunButtonSize.Medium,
    enabled: Boolean = true,
    isDark: Boolean? = null,
    backgroundColor: Color? = null,
    borderColor: Color? = null,
    contentColor: Color? = null,
    state: TunButtonState? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // These three states are read during composition, so any change in the interaction source
    // recomposes the button. A caller who passes their own source shares these flags with it.
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isPressed by interactionSource.collectIsPressedAsState()
    val isFocused by interactionSource.collectIsFocusedAsState()

    // A non-null state fixes the look no matter what the user does, but `enabled` still controls
    // clicking on its own. For example, state = Focus with enabled = false looks focused yet
    // ignores taps.
    val resolvedState = state ?: resolveButtonState(
        enabled = enabled,
        isHovered = isHovered,
        isPressed = isPressed,
        isFocused = isFocused,
    )

    val buttonMetrics = metrics(size)
    // Each override replaces only its own color, so the other two still follow the resolved state.
    val resolvedBackgroundColor = backgroundColor
        ?: buttonBackgroundColor(variant = variant, state = resolvedState, isDark = isDark)
    val resolvedBorderColor = borderColor
        ?: buttonBorderColor(variant = variant, state = resolvedState, isDark = isDark)
    val resolvedContentColor = contentColor
        ?: buttonContentColor(variant = variant, state = resolvedState, isDark = isDark)

    // Modifier order matters here. The focus ring and its 4dp spacing come first, so they sit
    // outside the clip and background. Padding comes last, so the padded area is still part of the
    // click target. The minimum height wraps the padding, so a Medium button needs only 24dp of
    // content (44 − 2×10) to reach 44dp, and a Small one also 24dp (28 − 2×2).
    Box(
        modifier = modifier
            .focusWrapper(
                state = resolvedState,
                borderColor = buttonOuterBorderColor(state = resolvedState, isDark = isDark),
            )
            .clip(TunButtonShape)
            .background(color = resolvedBackgroundColor, shape = TunButtonShape)
            .innerBorder(color = resolvedBorderColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .defaultMinSize(minHeight = buttonMetrics.minHeight)
            .padding(horizontal = buttonMetrics.horizontalPadding, vertical = buttonMetrics.verticalPadding),
        contentAlignment = Alignment.Center
    ) {
        // Icons that read LocalContentColor pick up the same color as the label without any extra
        // wiring.
        CompositionLocalProvider(LocalContentColor provides resolvedContentColor) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(buttonMetrics.gap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                leadingIcon?.invoke()

                // The label is held to one line and ends in an ellipsis when the row is too
                // narrow.
                TunTypographyText(
                    text = text,
                    token = TunTypographyTextToken.ActionLargeStrong,
                    color = resolvedContentColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )

                trailingIcon?.invoke()
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TunButtonPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The first three previews fix their state explicitly, so each shows one look no matter
        // how it is interacted with.
        TunButton(text = "อ่านเลย", onClick = {}, state = TunButtonState.Default)
        TunButton(text = "อ่านเลย", onClick = {}, variant = TunButtonVariant.Secondary, state = TunButtonState.Hover)
        TunButton(
            text = "ติดตาม",
            onClick = {},
            size = TunButtonSize.Small,
            state = TunButtonState.Focus,
            leadingIcon = { },
        )
        // No state is given here, so resolveButtonState returns Disabled because enabled is false.
        TunButton(text = "อ่านเลย", onClick = {}, enabled = false)
    }
}

/**
 * The order of the checks sets the priority: disabled, then pressed, then hovered, then focused.
 * For example, a button that is both hovered and focused resolves to Hover, so the focus ring
 * disappears while the pointer is over it.
 */
internal fun resolveButtonState(
    enabled: Boolean,
    isHovered: Boolean,
    isPressed: Boolean,
    isFocused: Boolean,
): TunButtonState {
    return when {
        !enabled -> TunButtonState.Disabled
        isPressed -> TunButtonState.Active
        isHovered -> TunButtonState.Hover
        isFocused -> TunButtonState.Focus
        else -> TunButtonState.Default
    }
}

internal fun Modifier.focusWrapper(
    state: TunButtonState,
    borderColor: Color,
): Modifier {
    // When the button is not focused, no border or spacing is added. A focused button therefore
    // grows by 8dp in each axis, because 4dp is added on every side.
    if (state != TunButtonState.Focus) return this
    // The 2dp border is drawn at the outer edge, and the 4dp padding inside it leaves a 2dp gap
    // between the ring and the button surface.
    return border(
        width = 2.dp,
        color = borderColor,
        shape = TunButtonFocusShape,
    ).padding(4.dp)
}

internal fun Modifier.innerBorder(color: Color): Modifier {
    // The comparison is an exact color match. Primary always passes Transparent unless its border
    // color is overridden, so by default only Secondary buttons get the 1dp border.
    if (color == Color.Transparent) return this
    return border(width = 1.dp, color = color, shape = TunButtonShape)
}

internal fun metrics(size: TunButtonSize): TunButtonMetrics {
    return when (size) {
        TunButtonSize.Medium -> TunButtonMetrics(
            horizontalPadding = 24.dp,
            verticalPadding = 10.dp,
            gap = 8.dp,
            minHeight = 44.dp,
        )

        TunButtonSize.Small -> TunButtonMetrics(
            horizontalPadding = 16.dp,
            verticalPadding = 2.dp,
            gap = 4.dp,
            minHeight = 28.dp,
        )
    }
}

@Composable
private fun buttonBackgroundColor(
    variant: TunButtonVariant,
    state: TunButtonState,
    isDark: Boolean?,
): Color {
    return when (variant) {
        TunButtonVariant.Primary -> when (state) {
            // Focus shares the Default background, so in this variant focus shows only through the
            // outer ring.
            TunButtonState.Default, TunButtonState.Focus -> colorResourceWithMode(R.color.color_background_brand_default, isDark)
            TunButtonState.Hover -> colorResourceWithMode(R.color.color_background_brand_hover, isDark)
            TunButtonState.Active -> colorResourceWithMode(R.color.color_background_brand_active, isDark)
            TunButtonState.Disabled -> colorResourceWithMode(R.color.color_background_brand_disabled, isDark)
        }

        TunButtonVariant.Secondary -> when (state) {
            // Secondary is filled only on Hover and Active; in every other state only its border
            // and text show.
            TunButtonState.Default -> Color.Transparent
            TunButtonState.Hover -> colorResourceWithMode(R.color.color_background_brand_subtle, isDark)
            TunButtonState.Active -> colorResourceWithMode(R.color.color_background_brand_subtle_active, isDark)
            TunButtonState.Focus -> Color.Transparent
            TunButtonState.Disabled -> Color.Transparent
        }
    }
}

@Composable
private fun buttonBorderColor(
    variant: TunButtonVariant,
    state: TunButtonState,
    isDark: Boolean?,
): Color {
    // Primary returns Transparent by default for every state, which makes innerBorder skip the
    // border entirely.
    return if (variant == TunButtonVariant.Primary) {
        Color.Transparent
    } else {
        when (state) {
            TunButtonState.Default, TunButtonState.Focus -> colorResourceWithMode(R.color.color_border_brand_default, isDark)
            TunButtonState.Hover -> colorResourceWithMode(R.color.color_border_brand_hover, isDark)
            TunButtonState.Active -> colorResourceWithMode(R.color.color_border_brand_active, isDark)
            TunButtonState.Disabled -> colorResourceWithMode(R.color.color_border_brand_disabled, isDark)
        }
    }
}

@Composable
private fun buttonOuterBorderColor(
    state: TunButtonState,
    isDark: Boolean?,
): Color {
    // Only Focus gets a color. focusWrapper ignores the color in every other state, so the
    // Transparent result there is never drawn.
    return when (state) {
        TunButtonState.Focus -> colorResourceWithMode(R.color.color_border_brand_focus, isDark)
        else -> Color.Transparent
    }
}

@Composable
private fun buttonContentColor(
    variant: TunButtonVariant,
    state: TunButtonState,
    isDark: Boolean?,
): Color {
    return when (variant) {
        // Every enabled Primary state shares one content color; only Disabled differs.
        TunButtonVariant.Primary -> when (state) {
            TunButtonState.Disabled -> colorResourceWithMode(R.color.color_text_brand_on_brand_disabled, isDark)
            else -> colorResourceWithMode(R.color.color_base_on_color, isDark)
        }

        TunButtonVariant.Secondary -> when (state) {
            // As with the background, Focus reuses the Default text color, so the ring is the only
            // focus cue.
            TunButtonState.Default, TunButtonState.Focus -> colorResourceWithMode(R.color.color_text_brand_default, isDark)
            TunButtonState.Hover -> colorResourceWithMode(R.color.color_text_brand_hover, isDark)
            TunButtonState.Active -> colorResourceWithMode(R.color.color_text_brand_active, isDark)
            TunButtonState.Disabled -> colorResourceWithMode(R.color.color_text_brand_disabled, isDark)
        }
    }
}
