/*
 * Supplies fixed sample values for each memory screen state and both dialog models. Nothing here
 * reads input or changes at run time, and the values only reference one another through matching
 * ids and notes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.previews

import androidx.compose.ui.text.input.TextFieldValue
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryAddDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryDeleteDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryUiState

/**
 * A singleton object, so every property is built once and shared by all callers.
 */
object AiCharacterAdditionalMemoryPreviewProvider {
    val loadingState = AiCharacterAdditionalMemoryUiState.Loading
    val emptyState = AiCharacterAdditionalMemoryUiState.Empty
    /**
     * Three items with ids "1" to "3"; each note is Thai text with literal {user} and {char}
     * tokens, which this code leaves unreplaced.
     */
    val filledState = AiCharacterAdditionalMemoryUiState.Success(
        memories = listOf(
            AiCharacterAdditionalMemoryItemUiModel(
                id = "1",
                note = "{user} เคยช่วย {char} เก็บกระเป๋าเงินที่หล่นที่หน้าห้องเรียนในวันก่อน",
            ),
            AiCharacterAdditionalMemoryItemUiModel(
                id = "2",
                note = "{char} ไม่ชอบกาแฟหวานจัด แต่กำลังพยายามลดกาแฟในตอนเช้า",
            ),
            AiCharacterAdditionalMemoryItemUiModel(
                id = "3",
                note = "{user} มักเรียก {char} ว่า \"คุณนักสืบ\" เวลาคุยกัน",
            ),
        ),
    )
    val errorState = AiCharacterAdditionalMemoryUiState.Error("ไม่สามารถโหลดความทรงจำเพิ่มเติมได้")
    /**
     * Empty text with the cursor at 0, a 500-character cap, and a null note and id.
     */
    val addDialog = AiCharacterAdditionalMemoryAddDialogUiModel(
        textFieldValue = TextFieldValue(text = ""),
        maxCharacterCount = 500,
        originalNote = null,
        memoryId = null,
    )
    /**
     * Reuses id "1" and the exact note of the first filled item, so this dialog matches an entry
     * in filledState.
     */
    val deleteDialog = AiCharacterAdditionalMemoryDeleteDialogUiModel(
        memoryId = "1",
        note = "{user} เคยช่วย {char} เก็บกระเป๋าเงินที่หล่นที่หน้าห้องเรียนในวันก่อน",
    )
}
