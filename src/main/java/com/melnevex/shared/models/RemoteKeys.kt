/*
 * Room row holding one nullable next key per unique label in remote_keys.
 */
package com.melnevex.shared.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_keys")
data class RemoteKeys(
    @PrimaryKey
    val label: String,
    val nextKey: String?,
)
