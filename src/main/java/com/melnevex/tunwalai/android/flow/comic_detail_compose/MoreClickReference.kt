/*
 * Wraps a ComicDetailComposeViewModel as a no-argument callable that forwards each invocation to
 * its onMoreClick.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

private class MoreClickReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, ComicDetailComposeViewModel::class.java, "onMoreClick", "onMoreClick()V", 0),
    Function0<Any?> {

    override fun invoke() {
        (receiver as ComicDetailComposeViewModel).onMoreClick()
    }
}
