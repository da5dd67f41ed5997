/*
 * Extends BaseSegment with mutable fields, mostly nullable, that callers set after construction to
 * describe one segment of ebook content.
 */
package com.melnevex.tunwalai.android.ebook

import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentStyleFlag
import com.melnevex.library.writer.novel.model.TextNodeInfo
import com.melnevex.shared.models.novel.model.NovelContentSocial

class GodSegmentInfo : BaseSegment() {


    var contentSocial: NovelContentSocial? = null
    var characterCount = 0
    var textNodes: List<TextNodeInfo>? = null

    var imageUrl: String? = null




    var localImagePath: String? = null


    /**
     * Starts as the Left alignment's string value, but null is allowed.
     */
    var alignment: String? = ParagraphAlignment.Left.value
    /**
     * A nullable Boolean that starts at false, so readers must handle null as well as true and
     * false.
     */
    var isHidden: Boolean? = false



    var styleFlags: List<SegmentStyleFlag>? = null




    companion object {
        const val serialVersionUID = 42049817611L
    }
}
