package com.melnevex.tunwalai.android.ebook.model

import java.io.Serializable

/**
 * The list entry of an ebook chapter draft: its metadata without the content (see
 * DraftEbookContentInfo.buildMeta).
 */
class MetaEbookChapterInfo : Serializable {
    var id: String? = null
    var title: String? = null
    var type: String? = null
    var coverImage: String? = null
    var seq: Int = 0
    var updateTime: Float = 0f
}
