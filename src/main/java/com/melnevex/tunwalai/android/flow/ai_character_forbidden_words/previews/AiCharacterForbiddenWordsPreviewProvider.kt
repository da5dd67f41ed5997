/*
 * Sample UI states (loading, empty, filled, error) and sample add and delete dialog models for the
 * forbidden-words screen, kept in one object so previews can read ready-made values without
 * building state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.previews

import androidx.compose.ui.text.input.TextFieldValue

import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsAddDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsDeleteDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsUiState

object AiCharacterForbiddenWordsPreviewProvider {
    val loadingState = AiCharacterForbiddenWordsUiState.Loading
    val emptyState = AiCharacterForbiddenWordsUiState.Empty
    /**
     * Three entries with distinct ids "1" to "3" give a populated list to lay out.
     */
    val filledState = AiCharacterForbiddenWordsUiState.Success(
        words = listOf(
            AiCharacterForbiddenWordsItemUiModel(
                id = "1",
                word = "ห้ามพูดถึงเรื่องงาน",
            ),
            AiCharacterForbiddenWordsItemUiModel(
                id = "2",
                word = "ไม่อยากได้คำตอบที่มีคำหยาบ",
            ),
            AiCharacterForbiddenWordsItemUiModel(
                id = "3",
                word = "หลีกเลี่ยงหัวข้อเกี่ยวกับสปอยล์หนัง",
            ),
        ),
    )
    val errorState = AiCharacterForbiddenWordsUiState.Error(
        message = "ไม่สามารถโหลดคำที่ไม่ต้องการได้",
    )
    /**
     * The field starts empty with a 50-character limit, and both originalWord and wordId are null.
     */
    val addDialog = AiCharacterForbiddenWordsAddDialogUiModel(
        textFieldValue = TextFieldValue(""),
        maxCharacterCount = 50,
        originalWord = null,
        wordId = null,
    )
    /**
     * Its wordId "1" and word match the first entry of filledState, so both previews show the same
     * word.
     */
    val deleteDialog = AiCharacterForbiddenWordsDeleteDialogUiModel(
        wordId = "1",
        word = "ห้ามพูดถึงเรื่องงาน",
    )
}
