/*
 * Supplies spinner rows for a list of prices. ArrayAdapter inflates or reuses each row, and then
 * the row's text is overwritten with the formatted ebook price in dark grey, for both the closed
 * view and the dropdown.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.utils.NumberUtils

class PromotionSpinnerArrayAdapter(
    context: Context,
    resource: Int, private val list: List<Double>
) : ArrayAdapter<Double>(context, resource, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, super.getView(position, convertView, parent))
    }

    override fun getDropDownView(
        position: Int, convertView: View?,
        parent: ViewGroup
    ): View {
        return getCustomView(position, super.getDropDownView(position, convertView, parent))
    }

    /**
     * The row layout must contain android.R.id.text1, because the not-null assertion throws
     * otherwise. The TextView that is found is the view returned.
     */
    fun getCustomView(position: Int, convertView: View): View {
        return convertView.findViewById<TextView>(android.R.id.text1)!!.apply {
            text = NumberUtils.getEbookDisplayPrice(list[position])
            setTextColor(ContextCompat.getColor(this@PromotionSpinnerArrayAdapter.context, R.color.colorDarkGrey))
        }
    }
}
