/*
 * Gson-mapped content segment that extends BaseSegment with image, visibility, styled text nodes,
 * alignment, style flags, character count and social data; each field's JSON key is fixed by
 * @SerializedName, so renaming a property does not change the wire format.
 */
package com.melnevex.shared.models.novel

import com.google.gson.annotations.SerializedName
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.model.SegmentStyleFlag
import com.melnevex.library.writer.novel.model.TextNodeInfo
import com.melnevex.shared.models.services.model.ContentSocial

class GodSegmentInfo : BaseSegment() {
    companion object {
        /**
         * A const in a companion object compiles to a static field on GodSegmentInfo, where Java
         * serialization looks for it.
         */
        const val serialVersionUID: Long = 42049817611

    }

    @SerializedName("localImagePath")
    var localImagePath: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("isHidden")
    var isHidden: Boolean? = false

    @SerializedName("textNodes")
    var textNodes: List<TextNodeInfo>? = null

    @SerializedName("alignment")
    var alignment: String = ParagraphAlignment.Left.value

    @SerializedName("styleFlags")
    var styleFlags: List<SegmentStyleFlag>? = null

    @SerializedName("CharacterCount")
    var CharacterCount: Int = 0


    @SerializedName("contentSocial")
    var contentSocial: ContentSocial? = null

}
