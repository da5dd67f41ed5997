package com.melnevex.shared.models.writer_report

import android.os.Parcelable

/**
 * A row of the writer report's book list: the "all" row or one story. Subclasses parcel
 * themselves.
 */
abstract class WriterReportItem(
    open val storyId: Int,
    open val title: String,
    open val imageUrl: String?,
) : Parcelable
