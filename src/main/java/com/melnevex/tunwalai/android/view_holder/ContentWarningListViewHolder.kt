/*
 * Shows one content-warning string in a list row by setting it as the row's text.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhContentWarningListItemBinding

class ContentWarningListViewHolder(val binding: VhContentWarningListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind (contentWarning: String) {
        binding.textViewContentWarning.text = contentWarning
    }
}
