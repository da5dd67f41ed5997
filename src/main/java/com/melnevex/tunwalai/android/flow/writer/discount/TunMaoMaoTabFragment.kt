/*
 * Shows and changes the discount tier of one story, using an activity-scoped DiscountViewModel
 * whose storyId it shares with the host activity. Once the view exists, fetchAPI loads the tier
 * list into two index-aligned lists: percent values and display labels. getDiscountPercent then
 * loads the story's current percent and moves selectedType to the matching tier. Picking a tier in
 * the bottom sheet posts ChangeMaoMaoEvent and enables save. Saving sends the selected percent
 * through changeDiscount; on success it shows a snackbar, disables save again and posts
 * SavedMaoMaoEvent.
 */
package com.melnevex.tunwalai.android.flow.writer.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.databinding.FragmentTunMaomaoTabBinding
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.event.ChangeMaoMaoEvent
import com.melnevex.tunwalai.android.event.SavedMaoMaoEvent
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter
import com.melnevex.tunwalai.android.kotlin.doOnMelnevexIdIsPresent
import com.melnevex.tunwalai.android.kotlin.toast
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TunMaoMaoTabFragment : BaseFragment() {
    /**
     * The story's current percent from the server, set to 0 when the server sends null; it is only
     * used to find the matching tier.
     */
    var discountPercent: Int = 0
    lateinit var binding: FragmentTunMaomaoTabBinding

    private val storyId: String
        get() = mViewModel.storyId

    private val translucentLoadingDialog by translucentLoadingDialog()

    private val mViewModel: DiscountViewModel by activityViewModel()
    /**
     * Index into both sortingList and discountList, so it is only valid while the two lists have
     * the same length and order.
     */
    private var selectedType = 0
    /**
     * Label i describes the percent at discountList[i]; both lists are cleared and refilled
     * together.
     */
    private val sortingList by lazy {
        mutableListOf<String>()
    }
    private val discountList by lazy {
        mutableListOf<Int>()
    }

    companion object {
        /**
         * Passes an empty arguments Bundle, so the fragment reads no arguments.
         */
        fun newInstance(): TunMaoMaoTabFragment {
            val fragment = TunMaoMaoTabFragment()
            val argument = Bundle()
            fragment.arguments = argument
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTunMaomaoTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {

        // The sheet lists sortingList with the current selectedType already checked.
        binding.txtEdit.setOnClickListener {
            RadioListBottomSheet
                .newInstance(
                    RadioListBottomSheet.RadioListBottomSheetData(
                        getString(R.string.tunmaomao),
                        sortingList,
                    ), selectedType
                )
                .apply {
                    setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
                        override fun onChange(position: Int) {
                            // The chosen position indexes both lists; with tiers [0, 10, 20],
                            // position 2 shows the label for 20 and posts ChangeMaoMaoEvent(20).
                            this@TunMaoMaoTabFragment.selectedType = position
                            binding.txtDiscount.text = sortingList[position]
                            EventBus.getDefault().post(ChangeMaoMaoEvent(discountList[position]))
                            binding.buttonSave.isEnabled = true
                        }
                    })
                }
                .show(childFragmentManager, "RadioListBottomSheet")
        }

        // Save starts disabled, becomes enabled only after a pick in the sheet, and is disabled
        // again after a successful save.
        binding.buttonSave.isEnabled = false
        binding.buttonSave.setOnClickListener {
            // Runs only when an id is present.
            doOnMelnevexIdIsPresent { melnevexId ->
                lifecycleScope.launch {
                    // Only a successful emission has any effect here; loading and error emissions
                    // are ignored.
                    mViewModel.changeDiscount(
                        melnevexId, storyId, discountList[selectedType]
                    ).collect { result ->
                        if (result.isSucceeded()) {
                            initSnackBar(
                                getString(R.string.save_complete_msg)
                            )
                            binding.buttonSave.isEnabled = false
                            EventBus.getDefault().post(SavedMaoMaoEvent())
                        }
                    }
                }
            }
        }

        fetchAPI()
    }

    private fun fetchAPI() {
        doOnMelnevexIdIsPresent { melnevexId ->
            lifecycleScope.launch {
                mViewModel.getDiscountList(melnevexId, storyId).collect { result ->

                    when (result) {
                        is Result.Success -> {
                            // Both lists are cleared and selectedType is reset before the refill,
                            // so repeated success emissions don't append duplicate tiers.
                            translucentLoadingDialog.dismiss()
                            sortingList.clear()
                            discountList.clear()
                            selectedType = 0
                            result.data.apply {
                                // An empty tier list leaves both lists empty and skips loading the
                                // current percent.
                                if (this.discountTier.isNotEmpty()) {
                                    discountList.addAll(this.discountTier)
                                    // Adds one label per tier in the same order: a fixed
                                    // no-discount label for 0, and a percent label otherwise, e.g.
                                    // 15 becomes the label with "15 %".
                                    discountTier.mapTo(ArrayList()) {
                                        sortingList.add(
                                            if (it == 0) {
                                                "ไม่มีส่วนลด"
                                            } else {
                                                "ส่วนลด $it %"
                                            }
                                        )
                                    }
                                    // Called inside the list flow's collector, so later list
                                    // emissions wait until this flow finishes collecting.
                                    getDiscountPercent(melnevexId)
                                }
                            }
                        }

                        is Result.Loading -> {
                            translucentLoadingDialog.show()
                        }

                        is Result.Error -> {
                            translucentLoadingDialog.dismiss()
                            sortingList.clear()
                            discountList.clear()
                            // The exception's own message is used only for TunwalaiErrorException;
                            // any other failure shows the default error string.
                            val errorMessage =
                                (result.throwable as? TunwalaiErrorException)?.message
                                    ?: getString(R.string.lbl_error_default_message)
                            initSnackBar(
                                errorMessage,
                                false
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Must run after discountList and sortingList are filled, because it looks up the current
     * percent's index in them.
     */
    suspend fun getDiscountPercent(melnevexId: String) {
        mViewModel.getTunMaoMao(melnevexId, storyId).collect { result ->
            when (result) {
                is Result.Success -> {
                    translucentLoadingDialog.dismiss()
                    result.data.apply {
                        if (this != null) {
                            this@TunMaoMaoTabFragment.discountPercent = result.data.discountPercent ?: 0

                            // With tiers [0, 5, 10] and a current percent of 10, index is 2 and
                            // that label is shown. A percent not in the list gives -1, which
                            // leaves the selection at 0 as set by the fetch.
                            val index = discountList.indexOf(discountPercent)
                            if (index >= 0) {
                                selectedType = index

                                binding.txtDiscount.text = sortingList[selectedType]
                            }

                        }

                    }
                }

                is Result.Loading -> {
                    translucentLoadingDialog.show()
                }

                is Result.Error -> {
                    translucentLoadingDialog.dismiss()
                    // Falls back to an empty string when the throwable has no message.
                    toast(result.throwable.message ?: "")
                }

            }
        }
    }

    /**
     * Builds a Snackbar with a custom content view; isSuccess only chooses the icon.
     */
    fun initSnackBar(str: String, isSuccess: Boolean = true) {
        // The text is left empty because the inflated view carries the message; 2000 is a custom
        // duration in milliseconds.
        val snackBar = Snackbar.make(binding.root, "", 2000)
        snackBar.view.background = ContextCompat.getDrawable(snackBar.context, R.drawable.bg_tunwalai_07)
        val bindingSnackBar = LayoutSnackbarCompleteThreadBinding.inflate(layoutInflater)
        bindingSnackBar.textViewMessageSnack.text = str
        bindingSnackBar.imvIcon.setImageResource(if (isSuccess) R.drawable.ic_checkbox_checked else R.drawable.ic_snack_bar_remove)
        bindingSnackBar.imvCloseSnack.apply {
            // The close button is hidden, but it keeps a listener that would dismiss the snackbar
            // if it were shown.
            visibility = View.GONE
            setOnClickListener {
                snackBar.dismiss()
            }
        }
        val snackBarLayout: Snackbar.SnackbarLayout = snackBar.view as Snackbar.SnackbarLayout
        // Inserted at index 0, so the custom view comes before the Snackbar layout's own children.
        snackBarLayout.addView(bindingSnackBar.root, 0)
        snackBar.show()
    }
}
