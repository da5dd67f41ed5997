/*
 * Displays a writer's note with the writer's avatar, switching between a collapsed and an expanded
 * constraint layout and restyling the edit button for each state. Every path ends in
 * checkWriterNote, which reads the stored note and the isShow flag, then applies the matching
 * ConstraintSet, texts, icons and button style. It runs after setWriterNote, on each tap of the
 * see-more text, and once in a posted task after construction. setWriterProfile only stores the
 * profile and loads its images, so the display name appears on the next expanded refresh.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.melnevex.shared.models.R
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.WidgetWritersNoteCollapsedBinding
import com.melnevex.tunwalai.android.noveltap.utils.dpi
import com.melnevex.tunwalai.android.utils.drawableEnd
import com.melnevex.tunwalai.android.utils.drawableStart

@StabilityInferred(parameters = 0)
class WriterNoteEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Both sets are cloned from layout resources on first use and reused afterwards; applyTo moves
     * the existing child views to those constraints.
     */
    private val constraintSetExpanded: ConstraintSet by lazy {
        ConstraintSet().also { it.clone(context, R.layout.widget_writers_note_expanded) }
    }
    private val constraintSetCollapsed: ConstraintSet by lazy {
        ConstraintSet().also { it.clone(context, R.layout.widget_writers_note_collapsed) }
    }
    private val binding =
        WidgetWritersNoteCollapsedBinding.inflate(LayoutInflater.from(context), this, true)

    private var mWriterNote: String? = null
    /**
     * True while the note is expanded; an empty note always forces it back to false.
     */
    private var isShow: Boolean = false
    private var mEditClickCallback: (() -> Unit)? = null
    private var mWriterProfile: UserProfileModel? = null

    /**
     * Built once and cached: a 20 dp square tinted with the primary colour, used as the edit
     * button's start icon when there is no note.
     */
    private val drawableAdd: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_add)?.apply {
            bounds = Rect(0, 0, 20.dpi(), 20.dpi())
            DrawableCompat.setTint(
                DrawableCompat.wrap(this),
                ContextCompat.getColor(context, R.color.colorTunwalaiPrimary)
            )
        }
    }

    init {
        isClickable = true

        binding.textViewSeeMore.setOnClickListener {
            // Toggles the state, e.g. a collapsed note becomes expanded, showing the writer's name
            // and the edit button.
            isShow = !isShow
            checkWriterNote()
        }
        binding.buttonEditWriterNote.setOnClickListener {
            mEditClickCallback?.invoke()
        }

        // Posted to the message queue so the first check runs after construction, even if
        // setWriterNote is never called.
        post {
            checkWriterNote()
        }
    }

    /*==================== PUBLIC METHOD ====================*/

    fun setWriterNote(note: String) {
        this.mWriterNote = note
        binding.textViewWriterNote.text = note
        // isShow is not reset here, so a note replaced while expanded stays expanded.
        checkWriterNote()
    }

    fun setOnEditClickListener(callback: () -> Unit) {
        this.mEditClickCallback = callback
    }

    /*==================== PRIVATE METHOD ====================*/

    private fun checkWriterNote() {
        val layout = binding.layoutWritersNote

        // An empty or null note forces a collapse, so the next non-empty note starts collapsed,
        // and turns the edit button into a bare add icon with no text or background.
        if (mWriterNote.isNullOrEmpty()) {
            isShow = false

            constraintSetCollapsed.applyTo(layout)
            binding.textViewWriterNoteTitle.text =
                context.getString(R.string.profile_widget_writer_note_label)

            binding.buttonEditWriterNote.apply {
                background = null
                this.text = ""
                drawableStart(drawableAdd)
            }
        } else {
            // Removes the add icon left over from the empty-note state.
            binding.buttonEditWriterNote.drawableStart(null)

            if (isShow) {
                constraintSetExpanded.applyTo(layout)
                binding.textViewSeeMore.text =
                    context.getString(R.string.profile_widget_writer_note_button_collapsed)
                binding.textViewSeeMore.drawableEnd(R.drawable.ic_expand_top)
                // Until a profile has been set, the title shows a dash.
                binding.textViewWriterNoteTitle.text = mWriterProfile?.displayName ?: "-"
                binding.buttonEditWriterNote.visible()

            } else {
                constraintSetCollapsed.applyTo(layout)
                binding.textViewSeeMore.text =
                    context.getString(R.string.profile_widget_writer_note_button_expanded)
                binding.textViewSeeMore.drawableEnd(R.drawable.ic_expanded_bottom)
                binding.textViewWriterNoteTitle.text =
                    context.getString(R.string.profile_widget_writer_note_label)
                binding.buttonEditWriterNote.gone()
            }

            // Applied in both non-empty states, restoring the bordered background, padding and
            // label that the empty-note branch removed.
            binding.buttonEditWriterNote.apply {
                background =
                    ContextCompat.getDrawable(context, R.drawable.rectangle_border_black)

                val padding = 8.dpi()
                setPadding(padding, 0, padding, 0)

                text = context.getString(R.string.profile_widget_writer_note_button_edit)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
            }
        }
        // Hidden when there is no note, since there is nothing to expand.
        binding.textViewSeeMore.visibility =
            if (mWriterNote.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /*==================== VIEW BIND DATA ====================*/

    fun setWriterProfile(profile: UserProfileModel?) {
        // A null profile keeps the previous one rather than clearing it.
        if (profile != null) {
            this.mWriterProfile = profile
            // The frame and badge load only when an image URL exists; missing assets pass an empty
            // string.
            profile.imageUrl?.let {
                binding.imageViewWritersNote.setImageUrl(it)
                binding.imageViewWritersNote.setFrameUrl(profile.profileAssets?.profileFrameUrl ?: "")
                binding.imageViewWritersNote.setBadgeUrl(profile.profileAssets?.profileBadgeUrl ?: "")
            }
        }
    }

}
