/*
 * Wraps the story rows for one screen; the list may be empty.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

data class UiProfileTopTipStoriesScreen(
    val stories: List<UiProfileTipTopStory>
)
