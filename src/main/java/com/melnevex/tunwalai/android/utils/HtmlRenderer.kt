/*
 * Produces complete HTML pages from a body fragment in two ways: render wraps it in a fixed inline
 * stylesheet built from its arguments, while renderHtml and renderDummyBlur load a template asset
 * and swap its ###...### placeholders for theme colours, reader font, text size, line height,
 * content and SDK level. Those two first call getFontFamily, which writes the shared font and
 * textSize fields that the replace chain then reads, so that call must stay ahead of the chain.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.os.Build
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.library.writer.novel.writer.FontWebViewInfo
import com.ui.ThemeEbook
import org.apache.commons.io.IOUtils
import kotlin.text.Charsets

object HtmlRenderer {
    /**
     * Placeholders match only with their closing ###, so ###FONT### never replaces part of
     * ###FONT_SIZE### or ###FONT_COLOR###.
     */
    private val TAG_FONT = "###FONT###"
    private const val TAG_SDK_INT = "###SDK_INT###"
    /**
     * Set by each renderHtml or renderDummyBlur call before use; they stay empty strings until the
     * first such call.
     */
    var textSize = ""
    var font = ""
    var htmlTemplateFileFromAsset = "obhtml_template_novel.html"

    private val TAG_FONT_SIZE = "###FONT_SIZE###"

    private val TAG_LINE_HEIGH = "###LINE_HEIGHT###"
    private val TAG_LINE_COLOR = "###LINE_COLOR###"
    private val TAG_FONT_COLOR = "###FONT_COLOR###"
    private val TAG_BODY_COLOR = "###BODY_COLOR###"
    private val TAG_JOY_CONTENT = "###JOY_CONTENT###"

    @JvmStatic
    @JvmOverloads
    fun render(htmlBody: String, fontFamily: FontWebViewInfo = FontWebViewInfo(), lineHeight: String = "1.4", textColorCode: String = if (NightModeUtils.isNightMode()) "#c3c6c9" else "#000000"): String {
        val fgColor: String = textColorCode

        val linkColor: String = "#ff6600"

        val htmlTemplate: String = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "    <style>\n" +
            "    @font-face { font-family:font-default; src: url('file:///android_asset/fonts/DBXHell.ttf');}\n" +
    "    @font-face { font-family:font-rec; src: url('file:///android_asset/fonts/MN Paethai v3.2.ttf');}\n" +
                        "    @font-face { font-family:font-nn; src: url('file:///android_asset/fonts/CSPraJad.otf');}\n" +
                    "    @font-face { font-family:font-laa; src: url('file:///android_asset/fonts/ThaiSansNeue-Regular.otf');}\n" +
                        "    @font-face { font-family:font-hh; src: url('file:///android_asset/fonts/TH_Mali_Grade6.ttf');}\n" +
                            "    @font-face { font-family:font-ss; src: url('file:///android_asset/fonts/NotoSansThai-Regular.ttf');} \n" +
                                "        .div { \n" +
                                        "        }        \n" +
                                                    "        body { \n" +
                                                            "            max-width: 100%;\n" +
                                                                    "        }\n" +
                                                                            "        p {\n" +
                                                                                    "            margin: 0.5%;\n" +
                                                                                            "            display: block;\n" +
            "            line-height: ${lineHeight};\n" +
            "            word-wrap: break-word;\n" +
            "            max-width: 100%;\n" +
            "            text-indent: 30px;" +
    "            color: $fgColor;\n" +
    "            font-family: '${fontFamily.fontName}';\n" +
"        }\n" +
            "        img {\n" +
            "               margin-left: auto;\n" +
            "               margin-right: auto;\n" +
            "               max-width: 80%;\n" +
            "               height: auto !important;\n" +
            "               display: block;\n" +
            "        }  \n" +

            "        blockquote { text-align: center; }\n" +
            "        a { \n" +
            "            color: ${linkColor};\n" +
            "            text-decoration: none;\n" +
            "            font-family: inherit;\n" +
            "        }\n" +
            "        a:hover { color: #ff812d; }\n" +
            "        a:active { color: #cf5300; }\n" +
            "    </style>\n" +
            "</head>\n" +
            "<body>\n" +
            "    <div>${htmlBody}</div>\n" +
            "</body>\n" +
            "</html>"
        return htmlTemplate
    }

    /**
     * Reads the whole template asset as UTF-8 and replaces every occurrence of each tag in turn;
     * theme.refresh runs first because bgColor, fontColor and lineColor are read here. Content is
     * inserted before the SDK tag is replaced, so ###SDK_INT### inside htmlContent is replaced
     * too.
     */
    @JvmStatic
    fun renderHtml(context: Context, htmlContent: String, template: String): String {
        val theme = ThemeEbook()
        theme.refresh(context)
        getFontFamily(context)
        return context.assets.open(template).use { IOUtils.toString(it, Charsets.UTF_8) }

            .replace(TAG_BODY_COLOR, theme.bgColor)
            .replace(TAG_FONT_COLOR, theme.fontColor)
            .replace(TAG_FONT_SIZE, textSize)
            .replace(TAG_FONT, font)
            .replace(TAG_LINE_HEIGH, getLineHeight(context))
            .replace(TAG_LINE_COLOR, theme.lineColor)
            .replace(TAG_JOY_CONTENT, htmlContent)
            .replace(TAG_SDK_INT, Build.VERSION.SDK_INT.toString())
    }

    /**
     * Must set font before getReaderTextSize runs, since the size multiplier is chosen by font
     * name.
     */
    private fun getFontFamily(context: Context) {
        font = SharePrefNovelUtils.getReaderFontFamily(context).fontName

        getReaderTextSize(context)
    }

    private fun getReaderTextSize(context: Context) {
        val textSizeUser = SharePrefNovelUtils.getReaderTextSize(context)
        // font-ss and font-nn keep the saved size, font-laa multiplies it by 1.2, font-hh by 1.6,
        // and any other name, including font-default, by 1.4; e.g. a saved 10 with font-hh gives
        // 16.0.
        val bestSize = when(font) {
            "font-ss" -> { textSizeUser.toString() }
            "font-nn" -> { textSizeUser.toString() }
            "font-hh" -> { (textSizeUser * 1.6).toString() }
            "font-laa" -> { (textSizeUser * 1.2).toString() }
            else -> { (textSizeUser * 1.4).toString() }
        }
        textSize = bestSize
    }


    fun renderDummyBlur(context: Context, htmlContent: String, template: String): String {
        val theme = ThemeEbook()
        theme.refresh(context, true, NightModeUtils.isNightMode())

        getFontFamily(context)
        return context.assets.open(template).use { IOUtils.toString(it, Charsets.UTF_8) }

            .replace(TAG_BODY_COLOR, theme.bgColor)
            .replace(TAG_FONT_COLOR, theme.fontColor)
            .replace(TAG_FONT_SIZE, textSize)
            .replace(TAG_FONT, font)
            .replace(TAG_LINE_HEIGH, getLineHeight(context))
            .replace(TAG_LINE_COLOR, theme.lineColor)
            .replace(TAG_JOY_CONTENT, htmlContent)
            .replace(TAG_SDK_INT, Build.VERSION.SDK_INT.toString())
    }

    /**
     * Index 1 maps to 1.2 and 2 to 1.5; 0 and any unknown value both give 2.0.
     */
    private fun getLineHeight(context: Context): String {
        val lineHeight = SharePrefNovelUtils.getReaderLineHeight(context)

        return when (lineHeight) {
            0 -> "2.0"
            1 -> "1.2"
            2 -> "1.5"
            else -> "2.0"
        }
    }
}
