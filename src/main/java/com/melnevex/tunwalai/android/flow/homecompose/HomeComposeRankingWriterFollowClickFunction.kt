/*
 * A bound two-argument reference that forwards a follow click on a ranking writer, with its
 * section id and ranking item model, to HomeComposeFeedViewModel.onRankingWriterFollowClick.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeComposeRankingWriterFollowClickFunction(
    receiver: Any
) : FunctionReferenceImpl(
    2,
    receiver,
    HomeComposeFeedViewModel::class.java,
    "onRankingWriterFollowClick",
    "onRankingWriterFollowClick(Ljava/lang/String;Lcom/melnevex/tunwalai/android/flow/homecompose/model/HomeComposeRankingItemUiModel;)V",
    0
), Function2<String, HomeComposeRankingItemUiModel, Any?> {
    /**
     * The signature string spells out the item model's full class name, so it must be updated if
     * that class is moved or renamed.
     */
    override fun invoke(sectionId: String, item: HomeComposeRankingItemUiModel) {
        (receiver as HomeComposeFeedViewModel).onRankingWriterFollowClick(sectionId, item)
    }
}
