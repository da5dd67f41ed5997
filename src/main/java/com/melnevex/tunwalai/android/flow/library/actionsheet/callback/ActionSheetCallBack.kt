/*
 * Receives a chosen action sheet model together with its list position.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet.callback

import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

interface ActionSheetCallBack {
    fun data(data: ActionSheetModel, position: Int)

}
