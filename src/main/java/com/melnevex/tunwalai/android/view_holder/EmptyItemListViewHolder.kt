/*
 * Shows an empty list state with an optional description and an action button whose click is
 * forwarded to a caller-supplied listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhEmptyItemListBinding

class EmptyItemListViewHolder(val binding: VhEmptyItemListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: OnButtonClickListener?) {
        // With a null listener, the button still takes clicks but does nothing.
        binding.buttonAction.setOnClickListener {
            listener?.onClick()
        }
    }

    fun setDescriptionText(text: String?, buttonText: String?) {
        // Null or empty values leave that view's current text and visibility untouched, so each
        // view is only ever shown here, never hidden.
        if (!text.isNullOrEmpty()) {
            binding.textViewDescription.text = text
            binding.textViewDescription.visibility = View.VISIBLE
        }
        if (!buttonText.isNullOrEmpty()) {
            binding.buttonAction.text = buttonText
            binding.buttonAction.visibility = View.VISIBLE
        }
    }

    interface OnButtonClickListener {
        fun onClick()
    }

}
