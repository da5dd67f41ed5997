/*
 * Bound reference to the view model's tip onboarding handler; each call casts the stored receiver
 * to the story detail view model and calls onTipOnboardingClick.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

class OnTipOnboardingClickReference(
    vm: Any?
) : kotlin.jvm.internal.FunctionReferenceImpl(0, vm, StoryDetailComposeViewModel::class.java, "onTipOnboardingClick", "onTipOnboardingClick()V", 0),
    kotlin.jvm.functions.Function0<Any?> {
    override fun invoke() {
        (receiver as StoryDetailComposeViewModel).onTipOnboardingClick()
    }
}
