package com.melnevex.tunwalai.android.interface_class

/**
 * A tap reader fragment whose host activity can ask it to redraw with the reader theme now saved
 * (after the setting dialog changes font, colours or mode).
 */
interface EbookTapReaderInterface {
    fun refreshViewTheme()
}
