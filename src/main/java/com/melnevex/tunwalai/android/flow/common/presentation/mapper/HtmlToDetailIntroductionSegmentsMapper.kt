/*
 * Turns an HTML string into a flat list of UI segments: paragraphs of styled text runs, images,
 * and embeds that each carry a standalone HTML page. map parses the input with Jsoup, gathers the
 * head's style tags, then walks the body. appendBlockNodes and appendBlockElement decide for each
 * element whether to recurse, emit an image or embed, or hand it to toFlowSegments. toFlowSegments
 * buffers inline text into runs and flushes that buffer as a paragraph whenever an image or embed
 * interrupts it. The head styles are passed through every call so each embed page can reuse them.
 */
package com.melnevex.tunwalai.android.flow.common.presentation.mapper

import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionAlignment
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionEmbedType
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionEmbedUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionImageUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionParagraphStyle
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionParagraphUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionSegmentUiModel
import com.melnevex.tunwalai.android.flow.common.ui.model.introduction.DetailIntroductionTextRunUiModel
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

object HtmlToDetailIntroductionSegmentsMapper {
    fun map(html: String): List<DetailIntroductionSegmentUiModel> {
        // Blank input returns an empty list without parsing.
        if (html.isBlank()) return emptyList()

        val document = Jsoup.parse(html)
        // Whole style tags are kept, not just their CSS, so wrapHtmlFragment can paste them
        // straight into each embed's head.
        val headStyles = document.head().select("style").joinToString(separator = "\n") { it.outerHtml() }
        val segments = mutableListOf<DetailIntroductionSegmentUiModel>()

        segments.appendBlockNodes(document.body().childNodes(), headStyles)

        // Fallback when the walk produced nothing: the body's combined text becomes one plain
        // paragraph.
        if (segments.isEmpty()) {
            val text = document.body().text()
            if (text.isNotBlank()) {
                segments += text.toParagraph()
            }
        }

        return segments
    }

    fun MutableList<DetailIntroductionSegmentUiModel>.appendBlockNodes(
        nodes: List<Node>,
        headStyles: String,
    ) {
        // Text outside any block becomes a trimmed plain paragraph, and whitespace-only text
        // between tags is dropped. Elements go to appendBlockElement, which calls back here for
        // nested containers, so the walk is recursive.
        nodes.forEach { node ->
            when (node) {
                is TextNode -> {
                    val text = node.wholeText
                    if (text.isNotBlank()) {
                        add(text.trim().toParagraph())
                    }
                }
                is Element -> appendBlockElement(node, headStyles)
            }
        }
    }

    fun MutableList<DetailIntroductionSegmentUiModel>.appendBlockElement(
        element: Element,
        headStyles: String,
    ) {
        // br and hr become an empty paragraph as a spacer, and a table is kept whole as an embed
        // rather than flattened.
        when (element.tagName().lowercase()) {
            "img" -> element.toImage()?.let { add(it) }
            "br", "hr" -> add("".toParagraph())
            "iframe", "video", "audio", "table" -> add(element.toEmbed(headStyles))
            "p", "h1", "h2", "h3", "h4", "h5", "h6", "blockquote", "li" -> {
                // Each of these tags can yield several paragraphs, split around inline images and
                // embeds.
                addAll(element.toFlowSegments(headStyles))
            }
            "div", "section", "article", "main", "center", "ul", "ol", "body" -> {
                // The embed check comes first, so a div holding an iframe at any depth becomes one
                // embed of the whole div. Otherwise the div recurses if a direct child is a block
                // tag, and is read as inline flow if not.
                if (element.isEmbedContainer()) {
                    add(element.toEmbed(headStyles))
                } else if (element.hasBlockChildren()) {
                    appendBlockNodes(element.childNodes(), headStyles)
                } else {
                    addAll(element.toFlowSegments(headStyles))
                }
            }
            "script", "style", "title", "meta", "link", "noscript" -> Unit
            else -> {
                // Unknown tags such as a top-level span follow the same recurse-or-flow rule, but
                // without the embed check.
                if (element.hasBlockChildren()) {
                    appendBlockNodes(element.childNodes(), headStyles)
                } else {
                    addAll(element.toFlowSegments(headStyles))
                }
            }
        }
    }

