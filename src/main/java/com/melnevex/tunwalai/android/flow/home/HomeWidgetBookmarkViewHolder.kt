/*
 * Binds a home feed widget to a horizontal continue-reading strip. The init block wires the
 * RecyclerView to one lazily created adapter, once per holder. Each bind then either hides the
 * section or fills its title, see-all action and items from the widget model. The adapter is
 * reused across binds, so a new bookmark list replaces the old one through submitData instead of
 * through a new adapter.
 */
package com.melnevex.tunwalai.android.flow.home

import android.content.Intent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetBookmarkBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.recyclerview.StartEndItemDecoration

/**
 * Continue-reading row of the home feed (widget 44): the member's latest novels and ebooks.
 */
@StabilityInferred(parameters = 0)
class HomeWidgetBookmarkViewHolder(val binding: VhHomeWidgetBookmarkBinding) : CatalogWidgetViewHolder(binding.root) {

    /**
     * Created on first use, which happens in the init block below, so every later bind feeds the
     * same adapter instance.
     */
    private val homeBookmarkItemAdapter by lazy { HomeBookmarkItemAdapter() }

    init {
        with(binding.recyclerViewReadCont) {
            layoutManager = LinearLayoutManager(this@HomeWidgetBookmarkViewHolder.context, LinearLayoutManager.HORIZONTAL, false)
            // With no item animator, replacing the bookmark list does not animate the rows.
            itemAnimator = null
            adapter = homeBookmarkItemAdapter
            addItemDecoration(StartEndItemDecoration(16))
        }
    }

    override fun bind(model: CategoryWidgetModel) {
        // A null or empty bookmark list hides the whole section.
        if (model.bookmarkItems.isNullOrEmpty()) {
            binding.llReadCont.gone()
        } else {
            // Set back to VISIBLE explicitly, because a recycled holder may have been hidden by an
            // earlier bind with no bookmarks.
            binding.llReadCont.visibility = View.VISIBLE
            binding.textViewBookmarkTitle.text = model.displayName
            // The listener is set again on each bind; setOnClickListener replaces the one from the
            // previous bind.
            binding.textViewBookmarkSeeAll.setOnClickListener {
                val intent = Intent(context, MainActivity::class.java).apply {
                    // Brings an existing MainActivity to the front on its reading history.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", "tunwalai://history?tab=Novel")
                }
                context.startActivity(intent)
            }
            homeBookmarkItemAdapter.submitData(model.bookmarkItems)
        }
    }
}
