/*
 * Holds a melnevexId and a storyId, both kept as plain strings.
 */
package com.melnevex.shared.models.comic

data class EditComicDetailChapterRequestModel(val melnevexId: String, val storyId: String)
