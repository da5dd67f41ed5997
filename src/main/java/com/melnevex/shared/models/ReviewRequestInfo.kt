/*
 * Serializable holder of a title, a description and an integer rating.
 */
package com.melnevex.shared.models

import java.io.Serializable

data class ReviewRequestInfo(
    val title: String,
    val description: String,
    val rating: Int
): Serializable
