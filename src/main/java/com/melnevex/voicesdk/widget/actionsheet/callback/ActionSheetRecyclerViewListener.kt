package com.melnevex.voicesdk.widget.actionsheet.callback

import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

/**
 * Told by ActionSheetRecyclerViewAdapter which row of an action sheet was tapped.
 */
interface ActionSheetRecyclerViewListener {
    fun onclick(model: ActionSheetModel, position: Int)
}
