/*
 * Holds a character's sender id, name, title, image sources, alignment and description.
 * dummyCharacter builds a placeholder for an unknown sender with fixed "Unknown" text and right
 * alignment, and displayImagePath picks the local path, then the URL, then an empty string.
 */
package com.melnevex.shared.models

class CharacterInfo {

    var senderId: Long = 0

    var name: String? = null

    var title: String = ""

    var imageUrl: String? = null

    var align: String? = null

    var localImagePath: String? = null

    var description: String = ""

    companion object {
        fun dummyCharacter(senderId: Long): CharacterInfo {
            val char = CharacterInfo()
            char.senderId = senderId
            char.name = "Unknown"
            char.description = "Unknown"
            char.align = "right"
            return char
        }
    }

    // Prefers the local copy, then the remote URL
    val displayImagePath: String
        get() = localImagePath ?: imageUrl ?: ""

}
