/*
 * Lets the user choose the template's aspect ratio (square, vertical or horizontal) through a
 * radio group. The selected button starts from the activity-scoped PromoteTemplateViewModel's
 * current ratio. Each later check change is written back through setRatio. The closing button only
 * pops this fragment off the back stack.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentConfigPromoteTemplateRatioBinding
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateViewModel
import com.melnevex.tunwalai.android.flow.promote_template.Ratio
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ConfigPromoteTemplateRatioFragment : BaseFragment(R.layout.fragment_config_promote_template_ratio) {
    
    private val promoteTemplateViewModel by activityViewModel<PromoteTemplateViewModel>()
    
    val binding by FragmentViewBindingDelegate(FragmentConfigPromoteTemplateRatioBinding::bind)
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageViewClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        
        // The initial check happens before the listener is attached at the next step, so restoring
        // the saved ratio does not emit it again. The when has no else branch, so it must cover
        // every Ratio value to compile.
        binding.radioGroupRatio.check(
            when (promoteTemplateViewModel.ratioStateFlow.value) {
                Ratio.Square -> R.id.buttonSquare
                Ratio.Vertical -> R.id.buttonVertical
                Ratio.Horizontal -> R.id.buttonHorizontal
            }
        )
        
        binding.radioGroupRatio.setOnCheckedChangeListener(object :
            ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(group: ConstraintRadioGroup, @IdRes checkedId: Int) {
                // Each of the three button ids maps to its Ratio; any other checked id is ignored
                // and nothing is emitted.
                when (checkedId) {
                    R.id.buttonSquare -> {
                        emitRatio(Ratio.Square)
                    }
                    R.id.buttonHorizontal -> {
                        emitRatio(Ratio.Horizontal)
                    }
                    R.id.buttonVertical -> {
                        emitRatio(Ratio.Vertical)
                    }
                    
                }
            }
            
        })
    }
    
    /**
     * Forwards the chosen ratio to the shared view model, where other screens of the same activity
     * can read it.
     */
    fun emitRatio(ratio: Ratio) {
        promoteTemplateViewModel.setRatio(ratio)
    }
    
    companion object {
        /**
         * An empty arguments Bundle is attached; the fragment reads its state from the view model
         * instead.
         */
        fun newInstance() = ConfigPromoteTemplateRatioFragment().apply {
            arguments = Bundle()
        }
    }
}
