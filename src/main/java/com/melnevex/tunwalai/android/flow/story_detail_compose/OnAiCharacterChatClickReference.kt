/*
 * Wraps a view model as a one-argument function that forwards a character id to
 * onAiCharacterChatClick when invoked.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.internal.FunctionReferenceImpl

class OnAiCharacterChatClickReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    StoryDetailComposeViewModel::class.java,
    "onAiCharacterChatClick",
    "onAiCharacterChatClick(Ljava/lang/String;)V",
    0,
), Function1<String, Any?> {
    /**
     * The stored receiver must be a StoryDetailComposeViewModel, or this cast throws.
     */
    override fun invoke(characterId: String) {
        (receiver as StoryDetailComposeViewModel).onAiCharacterChatClick(characterId)
    }
}
