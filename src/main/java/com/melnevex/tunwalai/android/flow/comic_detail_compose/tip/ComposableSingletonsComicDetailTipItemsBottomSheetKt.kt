/*
 * Stores two composable lambdas for the tip items bottom sheet: one draws its close icon and the
 * other previews the sheet with chapter preview data.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

object ComposableSingletonsComicDetailTipItemsBottomSheetKt {
    /**
     * Draws the close drawable tinted with the neutral tertiary color from the shared models
     * resources, and its null contentDescription marks it as decorative.
     */
    internal val closeIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                tint = colorResource(id = com.melnevex.shared.models.R.color.color_icon_neutral_tertiary),
            )
        }

    /**
     * Uses the first top chapter, which throws on an empty list, and both the dismiss and read
     * callbacks do nothing.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipItemsBottomSheet(
                chapter = ComicDetailPreviewData.tipUiModel().topChapters.first(),
                onDismissRequest = {
                },
                onReadClick = {
                },
            )
        }
}
