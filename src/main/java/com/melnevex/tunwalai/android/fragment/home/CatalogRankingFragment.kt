/*
 * Shows the items of one ranking tab in a RecyclerView on the home screen. newInstance stores the
 * tab, the full tab list, a sequence number and a list of names in the arguments, and onCreate
 * reads them back. onViewCreated then builds a NewRankFragmentAdapter from them and chooses a grid
 * or list layout whose prefetch count depends on the tab list.
 */
package com.melnevex.tunwalai.android.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.NewRankTabsModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.home.NewRankFragmentAdapter
import com.melnevex.tunwalai.android.databinding.LayoutRecyclerViewBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import kotlin.math.min

class CatalogRankingFragment : BaseFragment() {
    private var mTab: NewRankTabsModel? = null
    private var mTabItems: MutableList<NewRankTabsModel>? = null
    private var adapter: NewRankFragmentAdapter? = null
    private var mSequence: Int = 0
    private var mSequenceName: List<String> = listOf()
    /**
     * Set in onCreateView, so initInstance and anything else that touches it must run after the
     * view is inflated.
     */
    private lateinit var binding: LayoutRecyclerViewBinding

    companion object {

        fun newInstance(
            item: NewRankTabsModel,
            items: MutableList<NewRankTabsModel>,
            sequence: Int,
            nameList: List<String>
        ): Fragment {
            val fragment = CatalogRankingFragment()
            val bundle = Bundle()
            bundle.putParcelable("tab", item)
            bundle.putParcelableArrayList("tab_items", ArrayList(items))
            bundle.putInt("sequence",sequence)
            bundle.putStringArrayList("nameList",ArrayList(nameList))
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTab = arguments?.getParcelable("tab")
        mTabItems = arguments?.getParcelableArrayList("tab_items")
        mSequence = arguments?.getInt("sequence") ?: 0
        // If the arguments are missing, the sequence stays at 0 and the names stay empty.
        mSequenceName = arguments?.getStringArrayList("nameList") ?: listOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutRecyclerViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
    }

    private fun initInstance() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = false
        // The elvis binds tighter than ==, so a null tab counts as type 0 and gets the white
        // background; only type 3 clears the background with resource 0.
        binding.recyclerView.setBackgroundResource(if (mTab?.type ?: 0 == 3) 0 else R.drawable.bg_white)

        adapter = NewRankFragmentAdapter()
        adapter?.setType(mTab?.type ?: 0)
        adapter?.setSource(AmplitudeTrackingController.EventSource.HOME)
        adapter?.mSequence = mSequence
        // Works on a copy so the argument list is left as is, and adds the tab's title only when
        // it is absent. Names [A, B] with title C become [A, B, C], and with title A they stay [A,
        // B]. A null title is added as an empty string.
        val sequenceName = mSequenceName.toMutableList()
        if (!sequenceName.contains(mTab?.title ?: ""))
            sequenceName.add(mTab?.title ?: "")
        adapter?.mSequenceName = sequenceName
        adapter?.setIsShowCoin(true)
        adapter?.submitList(mTab?.items)

        if (requireContext().resources.getBoolean(R.bool.isTablet)) {
            val layoutManager =
                GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            layoutManager.isItemPrefetchEnabled = true
            // The prefetch count is the number of tabs, capped at 10 here and at 5 for phones: 14
            // tabs give 10, 3 tabs give 3, and a null list gives 0.
            layoutManager.initialPrefetchItemCount = min(mTabItems?.size ?: 0, 10)
            binding.recyclerView.layoutManager = layoutManager
        } else {
            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.isSmoothScrollbarEnabled = true
            layoutManager.initialPrefetchItemCount = min(mTabItems?.size ?: 0, 5)
            binding.recyclerView.layoutManager = layoutManager
        }
        
        binding.recyclerView.adapter = adapter
    }
}
