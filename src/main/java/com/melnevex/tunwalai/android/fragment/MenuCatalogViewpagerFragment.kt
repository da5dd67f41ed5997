/*
 * Builds the catalog screen's header and a one-page pager, then adjusts them by sign-in state.
 * init, run from onViewCreated, links the pager to the tab strip. It shows or hides the sign-in,
 * logout, coin and email views depending on whether AppConfig holds a user, and it attaches the
 * click handlers. Each onStart then fetches a widget list from one of two endpoints, picked by the
 * same user check. Depending on the user's isLock flag, the result either hides the banner or
 * shows the first widget's image as a clickable banner while hiding the tabs and disabling swipe.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.databinding.LayoutCategoryPagerBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.manager.SignOutManager
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import kotlinx.coroutines.launch

class MenuCatalogViewpagerFragment : Fragment() {

    /**
     * Binds lazily to the view inflated in onCreateView, so binding can be used only between
     * onViewCreated and the view's destruction.
     */
    private val binding by FragmentViewBindingDelegate(LayoutCategoryPagerBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates layout_category_pager without attaching it; the binding delegate expects this
        // layout's view ids.
        return inflater.inflate(R.layout.layout_category_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        binding.viewPager.apply {
            // The pager holds exactly one HomeCategoryFragment, so the tab strip shows a single
            // catalog tab. Its titleTab is set here, before getPageTitle reads it.
            adapter = FragmentCatalogAdapter(childFragmentManager, arrayOf(HomeCategoryFragment.newInstance(false).apply {
                titleTab = this@MenuCatalogViewpagerFragment.getString(R.string.PAGE_CATALOG_MELNEVEX)
            }))
        }
        binding.headerTabs.setViewPager(binding.viewPager)
        binding.imageViewMainLogout.setOnClickListener {
            lifecycleScope.launch {
                SignOutManager.signOut(requireActivity())
            }
        }

        // Swipe starts disabled; only the signed-in, unlocked path in onStart turns it back on.
        binding.viewPager.setEnabledSwipe(false)

        // Sign-in state is read once here. The views toggle in opposite pairs: guests see only the
        // sign-in text, and members see the coin, logout and email views.
        if (AppConfig.getInstance().userInfoModel == null) {
            binding.btnToolbarCoin.visibility = View.GONE
            binding.imageViewMainLogout.visibility = View.GONE

            binding.textViewSignIn.visibility = View.VISIBLE
            binding.textViewEmail.visibility = View.GONE
        } else {
            binding.btnToolbarCoin.visibility = View.VISIBLE
            binding.imageViewMainLogout.visibility = View.VISIBLE

            binding.textViewSignIn.visibility = View.GONE
            binding.textViewEmail.visibility = View.VISIBLE
            // Without a profile email the user is signed out
            val email = AppConfig.getInstance()?.userInfoModel?.userProfileModel?.email
            if (email == null) {
                // Sign-out is launched asynchronously, so the label below is still set, with an
                // empty address after the prefix.
                lifecycleScope.launch {
                    SignOutManager.signOut(requireActivity())
                }
            }
            binding.textViewEmail.text = "Email สมาชิก : ${email ?: ""}"
        }

        binding.textViewSignIn.setOnClickListener {
            startActivity(Intent(activity, LoginActivity::class.java))
        }

        binding.btnToolbarCoin.setOnClickListener {
            // Opens the top-up sheet with argument 0 under a fixed tag in the child fragment
            // manager.
            TopUpStoreBottomSheet.newInstance(0)
                    .show(childFragmentManager, "TopUpStoreBottomSheet")
        }
    }

    override fun onStart() {
        super.onStart()
        // The endpoint is chosen by the same user check as in init, and the fetch repeats on every
        // start.
        if (AppConfig.getInstance().userInfoModel == null) {
            CatalogV2API.apiService.getWidgetNotLogin().subscribeWithResult { result ->
                result.onSuccess {
                    // Skips all UI work when the response arrives after the fragment has left its
                    // activity.
                    if (activity != null) {
                        // While no user is stored, userInfoModel?.isLock is null, and null ==
                        // false is false, so guests reach the banner branch.
                        if (AppConfig.getInstance().userInfoModel?.isLock == false) {
                            binding.imageBanner.visibility = View.GONE
                        } else {
                            binding.imageBanner.visibility = View.VISIBLE
                            binding.headerTabs.visibility = View.GONE
                            binding.viewPager.setEnabledSwipe(false)

                            // Expects the first element of items to be a CategoryWidgetModel. An
                            // empty outer list, an empty inner list or a different type makes the
                            // indexing or the cast throw, while a null inner list gives a null
                            // subModel.
                            val subModel: CategorySubWidgetModel? = ((it.data.items[0] as CategoryWidgetModel).items)?.get(0)
                            Glide.with(this)
                                .load(subModel?.imageUrl ?: "")
                                .into(binding.imageBanner)
                            binding.imageBanner.setOnClickListener {
                                // Opens the screen for the first sub-widget's link and name, using
                                // empty strings when the sub-widget is missing.
                                ActivityNavigate.getInstance().onOpenActivityByScheme(activity!!,
                                    subModel?.linkUrl ?: "",
                                    subModel?.name ?: "")
                            }
                        }
                    }
                }
            }

        } else {
            CatalogV2API.apiService.getWidgetBlogInActive().subscribeWithResult { result ->
                result.onSuccess {
                    if (activity != null) {
                        // For a signed-in user whose isLock is false, the normal pager is
                        // restored: the banner is hidden, the tabs are shown and swipe is
                        // re-enabled.
                        if (AppConfig.getInstance().userInfoModel?.isLock == false) {
                            binding.imageBanner.visibility = View.GONE
                            binding.headerTabs.visibility = View.VISIBLE
                            binding.viewPager.setEnabledSwipe(true)
                        } else {
                            binding.imageBanner.visibility = View.VISIBLE
                            binding.headerTabs.visibility = View.GONE
                            binding.viewPager.setEnabledSwipe(false)

                            val subModel: CategorySubWidgetModel? = ((it.data.items[0] as CategoryWidgetModel).items)?.get(0)
                            Glide.with(this)
                                .load(subModel?.imageUrl ?: "")
                                .into(binding.imageBanner)
                            binding.imageBanner.setOnClickListener {
                                ActivityNavigate.getInstance().onOpenActivityByScheme(activity!!, subModel?.linkUrl
                                    ?: "", subModel?.name ?: "")
                            }
                        }
                    }
                }
            }
        }


    }


    /**
     * Serves a fixed array of fragments by position. getCount and getPageTitle read the same
     * array, so the pager only asks for positions inside it.
     */
    inner class FragmentCatalogAdapter(fm: FragmentManager, private val fragments: Array<HomeCategoryFragment>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): HomeCategoryFragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return fragments[position].titleTab
        }
    }
}
