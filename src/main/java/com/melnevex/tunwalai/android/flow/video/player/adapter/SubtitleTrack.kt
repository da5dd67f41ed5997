/*
 * Describes one subtitle track: its group id, name, optional language and default flag.
 */
package com.melnevex.tunwalai.android.flow.video.player.adapter

data class SubtitleTrack(
    val groupId: String,
    val name: String,
    val language: String?,
    val isDefault: Boolean,
)
