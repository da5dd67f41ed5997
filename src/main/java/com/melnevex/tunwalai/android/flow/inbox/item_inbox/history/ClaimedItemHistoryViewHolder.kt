/*
 * Fills one row of the claimed-item history list with the item's title, its reference code put
 * through a string template, and its claim time as display text. Tapping the copy view passes the
 * raw reference code to the callback, not the formatted text.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.history

import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhClaimedItemInboxHistoryBinding

class ClaimedItemHistoryViewHolder(
    private val binding: VhClaimedItemInboxHistoryBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ClaimedItemHistoryModel, onCopyCallback: ((String) -> Unit)?) {
        binding.textViewItem.text = item.title
        binding.textViewReferenceCode.text = itemView.context.getString(R.string.reference_code_template, item.refCode)
        binding.textViewTime.text = DateTimeUtils.getDisplayedDateTime(item.claimedAt)

        // The listener is replaced on every bind, so a recycled row copies the code of the item it
        // now shows. With a null callback, taps do nothing.
        binding.textViewCopy.setOnClickListener {
            onCopyCallback?.invoke(item.refCode)
        }
    }
}
