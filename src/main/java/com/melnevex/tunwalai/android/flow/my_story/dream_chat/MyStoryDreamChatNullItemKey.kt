package com.melnevex.tunwalai.android.flow.my_story.dream_chat

// Default content type: every item maps to null.
private object MyStoryDreamChatNullItemKey : (Any?) -> Any? {
    /**
     * Ignores its argument, so every item shares one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
