/*
 * A text paragraph segment that holds text nodes, a set of style flags and an alignment string.
 * The header checks read the flag set, and the companion holds shared flag sets ready to assign.
 */
package com.melnevex.library.writer.novel.model

class SegmentParagraph : BaseSegment() {
    init {
        type = SegmentType.Paragraph
    }

    var textNodes: MutableList<TextNodeInfo> = ArrayList()
    var styleFlags: Set<SegmentStyleFlag>? = Default
    var alignment: String? = "left"


    /**
     * A null flag set counts as having no flags, so this check and the two below it return false.
     */
    fun isHeader(): Boolean {
        return styleFlags?.contains(SegmentStyleFlag.Header) ?: false
    }

    fun isSubHeader(): Boolean {
        return styleFlags?.contains(SegmentStyleFlag.SubHeader) ?: false
    }

    fun isUnindented(): Boolean {
        return styleFlags?.contains(SegmentStyleFlag.UnIndented) ?: false
    }

    companion object {
        const val serialVersionUID = 9581375182L

        val Default = emptySet<SegmentStyleFlag>()
        val H1 = setOf(SegmentStyleFlag.Header)
        val H2 = setOf(SegmentStyleFlag.SubHeader)
        val UnIndent = setOf(SegmentStyleFlag.UnIndented)
        val H1_UnIndent = setOf(SegmentStyleFlag.Header, SegmentStyleFlag.UnIndented)

    }
}
