/*
 * Room row in the review_count table holding one review total; its id is set by hand and defaults
 * to 0.
 */
package com.melnevex.shared.models.review.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "review_count")
data class ReviewCountModel(
        val count: Int
) {
    /**
     * The id is declared outside the constructor, so the data class's equals, hashCode and copy
     * ignore it.
     */
    @PrimaryKey(autoGenerate = false)
    var id: Long = 0
}
