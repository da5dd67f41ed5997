/*
 * Shows a bottom-sheet confirmation dialog whose message, button labels, title and optional image
 * are stored by setProperties and applied to the inflated binding in onViewCreated. setProperties
 * must therefore run before the view is created. The values live only in fields and are not
 * written to the saved state. Button taps dismiss the sheet and report the choice through the
 * Listener. A one-shot layout callback forces the sheet to open fully expanded.
 */
package com.melnevex.tunwalai.android.flow.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.DialogLibraryModalSheetBinding

class ModalBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Receives the outcome of the two buttons; confirm is called before the sheet is dismissed,
     * cancel after.
     */
    interface Listener {
        fun confirm()
        fun cancel()
    }

    lateinit var binding: DialogLibraryModalSheetBinding
    var listener: Listener? = null
    private var textMessage = "-"
    private var strDelete = ""
    private var strConfirm = ""
    private var titleHeader = ""
    private var imgVisible = View.GONE
    private var imageRes = R.drawable.img_ntunya_delete
    @DimenRes
    private var imageSizeRes: Int? = null

    var isThemStory = false

    /**
     * Only stores the values; nothing is shown until onViewCreated copies them into the views, so
     * calling this after the view exists has no visible effect.
     */
    fun setProperties(msg: String, confirm: String, del: String, title: String, visible: Int = View.GONE, imageRes: Int = R.drawable.img_ntunya_delete, @DimenRes imageSizeRes: Int? = null) {
        textMessage = msg
        strDelete = del
        strConfirm = confirm
        titleHeader = title
        imgVisible = visible
        this.imageRes = imageRes
        this.imageSizeRes = imageSizeRes
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogLibraryModalSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored sheet with no listener attached cannot carry out the action, so close it.
        if (savedInstanceState != null && listener == null) {
            dismiss()
            return
        }
        // Once laid out, open the sheet fully expanded
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first makes this run on the first layout pass only, so later
                // layouts do not force the sheet back to expanded after the user drags it.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // If the container view is not found, the sheet keeps its default state.
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
        binding.btnCancel.setOnClickListener {
            dismiss()
            listener?.cancel()
        }

        binding.btnConfirm.setOnClickListener {
            listener?.confirm()
            dismiss()
        }

        binding.txtDeleteDescription.text = textMessage
        binding.btnConfirm.text = strConfirm
        binding.btnCancel.text = strDelete
        binding.titleModalHeader.text = titleHeader
        binding.imageViewTunya.setImageResource(imageRes)
        // With a size given, only the width is fixed and the height follows the image content, so
        // the aspect is kept; with null the layout's own size stays.
        imageSizeRes?.let {
            val size = resources.getDimensionPixelSize(it)
            binding.imageViewTunya.layoutParams = binding.imageViewTunya.layoutParams.apply {
                width = size
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        binding.imageViewTunya.visibility = imgVisible
        // The story theme only restyles the cancel button; the confirm button keeps its layout
        // styling.
        if (isThemStory) {
            binding.btnCancel.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_u13_button_dark)
            binding.btnCancel.setTextColor(ContextCompat.getColor(requireContext(), R.color.siam_pink))
        }
    }

    /**
     * Supplies the style overlay used to build the dialog.
     */
    override fun getTheme(): Int {
        return R.style.ThemeOverlay_App_BottomSheetDialog
    }

}
