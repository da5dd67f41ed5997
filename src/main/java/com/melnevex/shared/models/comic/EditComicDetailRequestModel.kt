/*
 * Holds the same two string identifiers as the chapter request, separately typed.
 */
package com.melnevex.shared.models.comic

data class EditComicDetailRequestModel(val melnevexId: String, val storyId: String)
