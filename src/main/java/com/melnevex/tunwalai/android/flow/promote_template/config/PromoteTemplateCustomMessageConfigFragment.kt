/*
 * Hosts a custom-message configuration screen whose only wired action is the close button. Tapping
 * it notifies whichever host implements OnCustomMessageConfig.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentConfigPromoteTemplateCustomMessageBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

@StabilityInferred(parameters = 0)
class PromoteTemplateCustomMessageConfigFragment : BaseFragment(R.layout.fragment_config_promote_template_custom_message) {
    /**
     * The binding is tied to the fragment's view and used only after onViewCreated.
     */
    private val binding by FragmentViewBindingDelegate(FragmentConfigPromoteTemplateCustomMessageBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no host implements the callback, the tap does nothing.
        binding.imageViewClose.setOnClickListener {
            // Notify the first host (activity, target or parent fragment) that implements the callback
            (activity as? OnCustomMessageConfig ?: (targetFragment as? OnCustomMessageConfig) ?: (parentFragment as? OnCustomMessageConfig))
                ?.onCustomMessageClosed()
        }
    }

    companion object {
        /**
         * The arguments bundle is empty.
         */
        fun newInstance(): PromoteTemplateCustomMessageConfigFragment {
            val args = Bundle()

            val fragment = PromoteTemplateCustomMessageConfigFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Implemented by the host that shows this fragment, so it can dismiss or replace it.
     */
    interface OnCustomMessageConfig {
        fun onCustomMessageClosed()
    }
}
