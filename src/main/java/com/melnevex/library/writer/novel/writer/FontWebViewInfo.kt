package com.melnevex.library.writer.novel.writer

/**
 * A reader font for the HTML pages: the font file in the assets, the CSS font-family name the
 * page templates declare for it (type, e.g. "font-ss") and its weight step. Without arguments it
 * is the templates' "font-default".
 */
data class FontWebViewInfo(
    val assetPath: String = "fonts/DBXHell.ttf",
    val type: String = "font-default",
    val fontWeight: Int = 1
) {
    /** The CSS font-family to write in a page's style. */
    val fontName: String
        get() = type

    /** The font file, e.g. "fonts/CSPraJad.otf"; the reader settings match on it. */
    val fontFamily: String
        get() = assetPath
}
