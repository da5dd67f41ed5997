/*
 * Lays out one label and value pair across the full width. The label sits at the left in a heading
 * style and the value at the right in body style, and both use the primary text colour.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun EbookDetailMetadataRow(
    label: String,
    value: String
) {
    // SpaceBetween pushes the two texts to opposite edges. Top alignment keeps their tops level
    // when one of them wraps onto more lines than the other.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        TunTypographyText(
            text = label,
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(id = R.color.color_text_neutral_primary)
        )
        TunTypographyText(
            text = value,
            token = TunTypographyTextToken.BodyBase,
            color = colorResource(id = R.color.color_text_neutral_primary)
        )
    }
}
