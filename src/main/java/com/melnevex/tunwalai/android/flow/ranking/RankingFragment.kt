/*
 * Hosts three ranking child fragments (novel, e-book and comic) in one container and shows one at
 * a time, following a radio-group tab. The children are created once, added and at once detached
 * in a single transaction, and found again later by their tags. After that transaction commits,
 * the checked tab is applied. Toolbar items send filter clicks to the activity-scoped
 * RankingViewModel and open the category bottom sheet that matches the checked tab. The chosen
 * category comes back through the delegate callbacks into the view model and the toolbar icon,
 * which is loaded with Glide, while a view-model event drives the filter item's enabled state and
 * icon.
 */
package com.melnevex.tunwalai.android.flow.ranking

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentRankingBinding
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.CategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.ComicSelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.EbookCategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.utils.EventObserver

@StabilityInferred(parameters = 0)
class RankingFragment : Fragment(), CategorySelectionBottomSheetDialog.Delegate,
    ComicSelectionBottomSheetDialog.Delegate, EbookCategorySelectionBottomSheetDialog.Delegate,
    NavHomeInterface {

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentRankingBinding
    /**
     * Scoped to the host activity, so it outlives this fragment's view and is shared with other
     * fragments of the same activity that use activityViewModels.
     */
    val rankingViewModel: RankingViewModel by activityViewModels()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRankingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the FragmentManager restores its children, so these tag lookups find
        // them and the creation block below is skipped.
        val fragNovel = novelRankingFragment()
        val fragEbook = ebookRankingFragment()
        val fragComic = comicRankingFragment()

        // If any one child is missing, all three are created and added again.
        if (fragNovel == null || fragEbook == null || fragComic == null) {
            val noverFrag = NovelRankingFragment()
            val ebookFrag = EBookRankingFragment()
            val comicFrag = ComicRankingFragment()

            // Adding and then detaching in one transaction registers each child under its tag
            // without building its view. runOnCommit applies the checked tab only once the tags
            // resolve, because an earlier call would find null and attach nothing.
            childFragmentManager.beginTransaction()
                .add(
                    R.id.fl_ranking_fragment_container,
                    noverFrag,
                    "tag_novel_ranking"
                )
                .add(
                    R.id.fl_ranking_fragment_container,
                    ebookFrag,
                    "tag_ebook_ranking"
                )
                .add(
                    R.id.fl_ranking_fragment_container,
                    comicFrag,
                    "tag_comic_ranking"
                )
                .detach(noverFrag)
                .detach(ebookFrag)
                .detach(comicFrag)
                .runOnCommit {
                    onRankingTabChanged(
                        binding.radioGroupRankingTab,
                        binding.radioGroupRankingTab.checkedRadioButtonId
                    )
                }
                .commit()
        }

        binding.radioGroupRankingTab.setOnCheckedChangeListener(
            RadioGroup.OnCheckedChangeListener { radioGroup, checkedId ->
                onRankingTabChanged(radioGroup, checkedId)
            }
        )

        // Uses the view model's current category, so the icon comes back after the view is
        // recreated.
        updateCategoryActionIcon(rankingViewModel.onCategoryChanged.value?.imageUrl ?: "")

        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.menu_ranking_tab_action_filter) {
                rankingViewModel.emitOnFilterButtonClicked()
            } else if (menuItem.itemId == R.id.menu_ranking_tab_action_category) {
                // The bottom sheet depends on the checked tab: comic and e-book have their own
                // dialogs, and any other id opens the general category dialog.
                when (binding.radioGroupRankingTab.checkedRadioButtonId) {
                    R.id.rb_ranking_tab_comic -> {
                        ComicSelectionBottomSheetDialog.newInstance()
                            .show(childFragmentManager, "ComicCategorySelection")
                    }

                    R.id.rb_ranking_tab_e_book -> {
                        EbookCategorySelectionBottomSheetDialog.newInstance()
                            .show(childFragmentManager, "ComicCategorySelection")
                    }

                    else -> {
                        CategorySelectionBottomSheetDialog()
                            .show(childFragmentManager, "CategorySelection")
                    }
                }
            }
            // Returns true for every item, so each click counts as handled, including clicks on
            // items that match neither id.
            return@setOnMenuItemClickListener true
        }

        // Each value both enables or disables the filter item and swaps its icon between the
        // enabled and disabled drawables.
        rankingViewModel.filterButtonVisible.observe(
            viewLifecycleOwner,
            EventObserver { isShow ->
                binding.toolbar.menu.findItem(R.id.menu_ranking_tab_action_filter)?.let {
                    it.isEnabled = isShow
                    it.icon = ContextCompat.getDrawable(
                        requireContext(),
                        if (isShow) {
                            R.drawable.ic_action_filter_enabled_gray
                        } else {
                            R.drawable.ic_action_filter_disabled_gray
                        }
                    )
                }
            }
        )
    }

    /**
     * Called by the bottom sheets. The view model is told first, and then the toolbar icon is
     * reloaded from the item's image URL.
     */
    override fun onCategorySelected(item: CategoryInfo) {
        rankingViewModel.emitOnCategoryChanged(item)
        updateCategoryActionIcon(item.imageUrl)
    }

    /**
     * Forwards the request to the view model rather than scrolling any view here.
     */
    override fun scrollToTop() {
        rankingViewModel.emitOnScrollToTop()
    }

    /**
     * Switches by reading radioGroup.checkedRadioButtonId, not checkedButtonId; both agree when
     * called from the listener. Any other id, such as when no button is checked, returns before a
     * transaction starts.
     */
    fun onRankingTabChanged(radioGroup: RadioGroup, checkedButtonId: Int) {
        val fragToAttach = when (radioGroup.checkedRadioButtonId) {
            R.id.rb_ranking_tab_novel -> novelRankingFragment()
            R.id.rb_ranking_tab_e_book -> ebookRankingFragment()
            R.id.rb_ranking_tab_comic -> comicRankingFragment()
            else -> return
        }

        // One faded transaction detaches all three children and then attaches the selected one.
        // For example, choosing comic detaches novel, e-book and comic, then reattaches comic, so
        // exactly one view remains in the container.
        childFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            novelRankingFragment()?.let { detach(it) }
            ebookRankingFragment()?.let { detach(it) }
            comicRankingFragment()?.let { detach(it) }
            // Null when the children have not been added yet; the transaction then only detaches.
            fragToAttach?.let { attach(it) }
        }.commit()
    }

    /**
     * Also sets a click listener on the menu item's action view, which repeats the tab-based
     * dialog choice made in the toolbar listener, then loads the category icon into that view's
     * ImageView.
     */
    fun updateCategoryActionIcon(iconUrl: String?) {
        binding.toolbar.menu.findItem(R.id.menu_ranking_tab_action_category)?.let { menuItem ->
            menuItem.actionView?.setOnClickListener {
                when (binding.radioGroupRankingTab.checkedRadioButtonId) {
                    R.id.rb_ranking_tab_comic -> {
                        ComicSelectionBottomSheetDialog.newInstance()
                            .show(childFragmentManager, "ComicCategorySelection")
                    }

                    R.id.rb_ranking_tab_e_book -> {
                        EbookCategorySelectionBottomSheetDialog.newInstance()
                            .show(childFragmentManager, "ComicCategorySelection")
                    }

                    else -> {
                        CategorySelectionBottomSheetDialog()
                            .show(childFragmentManager, "CategorySelection")
                    }
                }
            }

            // The load can finish after the view is destroyed. Both callbacks check view before
            // touching the menu item.
            Glide.with(requireContext())
                .load(iconUrl)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        if (view != null) {
                            menuItem
                                .actionView
                                ?.findViewById<ImageView>(R.id.icon)
                                ?.setImageDrawable(resource)
                        }
                    }

                    // On failure the default category icon is shown in place of the remote image.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (view != null) {
                            menuItem
                                .actionView
                                ?.findViewById<ImageView>(R.id.icon)
                                ?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_category_selection_default_icon
                                    )
                                )
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Each lookup returns null until the creation transaction in onViewCreated has been committed.
     */
    fun novelRankingFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag("tag_novel_ranking")
    }

    fun ebookRankingFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag("tag_ebook_ranking")
    }

    fun comicRankingFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag("tag_comic_ranking")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
