/*
 * Holds one chapter's paragraph reaction data as string-keyed maps, with empty defaults so that a
 * blank state needs no arguments.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

data class ParagraphReactionState(
    val chapterId: String? = null,
    val reactionMap: Map<String, List<ParagraphReactionInfo>> = emptyMap(),
    val commentCountMap: Map<String, Int> = emptyMap(),
    val activeMap: Map<String, Set<Int>> = emptyMap(),
    val menuList: List<ParagraphReactionMenuInfo> = emptyList()
)
