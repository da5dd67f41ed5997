package com.melnevex.lib.chatnovel.mention

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The message box of the chat editor's bottom bar (layout_bottom_chat), where a writer types a
 * bubble's text and its "@" mentions of the story's characters.
 */
class MentionEdittext @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr)
