package com.melnevex.shared.models.novel.model

import com.google.gson.annotations.SerializedName
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import java.io.Serializable

/**
 * The JSON body of a chapter's content file: {"segments": [...]}. Segments are read through
 * SegmentTypeAdapterFactory, so each comes back as its own segment class.
 */
class ListSegmentsInfo : Serializable {
    @SerializedName("segments")
    var segments: ListSegmentInfo = ListSegmentInfo()
}
