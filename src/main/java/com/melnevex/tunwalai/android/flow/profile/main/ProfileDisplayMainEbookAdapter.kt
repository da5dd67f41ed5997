/*
 * Shows a profile's ebook section as one row: a count header, a see-all link and a horizontal list
 * of ebooks. The list and the count arrive separately. submitList stores the ebooks and redraws
 * the whole row. setEbookCount stores the count and notifies the row with that count as payload.
 * The payload path rewrites only the header and leaves the nested ProfileMainEbookAdapter as it
 * is, while a full bind refreshes the list and the header together.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.VhProfileDisplayMainStoryBinding
import com.melnevex.tunwalai.android.flow.profile.ProfileMainEbookAdapter
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.recyclerview.SpaceItemDecoration

@StabilityInferred(parameters = 0)
class ProfileDisplayMainEbookAdapter(
    private val onSeemoreClickCallback: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mData: List<ProfileEbookInfo>? = null
    /**
     * Count shown in the header. It is kept apart from mData, so the header can say 12 while only
     * 3 ebooks are listed. It stays 0 until setEbookCount runs.
     */
    private var mEbookCount: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhProfileDisplayMainStoryBinding.inflate(parent.context.getInflater(), parent, false)
        return ProfileDisplayMainStoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count is one row while the list holds ebooks, otherwise 0, which hides the section.
        return if (mData.isNullOrEmpty().not()) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProfileDisplayMainStoryViewHolder -> mData?.let {
                holder.bind(it)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the base class falls through to the full two-argument bind.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            // An Int payload only refreshes the ebook count header
            if (payloads.first() is Int) {
                // Only the first payload is checked, and payloads of any other type are ignored.
                when (holder) {
                    is ProfileDisplayMainStoryViewHolder -> holder.setEbookCount()
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 2131559773
    }


    fun submitList(data: List<ProfileEbookInfo>) {
        mData = data
        notifyDataSetChanged()
    }

    fun setEbookCount(ebookCount: Int) {
        mEbookCount = ebookCount
        // The count sent as payload is an Int, so the rebind takes the header-only branch above.
        notifyItemChanged(0, ebookCount)
    }

    inner class ProfileDisplayMainStoryViewHolder(private val binding: VhProfileDisplayMainStoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Created once per holder in init, so later binds push new lists into the same nested
         * adapter.
         */
        private val adapter by lazy {
            ProfileMainEbookAdapter()
        }
        init {
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(
                    this@ProfileDisplayMainStoryViewHolder.getContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )
                addItemDecoration(
                    SpaceItemDecoration(
                        4.dpi()
                    )
                )
                adapter = this@ProfileDisplayMainStoryViewHolder.adapter
            }
        }

        fun bind(data: List<ProfileEbookInfo>) {
            binding.textViewSeeAll.setOnClickListener { onSeemoreClickCallback.invoke() }
            adapter.submitList(data)
            // Reads mEbookCount from the outer adapter, so the header shows the last count set,
            // whether setEbookCount ran before or after submitList.
            setEbookCount()
        }

        fun setEbookCount() {
            binding.textViewHeader.text =
                getString(2132019184, mEbookCount)

        }
    }
}
