/*
 * Shows each add-to-TunList result on the hosting activity. While loading, a progress dialog is
 * shown; once the outcome arrives, the dialog is dismissed and the count header and a snackbar are
 * shown.
 */
package com.melnevex.tunwalai.android.flow.tunlist.addstory

import android.app.Activity
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

class AddToTunListCollector constructor(private val activity: TunlistAddStoryActivity) : FlowCollector<Result<Boolean>> {
  override suspend fun emit(value: Result<Boolean>) {
    when (value) {
      Result.Loading -> {
        activity.progressDialog.show()
      }
      is Result.Error -> {
        activity.progressDialog.dismiss()
        activity.binding.textViewCount.setText(
          activity.getString(
            R.string.ao_tunlist_adding_popup_header,
            activity.novelCount,
            50
          )
        )
        // Falls back to the generic unknown-error text when the throwable has no message.
        val message = value.throwable.message ?: activity.getString(R.string.str_unknown_error)
        activity.initSnackBar(message, false)
      }
      is Result.Success -> {
        // The launching screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.progressDialog.dismiss()
        // The pre-increment updates the stored count and shows the new value, so novelCount 3
        // shows as 4. The error branch leaves the count as it was.
        activity.binding.textViewCount.setText(
          activity.getString(
            R.string.ao_tunlist_adding_popup_header,
            ++activity.novelCount,
            50
          )
        )
        activity.initSnackBar(activity.getString(R.string.txt_add_novel_successfully))
      }
    }
  }
}
