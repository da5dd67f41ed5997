/*
 * Renders the ebook detail screen's bottom bar: a full-width surface holding one 65dp row of
 * actions, followed by a spacer sized to the system navigation bar. All displayed state comes from
 * EbookDetailBottomBarUiModel, and every tap goes back out through the three callbacks, so the
 * composable keeps no state of its own. Before purchase, the row shows a wishlist icon button and
 * a sample button ahead of the primary action. Once purchased, only the primary action remains,
 * stretched across the row.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.bottom_bar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.button.TunButtonSize
import com.melnevex.tunwalai.android.compose.button.TunButtonVariant
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailBottomBarUiModel

@Composable
fun EbookDetailBottomActionBar(
    uiModel: EbookDetailBottomBarUiModel,
    onWishlistClick: () -> Unit,
    onSampleClick: () -> Unit,
    onPrimaryActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Elevation is zero so the bar casts no shadow over the content above it; the Column below
    // paints the same base color again.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = androidx.compose.ui.res.colorResource(id = R.color.color_base_bg_base),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    androidx.compose.ui.res.colorResource(
                        id = R.color.color_base_bg_base
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A fixed 65dp height with 12dp vertical padding leaves 41dp for content, enough to
            // fit the 40dp icon button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(65.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The wishlist and sample controls appear only while the book is not purchased;
                // when isPurchased is true, the row holds just the primary button.
                if (!uiModel.isPurchased) {
                    // selected mirrors isWishlist, so a wishlisted book gets both the filled heart
                    // icon and the subtle brand background.
                    EbookDetailBottomIconButton(
                        iconRes = if (uiModel.isWishlist) R.drawable.icon_heart_fill else R.drawable.icon_heart_line,
                        contentDescription = "Wishlist",
                        onClick = onWishlistClick,
                        selected = uiModel.isWishlist,
                    )

                    Spacer(modifier = Modifier.size(8.dp))

                    // The sample button keeps its intrinsic width, and enabled follows
                    // isSampleEnabled, so it can stay visible but inactive.
                    TunButton(
                        text = "\u0e17\u0e14\u0e25\u0e2d\u0e07\u0e2d\u0e48\u0e32\u0e19",
                        onClick = onSampleClick,
                        variant = TunButtonVariant.Secondary,
                        size = TunButtonSize.Medium,
                        enabled = uiModel.isSampleEnabled,
                    )

                    Spacer(modifier = Modifier.size(8.dp))
                }

                // weight(1f) makes the primary button take whatever width the optional controls
                // leave over; when purchased, that is the full row width minus the 32dp horizontal
                // padding.
                TunButton(
                    text = uiModel.primaryActionText,
                    onClick = onPrimaryActionClick,
                    size = TunButtonSize.Medium,
                    enabled = uiModel.isPrimaryActionEnabled,
                    backgroundColor = androidx.compose.ui.res.colorResource(
                        id = if (uiModel.isPaidPurchaseAction) {
                            // Paid purchase actions use the danger background color; every other
                            // primary action uses the brand color below.
                            R.color.color_background_danger_default
                        } else {
                            R.color.color_background_brand_default
                        }
                    ),
                    modifier = Modifier.weight(1f),
                )
            }

            // This spacer has no height of its own: navigationBarsPadding gives it the height of
            // the navigation bar inset, which keeps the action row above the system bar.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
            )
        }
    }
}
