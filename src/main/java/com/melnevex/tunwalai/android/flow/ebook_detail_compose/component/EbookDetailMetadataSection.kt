/*
 * Renders the ebook's file size, publish date and last update date as a vertical list of label and
 * value rows, with a thin divider between neighbouring rows. Rows with a blank value are dropped,
 * and nothing is drawn when all three are blank. Each surviving pair is drawn by
 * EbookDetailMetadataRow.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailContentUiModel

@Composable
fun EbookDetailMetadataSection(
    uiModel: EbookDetailContentUiModel,
    modifier: Modifier = Modifier,
) {
    // The list order fixes the display order, and filtering happens before layout so the divider
    // logic sees only rows that will appear; with a blank publish date, two rows and one divider
    // remain.
    val rows = listOf(
        "ขนาดไฟล์" to uiModel.fileSizeLabel,
        "วันที่เริ่มขาย" to uiModel.publishedAtLabel,
        "อัพเดตล่าสุด" to uiModel.updatedAtLabel,
    ).filter { (_, value) -> value.isNotBlank() }
    // Returning here skips the Column, so its horizontal padding takes no space when there is
    // nothing to show.
    if (rows.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        rows.forEachIndexed { index, (label, value) ->
            EbookDetailMetadataRow(label = label, value = value)
            // A divider follows every row except the last: three rows give two dividers, one row
            // gives none.
            if (index != rows.lastIndex) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                        .height(1.dp)
                        .background(colorResource(R.color.color_border_neutral_subtle)),
                )
            }
        }
    }
}
