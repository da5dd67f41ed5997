package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

/* ─── navigation events ───────────────────────────────────────────────────── */

data class EbookDetailNavigatePintoListEvent(
    val ebookId: String,
) : EbookDetailEvent
