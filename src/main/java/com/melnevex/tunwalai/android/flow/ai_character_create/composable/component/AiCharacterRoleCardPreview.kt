/*
 * Previews AiCharacterRoleCard with one sample role whose long Thai description tests how the card
 * copes with lengthy text, using empty edit and delete callbacks so no handler is needed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterUserRoleUiModel

/**
 * The description keeps its literal {{user}} and bracket placeholders, so raw template text is
 * what the card shows.
 */
private val aiCharacterRoleCardPreview: @Composable () -> Unit = {
    AiCharacterRoleCard(
        role = AiCharacterUserRoleUiModel(
            id = "1",
            name = "น้องส้ม",
            description = "{{user}} เป็น [ชื่อบทบาท] กำลังเดินเข้ามาในสำนักงานนักสืบของเอเตนในยามดึก ในมือถือแฟ้มหนา ๆ ที่เต็มไปด้วยข้อมูลซับซ้อน คุณกำลังจะยื่นคดีที่แม้แต่ตำรวจยังไม่กล้าแตะฝากไว้กับเอเดนพร้อมความลับที่อาจเปลี่ยนชีวิตใครหลายคน",
            imageUrl = "https://picsum.photos/200",
        ),
        onEditClick = {},
        onDeleteClick = {},
        modifier = Modifier
            .padding(16.dp),
    )
}
