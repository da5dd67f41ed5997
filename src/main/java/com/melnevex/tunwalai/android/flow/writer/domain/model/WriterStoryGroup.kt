/*
 * One story group: numeric id, full and short name, icon, image.
 */
package com.melnevex.tunwalai.android.flow.writer.domain.model

data class WriterStoryGroup(
    val id: Int,
    val name: String,
    val shortName: String,
    val icon: String,
    val imageUrl: String
)
