/*
 * Turns chat text into an AnnotatedString in which text wrapped in matching asterisk runs is shown
 * in italics, in a given color and on its own line, with the asterisks removed. The composable
 * wrapper memoizes the result per message, color and dim flag. When dimming is requested it halves
 * the alpha of the emphasis color. The formatter walks regex matches in order, copying the plain
 * text between them and trimming trailing line breaks from the end.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle

@Composable
internal fun rememberAiCharacterMessageAnnotatedText(
    message: String,
    color: Color,
    dimActionText: Boolean = false,
): AnnotatedString = remember(message, color, dimActionText) {
    val emphasisColor = if (dimActionText) {
        color.copy(alpha = 0.5f)
    } else {
        color
    }
    formatAiCharacterMessageAnnotatedText(
        message = message,
        italicColor = emphasisColor,
    )
}

internal fun formatAiCharacterMessageAnnotatedText(
    message: String,
    italicColor: Color,
): AnnotatedString {
    // The closing run must repeat group 1 exactly, so **a** and *a* both match, while *a** matches
    // as *a* and leaves a stray asterisk. A backslash before an asterisk stops it from opening or
    // closing, and DOT_MATCHES_ALL lets emphasis span several lines.
    val regex = Regex(
        pattern = "(?<!\\\\)(\\*+)(.+?)(?<!\\\\)\\1",
        options = setOf(RegexOption.DOT_MATCHES_ALL)
    )

    // Text without any asterisk skips the regex entirely and only has its trailing line breaks
    // removed.
    if (!message.contains('*')) {
        return AnnotatedString(message.trimEnd('\n', '\r'))
    }

    return buildAnnotatedString {
        var cursor = 0
        var lastAppendedChar: Char? = null

        fun appendAndGetLastChar(text: String): Char? {
            append(text)
            return text.lastOrNull()
        }

        // Appends the plain text before a match and the match itself, emphasized text in italics on its own line
        fun processMatch(matchResult: MatchResult) {

            if (matchResult.range.first > cursor) {
                val before = message.substring(cursor, matchResult.range.first)
                // Blank gaps are dropped right after a forced break. For example, "*a* *b*" yields
                // a, newline, b, with the space between them removed.
                if (lastAppendedChar == '\n' || lastAppendedChar == '\r') {
                    if (before.isNotBlank()) {
                        lastAppendedChar = appendAndGetLastChar(before)
                    }
                } else {
                    lastAppendedChar = appendAndGetLastChar(before)
                }
            }

            val emphasized = matchResult.groups[2]?.value.orEmpty()

            if (emphasized.isEmpty()) {
                val raw = message.substring(matchResult.range)
                lastAppendedChar = appendAndGetLastChar(raw)
                return
            }

            // The first emphasis in the output gets no leading break, because lastAppendedChar is
            // still null at that point.
            val needsLeadingBreak = lastAppendedChar != null &&
                    lastAppendedChar != '\n' &&
                    lastAppendedChar != '\r'
            if (needsLeadingBreak) {
                append("\n")
            }

            val start = length
            append(emphasized)
            addStyle(
                style = SpanStyle(
                    color = italicColor,
                    fontStyle = FontStyle.Italic
                ),
                start = start,
                end = length
            )
            lastAppendedChar = emphasized.lastOrNull()

            val nextIndex = matchResult.range.last + 1
            val nextIsBreak = nextIndex < message.length &&
                    (message.startsWith("\r\n", nextIndex) ||
                            message[nextIndex] == '\n' ||
                            message[nextIndex] == '\r')
            val hasTrailingContent = nextIndex < message.length
            // Forces a break after the emphasis unless it ends the message or is already followed
            // by \n or \r. Recording '\n' lets the next blank gap be dropped.
            if (hasTrailingContent && !nextIsBreak) {
                append("\n")
                lastAppendedChar = '\n'
            }
        }

        regex.findAll(message).forEach { matchResult ->
            processMatch(matchResult) // Call the local function
            cursor = matchResult.range.last + 1
        }

        // Only trailing breaks are trimmed from the rest, so "*a* b" becomes a, newline, space, b.
        if (cursor < message.length) {
            val trailing = message.substring(cursor)
            val trimmedTrailing = trailing.trimEnd('\n', '\r')
            if (trimmedTrailing.isNotEmpty()) {
                append(trimmedTrailing)
            }
        }
    }
}
