/*
 * Maps a list position to a data index. Phones keep the position; tablets send even positions to
 * position/2 and odd ones to ceil(position/2)+4, so 3 becomes 6. An index of itemCount or more
 * gives -1.
 */
package com.melnevex.tunwalai.android.adapter.home.controller

import android.content.Context
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.kotlin.isEven
import kotlin.math.ceil

class NewRankFragmentController(private val context: Context) {

    fun getDisplayPosition(position: Int, itemCount: Int): Int {
        var newIndex = position
        if (context.resources.getBoolean(R.bool.isTablet)) newIndex =
            if (position.isEven) position / 2 else ceil(position / 2.0).toInt() + 4
        return if (newIndex >= itemCount) -1 else newIndex
    }

}
