/*
 * Renders a section header: an optional logo, a one-line title, an optional brand-tinted caret,
 * and an optional one-line description underneath. The model-based overload maps a
 * HomeComposeSectionHeaderUiModel onto the parameter-based overload. It derives caret visibility
 * and clickability from whether linkUrl has text. The parameter overload builds a Column whose top
 * Row splits into a weighted logo-and-title group and the caret. Previews cover a title alone, a
 * drawable logo, and a description.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSectionHeaderUiModel

@Composable
fun HomeComposeSectionHeader(
    uiModel: HomeComposeSectionHeaderUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // A null or blank linkUrl both hides the caret and drops onClick, so the header is not
    // clickable even when a callback is passed. For example, linkUrl "  " gives showArrow false
    // and onClick null. This overload never uses a drawable logo, because logoRes is fixed to
    // null.
    HomeComposeSectionHeader(
        title = uiModel.title,
        modifier = modifier,
        description = uiModel.description,
        logoUrl = uiModel.logoUrl,
        logoRes = null,
        logoSize = 29.dp,
        showArrow = !uiModel.linkUrl.isNullOrBlank(),
        onClick = onClick.takeUnless { uiModel.linkUrl.isNullOrBlank() },
    )
}

/** Shared header block for Compose Home sections. */
@Composable
fun HomeComposeSectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    logoUrl: String? = null,
    @DrawableRes logoRes: Int? = null,
    logoSize: Dp = 29.dp,
    showArrow: Boolean = true,
    onClick: (() -> Unit)? = null,
    ) {
    // The clickable modifier is applied to the caller's modifier before fillMaxWidth, so the whole
    // header, including the description, is the tap target. Without a callback, no click handling
    // or ripple is added.
    val clickableModifier = if (onClick != null) {
        modifier.clickable(onClick = onClick)
    } else {
        modifier
    }

    Column(
        modifier = clickableModifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the logo-and-title group take all the width left after the caret and
            // the 12.dp gap, which keeps the caret at the end of the row.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A non-blank logoUrl takes priority over logoRes. With neither, no logo is drawn
                // and the title starts at the row's start edge. Only the height is fixed, so with
                // Fit the width follows the image's aspect ratio.
                when {
                    !logoUrl.isNullOrBlank() -> {
                        AsyncImage(
                            model = logoUrl,
                            contentDescription = null,
                            modifier = Modifier.height(logoSize),
                            contentScale = ContentScale.Fit,
                            alignment = Alignment.CenterStart,
                        )
                    }
                    logoRes != null -> {
                        Image(
                            painter = painterResource(logoRes),
                            contentDescription = null,
                            modifier = Modifier.height(logoSize),
                            contentScale = ContentScale.Fit,
                            alignment = Alignment.CenterStart,
                        )
                    }
                }

                // weight(1f) in the inner row gives the title whatever space the logo leaves and
                // truncates it to one line with an ellipsis, rather than squeezing the logo.
                TunTypographyText(
                    text = title,
                    token = TunTypographyTextToken.TitlePageSmall,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // In this overload, showArrow is independent of onClick. The default true shows the
            // caret even when there is no click handler, as in all three previews.
            if (showArrow) {
                Image(
                    painter = painterResource(R.drawable.icon_fill_1_caret_down_compose),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.color_icon_brand_default)),
                )
            }
        }

        // A null, empty or whitespace-only description adds no second line, so the 4.dp column
        // spacing appears only when text is shown.
        description?.takeIf { it.isNotBlank() }?.let {
            TunTypographyText(
                text = it,
                token = TunTypographyTextToken.BodySmall,
                color = colorResource(R.color.color_text_neutral_primary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Only the title is passed, so the defaults show the caret with no logo and no description.
 */
@Preview(showBackground = true)
@Composable
private fun HomeComposeSectionHeaderDefaultPreview() {
    HomeComposeSectionHeader(
        title = "Continue Reading",
    )
}

@Preview(showBackground = true)
@Composable
private fun HomeComposeSectionHeaderWithLeadingPreview() {
    HomeComposeSectionHeader(
        title = "Card Square (Grid)",
        logoRes = com.melnevex.shared.models.R.drawable.img_book_compose,
        logoSize = 29.dp,
    )
}

@Preview(showBackground = true)
@Composable
private fun HomeComposeSectionHeaderWithDescriptionPreview() {
    HomeComposeSectionHeader(
        title = "Card Square (Grid)",
        description = "Section description for preview",
        logoRes = com.melnevex.shared.models.R.drawable.img_book_compose,
        logoSize = 29.dp,
    )
}
