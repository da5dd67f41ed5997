/*
 * Holds a replaceable list of tunlists and inflates one item binding per row. Each bind fills in
 * the images and texts and wires the row and the more icon to the listener, passing the item id as
 * a string.
 */
package com.melnevex.tunwalai.android.flow.tunlist.profile

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.databinding.VerticalTunlistUserProfileItemBinding

@StabilityInferred(parameters = 0)
class TunlistUserListAdapter :
    RecyclerView.Adapter<TunlistUserListAdapter.ViewHolder>() {

    /**
     * Captured at bind time, so rows bound before setOnEventListener keep a null listener until
     * they are rebound.
     */
    private var listener: Listener? = null

    private var mData: MutableList<TunListResponseModel> = mutableListOf()

    interface Listener {

        fun onShare(id: String)

        fun onItemClick(id: String)
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(val binding: VerticalTunlistUserProfileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The click handlers are reassigned on every bind, so a recycled view reports the id of
         * its current item.
         */
        fun bindData(data: TunListResponseModel, listener: Listener?) {
            binding.tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.images.orEmpty())
            binding.textViewTunlistName.text = data.title
            binding.textViewDescription.text = data.description.orEmpty()
            binding.textViewOwnersName.text = data.ownerName
            binding.iconMore.setOnClickListener {
                listener?.onShare(data.id.toString())
            }
            binding.root.setOnClickListener {
                listener?.onItemClick(data.id.toString())
            }
        }
    }

    /**
     * attachToParent is false because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = VerticalTunlistUserProfileItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(mData[position], listener)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun bindData(data: List<TunListResponseModel>) {
        // The incoming list is copied, so later changes to the caller's list do not reach the
        // adapter. notifyDataSetChanged then redraws every row.
        this.mData = data.toMutableList()
        this.notifyDataSetChanged()
    }

    fun setOnEventListener(event: Listener) {
        this.listener = event
    }
}
