package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * Notice in the house category sheet when the house and category list could not be loaded.
 */
@Composable
fun SearchHouseFilterEmptyText(modifier: Modifier = Modifier) {
    TunTypographyText(
        text = "ไม่พบข้อมูลหมวดหมู่ กรุณาลองใหม่อีกครั้ง",
        token = TunTypographyTextToken.BodyBase,
        modifier = modifier,
        color = colorResource(R.color.color_text_neutral_secondary),
    )
}
