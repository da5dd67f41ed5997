package com.melnevex.shared.models.writer_report

import android.os.Parcelable

/**
 * An entry of the writer report's story picker: one story, or the "all stories" entry
 * (WriterReportAll, storyId 0). Subclasses are parcelized and override these members.
 */
abstract class WriterReportItem(
    open val storyId: Int,
    open val title: String,
    open val imageUrl: String?,
) : Parcelable
