/*
 * Shows the four setting entries of the promote template and passes each tap to whichever host
 * implements the listener. The fragment keeps no state apart from its view binding.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.os.Bundle
import android.view.View
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentMainTemplateConfigBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

/**
 * The root of the promote template's config area: one entry per setting. A tap is handed to the
 * host, which opens that setting's fragment.
 */
class MainTemplateConfigFragment : BaseFragment(R.layout.fragment_main_template_config) {

    /**
     * One value per entry, so the host can tell which setting's fragment to open.
     */
    enum class Menu {
        Ratio,
        Background,
        Information,
        PromoteBadge,
    }

    /**
     * Implemented by the host that switches to the chosen setting.
     */
    interface OnMainTemplateConfigListener {
        fun onClick(menu: Menu)
    }

    /**
     * The binding is only valid while the view exists.
     */
    val binding by FragmentViewBindingDelegate(FragmentMainTemplateConfigBinding::bind)

    /**
     * Each entry is wired to its own Menu value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.menuRatio.setOnClickListener { onMenuClick(Menu.Ratio) }
        binding.menuBackground.setOnClickListener { onMenuClick(Menu.Background) }
        binding.menuInformation.setOnClickListener { onMenuClick(Menu.Information) }
        binding.menuPromoteBadge.setOnClickListener { onMenuClick(Menu.PromoteBadge) }
    }

    /**
     * The activity is asked first, then the target fragment, then the parent fragment, and the
     * first one that implements the listener gets the tap. If none does, the tap is ignored.
     */
    private fun onMenuClick(menu: Menu) {
        ((activity as? OnMainTemplateConfigListener)
            ?: (targetFragment as? OnMainTemplateConfigListener)
            ?: (parentFragment as? OnMainTemplateConfigListener))?.onClick(menu)
    }

    companion object {
        /**
         * The bundle is empty, but the arguments are set so they are never null.
         */
        fun newInstance() = MainTemplateConfigFragment().apply {
            arguments = Bundle()
        }
    }
}
