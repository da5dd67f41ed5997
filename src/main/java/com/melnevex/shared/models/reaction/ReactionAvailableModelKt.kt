/*
 * Converts the JSON reaction model into the Room entity by copying each of its four fields
 * unchanged.
 */
@file:JvmName("ReactionAvailableModelKt")

package com.melnevex.shared.models.reaction

fun ReactionAvailableModel.toReactionAvailableEntity(): ReactionAvailableEntity {
    return ReactionAvailableEntity(
        id = id,
        title = title,
        imageUrl = imageUrl,
        seq = seq
    )
}
