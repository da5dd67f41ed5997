package com.melnevex.tunwalai.android.data.repository.paragraphcomment.mapper

import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.ChapterParagraphTexts

/**
 * Converts chapter detail segments into a paragraph id -> text map.
 * Segments without a pid get "pid_<position>", segments with blank text are skipped.
 */
fun ChapterDetailModel.toChapterParagraphTexts(): ChapterParagraphTexts {
    // A null segment list gives an empty map. The index counts every segment, including skipped
    // ones, so the third segment without a pid becomes "pid_3" even if an earlier segment was
    // dropped.
    val paragraphTextByPid = (segments ?: emptyList<GodSegmentInfo>())
        .mapIndexedNotNull { index, segment ->
            val pid = segment.pid?.takeIf { it.isNotBlank() } ?: "pid_${index + 1}"
            // Text nodes are joined with no separator, and a null node text counts as empty. If
            // the trimmed result is blank, the whole segment is left out of the map.
            val text = segment.textNodes
                .orEmpty()
                .joinToString(separator = "") { node -> node.text.orEmpty() }
                .trim()
                .takeIf { it.isNotBlank() }
                ?: return@mapIndexedNotNull null

            // toMap keeps the last pair for a repeated pid, so a later segment with the same pid
            // replaces an earlier one.
            pid to text
        }
        .toMap()

    return ChapterParagraphTexts(paragraphTextByPid)
}
