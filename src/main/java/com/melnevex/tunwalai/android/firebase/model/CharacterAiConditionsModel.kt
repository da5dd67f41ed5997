/*
 * Gson target for the character_ai_conditions key: four optional section_N strings, of which the
 * parser keeps the non-blank ones.
 */
package com.melnevex.tunwalai.android.firebase.model

import com.google.gson.annotations.SerializedName

data class CharacterAiConditionsModel(
    @SerializedName("section_1")
    var section1: String? = null,
    @SerializedName("section_2")
    var section2: String? = null,
    @SerializedName("section_3")
    var section3: String? = null,
    @SerializedName("section_4")
    var section4: String? = null,
)
