/*
 * Holds ready-made composable lambdas as fields of a singleton object, so each lambda is built
 * once when the object is first initialized and the same instance is handed out on every read.
 * Three of them draw fixed Thai text with one shared style: 16sp, light weight and the
 * colorGray600 resource looked up through darkColorResource. The fourth draws
 * AiCharacterBasicInformationSection fed with a fixed sample AiCharacterCreateUiModel.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel

object ComposableSingletonsAiCharacterBasicInformationSectionKt {
    /**
     * JvmField exposes the lambda as a plain static field, with no getter, so callers read the
     * stored instance directly.
     */
    @JvmField
    val nameLabel: @Composable (() -> Unit) = {
        TunDBHelvethaicaText(
            text = "ชื่อตัวละคร",
            fontSize = 16.sp,
            color = darkColorResource(R.color.colorGray600),
            fontWeight = FontWeight.Light
        )
    }

    /**
     * trimIndent strips the shared leading indent and the blank first and last lines of the raw
     * string, so the text keeps only the single line break between its two parts.
     */
    @JvmField
    val taglineHint: @Composable (() -> Unit) = {
        TunDBHelvethaicaText(
            text = """
                    คำพูดเด็ดๆ สโลแกน หรือข้อความจากตัวละครที่ดึงดูดให้
                    ผู้ใช้อยากสนทนาด้วย
                    """.trimIndent(),
            fontSize = 16.sp,
            color = darkColorResource(R.color.colorGray600),
            fontWeight = FontWeight.Light
        )
    }

    @JvmField
    val bioHint: @Composable (() -> Unit) = {
        TunDBHelvethaicaText(
            text = "ข้อมูลตัวละคร เช่น เพศ อายุ ประวัติตัวละคร รูปร่างหน้าตา บุคลิกและลักษณะนิสัย",
            fontSize = 16.sp,
            color = darkColorResource(R.color.colorGray600),
            fontWeight = FontWeight.Light
        )
    }

    /**
     * The sample model sets description, an empty greeting, and both isLoading and isSaveEnabled
     * to true; every other field keeps its constructor default.
     */
    @JvmField
    val previewContent: @Composable (() -> Unit) = {
        AiCharacterBasicInformationSection(
            uiModel = AiCharacterCreateUiModel(
                description = "Story is...",
                greeting = "",
                isLoading = true,
                isSaveEnabled = true
            )
        )
    }
}
