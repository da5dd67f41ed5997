package com.melnevex.library.writer.novel.model

import java.io.Serializable

/**
 * A segment of a kind this app does not know, read from a chapter written by a newer app. It
 * keeps its place in the list so the chapter can tell it is not fully readable.
 */
class SegmentUnknown : BaseSegment(), Serializable {

    init {
        type = SegmentType.Unknown
    }
}
