package com.melnevex.tunwalai.android.model.category

import com.google.gson.annotations.SerializedName

class CategoryNavLinkModel {

    /**
     * lateinit: reading this before Gson fills "next" throws UninitializedPropertyAccessException.
     */
    @field:SerializedName("next")
    lateinit var nxtPage: String

    /**
     * True on the last page; false when the response leaves it out.
     */
    @field:SerializedName("isEnd")
    var isEnd: Boolean = false
}
