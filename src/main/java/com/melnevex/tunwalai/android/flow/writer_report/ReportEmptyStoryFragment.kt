/*
 * Shows a description text that is handed in when the fragment is created. newInstance stores the
 * text in the fragment arguments, the lazy field reads it back, and onViewCreated puts it into the
 * binding's description view.
 */
package com.melnevex.tunwalai.android.flow.writer_report

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentReportEmptyStoryFragmentBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

@StabilityInferred(parameters = 0)
class ReportEmptyStoryFragment : BaseFragment(R.layout.fragment_report_empty_story_fragment) {

    val binding by FragmentViewBindingDelegate(FragmentReportEmptyStoryFragmentBinding::bind)

    /**
     * Becomes an empty string when there are no arguments or no value under the key, so setText
     * never gets null. Being lazy, it is read once per fragment instance.
     */
    private val mDescription: String by lazy {
        arguments?.getString(KEY_DESCRIPTION) ?: ""
    }

    companion object {
        private const val KEY_DESCRIPTION = "key_description"

        /**
         * Create the fragment through this method rather than the bare constructor, because
         * Android restores arguments when it re-creates a fragment.
         */
        fun newInstance(description: String): ReportEmptyStoryFragment {
            val bundle = Bundle().apply {
                putString(KEY_DESCRIPTION, description)
            }
            return ReportEmptyStoryFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Must run only after the view exists, since binding is tied to the fragment's view;
     * onViewCreated calls it.
     */
    fun initView() {
        binding.textViewDescription.setText(mDescription)
    }
}
