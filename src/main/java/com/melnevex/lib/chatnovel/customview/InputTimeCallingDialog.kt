/*
 * Hosts a dialog that picks a call duration with three spinners for hours (0–99), minutes and
 * seconds (0–59 each), and reports the total as seconds. setInfo stores a starting total that is
 * split into the three spinner positions. After the view is created, initView caches the spinners
 * and initValue fills their adapters. initValue then reapplies the stored total, since
 * setSelection has no effect before the spinners and adapters exist. On send, the chosen values
 * are recombined into seconds and passed to the OnPassData listener before the dialog dismisses.
 */
package com.melnevex.lib.chatnovel.customview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.InputTimeCallingDialogBinding
import com.melnevex.lib.chatnovel.fragments.BaseFragment

class InputTimeCallingDialog : BaseFragment() {
    /**
     * Total seconds from setInfo, kept so initValue can reapply it once the spinners exist.
     */
    private var currentTotalSec = 0L

    private var binding: InputTimeCallingDialogBinding? = null

    interface OnPassData {
        fun onTimeChange(time : Long)
    }

    fun setInfo(timeSec: Long) {
        currentTotalSec = timeSec
        initSpinValue(timeSec)
    }

    /**
     * Splits seconds into spinner indexes, e.g. 3725 gives hr = 1, min = (3725 − 3600) / 60 = 2,
     * sec = 5; while the spinners are still null, the safe calls do nothing.
     */
    fun initSpinValue(timeSec: Long) {
        val hr = timeSec / (60 * 60)
        val min = (timeSec - (hr * 60 * 60)) / 60
        val sec = timeSec % 60
        spinnerHour?.setSelection(hr.toInt())
        spinnerMin?.setSelection(min.toInt())
        spinnerSec?.setSelection(sec.toInt())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = InputTimeCallingDialogBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
    }

    private var spinnerHour : Spinner? = null
    private var spinnerMin : Spinner? = null
    private var spinnerSec : Spinner? = null
    private var mPassData : OnPassData? = null
    /**
     * Must run before initValue, which attaches adapters to these cached spinners.
     */
    override fun initView() {
        spinnerHour = binding?.spinnerHr
        spinnerMin = binding?.spinnerMin
        spinnerSec = binding?.spinnerSec
    }

    override fun getStyle(): Int {
        return R.style.DialogTheme
    }

    override fun getAnimation(): Int {
        return R.style.MyDialogSlideAnimation
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }


    /**
     * Adapters are attached before initSpinValue, because a selection can only land on existing
     * items.
     */
    override fun initValue() {
        setHourAdapter()
        setMinAndSecAdapter()
        binding?.buttonSend?.setOnClickListener {
            mPassData?.let {
                // Rebuilds the total from the selected items, e.g. 1 h, 2 min, 5 s gives 3600 +
                // 120 + 5 = 3725.
                val sec = spinnerSec?.selectedItem.toString().toInt()
                val min = spinnerMin!!.selectedItem.toString().toInt() * 60
                val hr = spinnerHour!!.selectedItem.toString().toInt() * 60 * 60
                val time = (hr + min + sec).toLong()
                it.onTimeChange(time)
            }
            dismiss()
        }
        binding?.imageViewClose?.setOnClickListener {
            dismiss()
        }
        initSpinValue(currentTotalSec)
    }

    fun setHourAdapter() {
        // Index i holds value i, so a spinner position equals its number of hours.
        val hours = arrayOfNulls<Int>(100)
        for (i in hours.indices) {
            hours[i] = i
        }
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, hours)
        spinnerHour?.adapter = adapter
    }

    fun setMinAndSecAdapter() {
        val minutes = arrayOfNulls<Int>(60)
        for (i in minutes.indices) {
            minutes[i] = i
        }
        // Minutes and seconds share the same 0..59 adapter
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, minutes)
        spinnerMin?.adapter = adapter
        spinnerSec?.adapter = adapter
    }

    fun setOnChooseTimeCalling(mPassData : OnPassData) {
        this.mPassData = mPassData
    }


}
