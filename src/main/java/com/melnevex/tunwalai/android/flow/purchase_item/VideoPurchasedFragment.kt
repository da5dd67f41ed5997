/*
 * Shows the user's purchased videos in a vertical paged list, with a header showing the total
 * count. The view model supplies two flows: paged data goes into the adapter, and the total count
 * is formatted into the header text. Tapping an item opens the video detail screen for that item's
 * videoId. initView attaches the wrapped adapter before observe starts collecting.
 */
package com.melnevex.tunwalai.android.flow.purchase_item

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.FragmentVideoPurchasedBinding
import com.melnevex.tunwalai.android.flow.video.VideoDetailActivity
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoPurchasedFragment : BaseFragment(R.layout.fragment_video_purchased) {

  private val binding by FragmentViewBindingDelegate(FragmentVideoPurchasedBinding::bind)

  private val viewModel: VideoPurchasedViewModel by viewModel()
  /**
   * Created once on first use and shared by initView and observe, so submitted pages reach the
   * same adapter the RecyclerView displays.
   */
  private val adapter by lazy {
    VideoPurchasedAdapter {
      VideoDetailActivity.launch(requireContext(), it.videoId)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    observe()
  }


  private fun initView() {
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    binding.recyclerView.adapter = adapter.withNetworkStateAdapter(false, false)
  }

  fun observe() {
    // Both collectors run in the view lifecycle scope, so they are cancelled when the view is
    // destroyed and never touch a stale binding.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.videoPurchased.collect {
        adapter.submitData(it)
      }
    }
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.totalItemFlow.collect {
        // The count is formatted by NumberUtils before it is inserted into the string resource.
        binding.textViewTotal.text = getString(R.string.video_purchased_total, NumberUtils.getNumberFormat(it))
      }
    }
  }
}
