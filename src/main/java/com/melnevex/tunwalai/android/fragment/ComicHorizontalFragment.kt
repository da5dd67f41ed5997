/*
 * Displays one comic page as a full-screen image and keeps its background in step with the reader
 * theme. The page content arrives as a Parcelable argument set by newInstance. onCreateView builds
 * the ImageView, loads the picture with Glide and applies the current theme once. After that,
 * onViewCreated keeps collecting the theme flow from the activity-scoped view model. A tap asks
 * the hosting activity to toggle its toolbar, if it implements the toggle interface.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.melnevex.shared.models.comic.ComicContent
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.listener.ComicGestureOnTouchListener
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import kotlinx.coroutines.launch

class ComicHorizontalFragment : Fragment() {

    companion object {

        private const val KEY_CONTENT = "KEY_CONTENT"

        fun newInstance(comicContent: ComicContent): ComicHorizontalFragment {
            val args = Bundle()
            val fragment = ComicHorizontalFragment()
            args.putParcelable(KEY_CONTENT, comicContent)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read lazily from the arguments. It is null when the fragment was created without
     * newInstance, and then both image sources below are null.
     */
    private val content: ComicContent? by lazy {
        arguments?.getParcelable(
            KEY_CONTENT
        )
    }

    /**
     * activityViewModels returns the instance owned by the host activity, so this theme flow is
     * the same one the activity and sibling fragments observe.
     */
    internal val mViewModel: NovelReaderViewModel by activityViewModels()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mImageView = ImageView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Because of the safe cast, the tap does nothing when the host activity does not
            // implement the toggle interface.
            setOnClickListener {
                (activity as? ReaderComicToolbarToggleInterface)?.toggleToolbar(
                    null,
                    true
                )
            }
        }

        // Connectivity is checked only once, when the view is created. With a connection the
        // network URL is loaded; without one, the locally stored path is loaded instead.
        val imageUrl = if (InternetConnectionUtil.isCurrentInternetAvailable(requireContext())) {
            content?.imageUrl
        } else {
            content?.localImagePath
        }

        Glide.with(this)
            .load(imageUrl)
            .placeholder(R.drawable.holder_color)
            .into(mImageView)

        mImageView.setOnTouchListener(ComicGestureOnTouchListener(requireContext()))

        // Set view background color
        val theme = mViewModel.themeStateFlow.value
        // Colours the view with the theme's current value before it is returned, so the background
        // is already correct before the collector in onViewCreated starts.
        setViewBackgroundColor(theme, mImageView)

        return mImageView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observes theme state to change background color
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It restarts, re-applying
            // the latest theme, each time the view returns to STARTED, and it is cancelled when
            // the view lifecycle ends.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.themeStateFlow.collect { theme ->
                    setViewBackgroundColor(theme, view)
                }
            }
        }
    }

    /**
     * Sets view background color
     * @param theme Current theme state
     * @param view Current view
     */
    private fun setViewBackgroundColor(theme: Int, view: View) {
        val context = requireContext()
        // Theme codes 1 to 3 map to fixed color resources. Any other value, such as 0, falls back
        // to plain white.
        val bgColor = when (theme) {
            1 -> ContextCompat.getColor(
                context,
                com.melnevex.shared.models.R.color.colorWindowBackgroundDark
            )
            2 -> ContextCompat.getColor(
                context,
                R.color.comic_bg_baby_back
            )
            3 -> ContextCompat.getColor(
                context,
                R.color.text_white
            )
            else -> Color.WHITE
        }
        view.setBackgroundColor(bgColor)
    }
}
