/*
 * Shows a chapter saved on the device. newInstance stores the story id, the chapter and two more
 * values in the fragment's arguments, and the overridden members read them back so the inherited
 * reader loads the chapter through loadFromDatabase.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.noveltap.fragment.NovelTapReaderFragment

@StabilityInferred(parameters = 1)
class OfflineNovelTapReaderFragment : NovelTapReaderFragment() {

  override val mCurrentChapter: ChapterModel
    get() {
      // Read on each access, and the cast throws if the argument is missing, so the fragment must
      // be created through newInstance.
      return arguments?.getSerializable("key_current_chapter_info") as ChapterModel
    }

  override fun fetchChapterDetail() {
    // A null or blank chapter id skips loading and only shows a toast, while a missing story id is
    // passed on as an empty string.
    if (!mCurrentChapter.id.isNullOrBlank()) {
      mNovelViewModel.loadFromDatabase(arguments?.getString("key_story_id") ?: "", mCurrentChapter.id ?: "")
    } else {
      Toast.makeText(activity!!, "chapterId not found", Toast.LENGTH_SHORT).show()
    }
  }

  override fun handleContentThrowable(throwable: Throwable) {

  }

  companion object {
    fun newInstance(
      currentChapterModel: ChapterModel,
      storyId: String,
      selectedPosition: Int,
      countAds: Boolean
    ): Fragment {
      return OfflineNovelTapReaderFragment().apply {
        arguments = Bundle().apply {
          putString("key_story_id", storyId)
          putSerializable("key_current_chapter_info", currentChapterModel)
          putInt("key_position", selectedPosition)
          putBoolean("count_ads", countAds)
        }
      }
    }
  }
}
