/*
 * A Parcelable holder for an optional promotion window, given by its start and end times, and a
 * flash-sale chapter model, all nullable.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import android.os.Parcelable

import com.melnevex.shared.models.FlashSaleChapterModel

import java.time.OffsetDateTime

import kotlinx.parcelize.Parcelize

@Parcelize
data class EditChapterPromotionBundle(
    val startDateTime: OffsetDateTime?,
    val endedDateTime: OffsetDateTime?,
    val flashSaleChapterModel: FlashSaleChapterModel?
) : Parcelable
