/*
 * Holds two string ids, a nullable image Uri and a ComicEditorModel.
 */
package com.melnevex.shared.models.writer

import android.net.Uri

data class EditComicStoryRequestModel (
    val melnevexId: String,
    val storyId: String,
    val imageUri: Uri?,
    val comicEditorModel: ComicEditorModel
)
