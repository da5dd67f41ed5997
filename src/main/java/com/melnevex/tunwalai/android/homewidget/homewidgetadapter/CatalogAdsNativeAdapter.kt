/*
 * Adapter that always shows exactly one native-ad row with the fixed view type 9. On bind it fills
 * the holder from the model. It then tracks the impression only when the holder's binding provides
 * a non-null native ad container. The container reference is stored in mLayoutAdContainer and
 * overwritten on every bind. updateData replaces the model and rebinds.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryAdsNativeBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogAdsNativeViewHolder

class CatalogAdsNativeAdapter(
    private var activity: FragmentActivity,
    private var data: CategoryWidgetModel?,
    private var fm: FragmentManager
) : RecyclerView.Adapter<CatalogAdsNativeViewHolder>() {
    /**
     * Holds the container of the most recently bound holder and is only read inside
     * onBindViewHolder.
     */
    private var mLayoutAdContainer: LinearLayout? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogAdsNativeViewHolder {
        return CatalogAdsNativeViewHolder(
            VhCategoryAdsNativeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            fm
        )
    }

    override fun onBindViewHolder(holder: CatalogAdsNativeViewHolder, position: Int) {
        if (data != null) {
            holder.bind(data!!)
            mLayoutAdContainer = holder.binding.nativeAdContainer
            // When the binding has no native ad container, the row is still bound but no
            // impression is tracked.
            if (mLayoutAdContainer != null) {
                holder.trackImpressionUrl(data!!)
            }
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // The type is always 9 whatever the position, so a RecyclerView pool shared across
        // adapters can reuse this holder only for other type-9 rows.
        return 9
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    companion object
}
