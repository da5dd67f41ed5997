/*
 * Lets the user pick a profile frame and badge, previewing both on profileView over the stored
 * profile image. A two-tab ViewPager2 switches between frame and badge lists, and the text area
 * shows the name and description of the item selected on the current tab. The view model's
 * selectedFrame and selectedBadge flows drive both the preview and that text. The confirm button
 * calls submitFrameBadge, and updateProfileFrameFlow then shows a progress dialog, a toast on
 * error, or returns RESULT_OK and finishes on success.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityEditProfileFrameBinding
import com.melnevex.tunwalai.android.ui.CustomProgressDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileFrameActivity : BaseActivity() {

    lateinit var binding: ActivityEditProfileFrameBinding
    val viewModel by viewModel<EditProfileFrameViewModel>()

    override fun getScreenName() = "EditProfileFrameActivity"

    /**
     * Handles for the two text collectors started by setTextForSelectedItem, kept so each call can
     * cancel the previous pair before launching new ones.
     */
    private var frameTextJob: Job? = null
    private var badgeTextJob: Job? = null

    /**
     * Built lazily, so the dialog is only created once a Loading result first arrives.
     */
    internal val loading: CustomProgressDialog by lazy {
        CustomProgressDialog(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before setContentView and initView, since every view access and
        // collector below reads it.
        binding = ActivityEditProfileFrameBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initView()
        initValue()

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only menuShop gets extra handling, a toast; every item, including that one, still goes to
     * the superclass, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuShop -> {
                toast("Open Shop")
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The stored profile image is set once here; the frame and badge URLs are layered on by
        // the collectors below.
        setDefaultProfileView()

        initViewPager()

        // Starts the text collectors for tab 0 directly, so the text area tracks the frame
        // selection from the start.
        setTextForSelectedItem(0)

        // These collectors are not tied to the current tab, so the preview follows every new frame
        // and badge selection whichever page is showing.
        lifecycleScope.launch {
            viewModel.selectedFrame.collect {
                binding.profileView.setFrameUrl(it.imageUrl)
            }
        }

        lifecycleScope.launch {
            viewModel.selectedBadge.collect {
                binding.profileView.setBadgeUrl(it.imageUrl)
            }
        }

        binding.buttonConfirmFrame.setOnClickListener {
            // The id may be null when none is stored; it is passed to the view model unchanged.
            viewModel.submitFrameBadge(melnevexId = UserStorage.getMelnevexIdOrNull())
        }

        lifecycleScope.launchWhenCreated {
            viewModel.updateProfileFrameFlow.collect { result ->
                when (result) {
                    is Result.Loading -> {
                        loading.show()
                    }
                    is Result.Error -> {
                        loading.dismiss()
                        toast("Error")
                    }
                    is Result.Success -> {
                        loading.dismiss()
                        // The result must be set before finish() so the launching screen receives
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }


        lifecycleScope.launch {
            // The confirm layout is hidden whenever the flow emits false and shown when it emits
            // true.
            viewModel.shouldShowConfirmLayout.collect { shouldShow ->
                binding.layoutConfirmFrame.isGone = shouldShow.not()
            }
        }

    }


    private fun initViewPager() {
        binding.viewPager.adapter =
            EditProfileFramePagerAdapter(
                this,
            )

        // Position 0 is labelled as the frame tab and every other position as the badge tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, pos ->
            when (pos) {
                0 -> tab.text = getString(R.string.profile_frame)
                else -> {
                    tab.text = getString(R.string.profile_badge)
                }
            }
        }.attach()

        // Each page change restarts the text collectors for the new position, e.g. swiping to page
        // 1 stops the frame text updates and starts following selectedBadge.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setTextForSelectedItem(position)
            }
        })

    }


    // Shows the name and description of the item selected on the given tab
    fun setTextForSelectedItem(position: Int) {
        // The predicate reads only the captured position, so this collector stops at the first
        // frame emission when position is not 0. For position 0 it keeps collecting until the
        // next call. Each call cancels the previous pair and launches a fresh pair of collectors.
        frameTextJob?.cancel()
        // launchWhenResumed suspends collection while the activity is not resumed, so text updates
        // resume on return.
        frameTextJob = lifecycleScope.launchWhenResumed {
            viewModel.selectedFrame.takeWhile {
                position == 0
            }.collect {
                // Items with non-blank text fade in and blank ones fade out, while ChangeBounds
                // animates the container's resize.
                val ts = TransitionSet()
                ts.addTransition(Fade(
                    if (it.name.isNotBlank()) Fade.IN else Fade.OUT
                ).addTarget(binding.textViewItemTitle))
                ts.addTransition(Fade(
                    if (it.description.isNotBlank()) Fade.IN else Fade.OUT
                ).addTarget(binding.textViewItemDescription))
                ts.addTransition(ChangeBounds().addTarget(binding.contentContainer))
                // beginDelayedTransition has to run before the visibility and text changes below
                // so that those changes are animated.
                TransitionManager.beginDelayedTransition(binding.root, ts)
                binding.textViewItemTitle.isVisible = it.name.isNotBlank()
                binding.textViewItemTitle.text = it.name
                binding.textViewItemDescription.isVisible = it.description.isNotBlank()
                binding.textViewItemDescription.text = it.description
            }
        }

        badgeTextJob?.cancel()
        // Mirror of the frame collector for tab 1: it keeps following selectedBadge while position
        // is 1 and otherwise ends at the first badge emission without touching the text.
        badgeTextJob = lifecycleScope.launchWhenResumed {
            viewModel.selectedBadge.takeWhile {
                position == 1
            }.collect {
                val ts = TransitionSet()
                ts.addTransition(Fade(
                    if (it.name.isNotBlank()) Fade.IN else Fade.OUT
                ).addTarget(binding.textViewItemTitle))
                ts.addTransition(Fade(
                    if (it.description.isNotBlank()) Fade.IN else Fade.OUT
                ).addTarget(binding.textViewItemDescription))
                ts.addTransition(ChangeBounds().addTarget(binding.contentContainer))
                TransitionManager.beginDelayedTransition(binding.root, ts)
                binding.textViewItemTitle.isVisible = it.name.isNotBlank()
                binding.textViewItemTitle.text = it.name
                binding.textViewItemDescription.isVisible = it.description.isNotBlank()
                binding.textViewItemDescription.text = it.description
            }
        }

    }


    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    override fun initValue() {
    }


    fun setDefaultProfileView() {
        // With no stored profile, an empty URL is passed rather than null.
        binding.profileView.setImageUrl(
            UserStorage.getProfile()?.imageUrl ?: ""
        )

    }


    companion object {
        /**
         * Plain explicit intent with no extras; the screen reports success only through RESULT_OK.
         */
        fun getIntent(activity: Activity) = Intent(activity, EditProfileFrameActivity::class.java)
    }
}
