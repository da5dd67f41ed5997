/*
 * Wraps one story widget in a single-row adapter. Each bind hands the current widget data to the
 * holder and records its impression, and updateData replaces the data and rebinds the row.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogStoryViewHolder

class CatalogStoryAdapter(var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogStoryViewHolder>() {

    /**
     * Created on first use and passed to every holder this adapter creates, so those holders share
     * one pool of recycled views.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogStoryViewHolder {
        val binding = CustomCatalogWidgetListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return CatalogStoryViewHolder(binding, recycledViewPool)
    }

    override fun getItemViewType(position: Int): Int {
        return 4
    }

    override fun onBindViewHolder(holder: CatalogStoryViewHolder, position: Int) {
        // When data is null the row still exists, because getItemCount is 1, but nothing is bound
        // or tracked.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    companion object
}
