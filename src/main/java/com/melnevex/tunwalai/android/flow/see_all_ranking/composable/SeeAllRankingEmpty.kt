/*
 * Shows a full-screen empty state made of two fixed, centered text lines: a large heading over a
 * body line in a lighter secondary color. It takes no item data, only an optional modifier from
 * the caller.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SeeAllRankingEmpty(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TunTypographyText(
            text = "ยังไม่มีข้อมูลจัดอันดับ",
            token = TunTypographyTextToken.HeadingLarge,
            color = colorResource(R.color.color_text_neutral_primary),
            textAlign = TextAlign.Center
        )
        // No maxLines is set here, unlike the rating cell, so both lines wrap freely and
        // TextAlign.Center keeps every wrapped line centered.
        TunTypographyText(
            text = "ลองเปลี่ยนประเภทหรือช่วงเวลาอีกครั้ง",
            token = TunTypographyTextToken.BodyLarge,
            color = colorResource(R.color.color_text_neutral_secondary),
            textAlign = TextAlign.Center
        )
    }
}
