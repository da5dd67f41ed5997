/*
 * Binds a local-only e-book chapter draft row. It reuses the published-chapter item layout, hides
 * the update-date line, applies a fixed background color and adds a tap handler that passes the
 * draft to the adapter's listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.adapter.DraftEBookChapterAdapter
import com.melnevex.tunwalai.android.databinding.CreateEbookChapterItemviewBinding
import com.melnevex.tunwalai.android.ebook.model.MetaEbookChapterInfo
import misatra.createAlertListSelection

class DraftEbookChapterViewHolder(val binding: CreateEbookChapterItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(info: MetaEbookChapterInfo?, listener: DraftEBookChapterAdapter.OnSelectChapterDraftEBook?) {
        binding.txtDraft.visibility = View.VISIBLE
        binding.titleChapter.text = info?.title ?: ""
        binding.layoutBg.setBackgroundColor(Color.parseColor("#18111111"))
        itemView.setOnClickListener{
            listener?.onSelectItem(info)
        }
        binding.txtDraft.visibility = View.GONE
        binding.txtUpdateAt.visibility = View.GONE

        binding.imgSettingChapter.setOnClickListener{
            // Both choices are always offered, and the handler below selects by position. If this
            // list is reordered, index 0 must stay the upload label and index 1 the delete label.
            val menu = arrayListOf("บันทึกเข้าสู่ระบบ","ลบตอนนี้")

            val builder = AlertDialog.Builder(it.context)
            builder.createAlertListSelection(menu){ dialog, which ->
                when(which){
                    0 -> {
                        // A null info makes either choice a no-op.
                        info?.let {
                            listener?.onUploadToServer(it)
                        }
                    }
                    1 -> {
                        info?.let {
                            listener?.onDeleteDraft(it)
                        }
                    }
                }
            }
        }
    }
}
