package com.melnevex.tunwalai.android.flow.video.player.adapter

// Data classes
data class HlsMasterInfo(
    val variants: List<VariantInfo>,
    val audioGroups: Map<String, List<AudioTrack>>,
    val subtitleGroups: Map<String, List<SubtitleTrack>>,
)
