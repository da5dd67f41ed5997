/*
 * Shows the author ranking for one period in a vertical list. newInstance stores the period in the
 * arguments, and period reads it back lazily. In onViewCreated, the recycler view gets the paging
 * adapter wrapped with load-state handling. The ViewModel's paged flow for that period is then
 * collected into the adapter for as long as the view lives.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic.author

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentRecyclerViewBinding
import com.melnevex.tunwalai.android.flow.ranking.data.PeriodFilter
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComicAuthorBestSellerFragment : BaseFragment(R.layout.fragment_recycler_view) {
    companion object {
        private const val KEY_PERIOD = "KEY_PERIOD"
        fun newInstance(period: PeriodFilter): ComicAuthorBestSellerFragment {
            val bundle = Bundle()
            // The period is stored as a Serializable argument, so it is still there when the
            // system recreates the fragment.
            bundle.putSerializable(KEY_PERIOD, period)
            return ComicAuthorBestSellerFragment().apply { arguments = bundle }
        }
    }

    val binding by FragmentViewBindingDelegate(FragmentRecyclerViewBinding::bind)
    val comicAuthorBestSellerViewModel by viewModel<ComicAuthorBestSellerViewModel>()
    /**
     * If the argument is missing or has another type, the list falls back to WEEKLY.
     */
    val period: PeriodFilter by lazy {
        val serializable = arguments?.getSerializable(KEY_PERIOD)
        (serializable as? PeriodFilter) ?: PeriodFilter.WEEKLY
    }
    /**
     * The adapter is created once per fragment instance and is reused if the view is recreated.
     */
    val comicAuthorBestSellerAdapter: ComicAuthorBestSellerAdapter by lazy {
        ComicAuthorBestSellerAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        //Setup RecyclerView
        binding.recyclerViewView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // The recycler view shows the wrapped adapter, but paging data is still submitted to the
        // inner adapter.
        binding.recyclerViewView.adapter = comicAuthorBestSellerAdapter.withNetworkStateAdapter(false, false)

        //Collect paging data
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection runs in the view lifecycle's scope, so it is cancelled when the view
            // is destroyed and started again on the next onViewCreated.
            comicAuthorBestSellerViewModel.getComicAuthorBestSeller(period.type()).collect {
                comicAuthorBestSellerAdapter.submitData(it)
            }
        }
    }
}
