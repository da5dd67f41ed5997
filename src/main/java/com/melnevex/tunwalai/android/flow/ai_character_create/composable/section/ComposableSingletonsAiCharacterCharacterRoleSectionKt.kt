/*
 * Provides static composable lambdas for the role section: two fixed Thai labels and one sample
 * render of AiCharacterCharacterRoleSection. Both labels use 20sp, light weight and the
 * colorGray600 resource through darkColorResource, which is larger than the 16sp used by the
 * basic-information lambdas.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel

object ComposableSingletonsAiCharacterCharacterRoleSectionKt {
    /**
     * Created once with the object and read as a static field, so every caller gets the same
     * lambda instance.
     */
    @JvmField
    val roleNameLabel: @Composable (() -> Unit) = {
        TunDBHelvethaicaText(
            text = "ชื่อบทบาทตัวละคร",
            fontSize = 20.sp,
            color = darkColorResource(R.color.colorGray600),
            fontWeight = FontWeight.Light
        )
    }

    /**
     * This label is styled exactly like roleNameLabel, so a style change made to one has to be
     * copied to the other to keep them matching.
     */
    @JvmField
    val roleDescriptionLabel: @Composable (() -> Unit) = {
        TunDBHelvethaicaText(
            text = "รายละเอียดบทบาทตัวละคร",
            fontSize = 20.sp,
            color = darkColorResource(R.color.colorGray600),
            fontWeight = FontWeight.Light
        )
    }

    /**
     * Sample state sets only roleDescription and role; every other field falls back to its constructor
     * default.
     */
    @JvmField
    val previewContent: @Composable (() -> Unit) = {
        AiCharacterCharacterRoleSection(
            uiModel = AiCharacterCreateUiModel(
                roleDescription = "รายละเอียดบทบาทตัวละครตัวอย่าง สำหรับ preview",
                role = "เด็กหนุ่มวัยรุ่น"
            )
        )
    }
}
