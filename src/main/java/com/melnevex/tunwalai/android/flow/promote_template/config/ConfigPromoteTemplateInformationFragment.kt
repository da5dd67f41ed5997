/*
 * Lets the user pick an information type from a horizontal list and sends the choice to the
 * activity-scoped PromoteTemplateViewModel. The list offered depends on the view model's current
 * story type. The closing button pops this fragment off the back stack and then tells a host about
 * it. Any host can do so by implementing OnInformationConfigListener.
 */
package com.melnevex.tunwalai.android.flow.promote_template.config

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentConfigPromoteTemplateInformationBinding
import com.melnevex.tunwalai.android.flow.promote_template.InfoType
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateViewModel
import com.melnevex.tunwalai.android.flow.promote_template.StoryType
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ConfigPromoteTemplateInformationFragment : BaseFragment(R.layout.fragment_config_promote_template_information) {
    
    interface OnInformationConfigListener{
        fun onInformationConfigClosed()
    }
    
    val binding by FragmentViewBindingDelegate(FragmentConfigPromoteTemplateInformationBinding::bind)
    
    private val promoteTemplateViewModel by activityViewModel<PromoteTemplateViewModel>()
    
    /**
     * Lazy creation means mListener, declared below, is already initialized by the first access in
     * onViewCreated.
     */
    val promoteTemplateInfoAdapter: PromoteTemplateInfoAdapter by lazy {
        PromoteTemplateInfoAdapter(mListener)
    }
    
    
    private val mListener = object : PromoteTemplateInfoAdapter.OnCheckedChangeListener {
        // Marks the tapped row and stores its InfoType in the view model.
        override fun onChange(position: Int) {
            promoteTemplateInfoAdapter.setSelected(position)
            // infoTypes is recomputed here from the current story type, so position lines up with
            // the submitted list only while that story type is unchanged.
            val type = infoTypes[position]
            promoteTemplateViewModel.setInformationType(type)
        }
    }
    
    
    /**
     * Ebook maps to ebookList and Comic to comicList. Every other story type falls back to
     * storyList.
     */
    val infoTypes: List<InfoType>
        get() {
            val storyType = promoteTemplateViewModel.storyTypeStateFlow.value
            return when (storyType) {
                StoryType.Ebook -> InfoType.ebookList
                StoryType.Comic -> InfoType.comicList
                else -> InfoType.storyList
            }
        }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageViewClose.setOnClickListener {
            // The pop is requested before the host is notified. If no host implements the
            // listener, nothing is notified.
            parentFragmentManager.popBackStack()
           
            // Notify the first host implementing the listener: activity, target fragment, then parent fragment
            ((activity as? OnInformationConfigListener) ?: ((targetFragment as? OnInformationConfigListener) ?: (parentFragment as? OnInformationConfigListener))).apply {
                this?.onInformationConfigClosed()
            }
        }
        
        binding.recyclerViewInfo.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewInfo.adapter = promoteTemplateInfoAdapter
    
        // The list is read once and reused, so the submitted items and the index lookup below use
        // the same list.
        val types = infoTypes
        promoteTemplateInfoAdapter.submitData(types)
       
        val infoType = promoteTemplateViewModel.infoTypeStateFlow.value
        // indexOf gives -1 when the stored info type is not in this list, and that -1 is passed to
        // setSelected unchanged.
        val index = types.indexOf(infoType)
        promoteTemplateInfoAdapter.setSelected(index)
    }
    
    companion object {
        
        fun newInstance() =
            ConfigPromoteTemplateInformationFragment().apply {
                arguments = Bundle()
            }
    }
}
