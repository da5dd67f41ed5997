/*
 * Hosts the chapter preview screen. launch packs the story id and title into the Intent, and the
 * hosted fragment gets all of the Intent's extras as its arguments, so it reads the story id under
 * the same key.
 */
package com.melnevex.tunwalai.android.flow.writer.preview

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.common.TunwalaiToolbarActivity

class ChapterPreviewActivity : TunwalaiToolbarActivity() {
    /**
     * Each read of this property builds a new fragment, each one given the Intent extras.
     */
    override val fragment: Fragment get() = ChapterPreviewListFragment().apply {
            arguments = intent.extras
        }

    /**
     * A missing or null title shows as an empty toolbar title.
     */
    override val toolbarTitle: String get() = intent.getStringExtra(EXTRA_TITLE) ?: ""

    override fun getScreenName(): String = ""

    companion object {
        /**
         * Must match the key ChapterPreviewListFragment reads from its arguments, or that fragment
         * throws in onCreate.
         */
        private const val EXTRA_STORY_ID = "storyId"
        private const val EXTRA_TITLE = "title"

        fun launch(
            context: Context,
            storyId: String,
            title: String?,
        ) {
            context.startActivity(
                Intent(context, ChapterPreviewActivity::class.java).apply {
                    putExtra(EXTRA_STORY_ID, storyId)
                    putExtra(EXTRA_TITLE, title)
                },
            )
        }
    }
}
