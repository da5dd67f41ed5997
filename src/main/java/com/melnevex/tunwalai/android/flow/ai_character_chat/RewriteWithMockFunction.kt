/*
 * Wraps rewriteWithMock as a function-typed singleton so it can be passed wherever a
 * (TextFieldValue) -> TextFieldValue is expected.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import androidx.compose.ui.text.input.TextFieldValue

object RewriteWithMockFunction : (TextFieldValue) -> TextFieldValue {
    override fun invoke(value: TextFieldValue): TextFieldValue {
        return rewriteWithMock(value)
    }
}
