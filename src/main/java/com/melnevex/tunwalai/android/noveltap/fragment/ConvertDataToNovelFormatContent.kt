/*
 * Turns online chapter segments into chat bubble events and hands the whole list to the reader
 * control. The events use the fragment's typeface and carry the chapter name and a "by :" writer
 * line.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.services.model.ContentInfo
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent

fun convertDataToNovelFormatContent(data: List<GodSegmentInfo>, fragment: NovelTapReaderFragment) {
    fragment.parser.setFontText(fragment.typeFace)
    val nextList: MutableList<NovelTapContentEvent> = fragment.parser
            .parseForOnlineContent(data, fragment.getChapterName(), "by : ${fragment.getWriterName()}")
            .toMutableList()
    // A non-empty writer note is appended as an extra bubble after the chapter content
    fragment.mChapterDetail?.writerNote?.takeIf { it.isNotEmpty() }?.let {
        val writerNote = NovelTapContentEvent()
        writerNote.type = "writer_note"
        val contentInfo = ContentInfo().apply {
            type = "writer_note"
            text = fragment.mChapterDetail?.writerNote!!
        }
        writerNote.content = contentInfo
        // bubbleIndex is set to the number of parsed events, so 12 parsed events give the writer
        // note index 12.
        writerNote.bubbleIndex = nextList.size
        nextList.add(writerNote)
    }
    fragment.novelTapControl.setAllContentEvent(nextList)
}
