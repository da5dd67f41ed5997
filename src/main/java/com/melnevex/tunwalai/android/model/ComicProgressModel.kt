/*
 * Mutable holder for comic page position, item total and restore flag.
 */
package com.melnevex.tunwalai.android.model

data class ComicProgressModel(
        var currentPage : Int = 0,
        var totalItemCount : Int = 0,
        var isRestore : Boolean = false
)
