package com.melnevex.tunwalai.android.flow.my_story.dream_chat

/**
 * The filter over the writer's own dream chat characters. visibilityQuery and isBanned are the
 * query sent for it; banned characters are matched by the flag whatever their visibility, and the
 * other filters leave them out.
 */
enum class MyStoryDreamChatFilter(val visibilityQuery: String, val isBanned: Boolean?) {
    All("all", null),
    Public("public", false),
    Hidden("private", false),
    Unpublished("unlisted", false),
    Banned("all", true),
}
