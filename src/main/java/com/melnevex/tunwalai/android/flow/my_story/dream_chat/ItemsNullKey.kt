package com.melnevex.tunwalai.android.flow.my_story.dream_chat

// Default per-item content type of the lazy list: always null.
internal object ItemsNullKey : (Any?) -> Any? {
    /**
     * Ignores its argument, so every item shares one null content type.
     */
    override fun invoke(item: Any?): Any? = null
}
