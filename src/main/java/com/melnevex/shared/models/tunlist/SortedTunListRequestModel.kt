/*
 * Plain request model pairing a story id string with an integer seq.
 */
package com.melnevex.shared.models.tunlist

data class SortedTunListRequestModel(
    val storyId: String,
    val seq: Int,
)
