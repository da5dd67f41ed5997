/*
 * Holds the comic detail screen's launch parameters and renders ComicDetailComposeContent inside a
 * Material Surface, acting as a composable lambda. Every value passes through unchanged. The
 * Surface supplies the theme's surface background and matching content color to everything drawn
 * inside it.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

/**
 * The nullable fields chapterId, recommend, amplitudeExtraBundle and targetSection are forwarded
 * as null when absent. No defaults are applied here; any defaulting happens in
 * ComicDetailComposeContent.
 */
private class ComicDetailComposeSurfaceContent(
    private val activity: ComicDetailComposeActivity,
    private val storyId: String,
    private val chapterId: String?,
    private val shouldNavigateToComment: Boolean,
    private val shouldShowAskReadNewChapterDialog: Boolean,
    private val eventSource: String,
    private val recommend: String?,
    private val amplitudeExtraBundle: AmplitudeBundle?,
    private val targetSection: String?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Surface {
            ComicDetailComposeContent(
                activity = activity,
                storyId = storyId,
                chapterId = chapterId,
                shouldNavigateToComment = shouldNavigateToComment,
                shouldShowAskReadNewChapterDialog = shouldShowAskReadNewChapterDialog,
                eventSource = eventSource,
                recommend = recommend,
                amplitudeExtraBundle = amplitudeExtraBundle,
                targetSection = targetSection
            )
        }
    }
}
