package com.melnevex.library.writer.novel.model

import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import java.io.Serializable

/** A YouTube video embedded in a chapter; its video is in contentYoutube. */
class SegmentYoutubeSocial : BaseSegmentSocial(), Serializable {

    init {
        type = SegmentType.Youtube
    }
}
