/*
 * Fills the reward bar: setReward connects the gift, video ticket, coin and key tiles to the
 * listener and writes the coin, key and video ticket balances from the data.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import com.melnevex.tunwalai.android.databinding.LayoutRewardBarBinding
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRewardBarAdapter
import com.melnevex.tunwalai.android.utils.Util

class CatalogRewardBarViewHolder(val binding: LayoutRewardBarBinding) :
    CatalogWidgetViewHolder(binding.root) {

    fun setReward(
        rewardItemCallback: CatalogRewardBarAdapter.RewardListener?,
        data: UserBalanceInfo?
    ) {
        // The handlers are set on every call, and with a null listener each tap does nothing.
        binding.clGift.setOnClickListener {
            rewardItemCallback?.toActivities()
        }
        binding.clVideoTicket.setOnClickListener {
            rewardItemCallback?.toAddVideoTicket()
        }
        binding.clCoin.setOnClickListener {
            rewardItemCallback?.toAddCoin()
        }
        binding.clKey.setOnClickListener {
            rewardItemCallback?.toAddKey()
        }

        // With null data the balance texts keep the values from the last call; the video ticket
        // count is formatted here, while the coin and key texts come pre-formatted from the data.
        data?.let {
            binding.textViewCoinValue.text = it.coinFormatterAmountText
            binding.textViewKeyValue.text = it.keyFormatterAmountText
            binding.textViewVideoTicketValue.text = Util.getPictogramFormat(it.videoTicketAmount)
        }
    }
}
