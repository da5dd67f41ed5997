/*
 * Holds composable lambdas as fixed values. One supplies the row content of a button, an icon
 * followed by a label. The other three render AiCharacterRoleSection with sample data: an empty
 * role list, two fully filled roles, and one role with no avatar in the disabled state. Each
 * sample builds AiCharacterCreateUiModel with only userRoles set, so every other field keeps its
 * default. The lambdas share no state and need no call order, but lambda_1 can only be invoked
 * inside a RowScope.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.section

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterUserRoleUiModel

/**
 * Every member is a val on an object, so each lambda is created once with the object and the same
 * instance is returned on every read.
 */
internal object `ComposableSingletons$AiCharacterRoleSectionKt` {

    // Content of the "create conversation role" button: icon followed by its label
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription leaves the icon undescribed for accessibility services, so
            // the text label next to it carries the meaning.
            Image(
                painter = painterResource(R.drawable.ic_info_24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(Color(0xFF121212))
            )
            // The label is passed positionally and uses the same color value as the icon tint, so
            // the icon and text match.
            TunDBHelvethaicaText(
                "สร้างบทบาทคู่สนทนา",
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF121212),
                includeFontPadding = true
            )
        }
    }

    /**
     * An empty userRoles list with isEnabled true shows the enabled section with no roles in it.
     */
    internal val lambda_2: @Composable () -> Unit = {
        AiCharacterRoleSection(
            AiCharacterCreateUiModel(
                userRoles = emptyList()
            ),
            isEnabled = true
        )
    }

    /**
     * The two roles differ in id, name and avatar but share one long settingProfile, so each entry
     * shows lengthy profile text and a non-null avatar.
     */
    internal val lambda_3: @Composable () -> Unit = {
        AiCharacterRoleSection(
            AiCharacterCreateUiModel(
                userRoles = listOf(
                    AiCharacterUserRoleUiModel(
                        id = "1",
                        name = "น้องส้ม",
                        settingProfile = "{{user}} เป็น [ชื่อบทบาท] กำลังเดินเข้ามาในสำนักงานนักสืบของเอเตนในยามดึก ในมือถือแฟ้มหนา ๆ ที่เต็มไปด้วยข้อมูลซับซ้อน คุณกำลังจะยื่นคดีที่แม้แต่ตำรวจยังไม่กล้าแตะฝากไว้กับเอเดนพร้อมความลับที่อาจเปลี่ยนชีวิตใครหลายคน",
                        avatar = "https://picsum.photos/200"
                    ),
                    AiCharacterUserRoleUiModel(
                        id = "2",
                        name = "น้องเชอร์รี่",
                        settingProfile = "{{user}} เป็น [ชื่อบทบาท] กำลังเดินเข้ามาในสำนักงานนักสืบของเอเตนในยามดึก ในมือถือแฟ้มหนา ๆ ที่เต็มไปด้วยข้อมูลซับซ้อน คุณกำลังจะยื่นคดีที่แม้แต่ตำรวจยังไม่กล้าแตะฝากไว้กับเอเดนพร้อมความลับที่อาจเปลี่ยนชีวิตใครหลายคน",
                        avatar = "https://picsum.photos/201"
                    )
                )
            ),
            isEnabled = true
        )
    }

    /**
     * One role with a null avatar and a short profile, combined with isEnabled false, covers both
     * the missing image case and the disabled case in a single sample.
     */
    internal val lambda_4: @Composable () -> Unit = {
        AiCharacterRoleSection(
            AiCharacterCreateUiModel(
                userRoles = listOf(
                    AiCharacterUserRoleUiModel(
                        id = "1",
                        name = "น้องส้ม",
                        settingProfile = "รายละเอียด",
                        avatar = null
                    )
                )
            ),
            isEnabled = false
        )
    }
}
