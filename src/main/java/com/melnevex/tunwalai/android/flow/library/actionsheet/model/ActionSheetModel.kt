package com.melnevex.tunwalai.android.flow.library.actionsheet.model

/**
 * name, description, icon, color and descColor hold resource ids; an icon of -1 makes the adapter
 * hide the icon.
 */
data class ActionSheetModel(val id: Int,
                            val name: Int,
                            var description: Int? = null,
                            val icon: Int,
                            val owerName: String = "",
                            val actionType: Int = 111,
                            val toggleText: Int?=null,
                            val toggleChecked: Boolean=false,
                            var color: Int?=null,
                            val ratingInstance: Int?=null,
                            var descColor: Int?=null
) {
    /**
     * Leaves description, owerName and the other optional fields at their defaults; the menu
     * builders name the text and icon resources textRes and iconRes.
     */
    constructor(id: Int, textRes: Int, iconRes: Int) : this(id, textRes, icon = iconRes)
}
