/*
 * Shows a user profile's "about" content and contact buttons, using the profile held by a view
 * model shared with the host activity. Each time the profile yields a non-null model,
 * handleAboutHtml builds HTML and loads it into the WebView. That HTML comes either from the
 * structured segment (converted through Gson and rendered by HtmlParser) or from the plain about
 * text (rendered by HtmlRenderer). handleContactWriterSection then shows a button for each contact
 * id that is present. Both methods return whether they showed anything, and bindViewModel uses
 * those two results to set the divider and the empty-state group.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.databinding.FragmentProfileAboutBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.HtmlRenderer
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.Util
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import parser.HtmlParser
import utils.Utils

class ProfileAboutFragment :
    Fragment(R.layout.fragment_profile_about) {

    companion object {
        fun newInstance(): ProfileAboutFragment {
            val args = Bundle()
            val fragment = ProfileAboutFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Koin's sharedViewModel takes this instance from the host activity's scope, so it sees the
     * same profile state as the activity and other fragments sharing it.
     */
    private val profileViewModel: ProfileViewModel by sharedViewModel()
    val binding: FragmentProfileAboutBinding
            by FragmentViewBindingDelegate(FragmentProfileAboutBinding::bind)

    /**
     * Created on first use and then reused; SegmentTypeAdapterFactory is registered so both the
     * toJson and fromJson steps in handleAboutHtml go through its adapters.
     */
    private val gson: Gson by lazy {
        val adapter = SegmentTypeAdapterFactory()
        GsonBuilder()
            .registerTypeAdapterFactory(adapter)
            .create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
    }

    fun bindViewModel() {
        // The observer is tied to viewLifecycleOwner, so binding is only touched while the view
        // exists; a null result or a null get() skips the update and leaves the previous
        // visibility.
        profileViewModel.profile.observe(viewLifecycleOwner) { result ->
            result?.get()?.also {
                val isShowAbout = handleAboutHtml(it)
                val isShowContactOnCard = handleContactWriterSection(it)

                binding.line.isVisible = isShowAbout
                // The empty state shows only when neither part has content, e.g. about "" and no
                // segment (false) plus no contact ids (false) gives true.
                binding.groupNoData.isVisible = !isShowAbout && !isShowContactOnCard
            }
        }
    }


    /**
     * Always loads the WebView and makes it visible, even when both sources are empty and the
     * rendered text is empty; the return value only reports whether any about content exists.
     */
    fun handleAboutHtml(profile: UserProfileModel): Boolean {
        // The segment is written to JSON and read back as ListSegmentInfo so the parser gets that
        // exact type; a null from fromJson falls back to an empty ListSegmentInfo.
        val html: String = profile.aboutSegment?.let { segmentInfo ->
            val segmentJson = gson.toJson(segmentInfo)
            val details: ListSegmentInfo =
                gson.fromJson(segmentJson, ListSegmentInfo::class.java) ?: ListSegmentInfo()


            val writingElement = HtmlParser(details, hashMapOf(), null).apply {
                htmlTemplateFileFromAsset = "obhtml_template_introduction_novel.html"
                // Lets the generated HTML pick up the background of the current night or day
                // theme.
                setUseBackgroundThemeColor(true, NightModeUtils.isNightMode())
            }
            writingElement.buildToHtml(requireContext())

        } ?: HtmlRenderer.render(profile.about ?: "")


        binding.webView.apply {

            // Matches the window background for the current mode, so the WebView does not show a
            // mismatched background behind the content.
            setBackgroundColor(
                Color.parseColor(
                    when (NightModeUtils.isNightMode()) {
                        true -> requireContext().getColorCode(R.color.colorWindowBackgroundDark)
                        false -> requireContext().getColorCode(
                            R.color.colorWindowBackgroundLight
                        )
                    }
                )
            )

            // Long presses are consumed and haptics turned off, so the WebView's default
            // long-press handling does not run.
            setOnLongClickListener { true }
            isLongClickable = false
            isHapticFeedbackEnabled = false
            WebView.setWebContentsDebuggingEnabled(false)

            // Links are handed to UrlUtils instead of being loaded inside the WebView
            webViewClient = object : WebViewClient() {
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    UrlUtils.checkUrl(requireContext(), url)
                    return true
                }

                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    UrlUtils.checkUrl(requireContext(), request?.url.toString())
                    return true
                }
            }

            settings.apply {
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            }

            // The processed HTML arrives through a callback and is loaded with a fixed http base
            // URL, so relative references resolve against that base.
            UrlUtils.getDisplayableHtml(requireContext(), html) { htmlData ->
                loadDataWithBaseURL(
                    "http://localhost/",
                    htmlData,
                    "text/html",
                    "utf-8",
                    null
                )
            }

            isVisible = true
        }

        // Example: about null and aboutSegment empty gives true.not(), which is false.
        return (profile.about.isNullOrEmpty() && profile.aboutSegment.isNullOrEmpty())
            .not()
    }

    /**
     * Each button is shown only when its id is non-empty, but every click listener is still
     * attached; returns true when at least one of the five contacts is present.
     */
    fun handleContactWriterSection(profile: UserProfileModel): Boolean {

        binding.buttonContactFacebook
            .isVisible = profile.facebookId.isNullOrEmpty().not()

        binding.buttonContactFacebook
            .setOnClickListener {
                Util.openFacebookProfile(requireContext(), profile.facebookId)
            }


        binding.buttonContactLine
            .isVisible = profile.lineId.isNullOrEmpty().not()

        binding.buttonContactLine
            .setOnClickListener {
                Util.openLineToAddFriend(requireContext(), profile.lineId)
            }


        binding.buttonContactTwitter
            .isVisible = profile.twitterId.isNullOrEmpty().not()

        binding.buttonContactTwitter
            .setOnClickListener {
                Util.openTwitterProfile(requireContext(), profile.twitterId)
            }


        binding.buttonContactInstagram
            .isVisible = profile.instagramId.isNullOrEmpty().not()

        binding.buttonContactInstagram
            .setOnClickListener {
                Util.openInstagramProfile(requireContext(), profile.instagramId)
            }


        binding.buttonContactEmail
            .isVisible = profile.emailContact.isNullOrEmpty().not()

        binding.buttonContactEmail
            .setOnClickListener {
                Utils.sendMail(context, profile.emailContact)
            }

        if (profile.facebookId.isNullOrEmpty()
            && profile.lineId.isNullOrEmpty()
            && profile.twitterId.isNullOrEmpty()
            && profile.instagramId.isNullOrEmpty()
            && profile.emailContact.isNullOrEmpty()
        ) {
            binding.textViewContactWriter.gone()
        } else {
            binding.textViewContactWriter.visible()
        }

        // Reads back the heading visibility set just above. For example, with only lineId set, the
        // Line button and the heading show and the method returns true.
        return binding.textViewContactWriter.isVisible
    }

}
