package com.melnevex.tunwalai.android.interface_class

import androidx.annotation.DrawableRes

/**
 * A pager adapter that gives each tab an icon, one for the selected state and one for the rest.
 */
interface IPagerTabIcon {
    @DrawableRes
    fun getTabIcon(position: Int): Int

    @DrawableRes
    fun getSelectedTabIcon(position: Int): Int
}
