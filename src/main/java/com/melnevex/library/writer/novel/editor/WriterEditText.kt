/*
 * Implements a rich-text editor for novel writing. Paragraph formatting (header, subheader,
 * first-line indent, alignment) and bold or italic styling are stored as spans on a
 * WriterSpannableStringBuilder. Images and widgets are object replacement characters (U+FFFC),
 * each kept on its own centered paragraph. Toolbar taps go through WriterToolbarViewHandler to the
 * apply* methods, which act on the current selection; updateToolbarState then reads the spans back
 * to set the toolbar's flags. Typed edits pass through WriterEditTextHandler: beforeTextChanged
 * and onTextChanged record the replaced and inserted text, and afterTextChanged cleans up empty
 * spans, removes or pads replacement characters and carries paragraph formatting onto new lines.
 * Pending alignment and pending style fields hold a choice made at a bare caret until text is
 * typed there. While ignoreTextChanged is set, programmatic edits skip the text-watcher logic.
 */
package com.melnevex.library.writer.novel.editor

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Layout.Alignment
import android.text.SpanWatcher
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AlignmentSpan
import android.text.style.CharacterStyle
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText

import com.melnevex.library.writer.novel.spans.HeaderSpan
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.library.writer.novel.spans.ResizeImageSpan
import com.melnevex.library.writer.novel.spans.SubHeaderSpan
import com.melnevex.library.writer.novel.spans.WidgetSpan
import com.melnevex.library.writer.novel.spans.WriterSpannableStringBuilder

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * Each of the three constructors calls init, so the custom factories are installed however the
 * view is created.
 */
class WriterEditText : EditText {

    private val TAG = WriterEditText::class.java.simpleName
    /**
     * True from the first recorded edit after idle until onStopTyping runs, which happens one
     * second after the last keystroke or on setNewText.
     */
    val isTyping get() = mTyping
    /**
     * Builds a new Selection from selectionStart and selectionEnd on every read. Methods copy it
     * into a local first, so later edits inside the method do not move the range they work on.
     */
    val selection get() = Selection(selectionStart, selectionEnd)

    /**
     * Created during construction, before any init() call; the handler's init block registers it
     * as this view's TextWatcher.
     */
    private val mHandler = WriterEditTextHandler(this)
    private var mListener: WriterEditTextListener? = null
    private var mTyping = false
    private var mToolbarView: WriterToolbarView? = null
    /**
     * Alignment chosen for an empty paragraph in non-empty text, where a span would have no
     * characters to cover. It stays pending until typing or a selection change consumes or clears
     * it.
     */
    private var mPendingAlignment: Alignment? = null
    /**
     * -1000 is the "no pending position" marker; removePendingAlignment and onSelectionChanged
     * reset to it, and no text offset can equal it.
     */
    private var mPendingAlignmentPosition = -1000
    /**
     * Bold choice made with a collapsed caret. Null means "follow the spans in the text";
     * afterTextChanged applies a non-null value to text typed at mPendingStylePosition.
     */
    private var mPendingStyleBold: Boolean? = null
    private var mPendingStyleItalic: Boolean? = null
    /**
     * Shared by both pending styles. It is the caret offset where the pending bold or italic
     * should begin.
     */
    private var mPendingStylePosition = -1000

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Makes every Editable and Spannable the view creates a WriterSpannableStringBuilder. The flag
     * around the calls keeps the watcher from treating any resulting text change as typing.
     */
    fun init() {
        mHandler.ignoreTextChanged = true

        setEditableFactory(object : Editable.Factory() {
            override fun newEditable(source: CharSequence): Editable {
                return WriterSpannableStringBuilder(source)
            }
        })

        setSpannableFactory(object : Spannable.Factory() {
            override fun newSpannable(source: CharSequence): Spannable {
                return WriterSpannableStringBuilder(source)
            }
        })

        mHandler.ignoreTextChanged = false
    }

    /**
     * Passing null stops all listener callbacks, because every call site uses a safe call.
     */
    fun setListener(listener: WriterEditTextListener?) {
        this.mListener = listener
    }

    /**
     * Replaces the toolbar's listener with a new handler bound to this editor, so toolbar taps
     * reach the apply* methods below.
     */
    fun setToolbar(toolbar: WriterToolbarView) {
        this.mToolbarView = toolbar
        toolbar?.setToolbarListener(WriterToolbarViewHandler(toolbar, this))
    }

    /**
     * Loads content without it counting as typing. The flag suppresses the watcher during setText,
     * and each WidgetSpan already in the text gets the handler as its watcher so later widget
     * changes reach the listener.
     */
    fun setNewText(s: CharSequence) {
        mHandler.ignoreTextChanged = true
        setText(s)
        for (span in text.getSpans(0, text.length, WidgetSpan::class.java)) {
            span.watcher = mHandler
        }
        // Puts the caret at the start of the new text; this runs while the flag is still set.
        setSelection(0, 0)
        mHandler.ignoreTextChanged = false
        // Runs after setText, because setText builds a new Editable through the factory and the
        // old span watcher does not carry over. The handler span then covers the whole new text.
        mHandler.addSpanWatcher()
        // Tells the listener the text is idle, even if typing was in progress before the load.
        mListener?.onStopTyping(this)
    }

    /**
     * Snaps [begin, end] to the paragraph bounds around it, leaving out newlines at the edges.
     * Inputs are clamped to [0, length], and begin > end gives (0, 0). Example on "ab\ncd\nef":
     * (4, 4) grows to (3, 5), which is "cd"; (3, 6) first trims the newline at 5 and gives (3, 5).
     * A caret inside an empty line, such as 3 in "ab\n\ncd", gives the empty (3, 3), which callers
     * use to detect an empty paragraph.
     */
    fun findParagraphInSelection(begin: Int, end: Int): Selection {
        if (begin > end) return Selection(0, 0)
        var begin = begin
        var end = end
        var paragraphBegin = Math.max(0, Math.min(begin, text.length))
        var paragraphEnd = Math.max(0, Math.min(end, text.length))
        // If the range ends right after newlines, drop those trailing newlines; otherwise extend
        // forward to the next newline or the end of the text.
        if (paragraphEnd > paragraphBegin && text[paragraphEnd - 1] == '\n') {
            while (paragraphEnd > paragraphBegin && text[paragraphEnd - 1] == '\n') {
                paragraphEnd--
            }
        } else {
            while (paragraphEnd < text.length && text[paragraphEnd] != '\n') {
                paragraphEnd++
            }
        }
        // Same rule at the start: skip leading newlines inside the range, or else walk back to
        // just after the previous newline.
        if (paragraphBegin < paragraphEnd && text[paragraphBegin] == '\n') {
            while (paragraphBegin < paragraphEnd && text[paragraphBegin] == '\n') {
                paragraphBegin++
            }
        } else {
            while (paragraphBegin > 0 && text[paragraphBegin - 1] != '\n') {
                paragraphBegin--
            }
        }
        return Selection(paragraphBegin, paragraphEnd)
    }

    /**
     * Used by the toolbar. Alignment and indent exclude each other, so indent spans are removed
     * from the same paragraphs. Replacement characters are re-centered last, so images and widgets
     * in the range keep their centering.
     */
    fun applyAlignmentParagraph(value: Alignment) {
        val selection = selection
        applyAlignmentParagraph(value, selection.start, selection.end)
        applyIndentParagraph(selection.start, selection.end, false)
        applyReplacementParagraph(selection.start, selection.end)
    }

