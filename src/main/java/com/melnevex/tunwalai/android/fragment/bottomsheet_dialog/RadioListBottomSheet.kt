/*
 * Built by newInstance, which stores the title, option list and starting position in the
 * arguments; onViewCreated reads them back, fills the header and hands the list to a
 * RadioListBottomSheetAdapter. The outer choice listener is a plain field set through
 * setOnCheckedChangeListener, while the adapter's own callback, registered in onViewCreated, is
 * what forwards each tap to it. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetRadioListBinding

import kotlinx.parcelize.Parcelize

/**
 * A titled list of options of which one is chosen; the option at the selected position starts
 * checked. Choosing an option tells the listener its position and closes the sheet.
 */
class RadioListBottomSheet : BaseBottomSheetDialogFragment() {

    @Parcelize
    data class RadioListBottomSheetData(
        val title: String,
        val itemList: List<String>
    ) : Parcelable

    private var _binding: BottomSheetRadioListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only the view callbacks may
     * use it.
     */
    private val binding get() = _binding!!

    private val radioListAdapter = RadioListBottomSheetAdapter()
    private var listener: RadioListBottomSheetAdapter.OnCheckedChange? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetRadioListBinding.bind(
            inflater.inflate(R.layout.bottom_sheet_radio_list, container, false)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no stored data, data is null and the sheet shows an empty title and
        // no options.
        val data = arguments?.getParcelable<RadioListBottomSheetData>(KEY_DATA)
        binding.textViewHeader.text = data?.title.orEmpty()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = radioListAdapter
        radioListAdapter.setData(data?.itemList.orEmpty())
        // A missing key and missing arguments both give -1.
        radioListAdapter.setSelected(arguments?.getInt(KEY_SELECTED_POSITION, -1) ?: -1)
        radioListAdapter.setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
            override fun onChange(position: Int) {
                // The adapter's check moves first, then the outer listener, if one is set, gets
                // the same position, then the sheet closes; dismissAllowingStateLoss lets it close
                // even after the host has saved its state.
                radioListAdapter.setSelected(position)
                listener?.onChange(position)
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here.
        _binding = null
    }

    /**
     * Kept on this instance only (not in the arguments), so it can be set before the sheet shows.
     */
    fun setOnCheckedChangeListener(listener: RadioListBottomSheetAdapter.OnCheckedChange) {
        this.listener = listener
    }

    companion object {
        private const val KEY_DATA = "key_radio_list_data"
        private const val KEY_SELECTED_POSITION = "key_selected_position"

        fun newInstance(data: RadioListBottomSheetData, selectedPosition: Int): RadioListBottomSheet =
            RadioListBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DATA, data)
                    putInt(KEY_SELECTED_POSITION, selectedPosition)
                }
            }
    }
}
