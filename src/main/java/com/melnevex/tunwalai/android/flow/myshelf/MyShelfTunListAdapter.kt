/*
 * Shows a user's shelf of tun lists in a RecyclerView, optionally followed by one trailing "create
 * new" row, and forwards taps to an OnClickListener. submitData replaces the whole backing list
 * and decides whether the trailing row appears. getItemCount and getItemViewType then treat
 * position mData.size as that row. onCreateViewHolder maps each view type to a grid, vertical,
 * create or network-state holder, and onBindViewHolder fills the list holders from mData.
 * spanSizeLookup has to be set on the GridLayoutManager for the create row to take two spans.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.LibraryV2UIAdapter
import com.melnevex.tunwalai.android.api.NetworkStateViewHolder
import com.melnevex.tunwalai.android.databinding.VhCreateNewTunlistLibraryBinding
import com.melnevex.tunwalai.android.databinding.VhTunlistGridItemBinding
import com.melnevex.tunwalai.android.databinding.VhTunlistVerticalItemBinding
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart

class MyShelfTunListAdapter(private val listener: OnClickListener) :
    LibraryV2UIAdapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list owned by the adapter; only submitData changes it, always replacing it whole and
     * then calling notifyDataSetChanged.
     */
    private val mData = mutableListOf<TunListLibraryResponseModel>()
    /**
     * When true, one extra row is counted after the last item; e.g. 3 items give an item count of
     * 4, with the create row at position 3.
     */
    private var isShowCreateTunList = false

    /**
     * The create row takes 2 spans while every other position takes 1; it reads getItemViewType,
     * so it follows the same position rules as the adapter.
     */
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getItemViewType(position)) {
                    R.layout.vh_create_new_tunlist_library -> 2
                    else -> 1
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // with exposes the inflater as this, which each binding's inflate receives; attachToRoot
        // is false because RecyclerView attaches the view itself.
        with(LayoutInflater.from(parent.context)) {
            return when (viewType) {
                // grid item
                0 -> {
                    MyShelfTunListGridViewHolder(VhTunlistGridItemBinding.inflate(this, parent, false))
                }
                // vertical item
                1 -> {
                    MyShelfTunListViewHolder(
                        VhTunlistVerticalItemBinding.inflate(
                            this,
                            parent,
                            false
                        )
                    )
                }
                R.layout.vh_create_new_tunlist_library -> {
                    CreateNewTunListViewHolder(
                        VhCreateNewTunlistLibraryBinding.inflate(
                            this,
                            parent,
                            false
                        )
                    )
                }
                else -> {
                    // Any view type not matched above gets a network-state holder.
                    NetworkStateViewHolder.create(parent)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // List holders index mData directly, which stays in range because the create row at
        // mData.size has its own holder type. Holders of any other type are not bound here.
        when (holder) {
            is MyShelfTunListViewHolder -> {
                holder.bind(mData[position], listener)
            }
            is MyShelfTunListGridViewHolder -> {
                holder.bind(mData[position], listener)
            }
            is CreateNewTunListViewHolder -> {
                holder.bind(listener)
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size + if (isShowCreateTunList) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Position mData.size is only reached when the create row is counted. Other positions
            // take the base adapter's type, which onCreateViewHolder maps as 0 to grid and 1 to
            // vertical.
            position == mData.size -> R.layout.vh_create_new_tunlist_library
            else -> super.getItemViewType(position)
        }
    }

    fun submitData(data: List<TunListLibraryResponseModel>) {
        mData.clear()
        mData.addAll(data)
        // An empty list hides the create row, so setShowCreateTunList must be called after this to
        // show it alone; a setShowCreateTunList call made before this is overwritten here.
        isShowCreateTunList = data.isNotEmpty()
        notifyDataSetChanged()
    }

    fun setShowCreateTunList(shouldShow: Boolean) {
        // Changes only the flag, not mData; the full refresh re-reads the count and view types.
        isShowCreateTunList = shouldShow
        notifyDataSetChanged()
    }

    inner class MyShelfTunListViewHolder(private val binding: VhTunlistVerticalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: TunListLibraryResponseModel, listener: OnClickListener) {
            binding.tunlistPreviewView.setImageUrls(data.defaultImageUrl, data.images ?: emptyList())
            // The badge shows only for Private or Restrict, yet its icon and text are set from
            // visibility on every bind, so a recycled view does not keep the previous item's
            // values.
            binding.badgeShareStatus.isVisible =
                data.visibility == TunListVisibility.Private || data.visibility == TunListVisibility.Restrict
            binding.badgeShareStatus.drawableStart(data.visibility.drawableRes)
            binding.badgeShareStatus.text = itemView.context.getString(data.visibility.stringRes)
            // Compared with true, so a null or false value hides the owned badge.
            binding.badgeOwned.isVisible = data.isOwner == true
            binding.textViewTunlistName.text = data.title
            binding.textViewOwnersName.text = data.ownerName
            binding.textViewDescription.text = data.description
            // Each count is converted to Float before being passed to
            // NumberUtils.getShortNumberFormatted.
            binding.textViewLikeCount.text = NumberUtils.getShortNumberFormatted(data.likeCount.toFloat())
            binding.textViewBookmarkCount.text =
                NumberUtils.getShortNumberFormatted(data.libraryCount.toFloat())
            binding.textViewReadCount.text = NumberUtils.getShortNumberFormatted(data.storyCount.toFloat())
            // Listeners are reassigned on every bind so the lambdas capture the item shown now,
            // not the one a recycled view held before.
            binding.iconMore.setOnClickListener {
                listener.onIconMoreClick(data)
            }
            binding.root.setOnClickListener {
                listener.onItemClick(data)
            }
        }
    }

    inner class MyShelfTunListGridViewHolder(private val binding: VhTunlistGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Same binding as the vertical holder, but without the owned badge, description or counts.
         */
        fun bind(data: TunListLibraryResponseModel, listener: OnClickListener) {
            binding.tunlistPreviewView.setImageUrls(
                data.defaultImageUrl,
                data.images ?: emptyList()
            )
            binding.badgeShareStatus.isVisible =
                data.visibility == TunListVisibility.Private || data.visibility == TunListVisibility.Restrict
            binding.badgeShareStatus.drawableStart(data.visibility.drawableRes)
            binding.badgeShareStatus.text = itemView.context.getString(data.visibility.stringRes)
            binding.textViewTunlistName.text = data.title
            binding.textViewOwnersName.text = data.ownerName
            binding.iconMore.setOnClickListener {
                listener.onIconMoreClick(data)
            }
            binding.root.setOnClickListener {
                listener.onItemClick(data)
            }
        }
    }

    inner class CreateNewTunListViewHolder(private val binding: VhCreateNewTunlistLibraryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The create row carries no data; it only forwards the button tap.
         */
        fun bind(listener: OnClickListener) {
            binding.buttonCreateNewTunlist.setOnClickListener {
                listener.onCreateNewTunListClick()
            }
        }
    }

    /**
     * The two item callbacks receive the bound model; the create callback receives nothing.
     */
    interface OnClickListener {
        fun onIconMoreClick(data: TunListLibraryResponseModel)
        fun onItemClick(data: TunListLibraryResponseModel)
        fun onCreateNewTunListClick()
    }

    companion object
}
