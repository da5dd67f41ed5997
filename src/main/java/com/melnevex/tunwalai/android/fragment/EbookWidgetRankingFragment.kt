/*
 * Shows a ranking list built from category items that are passed in as fragment arguments.
 * newInstance puts the items into the arguments, onCreate reads them back, and initInstance builds
 * the adapter and picks a layout. Tablets get a horizontal five-row grid, and the adapter is told
 * the list's measured width; phones get a plain vertical list.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.EbookRankingItemAdapter
import com.melnevex.tunwalai.android.databinding.FragmentEbookWidgetRankingBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

class EbookWidgetRankingFragment : BaseFragment() {

    /**
     * Null when no arguments were set; it is passed to the adapter as is.
     */
    private var mTabItems: List<CategorySubWidgetModel>? = null
    private val binding: FragmentEbookWidgetRankingBinding by FragmentViewBindingDelegate(FragmentEbookWidgetRankingBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance.
            mTabItems = it.getParcelableArrayList("tab_items")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_ebook_widget_ranking,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        // Falls back to the activity when context is null, and throws if both are missing.
        val adapter = EbookRankingItemAdapter(
            mTabItems,
            context ?: activity!!, AmplitudeTrackingController.EventSource.RANKING
        )

        val layoutManager: LinearLayoutManager = if (resources.getBoolean(R.bool.isTablet)) {
            // Posted so the width is read after the list has been laid out; reading it directly
            // here could give 0.
            binding.recyclerView.post {
                adapter.setParentWidth(
                    binding.recyclerView.measuredWidth
                )
            }
            // With horizontal orientation the span count of 5 sets rows, so items fill five rows
            // and scroll sideways.
            GridLayoutManager(activity, 5, RecyclerView.HORIZONTAL, false)
        } else {
            LinearLayoutManager(activity)
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Switched off so the list does not take part in nested scrolling with an enclosing
        // scrolling parent.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    companion object {
        /**
         * Copies the items into an ArrayList because the bundle only stores that type for
         * Parcelable lists.
         */
        fun newInstance(items: List<CategorySubWidgetModel>): Fragment {
            val fragment = EbookWidgetRankingFragment()
            fragment.arguments = Bundle().apply {
                putParcelableArrayList("tab_items", ArrayList(items))
            }
            return fragment
        }
    }

}
