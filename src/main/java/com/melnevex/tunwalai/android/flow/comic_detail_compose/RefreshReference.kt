/*
 * Wraps a ComicDetailComposeViewModel as a no-argument callable that forwards each invocation to
 * its refresh.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

private class RefreshReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, ComicDetailComposeViewModel::class.java, "refresh", "refresh()V", 0),
    Function0<Any?> {

    override fun invoke() {
        (receiver as ComicDetailComposeViewModel).refresh()
    }
}
