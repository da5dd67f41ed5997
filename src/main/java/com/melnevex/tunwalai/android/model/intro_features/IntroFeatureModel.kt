/*
 * Gson fills the private title and desc fields; the class exposes no way to read them.
 */
package com.melnevex.tunwalai.android.model.intro_features

import com.google.gson.annotations.SerializedName

class IntroFeatureModel {

    @SerializedName("title")
    private lateinit var title: String


    @SerializedName("desc")
    private lateinit var desc: String
}
