/*
 * Normalises illustrator name input before it is sent. AI-generated images never carry a name, and
 * blank input becomes null or an empty string depending on useNullWhenBlank.
 */
package com.melnevex.tunwalai.android.common

object IllustratorNamePayloadMapper {
    fun mapIllustratorName(
        input: String,
        isImageAiGenerated: Boolean,
        useNullWhenBlank: Boolean,
    ): String? {
        if (isImageAiGenerated) {
            return if (useNullWhenBlank) null else ""
        }

        // Surrounding spaces are dropped, so input "  x  " is sent as "x".
        val trimmed = input.trim()
        return if (trimmed.isEmpty()) {
            if (useNullWhenBlank) null else ""
        } else {
            trimmed
        }
    }

    fun mapIllustratorInputWhenAiToggled(
        currentInput: String,
        isImageAiGenerated: Boolean,
    ): String {
        return if (isImageAiGenerated) "" else currentInput
    }
}
