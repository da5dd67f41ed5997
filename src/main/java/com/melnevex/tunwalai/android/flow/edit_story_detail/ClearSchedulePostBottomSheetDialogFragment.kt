/*
 * Bottom sheet that asks the user to confirm clearing a scheduled post. Cancel only dismisses,
 * while Confirm runs the caller's callback and then dismisses. The callback is read when Confirm
 * is tapped, so setOnButtonConfirmClick can be called at any point before that.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.BottomSheetClearSchedulePostBinding
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate

class ClearSchedulePostBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
	companion object {
		fun newInstance(): ClearSchedulePostBottomSheetDialogFragment {
			return ClearSchedulePostBottomSheetDialogFragment().apply {
				arguments = Bundle()
			}
		}
	}
	
	private val binding: BottomSheetClearSchedulePostBinding by DialogFragmentViewBindingDelegate(BottomSheetClearSchedulePostBinding::bind)
	
	private var mCallback: (() -> Unit)? = null
	
	override fun getTheme(): Int = R.style.AppTheme_BottomSheetDialog_TransparentBG
	
	override val contentLayoutId: Int get() = R.layout.bottom_sheet_clear_schedule_post
	
	override fun initialize() = Unit
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return super.onCreateDialog(savedInstanceState).apply {
			// Asks for hardware-accelerated drawing of this dialog's window.
			window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
		}
	}
	
	override fun setupView() {
		initInstance()
	}
	
	private fun initInstance() {
		binding.buttonCancel.setOnClickListener { dismiss() }
		
		binding.buttonConfirm.setOnClickListener {
			// The callback runs before dismiss; with no callback set, Confirm just closes the
			// sheet like Cancel.
			mCallback?.invoke()
			dismiss()
		}
	}
	
	override fun bindListener() = Unit
	
	fun setOnButtonConfirmClick(callback: () -> Unit) {
		mCallback = callback
	}
}