    /**
     * Example: <p>Hi <b>you</b><img src="x">bye</p> yields a paragraph with runs "Hi " and bold
     * "you", then image x, then a paragraph "bye". Alignment and paragraph style come only from
     * this element, and every paragraph it emits shares them.
     */
    fun Element.toFlowSegments(headStyles: String): List<DetailIntroductionSegmentUiModel> {
        val segments = mutableListOf<DetailIntroductionSegmentUiModel>()
        val inlineBuffer = mutableListOf<DetailIntroductionTextRunUiModel>()
        val alignment = this.resolveAlignment()
        val paragraphStyle = resolveParagraphStyle()

        // force lets an empty paragraph be emitted when the buffer holds no runs.
        fun flush(force: Boolean = false) {
            if (inlineBuffer.isEmpty() && !force) return
            segments += DetailIntroductionParagraphUiModel(
                textRuns = inlineBuffer.toList(),
                alignment = alignment,
                style = paragraphStyle,
            )
            inlineBuffer.clear()
        }

        fun appendInline(node: Node, style: InlineStyle) {
            when (node) {
                is TextNode -> {
                    val text = node.wholeText
                    // Unlike the block level, whitespace-only text is kept here, so the spaces
                    // between inline tags survive.
                    if (text.isNotEmpty()) {
                        inlineBuffer.appendRun(text, style)
                    }
                }
                is Element -> {
                    val tag = node.tagName().lowercase()
                    when (tag) {
                        "br" -> inlineBuffer.appendRun("\n", style)
                        "img" -> {
                            flush()
                            node.toImage()?.let(segments::add)
                        }
                        "iframe", "video", "audio", "table" -> {
                            flush()
                            segments += node.toEmbed(headStyles)
                        }
                        "script", "style", "noscript" -> Unit
                        else -> {
                            // Any other tag, known or not, adds its formatting to the inherited
                            // style before its children are walked. The flags are ORed, so a child
                            // can't switch off bold or italic set by a parent.
                            val nextStyle = style.merge(node)
                            node.childNodes().forEach { child -> appendInline(child, nextStyle) }
                        }
                    }
                }
            }
        }

        // The element's own tag and style attribute are merged first, so a style on the p itself
        // applies to every run.
        childNodes().forEach { child -> appendInline(child, InlineStyle().merge(this)) }
        // An element that produced nothing, such as <p></p>, still leaves one empty paragraph. If
        // images or embeds were emitted and the buffer is empty, no extra paragraph is added.
        flush(force = segments.isEmpty())
        return segments
    }

    fun MutableList<DetailIntroductionTextRunUiModel>.appendRun(text: String, style: InlineStyle) {
        val run = DetailIntroductionTextRunUiModel(
            text = text,
            isBold = style.isBold,
            isItalic = style.isItalic,
            isUnderlined = style.isUnderlined,
            isStrikethrough = style.isStrikethrough,
            colorHex = style.color,
            linkUrl = style.linkUrl,
        )
        // Equality on the copied run compares every styling field. For example, bold "a" followed
        // by bold "b" becomes a single run "ab".
        val lastRun = lastOrNull()
        // Runs that differ only in their text are joined into one
        if (lastRun != null && lastRun.copy(text = run.text) == run) {
            this[lastIndex] = lastRun.copy(text = lastRun.text + text)
            return
        }
        add(run)
    }

    fun Element.toImage(): DetailIntroductionImageUiModel? {
        // A missing or blank src returns null, so the image is dropped. Alt text is kept only if
        // it is not blank.
        val model = attr("src").trim()
        if (model.isBlank()) return null
        return DetailIntroductionImageUiModel(
            source = model,
            contentDescription = attr("alt").takeIf(String::isNotBlank),
        )
    }

    fun Element.toEmbed(headStyles: String): DetailIntroductionEmbedUiModel {
        // outerHtml includes the element itself, so the embed page renders the whole tag with its
        // attributes.
        val html = wrapHtmlFragment(outerHtml(), headStyles)
        return DetailIntroductionEmbedUiModel(
            html = html,
            type = resolveEmbedType(),
        )
    }

    fun Element.resolveEmbedType(): DetailIntroductionEmbedType {
        // This is a substring test over the class, src and full markup, including nested content,
        // checked in order so the first match wins. For example, an element mentioning both
        // facebook and youtube is typed Facebook.
        val context = listOf(className(), attr("src"), outerHtml()).joinToString(" ").lowercase()
        return when {
            "facebook" in context -> DetailIntroductionEmbedType.Facebook
            "twitter" in context || "jwitter" in context -> DetailIntroductionEmbedType.Twitter
            "instagram" in context || "joystagram" in context -> DetailIntroductionEmbedType.Instagram
            "youtube" in context || "youtu.be" in context -> DetailIntroductionEmbedType.Youtube
            else -> DetailIntroductionEmbedType.Html
        }
    }

    fun Element.resolveAlignment(): DetailIntroductionAlignment {
        // "center" is tested before "right" and "end", so class "text-center" maps to Center.
        val alignmentSource = listOf(
            attr("align"),
            className(),
            cssValue("text-align"),
        ).joinToString(" ").lowercase()

        return when {
            "center" in alignmentSource -> DetailIntroductionAlignment.Center
            "right" in alignmentSource || "end" in alignmentSource -> DetailIntroductionAlignment.End
            else -> DetailIntroductionAlignment.Start
        }
    }

