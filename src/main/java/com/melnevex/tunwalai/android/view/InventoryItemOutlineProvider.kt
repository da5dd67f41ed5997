package com.melnevex.tunwalai.android.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.melnevex.shared.utils.dp

/**
 * Outline of an inventory card's part: a rectangle with rounded corners (8dp), so the part casts
 * its elevation shadow with the card's rounded shape.
 */
class InventoryItemOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 8.dp())
    }
}
