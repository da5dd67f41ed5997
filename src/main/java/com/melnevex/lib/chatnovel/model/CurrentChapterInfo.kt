package com.melnevex.lib.chatnovel.model

/**
 * The chapter a chat reader shows, as its end-of-chapter bubble names it: the story, the chapter
 * and the writer, and the chapter id that keys the chapter's cached ads.
 */
class CurrentChapterInfo {
    var id: String? = null
    var storyName: String = ""
    var chapterName: String = ""
    var writerName: String = ""
}
