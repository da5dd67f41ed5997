/*
 * One-argument bound reference that forwards the selected story detail tab to the view model's tab
 * handler; the receiver is cast on every call, so it must be a story detail view model.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

class OnTabSelectedReference(
    vm: Any?
) : kotlin.jvm.internal.FunctionReferenceImpl(1, vm, StoryDetailComposeViewModel::class.java, "onTabSelected", "onTabSelected(Lcom/melnevex/tunwalai/android/flow/story_detail_compose/model/StoryDetailTab;)V", 0),
    kotlin.jvm.functions.Function1<com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailTab, Any?> {
    override fun invoke(tab: com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailTab) {
        (receiver as StoryDetailComposeViewModel).onTabSelected(tab)
    }
}
