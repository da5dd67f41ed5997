/*
 * Handles taps in the comic detail options bottom sheet by dispatching on the option's string
 * value to activity actions. Every listed option dismisses the sheet first. A value not listed is
 * ignored and leaves the sheet open. The which index is never read.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.tunlist.create.AddToMyTunListActivity
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.MyHistoryChapterUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage

class ComicDetailOptionClickListener(
    private val dialog: MenuListBottomSheetDialogFragment,
    private val activity: ComicDetailActivity
) : MenuListBottomSheetAdapter.OnOptionItemClickListener {
    override fun onClick(which: Int, value: String) {
        when (value) {
            "DOWNLOAD" -> {
                dialog.dismiss()
                activity.downloadAll()
            }
            "START_READING" -> {
                // START_READING resets reading progress by clearing the last-read chapter, the
                // saved read info, the chapter history and the bookmark. It then refreshes the
                // menu and sets RESULT_OK so the caller can tell that progress changed.
                dialog.dismiss()
                activity.binding.buttonStartRead.setText(R.string.btn_reading)
                activity.scrollToTop()

                // A missing profile or story falls back to an empty id, and the last-read chapter
                // is stored as empty.
                val userProfileId = activity.userInfoModel?.userProfileModel?.getId() ?: ""
                val mStoryId = activity.mStoryDetailModel?.id ?: ""
                UserPref.saveLastRead(activity, userProfileId, mStoryId, "")

                val mUserId = activity.userInfoModel?.userProfileModel?.getId()
                UserPref.saveReadInformation(activity, mUserId, activity.storyId, ListReadedInfo())
                MyHistoryChapterUtil.getInstance().removeHistoryChapter(activity, activity.storyId)

                // The bookmark is removed through the view model, keyed by the stored user id and
                // the story id as an Int.
                activity.mViewModel.deleteBookmark(UserStorage.getMelnevexId(), activity.storyId.toInt())
                activity.checkMenuItem()
                activity.setResult(Activity.RESULT_OK)
            }
            "REPORT" -> {
                dialog.dismiss()
                // Reporting needs a signed-in user; without one the login screen opens instead.
                if (AppConfig.getInstance().getUserInfoModel() != null) {
                    dialog.startActivity(Intent(activity, ReportActivity::class.java).apply {
                        // These extras tell the report screen which story to report and that it is
                        // a comic.
                        putExtra("key_story_id", activity.storyId)
                        putExtra("key_comic", true)
                    })
                } else {
                    activity.openActivityLogin()
                }
            }
            "DELETE_DOWNLOAD" -> {
                dialog.dismiss()
                activity.deleteThisStory()
            }
            "SHOW_ALL_CHAPTER" -> {
                dialog.dismiss()
                activity.toggleShowChapter()
            }
            "ADD_TO_TUNLIST" -> {
                dialog.dismiss()
                dialog.startActivity(Intent(activity, AddToMyTunListActivity::class.java).apply {
                    putExtra("STORY_ID", activity.storyId)
                })
            }
        }
    }

}
