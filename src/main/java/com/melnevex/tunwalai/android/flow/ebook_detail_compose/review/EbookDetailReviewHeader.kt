/*
 * Draws the header row of the review section. A heading built from a localized label and the
 * caller's count text sits at the start, a weighted spacer fills the middle, and a tappable
 * see-all group of text plus an arrow icon sits at the end. The only interaction is that group,
 * which calls onSeeAllClick; no state is held here.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.review

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * reviewCountText is inserted verbatim after the label and a space, so any number formatting must
 * already be applied by the caller.
 */
@Composable
fun EbookDetailReviewHeader(
    reviewCountText: String,
    onSeeAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is used unchanged, and vertical centering lines up the heading, the
    // see-all text and the 20dp icon, which differ in height.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier,
    ) {
        // The heading joins the localized review label and reviewCountText with one space, so an
        // empty count still leaves a trailing space.
        TunTypographyText(
            text = "${stringResource(id = R.string.ebook_detail_compose_review_label)} $reviewCountText",
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(id = R.color.color_text_neutral_primary),
        )

        // weight(1f) gives the spacer all the width the heading and the see-all group leave, which
        // pushes the group to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // clickable comes before padding, so the 8dp start padding falls inside the tap area and
        // also keeps a gap from the heading when space is tight.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .clickable(onClick = onSeeAllClick)
                .padding(start = 8.dp),
        ) {
            // The brand text color pairs with the icon's brand tint so the text and arrow read as
            // one action.
            TunTypographyText(
                text = stringResource(id = R.string.ebook_detail_compose_see_all_label),
                token = TunTypographyTextToken.ActionLarge,
                color = colorResource(id = R.color.color_text_brand_default),
            )
            // contentDescription is null, so accessibility services skip the arrow and announce
            // only the see-all text inside the clickable group.
            Icon(
                painter = painterResource(id = R.drawable.tw_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colorResource(id = R.color.color_icon_brand_default),
            )
        }
    }
}
