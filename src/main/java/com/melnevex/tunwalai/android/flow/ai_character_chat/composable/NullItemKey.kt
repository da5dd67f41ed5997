/*
 * Key function that returns null for every item it is given.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

private object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
