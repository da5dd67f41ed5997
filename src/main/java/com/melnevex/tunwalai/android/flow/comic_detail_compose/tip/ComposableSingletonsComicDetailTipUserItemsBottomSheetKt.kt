/*
 * Stores two composable lambdas for the user tip items bottom sheet: one draws its close icon and
 * the other previews the sheet for one preview user.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

object ComposableSingletonsComicDetailTipUserItemsBottomSheetKt {
    /**
     * Uses the same drawable and neutral tertiary tint as the tip items sheet's close icon, and
     * the null contentDescription marks it as decorative.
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
     * Uses the first top user, which throws on an empty list, and ignores dismiss requests.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipUserItemsBottomSheet(
                user = ComicDetailPreviewData.tipUiModel().topUsers.first(),
                onDismissRequest = {
                },
            )
        }
}
