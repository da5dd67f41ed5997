/*
 * Asks for confirmation before promoting a comic. The sheet shows the comic's title, the promote
 * prompt, a confirm label and a cancel label taken from the Tapjoy SDK resources. Its callback is
 * a ConfirmPromoteListener holding the activity and the last promote time, which may be null.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailPromoteViewHolder
import com.tapjoy.sdk.R as TapjoyR

class PromoteClickListener(val activity: EditComicDetailActivity) : EditComicDetailPromoteViewHolder.OnPromoteComicListener {
    override fun onPromoteClick(latestPromoteDateTime: String?) {
        val confirmOptionBottomSheet =
            ConfirmOptionBottomSheet.newInstance(
                activity.editComicDetailViewModel.editComicDetail.value.title,
                activity.getString(R.string.confirm_promote_comic_title),
                activity.getString(R.string.confirm_promote_comic_confirm),
                activity.getString(TapjoyR.string.cancel),
                ConfirmPromoteListener(activity, latestPromoteDateTime)
            )
        confirmOptionBottomSheet.show(
            activity.supportFragmentManager,
            "ConfirmOptionBottomSheet"
        )
    }

}
