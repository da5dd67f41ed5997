package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

/** Marker for events raised by the ebook detail screen. */
interface EbookDetailEvent
