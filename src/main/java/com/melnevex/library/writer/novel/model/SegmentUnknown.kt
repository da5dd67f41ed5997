package com.melnevex.library.writer.novel.model

import java.io.Serializable

/**
 * A segment whose type this version does not know; it is kept so the list still parses, and
 * ListSegmentInfo reports such a list as not valid.
 */
class SegmentUnknown : BaseSegment(), Serializable {

    init {
        type = SegmentType.Unknown
    }
}
