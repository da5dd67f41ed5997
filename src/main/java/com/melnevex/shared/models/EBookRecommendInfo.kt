/*
 * Holds one recommendation entry. isShowFullContent sits outside the constructor, so equals,
 * hashCode and copy ignore it.
 */
package com.melnevex.shared.models

data class EBookRecommendInfo(
    val name: String,
    val description: String,
    val rating: Float,
    val imageUrl: String,
    val updateAt: String,
    val profileAssets: ProfileAssetsModel? = null,
    var isMemberDeleted: Boolean = false
){
    var isShowFullContent: Boolean = false
}
