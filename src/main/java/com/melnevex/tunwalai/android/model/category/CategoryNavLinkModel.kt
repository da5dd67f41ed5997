package com.melnevex.tunwalai.android.model.category

import com.google.gson.annotations.SerializedName

class CategoryNavLinkModel {

    /**
     * lateinit: reading this before Gson fills "next" throws UninitializedPropertyAccessException.
     */
    @field:SerializedName("next")
    lateinit var nxtPage: String
}
