/*
 * Image segment: it sets its type to Image when built and stores three image location fields plus
 * an alignment string.
 */
package com.melnevex.library.writer.novel.model

import com.melnevex.shared.models.novel.model.SegmentWidget
import java.io.Serializable

class SegmentImage : SegmentWidget(), Serializable {
    init {
        type = SegmentType.Image
    }

    var imageUrl: String? = null
    var tempUrl: String? = null
    var localImagePath: String? = null

    var alignment: String? = null

    companion object {
        const val serialVersionUID = 10625918373L
    }
}
