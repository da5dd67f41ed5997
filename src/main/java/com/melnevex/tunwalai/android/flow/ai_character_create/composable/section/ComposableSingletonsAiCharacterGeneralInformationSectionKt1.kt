/*
 * Holds one composable lambda that draws a fixed Thai-language string through
 * TunDBHelvethaicaText. The text is bold at 20sp, and its color comes from darkColorResource
 * applied to R.color.colorGray600 from the shared models resources.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object `ComposableSingletons$AiCharacterGeneralInformationSectionKt` {
  internal var lambda_1: @Composable () -> Unit = {
    TunDBHelvethaicaText(
        text = "เพศ อายุ ประวัติตัวละคร รูปร่างหน้าตา บุคลิกและลักษณะนิสัย จุดเด่นและจุดด้อย สิ่งที่ชอบและไม่ชอบ คำพูดติดปาก ตัวอย่างบทสนทนา เรื่องย่อ (ถ้ามี)",
        fontSize = 20.sp,
        color = darkColorResource(R.color.colorGray600),
        fontWeight = FontWeight.Bold
    )
  }
}
