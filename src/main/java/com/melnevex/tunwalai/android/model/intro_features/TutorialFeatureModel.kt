/*
 * Holds an image number, title and desc for one tutorial entry; more is false unless passed.
 */
package com.melnevex.tunwalai.android.model.intro_features

import com.google.gson.annotations.SerializedName

class TutorialFeatureModel(
    @SerializedName("image")
    val image: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("desc")
    val desc: String,

    val more: Boolean = false
)
