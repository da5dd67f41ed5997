package com.melnevex.tunwalai.android.flow.my_story

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentMyStoryBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MyStoryMenuAction
import com.melnevex.tunwalai.android.flow.my_story.dream_chat.MyStoryDreamChatFragment
import com.melnevex.tunwalai.android.flow.my_story.ui.component.TunWriterRegulationDialogQueuePresenter
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch

/**
 * The writer tab of the main screen: a pager of the writer's novels, comics, ebooks and dream chat
 * characters under a toolbar with the list/grid switch, an info tooltip and the writer menu.
 * The pages share [myStoryViewModel] through the activity; this fragment loads what they share
 * (support-writer status, writer challenge banner) and shows the pending Tun Writer regulations.
 */
class MyStoryFragment : BaseFragment(R.layout.fragment_my_story) {

    /** Activity-scoped, the same instance the pages resolve with activityViewModel. */
    val myStoryViewModel: MyStoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        MyStoryViewModelProvider(this, null, FragmentActivityProvider(this), null, null)
            .invoke() as MyStoryViewModel
    }

    /** Accepting a regulation needs the signed-in numeric id; without one the tap does nothing. */
    val tunWriterRegulationDialogQueuePresenter: TunWriterRegulationDialogQueuePresenter by lazy {
        TunWriterRegulationDialogQueuePresenter(childFragmentManager, onAccept = { regulationId ->
            UserStorage.getMelnevexIdOrNull()?.let { melnevexNumericId ->
                myStoryViewModel.acceptTunWriterRegulation(melnevexNumericId, regulationId)
            }
        })
    }

    val binding: FragmentMyStoryBinding by FragmentViewBindingDelegate(FragmentMyStoryBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observe()
        loadSharedData()
        UserStorage.getMelnevexIdOrNull()?.let { myStoryViewModel.loadPendingTunWriterRegulations(it) }
    }

    override fun onResume() {
        super.onResume()
        // A regulation queued while the state was saved is shown once the fragment is back.
        tunWriterRegulationDialogQueuePresenter.showNext()
    }

    private fun initView() {
        binding.viewPager.adapter = MyStoryPagerAdapter(childFragmentManager)
        binding.viewPager.offscreenPageLimit = PAGE_COUNT - 1
        binding.viewPagerIndicator.setupWithViewPager(binding.viewPager)

        binding.imageViewDisplayList.setOnClickListener { myStoryViewModel.toggleListGridMode() }
        binding.imageViewInfo.setOnClickListener { showTooltip(it) }
        binding.imageViewThreedot.setOnClickListener { showMenu() }
    }

    private fun observe() {
        myStoryViewModel.isUIGridMode.observe(viewLifecycleOwner, MyStoryObserver { isGridMode ->
            // The icon offers the other mode: the list icon while the grid is shown.
            binding.imageViewDisplayList.setImageResource(
                if (isGridMode == true) R.drawable.ic_view_list else R.drawable.ic_view_grid
            )
        })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectMyStoryEvents()
            }
        }
    }

    /** Loads the header data every page reads from the shared view model. */
    private fun loadSharedData() {
        myStoryViewModel.getSupportWriterStatus()
        myStoryViewModel.getWriterChallengeEvents()
    }

    /** Called by a page when it is pulled to refresh, so the shared header data reloads with it. */
    fun onChildRefresh() {
        loadSharedData()
    }

    private fun showMenu() {
        val context = context ?: return
        val menuAction = MyStoryMenuAction()
        ActionSheet(
            context,
            arrayListOf<ActionSheetModel>(
                menuAction.CALCULATOR,
                menuAction.STATISTIC,
                menuAction.REVENUE,
                menuAction.IMPORT_JOY,
                menuAction.TIP,
            ),
        ).createNoHeaderCancel(MyStoryActionSheetCallBack(this))
    }

    private fun showTooltip(anchor: View) {
        val tooltipBinding = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
        val popupWindow = PopupWindow(requireContext())
        popupWindow.contentView = tooltipBinding.root
        popupWindow.isOutsideTouchable = true
        popupWindow.isClippingEnabled = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_border_bl10v10))

        val displayMetrics = requireContext().getScreenDisplayMetric()
        val widthSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
        tooltipBinding.textView.text = getString(R.string.my_story_write_info_message)
        popupWindow.contentView.measure(widthSpec, heightSpec)
        popupWindow.width = popupWindow.contentView.measuredWidth
        popupWindow.height = popupWindow.contentView.measuredHeight

        // Shown just below the icon.
        val location = intArrayOf(0, 0)
        anchor.getLocationOnScreen(location)
        popupWindow.showAtLocation(binding.root, Gravity.NO_GRAVITY, location[0], location[1] + anchor.height)
    }

    /** The pages in tab order: novels, comics, ebooks, dream chat characters. */
    private inner class MyStoryPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = PAGE_COUNT

        override fun getItem(position: Int): Fragment = when (position) {
            PAGE_NOVEL -> MyNovelStoryFragment.newInstance()
            PAGE_COMIC -> MyComicStoryFragment.newInstance()
            PAGE_EBOOK -> MyEBookStoryFragment()
            else -> MyStoryDreamChatFragment.newInstance()
        }

        override fun getPageTitle(position: Int): CharSequence = getString(
            when (position) {
                PAGE_NOVEL -> R.string.my_story_tab_novel
                PAGE_COMIC -> R.string.my_story_tab_comic
                PAGE_EBOOK -> R.string.my_story_tab_ebook
                else -> R.string.my_story_tab_dream_chat
            }
        )
    }

    companion object {
        private const val PAGE_NOVEL = 0
        private const val PAGE_COMIC = 1
        private const val PAGE_EBOOK = 2
        private const val PAGE_COUNT = 4
    }
}
