/*
 * Pure helpers that build a new TextFieldValue from the current one. They either replace the
 * selection with a template or a space-padded suggestion, or swap the whole text for a rewritten
 * version. The three TextFieldValue builders each return a fresh value with a collapsed cursor and
 * never modify their input.
 */
@file:JvmName("AiCharacterChatViewModelKt")

package com.melnevex.tunwalai.android.flow.ai_character_chat

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Replaces the selected range with template and puts the cursor cursorOffset characters after the
 * selection start; using min and max keeps a backward selection working. For example "abcd" with
 * 1..3 selected, template "XY" and offset 1 gives "aXYd" with the cursor at 2.
 */
fun insertTemplate(
    value: TextFieldValue,
    template: String,
    cursorOffset: Int,
): TextFieldValue {
    val selection = value.selection
    val start = selection.min
    val end = selection.max
    val oldText = value.text
    val newText = oldText.substring(startIndex = 0, endIndex = start) +
            template +
            oldText.substring(startIndex = end)
    // Clamping keeps a negative offset, or one past the end of the template, inside the new text.
    val targetCursor = (start + cursorOffset).coerceIn(0, newText.length)

    return TextFieldValue(
        text = newText,
        selection = TextRange(targetCursor),
    )
}

fun insertSuggestion(
    value: TextFieldValue,
    suggestion: String,
): TextFieldValue {
    val selection = value.selection
    val start = selection.min
    val end = selection.max
    val oldText = value.text
    val prefix = oldText.substring(startIndex = 0, endIndex = start)
    val suffix = oldText.substring(startIndex = end)
    // Pad the suggestion with spaces where it would otherwise touch adjacent text.
    val needsLeadingSpace = prefix.isNotEmpty() && !prefix.last().isWhitespace()
    val needsTrailingSpace = suffix.isNotEmpty() && !suffix.first().isWhitespace()
    val insertedText = buildString {
        if (needsLeadingSpace) append(' ')
        append(suggestion)
        if (needsTrailingSpace) append(' ')
    }
    val newText = prefix + insertedText + suffix
    // The cursor lands after any trailing space: "hi|there" with suggestion "ok" gives "hi ok
    // there" with the cursor at 6.
    val cursor = prefix.length + insertedText.length
    return TextFieldValue(
        text = newText,
        selection = TextRange(cursor),
    )
}

/**
 * Replaces the whole text and puts the cursor at its end, whatever the old selection was.
 */
fun rewriteWithMock(value: TextFieldValue): TextFieldValue {
    val newText = mockRewrite(value.text)
    return TextFieldValue(
        text = newText,
        selection = TextRange(newText.length),
    )
}

/**
 * Returns one fixed string when the input is blank; otherwise it returns a fixed lead-in followed
 * by the trimmed text in double quotes.
 */
fun mockRewrite(original: String): String {
    val trimmed = original.trim()
    return if (trimmed.isBlank()) {
        "\u0e09\u0e31\u0e19\u0e25\u0e2d\u0e07\u0e1b\u0e23\u0e31\u0e1a\u0e43\u0e2b\u0e49\u0e14\u0e39\u0e2d\u0e1a\u0e2d\u0e38\u0e48\u0e19\u0e02\u0e36\u0e49\u0e19\u0e19\u0e30 \u0e25\u0e2d\u0e07\u0e1a\u0e2d\u0e01\u0e27\u0e48\u0e32 \"\u0e09\u0e31\u0e19\u0e14\u0e35\u0e43\u0e08\u0e17\u0e35\u0e48\u0e44\u0e14\u0e49\u0e04\u0e38\u0e22\u0e01\u0e31\u0e1a\u0e40\u0e18\u0e2d\u0e40\u0e2a\u0e21\u0e2d\""
    } else {
        "\u0e09\u0e31\u0e19\u0e25\u0e2d\u0e07\u0e1b\u0e23\u0e31\u0e1a\u0e43\u0e2b\u0e49\u0e14\u0e39\u0e2d\u0e1a\u0e2d\u0e38\u0e48\u0e19\u0e02\u0e36\u0e49\u0e19\u0e19\u0e30 \u0e25\u0e2d\u0e07\u0e1e\u0e39\u0e14\u0e27\u0e48\u0e32 \"$trimmed\""
    }
}
