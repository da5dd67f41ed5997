/*
 * Inflates the quick-action row layout and fills its icon and title.
 */
package com.melnevex.lib.chatnovel.customview.itemview

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.melnevex.lib.chatnovel.databinding.QuickActionListRowBinding

class QuickActionItemView(context: Context) : LinearLayout(context) {
    /**
     * attachToParent is true, so the row's views become children of this LinearLayout.
     */
    val binding = QuickActionListRowBinding.inflate(LayoutInflater.from(context), this@QuickActionItemView, true)

    var position: Int = 0

    fun setInfo(res: Int, text: String) {
        binding.imgIcon.setImageResource(res)
        binding.txtTitle.text = text
    }
}
