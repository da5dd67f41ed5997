/*
 * Adapter that always shows exactly one banner row with view type 1. Binding passes the model
 * together with the current BannerListener to the holder and then tracks the impression. Nothing
 * is bound while data is null. The listener and the model can both change later, and the holder
 * only sees a change at the next bind.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetBannerV2Binding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogBannerViewHolder

class CatalogBannerAdapter(private var data: CategoryWidgetModel?) :
    RecyclerView.Adapter<CatalogBannerViewHolder>() {
    /**
     * Stays null until setBannerListener is called, and in that case the holder receives null.
     */
    private var listener: BannerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogBannerViewHolder {
        return CatalogBannerViewHolder(
            VhEbookWidgetBannerV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: CatalogBannerViewHolder, position: Int) {
        if (data != null) {
            holder.bind(data!!, listener)
            holder.trackImpressionUrl(data!!)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * When onChangeBanner is called, and with which url, is decided by the holder.
     */
    interface BannerListener {
        fun onChangeBanner(url: String)
    }

    /**
     * The holder only gets the new listener at the next bind, so calling this after the row is
     * bound has no effect until updateData or another rebind.
     */
    fun setBannerListener(listener: BannerListener) {
        this.listener = listener
    }

    companion object
}
