/*
 * Shows a tabbed pager of top-up pages whose setup comes from fragment arguments written by one of
 * the newInstance builders. Lazy properties read those arguments once, and the pager adapter takes
 * two of them. onCreateView inflates the binding. onViewCreated then wires the close button,
 * pager, tabs and initial tab, and after that subscribes to the view model's selected tab to move
 * the pager.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevex.tunwalai.android.adapter.TopUpStorePagerAdapter
import com.melnevex.tunwalai.android.databinding.FragmentTopupStoreBinding
import com.melnevex.tunwalai.android.viewmodel.TopUpStoreViewModel

class TopUpStoreFragment : Fragment() {

    private lateinit var binding: FragmentTopupStoreBinding

    private var mListener: TopUpStoreListener? = null

    private val viewModel: TopUpStoreViewModel by viewModels()

    /**
     * Read lazily, so arguments must be set before first use. With no arguments it falls back to
     * COIN (0), and the value is used directly as a tab index.
     */
    private val typeSelect: Int by lazy {
        arguments?.getInt(TYPE_TOPUP) ?: COIN
    }

    private val isAutoPurchase: Boolean by lazy {
        arguments?.getBoolean(AUTO_PURCHASE) ?: false
    }

    /**
     * Falls back to 0 when absent and is passed, together with isAutoPurchase, into the pager
     * adapter.
     */
    private val chapterPrice: Int by lazy {
        arguments?.getInt(CHAPTER_PRICE) ?: 0
    }

    companion object {
        const val TYPE_TOPUP = "topup"
        const val AUTO_PURCHASE = "auto"
        const val CHAPTER_PRICE = "price"
        const val COIN = 0
        const val KEY = 1
        const val VIP = 2

        /**
         * Leaves auto and price unset, so they read back as false and 0.
         */
        fun newInstance(type: Int) = TopUpStoreFragment().apply {
            arguments = Bundle().apply {
                putInt(TYPE_TOPUP, type)
            }
        }

        fun newInstance(type: Int, auto: Boolean, chapterPrice: Int) = TopUpStoreFragment().apply {
            arguments = Bundle().apply {
                putInt(TYPE_TOPUP, type)
                putBoolean(AUTO_PURCHASE, auto)
                putInt(CHAPTER_PRICE, chapterPrice)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so touching it before this line throws.
        binding = FragmentTopupStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the pager has its adapter and tabs before the observer changes
        // currentItem.
        initView()
        initValue()
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    fun setListener(listener: TopUpStoreListener) {
        mListener = listener
    }

    fun initValue() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed; each emitted
        // index becomes the current page.
        viewModel.selectedTab.observe(viewLifecycleOwner) {
            binding.tabLayout.getTabAt(it)
            binding.viewPager.currentItem = it
        }
    }

    fun initView() {
        binding.imageViewClose.setOnClickListener {
            activity?.finish()
        }


        binding.viewPager.adapter = TopUpStorePagerAdapter(isAutoPurchase, chapterPrice,childFragmentManager, viewLifecycleOwner.lifecycle)
        // Positions 0 to 2 get fixed titles; any other position is labelled "VIP".
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> "เหรียญ"
                1 -> "ตั๋ววิดีโอ"
                2 -> "กุญแจ"
                else -> "VIP"
            }
        }.attach()
        // Keeps up to three pages on each side alive, so switching tabs does not recreate them.
        binding.viewPager.offscreenPageLimit = 3
        // Preselect the tab requested through the arguments
        binding.tabLayout.getTabAt(typeSelect)?.select()
    }

    interface TopUpStoreListener {
        fun onDismissVip()
    }
}
