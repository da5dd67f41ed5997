package com.melnevex.tunwalai.android.flow.fanboard.blockuser

/**
 * One page of the block list by offset: [length] rows from row [start] (0 for the first page).
 */
data class PaginationParams(
    val start: Int,
    val length: Int,
)
