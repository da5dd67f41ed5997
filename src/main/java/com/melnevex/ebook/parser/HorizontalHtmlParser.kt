/*
 * Sets up HtmlParser for horizontal ebook pages by changing only the asset template name.
 * Segments, the social map and the prefix pass straight to HtmlParser.
 */
package com.melnevex.ebook.parser

import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.shared.models.services.model.ContentSocial
import parser.HtmlParser
import java.util.HashMap

class HorizontalHtmlParser(segments: ListSegmentInfo, mapSocial: HashMap<String, ContentSocial>, prefix: String?) :
    HtmlParser(segments, mapSocial, prefix) {

    override var htmlTemplateFileFromAsset: String = "obhtml_template_ebook_horizontal.html"
}
