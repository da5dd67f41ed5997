/*
 * Shows an empty or loading placeholder with a message, an optional image and a progress bar, and
 * switches between them with setLoading.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhEmptyTextBinding

class EmptyTextViewHolder( val binding: VhEmptyTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setEmptyText(emptyText: String) {
        binding.emptyTextView.text = emptyText
    }

    fun setEmptyImage(imageRes: Int) {
        binding.emptyImageView.setImageResource(imageRes)
        // The image becomes visible once set; nothing here hides it again except a loading state.
        binding.emptyImageView.visibility = View.VISIBLE
    }

    fun setLoading(isLoading : Boolean) {
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.emptyTextView.visibility = View.GONE
            binding.emptyImageView.visibility = View.GONE
        } else {
            // Ending the loading state brings back only the text; an image hidden by loading stays
            // hidden until setEmptyImage is called again.
            binding.emptyTextView.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

}
