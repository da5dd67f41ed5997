/*
 * Handles each Result of saving a new tun list inside TunlistCreateActivity. On an error it
 * dismisses the progress dialog and shows an error bottom sheet. On success it dismisses the
 * dialog, sets RESULT_OK and closes the screen, first opening the detail editor unless
 * activityRoute is AddToMyTunListActivity. Loading emissions change nothing here, so showing the
 * progress dialog is left to the activity.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import android.app.Activity
import android.content.Intent
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.EditTunListDetailActivity
import kotlinx.coroutines.flow.FlowCollector

class SaveTunlistCollector<T>(private val activity: TunlistCreateActivity) : FlowCollector<Result<String>> {
    override suspend fun emit(value: Result<String>) {
        when (value) {
            is Result.Loading -> {
            }
            is Result.Error -> {
                activity.progressDialog.dismiss()
                // Falls back to the generic unknown-exception string when the throwable has no
                // message.
                val error =
                    ErrorBottomSheetDialogFragment.newInstance(
                        message = value.throwable.message ?: activity.getString(R.string.unknow_exception)
                    )
                error.show(
                    activity.supportFragmentManager,
                    "ErrorBottomSheetDialogFragment"
                )
            }
            is Result.Success -> {
                activity.progressDialog.dismiss()
                activity.setResult(Activity.RESULT_OK)
                activity.apply {
                    // Opened from AddToMyTunListActivity: return there instead of opening the editor
                    if (activityRoute != "AddToMyTunListActivity") {
                        val intent = Intent(activity, EditTunListDetailActivity::class.java)
                        // value.data is the String returned by CreateTunListUseCase, handed to the
                        // editor as the list id.
                        intent.putExtra("EXTRA_TUNLIST_ID", value.data)
                        startActivity(intent)
                    }
                    // finish runs on both routes; when the editor is opened, it runs after
                    // startActivity.
                    finish()
                }
            }
        }
    }
}
