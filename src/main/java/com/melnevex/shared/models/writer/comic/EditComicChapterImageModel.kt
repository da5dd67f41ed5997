package com.melnevex.shared.models.writer.comic

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One page image of a comic chapter being edited: a local file (uri) not yet uploaded, or an
 * uploaded image (imageUrl). id orders and selects the pages; a negated id marks an uploaded
 * page queued for deletion.
 */
@Parcelize
data class EditComicChapterImageModel(
    val id: Long,
    val uri: Uri? = null,
    val imageUrl: String? = null,
) : Parcelable
