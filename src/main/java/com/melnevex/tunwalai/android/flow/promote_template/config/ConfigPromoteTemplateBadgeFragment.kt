/*
 * Lets the user pick a badge type and a badge color from two horizontal lists, writing each choice
 * into the activity's shared PromoteTemplateViewModel. The type list depends on the view model's
 * current story type, and the color list is the fixed BadgeColor.list. Picking the Nothing type
 * makes the color list invisible. On view creation both lists are filled, and the badge already
 * stored in the view model is preselected.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.os.Bundle
import android.view.View

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentConfigPromoteTemplateBadgeBinding
import com.melnevex.tunwalai.android.flow.promote_template.BadgeColor
import com.melnevex.tunwalai.android.flow.promote_template.BadgeType
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateViewModel
import com.melnevex.tunwalai.android.flow.promote_template.StoryType
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.visible

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ConfigPromoteTemplateBadgeFragment : BaseFragment(R.layout.fragment_config_promote_template_badge) {

    private val binding: FragmentConfigPromoteTemplateBadgeBinding by FragmentViewBindingDelegate(FragmentConfigPromoteTemplateBadgeBinding::bind)
    private val promoteTemplateViewModel: PromoteTemplateViewModel by activityViewModel()

    // Adapter //
    private val colorAdapter: PromoteTemplateBadgeColorAdapter by lazy {
        PromoteTemplateBadgeColorAdapter(mColorListener)
    }
    private val badgeTypeAdapter: PromoteTemplateBadgeTypeAdapter by lazy {
        PromoteTemplateBadgeTypeAdapter(mBadgeTypeListener)
    }

    /**
     * The same list is submitted to colorAdapter, so an adapter position indexes straight into it.
     */
    private val badgeColors: List<BadgeColor> = BadgeColor.list

    private val mColorListener = object : PromoteTemplateBadgeColorAdapter.OnCheckedChangeListener {
        override fun onChange(position: Int) {
            // Selection is shown in the adapter before the view model is told, so both stay on the
            // same position.
            val color = badgeColors[position]
            colorAdapter.setSelected(position)
            promoteTemplateViewModel.setBadgeColor(color)
        }
    }

    private val mBadgeTypeListener = object : PromoteTemplateBadgeTypeAdapter.OnCheckedChangeListener {
        override fun onChange(position: Int) {
            val type = badgeTypes[position]
            // isInvisible keeps the list's space in the layout, so the badge row does not shift
            // when the color list is hidden.
            binding.recyclerViewColor.isInvisible = type == BadgeType.Nothing
            badgeTypeAdapter.setSelected(position)
            promoteTemplateViewModel.setBadgeType(type)
        }
    }

    /**
     * Recomputed on every read from the current story type: Ebook gives ebookList, and any other
     * value gives storyList.
     */
    private val badgeTypes: List<BadgeType>
        get() = when (promoteTemplateViewModel.storyTypeStateFlow.value) {
            StoryType.Ebook -> BadgeType.ebookList
            else -> BadgeType.storyList
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageViewClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.recyclerViewBadge.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerViewBadge.adapter = badgeTypeAdapter
        badgeTypeAdapter.submitData(badgeTypes)

        binding.recyclerViewColor.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerViewColor.adapter = colorAdapter
        (binding.recyclerViewColor.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        colorAdapter.submitData(badgeColors)

        // indexOf gives -1 when the stored type or color is not in its list, and that -1 is passed
        // on to setSelected.
        promoteTemplateViewModel.badgeStateFlow.value.let {
            val badgeTypePosition = badgeTypes.indexOf(it.type)
            val colorPosition = badgeColors.indexOf(it.color)

            badgeTypeAdapter.setSelected(badgeTypePosition)
            colorAdapter.setSelected(colorPosition)
            // Position 0 leaves the color list as the layout set it; any other index, including
            // -1, makes it visible.
            if (badgeTypePosition != 0) binding.recyclerViewColor.visible()
        }
    }

    companion object {
        /**
         * Arguments are an empty bundle; the current badge comes from the shared view model
         * instead.
         */
        fun newInstance(): ConfigPromoteTemplateBadgeFragment {
            val fragment = ConfigPromoteTemplateBadgeFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
