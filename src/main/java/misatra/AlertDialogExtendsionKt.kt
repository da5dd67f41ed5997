/*
 * Builds and immediately shows a list dialog; the listener receives the tapped item's index.
 */
package misatra

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

fun AlertDialog.Builder.createAlertListSelection(list: MutableList<String>, l: DialogInterface.OnClickListener) {
    setItems(list.toTypedArray(), l).create().show()
}
