/*
 * Social segment whose init block tags each instance as SegmentType.Instagram, matching the
 * Instagram entry in the adapter factory.
 */
package com.melnevex.shared.models.novel.model

import com.melnevex.library.writer.novel.model.SegmentType

import java.io.Serializable

class SegmentInstagramSocial : BaseSegmentSocial() , Serializable {
    init {
        type = SegmentType.Instagram
    }

    companion object {
        const val serialVersionUID: Long = 8472624617
    }
}
