/*
 * A single function object that binds an existing view to ItemPageBinding wherever a
 * View-to-binding function is expected.
 */
package com.melnevex.tunwalai.android.flow.video.player

import android.view.View
import com.melnevex.tunwalai.android.databinding.ItemPageBinding

object VideoPlayerFragmentBinder : (View) -> ItemPageBinding {
    override fun invoke(view: View): ItemPageBinding {
        return ItemPageBinding.bind(view)
    }
}
