/*
 * Predicate that matches only ChatView instances and rejects null and every other type.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView

object IsChatViewFilter : (Any?) -> Boolean {
    override fun invoke(child: Any?): Boolean = child is ChatView
}
