/*
 * Holds a mutable start and end position that offset widens in place; Paragraph builds on it.
 */
package com.melnevex.library.writer.novel.editor

open class Selection(var mStart: Int, var mEnd: Int) {
    val start get() = mStart
    val end get() = mEnd

    fun isEmpty() = mStart == mEnd

    /**
     * Widens in place and returns the same object, e.g. [3, 8].offset(5, 2) gives [0, 10]; start
     * is clamped at 0 but end has no upper bound.
     */
    fun offset(offsetLeft: Int, offsetRight: Int): Selection {
        this.mStart = Math.max(0, this.mStart - offsetLeft)
        this.mEnd += offsetRight
        return this
    }

    override fun toString() = "[${this.mStart}, ${this.mEnd}]"
}
