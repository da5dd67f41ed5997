/*
 * Bound reference to the activity's ads placeholder click handler; invoking it casts the stored
 * receiver to the story detail activity and calls that handler.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class OnAdsPlaceholderClickReference(activity: Any?) :
    FunctionReferenceImpl(0, activity, StoryDetailComposeActivity::class.java, "onAdsPlaceholderClick", "onAdsPlaceholderClick()V", 0),
    Function0<Any?> {
    override fun invoke() {
        (receiver as StoryDetailComposeActivity).onAdsPlaceholderClick()
    }
}
