/*
 * Holds one chat bubble's content event and optional character, and builds them through a mutable
 * nested Builder. The Builder keeps a single ContentEvent and its ContentInfo, and each setter
 * marks the event as a message or a narrative and overwrites the content type and its fields, so
 * the last setter called decides what gets built. setEditContentEvent switches the Builder to work
 * on a copy of an existing event, and build writes the result back into that event. isReady and
 * getCurrentErrorMessageCode run the same checks as build without throwing, and build ends with
 * reset so the next bubble starts from an empty event.
 */
package com.melnevex.lib.chatnovel.writer

import com.melnevex.lib.chatnovel.services.model.ContentYoutube
import com.melnevex.lib.chatnovel.writer.model.YoutubeVideoInfo
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.services.model.ContentInfo
import com.melnevex.shared.models.services.model.ContentSocial
import com.tenor.android.core.model.impl.Result

import java.text.DecimalFormat

/**
 * character is null only when the Builder had none set, which build accepts only for narrative
 * content.
 */
class Bubble(val contentEvent: ContentEvent, val character: CharacterInfo?) {
    companion object {
        class Builder {
            private var contentEvent: ContentEvent = ContentEvent()
            /**
             * Always points at contentEvent.content; init, setEditContentEvent and reset each
             * repoint it after replacing contentEvent, otherwise the setters would write into a
             * ContentInfo that is no longer attached.
             */
            private var contentInfo: ContentInfo
            /**
             * Non-null means edit mode, where build copies the finished content back into this
             * event.
             */
            private var editContentEvent: ContentEvent? = null
            private var character: CharacterInfo? = null

            init {
                contentEvent.content = (ContentInfo())
                this.contentInfo = contentEvent.content!!
            }

            fun setCharacter(character: CharacterInfo): Builder {
                this.character = character
                // reset copies this senderId again, so a character set once carries over to later
                // bubbles.
                contentEvent.senderId = (character.senderId)
                return this
            }

            fun setText(text: String): Builder {
                contentEvent.type = ("message")
                contentInfo.text = (text)
                // Image and social fields are cleared so values left by an earlier setter are not
                // built into a plain text bubble.
                contentInfo.imageUrl = (null)
                contentInfo.localImagePath = (null)
                contentInfo.type = ("text")
                contentInfo.contentSocial = (null)
                return this
            }

            fun setLocalImageUrl(path: String): Builder {
                // Unlike setText, this does not clear contentSocial.
                contentInfo.localImagePath = path
                contentEvent.type = ("message")
                contentInfo.text = (null)
                contentInfo.type = ("text")
                return this
            }

            fun setSocialInfo(socialInfo: ContentSocial, contentType: String): Builder {
                contentEvent.type = ("message")
                contentInfo.text = null
                contentInfo.contentSocial = socialInfo
                contentInfo.type = (contentType)
                return this
            }


            fun setNarrator(text: String): Builder {
                contentEvent.type = ("narrative")
                contentInfo.text = (text)
                contentInfo.type = ("text")
                return this
            }


            fun called(seconds: Long): Builder {
                contentEvent.type = ("message")
                // The call duration is kept in seconds.
                contentInfo.timeSeconds = (seconds)
                contentInfo.type = ("called")
                contentInfo.contentSocial = null
                return this
            }

            fun misscall(): Builder {
                contentEvent.type = ("message")
                contentInfo.type = ("misscalled")
                contentInfo.contentSocial = null
                return this
            }

            fun cancelCall(): Builder {
                contentEvent.type = ("message")
                contentInfo.type = ("cancelcalled")
                contentInfo.contentSocial = null
                return this
            }

            fun youtube(info: YoutubeVideoInfo): Builder {
                contentEvent.type = "message"
                contentInfo.apply {
                    type = "social/youtube"
                    contentSocial = null
                    // A fresh ContentYoutube replaces any earlier one, filled from the id, title
                    // and description of the given video.
                    contentYoutube = ContentYoutube().also {
                        it.youtubeId = info.id
                        it.title = info.title
                        it.description = info.description
                    }
                }
                return this
            }


            fun gif(media: Result): Builder {
                contentEvent.type = "message"
                contentInfo.apply {
                    type = "gif"
                    contentSocial = null
                    contentYoutube = null
                    // The GIF_TINY rendition of the first media supplies the image URL, and the
                    // same rendition's size gives the ratio below.
                    imageUrl = media.medias.first()["GIF_TINY"].url
                }


                try {
                    // Worked example: a width of 220 and a height of 124 give 1.774…, which is
                    // formatted as "1.77" and stored as 1.77. A height of 0 gives infinity, which
                    // does not parse back to a number, so the catch stores 1.0.
                    val gifRatio = media.medias.first()["GIF_TINY"].width.toDouble() / media.medias.first()["GIF_TINY"].height
                    val ratio = gifRatio.toString().replace(",", ".").toDouble()
                    // DecimalFormat follows the default locale, which may use a comma as decimal separator
                    contentInfo.ratio = DecimalFormat("##.##").format(gifRatio).replace(",", ".").toDouble()
                } catch (e: Exception) {
                    contentInfo.ratio = 1.0
                }

                return this
            }

            fun setEditContentEvent(editingContentEvent: ContentEvent): Builder {
                editContentEvent = editingContentEvent
                // The Builder edits a copy, so the original event stays unchanged until build.
                contentEvent = ContentEvent()
                contentEvent.copy(editingContentEvent)
                contentInfo = contentEvent.content
                return this
            }

            fun build(): Bubble {
                if (editContentEvent != null) {
                    if (contentEvent.type == "narrative") {
                        // Narrative bubbles carry -1 as senderId, both in the edited event and in
                        // the copy.
                        editContentEvent!!.senderId = (-1)
                        contentEvent.senderId = (-1)
                    } else {
                        // Outside narrative content, editing still needs a character for the
                        // senderId.
                        if (character == null) throw IllegalArgumentException("character should be not null")
                        editContentEvent?.senderId = (character?.senderId ?: -1L)
                    }
                    // Copies the built fields back into the caller's event so that it shows the
                    // edit.
                    editContentEvent?.copy(contentEvent)
                    // The Bubble keeps the current event, and reset gives the Builder a new one,
                    // so later setter calls do not change the returned bubble.
                    return Bubble(contentEvent, character).apply { reset() }
                }

                if (contentEvent.type == null) {
                    throw IllegalArgumentException("set Content Event Type before")
                }

                // Narrative content always gets -1 as senderId; any other type needs a character.
                if (contentEvent.type == "narrative") {
                    contentEvent.senderId = (-1)
                } else if (character == null) {
                    throw IllegalArgumentException("character should be not null")
                }

                return Bubble(contentEvent, character).apply { reset() }
            }

            /**
             * Returns an empty string when there is no content.
             */
            fun getCurrentBuildingType(): String = contentEvent.content?.type ?: ""

            fun reset() {
                editContentEvent = null
                contentEvent = ContentEvent()
                contentEvent.content = ContentInfo()
                contentInfo = contentEvent.content!!
                // The character stays set across reset, so its senderId is copied into the new
                // event.
                character?.also { contentEvent.senderId = it.senderId }
            }

            fun isReady(): Boolean {
                if (contentEvent.type == null) {
                    return false
                }

                if (contentEvent.type != "narrative" && character == null) {
                    return false
                }

                // Blank text fails the check, while null text passes because isBlank() == true is
                // false for it. Call types are ready only when no social info is attached, and the
                // three social types need isValidSocial. Any other content type passes.
                when (contentInfo.type) {
                    "text" -> if (contentInfo.text?.isBlank() == true) return false
                    "called", "misscalled", "cancelcalled" -> return contentInfo.contentSocial == null
                    "social/facebook", "social/twitter", "social/instagram" -> return isValidSocial(contentInfo.contentSocial)
                }
                return true
            }

            fun getCurrentErrorMessageCode(): Int {
                if (contentEvent.type == null) {
                    //set Content Event Type before
                    return ERROR_CONTENT_EVENT_TYPE_IS_NULL
                }

                if (contentEvent.type != "narrative" && character == null) {
                    //character should be not null
                    return ERROR_CHARACTER_IS_NULL
                }

                // The checks follow the same order as isReady, and the first one that fails picks
                // the code.
                when (contentInfo.type) {
                    "text" -> contentInfo.text
                    "called", "misscalled", "cancelcalled" -> {
                        return if (contentInfo.contentSocial == null) ERROR_NO_ERROR else ERROR_CALL_NULL
                    }
                    "social/facebook", "social/twitter", "social/instagram" -> {
                        return if (isValidSocial(contentInfo.contentSocial)) ERROR_NO_ERROR else ERROR_SOCIAL_INVALID
                    }
                }
                return ERROR_NO_ERROR
            }

            fun isValidSocial(socialInfo: ContentSocial?): Boolean {
                return when {
                    // A social post is valid only when it is there, with username, contentLabel
                    // and postDate all set.
                    socialInfo == null -> false
                    socialInfo.username == null -> false
                    socialInfo.contentLabel == null -> false
                    socialInfo.postDate == null -> false
                    else -> true
                }
            }

            companion object {
                /**
                 * Codes returned by getCurrentErrorMessageCode, and 0 means every check passed.
                 */
                const val ERROR_NO_ERROR = 0
                const val ERROR_CONTENT_EVENT_TYPE_IS_NULL = 2
                const val ERROR_CHARACTER_IS_NULL = 1
                const val ERROR_CALL_NULL = 3
                const val ERROR_SOCIAL_INVALID = 4
            }
        }
    }
}
