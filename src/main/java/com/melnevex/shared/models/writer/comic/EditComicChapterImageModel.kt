package com.melnevex.shared.models.writer.comic

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A page of a comic chapter being edited: either picked on the device (uri) or already uploaded
 * (imageUrl). id keeps the page's identity while pages are sorted or deleted.
 */
@Parcelize
data class EditComicChapterImageModel(
    val id: Long,
    val uri: Uri?,
    val imageUrl: String?,
) : Parcelable
