/*
 * Wraps a list of OwnedProfileFrameModel items in one immutable value.
 */
package com.melnevex.shared.models.profile_frame

data class OwnedProfileFrameResponseModel(val items: List<OwnedProfileFrameModel>)
