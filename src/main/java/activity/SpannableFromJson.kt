/*
 * Converts a JSON string into editor Spannable content through SegmentJsonObjectToEditor.bind,
 * using the parser's editor and a CustomWidgetSpanFactory.
 */
package activity

import android.text.Spannable
import com.melnevex.library.writer.novel.writer.SegmentJsonObjectToEditor

suspend fun spannableFromJson(parser: BaseEditEbookActivity.SpannedParser, json: String): Spannable {
    return SegmentJsonObjectToEditor(
        parser.editNovel, parser.editNovel.editText, json,
        BaseEditEbookActivity.CustomWidgetSpanFactory(parser.editNovel)
    ).bind()
}
