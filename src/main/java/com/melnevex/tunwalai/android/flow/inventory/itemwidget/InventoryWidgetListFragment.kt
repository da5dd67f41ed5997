/*
 * Shows inventory items in a six-column grid. The view comes from a lazily inflated binding that
 * onCreateView returns. onViewCreated then attaches the adapter to the grid and loads two fixed
 * items through mockData. Callers build the fragment through newInstance, which stores an item
 * detail in the arguments under the key that the item property reads back.
 */
package com.melnevex.tunwalai.android.flow.inventory.itemwidget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.databinding.FragmentInventoryWidgetListBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment

class InventoryWidgetListFragment : BaseFragment() {

    // region Core
    val binding by lazy { FragmentInventoryWidgetListBinding.inflate(layoutInflater) }
    val mAdapter by lazy {
        InventoryWidgetListAdapter(requireContext())
    }
    /**
     * Read once, on first access, and null when the fragment has no arguments or no parcelable
     * under the key.
     */
    private val item: InventoryItemDetailModel? by lazy {
        arguments?.getParcelable<InventoryItemDetailModel>(KEY_ITEM_DETAIL_WIDGET)
    }
    // endregion

    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        mockData()
    }
    // endregion


    // region Initial
    private fun initView() {
        binding.recyclerView.apply {
            // Six spans per row, and each item takes one span by default, so the two sample items
            // fill a third of the first row.
            layoutManager = GridLayoutManager(requireContext(), 6)
            adapter = mAdapter
        }
    }
    // endregion

    fun mockData() {
        val data = mutableListOf<InventoryItemModel>()
        data.add(
            InventoryItemModel(
                itemId = 1,
                title = "โปรโมชั่นพาร์ทเนอร์",
                itemTypeId = 1,
                imageUrl = "",
                stackCount = 10
            )
        )

        data.add(
            InventoryItemModel(
                itemId = 2,
                title = "โปรโมชั่นพาร์ทเนอร์2",
                itemTypeId = 2,
                imageUrl = "",
                stackCount = 20
            )
        )
        mAdapter.updateData(data)
    }

    companion object {
        private const val KEY_ITEM_DETAIL_WIDGET = "key_item_detail_widget_list"

        /**
         * Wraps the detail in a fresh Bundle set as the arguments, so the lazy item property can
         * read it back on first access.
         */
        fun newInstance(
            data: InventoryItemDetailModel
        ): InventoryWidgetListFragment {
            return InventoryWidgetListFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putParcelable(KEY_ITEM_DETAIL_WIDGET, data)
                }
            }
        }
    }
}
