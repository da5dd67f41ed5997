/*
 * Describes one audio track: its group id, name, optional language and default flag.
 */
package com.melnevex.tunwalai.android.flow.video.player.adapter

data class AudioTrack(
    val groupId: String,
    val name: String,
    val language: String?,
    val isDefault: Boolean,
)
