/*
 * Serializable base for social-post segments, holding either social content or YouTube content;
 * both start null, and the secondary constructor sets only the social one.
 */
package com.melnevex.shared.models.novel.model

import com.melnevex.library.writer.novel.model.NovelContentYoutube

import java.io.Serializable

open class BaseSegmentSocial() : SegmentWidget(), Serializable {
    var contentSocial: NovelContentSocial? = null
    var contentYoutube: NovelContentYoutube? = null

    constructor(contentSocial: NovelContentSocial) : this() {
        this.contentSocial = contentSocial
    }

}
