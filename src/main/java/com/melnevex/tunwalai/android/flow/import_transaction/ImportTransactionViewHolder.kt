/*
 * Fills one import-transaction row with chapter count, novel name, import date and a status text
 * colored by status. SUCCESS and PENDING hide the info icon and remove the status click listener.
 * Any other status, including a null status or null data, shows the icon and makes the status area
 * open a popup just below it. Rows are recycled, so every branch must set the icon's visibility
 * and the listener; otherwise a reused row would keep the popup of the item it showed before.
 */
package com.melnevex.tunwalai.android.flow.import_transaction

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ImportTransactionModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.databinding.VhImportTransactionItemBinding
import com.melnevex.tunwalai.android.utils.Util

class ImportTransactionViewHolder(private val binding: VhImportTransactionItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ImportTransactionModel?) {
        binding.textViewChapterCount.text = "${data?.count} ตอน"
        binding.textViewTitle.text = data?.novelName
        binding.textViewImportDate.text = "นำเข้า: ${data?.getImportedDate()}"
        // A null data or status matches neither case, so it takes the else branch and is styled
        // like a failure.
        when (data?.status) {
            ImportTransactionModel.ImportStatus.SUCCESS -> {
                binding.textViewImportStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorMint700))
                binding.iconPopupInfo.gone()
                binding.layoutImportStatus.setOnClickListener(null)
            }
            ImportTransactionModel.ImportStatus.PENDING -> {
                binding.textViewImportStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray600))
                binding.iconPopupInfo.gone()
                binding.layoutImportStatus.setOnClickListener(null)
            }
            else -> {
                // A new popup and its view are built on each bind that reaches this branch, and
                // the listener below captures that instance.
                binding.textViewImportStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorCherry700))

                binding.iconPopupInfo.visible()
                val manager = LayoutInflater.from(itemView.context)
                val view = manager.inflate(com.melnevex.shared.models.R.layout.popup_show_import_status, null)
                val pw = PopupWindow(itemView.context).apply {
                    contentView = view
                    // An outside-touchable popup with a background drawable is dismissed by a
                    // touch outside it, and making it focusable also lets the back key close it.
                    isOutsideTouchable = true
                    isClippingEnabled = true
                    isFocusable = true
                    setBackgroundDrawable(ContextCompat.getDrawable(itemView.context, com.melnevex.shared.models.R.drawable.rectangle_white_xsmall_radius_all_corners))

                    // The content is measured once here, and the popup keeps that measured width
                    // and height instead of resizing when shown.
                    contentView.measure(50000, 50000)
                    width = contentView.measuredWidth
                    height = contentView.measuredHeight

                }

                binding.layoutImportStatus.setOnClickListener {
                    // Posting waits until pending layout has run, so the icon's screen coordinates
                    // are current when read.
                    binding.iconPopupInfo.post {
                        val iconPopupInfoLocation = IntArray(2)
                        binding.iconPopupInfo.getLocationOnScreen(iconPopupInfoLocation)
                        // The popup's left edge lines up with the icon's left edge, and its top
                        // sits 18 dp, converted to pixels, below the icon's top.
                        pw.showAtLocation(
                            itemView,
                            Gravity.NO_GRAVITY,
                            iconPopupInfoLocation[0],
                            (iconPopupInfoLocation[1] + Util.convertDpToPixel(18f, itemView.context)).toInt()
                        )
                    }
                }

            }
        }
        // The status text is set after the branch for every row, and a null status leaves it
        // empty.
        binding.textViewImportStatus.text = data?.status?.displayStatus
    }
}
