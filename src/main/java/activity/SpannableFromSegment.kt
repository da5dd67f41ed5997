/*
 * Turns an already parsed ListSegmentInfo into editor Spannable content through bindByObject,
 * passing null for the JSON; otherwise the setup matches spannableFromJson.
 */
package activity

import android.text.Spannable
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.writer.SegmentJsonObjectToEditor

suspend fun spannableFromSegment(parser: BaseEditEbookActivity.SpannedParser, listSegment: ListSegmentInfo): Spannable {
    return SegmentJsonObjectToEditor(
        parser.editNovel, parser.editNovel.editText, null,
        BaseEditEbookActivity.CustomWidgetSpanFactory(parser.editNovel)
    ).bindByObject(listSegment)
}
