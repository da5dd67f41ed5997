/*
 * Holds a message's content as columns embedded in the content-event row, nesting the social and
 * YouTube parts under social_ and youtube_ prefixes.
 */
package com.melnevex.shared.models.chatwriter

import androidx.room.Embedded
import com.melnevex.shared.models.services.model.ContentInfo

class RoomContentInfo {
    var type: String? = null

    var text: String? = null

    var imageUrl: String? = null

    var timeSeconds: Long = 0

    @Embedded(prefix = "social_")
    var contentSocial: RoomContentSocial? = null

    @Embedded(prefix = "youtube_")
    var contentYoutube: RoomContentYoutube? = null

    var tempUrl: String? = null

    var localImagePath: String? = null

    constructor()

    /**
     * Copies each field of a ContentInfo and always wraps its social and YouTube parts in new Room
     * objects, whatever the source held.
     */
    constructor(contentInfo: ContentInfo) {
        this.type = contentInfo.type
        this.text = contentInfo.text
        this.imageUrl = contentInfo.imageUrl
        this.timeSeconds = contentInfo.timeSeconds
        this.contentSocial = RoomContentSocial(contentInfo.contentSocial)
        this.contentYoutube = RoomContentYoutube(contentInfo.contentYoutube)
        this.tempUrl = contentInfo.tempUrl
        this.localImagePath = contentInfo.localImagePath
    }
}
