/*
 * Draws the footer row under a paged list, choosing its content from an ExploreListLoadMoreState.
 * Loading shows a spinner, Error shows tappable text that calls onRetry, and Idle and End show
 * nothing. The caller owns the state and the retry action.
 */
package com.melnevex.tunwalai.android.flow.explore_list.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListLoadMoreState

@Composable
fun ExploreListLoadMoreFooter(
    state: ExploreListLoadMoreState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed 56dp height applies in every state, including Idle and End where the box is empty,
    // so the row keeps the same size as the state changes.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        contentAlignment = Alignment.Center,
    ) {
        when (state) {
            ExploreListLoadMoreState.Loading -> {
                CircularProgressIndicator(
                    color = colorResource(R.color.color_icon_brand_default),
                )
            }
            ExploreListLoadMoreState.Error -> {
                // Only the text is clickable, not the whole 56dp row, so the tap target is limited
                // to the text's own bounds.
                TunTypographyText(
                    text = "โหลดต่อไม่สำเร็จ แตะเพื่อลองใหม่",
                    token = TunTypographyTextToken.ActionLargeStrong,
                    color = colorResource(R.color.color_text_brand_default),
                    modifier = Modifier.clickable(onClick = onRetry),
                )
            }
            ExploreListLoadMoreState.Idle,
            ExploreListLoadMoreState.End,
                -> Unit
        }
    }
}
