/*
 * Holds a locally computed paragraph comment count together with its confirmation time in
 * nanoseconds.
 */
package com.melnevex.tunwalai.android.flow.reader.presentation

data class ParagraphCommentCountUpdate(
    val count: Int,
    val confirmedAtNanos: Long,
)
