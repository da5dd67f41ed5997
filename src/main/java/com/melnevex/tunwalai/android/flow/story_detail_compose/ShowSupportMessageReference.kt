/*
 * One-argument bound reference that passes a message string to the activity's support message
 * handler, casting the stored receiver to the story detail activity on every call.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ShowSupportMessageReference(activity: Any?) :
    FunctionReferenceImpl(1, activity, StoryDetailComposeActivity::class.java, "showSupportMessage", "showSupportMessage(Ljava/lang/String;)V", 0),
    Function1<String, Any?> {
    override fun invoke(message: String) {
        (receiver as StoryDetailComposeActivity).showSupportMessage(message)
    }
}
