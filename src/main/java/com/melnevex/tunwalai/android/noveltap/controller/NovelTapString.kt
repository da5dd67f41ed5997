/*
 * Holds one run of novel text with its style flags and can break it into one styled entry per
 * word.
 */
package com.melnevex.tunwalai.android.noveltap.controller

class NovelTapString {
    var text: String = ""
    var isBold: Boolean = false
    var isItalic: Boolean = false
    var isIndent: Boolean = false
    var isH1Style: Boolean = false
    var isH2Style: Boolean = false

    fun splitBlankSpace(
        newIsBold: Boolean,
        newIsItalic: Boolean,
        newIsIndent: Boolean,
        newIsH1Style: Boolean,
        newIsH2Style: Boolean,
    ): MutableList<NovelTapString> {
        val contentStringNovelTapList = mutableListOf<NovelTapString>()

        // Splitting on whitespace runs leaves empty pieces at leading or trailing spaces, which
        // the filter drops. Empty text yields an empty list, and the receiver's own flags are not
        // used.
        text.split("""\s+""".toRegex()).filter {
            it.isNotBlank()
        }.forEachIndexed { _, words ->
            contentStringNovelTapList.add(
                NovelTapString().apply {
                    text = words
                    isBold = newIsBold
                    isItalic = newIsItalic
                    // Only the first word keeps the indent: "  Hi there" gives "Hi" with
                    // newIsIndent and "there" unindented.
                    isIndent = if (contentStringNovelTapList.isEmpty())
                        newIsIndent
                    else false
                    isH1Style = newIsH1Style
                    isH2Style = newIsH2Style
                },
            )
        }
        return contentStringNovelTapList
    }
}
