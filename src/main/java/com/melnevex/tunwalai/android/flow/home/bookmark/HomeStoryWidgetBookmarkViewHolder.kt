/*
 * Binds the home "continue reading" widget from the model's bookmarkItems, using
 * StoryBookmarkItemAdapter in a horizontal list. A null or empty list hides the section. The "see
 * all" link opens the history screen on the Comic or Novel tab. The tab is chosen by the first
 * bookmark's story type at the moment of the click.
 */
package com.melnevex.tunwalai.android.flow.home.bookmark

import android.content.Intent
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetLastReadBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.kotlin.getContext

@StabilityInferred(parameters = 0)
class HomeStoryWidgetBookmarkViewHolder(val binding: VhHomeWidgetLastReadBinding) :
    CatalogWidgetViewHolder(binding.root) {

    override fun bind(model: CategoryWidgetModel) {
        binding.layoutNovelList.textViewReadContTitle.text = model.displayName

        // A recycled holder may have been hidden by an earlier bind, so visibility is set in both
        // branches.
        model.bookmarkItems?.takeIf { it.isNotEmpty() }?.let {
            binding.layoutNovelList.root.visibility = View.VISIBLE

            binding.layoutNovelList.recyclerViewReadCont.run {
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = StoryBookmarkItemAdapter(model.bookmarkItems ?: emptyList())
                isNestedScrollingEnabled = false
            }

            binding.layoutNovelList.textViewReadContSeeAll.setOnClickListener {
                // The click reads the captured model's first bookmark. If it is COMIC, the link
                // uses tab=Comic. Any other type uses tab=Novel. For example, a list of [COMIC,
                // novel, novel] opens the Comic tab.
                val story = model.bookmarkItems!!.first().storyType
                val url = "tunwalai://history?tab=${
                    if (story == StoryType.COMIC) "Comic"
                    else "Novel"
                }"
                val openMainActivity = Intent(getContext(), MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra(
                        "ConsiderActivity.EXTRA_LINK_WEB_URL", url
                    )
                }
                getContext().startActivity(openMainActivity)
            }

            // The scroll is posted so it runs after the new adapter is in place. This returns a
            // reused list to its first card instead of keeping the earlier horizontal offset.
            binding.layoutNovelList.recyclerViewReadCont.post {
                binding.layoutNovelList.recyclerViewReadCont.scrollToPosition(0)
            }
        } ?: run { binding.layoutNovelList.root.visibility = View.GONE }
    }
}
