/*
 * Maps an integer reader mode to one of five fixed ReaderParagraphReactionTheme instances, each
 * built from twelve packed ARGB colour ints. fromReaderMode picks a theme for values 1 to 4 and
 * returns normalTheme for any other value, including 0 and negatives. The themes are created once
 * with the object and shared by every caller, and @JvmField exposes them to Java as static fields.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

object ReaderParagraphReactionThemeFactory {

    fun fromReaderMode(readerMode: Int): ReaderParagraphReactionTheme {
        return when (readerMode) {
            1 -> nightTheme
            2 -> sepiaTheme
            3 -> grayTheme
            4 -> imageTheme
            else -> normalTheme
        }
    }

    /**
     * In every theme the second colour has alpha 0, so it is fully transparent; three-argument
     * calls are opaque, and four-argument calls carry their own alpha.
     */
    @JvmField
    val normalTheme = ReaderParagraphReactionTheme(
        argb(234, 234, 234),
        argb(0, 0, 0, 0),
        argb(25, 25, 25),
        argb(46, 154, 97, 56),
        argb(143, 154, 97, 56),
        argb(25, 25, 25),
        argb(210, 204, 194),
        argb(255, 255, 255),
        argb(234, 234, 234),
        argb(25, 25, 25),
        argb(154, 97, 56),
        argb(210, 139, 87)
    )

    @JvmField
    val nightTheme = ReaderParagraphReactionTheme(
        argb(85, 85, 85),
        argb(0, 0, 0, 0),
        argb(153, 153, 153),
        argb(56, 255, 135, 112),
        argb(255, 135, 112),
        argb(153, 153, 153),
        argb(210, 204, 194),
        argb(51, 51, 51),
        argb(85, 85, 85),
        argb(245, 245, 245),
        argb(92, 29, 12),
        argb(255, 135, 112)
    )

    @JvmField
    val sepiaTheme = ReaderParagraphReactionTheme(
        argb(234, 234, 234),
        argb(0, 0, 0, 0),
        argb(51, 51, 51),
        argb(46, 255, 119, 95),
        argb(192, 69, 40),
        argb(51, 51, 51),
        argb(210, 204, 194),
        argb(248, 233, 217),
        argb(210, 204, 194),
        argb(59, 37, 27),
        argb(255, 224, 217),
        argb(192, 69, 40)
    )

    @JvmField
    val grayTheme = ReaderParagraphReactionTheme(
        argb(85, 85, 85),
        argb(0, 0, 0, 0),
        argb(153, 153, 153),
        argb(140, 92, 29, 12),
        argb(255, 142, 118),
        argb(153, 153, 153),
        argb(210, 204, 194),
        argb(85, 85, 85),
        argb(102, 255, 255, 255),
        argb(255, 255, 255),
        argb(92, 29, 12),
        argb(255, 142, 118)
    )

    @JvmField
    val imageTheme = ReaderParagraphReactionTheme(
        argb(234, 234, 234),
        argb(0, 0, 0, 0),
        argb(25, 25, 25),
        argb(204, 92, 29, 12),
        argb(255, 159, 138),
        argb(25, 25, 25),
        argb(210, 204, 194),
        argb(51, 51, 51),
        argb(85, 85, 85),
        argb(255, 255, 255),
        argb(92, 29, 12),
        argb(255, 159, 138)
    )

    /**
     * Alpha is fixed at 255, so argb(25, 25, 25) yields 0xFF191919.
     */
    fun argb(red: Int, green: Int, blue: Int): Int = argb(255, red, green, blue)

    fun argb(alpha: Int, red: Int, green: Int, blue: Int): Int {
        // Components are not masked, so each must be in 0..255 or it spills into the next channel;
        // argb(46, 154, 97, 56) packs to 0x2E9A6138, and any alpha of 128 or more sets the sign
        // bit, making the Int negative.
        return (alpha shl 24) or (red shl 16) or (green shl 8) or blue
    }
}
