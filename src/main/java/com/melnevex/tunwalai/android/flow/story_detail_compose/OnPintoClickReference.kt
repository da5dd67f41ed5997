/*
 * Wraps a view model as a one-argument function that forwards a URL to onPintoClick when invoked.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class OnPintoClickReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    StoryDetailComposeViewModel::class.java,
    "onPintoClick",
    "onPintoClick(Ljava/lang/String;)V",
    0,
), Function1<String?, Any?> {
    /**
     * The url may be null and is handed to the view model as is.
     */
    override fun invoke(url: String?) {
        (receiver as StoryDetailComposeViewModel).onPintoClick(url)
    }
}
