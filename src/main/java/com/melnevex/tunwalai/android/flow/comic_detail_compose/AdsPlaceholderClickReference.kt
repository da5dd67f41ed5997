/*
 * Wraps a ComicDetailComposeActivity as a no-argument callable whose invoke calls that activity's
 * onAdsPlaceholderClick, with reference metadata of arity zero.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

private class AdsPlaceholderClickReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, ComicDetailComposeActivity::class.java, "onAdsPlaceholderClick", "onAdsPlaceholderClick()V", 0),
    Function0<Any?> {

    override fun invoke() {
        (receiver as ComicDetailComposeActivity).onAdsPlaceholderClick()
    }
}
