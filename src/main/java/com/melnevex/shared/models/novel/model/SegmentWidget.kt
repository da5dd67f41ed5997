/*
 * Serializable layer between BaseSegment and the social segments that adds only a fixed
 * serialVersionUID.
 */
package com.melnevex.shared.models.novel.model

import com.melnevex.library.writer.novel.model.BaseSegment

import java.io.Serializable

open class SegmentWidget : BaseSegment(), Serializable {

    companion object {
        const val serialVersionUID: Long = 9617416822
    }
}
