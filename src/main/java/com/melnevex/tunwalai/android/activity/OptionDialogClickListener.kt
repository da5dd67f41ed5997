/*
 * Routes taps on the story detail screen's bottom-sheet options menu to actions on
 * StoryDetailActivityV3, matching each item by its string value. Every handled option first
 * dismisses the sheet. It then either calls back into the activity or opens another screen,
 * passing the story id as an extra. Unknown values fall through the when and do nothing, so the
 * sheet stays open.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Intent
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.tunwalai.android.flow.tunlist.create.AddToMyTunListActivity
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.MyHistoryChapterUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage

class OptionDialogClickListener(
    private val dialogFragment: MenuListBottomSheetDialogFragment,
    private val activity: StoryDetailActivityV3,
) :
    MenuListBottomSheetAdapter.OnOptionItemClickListener {

    override fun onClick(which: Int, value: String) {
        // The which position is ignored and only the value string selects the action, so menu
        // items must carry exactly these keys.
        when (value) {
            "DOWNLOAD" -> {
                dialogFragment.dismiss()
                activity.downloadAll()
            }

            "ADD_TO_TUNLIST" -> {
                dialogFragment.dismiss()
                dialogFragment.startActivity(Intent(activity, AddToMyTunListActivity::class.java).apply {
                    putExtra("STORY_ID", activity.storyId)
                })
            }

            "DELETE_DOWNLOAD" -> {
                dialogFragment.dismiss()
                activity.deleteThisStory()
            }

            "SHOW_ALL_CHAPTER" -> {
                dialogFragment.dismiss()
                activity.toggleShowChapter()
            }

            "START_READING" -> {
                dialogFragment.dismiss()
                activity.binding.buttonStartRead.setText(2132018873)
                activity.scrollToTop()
                // Resets reading progress: the last-read chapter is saved as empty and the read
                // info is replaced with an empty ListReadedInfo. The story's chapter history and
                // bookmark are removed after that.
                UserPref.saveLastRead(activity, activity.userInfoModel?.userProfileModel?.id ?: "", activity.mStoryDetailModel?.id ?: "", "")
                UserPref.saveReadInformation(activity, activity.userInfoModel?.userProfileModel?.id, activity.storyId, ListReadedInfo())
                MyHistoryChapterUtil.getInstance().removeHistoryChapter(activity, activity.storyId)
                // storyId.toInt() throws NumberFormatException if the story id is not numeric.
                activity.mViewModel.deleteBookmark(UserStorage.getMelnevexId(), activity.storyId.toInt())
                activity.checkMenuItem()
                // Sets the activity's result to OK, so the caller receives it when this screen
                // finishes.
                activity.setResult(Activity.RESULT_OK)
            }

            "REPORT" -> {
                dialogFragment.dismiss()
                // Reporting needs a signed-in user; without one, the login screen opens instead.
                if (AppConfig.getInstance().getUserInfoModel() != null)
                    dialogFragment.startActivity(Intent(activity, ReportActivity::class.java).apply {
                        putExtra("key_story_id", activity.storyId)
                    })
                else
                    activity.openActivityLogin()
            }
        }
    }
}
