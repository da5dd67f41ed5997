package com.melnevex.library.writer.novel.ebook

import com.melnevex.library.writer.novel.ebook.model.ChapterInfo

/**
 * One chapter of an opened ebook: its position in the table of contents, its content rendered to
 * HTML (with image tags pointing at the extracted files) and its table-of-contents entry.
 */
class Section(val index: Int, val html: String, val info: ChapterInfo)
