/*
 * Chooses a story's share link: the production story URL built from storyId when environment is
 * "production" and storyId isn't blank, otherwise fallbackUrl.
 */
package com.melnevex.tunwalai.android.flow.story_detail

object StoryShareUrlResolver {
    fun resolve(
        storyId: String,
        fallbackUrl: String,
        environment: String = "production",
    ): String {
        return if (environment == "production" && storyId.isNotBlank()) {
            "https://home.novel-site.example/story/$storyId"
        } else {
            fallbackUrl
        }
    }
}