    /**
     * Sets one AlignmentSpan over the paragraphs of [begin, end]. Overlapping alignment spans are
     * cut back to the parts outside the paragraph and replaced. A span with the same alignment is
     * split at the paragraph's exact bounds; a span with a different alignment is split at the
     * bounds widened over neighbouring newlines.
     */
    fun applyAlignmentParagraph(value: Alignment, begin: Int, end: Int) {
        var begin = begin
        var end = end
        val selection = findParagraphInSelection(begin, end)
        begin = selection.start
        end = selection.end

        // Widening over adjacent newlines lets getSpans find spans that only touch the paragraph
        // from the previous or next line.
        while (begin > 0 && text[begin - 1] == '\n') begin--
        while (end < text.length && text[end] == '\n') end++

        for (span in text.getSpans(begin, end, AlignmentSpan.Standard::class.java)) {
            val leftPosition = text.getSpanStart(span)
            val rightPosition = text.getSpanEnd(span)
            // A start of -1 means the span is no longer attached to this text, so it is skipped.
            if (leftPosition < 0) {
                continue
            }
            if (span.alignment == value) {
                if (leftPosition < selection.start) {
                    text.setSpan(AlignmentSpan.Standard(span.alignment), leftPosition, selection.start, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                if (rightPosition > selection.end) {
                    text.setSpan(AlignmentSpan.Standard(span.alignment), selection.end, rightPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            } else {
                if (leftPosition < begin) {
                    text.setSpan(AlignmentSpan.Standard(span.alignment), leftPosition, begin, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                if (rightPosition > end) {
                    text.setSpan(AlignmentSpan.Standard(span.alignment), end, rightPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            text.removeSpan(span)
        }

        // An empty paragraph in non-empty text gets no zero-length span; the alignment is recorded
        // as pending at that offset instead. When the whole text is empty, a (0, 0) inclusive span
        // is set, and it grows as text is typed.
        if (selection.isEmpty()) {
            if (text.length != 0) {
                mPendingAlignment = value
                mPendingAlignmentPosition = selection.start
                return
            }
        }
        // The INCLUSIVE_INCLUSIVE flag makes text typed at either edge of the paragraph take the
        // alignment.
        text.setSpan(AlignmentSpan.Standard(value), selection.start, selection.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    /**
     * Same trimming as the different-alignment branch above, with no new span set. Indent uses it
     * to clear alignment before indenting.
     */
    fun removeAlignmentParagraph(begin: Int, end: Int) {
        var begin = begin
        var end = end
        val selection = findParagraphInSelection(begin, end)
        begin = selection.start
        end = selection.end

        while (begin > 0 && text[begin - 1] == '\n') begin--
        while (end < text.length && text[end] == '\n') end++

        for (span in text.getSpans(begin, end, AlignmentSpan.Standard::class.java)) {
            val leftPosition = text.getSpanStart(span)
            val rightPosition = text.getSpanEnd(span)
            if (leftPosition < 0) {
                continue
            }
            if (leftPosition < begin) {
                text.setSpan(AlignmentSpan.Standard(span.alignment), leftPosition, begin, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            if (rightPosition > end) {
                text.setSpan(AlignmentSpan.Standard(span.alignment), end, rightPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            text.removeSpan(span)
        }
    }

    /**
     * When turning the header on, it moves past newlines at the start of the selection and applies
     * the header to that one paragraph only. Example: on "x\n\nHead" with selection (1, 5), the
     * target moves 1 to 2 to 3 and the header covers "Head". Pending style is then cleared,
     * because headers drop bold and italic. Turning it off covers the whole selection. Any
     * replacement character in the paragraph at selection.start is re-centered and stripped of
     * heading spans.
     */
    fun applyHeaderParagraph(value: Boolean) {
        val selection = selection
        if (value) {
            var targetPosition = selection.start
            while (targetPosition < selection.end && targetPosition < text.length && text[targetPosition] == '\n') {
                targetPosition++
            }
            applyHeaderParagraph(targetPosition, targetPosition, value)
            removePendingStyle()
        } else {
            applyHeaderParagraph(selection.start, selection.end, value)
        }
        applyReplacementParagraph(selection.start, selection.start);
    }

    /**
     * Mirrors applyHeaderParagraph for SubHeaderSpan, with the same first-text-paragraph targeting
     * and pending-style reset.
     */
    fun applySubHeaderParagraph(value: Boolean) {
        val selection = selection
        if (value) {
            var targetPosition = selection.start
            while (targetPosition < selection.end && targetPosition < text.length && text[targetPosition] == '\n') {
                targetPosition++
            }
            applySubHeaderParagraph(targetPosition, targetPosition, value)
            removePendingStyle()
        } else {
            applySubHeaderParagraph(selection.start, selection.end, value)
        }
        applyReplacementParagraph(selection.start, selection.start);
    }

    /**
     * Cuts overlapping HeaderSpans back to their parts outside the widened range and removes the
     * originals. When value is true, it then strips bold and italic from the paragraph and covers
     * it with one inclusive HeaderSpan. For an empty paragraph, the two applyTextStyle calls do
     * not touch spans; they only record pending false styles at that offset.
     */
    fun applyHeaderParagraph(begin: Int, end: Int, value: Boolean) {
        var begin = begin
        var end = end
        val selection = findParagraphInSelection(begin, end)
        begin = selection.start
        end = selection.end

        while (begin > 0 && text[begin - 1] == '\n') begin--
        while (end < text.length && text[end] == '\n') end++

        for (span in text.getSpans(begin, end, HeaderSpan::class.java)) {
            val leftPosition = text.getSpanStart(span)
            val rightPosition = text.getSpanEnd(span)
            if (leftPosition < 0) {
                continue
            }
            if (leftPosition < begin) {
                text.setSpan(HeaderSpan(), leftPosition, begin, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            if (rightPosition > end) {
                text.setSpan(HeaderSpan(), end, rightPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            text.removeSpan(span)
        }

        if (value) {
            applyTextStyle(TextStyle.BOLD, selection.start, selection.end, false)
            applyTextStyle(TextStyle.ITALIC, selection.start, selection.end, false)
            text.setSpan(HeaderSpan(), selection.start, selection.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

    }

    /**
     * Same algorithm as the range form of applyHeaderParagraph, applied to SubHeaderSpan.
     */
    fun applySubHeaderParagraph(begin: Int, end: Int, value: Boolean) {
        var begin = begin
        var end = end
        val selection = findParagraphInSelection(begin, end)
        begin = selection.start
        end = selection.end

        while (begin > 0 && text[begin - 1] == '\n') begin--
        while (end < text.length && text[end] == '\n') end++

        for (span in text.getSpans(begin, end, SubHeaderSpan::class.java)) {
            val leftPosition = text.getSpanStart(span)
            val rightPosition = text.getSpanEnd(span)
            if (leftPosition < 0) {
                continue
            }
            if (leftPosition < begin) {
                text.setSpan(SubHeaderSpan(), leftPosition, begin, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            if (rightPosition > end) {
                text.setSpan(SubHeaderSpan(), end, rightPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            text.removeSpan(span)
        }

        if (value) {
            applyTextStyle(TextStyle.BOLD, selection.start, selection.end, false)
            applyTextStyle(TextStyle.ITALIC, selection.start, selection.end, false)
            text.setSpan(SubHeaderSpan(), selection.start, selection.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

    }

    /**
     * Used by the toolbar. Alignment spans and any pending alignment are cleared first, because
     * indent and alignment exclude each other. Indent is applied only when the text has
     * characters, and replacement characters in range are re-centered afterwards.
     */
    fun applyIndentParagraph() {
        val selection = selection
        removeAlignmentParagraph(selection.start, selection.end)
        removePendingAlignment()
        if (text.isNotEmpty()) {
            applyIndentParagraph(selection.start, selection.end, true)
            applyReplacementParagraph(selection.start, selection.end);
        }
    }

    /**
     * Trims overlapping IndentSpans the same way as the alignment code. When value is true, a
     * non-empty paragraph gets one inclusive span from IndentSpan.firstLineIndent(). An empty
     * paragraph never gets an indent span; if an alignment is pending at its offset, that pending
     * alignment is dropped, so the paragraph falls back to the toolbar's default indent state.
     */
    fun applyIndentParagraph(begin: Int, end: Int, value: Boolean) {
        var begin = begin
        var end = end

        val selection = findParagraphInSelection(begin, end)
        begin = selection.start
        end = selection.end

        while (begin > 0 && text[begin - 1] == '\n') begin--
        while (end < text.length && text[end] == '\n') end++

        for (span in text.getSpans(begin, end, IndentSpan::class.java)) {
            val leftPosition = text.getSpanStart(span)
            val rightPosition = text.getSpanEnd(span)
            if (leftPosition < 0) {
                continue
            }
            if (leftPosition < begin) {
                text.setSpan(IndentSpan.firstLineIndent(), leftPosition, begin, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            if (rightPosition > end) {
                text.setSpan(IndentSpan.firstLineIndent(), end, rightPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            text.removeSpan(span)
        }

        if (value) {
            if (selection.isEmpty()) {
                if (mPendingAlignmentPosition == selection.start) {
                    removePendingAlignment()
                    return
                }
            } else {
                text.setSpan(IndentSpan.firstLineIndent(), selection.start, selection.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

    }

    /**
     * Applies or clears the style over the live selection; a collapsed caret turns into a pending
     * style.
     */
    fun applyTextStyle(style: TextStyle, value: Boolean) {
        val selection = selection
        applyTextStyle(style, selection.start, selection.end, value)
    }

    /**
     * With a caret (begin == end), the choice is only stored as pending for the next typed text,
     * unless the caret touches a replacement character, where styles are never recorded. With a
     * range, overlapping spans of the style's class are merged or cut. Example: with bold (0, 5),
     * applying bold to (3, 8) widens begin to 0 and leaves one span (0, 8). Clearing bold on (2,
     * 4) inside a span (0, 6) re-creates (0, 2) and (4, 6).
     */
    fun applyTextStyle(style: TextStyle, begin: Int, end: Int, value: Boolean) {
        var begin = begin
        var end = end

        if (begin > end) return

        if (begin == end) {
            if (isCloseToReplacement(begin)) {
                return
            }
            when (style) {
                TextStyle.BOLD -> mPendingStyleBold = value
                TextStyle.ITALIC -> mPendingStyleItalic = value
            }
            mPendingStylePosition = begin
            return
        }

        for (span in text.getSpans(begin, end, style.classType)) {
            val leftPositoin = text.getSpanStart(span)
            val rightPosition = text.getSpanEnd(span)
            if (leftPositoin < 0) {
                continue
            }
            // When setting, the range grows to absorb the overlapping span so only one span
            // remains. When clearing, the part outside the range is re-created, with the exclusive
            // start and inclusive end.
            if (leftPositoin < begin) {
                if (value) {
                    begin = leftPositoin
                } else {
                    text.setSpan(style.span,
                            leftPositoin, begin, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
            if (rightPosition > end) {
                if (value) {
                    end = rightPosition
                } else {
                    text.setSpan(style.span,
                            end, rightPosition, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
            text.removeSpan(span)
        }

        // Spans use EXCLUSIVE_INCLUSIVE, so typing at the end of a styled run extends it and
        // typing at its start does not.
        if (value) {
            val subString = text.subSequence(begin, end).toString()
            if (subString.contains("\uFFFC")) {
                // Style each run between replacement characters separately
                val contentString = subString.toCharArray()
                val p = Pattern.compile("\\ufffc")
                val m = p.matcher(subString)
                val newSelections = ArrayList<Selection>()
                var last = 0
                var offset = 1
                while (m.find()) {
                    var newEnd = m.end() - 1
                    if (newEnd > 0) {
                        if (contentString[m.end() - 2] == '\n') {
                            newEnd = m.end() - 2
                        }
                    }
                    newSelections.add(Selection(last, newEnd))
                    last = m.end()
                    offset += 1
                }
                // offset starts at 1 and rises once per match, so it is always one more than the
                // list size here, and the run after the last U+FFFC is always added.
                if (newSelections.size < offset) {
                    newSelections.add(Selection(last, subString.length))
                }

                for (ns in newSelections) {
                    // Runs can be empty, for example (0, 0) when the range starts with U+FFFC;
                    // empty runs get no span.
                    if (!ns.isEmpty()) {
                        text.setSpan(style.span,
                                ns.start + begin,
                                ns.end + begin,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                }
            } else {
                text.setSpan(style.span,
                        begin, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * Finds each U+FFFC in the paragraphs around [begin, end] and gives each one's paragraph the
     * fixed replacement formatting: no header, no subheader, no indent, centered. The positions
     * are gathered in reverse document order. The flag is set so that these span edits do not
     * count as typing.
     */
    fun applyReplacementParagraph(begin: Int, end: Int) {
        val selection = findParagraphInSelection(begin, end)
        val subString = text.subSequence(selection.start, selection.end).toString()
        if (subString.contains("\uFFFC")) {
            val p = Pattern.compile("\\ufffc")
            val m = p.matcher(subString)
            val oldSelections = ArrayList<Selection>()
            while (m.find()) {
                val position = m.start()
                oldSelections.add(0, Selection(selection.start + position, selection.start + position + 1))
            }

            mHandler.ignoreTextChanged = true
            for (os in oldSelections) {
                applyHeaderParagraph(os.start, os.end, false)
                applySubHeaderParagraph(os.start, os.end, false)
                applyIndentParagraph(os.start, os.end, false)
                applyAlignmentParagraph(Alignment.ALIGN_CENTER, os.start, os.end)
            }
            mHandler.ignoreTextChanged = false
        }

    }

    /**
     * Only ResizeImageSpan and WidgetSpan are handled. The span is detached before its characters
     * are deleted, and the method returns true. Any other span type leaves the text unchanged and
     * returns false.
     */
    fun removeReplacementSpan(span: Any): Boolean {
        if (span is ResizeImageSpan || span is WidgetSpan) {
            val leftPosition = text.getSpanStart(span)
            val rightPosition = text.getSpanEnd(span)
            text.removeSpan(span)
            text.replace(leftPosition, rightPosition, "")
            return true
        }
        return false
    }

    /**
     * Tells the toolbar whether the style is on. For a caret, offset 0 is always false. Otherwise
     * it is true when a span strictly surrounds the caret or a non-empty span ends at it;
     * zero-length spans ending at the caret are removed along the way. For a range, each character
     * must be covered by a span of the style, and newlines and U+FFFC count as covered. Example on
     * "abc\ndef" with bold (0, 3) and selection (0, 7): 0 jumps to 3, the newline moves it to 4,
     * and the unstyled 'd' returns false.
     */
    fun isApplyTextStyle(style: TextStyle, selection: Selection): Boolean {
        var begin = selection.start
        val end = selection.end
        if (selection.isEmpty()) {
            if (begin - 1 < 0) {
                return false
            }
            for (span in text.getSpans(begin, end, style.classType)) {
                val leftPosition = text.getSpanStart(span)
                val rightPosition = text.getSpanEnd(span)
                if (leftPosition < 0) {
                    continue
                }
                if (leftPosition < begin && rightPosition > end) {
                    return true
                }
                if (rightPosition == begin) {
                    if (leftPosition < rightPosition) {
                        return true
                    } else if (leftPosition == rightPosition) {
                        text.removeSpan(span)
                    }
                }
            }
            return false
        }

        // Covered stretches are skipped in one step, by jumping to the furthest end among the
        // spans found at begin.
        while (begin < end) {
            val spans = text.getSpans(begin, begin + 1, style.classType)
            if (spans.isNotEmpty()) {
                var newBegin = begin + 1
                for (span in spans) {
                    newBegin = Math.max(newBegin, text.getSpanEnd(span))
                }
                begin = newBegin
                continue
            }

            if (begin < text.length && (text[begin] == '\n' || text[begin] == '\uFFFC')) {
                begin++
                continue
            }
            return false
        }

        return true
    }

    /**
     * True when the character at position or the one just before it is U+FFFC. Example: with
     * U+FFFC at 5, positions 5 and 6 both return true.
     */
    fun isCloseToReplacement(position: Int): Boolean {
        if (position in 0..(text.length - 1) && text[position] == '\uFFFC') {
            return true
        }
        if (position > 0 && position <= text.length && text[position - 1] == '\uFFFC') {
            return true
        }
        return false
    }

    fun insertWidgetSpan(widgetSpan: WidgetSpan) {
        val position = selectionStart
        // No caret (negative start) means nothing is inserted.
        if (position < 0) {
            return
        }
        mHandler.ignoreTextChanged = true
        val insertText = SpannableString("\n\uFFFC\n")
        text.replace(position, position, insertText)
        applyHeaderParagraph(position + 1, position + 2, false)
        applySubHeaderParagraph(position + 1, position + 2, false)
        applyIndentParagraph(position + 1, position + 2, false)
        applyTextStyle(TextStyle.BOLD, position, position + 2, false)
        applyTextStyle(TextStyle.ITALIC, position, position + 2, false)
        applyAlignmentParagraph(Alignment.ALIGN_CENTER, position + 1, position + 2)
        text.setSpan(widgetSpan, position + 1, position + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mHandler.ignoreTextChanged = false
    }

    /**
     * Rewrites the character just before the widget with the same character, which changes the
     * text around the span without altering its content. At offset 0 there is no previous
     * character, so a newline is inserted at 0 and then deleted. Detached spans (start -1) are
     * ignored.
     */
    fun updateWidgetSpan(widgetSpan: WidgetSpan) {
        val position = text.getSpanStart(widgetSpan)
        if (position < 0) {
            return
        }
        mHandler.ignoreTextChanged = true
        if (position == 0) {
            text.insert(0, SpannableString("\n"))
            text.replace(0, 1, SpannableString(""))
        } else {
            val updateText = SpannableString(text[position - 1].toString())
            text.replace(position - 1, position, updateText)
        }
        mHandler.ignoreTextChanged = false
    }

    /**
     * Resets the alignment to none and the position to the -1000 marker.
     */
    fun removePendingAlignment() {
        this.mPendingAlignment = null
        this.mPendingAlignmentPosition = -1000
    }

    /**
     * Resets both pending styles to null, so the toolbar and later typing fall back to the spans
     * actually in the text.
     */
    fun removePendingStyle() {
        this.mPendingStyleBold = null
        this.mPendingStyleItalic = null
        this.mPendingStylePosition = -1000
    }

    /**
     * Reads the spans in and around the selection and pushes the results to the toolbar. A header
     * or subheader disables bold, italic and image insertion, and a header wins over a subheader.
     * Bold and italic use the pending value when there is one, and otherwise isApplyTextStyle,
     * which can remove zero-length spans as a side effect.
     */
    fun updateToolbarState() {
        val selection = selection
        var isHeader = text.getSpans(selection.start, selection.end, HeaderSpan::class.java).isEmpty().not()
        var isSubHeader = text.getSpans(selection.start, selection.end, SubHeaderSpan::class.java).isEmpty().not()
        mToolbarView?.isHeader = isHeader
        mToolbarView?.isSubHeader = isSubHeader
        mToolbarView?.setBoldEnabled(!isHeader && !isSubHeader)
        mToolbarView?.setItalicEnabled(!isHeader && !isSubHeader)
        mToolbarView?.setInsertImageEnabled(!isHeader && !isSubHeader)
        when {
            isHeader -> {
                mToolbarView?.isSubHeader = false
            }
            isSubHeader -> {
                mToolbarView?.isHeader = false
            }
            else -> {
                mToolbarView?.isBold = mPendingStyleBold ?: isApplyTextStyle(TextStyle.BOLD, selection)
                mToolbarView?.isItalic = mPendingStyleItalic ?: isApplyTextStyle(TextStyle.ITALIC, selection)
            }
        }

        // A pending alignment is shown with indent off. Otherwise, isIndent ends up true unless an
        // alignment span is found at the selection start, so a paragraph with neither span shows
        // as indented with no alignment.
        if (mPendingAlignment != null) {
            mToolbarView?.isIndent = false
            mToolbarView?.setAlignment(mPendingAlignment!!)
        } else {
            val indentSpans = text.getSpans(selection.start, selection.start, IndentSpan::class.java)
            if (indentSpans.isNotEmpty()) {
                mToolbarView?.isIndent = true
                mToolbarView?.removeAlignment()
            } else {
                mToolbarView?.isIndent = false
            }
            val alignSpans = text.getSpans(selection.start, selection.start, AlignmentSpan.Standard::class.java)
            if (alignSpans.isNotEmpty()) {
                mToolbarView?.setAlignment(alignSpans[0].alignment)
            } else {
                mToolbarView?.isIndent = true
                mToolbarView?.removeAlignment()
            }
        }

    }

    /**
     * Takes the line that holds the image, shifts it horizontally by the left padding and its
     * bottom by the top padding, and derives the height from the drawable's aspect ratio over the
     * full line width. Example: a 1000-pixel line and a 400x200 drawable give ratio 2, so top =
     * bottom - 500. A zero intrinsic height makes the ratio infinite and the height 0.
     */
    fun getImageRect(span: ImageSpan): Rect {
        val area = Rect()
        val spanPosition = editableText.getSpanStart(span)
        val line = layout.getLineForOffset(spanPosition)
        layout.getLineBounds(line, area)
        area.left += paddingLeft
        area.right += paddingLeft
        area.bottom += paddingTop
        val ratio = span.drawable.intrinsicWidth.toFloat() / span.drawable.intrinsicHeight.toFloat()
        area.top = area.bottom - (area.width() / ratio).toInt()
        return area
    }

    /**
     * The horizontal extent comes from the span's start and end x positions, offset by the
     * compound left padding and scrollX. The vertical extent is the line's bounds shifted down by
     * the top padding.
     */
    fun getWidgetRect(span: WidgetSpan): Rect {
        val area = Rect()
        val spanPosition = editableText.getSpanStart(span)
        val spanEndPosition = editableText.getSpanEnd(span)
        val spanX = layout.getPrimaryHorizontal(spanPosition)
        val spanEndX = layout.getPrimaryHorizontal(spanEndPosition)
        val line = layout.getLineForOffset(spanPosition)
        layout.getLineBounds(line, area)
        area.left += compoundPaddingLeft + spanX.toInt() + scrollX
        area.right = area.left + spanEndX.toInt() - spanX.toInt()
        area.bottom += paddingTop
        area.top += paddingTop
        return area
    }

    /**
     * On ACTION_DOWN, hit-tests the touch against image spans and then widget spans. On a hit, the
     * current focus flags are saved and focus is switched off before the event reaches super. The
     * finally block in onTouchEvent restores them on UP or CANCEL.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            var replacementSpan: ResizeImageSpan? = null
            val layout = layout
            if (layout != null) {
                // Converts view coordinates to layout coordinates by removing the total padding
                // and adding the scroll offset.
                val xtaken = event.x.toInt() - totalPaddingLeft
                val ytaken = event.y.toInt() - totalPaddingTop

                val realX = xtaken + scrollX
                val realY = ytaken + scrollY

                val line = layout.getLineForVertical(realY)
                // getOffsetForHorizontal snaps to the nearest offset even when the tap is beside
                // the span, so the x range check below confirms the touch is really inside the
                // span.
                val offset = layout.getOffsetForHorizontal(line, realX.toFloat())

                if (text == null || offset <= text.length) {
                    val spans = text.getSpans(offset, offset, ResizeImageSpan::class.java)
                    if (spans.isNotEmpty()) {
                        val left = layout.getPrimaryHorizontal(editableText.getSpanStart(spans[0]))
                        val right = layout.getPrimaryHorizontal(editableText.getSpanEnd(spans[0]))
                        if (left <= realX && realX <= right) {
                            replacementSpan = spans[0]
                        }
                    }
                }
            }
            if (replacementSpan != null) {
                saveFocusState()
                isFocusable = false
                isFocusableInTouchMode = false
            } else {
                // Widget hit-testing runs only when no image was hit, using the same coordinate
                // math.
                var widgetSpan: WidgetSpan? = null
                val widgetLayout = getLayout()
                if (widgetLayout != null) {
                    val xtaken = event.x.toInt() - totalPaddingLeft
                    val ytaken = event.y.toInt() - totalPaddingTop

                    val realX = xtaken + scrollX
                    val realY = ytaken + scrollY

                    val line = widgetLayout.getLineForVertical(realY)
                    val offset = widgetLayout.getOffsetForHorizontal(line, realX.toFloat())

                    if (text == null || offset <= text.length) {
                        val spans = text.getSpans(offset, offset, WidgetSpan::class.java)
                        if (spans.isNotEmpty()) {
                            val left = widgetLayout.getPrimaryHorizontal(editableText.getSpanStart(spans[0]))
                            val right = widgetLayout.getPrimaryHorizontal(editableText.getSpanEnd(spans[0]))
                            if (left <= realX && realX <= right) {
                                widgetSpan = spans[0]
                            }
                        }
                    }
                }
                if (widgetSpan != null) {
                    saveFocusState()
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * super runs first so normal cursor handling still happens. Only ACTION_UP is acted on: a tap
     * inside an image or widget moves the caret to just after it, notifies the listener and
     * returns true. A miss returns super's result, and any exception returns false. The finally
     * block always restores focus on UP or CANCEL; that is a no-op when nothing was saved.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            val result = super.onTouchEvent(event)

            if (event.action != MotionEvent.ACTION_UP) {
                return result
            }

            var replacementSpan: ResizeImageSpan? = null
            val layout = layout
            if (layout != null) {
                val xtaken = event.x.toInt() - totalPaddingLeft
                val ytaken = event.y.toInt() - totalPaddingTop

                val realX = xtaken + scrollX
                val realY = ytaken + scrollY

                val line = layout.getLineForVertical(realY)
                val offset = layout.getOffsetForHorizontal(line, realX.toFloat())

                if (text == null || offset <= text.length) {
                    val spans = text.getSpans(offset, offset, ResizeImageSpan::class.java)
                    if (spans.isNotEmpty()) {
                        val left = layout.getPrimaryHorizontal(editableText.getSpanStart(spans[0]))
                        val right = layout.getPrimaryHorizontal(editableText.getSpanEnd(spans[0]))
                        if (left <= realX && realX <= right) {
                            replacementSpan = spans[0]
                        }
                    }
                }
            }
            // Image hits are checked before widget hits, so an image wins when both could match.
            if (replacementSpan != null) {
                setSelection(text.getSpanEnd(replacementSpan))
                mListener?.onImageSpanClicked(replacementSpan)
            } else {
                var widgetSpan: WidgetSpan? = null
                val widgetLayout = getLayout()
                if (widgetLayout != null) {
                    val xtaken = event.x.toInt() - totalPaddingLeft
                    val ytaken = event.y.toInt() - totalPaddingTop

                    val realX = xtaken + scrollX
                    val realY = ytaken + scrollY

                    val line = widgetLayout.getLineForVertical(realY)
                    val offset = widgetLayout.getOffsetForHorizontal(line, realX.toFloat())

                    if (text == null || offset <= text.length) {
                        val spans = text.getSpans(offset, offset, WidgetSpan::class.java)
                        if (spans.isNotEmpty()) {
                            val left = widgetLayout.getPrimaryHorizontal(editableText.getSpanStart(spans[0]))
                            val right = widgetLayout.getPrimaryHorizontal(editableText.getSpanEnd(spans[0]))
                            if (left <= realX && realX <= right) {
                                widgetSpan = spans[0]
                            }
                        }
                    }
                }
                if (widgetSpan == null) {
                    return result
                }
                setSelection(text.getSpanEnd(widgetSpan))
                mListener?.onWidgetSpanClicked(widgetSpan)
            }

            return true

        } catch (ex: Exception) {
            return false

        } finally {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                restoreFocusState()
            }
        }
    }

    /**
     * Focus flags from before the touch hit a span. They are valid only while isSavedFocus is
     * true.
     */
    private var savedIsFocusable: Boolean = false
    private var savedFocusableInTouchMode: Boolean = false
    private var isSavedFocus: Boolean = false

    /**
     * Only the first save counts until a restore. A second save would otherwise capture the false
     * values that dispatchTouchEvent has already set.
     */
    fun saveFocusState() {

        if (isSavedFocus != false)
            return

        this.savedIsFocusable = isFocusable
        this.savedFocusableInTouchMode = isFocusableInTouchMode
        this.isSavedFocus = true
    }

    /**
     * Puts back the saved flags once and clears the saved marker, so repeated calls do nothing.
     */
    fun restoreFocusState() {
        if (isSavedFocus != true)
            return

        this.isFocusable = savedIsFocusable
        this.isFocusableInTouchMode = savedFocusableInTouchMode
        this.isSavedFocus = false
    }

    /**
     * Refuses a hardware delete when canBackspace is false; returning false leaves the key
     * unhandled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && !canBackspace())
            return false;

        return super.onKeyDown(keyCode, event)
    }

    /**
     * A negative start means there is no selection, so all pending state is dropped and the
     * toolbar refreshes itself. Otherwise pending style is always dropped. Pending alignment
     * survives only if the caret is at its recorded offset, and the offset is reset to -1000
     * either way, so the next selection change with a non-negative start clears it.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (selStart < 0) {
            removePendingAlignment()
            removePendingStyle()
            mToolbarView?.refreshStates();
        } else {
            removePendingStyle()
            if (mPendingAlignmentPosition != selStart) {
                removePendingAlignment()
            }
            mPendingAlignmentPosition = -1000
            updateToolbarState()
        }
    }

    /**
     * Notifies the listener only on the change from idle to typing, not on every keystroke.
     */
    fun onStartTyping() {
        if (!mTyping) {
            mTyping = true
            mListener?.onStartTyping(this)
        }
    }

    /**
     * Always notifies, even if already idle; the timer in afterTextChanged and setNewText both
     * rely on this.
     */
    fun onStopTyping() {
        mTyping = false
        mListener?.onStopTyping(this)
    }

    fun canBackspace(): Boolean {
        if (selection.isEmpty()) {
            var position = selection.end
            if (position > 0 && text[position - 1] == '\n') {
                position--
            }
            if (position > 0 && text[position - 1] == '\uFFFC') {
                val images = text.getSpans(position - 1, position, ResizeImageSpan::class.java)
                if (images.isNotEmpty()) {
                    return false
                } else {
                    val spans = text.getSpans(position - 1, position, WidgetSpan::class.java)
                    if (spans.isNotEmpty()) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Wraps the input connection so soft-keyboard deletes go through canBackspace as well as
     * hardware keys.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection {
        return CustomEditTextKeyEvent(this, super.onCreateInputConnection(outAttrs), true)
    }

    class CustomEditTextKeyEvent(val editText: WriterEditText, target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {

        /**
         * Only a single-character backward delete is checked; other lengths pass through.
         * Returning false reports that nothing was deleted.
         */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            if (beforeLength == 1 && afterLength == 0 && !editText.canBackspace()) {
                return false
            }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }

    }

    /**
     * Implements three interfaces for the editor. As a TextWatcher it records each edit and
     * repairs formatting afterwards. As a SpanWatcher over the whole text it reports widget spans
     * being added, removed or moved. As a WidgetSpanWatcher it forwards a widget's own change
     * notices.
     */
    class WriterEditTextHandler(val editText: WriterEditText) : TextWatcher, SpanWatcher, WidgetSpan.WidgetSpanWatcher {
        /**
         * The text replaced by the current edit, captured in beforeTextChanged.
         */
        private var oldTextChanged: String = ""
        /**
         * The text inserted by the current edit. The cleanup steps in afterTextChanged may rewrite
         * it by stripping U+FFFC or adding newlines.
         */
        private var newTextChanged: String = ""
        /**
         * The range of the inserted text. The cleanup steps move it as they delete or insert
         * characters.
         */
        private var newTextSelection = Selection(0, 0)
        /**
         * Stamped on every recorded edit; the stop-typing timer compares against it.
         */
        var lastTypeTime: Date? = null
            private set
        /**
         * While true, all three TextWatcher callbacks return at once. Every programmatic edit in
         * this file sets it so the edit is not treated as typing.
         */
        var ignoreTextChanged = false
        /**
         * Re-read on every access, because setText swaps the editor's Editable.
         */
        val text: Editable get() = editText.text

        init {
            editText.addTextChangedListener(this)
        }

        /**
         * Stretches the handler, as a span, across the whole text with inclusive ends, so typing
         * at either end stays inside it. Setting a span that is already attached moves it rather
         * than adding a second copy.
         */
        fun addSpanWatcher() {
            val text = editText.text
            if (text.getSpans(0, text.length, WriterEditTextHandler::class.java) != null)
                text.setSpan(this, 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        fun adjustTextIfNeeded() {
            ignoreTextChanged = true
            val begin = newTextSelection.start
            val end = newTextSelection.end
            if (begin > 0 && text[begin - 1] == '\uFFFC') {
                if (oldTextChanged.length > newTextChanged.length) {
                    val spans = text.getSpans(
                            begin - 1,
                            begin,
                            ReplacementSpan::class.java)
                    for (span in spans) {
                        if (text.getSpanStart(span) != -1) {
                            text.removeSpan(span)
                        }
                    }
                    text.replace(begin - 1, begin, "")
                    newTextSelection.offset(1, -1)
                } else {
                    if (begin < text.length) {
                        if (text[begin] != '\n') {
                            text.insert(begin, "\n")
                            newTextChanged = "\n$newTextChanged"
                            newTextSelection.offset(0, 1)
                            editText.setSelection(newTextSelection.end)
                        }
                    }
                }
            }

            // An insertion that ends right before a U+FFFC without a newline gets one inserted
            // before it. Bold and italic are then cleared from the new newline and the U+FFFC (end
            // to end + 2), and the caret is placed just before the U+FFFC.
            if (end > 0 && end < text.length) {
                if (text[end] == '\uFFFC') {
                    if (text[end - 1] != '\n') {
                        text.insert(end, "\n")
                        newTextChanged += "\n"
                        newTextSelection.offset(0, 1)

                        editText.applyTextStyle(TextStyle.BOLD, end, end + 2, false)
                        editText.applyTextStyle(TextStyle.ITALIC, end, end + 2, false)
                        editText.setSelection(newTextSelection.end - 1)
                    }
                }
            }

            ignoreTextChanged = false
        }

        fun removeReplacementCharacter() {
            ignoreTextChanged = true
            val begin = newTextSelection.start
            val replacementPattern = Pattern.compile("\\ufffc")
            val replacementMatcher = replacementPattern.matcher(newTextChanged)
            val replacementSelections = ArrayList<Selection>()
            while (replacementMatcher.find()) {
                val position = replacementMatcher.start()
                replacementSelections.add(0, Selection(begin + position, begin + position + 1))
            }
            for (s in replacementSelections) {
                // Offsets past the current end are skipped, because earlier cleanup can shorten
                // the text.
                if (s.start < text.length && s.end <= text.length) {
                    text.replace(s.start, s.end, "")
                    newTextSelection.offset(0, -1)
                }
            }
            // The recorded inserted text is cleaned too, so later checks in afterTextChanged see
            // it without U+FFFC.
            newTextChanged = newTextChanged.replace("\uFFFC", "")
            ignoreTextChanged = false
        }

        /**
         * Runs after a deletion at begin. A zero-length alignment span exactly at begin becomes
         * the pending alignment, so the emptied paragraph keeps its alignment for the next typing,
         * and then it is removed. Zero-length indent spans are removed.
         */
        fun removeEmptySpan(begin: Int) {
            ignoreTextChanged = true

            for (span in text.getSpans(begin, begin, AlignmentSpan.Standard::class.java)) {
                val position = text.getSpanStart(span)
                if (position > -1) {
                    if (position == text.getSpanEnd(span)) {
                        if (begin == position) {
                            editText.mPendingAlignment = span.alignment
                            editText.mPendingAlignmentPosition = begin
                        }
                        text.removeSpan(span)
                    }
                }
            }

            for (span in text.getSpans(begin, begin, IndentSpan::class.java)) {
                val position = text.getSpanStart(span)
                if (position > -1) {
                    if (position == text.getSpanEnd(span)) {
                        text.removeSpan(span)
                    }
                }
            }

            // At the start of a line, any style whose spans at begin do not reach past it is
            // cleared from the newline before. The zero-length style cleanup below is then
            // skipped.
            if (begin > 0 && text[begin - 1] == '\n') {
                val spans = text.getSpans(begin, begin, StyleSpan::class.java)
                if (spans.isNotEmpty()) {
                    var shouldRemoveItalic = true
                    var shouldRemoveBold = true
                    for (span in spans) {
                        if (text.getSpanEnd(span) > begin) {
                            if (span.style == Typeface.BOLD) {
                                shouldRemoveBold = false
                            }
                            if (span.style == Typeface.ITALIC) {
                                shouldRemoveItalic = false
                            }
                        }
                    }
                    if (shouldRemoveBold) {
                        editText.applyTextStyle(TextStyle.BOLD, begin - 1, begin, false)
                    }
                    if (shouldRemoveItalic) {
                        editText.applyTextStyle(TextStyle.ITALIC, begin - 1, begin, false)
                    }
                }
                ignoreTextChanged = false
                return
            }

            // In mid-line, zero-length style spans at the caret are simply removed.
            for (span in text.getSpans(begin, begin, StyleSpan::class.java)) {
                val position = text.getSpanStart(span)
                if (position > -1) {
                    if (position == text.getSpanEnd(span)) {
                        text.removeSpan(span)
                    }
                }
            }

            ignoreTextChanged = false
        }

        /**
         * Fires for any span set inside the range the handler covers. Widget spans get the handler
         * as their watcher and are reported to the listener.
         */
        override fun onSpanAdded(text: Spannable?, what: Any?, start: Int, end: Int) {
            if (what is WidgetSpan) {
                what.watcher = this
                editText.mListener?.onWidgetSpanAdded(what)
            }
        }

        /**
         * The widget's watcher is cleared so later changes to a removed widget are not forwarded.
         */
        override fun onSpanRemoved(text: Spannable?, what: Any?, start: Int, end: Int) {
            if (what is WidgetSpan) {
                what.watcher = null
                editText.mListener?.onWidgetSpanRemoved(what)
            }
        }

        /**
         * Widget spans that move or resize are reported as changed.
         */
        override fun onSpanChanged(text: Spannable?, what: Any?, ostart: Int, oend: Int, nstart: Int, nend: Int) {
            if (what is WidgetSpan) {
                editText.mListener?.onWidgetSpanChanged(what)
            }
        }

        override fun onWidgetSpanChanged(span: WidgetSpan) {
            editText.mListener?.onWidgetSpanChanged(span)
        }

        /**
         * Marks typing as started, stamps the time and keeps the text about to be replaced.
         */
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (ignoreTextChanged) {
                return
            }
            editText.onStartTyping()
            lastTypeTime = Date()
            oldTextChanged = s.subSequence(start, start + count).toString()
        }

        /**
         * Records what was inserted and where, for afterTextChanged.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (ignoreTextChanged) {
                return
            }
            newTextChanged = s.subSequence(start, start + count).toString()
            newTextSelection = Selection(start, start + count)
        }

        /**
         * Handles one recorded edit, in this order: span cleanup after a deletion, removal of
         * inserted U+FFFC, line padding around replacement characters, formatting of new
         * paragraphs, header splitting or merging on newline changes, formatting of joined
         * paragraphs, and pending bold or italic. It then schedules the stop-typing check and
         * re-stretches the span watcher.
         */
        override fun afterTextChanged(s: Editable) {
            if (ignoreTextChanged) {
                return
            }
            var isIndent: IndentSpan? = null
            var isAlign: AlignmentSpan.Standard? = null

            // Emptying the document drops all character styles and the indent and alignment spans
            // at 0. An alignment is kept, by re-setting it at (0, 0), only when no indent span was
            // there.
            if (editText.text.isEmpty()) {
                for (span in editText.text.getSpans(0, editText.text.length, CharacterStyle::class.java)) {
                    editText.text.removeSpan(span)
                }
                for (span in editText.text.getSpans(0, 0, IndentSpan::class.java)) {
                    isIndent = span
                    editText.text.removeSpan(span)
                }
                for (span in editText.text.getSpans(0, 0, AlignmentSpan.Standard::class.java)) {
                    isAlign = span
                    editText.text.removeSpan(span)
                }
                if (isIndent == null && isAlign != null) {
                    editText.applyAlignmentParagraph(isAlign.alignment, 0, 0)
                }
            } else {
                // A shorter insertion than the replaced text counts as a deletion.
                if (newTextChanged.length < oldTextChanged.length) {
                    removeEmptySpan(newTextSelection.start)
                }
                if (newTextChanged.contains("\uFFFC")) {
                    removeReplacementCharacter()
                }

                adjustTextIfNeeded()

                // Read after the cleanup steps, because they can move the inserted range.
                val begin = newTextSelection.start
                val end = newTextSelection.end

                // Without extra parentheses, && binds before ||. So this matches non-empty text
                // typed at the start of a paragraph, or a lone newline anywhere.
                if (newTextChanged.isNotEmpty() && (begin == 0 ||
                                (begin > 0 && editText.text[begin - 1] == '\n')) ||
                        newTextChanged == "\n") {
                    // Enter keeps an indent that already covers the range. Other text typed at a
                    // paragraph start takes the toolbar's current indent or alignment choice and
                    // drops the other.
                    if (newTextChanged == "\n") {
                        val i = editText.text.getSpans(begin, end, IndentSpan::class.java)
                        if (i.isNotEmpty()) {
                            editText.applyIndentParagraph(begin, end, true)
                        }
                    } else {
                        editText.mToolbarView?.let {
                            if (it.isIndent) {
                                editText.applyIndentParagraph(begin, end, true)
                                editText.removeAlignmentParagraph(begin, end)
                            } else if (it.isAlignment) {
                                when {
                                    it.isAlignLeft -> editText.applyAlignmentParagraph(Alignment.ALIGN_NORMAL, begin, end)
                                    it.isAlignCenter -> editText.applyAlignmentParagraph(Alignment.ALIGN_CENTER, begin, end)
                                    it.isAlignRight -> editText.applyAlignmentParagraph(Alignment.ALIGN_OPPOSITE, begin, end)
                                }
                                editText.applyIndentParagraph(begin, end, false)
                            }
                        }
                    }
                }

                // When a newline was added or removed inside a header, the header is taken off the
                // whole merged span range and put back only on its first text paragraph. Example:
                // with header "Title" at (0, 5), typing "\n" at 3 gives "Tit\nle". The header span
                // now covers (0, 6); it is removed, and a header is set on (0, 3). Then t skips
                // the newline to 4 and a second header covers "le".
                if (oldTextChanged.contains("\n") || newTextChanged.contains("\n")) {
                    val hSpans = editText.text.getSpans(begin, begin, HeaderSpan::class.java)
                    if (hSpans.isNotEmpty()) {
                        var paragraphBegin = begin
                        var paragraphEnd = begin
                        for (span in hSpans) {
                            val l = editText.text.getSpanStart(span)
                            val r = editText.text.getSpanEnd(span)
                            if (l < paragraphBegin) {
                                paragraphBegin = l
                            }
                            if (r > paragraphEnd) {
                                paragraphEnd = r
                            }
                        }
                        editText.applyHeaderParagraph(paragraphBegin, paragraphEnd, false)

                        var h = paragraphBegin
                        while (h < paragraphEnd && h < editText.text.length && editText.text[h] == '\n') {
                            h++
                        }
                        editText.applyHeaderParagraph(h, h, true)

                        if (newTextChanged == "\n" && h < paragraphEnd) {
                            val selection = editText.findParagraphInSelection(h, h)
                            if (h + 1 <= selection.end && selection.end <= paragraphEnd - 1) {
                                var t = selection.end
                                while (t < paragraphEnd && t < editText.text.length && editText.text[t] == '\n') {
                                    t++
                                }
                                if (t < paragraphEnd) {
                                    editText.applyHeaderParagraph(t, t, true)
                                }
                            }
                        }
                    }
                }

                // When a newline was deleted, the joined paragraph keeps the formatting found at
                // its start. An indent there wins and clears alignment. Otherwise an alignment
                // there is re-applied and indent is cleared. If neither is present, the paragraph
                // is indented by default. Replacement characters are then re-centered.
                if (oldTextChanged.contains("\n")) {
                    val selection = editText.findParagraphInSelection(begin, end)
                    val i = editText.text.getSpans(selection.start, selection.start, IndentSpan::class.java)
                    if (i.isNotEmpty()) {
                        editText.applyIndentParagraph(selection.start, selection.end, true)
                        editText.removeAlignmentParagraph(selection.start, selection.end)
                    } else {
                        val align = editText.text.getSpans(selection.start, selection.start, AlignmentSpan.Standard::class.java)
                        if (align.isNotEmpty()) {
                            val t = align[0]
                            editText.applyAlignmentParagraph(t.alignment, selection.start, selection.end)
                            editText.applyIndentParagraph(selection.start, selection.end, false)
                        } else {
                            editText.applyIndentParagraph(selection.start, selection.end, true)
                        }
                    }
                    editText.applyReplacementParagraph(selection.start, selection.end)
                }

                // A pending style is applied from its recorded offset to the end of the inserted
                // text, but only if the insertion covers that offset. Example: bold pending at 7
                // and "xy" typed at 7 gives bold on (7, 9).
                if (begin < end) {
                    editText.mPendingStyleBold?.let { vl ->
                        if (begin <= editText.mPendingStylePosition && end > editText.mPendingStylePosition) {
                            editText.applyTextStyle(TextStyle.BOLD, editText.mPendingStylePosition, end, vl)
                        }
                    }
                    editText.mPendingStyleItalic?.let { vl ->
                        if (begin <= editText.mPendingStylePosition && end > editText.mPendingStylePosition) {
                            editText.applyTextStyle(TextStyle.ITALIC, editText.mPendingStylePosition, end, vl)
                        }
                    }
                }
            }

            // Pending style applies to at most one edit.
            editText.removePendingStyle()

            // Reports that typing stopped once a second has passed without a new keystroke
            val timer = Timer()
            // Each edit starts its own one-shot timer. Only the timer that fires a full second
            // after the latest keystroke passes the check, and it posts onStopTyping to the main
            // thread because TimerTask runs on the timer's own thread. cancel then ends that
            // thread.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val now = Date()
                    if (lastTypeTime!!.time + 1000 <= now.time) {
                        Handler(Looper.getMainLooper()).post { editText.onStopTyping() }
                    }
                    timer.cancel()
                }
            }, 1000L)

            // Runs after every recorded edit, so the watcher span keeps covering the whole text.
            addSpanWatcher()
        }
    }

    /**
     * Every toolbar action first makes sure the editor has focus: a tap while unfocused only
     * requests focus and does nothing else. After that, each action saves the toolbar's flags,
     * applies the change, refreshes the toolbar, and calls onStyleChanged only when a flag
     * actually changed.
     */
    class WriterToolbarViewHandler(val toolbarView: WriterToolbarView, val editText: WriterEditText) : WriterToolbarView.WriterToolbarViewListener {

        /**
         * Returns true, meaning the caller should stop, when focus had to be requested.
         */
        fun isRequiredFocus(): Boolean {
            if (!editText.isFocused) {
                editText.requestFocus()
                return true
            }
            return false
        }

        override fun onIndent() {
            if (isRequiredFocus()) return
            val isIndent = toolbarView.isIndent
            editText.applyIndentParagraph()
            editText.updateToolbarState()
            if (isIndent != toolbarView.isIndent) {
                editText.mListener?.onStyleChanged(editText)
            }
        }

        override fun onShowAddComponent() {
            editText.mListener?.onShowAddComponent();
        }

        override fun onHideAddComponent() {
            editText.mListener?.onHideAddComponent();
        }

        /**
         * Images are not inserted while the toolbar shows a header or subheader.
         */
        override fun onInsertImageSelected() {
            if (isRequiredFocus()) return
            if (toolbarView.isHeader || toolbarView.isSubHeader) return
            editText.mListener?.onInsertImageSelected();
        }

        override fun onTextAlignmentSelected(alignment: Alignment) {
            if (isRequiredFocus()) return
            val isLeft = toolbarView.isAlignLeft
            val isCenter = toolbarView.isAlignCenter
            val isRight = toolbarView.isAlignRight
            editText.applyAlignmentParagraph(alignment)
            editText.updateToolbarState()
            // Any change among the three alignment flags counts as a style change.
            if (isLeft != toolbarView.isAlignLeft || isCenter != toolbarView.isAlignCenter
                    || isRight != toolbarView.isAlignRight) {
                editText.mListener?.onStyleChanged(editText)
            }
        }

        /**
         * Subheader is cleared before the header is applied, so the two never overlap on a
         * paragraph. If the header was already on, the toolbar's subheader flag is forced off
         * first.
         */
        override fun onTextHeaderSelected(header: Boolean) {
            if (isRequiredFocus()) return
            val isHeader = toolbarView.isHeader
            if (isHeader) {
                toolbarView.isSubHeader = false
            }
            editText.applySubHeaderParagraph(false)
            editText.applyHeaderParagraph(header)
            editText.updateToolbarState()
            if (isHeader != toolbarView.isHeader) {
                editText.mListener?.onStyleChanged(editText)
            }
        }

        /**
         * Mirror of onTextHeaderSelected: header is cleared before the subheader is applied.
         */
        override fun onTextSubHeaderSelected(subHeader: Boolean) {
            if (isRequiredFocus()) return
            val isSubHeader = toolbarView.isSubHeader
            if (isSubHeader) {
                toolbarView.isHeader = false
            }
            editText.applyHeaderParagraph(false)
            editText.applySubHeaderParagraph(subHeader)
            editText.updateToolbarState()
            if (isSubHeader != toolbarView.isSubHeader) {
                editText.mListener?.onStyleChanged(editText)
            }
        }

        /**
         * Ignored inside headers and subheaders. onStyleChanged fires only for a ranged selection,
         * because with a caret applyTextStyle only records a pending style and no span changes.
         */
        override fun onTextStyleSelected(style: TextStyle, value: Boolean) {
            if (isRequiredFocus()) return
            if (toolbarView.isHeader || toolbarView.isSubHeader) return
            val isBold = toolbarView.isBold
            val isItalic = toolbarView.isItalic
            editText.applyTextStyle(style, value)
            editText.updateToolbarState()
            if (isBold != toolbarView.isBold || isItalic != toolbarView.isItalic) {
                if (!editText.selection.isEmpty()) {
                    editText.mListener?.onStyleChanged(editText)
                }
            }
        }
    }

    /**
     * Callbacks from the editor to its host. The widget added, removed and changed callbacks come
     * from the span watcher, which does not check ignoreTextChanged, so programmatic edits trigger
     * them too.
     */
    interface WriterEditTextListener {
        fun onStartTyping(editText: WriterEditText)

        fun onStopTyping(editText: WriterEditText)

        fun onShowAddComponent()

        fun onHideAddComponent()

        fun onInsertImageSelected()

        fun onStyleChanged(editText: WriterEditText)

        fun onImageSpanClicked(span: ImageSpan)

        fun onWidgetSpanAdded(span: WidgetSpan)

        fun onWidgetSpanChanged(span: WidgetSpan)

        fun onWidgetSpanRemoved(span: WidgetSpan)

        fun onWidgetSpanClicked(span: WidgetSpan)
    }
}
