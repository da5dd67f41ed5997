/*
 * Reads permanent chapter ids from "items" into a Set, which collapses duplicates, plus a list of
 * temporary accesses.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class ReaderAccessNetwork(
    @SerializedName("items") val permanentAccessChapters: Set<Long>,
    @SerializedName("tempAccessChapters") val tempAccessChapters: List<TempAccessChapter>
)
