/*
 * Content-type function that returns null for every item it gets.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

private object DefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
