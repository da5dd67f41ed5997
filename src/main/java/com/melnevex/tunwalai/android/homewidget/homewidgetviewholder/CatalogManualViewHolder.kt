/*
 * Shows a titled list of manual content items inside a widget row, as a two-column grid on tablets
 * and a single column otherwise. The constructor wires the inner RecyclerView once, and bind then
 * sets the title and hands the model's items to that adapter. bindEbookType instead replaces both
 * the layout manager and the adapter with a vertical list of ebook blog entries whose taps open a
 * dialog or an activity. After it runs, the adapter created in the constructor is no longer
 * attached, and bind does not reattach it.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.EbookCreateEbookProsActivityDialog
import com.melnevex.tunwalai.android.adapter.EbookBlogItemAdapter
import com.melnevex.tunwalai.android.adapter.EbookBlogItemAdapter.Blog
import com.melnevex.tunwalai.android.adapter.WidgetManualContentAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetManualBinding
import com.melnevex.tunwalai.android.utils.DialogUtil

class CatalogManualViewHolder(private val binding: VhCategoryWidgetManualBinding) :
    CatalogWidgetViewHolder(binding.root) {
    private val manualContentAdapter =
        WidgetManualContentAdapter()

    init {
        binding.recyclerView.apply {
            // The isTablet boolean resource picks the layout: two columns when true, one vertical
            // list otherwise.
            if (itemView.context.resources.getBoolean(R.bool.isTablet)) {
                layoutManager = GridLayoutManager(itemView.context, 2)
            } else {
                layoutManager = LinearLayoutManager(itemView.context)
            }


            adapter = manualContentAdapter
            // Nested scrolling is switched off so this inner list does not take part in the outer
            // list's nested scroll handling.
            isNestedScrollingEnabled = false
        }
    }

    override fun bind(model: CategoryWidgetModel) {
        binding.textViewHowTo.text = model.displayName

        manualContentAdapter.submitList(model.items)
    }

    fun bindEbookType(model: CategoryWidgetModel) {
        // The model argument is not read here. Each call builds a new EbookBlogItemAdapter and
        // layout manager, and the list is a single vertical column even on tablets.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        val ebookBlogAdapter = EbookBlogItemAdapter()
        binding.recyclerView.adapter = ebookBlogAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
        ebookBlogAdapter.setOnBlogClickListener(object : EbookBlogItemAdapter.OnBlogClickListener {

            override fun onClick(blog: Blog) {
                // The reader entry only shows a dialog, while the writer entry starts
                // EbookCreateEbookProsActivityDialog with the "FINISH" extra set to false.
                when (blog) {
                    Blog.TUN_EBOOK_FOR_READER -> {
                        DialogUtil.showEbookForReaderBannerDialog(itemView.context)
                    }
                    Blog.CREATE_EBOOK_PROS_FOR_WRITER -> {
                        val intent = Intent(
                            itemView.context,
                            EbookCreateEbookProsActivityDialog::class.java
                        )
                        intent.putExtra("FINISH", false)
                        itemView.context.startActivity(intent)
                    }

                }
            }
        })

    }
}
