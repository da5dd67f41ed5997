/*
 * Shows a dialog with a transparent window background and optional edit, delete and block actions.
 * Tapping a shown action runs its callback and then dismisses the dialog.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.melnevex.tunwalai.android.databinding.DialogOptionMessageFanboardBinding

class FanBoardMessageOptionDialog(
    context: Context,
    private val showEditAction: Boolean = false,
    private val showDeleteAction: Boolean = false,
    private val showBlockAction: Boolean? = null,
    private val onEditAction: () -> Unit = {},
    private val onDeleteAction: () -> Unit = {},
    private val onBlockAction: () -> Unit = {}
) : Dialog(context) {

    // Inflated on first access, which happens in onCreate when setContentView needs the root.
    private val binding by lazy {
        DialogOptionMessageFanboardBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Replaces the default window background with a transparent one.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Null hides the block action, while true and false each pick one of two fixed labels. The
        // else text is only ever set on a hidden view.
        binding.textViewBlock.isVisible = showBlockAction != null
        binding.textViewBlock.text = when (showBlockAction) {
            true -> "เลิกบล็อกผู้ใช้งานนี้"
            false -> "บล็อกผู้ใช้งานนี้"
            else -> ""
        }
        binding.textViewEdit.isVisible = showEditAction
        // With the defaults, edit and delete stay hidden, and so does the block action.
        binding.textViewDelete.isGone = !showDeleteAction

        binding.textViewBlock.setOnClickListener {
            doAfterDismiss {
                onBlockAction()
            }
        }

        binding.textViewEdit.setOnClickListener {
            doAfterDismiss {
                onEditAction()
            }
        }

        binding.textViewDelete.setOnClickListener {
            doAfterDismiss { onDeleteAction() }
        }
    }
}
