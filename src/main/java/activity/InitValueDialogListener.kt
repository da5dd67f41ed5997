package activity

import android.content.DialogInterface

/**
 * OK of the "cannot connect" dialog of the chapter editor: closes the dialog and sets the editor up
 * again, which retries loading the chapter once the editor is measured.
 */
class InitValueDialogListener(private val activity: BaseEditEbookActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.initValue()
    }
}
