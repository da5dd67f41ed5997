/*
 * Binds an already inflated view to the shelf fragment's generated view binding.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import android.view.View

import com.melnevex.tunwalai.android.databinding.FragmentMyShelfTunlistBinding

object MyShelfTunListBinder : (View) -> FragmentMyShelfTunlistBinding by {
    FragmentMyShelfTunlistBinding.bind(it)
}
