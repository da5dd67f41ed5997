/*
 * Shows PriceListInfo rows in a RecyclerView, each bound by PriceViewHolder together with the
 * callback set through setAdapterCallbackListener. setList swaps in the caller's list and rebinds
 * every row.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PriceListInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.holder.PriceViewHolder
import com.melnevex.tunwalai.android.listener.AdapterCallbackListener

@StabilityInferred(parameters = 0)
class ListPriceAdapter(
) : RecyclerView.Adapter<PriceViewHolder>() {

    /**
     * Null until set; rows bound before setAdapterCallbackListener get a null callback until they
     * are bound again.
     */
    private var mCallback: AdapterCallbackListener? = null

    private var listInfo: List<PriceListInfo> = mutableListOf()


    fun setAdapterCallbackListener(mCallback: AdapterCallbackListener?) {
        this.mCallback = mCallback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_price_view, parent, false)
        return PriceViewHolder(view)
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        holder.setInfo(listInfo[position], mCallback)

    }

    override fun getItemCount(): Int {
        return listInfo.size
    }

    /**
     * Keeps a reference to the caller's list, not a copy.
     */
    fun setList(list: List<PriceListInfo>) {
        listInfo = list
        notifyDataSetChanged()
    }
}
