/*
 * Hosts a profile screen in a single container and picks which profile fragment to show once a
 * member id is known. The id comes straight from the intent or, failing that, from an asynchronous
 * view-model lookup of the subclass's melnevex id. Both paths end in initialFragment, which also
 * reads the optional start page and the legacy flag from the intent. When no id can be found, an
 * error sheet is shown whose confirm button closes the activity.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityProfileInAppBarBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.profile.ProfileActivityViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileComposeFragment
import com.melnevex.tunwalai.android.flow.profile.ProfileFragment
import com.melnevex.tunwalai.android.flow.profile.ProfilePage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses supply a fallback melnevex id, used only when the intent carries no member id.
 */
abstract class ProfileInAppBarActivity : BaseActivity() {

    companion object {
        const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"
        const val EXTRA_USE_LEGACY_PROFILE = "EXTRA_USE_LEGACY_PROFILE"
        const val EXTRA_INITIAL_PROFILE_PAGE = "EXTRA_INITIAL_PROFILE_PAGE"
    }

    override fun getScreenName(): String = "ProfileActivity"

    private lateinit var binding: ActivityProfileInAppBarBinding

    private val profileViewModel: ProfileActivityViewModel by viewModel()

    override fun initView() {
    }

    override fun initValue() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileInAppBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so the lookup and replace are not repeated.
        if (savedInstanceState == null) {
            val memberId = intent?.getStringExtra(EXTRA_MEMBER_ID)

            // An explicit member id wins, so the melnevex id is consulted only when the extra is
            // absent.
            if (memberId != null) {
                initialFragment(memberId)
            } else {
                val melnevexId = getProfileMelnevexId()
                if (melnevexId != null) {
                    // The collection is tied to the activity's lifecycle scope and is cancelled
                    // when the activity is destroyed. Loading emissions are ignored, Success opens
                    // the fragment, and Error shows the error sheet.
                    lifecycleScope.launch {
                        profileViewModel.getMemberIdFromMelnevexId(melnevexId).collect { result ->
                            when (result) {
                                is Result.Success -> {
                                    val memberId = result.data
                                    initialFragment(memberId)
                                }

                                is Result.Error -> {
                                    showErrorUserDialog()
                                }

                                Result.Loading -> {}
                            }
                        }
                    }
                } else {
                    showErrorUserDialog()
                }
            }
        }
    }

    private fun initialFragment(memberId: String) {
        // A missing page name and an unrecognised one both give null, and that null is passed to
        // the fragment unchanged.
        val initialPage = intent?.getStringExtra(EXTRA_INITIAL_PROFILE_PAGE)?.let { rawValue ->
            parseProfilePage(rawValue)
        }
        // The flag defaults to false, so the Compose fragment is used unless the caller explicitly
        // asks for the legacy one.
        val fragment = if (intent?.getBooleanExtra(EXTRA_USE_LEGACY_PROFILE, false) == true) {
            ProfileFragment.newInstance(memberId, initialPage)
        } else {
            ProfileComposeFragment.newInstance(memberId, initialPage)
        }

        supportFragmentManager.beginTransaction()
            .replace(
                binding.flMainContainer.id, fragment
            ).apply {
                // commit throws IllegalStateException once state is saved, for example when the
                // async lookup finishes after the activity is backgrounded. In that case the
                // change is committed allowing state loss and may be lost on restore.
                if (supportFragmentManager.isStateSaved) {
                    commitAllowingStateLoss()
                } else {
                    commit()
                }
            }
    }

    private fun parseProfilePage(rawValue: String): ProfilePage? {
        // valueOf accepts only an exact enum constant name and throws for anything else;
        // runCatching turns that into null, so for example a lowercase name gives null instead of
        // a crash.
        return runCatching { ProfilePage.valueOf(rawValue) }.getOrNull()
    }

    abstract fun getProfileMelnevexId(): String?

    private fun showErrorUserDialog() {
        ErrorBottomSheetDialogFragment.newInstance(message = "ไม่พบผู้ใช้นี้").apply {
            setOnButtonConfirmClickListener(object : ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener {
                override fun onClick() {
                    // dismiss resolves to the bottom sheet through apply, while the labelled
                    // finish closes the hosting activity.
                    dismiss()
                    this@ProfileInAppBarActivity.finish()
                }
            })
        }.also {
            it.show(supportFragmentManager)
        }
    }
}
