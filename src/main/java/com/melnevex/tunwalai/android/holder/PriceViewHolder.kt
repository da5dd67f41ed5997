/*
 * Binds one price-list entry to a row: the title, the coin cost formatted by NumberUtils and
 * inserted into a string resource, and an image loaded by Glide with a placeholder shown while it
 * loads. The buy button and the whole row both send the same info to the callback, and a null
 * callback makes both clicks do nothing. Views are looked up once at construction.
 */
package com.melnevex.tunwalai.android.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.PriceListInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.listener.AdapterCallbackListener
import com.melnevex.tunwalai.android.utils.NumberUtils

class PriceViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val imgPrice: ImageView = view.findViewById<ImageView>(R.id.imgPrice)!!
    private val txtCost: TextView = view.findViewById<TextView>(R.id.txtCost)!!
    private val txtCoin: TextView = view.findViewById<TextView>(R.id.txtCoin)!!
    private val buttonBuyVip : LinearLayout = view.findViewById<LinearLayout>(R.id.buttonBuyVip)!!

    fun setInfo(info: PriceListInfo, mCallback: AdapterCallbackListener?) {
        txtCost.text = info.title
        txtCoin.text = view.context.getString(R.string.coin_amount_format, NumberUtils.getNumberFormat(info.coinCost))

        Glide.with(itemView.context)
            .load(info.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.bg_placeholder))
            .into(imgPrice)

        // Both click handlers are set again on every bind, so a recycled holder reports the entry
        // it currently shows rather than an earlier one.
        buttonBuyVip.setOnClickListener { mCallback?.onMethodCallback(info) }

        itemView.setOnClickListener {
            mCallback?.onMethodCallback(info)
        }
    }
}
