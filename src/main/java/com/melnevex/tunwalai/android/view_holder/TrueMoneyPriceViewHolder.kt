/*
 * Fills one price option row with the comma-formatted price in bold, followed by a post-paid fee
 * label, and a description line.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.Html

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.SmsPriceModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.LayoutTruemoneyPriceItemBinding
import com.melnevex.tunwalai.android.utils.Util

class TrueMoneyPriceViewHolder(val binding: LayoutTruemoneyPriceItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(info: SmsPriceModel?) {
        // A null `info` shows a price of 0 and an empty description.
        val txtPrice =
            "<b>${Util.getCommarFormat(info?.price ?: 0L)}</b> ${itemView.context.getString(R.string.seepackage_PostPaidFee)}"
        val txtCoin = "${info?.description ?: ""} "

        // `Html.fromHtml` turns the `<b>` tag into bold text. The description is also parsed as
        // HTML, so any markup it contains is rendered.
        binding.txtPrice.text = Html.fromHtml(txtPrice)
        binding.txtCoin.text = Html.fromHtml(txtCoin)
    }
}
