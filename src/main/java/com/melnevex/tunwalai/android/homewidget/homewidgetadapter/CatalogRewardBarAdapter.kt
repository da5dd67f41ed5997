/*
 * Shows the reward bar as one row built from two inputs that update independently: the balance in
 * infReward and the widget data used for impression tracking. refreshRewardInf and updateData each
 * store their value and rebind the row. Every bind passes the listener and the latest balance to
 * the holder. RewardListener is how taps on the bar reach the caller, with one method per action.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.LayoutRewardBarBinding
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRewardBarViewHolder

class CatalogRewardBarAdapter(
    var listener: RewardListener
) : RecyclerView.Adapter<CatalogRewardBarViewHolder>() {

    var data: CategoryWidgetModel? = null
    var infReward: UserBalanceInfo? = null

    override fun getItemViewType(position: Int): Int {
        return 22
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogRewardBarViewHolder {
        val binding = LayoutRewardBarBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return CatalogRewardBarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogRewardBarViewHolder, position: Int) {
        // infReward is still null on any bind before refreshRewardInf runs, and the holder
        // receives it as it is.
        holder.setReward(listener, infReward)
        data?.let {
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    fun refreshRewardInf(data: UserBalanceInfo) {
        infReward = data
        notifyDataSetChanged()
    }

    companion object {}

    interface RewardListener {
        fun toAddCoin()
        fun toAddKey()
        fun toAddVideoTicket()
        fun toActivities()
    }
}
