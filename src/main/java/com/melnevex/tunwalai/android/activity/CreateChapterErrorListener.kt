/*
 * When the confirm button of the chapter-creation error sheet is clicked, opens
 * AddCharacterActivity for the current story.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment

class CreateChapterErrorListener(
    private val activity: EditStoryDetailActivity
) : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
    override fun onClick() {
        val intent = Intent(activity, AddCharacterActivity::class.java)
        // The story id is sent as a string under the "story_id" extra.
        intent.putExtra("story_id", activity.storyId.toString())
        activity.startActivity(intent)
    }
}
