package com.melnevex.lib.chatnovel.services.model

import java.io.Serializable
import java.time.OffsetDateTime

/**
 * The key (early access) side of a chapter's price: until when the chapter can be opened only
 * with a key.
 */
class KeyInfo : Serializable {
    var endDateObj: OffsetDateTime? = null
}
