/*
 * Social segment whose init block tags each instance as SegmentType.Twitter, matching the Twitter
 * entry in the adapter factory.
 */
package com.melnevex.shared.models.novel.model

import com.melnevex.library.writer.novel.model.SegmentType

import java.io.Serializable

class SegmentTwitterSocial : BaseSegmentSocial() , Serializable {
    init {
        type = SegmentType.Twitter
    }

    companion object {
        const val serialVersionUID: Long = 951237862345
    }
}
