/*
 * Wraps a ComicDetailComposeActivity as a one-argument callable that passes the given message
 * string to its showSupportMessage, with reference metadata of arity one.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

private class ShowSupportMessageReference(receiver: Any) :
    FunctionReferenceImpl(1, receiver, ComicDetailComposeActivity::class.java, "showSupportMessage", "showSupportMessage(Ljava/lang/String;)V", 0),
    Function1<String, Any?> {

    override fun invoke(message: String) {
        (receiver as ComicDetailComposeActivity).showSupportMessage(message)
    }
}
