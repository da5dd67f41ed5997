/*
 * Pairs an average rating with the number of reviews behind it.
 */
package com.melnevex.shared.models

data class EbookReviewModel(
    val ratingAverage: Float,
    val reviewCount: Int)
