/*
 * Keeps a current text together with the spannable builders collected for it.
 * clearBeforeAppendText restarts the list with one builder and addSpannableAndSetText appends one;
 * both replace stackText rather than adding to it.
 */
package com.melnevex.tunwalai.android.noveltap.controller

class StackSpannableText(
    stackText: String,
    listOfSpannable: MutableList<NovelTapSpannableStringBuilder>,
) {
    var stackText: String = stackText
        private set
    val listOfSpannable: MutableList<NovelTapSpannableStringBuilder> = listOfSpannable

    fun clearBeforeAppendText(textAppended: String, novelTapSpannable: NovelTapSpannableStringBuilder) {
        stackText = textAppended
        listOfSpannable.clear()
        listOfSpannable.add(novelTapSpannable)
    }

    fun addSpannableAndSetText(textAppended: String, novelTapSpannable: NovelTapSpannableStringBuilder) {
        this.stackText = textAppended
        listOfSpannable.add(novelTapSpannable)
    }
}
