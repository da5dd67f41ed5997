/*
 * Builds the home widget that lists the current user's last-read ebooks. The list does not come
 * from the model: it is read on each bind from EbookUserPref, keyed by the stored user id. The
 * model supplies only the title and the widgetTypeId sent with the analytics event. The list is
 * shown in a horizontal RecyclerView, and the whole section is hidden when the stored list is null
 * or empty. The "show more" link reopens MainActivity with a history link that targets the ebook
 * shelf tab.
 */
package com.melnevex.tunwalai.android.flow.home.bookmark

import android.content.Intent
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.adapter.EbookLastReadAdapter
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetLastReadBinding
import com.melnevex.tunwalai.android.fragment.MyShelfFragment
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.UserStorage

import utils.EbookUserPref

@StabilityInferred(parameters = 0)
class HomeEbookWidgetBookmarkViewHolder(val binding: VhEbookWidgetLastReadBinding) :
    CatalogWidgetViewHolder(binding.root) {

    override fun bind(model: CategoryWidgetModel) {
        binding.layoutEbookList.apply {
            textViewTitle.text = model.displayName ?: ""
            textViewShowMore.setOnClickListener {
                GATrackingController.instant.tagEventAnalytics(
                    itemView.context,
                    GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                    model.widgetTypeId.toString()
                )
                // -1 is RecyclerView's NO_POSITION, meaning this holder no longer sits at an
                // adapter position. In that case no navigation happens, but the analytics event
                // above has already been sent.
                if (absoluteAdapterPosition != -1) {
                    val openMainActivity =
                        Intent(getContext(), MainActivity::class.java).apply {
                            // CLEAR_TOP with SINGLE_TOP finishes any activities above an existing
                            // MainActivity and passes this intent to that instance rather than
                            // creating a new one.
                            flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            // The receiver must read this exact literal key. The tab value is the
                            // string form of MyShelf.Ebook.
                            putExtra(
                                "ConsiderActivity.EXTRA_LINK_WEB_URL",
                                "tunwalai://history?tab=${MyShelfFragment.Companion.MyShelf.Ebook}"
                            )
                        }
                    getContext().startActivity(openMainActivity)
                }
            }
        }

        val context = itemView.context
        //ebook
        EbookUserPref.getLastRead(context, UserStorage.getMelnevexId().orEmpty())?.let {
            if (it.isNotEmpty()) {
                binding.layoutEbookList.layoutRoot.visibility = View.VISIBLE
                binding.layoutEbookList.recyclerView.run {
                    // A new layout manager and adapter are set on every bind, so a recycled holder
                    // shows freshly read data and not the previous list.
                    layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    // Sorted newest first: the book with the latest lastAccessTime is the leftmost
                    // item.
                    adapter = EbookLastReadAdapter(
                        it.sortedWith(compareByDescending { bookmark -> bookmark.lastAccessTime }).toMutableList()
                    )
                    // This keeps the horizontal list out of nested scrolling with its vertical
                    // parent.
                    isNestedScrollingEnabled = false
                }
            } else {
                // Both the empty and the null case hide the section. The other branch must set
                // VISIBLE again, because holders are reused.
                binding.layoutEbookList.layoutRoot.visibility = View.GONE
            }
        } ?: run { binding.layoutEbookList.layoutRoot.visibility = View.GONE }
    }
}
