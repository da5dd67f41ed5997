/*
 * A bound two-argument reference that forwards a follow click, with its section id and user item
 * model, to HomeComposeFeedViewModel.onUserFollowClick.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeComposeUserFollowClickFunction(
    receiver: Any
) : FunctionReferenceImpl(
    2,
    receiver,
    HomeComposeFeedViewModel::class.java,
    "onUserFollowClick",
    "onUserFollowClick(Ljava/lang/String;Lcom/melnevex/tunwalai/android/flow/homecompose/model/HomeComposeUserItemUiModel;)V",
    0
), Function2<String, HomeComposeUserItemUiModel, Any?> {
    /**
     * The signature string names the user item model's full class, so it must change if that class
     * moves; a receiver of the wrong type throws.
     */
    override fun invoke(sectionId: String, item: HomeComposeUserItemUiModel) {
        (receiver as HomeComposeFeedViewModel).onUserFollowClick(sectionId, item)
    }
}
