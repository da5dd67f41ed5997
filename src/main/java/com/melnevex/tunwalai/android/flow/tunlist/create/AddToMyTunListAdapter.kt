/*
 * Lists the user's tun lists with a preview image strip, title, description and a visibility
 * badge, and reports add-button taps to a listener. Rows arrive through submitData, which grows an
 * internal list and redraws every row. The listener set with setClickListener is handed to each
 * row as it is bound.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhAddTunlistListBinding
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunlistInformationModel
import com.melnevex.tunwalai.android.utils.drawableStart

class AddToMyTunListAdapter : RecyclerView.Adapter<AddToMyTunListAdapter.ViewHolder>() {

    /**
     * Rows bound while this is null ignore taps until they are bound again.
     */
    private var mListener: OnClickListener? = null
    private var data: MutableList<TunlistInformationModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            VhAddTunlistListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position], mListener)
    }

    override fun getItemCount() = data.size

    fun submitData(list: List<TunlistInformationModel>) {
        // When the list is empty, it is replaced by a mutable copy of the input; otherwise the
        // input is appended. For example, [A, B] followed by [C] gives three rows, and submitting
        // the same page twice shows those rows twice.
        if (data.isEmpty()) {
            this.data = list.toMutableList()
        } else {
            data.addAll(list.toMutableList())
        }
        // Signals a full change rather than the inserted range, so every visible row is rebound.
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: VhAddTunlistListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: TunlistInformationModel, listener: OnClickListener?) {
            // A null images list is passed as an empty list.
            binding.tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.images.orEmpty())
            binding.textViewTunlistName.text = data.title
            binding.textViewDesc.text = data.description
            // The share badge is shown only for private and restricted lists
            binding.badgeShareStatus.isVisible =
                (data.visibility == TunListVisibility.Private.value || data.visibility == TunListVisibility.Restrict.value)
            // Every visibility that is not Private gets the Restrict label. For values other than
            // these two, the text lands on a badge that is hidden above.
            binding.badgeShareStatus.text = if (data.visibility == TunListVisibility.Private.value)
                itemView.context.getString(TunListVisibility.Private.stringRes) else itemView.context.getString(
                TunListVisibility.Restrict.stringRes
            )
            // The start icon follows the same visibility value: the lock icon for Private, the
            // view icon for Restrict and 0 for any other value.
            binding.badgeShareStatus.drawableStart(
                when (data.visibility) {
                    TunListVisibility.Private.value -> {
                        R.drawable.ic_xxxs_lock_white_gray
                    }
                    TunListVisibility.Restrict.value -> {
                        R.drawable.ic_xxxs_view_white_gray
                    }
                    else -> 0
                }
            )
            // Captures this row's data; with a null listener the tap does nothing.
            binding.textViewAdd.setOnClickListener {
                listener?.addToLib(data)
            }
        }
    }

    fun setClickListener(listener: OnClickListener) {
        mListener = listener
    }

    interface OnClickListener {
        fun addToLib(data: TunlistInformationModel)
    }
}
