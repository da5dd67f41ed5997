/*
 * Groups a display name and profile image URL with a TipProfileAssets value.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipNoteUser(
    val displayName: String,
    val profileImageUrl: String,
    val profileAssets: TipProfileAssets
)
