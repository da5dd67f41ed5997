package com.melnevex.tunwalai.android.compose.card.packed.model

/**
 * สำหรับใช้ใน Book List card
 * ประกอบไปด้วย TunCardCover + ข้อมูลรายละเอียด (Title, Writer, View, Chapter ฯลฯ)
 */
data class TunCardBookListUiModel(
    val cover: TunCardCoverUiModel,
    val title: String,
    val writerLabel: String,
    val categoryLabel: String? = null,
    val isGoldWriter: Boolean = false,
    val viewsLabel: String? = null,
    val chaptersLabel: String? = null,
    val synopsis: String? = null,
    val latestUpdateLabel: String? = null,
    val linkUrl: String? = null,
    val isCoin: Boolean? = null
)
