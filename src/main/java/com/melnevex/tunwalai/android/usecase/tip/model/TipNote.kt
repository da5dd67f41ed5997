/*
 * Bundles a TipNoteUser and a TipItemSummary with sender and reply note text, chapter and story
 * titles, an isReplied flag and createdAt as a plain String.
 */
package com.melnevex.tunwalai.android.usecase.tip.model

data class TipNote(
    val user: TipNoteUser,
    val tipItem: TipItemSummary,
    val tipId: String,
    val senderNote: String,
    val replyNote: String,
    val chapterTitle: String,
    val storyTitle: String,
    val isReplied: Boolean,
    val createdAt: String
)
