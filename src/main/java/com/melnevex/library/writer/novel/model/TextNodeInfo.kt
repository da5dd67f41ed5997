/*
 * Holds one run of text with an optional colour and a set of style flags. The companion supplies
 * shared flag sets and turns string lists into flags, which the bold, italic and exact-match
 * checks then read.
 */
package com.melnevex.library.writer.novel.model

import java.io.Serializable

class TextNodeInfo : Serializable {
    var text: String? = ""
    var styleFlags: Set<TextNodeStyleFlag>? = Default
    var color: String? = null

    fun styleMatch(flags: Set<TextNodeStyleFlag>): Boolean {
        // Uses exact set equality, so Bold_Italic matches neither Bold nor Italic alone.
        return styleFlags == flags
    }

    fun isBold(): Boolean {
        return styleFlags?.contains(TextNodeStyleFlag.Bold) ?: false
    }

    fun isItalic(): Boolean {
        return styleFlags?.contains(TextNodeStyleFlag.Italic) ?: false
    }

    companion object {
        val Bold = setOf(TextNodeStyleFlag.Bold)
        val Bold_Italic = setOf(TextNodeStyleFlag.Bold, TextNodeStyleFlag.Italic)
        val Italic = setOf(TextNodeStyleFlag.Italic)
        val Default = emptySet<TextNodeStyleFlag>()
        fun map(datas: List<String>): Set<TextNodeStyleFlag> {
            val flags = mutableSetOf<TextNodeStyleFlag>()
            for (data in datas) {
                // Unmatched strings are skipped and repeats collapse, so listOf("bold", "x",
                // "bold") gives the Bold set.
                if (data.equals(TextNodeStyleFlag.Bold.value))
                    flags.add(TextNodeStyleFlag.Bold)
                else if (data.equals(TextNodeStyleFlag.Italic.value))
                    flags.add(TextNodeStyleFlag.Italic)
            }
            return flags
        }
    }
}
