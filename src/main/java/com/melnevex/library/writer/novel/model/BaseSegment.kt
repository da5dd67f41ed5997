/*
 * Common fields of a segment, which can be stored through Java serialization and through Gson.
 */
package com.melnevex.library.writer.novel.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BaseSegment : Serializable {
    var segmentId: String = ""

    /**
     * Gson reads and writes this field under the JSON key pid.
     */
    @SerializedName("pid")
    var pid: String? = null

    var type: SegmentType = SegmentType.Paragraph

    companion object {
        const val serialVersionUID = 11223344L
    }
}
