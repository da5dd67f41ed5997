/*
 * Hosts the editor's formatting toolbar: it inflates a horizontal scroll layout, makes itself the
 * click handler of each button, and turns clicks into listener callbacks, while formatting state
 * is pushed back in through the boolean properties and setters. The add-component button toggles
 * an open/closed state, shown by rotating the button between -45 and 0 degrees. While that state
 * is open, a click on any other button only closes it. Clicks never flip a toggle here; a click
 * reports the opposite of the current state, and checked states change only when the properties or
 * setters are called.
 */
package com.melnevex.library.writer.novel.editor

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout.Alignment
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import androidx.annotation.IdRes
import com.melnevex.ebook.R

class WriterToolbarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :

        FrameLayout(context, attrs, defStyleAttr),
        View.OnClickListener {
    /**
     * Receives every toolbar action; while it is null, clicks are dropped without effect.
     */
    var listener: WriterToolbarViewListener? = null

    /**
     * Callbacks sent from onClick; each Boolean argument is the requested state, the negation of
     * the toggle's current checked state.
     */
    interface WriterToolbarViewListener {
        fun onTextHeaderSelected(selected: Boolean)
        fun onTextSubHeaderSelected(selected: Boolean)
        fun onTextStyleSelected(style: TextStyle, selected: Boolean)
        fun onInsertImageSelected()
        fun onTextAlignmentSelected(alignment: Alignment)
        fun onHideAddComponent()
        fun onShowAddComponent()
        fun onIndent()
    }

    /**
     * Set once in init, then changed only by showAddComponent and hideAddComponent.
     */
    @get:JvmName("getShowAddComponentState")
    var isShowAddComponent = false
        private set
    /**
     * Filled by bind in init and left unset in the layout preview, where reading any of them
     * throws.
     */
    private lateinit var imgAddComponent: ImageView
    private lateinit var imgHeader: ToggleImageView
    private lateinit var imgSubHeader: ToggleImageView
    private lateinit var imgBold: ToggleImageView
    private lateinit var imgItalic: ToggleImageView
    private lateinit var imgInsert: ToggleImageView
    private lateinit var imgIndent: ToggleImageView
    private lateinit var imgAlignLeft: ToggleImageView
    private lateinit var imgAlignCenter: ToggleImageView
    private lateinit var imgAlignRight: ToggleImageView
    private lateinit var horizontalScrollView: HorizontalScrollView


    /**
     * Each flag property reads and writes its toggle directly; setting it while that toggle is
     * disabled does nothing, because setChecked returns early.
     */
    var isHeader
        get() = imgHeader.isChecked()
        set(value) {
            imgHeader.setChecked(value)
        }

    var isSubHeader
        get() = imgSubHeader.isChecked()
        set(value) {
            imgSubHeader.setChecked(value)
        }

    var isBold
        get() = imgBold.isChecked()
        set(value) {
            imgBold.setChecked(value)
        }

    var isItalic
        get() = imgItalic.isChecked()
        set(value) {
            imgItalic.setChecked(value)
        }

    var isIndent
        get() = imgIndent.isChecked()
        /**
         * The Java setter is renamed so it does not clash with the setIndent function below, and
         * the isShowAddComponent getter is renamed for the same reason against
         * isShowAddComponent().
         */
        @JvmName("updateIndent") set(value) {
            imgIndent.setChecked(value)
        }

    /**
     * The editors call these in Java form; they read and set the same state as the properties.
     */
    fun setIndent(indent: Boolean) {
        isIndent = indent
    }

    fun isShowAddComponent(): Boolean = isShowAddComponent

    /**
     * True when any alignment toggle is checked; setAlignment keeps at most one of the three
     * checked.
     */
    val isAlignment get() = isAlignLeft || isAlignCenter || isAlignRight

    val isAlignLeft get() = imgAlignLeft.isChecked()
    val isAlignCenter get() = imgAlignCenter.isChecked()
    val isAlignRight get() = imgAlignRight.isChecked()


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_horizontal_scroll, this, true)
        // Binding is skipped in the layout editor preview, so there only the inflated layout is
        // shown.
        if (!isInEditMode) {
            imgAddComponent = bind(R.id.img_add_component)
            imgHeader = bind(R.id.img_header)
            imgSubHeader = bind(R.id.img_sub_header)
            imgBold = bind(R.id.img_bold)
            imgItalic = bind(R.id.img_italic)
            imgInsert = bind(R.id.img_photo)
            imgIndent = bind(R.id.img_indent)
            imgAlignLeft = bind(R.id.img_left)
            imgAlignCenter = bind(R.id.img_center)
            imgAlignRight = bind(R.id.img_right)
            // Looked up directly instead of through bind, so the scroll view gets no click
            // listener.
            horizontalScrollView = findViewById<HorizontalScrollView>(R.id.horizontal_scroll_view)!!
            // The flag is forced to true first so that hideAddComponent passes its guard and, with
            // zero duration, leaves the button at -45 degrees from the start.
            isShowAddComponent = true
            hideAddComponent(false)
        }

    }

    /**
     * Finds a child by id, makes this toolbar its click listener and casts it to the type inferred
     * from the field it is assigned to. A missing id throws at the non-null assertion, and a wrong
     * type throws where the result is assigned.
     */
    fun <T : View> bind(@IdRes id: Int): T {
        val view = findViewById<View>(id)!!
        view.setOnClickListener(this)

        return view as T
    }

    fun showAddComponent(animated: Boolean = true) {
        if (isShowAddComponent) {
            return
        }

        // Rotates about the button's center from -45 back to 0 degrees; fillAfter keeps the final
        // angle after the animation ends, and a zero duration applies it at once.
        RotateAnimation(-45f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
                .apply {
                    duration = if (animated) 200 else 0
                    fillAfter = true
                }
                .also { imgAddComponent.startAnimation(it) }
        isShowAddComponent = true
    }

    fun hideAddComponent(animated: Boolean = true) {
        if (!isShowAddComponent) {
            return
        }
        // Mirrors showAddComponent, rotating from 0 to -45 degrees and keeping that angle.
        RotateAnimation(0f, -45f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
                .apply {
                    duration = if (animated) 200 else 0
                    fillAfter = true
                }
                .also { imgAddComponent.startAnimation(it) }
        isShowAddComponent = false
    }

    /**
     * GONE removes the button from the layout entirely; the open/closed flag is left unchanged.
     */
    fun isEnableMenuAddComponent(isEnable: Boolean) {
        if (isEnable) {
            imgAddComponent.visibility = View.VISIBLE
        } else {
            imgAddComponent.visibility = View.GONE
        }
    }

    /**
     * Clears every checkable toggle and re-enables bold, italic and image insert. The header,
     * sub-header, indent and alignment toggles are never disabled in this file, so unchecking them
     * takes effect.
     */
    fun refreshStates() {
        with(imgHeader) { setChecked(false) }
        with(imgSubHeader) { setChecked(false) }
        with(imgBold) { setChecked(false) }
        with(imgItalic) { setChecked(false) }
        with(imgIndent) { setChecked(false) }
        with(imgAlignLeft) { setChecked(false) }
        with(imgAlignCenter) { setChecked(false) }
        with(imgAlignRight) { setChecked(false) }
        // Enabling after unchecking loses nothing, because setEnabled(false) had already unchecked
        // any disabled toggle.
        with(imgBold) { setEnabled(true) }
        with(imgItalic) { setEnabled(true) }
        with(imgInsert) { setEnabled(true) }
    }

    /**
     * Disabling also unchecks and greys the toggle, through ToggleImageView.setEnabled.
     */
    fun setBoldEnabled(enable: Boolean) {
        imgBold.setEnabled(enable)
    }

    fun setItalicEnabled(enable: Boolean) {
        imgItalic.setEnabled(enable)
    }

    fun setInsertImageEnabled(enable: Boolean) {
        imgInsert.setEnabled(enable)
    }

    fun setToolbarListener(listener: WriterToolbarViewListener) {
        this.listener = listener
    }

    /**
     * Checks the toggle that matches the alignment and unchecks the other two, e.g. ALIGN_CENTER
     * leaves only the center toggle checked; ALIGN_NORMAL maps to left and ALIGN_OPPOSITE to
     * right.
     */
    fun setAlignment(alignment: Alignment) {
        with(imgAlignLeft) { setChecked(alignment == Alignment.ALIGN_NORMAL) }
        with(imgAlignCenter) { setChecked(alignment == Alignment.ALIGN_CENTER) }
        with(imgAlignRight) { setChecked(alignment == Alignment.ALIGN_OPPOSITE) }
    }

    fun removeAlignment() {
        with(imgAlignLeft) { setChecked(false) }
        with(imgAlignCenter) { setChecked(false) }
        with(imgAlignRight) { setChecked(false) }
    }

    override fun onClick(view: View?) {
        // A click passes through when it hits the add-component button or the add-component state
        // is closed. Otherwise, e.g. tapping bold while it is open, the click only closes that
        // state and no bold callback is sent.
        if (view?.id == R.id.img_add_component || !isShowAddComponent) {
            when (view?.id) {
                R.id.img_add_component -> {
                    if (isShowAddComponent) {
                        // The listener is called after the state changes, so it reads the new
                        // value of isShowAddComponent.
                        hideAddComponent(true)
                        listener?.onHideAddComponent()
                    } else {
                        showAddComponent()
                        listener?.onShowAddComponent()
                    }
                }
                // Sends the negated checked state as the requested new state; the toggle itself is
                // left unchanged here.
                R.id.img_header -> listener?.onTextHeaderSelected(!imgHeader.isChecked())
                R.id.img_sub_header -> listener?.onTextSubHeaderSelected(!imgSubHeader.isChecked())
                R.id.img_bold -> listener?.onTextStyleSelected(
                        TextStyle.BOLD,
                        !imgBold.isChecked()
                )
                R.id.img_italic -> listener?.onTextStyleSelected(
                        TextStyle.ITALIC,
                        !imgItalic.isChecked()
                )
                // Image insert and indent report no state; the indent toggle's check changes only
                // through setIndent or isIndent.
                R.id.img_photo -> listener?.onInsertImageSelected()
                R.id.img_indent -> listener?.onIndent()
                // Sends the target alignment only; the alignment toggles change when setAlignment
                // or removeAlignment is called.
                R.id.img_left -> listener?.onTextAlignmentSelected(Alignment.ALIGN_NORMAL)
                R.id.img_center -> listener?.onTextAlignmentSelected(Alignment.ALIGN_CENTER)
                R.id.img_right -> listener?.onTextAlignmentSelected(Alignment.ALIGN_OPPOSITE)
            }
        } else {
            // Uses the default animated close, unlike the zero-duration close in init.
            hideAddComponent()
            listener?.onHideAddComponent()
        }
    }


    /**
     * Returning true from the touch listener consumes each touch, so the scroll view does not
     * scroll; returning false lets it scroll. Each call replaces the previous listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setScrollable(scrollable: Boolean) {
        horizontalScrollView.setOnTouchListener { _, _ ->
            !scrollable
        }
    }
}
