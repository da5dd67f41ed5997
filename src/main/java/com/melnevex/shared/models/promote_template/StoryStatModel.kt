/*
 * Holds story counters and a rating, each defaulting to zero when omitted.
 */
package com.melnevex.shared.models.promote_template

data class StoryStatModel(
    val view : Long = 0,
    val like : Long = 0,
    val comments : Long = 0,
    val chapters: Long = 0,
    val favorite: Long = 0,
    val reviewRating: Float = 0f
)
