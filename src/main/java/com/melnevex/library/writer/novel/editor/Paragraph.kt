/*
 * Range of one paragraph, linked to the paragraph before it and flagged when it is the last one.
 */
package com.melnevex.library.writer.novel.editor

class Paragraph(start: Int, end: Int, val prevParagraph: Paragraph?, val isLast: Boolean) : Selection(start, end)
