/*
 * Request pairing one chapter identifier with the integer status to apply to it.
 */
package com.melnevex.shared.models.writer.comic

data class ChangeComicChapterStatusRequestModel
    (val melnevexId: String, val chapterId: String, val status:Int)
