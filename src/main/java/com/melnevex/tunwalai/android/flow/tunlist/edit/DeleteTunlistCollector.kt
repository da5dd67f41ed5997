/*
 * Reacts to each state of the delete-tunlist flow on the edit activity: loading is ignored, an
 * error shows its message in a toast, and success opens the main screen.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit

import android.content.Intent
import android.widget.Toast
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

class DeleteTunlistCollector(private val editActivity: TunlistEditActivity) : FlowCollector<Result<Unit>> {

    override suspend fun emit(resultDeleteTunList: Result<Unit>) {
        editActivity.apply {
            when (resultDeleteTunList) {
                is Result.Loading -> {
                }
                is Result.Error -> {
                    Toast.makeText(this, resultDeleteTunList.throwable.message ?: "", Toast.LENGTH_SHORT).show()
                }
                is Result.Success -> {
                    // The new MainActivity gets extras asking for the shelf's TunList tab, and
                    // finishAffinity then closes this activity and the ones below it in the task
                    // that share its affinity, so the deleted list's screens are not left on the
                    // back stack.
                    val intent = Intent(editActivity, MainActivity::class.java)
                    intent.putExtra("goToMyShelf", true)
                    intent.putExtra("MyShelfSubTab", "TunList")
                    startActivity(intent)
                    finishAffinity()
                }
            }
        }
    }
}
