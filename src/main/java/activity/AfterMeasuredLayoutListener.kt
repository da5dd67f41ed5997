/*
 * Waits for the view's first layout with a nonzero size, then loads content once: drafts and new
 * items come from the database, others from the network, and with no connection an alert appears
 * instead.
 */
package activity

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import com.melnevex.library.writer.novel.editor.WriterEditText

class AfterMeasuredLayoutListener(private val view: View, private val activity: BaseEditEbookActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removing the listener here keeps the load from repeating on later layout passes,
            // while passes where either dimension is zero leave it registered.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val text = view as WriterEditText
            if (activity.isDraft() || activity.isNew()) {
                activity.loadDataFromDatabase()
            } else {
                if (activity.hasInternetConnection()) {
                    activity.loadData()
                } else {
                    val builder = AlertDialog.Builder(activity)
                    builder.setMessage("ไม่สามารถเชื่อมต่อกับระบบได้ กรุณาลองใหม่อีกครั้ง")
                    builder.setPositiveButton("ตกลง", InitValueDialogListener(activity))
                    builder.create()
                    builder.show()
                }
            }
        }
    }
}
