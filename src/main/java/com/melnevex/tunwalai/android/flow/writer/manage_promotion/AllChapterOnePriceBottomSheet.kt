/*
 * Shows a full-height bottom sheet where the user picks one price for a story section and/or a
 * chat section, then passes both picks to a Delegate. newInstance packs the story type and the two
 * maximum prices into a parcelable under "KEY_BUNDLE", and the fragment reads them back lazily.
 * initValue adds a header to a ConcatAdapter for each section that has a maximum and seeds the
 * view model. The collectors started in observe then insert or remove each price list directly
 * below its header as the header state expands or collapses. Confirm reads the currently selected
 * prices from the view model and dismisses the sheet.
 */
package com.melnevex.tunwalai.android.flow.writer.manage_promotion

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetDiscountOnePriceBinding
import com.melnevex.shared.models.DisplayContent.ContentType
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllChapterOnePriceBottomSheet: BaseBottomSheetDialogFragment() {

    /**
     * Arguments for the sheet; a null maximum price means that section has no header and no price
     * list.
     */
    data class DiscountOnePriceBundle(
        val storyType: StoryType,
        val maxStoryPrice: Int?,
        val maxChatPrice: Int?
    ) : Parcelable {
        /**
         * Each nullable price is read as a flag int followed, only when the flag is nonzero, by
         * the value, matching writeToParcel; the story check tests == 0 and the chat check != 0,
         * but both decode the same layout.
         */
        constructor(parcel: Parcel) : this(
            storyType = StoryType.valueOf(parcel.readString()!!),
            maxStoryPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
            maxChatPrice = if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(storyType.name)
            // A null price is written as a single 0; a present price such as 50 is written as 1
            // then 50, so the reader knows whether a second int follows.
            if (maxStoryPrice == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(maxStoryPrice)
            }
            if (maxChatPrice == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(maxChatPrice)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DiscountOnePriceBundle> {
            override fun createFromParcel(parcel: Parcel): DiscountOnePriceBundle {
                return DiscountOnePriceBundle(parcel)
            }

            override fun newArray(size: Int): Array<DiscountOnePriceBundle?> {
                return arrayOfNulls(size)
            }
        }

    }

    lateinit var binding: BottomSheetDiscountOnePriceBinding

    val allChapterOnePriceViewModel: AllChapterOnePriceViewModel by viewModel()

    /**
     * Falls back to NOVEL when the sheet was created without arguments.
     */
    private val storyType: StoryType by lazy {
        bundle?.storyType ?: StoryType.NOVEL
    }

    val storyHeaderAdapter: AllChapterOnePriceHeaderAdapter by lazy {
        // Only COMIC keeps its own header type; every other story type is shown with the NOVEL
        // header.
        val type = when(storyType) {
            StoryType.COMIC -> ContentType.COMIC
            else -> ContentType.NOVEL
        }
        // The header click only toggles state in the view model; the list is actually shown or
        // hidden by the storyHeaderState collector in observe.
        AllChapterOnePriceHeaderAdapter(type) {
            allChapterOnePriceViewModel.toggleStorySection()
        }
    }

    val chatHeaderAdapter: AllChapterOnePriceHeaderAdapter by lazy {
        AllChapterOnePriceHeaderAdapter(ContentType.CHAT) {
            allChapterOnePriceViewModel.toggleChatSection()
        }
    }

    /**
     * Radio checks write to the view model, which owns the selection that confirm later reads.
     */
    val storyPriceAdapter: AllChapterOnePriceAdapter by lazy {
        AllChapterOnePriceAdapter(object : AllChapterOnePriceAdapter.Listener {
            override fun onRadioCheck(price: Int) {
                allChapterOnePriceViewModel.selectStoryPrice(price)
            }
        })
    }

    val chatPriceAdapter: AllChapterOnePriceAdapter by lazy {
        AllChapterOnePriceAdapter(object: AllChapterOnePriceAdapter.Listener {
            override fun onRadioCheck(price: Int) {
                allChapterOnePriceViewModel.selectChatPrice(price)
            }
        })
    }

    /**
     * Starts empty; headers are added in initValue and price lists by the collectors in observe.
     */
    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(ConcatAdapter.Config.Builder().build())
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Resolved at first access, so arguments must already be set, as newInstance does.
     */
    val bundle: DiscountOnePriceBundle? by lazy {
        arguments?.let { BundleCompat.getParcelable(it, "KEY_BUNDLE", DiscountOnePriceBundle::class.java) }
    }

    val maxStoryPrice: Int? by lazy {
        bundle?.maxStoryPrice
    }

    val maxChatPrice: Int? by lazy {
        bundle?.maxChatPrice
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDiscountOnePriceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs once the dialog is shown, because the design_bottom_sheet container only exists
        // then.
        dialog.setOnShowListener { dialogInterface ->
            val d = (dialogInterface as BottomSheetDialog)
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            bottomSheet?.let {
                setupFullHeight(it)
            }

            // Setting the peek height to the full screen height and forcing STATE_EXPANDED makes
            // the sheet open at full height instead of at a partial peek.
            val displayMetrics = requireActivity().resources.displayMetrics
            val height = displayMetrics.heightPixels
            d.behavior.setPeekHeight(height, true)
            d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observe runs before initValue, so the collectors are already active when initValue sets
        // the expanded state and the price lists.
        initView()
        observe()
        initValue()
    }

    private fun initView() {

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = concatAdapter

            // Disable change animations
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.buttonConfirm.setOnClickListener {
            // The delegate is looked up in order: the host activity, then the target fragment,
            // then the parent fragment; if none implements Delegate, the sheet just dismisses.
            val delegateActivity = activity as? Delegate
            val delegateFragment = targetFragment as? Delegate ?: parentFragment as? Delegate
            val delegate = delegateActivity ?: delegateFragment

            // Passes the current selections, which may be null for a section the user never chose
            // or that was not shown.
            delegate?.onAllChaptersDiscount(
                allChapterOnePriceViewModel.getSelectedStoryPrice().value,
                allChapterOnePriceViewModel.getSelectedChatPrice().value
            )

            dismiss()
        }

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun observe() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector is tied to the view lifecycle, so it stops when the view is
            // destroyed.
            allChapterOnePriceViewModel.getStoryPriceList().collect {
                storyPriceAdapter.submitList(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            allChapterOnePriceViewModel.getChatPriceList().collect {
                chatPriceAdapter.submitList(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            allChapterOnePriceViewModel.storyHeaderState.collect {
                storyHeaderAdapter.setState(it)
                if (it.isExpanded) {
                    // The price list goes at the position right after its header. For example,
                    // with adapters [storyHeader, chatHeader], the story list lands at index 1,
                    // giving [storyHeader, storyPrices, chatHeader].
                    concatAdapter.addAdapter(concatAdapter.adapters.indexOf(storyHeaderAdapter) + 1, storyPriceAdapter)
                } else {
                    // Collapsing removes the whole price adapter rather than hiding its rows.
                    concatAdapter.removeAdapter(storyPriceAdapter)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            allChapterOnePriceViewModel.chatHeaderState.collect {
                chatHeaderAdapter.setState(it)
                if (it.isExpanded) {
                    concatAdapter.addAdapter(concatAdapter.adapters.indexOf(chatHeaderAdapter) + 1, chatPriceAdapter)
                } else {
                    concatAdapter.removeAdapter(chatPriceAdapter)
                }
            }
        }
    }

    fun initValue() {
        // The story header is added before the chat header, so the story section always comes
        // first. Only the story section is expanded at start when it exists.
        if (maxStoryPrice != null) {
            concatAdapter.addAdapter(storyHeaderAdapter)
            allChapterOnePriceViewModel.setStoryPriceList(maxStoryPrice)
            allChapterOnePriceViewModel.setExpandedStory()
        }

        if (maxChatPrice != null) {
            concatAdapter.addAdapter(chatHeaderAdapter)
            allChapterOnePriceViewModel.setChatPriceList(maxChatPrice)
        }

        // The chat section is expanded at start only when there is no story section.
        if (maxStoryPrice == null) {
            allChapterOnePriceViewModel.setExpandedChat()
        }
    }

    companion object {
        /**
         * Use this instead of the constructor so the arguments read by the bundle property are
         * present.
         */
        fun newInstance(storyType: StoryType, maxStoryPrice: Int?, maxChatPrice: Int?) = AllChapterOnePriceBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("KEY_BUNDLE", DiscountOnePriceBundle(storyType, maxStoryPrice, maxChatPrice))
            }
        }
    }


    /**
     * Implemented by the host activity or a fragment to receive the chosen prices on confirm.
     */
    interface Delegate {
        fun onAllChaptersDiscount(storyPrice: Int?, chatPrice: Int?)
    }
}