    fun Element.resolveParagraphStyle(): DetailIntroductionParagraphStyle {
        return when (tagName().lowercase()) {
            "h1", "h2" -> DetailIntroductionParagraphStyle.Heading
            "h3", "h4", "h5", "h6" -> DetailIntroductionParagraphStyle.Subheading
            else -> DetailIntroductionParagraphStyle.Body
        }
    }

    /**
     * Only direct element children are checked. Text nodes are ignored, so a div holding only text
     * and spans counts as inline.
     */
    fun Element.hasBlockChildren(): Boolean {
        val currentChildren = children()
        if (currentChildren.isEmpty()) return false
        return currentChildren.any { child -> child.tagName().lowercase() in BLOCK_TAGS }
    }

    fun Element.isEmbedContainer(): Boolean {
        val currentClassName = className().lowercase()
        // Jsoup's select also matches the element itself and all descendants, so a table at any
        // depth makes this a container.
        return "social-embed" in currentClassName ||
            "video-embed" in currentClassName ||
            select("iframe, video, audio, table").isNotEmpty()
    }

    fun Element.cssValue(property: String): String? {
        // The property name is trimmed and lowercased, and the value is trimmed but keeps its
        // case. The first matching declaration wins, and the result is null when the property is
        // absent. For example, "color: Red; COLOR: blue" gives "Red".
        return attr("style")
            .split(';')
            .mapNotNull { rule ->
                val splitIndex = rule.indexOf(':')
                if (splitIndex < 0) null else rule.substring(0, splitIndex).trim().lowercase() to rule.substring(splitIndex + 1).trim()
            }
            .firstOrNull { (name, _) -> name == property }
            ?.second
    }

    /**
     * InlineStyle is immutable: merge returns a new style for each nested element, so siblings
     * never see each other's formatting.
     */
    class InlineStyle(
        val isBold: Boolean = false,
        val isItalic: Boolean = false,
        val isUnderlined: Boolean = false,
        val isStrikethrough: Boolean = false,
        val color: String? = null,
        val linkUrl: String? = null,
    ) {
        fun merge(element: Element): InlineStyle {
            val tag = element.tagName().lowercase()
            val currentStyle = element.cssValue("font-weight")?.lowercase()
            val fontStyle = element.cssValue("font-style")?.lowercase()
            val textDecoration = element.cssValue("text-decoration")?.lowercase().orEmpty()
            return InlineStyle(
                isBold = isBold || tag in BOLD_TAGS || currentStyle == "bold" || currentStyle?.toIntOrNull()?.let { weight -> weight >= 600 } == true,
                isItalic = isItalic || tag in ITALIC_TAGS || fontStyle == "italic",
                isUnderlined = isUnderlined || tag == "u" || "underline" in textDecoration,
                isStrikethrough = isStrikethrough || tag in STRIKE_TAGS || "line-through" in textDecoration,
                color = element.cssValue("color") ?: element.attr("color").takeIf(String::isNotBlank) ?: color,
                linkUrl = when {
                    // Only anchors change the link, and an anchor without an href keeps the
                    // inherited one.
                    tag == "a" -> element.attr("href").takeIf(String::isNotBlank) ?: linkUrl
                    else -> linkUrl
                },
            )
        }
    }

    fun String.toParagraph(): DetailIntroductionParagraphUiModel {
        // The run carries no styling, and the paragraph's other fields take their constructor
        // defaults.
        return DetailIntroductionParagraphUiModel(listOf(DetailIntroductionTextRunUiModel(text = this)))
    }

    fun wrapHtmlFragment(fragment: String, headStyles: String): String {
        // The head styles come before the fixed reset, so at equal specificity the reset's margin,
        // padding and sizing rules take precedence.
        return """
        <!DOCTYPE html>
        <html>
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            $headStyles
            <style>
                html, body { margin: 0; padding: 0; background: transparent; }
                img, video, iframe { max-width: 100%; height: auto; }
            </style>
        </head>
        <body>$fragment</body>
        </html>
    """.trimIndent()
    }

    /**
     * This set is used only by hasBlockChildren. It includes media tags, so a container holding an
     * img is walked block by block.
     */
    private val BLOCK_TAGS = setOf(
        "p",
        "div",
        "section",
        "article",
        "main",
        "h1",
        "h2",
        "h3",
        "h4",
        "h5",
        "h6",
        "blockquote",
        "ul",
        "ol",
        "li",
        "img",
        "iframe",
        "video",
        "audio",
        "table",
        "hr",
    )

    /**
     * BOLD_TAGS, ITALIC_TAGS and STRIKE_TAGS are read by InlineStyle.merge, and the tag names are
     * lowercased before lookup.
     */
    private val BOLD_TAGS = setOf("b", "strong")
    private val ITALIC_TAGS = setOf("i", "em")
    private val STRIKE_TAGS = setOf("s", "strike", "del")
}
