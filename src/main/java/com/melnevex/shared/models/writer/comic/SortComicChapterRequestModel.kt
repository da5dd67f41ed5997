/*
 * Holds a melnevexId, a story id and a list of chapter ids, with no Gson annotations.
 */
package com.melnevex.shared.models.writer.comic

data class SortComicChapterRequestModel(val melnevexId: String, val storyId: String, val listChapterId: List<String>)
