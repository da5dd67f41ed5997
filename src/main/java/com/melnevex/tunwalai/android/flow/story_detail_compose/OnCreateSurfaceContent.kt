/*
 * Composable body that wraps the story detail screen in a Material Surface, forwarding the story,
 * chapter, navigation flags, tracking bundle and target section captured from the activity to the
 * inner content.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt

import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

import kotlin.jvm.functions.Function2

class OnCreateSurfaceContent(
    val activity: StoryDetailComposeActivity,
    val storyId: String,
    val chapterId: String,
    val shouldNavigateToComment: Boolean,
    val shouldShowAskReadNewChapterDialog: Boolean,
    val eventSource: String,
    val recommend: String,
    val amplitudeExtraBundle: AmplitudeBundle,
    val targetSection: String
) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags show no new input and the composer is skipping, the group's
        // previous output is kept instead of running the body again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Trace start and end sit behind the same check, so trace events are emitted only while a
        // trace is running and stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-850024970, changed, -1, "com.melnevex.tunwalai.android.flow.story_detail_compose.StoryDetailComposeActivity.onCreate.<anonymous>.<anonymous> (StoryDetailComposeActivity.kt:193)")
        }
        // The inner content is remembered as a composable lambda under a fixed key, so
        // recompositions reuse it rather than building new content for the Surface; the stored
        // fields reach it unchanged.
        SurfaceKt.Surface_F_jzlyU(null, null, 0L, 0L, null, 0f, ComposableLambdaKt.rememberComposableLambda(1097351730, true, OnCreateSurfaceInnerContent(activity, storyId, chapterId, shouldNavigateToComment, shouldShowAskReadNewChapterDialog, eventSource, recommend, amplitudeExtraBundle, targetSection), composer, 54) as Function2<Composer, Int, Unit>, composer, 1572864, 63)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
