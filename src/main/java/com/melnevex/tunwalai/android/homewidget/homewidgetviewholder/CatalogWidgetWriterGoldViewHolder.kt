/*
 * Binds a category widget model to a titled, horizontally scrolling list. The constructor sets up
 * the list's layout manager and adapter once. Each bind call then sets the title text, the see-all
 * label's visibility and click action, and passes the model's items to that same adapter.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.adapter.home.GoldenCoinWriterAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetWriterGoldCoinBinding
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogWidgetWriterGoldViewHolder(val binding: VhCategoryWidgetWriterGoldCoinBinding) :
    CatalogWidgetViewHolder(binding.root) {

    /**
     * Created once per holder and reused for every model bound to it, so only its list contents
     * change between binds.
     */
    val goldenCoinWriterAdapter = GoldenCoinWriterAdapter()

    init {
        binding.recyclerViewGoldenWriter.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewGoldenWriter.adapter = goldenCoinWriterAdapter
    }

    override fun bind(model: CategoryWidgetModel) {
        binding.textViewGoldenWriterSeeAll.setOnClickListener {
            ActivityNavigate.getInstance().onOpenGoldenWriterActivity(itemView.context)
        }

        binding.textViewGoldenWriter.text = model.displayName.orEmpty()

        // The see-all label is shown only when getLinkUrl returns a non-blank string for this key
        // and id; its click handler opens the golden writer screen without using that link.
        if (model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()).isBlank())
            binding.textViewGoldenWriterSeeAll.visibility = View.GONE
        else
            binding.textViewGoldenWriterSeeAll.visibility = View.VISIBLE

        // Replacing the list on every bind makes a recycled holder show the new model's items
        // rather than the previous ones.
        goldenCoinWriterAdapter.submitList(model.items)
    }
}
