/*
 * Social segment whose init block tags each instance as SegmentType.Facebook, the label the
 * adapter factory maps to this class.
 */
package com.melnevex.shared.models.novel.model

import com.melnevex.library.writer.novel.model.SegmentType

import java.io.Serializable

class SegmentFacebookSocial : BaseSegmentSocial(), Serializable {

    init {
        type = SegmentType.Facebook
    }

    companion object {
        const val serialVersionUID: Long = 4490288179
    }
}
