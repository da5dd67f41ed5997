/*
 * Room entity stored in table reaction_available, each field mapped to a snake_case column.
 */
package com.melnevex.shared.models.reaction

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the primary key, so two rows never share an id.
 */
@Entity(tableName = "reaction_available")
data class ReactionAvailableEntity(
        @PrimaryKey
        @ColumnInfo(name = "id")
        val id: Int,
        @ColumnInfo(name = "title")
        val title: String,
        @ColumnInfo(name = "image_url")
        val imageUrl: String,
        @ColumnInfo(name = "seq")
        val seq: Int
)
