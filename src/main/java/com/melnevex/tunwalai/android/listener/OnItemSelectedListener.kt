package com.melnevex.tunwalai.android.listener

import android.widget.AdapterView

/**
 * An AdapterView.OnItemSelectedListener written as a lambda: only the selection is handled, and
 * "nothing selected" is ignored.
 */
fun interface OnItemSelectedListener : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
