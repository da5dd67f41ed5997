/*
 * Holds a YouTube content item's local id, video id, description and title in Serializable form;
 * the second constructor copies them from a ContentYoutube, and a null source leaves all four
 * null.
 */
package com.melnevex.shared.models.chatwriter

import com.melnevex.lib.chatnovel.services.model.ContentYoutube
import java.io.Serializable

class RoomContentYoutube : Serializable {

    var localId: String? = null
    var youtubeId: String? = null
    var description: String? = null
    var title: String? = null

    constructor()

    constructor(contentYoutube: ContentYoutube?) {
        localId = contentYoutube?.localId
        youtubeId = contentYoutube?.youtubeId
        description = contentYoutube?.description
        title = contentYoutube?.title
    }
}
