/*
 * Provides a comment field with a send button that reports either a new message or an edit of an
 * existing comment to an OnMessageListener. editMessage switches into edit mode by storing the
 * comment id and filling the field. The send click then picks the callback from that mode, clears
 * the mode and empties the field. setEnableSendButton stores whether commenting is allowed. Both
 * it and the text watcher enable sending only when that flag is set and the field has text.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.LayoutFanBoardMessageContainerBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class FanBoardMessageContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutFanBoardMessageContainerBinding.inflate(context.getInflater(), this, true)

    private var messageListener: OnMessageListener? = null

    private var hintMessage: String = context.getString(R.string.enter_comment_hint)

    private var isEditMode = false
    /**
     * This is set only together with isEditMode, which the send click relies on when it asserts
     * this is non-null.
     */
    private var commentId: Long? = null

    /**
     * This stays false until setEnableSendButton(true) is called, so the view starts out reporting
     * the user as blocked.
     */
    private var allowComment: Boolean = false

    val isUserBlocked: Boolean
        get() = !allowComment


    fun setEditMessage(message: String) {
        binding.editTextMessage.setText(message)
        binding.editTextMessage.requestFocus()
        binding.editTextMessage.setSelection(message.length)
    }

    fun editMessage(commentId: Long, message: String) {
        isEditMode = true
        this.commentId = commentId
        setEditMessage(message)
    }

    fun resetEditMessageMode() {
        isEditMode = false
        commentId = null
        binding.editTextMessage.text.clear()
        binding.editTextMessage.setText("")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.editTextMessage.apply {
            maxLines = 3
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Text that is only whitespace still enables the button; the click handler
                    // then drops it as blank.
                    binding.buttonSend.isEnabled = s?.length ?: 0 > 0 && allowComment
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }

        binding.buttonSend.setOnClickListener {
            // Listeners receive the trimmed text, e.g. "  hi " is sent as "hi".
            val message = binding.editTextMessage.text.toString().trim()
            if (message.isBlank()) return@setOnClickListener


            if (isEditMode) {
                messageListener?.onEditMessage(commentId!!, message)
                isEditMode = false
                commentId = null
            } else {
                messageListener?.onMessageSend(message)
            }
            binding.editTextMessage.text.clear()
            binding.editTextMessage.setText("")

        }

    }

    fun setOnMessageListener(listener: OnMessageListener) {
        messageListener = listener
    }


    fun setCustomTextHint(hintMessage: String) {
        this.hintMessage = hintMessage
        binding.editTextMessage.hint = hintMessage
    }

    /**
     * Updates the field, its hint and the send button to match the current text.
     */
    fun setEnableSendButton(isAllow: Boolean) {
        this.allowComment = isAllow
        binding.editTextMessage.isEnabled = isAllow
        binding.buttonSend.isEnabled = binding.editTextMessage.length() > 0 && isAllow
        // The custom hint is kept in hintMessage so it comes back when commenting is allowed again
        // after the banned hint was shown.
        if (isAllow) binding.editTextMessage.hint = hintMessage
        else binding.editTextMessage.hint = context.getString(R.string.perm_you_banned)
    }

    interface OnMessageListener {
        fun onMessageSend(message: String)

        fun onEditMessage(commentId: Long, message: String)
    }

}
