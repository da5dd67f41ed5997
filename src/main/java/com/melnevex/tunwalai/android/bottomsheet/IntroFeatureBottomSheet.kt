/*
 * Shows a bottom sheet that cannot be cancelled or dragged and fills the screen, listing features
 * read from a bundled JSON asset. onCreateView inflates the binding. onViewCreated registers a
 * one-shot layout listener that stretches the dialog's sheet container and expands it, then calls
 * initView. initView builds the vertical list, wires the main button to listener.onNext and then
 * calls readDescripJson. That method parses the asset with Gson, fills the adapter and shows the
 * second button only when a link value is present. The caller sets listener; while it is null,
 * taps do nothing.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnevex.tunwalai.android.adapter.IntroFeaturesAdapter
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetIntroFeatureBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.model.intro_features.DataNewFeatureModel
import java.io.IOException

@StabilityInferred(parameters = 0)
class IntroFeatureBottomSheet : BaseBottomSheetDialogFragment() {


    /**
     * Assigned in onCreateView, so any access before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetIntroFeatureBinding
    var mAdapter: IntroFeaturesAdapter? = null
    var listener: IntroFeatureListener? = null

    /**
     * Back presses do not dismiss the sheet, and onCreateDialog also blocks outside touches, so
     * only code can close it.
     */
    init {
        isCancelable = false
    }

    override fun getTheme(): Int {
        return  R.style.BottomSheetDialogTheme
    }

    companion object {
        fun newInstance() = IntroFeatureBottomSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetIntroFeatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("ResourceType")
            override fun onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener removes itself first
                // and the sizing below runs only once.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomSheetDialog = dialog as BottomSheetDialog
                // The cast above throws if the dialog is not a BottomSheetDialog; if the container
                // view is missing, the sheet keeps its default size.
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return

                val behavior = BottomSheetBehavior.from(bottomSheet).apply {
                    isDraggable = false
                }
                setupFullHeight(bottomSheet)
                // The state is set after the height change, so the expanded sheet covers the full
                // parent height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        // This runs synchronously, before the layout callback above has fired.
        initView()

    }

    /**
     * Only the height changes; the other layout parameters of the container are kept.
     */
    fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    fun initView() {
        mAdapter = IntroFeaturesAdapter()

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }

        binding.button.setOnClickListener {
            listener?.onNext()
        }

        // Called after mAdapter is created, because readDescripJson passes the parsed items to it.
        readDescripJson()


    }

    fun readDescripJson() {
        // With no context, nothing is parsed and the list stays empty.
        context?.let {
            val descripJsonString = getJsonDataFromAsset(it, "newfeature.json")
            val gson = Gson()
            // The anonymous TypeToken gives Gson the runtime target type for the parse.
            val data : DataNewFeatureModel = gson.fromJson(descripJsonString, object : TypeToken<DataNewFeatureModel>() {}.type)

            mAdapter?.fetchData(data.items)

            // A null or empty link hides the second button. The link is never opened here; a tap
            // only calls onSettingClick.
            if (!data.linklURL.isNullOrEmpty()) {
                binding.buttonDesc.visible()

                binding.buttonDesc.setOnClickListener {
                    listener?.onSettingClick()
                }

            } else {
                binding.buttonDesc.gone()
            }


        }

    }

    /**
     * The whole asset is read as one string, and use closes the reader. An IOException, such as a
     * missing file, is printed and null is returned.
     */
    fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        val jsonString: String
        try {
            jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return jsonString
    }

    interface IntroFeatureListener {
        fun onNext()

        fun onSettingClick()
    }

}
