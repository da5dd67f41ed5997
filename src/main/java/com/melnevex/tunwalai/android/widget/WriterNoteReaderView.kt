/*
 * A ConstraintLayout panel that shows a writer's note together with the writer's avatar, name and
 * a follow button. It stays hidden until setWriterNote receives non-empty text. A follow tap
 * starts the button's spinner and hands the current follow state to the listener. The spinner
 * stops only when the caller next supplies a profile through setWriterProfile, which also restyles
 * the button for the new state.
 */
package com.melnevex.tunwalai.android.widget

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R
import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.tunwalai.android.databinding.WidgetWritersNoteReaderBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

class WriterNoteReaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetWritersNoteReaderBinding.inflate(context.getInflater(), this, true)

    private var mWritersNote: String? = null
    private var mWriterProfile: WriterProfileDetailModel? = null
    private var mFollowListener: ((Boolean) -> Unit)? = null
    private var mWriterClickListener: (() -> Unit)? = null

    /**
     * The panel starts hidden so it takes no space before a note arrives; in the layout editor it
     * is shown so the preview has content.
     */
    init {
        gone()
        if (isInEditMode) {
            visible()
        }

        binding.buttonFollow.setOnClickListener {
            // With no listener set, a tap does nothing, not even start the spinner.
            mFollowListener?.let {
                binding.buttonFollow.startLoading()
                // Passes the state before the tap, with false when no profile has been set yet, so
                // the caller can choose follow or unfollow. For example, true means the writer is
                // already followed.
                it.invoke(mWriterProfile?.isFollowing ?: false)
            }
        }

        binding.imageViewWritersNote.setOnClickListener {
            mWriterClickListener?.invoke()
        }

        binding.textViewWriterTitle.setOnClickListener {
            mWriterClickListener?.invoke()
        }
    }

    fun setWriterProfile(writerProfile: WriterProfileDetailModel) {
        // A new profile ends any spinner started by a follow tap, because the refreshed profile is
        // what reports the request's result.
        binding.buttonFollow.stopLoading()
        mWriterProfile = writerProfile

        // With no image URL, the image, frame and badge keep whatever they showed before; a
        // missing frame or badge is passed on as an empty string.
        writerProfile.profileImageUrl?.let { profileImageUrl ->
            binding.imageViewWritersNote.apply {
                setImageUrl(profileImageUrl)
                setFrameUrl(writerProfile.profileAssets?.profileFrameUrl ?: "")
                setBadgeUrl(writerProfile.profileAssets?.profileBadgeUrl ?: "")
            }
        }

        binding.textViewWriterTitle.text = writerProfile.displayName
        // Text, background, text colour and spinner colour all switch together on isFollowing, so
        // the spinner stays visible against each background.
        if (writerProfile.isFollowing) {
            binding.buttonFollow.setButtonText(context.getString(R.string.content_writer_detail_following_button_text))
            binding.buttonFollow.setBackgroundResource(R.drawable.following_button_states)
            binding.buttonFollow.setTextColor(ContextCompat.getColor(context, R.color.colorTextBrown))
            binding.buttonFollow.setProgressColor(ContextCompat.getColor(context, R.color.colorTunwalaiPrimary))
        } else {
            binding.buttonFollow.setButtonText(context.getString(R.string.content_writer_detail_follow_button_text))
            binding.buttonFollow.setBackgroundResource(R.drawable.background_corner_button_grey)
            binding.buttonFollow.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
            binding.buttonFollow.setProgressColor(ContextCompat.getColor(context, R.color.colorTextWhite))
        }
    }

    /**
     * A null or empty note hides the whole panel, and mWritersNote keeps its previous value. Only
     * non-empty text shows it.
     */
    fun setWriterNote(text: String?) {
        text?.let {
            if (it.isNotEmpty()) {
                visible()
                mWritersNote = text
                binding.textViewWriterNote.run {
                    this.text = text
                }
                return@setWriterNote
            }
        }
        gone()
    }

    fun setOnWriterClickListener(listener: () -> Unit) {
        mWriterClickListener = listener
    }

    fun setOnFollowClickListener(listener: (Boolean) -> Unit) {
        mFollowListener = listener
        // The enable and the press animator are posted, so they run on the UI thread after the
        // work already queued there.
        binding.buttonFollow.post {
            binding.buttonFollow.run {
                isEnabled = true
                stateListAnimator = AnimatorInflater.loadStateListAnimator(this@WriterNoteReaderView.context, R.drawable.button_state_list_animator)
            }
        }
    }

    fun setFollowButtonVisibility(visibility: Int) {
        binding.buttonFollow.visibility = visibility
    }

    /**
     * Only the title and note change colour; the follow button keeps its own colours from
     * setWriterProfile.
     */
    fun setTextColor(@ColorInt textColor: Int) {
        binding.run {
            textViewWriterTitle.setTextColor(textColor)
            textViewWriterNote.setTextColor(textColor)
        }
    }
}
