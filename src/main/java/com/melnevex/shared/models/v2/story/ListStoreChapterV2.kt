/*
 * Wraps a list of story chapters; items starts as an empty list.
 */
package com.melnevex.shared.models.v2.story

class ListStoreChapterV2 {
    val items: List<StoryChapterV2> = listOf()
}
