package com.melnevex.library.writer.novel.ebook

import com.melnevex.library.writer.novel.ebook.model.ChapterInfo

/**
 * One chapter of an ebook file as Content.prepareSection reads it: its position in the table of
 * contents, the chapter built into an HTML body (images inlined), and the chapter's TOC entry.
 */
data class Section(
    val index: Int,
    val htmlBody: String,
    val info: ChapterInfo
)
