/*
 * Immutable request holding the app, user, story and chapter identifiers used for a chapter-option
 * lookup.
 */
package com.melnevex.shared.models.writer.coin

data class GetChapterOptionRequestModel
    (val appCode: String, val melnevexId: String, val storyId: String, val chapterId: String)
