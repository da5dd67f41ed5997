/*
 * Tests whether an event is text-only narrative or message: the type matches, the content is text,
 * and the image URL is null or empty.
 */
@file:JvmName("NovelTapContentEventKt")

package com.melnevex.tunwalai.android.noveltap.model

val NovelTapContentEvent.isNarrativeType: Boolean
    get() = type == "narrative" && content.type == "text" && content.imageUrl.isNullOrEmpty()

val NovelTapContentEvent.isMessageType: Boolean
    get() = type == "message" && content.type == "text" && content.imageUrl.isNullOrEmpty()
