/*
 * Provides two suspending entry points that delegate to the comic detail view model, so both must
 * run inside a coroutine; the first forwards every argument to load in the same order.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.shared.models.StoryDetailModel

suspend fun loadComicDetail(
  activity: ComicDetailComposeActivity,
  storyId: String,
  chapterId: String,
  shouldNavigateToComment: Boolean,
  shouldShowAskReadNewChapterDialog: Boolean,
  eventSource: String,
  recommend: String,
  amplitudeExtraBundle: AmplitudeBundle,
) {
  activity.viewModel.load(
    storyId,
    chapterId,
    shouldNavigateToComment,
    shouldShowAskReadNewChapterDialog,
    eventSource,
    recommend,
    amplitudeExtraBundle,
  )
}

/**
 * Returns whatever fetchComicDetailOrCached yields for the story id, including null when it
 * produces no model.
 */
suspend fun loadComicDetail(viewModel: ComicDetailComposeViewModel, storyId: String): StoryDetailModel? =
    viewModel.fetchComicDetailOrCached(storyId)
