/*
 * Shows a bottom sheet in which the user picks between a story chapter and a chat chapter, then
 * reports the choice when the create button is pressed. Tapping an option records its index in
 * which and its label in selectType. The same tap highlights that option, clears the other one's
 * background and enables the create button. Pressing the button hands the dialog and which to the
 * registered listener. With no listener set, the press does nothing, and the sheet never dismisses
 * itself.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetCreateStoryBinding
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

@StabilityInferred(parameters = 0)
class CreateChapterBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Binds to the view inflated in onCreateView; it is usable only once that view exists, which
     * is why the click handlers are wired in onViewCreated.
     */
    private val binding: BottomSheetCreateStoryBinding by DialogFragmentViewBindingDelegate(BottomSheetCreateStoryBinding::bind)

    private var mListener: DialogInterface.OnClickListener? = null
    /**
     * Index passed to the listener: 0 for story, 1 for chat, starting at 0 before any tap.
     */
    private var which = 0
    /**
     * Public so the caller can read "story" or "chat" inside its listener; it stays empty until an
     * option is tapped.
     */
    var selectType = ""

    override fun getTheme(): Int = R.style.AppTheme_TransparentBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_create_story, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        binding.layoutCreateNovel.setOnClickListener {
            which = 0
            selectType = "story"
            binding.layoutCreateNovel.setBackgroundResource(R.drawable.story_layout_select_type_background)
            // Resource 0 removes the background, so only the chosen option stays highlighted.
            binding.layoutCreateChat.setBackgroundResource(0)
            binding.buttonCreateChapter.alpha = 1.0f
            binding.buttonCreateChapter.isEnabled = true
        }
        binding.layoutCreateChat.setOnClickListener {
            which = 1
            selectType = "chat"
            binding.layoutCreateNovel.setBackgroundResource(0)
            binding.layoutCreateChat.setBackgroundResource(R.drawable.story_layout_select_type_background)
            binding.buttonCreateChapter.alpha = 1.0f
            binding.buttonCreateChapter.isEnabled = true
        }
        binding.buttonCreateChapter.setOnClickListener {
            if (mListener != null) {
                // which tells the caller the chosen option, for example 1 after tapping the chat
                // layout.
                mListener!!.onClick(dialog, which)
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnClickListener(listener: DialogInterface.OnClickListener) {
        mListener = listener
    }
}
