/*
 * Backs a spinner whose first entry acts as a hint. setHint inserts the hint at index 0, and
 * isEnabled stops users from choosing it. Both the closed view and the dropdown rows draw index 0
 * gray and every other row in the normal text color. Each call restyles the platform-created
 * TextView with a shared asset font at 20sp.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.R

class CustomDropdownWithHintAdapter(context: Context, var listItem: MutableList<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, listItem) {

    /**
     * Loaded once per adapter and reused for every row instead of once per view call.
     */
    private val mTypeface: Typeface =
        Typeface.createFromAsset(context.assets, "fonts/MN Paethai Med v3.2.1.ttf")

    /**
     * Color is set in both branches because a recycled convertView may still carry the other row's
     * color.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: TextView = super.getView(position, convertView, parent) as TextView

        view.typeface = this.mTypeface
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.textSize = 20f

        //set the default according to value
        if (position == 0) {
            //set the hint the default colour
            view.setTextColor(ContextCompat
                .getColor(context, R.color.colorTextGray))
        } else {
            view.setTextColor(ContextCompat
                .getColor(context, com.melnevex.shared.models.R.color.colorTextBlackDayNight))
        }
        return view
    }

    /**
     * Applies the same styling to open-list rows, so the hint also shows gray there.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: TextView = super.getDropDownView(position, convertView, parent) as TextView
        view.typeface = this.mTypeface
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.textSize = 20f

        //set the default according to value
        if (position == 0) {
            //set the hint the default colour
            view.setTextColor(ContextCompat
                .getColor(context, R.color.colorTextGray))
        } else {
            view.setTextColor(ContextCompat
                .getColor(context, com.melnevex.shared.models.R.color.colorTextBlackDayNight))
        }
        return view
    }

    /**
     * Only adds the text if it is not already anywhere in the list, so repeated calls add no
     * duplicate. This changes the list the adapter was built on but sends no notification. If the
     * text already sits at another index, position 0 is still treated as the hint.
     */
    fun setHint(hintText: String) {
        if (listItem.contains(hintText).not()) {
            listItem.add(0, hintText)
        }
    }

    override fun isEnabled(position: Int): Boolean {
        // Disable the first item from Spinner
        // First item will be used for hint
        return position != 0
    }
}
