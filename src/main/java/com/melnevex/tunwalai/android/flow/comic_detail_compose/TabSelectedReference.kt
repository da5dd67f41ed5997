/*
 * Wraps a ComicDetailComposeViewModel as a one-argument callable that passes the chosen
 * ComicDetailTab to its onTabSelected.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailTab
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity of one and the JVM signature recorded here must match onTabSelected's single
 * ComicDetailTab parameter.
 */
private class TabSelectedReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        ComicDetailComposeViewModel::class.java,
        "onTabSelected",
        "onTabSelected(Lcom/melnevex/tunwalai/android/flow/comic_detail_compose/model/ComicDetailTab;)V",
        0
    ),
    Function1<ComicDetailTab, Any?> {

    override fun invoke(tab: ComicDetailTab) {
        (receiver as ComicDetailComposeViewModel).onTabSelected(tab)
    }
}
