/*
 * Lays out a pager with an empty, fixed-size bordered frame centred over it, and passes the pager
 * the side padding that lines a card of the frame's size up beneath the frame.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
internal fun BoxWithConstraintsScope.HomeComposeHouseSelectionSheetPager(
	pagerContent: @Composable (Dp) -> Unit,
	accentColor: Color,
) {
	// With a 360.dp maxWidth and a hypothetical 280.dp card width, each side space would be 40.dp.
	val cardWidth = HouseSelectorCardWidth
	val cardHeight = HouseSelectorCardHeight
	// Side space that keeps the selector card centered, never less than 24.dp
	val pagerHorizontalSpace = ((maxWidth - cardWidth) / 2).coerceAtLeast(24.dp)

	Box(
		modifier = Modifier.fillMaxWidth(),
		contentAlignment = Alignment.TopStart,
	) {
		// The pager is emitted first, so the frame declared after it draws on top.
		pagerContent(pagerHorizontalSpace)

		// This box is only an outline; its clip and border share the same 12.dp corner radius.
		Box(
			modifier = Modifier
				.align(Alignment.Center)
				.size(cardWidth, cardHeight)
				.clip(RoundedCornerShape(12.dp))
				.border(2.dp, accentColor, RoundedCornerShape(12.dp)),
		)
	}
}
