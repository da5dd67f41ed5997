/*
 * Holds an owned frame's id, image URL, name and description as one immutable value.
 */
package com.melnevex.shared.models.profile_frame

data class OwnedProfileFrameModel(
  val id: Long,
  val imageUrl: String,
  val name: String,
  val description: String
)
