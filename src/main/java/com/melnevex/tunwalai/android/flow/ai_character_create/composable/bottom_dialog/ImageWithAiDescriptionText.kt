/*
 * Shows a fixed Thai sample character description in gray 18sp text inside the bottom dialog of
 * the AI character flow, giving the user an example of what to write.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun ImageWithAiDescriptionText() {
    // softWrap = true lets this long single sentence wrap onto several lines within the available
    // width.
    TunDBHelvethaicaText(
        text = "เช่น นักเรียนมัธยมปลายผู้เงียบขรึม ผมสั้นสีดำ ชอบขี่จักรยานตอนเช้า ภายนอกดูนิ่ง แต่สายตาอบอุ่นแฝงความตั้งใจจริงในทุกสิ่งที่ทำ",
        fontSize = 18.sp,
        color = darkColorResource(com.melnevex.shared.models.R.color.colorGray600),
        softWrap = true,
    )
}
