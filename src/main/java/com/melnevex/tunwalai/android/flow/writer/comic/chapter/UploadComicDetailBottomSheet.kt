/*
 * Bottom sheet that explains the image layout rules for uploading comic pages. onCreateDialog
 * forces the sheet fully open. setupView turns a string array resource into a numbered list in the
 * description text. The OK button dismisses it. initialize and bindListener are empty, so all view
 * setup lives in setupView.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetUploadComicDetailBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.ui.NumberIndentSpan

class UploadComicDetailBottomSheet : BaseBottomSheetDialogFragment() {

    val binding: BottomSheetUploadComicDetailBinding by DialogFragmentViewBindingDelegate(BottomSheetUploadComicDetailBinding::bind)

    override val contentLayoutId: Int get() = R.layout.bottom_sheet_upload_comic_detail

    override fun getTheme(): Int = R.style.BottomSheetDialogThemeFull

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun initialize() {}

    override fun bindListener() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupView() {
        with(binding.textViewDescription) {
            val spannableBuilder = SpannableStringBuilder()
            // Inside with(), the receiver is the TextView, so the qualified this reads resources
            // from the fragment.
            this@UploadComicDetailBottomSheet.resources.getStringArray(R.array.upload_image_layout_description)
                .forEachIndexed { index, description ->
                    spannableBuilder.append(description, NumberIndentSpan(index + 1), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // The newline separates entries and falls outside the previous span, because
                    // INCLUSIVE_EXCLUSIVE does not grow at its end. The last entry also gets a
                    // trailing newline.
                    spannableBuilder.append("\n")
                }

            text = spannableBuilder
        }
        binding.buttonOk.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun newInstance(): UploadComicDetailBottomSheet {
            return UploadComicDetailBottomSheet().apply {
                // The sheet takes no parameters, so it starts with an empty arguments bundle.
                arguments = Bundle()
            }
        }
    }
}
