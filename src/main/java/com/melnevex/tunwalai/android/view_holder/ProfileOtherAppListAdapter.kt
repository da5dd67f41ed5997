/*
 * Shows every OtherAppItem constant, in declaration order, as one row bound by
 * ProfileOtherAppViewHolder. Each row inflates its binding without attaching it to the parent,
 * because RecyclerView attaches it itself.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ItemProfileOtherAppBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class ProfileOtherAppListAdapter : RecyclerView.Adapter<ProfileOtherAppViewHolder>() {
    /**
     * Built on first access with no locking, so it must only be read from one thread.
     */
    private val items: List<OtherAppItem> by lazy(LazyThreadSafetyMode.NONE) { OtherAppItem.values().toList() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileOtherAppViewHolder {
        val binding: ItemProfileOtherAppBinding = ItemProfileOtherAppBinding.inflate(
            parent.context.getInflater(),
            parent,
            false
        )
        return ProfileOtherAppViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProfileOtherAppViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Every row reports the same layout id, so any holder can be reused for any row.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_profile_other_app
}
