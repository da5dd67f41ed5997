/*
 * Hosts a tabbed home screen. A radio group picks one of four child HomeWidgetFragment instances
 * (home, novel, ebook, comic) that share one container; switching detaches all of them and
 * attaches the chosen one. The chosen tab also sets `type`, which decides the search type, which
 * category bottom sheet opens and which filter screen a picked category leads to. Events from the
 * shared MainActivityViewModel drive the header: scroll events hide or show the banner and
 * recolour the tab labels, and banner images load blurred while their vibrant colour tints the
 * search and filter backgrounds. An unread count feeds a badge in the toolbar's profile action
 * view; those views are found in refreshProfile on each resume and cleared in onDestroyView, so
 * the count waits in latestBadgeCount until they exist.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.home.HomeWidgetType
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.FragmentHomeWithNovelEbookBinding
import com.melnevex.tunwalai.android.flow.home.HomeWidgetFragment
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
import com.melnevex.tunwalai.android.flow.notification.NotificationActivity
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.category.CategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.ComicSelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.ranking.category.EbookCategorySelectionBottomSheetDialog
import com.melnevex.tunwalai.android.flow.tunlist.TunlistLandingActivity
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.view.ProfileFrameView
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The three category dialogs' Delegate callbacks all arrive at onCategorySelected, and
 * NavHomeInterface is served by scrollToTop.
 */
class HomeFragment : Fragment(), CategorySelectionBottomSheetDialog.Delegate,
    ComicSelectionBottomSheetDialog.Delegate, EbookCategorySelectionBottomSheetDialog.Delegate, NavHomeInterface {
    /**
     * Assigned in onCreateView, and nearly every other method reads it, so they must run only
     * while the view exists.
     */
    private lateinit var binding: FragmentHomeWithNovelEbookBinding
    /**
     * Search type of the current tab, set only in onTabChanged, where home and novel both map to
     * NOVEL_ALL. The search click and onCategorySelected read it, and it starts as NOVEL_ALL so
     * both work before any tab change.
     */
    private var type: SearchAllActivity.SearchType = SearchAllActivity.SearchType.NOVEL_ALL
    private val mainActivityViewModel: MainActivityViewModel by sharedViewModel()

    /**
     * Badge text view found inside the toolbar action view by refreshProfile. It is null before
     * that and after onDestroyView, and then updateBadgeNotiCount returns without drawing.
     */
    var tvBadgeNoti: TextView? = null
        private set
    /**
     * Container whose visibility shows or hides the badge, with the same lifetime as tvBadgeNoti.
     */
    var flNotiBadge: ConstraintLayout? = null
        private set
    /**
     * Last unread count received, so refreshProfile can redraw the badge once it has found the
     * views again.
     */
    private var latestBadgeCount = 0


    /**
     * The tags let childFragmentManager find the four children again, including after the fragment
     * is recreated, without keeping references to them.
     */
    companion object {
        private val TAG_HOME = "tag_home_home"
        private val TAG_NOVEL = "tag_novel_home"
        private val TAG_EBOOK = "tag_ebook_home"
        private val TAG_COMIC = "tag_comic_home"
        const val TYPE_NOVEL = 0x0
        const val TYPE_EBOOK = 0x01
        const val TYPE_COMIC = 0x02

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

        /**
         * Puts the flag into the arguments bundle under the "isLoad" key.
         */
        fun newInstance(isLoad: Boolean): HomeFragment {
            val bundle = Bundle()
            bundle.putBoolean("isLoad", isLoad)
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each of these lookups searches childFragmentManager by tag, so it returns null until the
     * transaction that adds that child has run.
     */
    private fun homeFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag(TAG_HOME)
    }

    private fun novelFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag(TAG_NOVEL)
    }

    private fun ebookFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag(TAG_EBOOK)
    }

    private fun comicFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag(TAG_COMIC)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the framework places the returned root into the container.
        binding = FragmentHomeWithNovelEbookBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The four children are created only when a tagged lookup fails, as on first creation.
        // When the manager has restored them, this block is skipped and the existing instances
        // keep their state.
        if (homeFragment() == null || novelFragment() == null || ebookFragment() == null || comicFragment() == null) {

            val fragmentA = HomeWidgetFragment.newInstance(HomeWidgetType.Home)
            val fragmentB = HomeWidgetFragment.newInstance(HomeWidgetType.Novel)
            val fragmentC = HomeWidgetFragment.newInstance(HomeWidgetType.Ebook)
            val fragmentD = HomeWidgetFragment.newInstance(HomeWidgetType.Comic)
            // All four children go into the same container and are detached in the same
            // transaction, so none shows until onTabChanged attaches one. runOnCommit calls it
            // only after the commit, so its lookups find the new fragments, and it uses whichever
            // button the group has checked.
            childFragmentManager.beginTransaction()
                .add(binding.layoutPartial.fragmentContainer.id, fragmentA, TAG_HOME)
                .add(binding.layoutPartial.fragmentContainer.id, fragmentB, TAG_NOVEL)
                .add(binding.layoutPartial.fragmentContainer.id, fragmentC, TAG_EBOOK)
                .add(binding.layoutPartial.fragmentContainer.id, fragmentD, TAG_COMIC)
                .detach(fragmentA).detach(fragmentB).detach(fragmentC).detach(fragmentD)
                .runOnCommit { onTabChanged(binding.radioGroupTab, binding.radioGroupTab.checkedRadioButtonId) }
                .commit()
        }

        // The reference works because onTabChanged matches the RadioGroup.OnCheckedChangeListener
        // signature; every later check of a tab goes through it.
        binding.radioGroupTab.setOnCheckedChangeListener(::onTabChanged)

        initEvent()

    }

    /**
     * check() fires the listener only when the checked id changes. The explicit call also covers a
     * button that is already checked, so the transaction runs either way; on a real change
     * onTabChanged runs twice, repeating the same detach and attach.
     */
    fun switchToHome() {
        binding.radioGroupTab.check(binding.btnHome.id)
        onTabChanged(binding.radioGroupTab, binding.radioGroupTab.checkedRadioButtonId)
    }

    fun switchToEbook() {
        binding.radioGroupTab.check(binding.btnEbook.id)
        onTabChanged(binding.radioGroupTab, binding.radioGroupTab.checkedRadioButtonId)
    }

    fun switchToNovel() {
        binding.radioGroupTab.check(binding.btnNovel.id)
        onTabChanged(binding.radioGroupTab, binding.radioGroupTab.checkedRadioButtonId)
    }

    fun switchToComic() {
        binding.radioGroupTab.check(binding.btnComic.id)
        onTabChanged(binding.radioGroupTab, binding.radioGroupTab.checkedRadioButtonId)
    }


    /**
     * refreshProfile reads this toolbar's menu to reach the profile action view.
     */
    val toolbar: Toolbar
        get() = binding.topBar


    fun initEvent() {

        // The listener ignores which item was clicked: any menu item opens the profile screen and
        // is reported as handled.
        binding.topBar.setOnMenuItemClickListener {
            ActivityNavigate.getInstance().onOpenMyProfileActivity(activity as Context)
            true
        }

        // This is collected on the view's lifecycle, and it can emit before refreshProfile finds
        // the badge views. updateBadgeNotiCount keeps the count for later in that case.
        viewLifecycleOwner.lifecycleScope.launch {
            mainActivityViewModel.inboxAllBadgeCount.collect { unread ->
                latestBadgeCount = unread
                updateBadgeNotiCount(unread)
            }
        }


        // The event's first value chooses collapse (true) or expand (false). The visibility checks
        // make each branch act only on a real change, so repeated events with the same flag do
        // nothing.
        mainActivityViewModel.scrollHomeFeed.observe(
            viewLifecycleOwner,
            com.melnevex.tunwalai.android.utils.EventObserver {
                // In each list the first entry applies to the checked state, and the empty state
                // set matches everything else. On the collapsed header, tab labels use
                // colorPrimary when checked and colorTeal otherwise.
                val navColorStates = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked), intArrayOf()
                    ), intArrayOf(
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorTeal
                        )
                    )
                )
                // Over the image header, labels use colorWhite when checked and the
                // transparent_white_percent_60 colour otherwise.
                val workStates = ColorStateList(
                    arrayOf(
                        intArrayOf(
                            android.R.attr.state_checked
                        ), intArrayOf()
                    ), intArrayOf(
                        ContextCompat.getColor(
                            requireContext(),
                            com.melnevex.shared.models.R.color.colorWhite
                        ),
                        ContextCompat.getColor(
                            requireContext(),
                            com.melnevex.shared.models.R.color.transparent_white_percent_60
                        )
                    )
                )
                // Collapse hides the header image, the gradient and the control row, then switches
                // all five tab labels to the colours meant for a plain background.
                if (it.first) {
                    if (binding.imageViewHeader.isVisible && binding.vGradientBanner.root.isVisible) {

                        binding.imageViewHeader.gone()
                        binding.vGradientBanner.root.gone()
                        binding.clControl.gone()
                        binding.btnHome.setTextColor(navColorStates)
                        binding.btnNovel.setTextColor(navColorStates)
                        binding.btnEbook.setTextColor(navColorStates)
                        binding.btnComic.setTextColor(navColorStates)
                        binding.btnTunlist.setTextColor(navColorStates)
                    }
                } else {
                    // Expand applies only when both header views are gone, and it restores them
                    // with the labels for the image background.
                    if (binding.imageViewHeader.isGone && binding.vGradientBanner.root.isGone) {
                        binding.imageViewHeader.visible()
                        binding.vGradientBanner.root.visible()
                        binding.clControl.visible()
                        binding.btnHome.setTextColor(workStates)
                        binding.btnNovel.setTextColor(workStates)
                        binding.btnEbook.setTextColor(workStates)
                        binding.btnComic.setTextColor(workStates)
                        binding.btnTunlist.setTextColor(workStates)

                    }
                }
            })

        // Each banner event reloads imageViewHeader and then recolours the controls from the
        // loaded bitmap.
        mainActivityViewModel.imageBanner.observe(viewLifecycleOwner, EventObserver {


            // The bitmap is blurred with radius 70 and then cut to 8-pixel rounded corners with no
            // margin on all corners, in that order.
            val multiTransformation = MultiTransformation<Bitmap>(
                BlurTransformation(70), RoundedCornersTransformation(
                    8, 0, RoundedCornersTransformation.CornerType.ALL
                )
            )

            // DiskCacheStrategy.RESOURCE stores the transformed bitmap, so loading the same source
            // again skips decoding and blurring.
            Glide.with(requireContext()).asBitmap().load(it).apply(
                RequestOptions.bitmapTransform(
                    multiTransformation
                ).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            ).listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide's default on the target,
                    // and the banner colours stay unchanged.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Palette extraction runs on Dispatchers.Default, and the block then continues
                    // on the lifecycle scope's main dispatcher to touch views. Any exception is
                    // only printed.
                    lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
                        throwable.printStackTrace()
                    }) {
                        val bannerProperties = withContext(Dispatchers.Default) {
                            getPalette(resource)
                        }

                        // Only bgDrawable is used. Its colour fills vDominantColor at 0.2 alpha,
                        // and SRC_IN keeps the light grey circle's shape but replaces its colour.
                        // The same tinted drawable instance then backs both vSearch and vFilter at
                        // 0.3 alpha.
                        bannerProperties.bgDrawable?.let {
                            binding.vGradientBanner.vDominantColor.background = it
                            binding.vGradientBanner.vDominantColor.alpha = 0.2f

                            val lightGrayCircle =
                                ContextCompat.getDrawable(requireContext(), R.drawable.light_gray_circle)
                            lightGrayCircle?.colorFilter =
                                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    it.color,
                                    BlendModeCompat.SRC_IN
                                )
                            binding.vSearch.background = lightGrayCircle
                            binding.vSearch.alpha = 0.3f

                            binding.vFilter.background = lightGrayCircle
                            binding.vFilter.alpha = 0.3f
                        }
                    }
                    // False lets Glide still deliver the bitmap into imageViewHeader while the
                    // colours are computed.
                    return false
                }

                // Derives the banner colours from the vibrant colour of the loaded bitmap
                suspend fun getPalette(resource: Bitmap?): BannerProperties {
                    // suspendCoroutine bridges Palette's asynchronous generate callback, resuming
                    // with white text, a white MULTIPLY filter, no gradient and a ColorDrawable of
                    // the vibrant colour. getVibrantColor falls back to
                    // transparent_black_percent_50 when there is no vibrant swatch, and a null
                    // palette gives Color.TRANSPARENT.
                    return suspendCoroutine { continuation ->
                        resource?.let { bitmap: Bitmap? ->
                            Palette.from(bitmap!!).generate {
                                context?.let { context ->
                                    val color =
                                        it?.getVibrantColor(
                                            ContextCompat.getColor(
                                                context,
                                                com.melnevex.shared.models.R.color.transparent_black_percent_50
                                            )
                                        )
                                    continuation.resume(
                                        BannerProperties(
                                            Color.WHITE,
                                            PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY),
                                            null,
                                            ColorDrawable(color ?: Color.TRANSPARENT)
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

            }).into(binding.imageViewHeader)

        })


        // Search opens with the current tab's type; after selecting the comic tab, for example, it
        // passes COMIC.
        binding.fControlSearch.setOnClickListener {
            ActivityNavigate.getInstance().onOpenSearchAllActivity(activity as Context, type)
        }

        binding.clFilter.setOnClickListener {
            showCategoryDialog()
        }

        // Opens the list landing screen, then forces the home tab, which resets the shown child
        // and `type` to home.
        binding.btnTunlist.setOnClickListener {
            (startActivity(Intent(requireContext(), TunlistLandingActivity::class.java)))
            switchToHome()
        }


    }

    /**
     * The count is stored first so it outlives missing views, and drawing stops if either badge
     * view is null. Above 99 shows the ninety_nine_plus string, 1 to 99 shows the number, and zero
     * or less hides the container: 5 shows "5", 150 shows the capped text.
     */
    fun updateBadgeNotiCount(unread: Int) {
        latestBadgeCount = unread
        val tvBadge = tvBadgeNoti ?: return
        val badgeContainer = flNotiBadge ?: return
        if (unread > 0) {
            if (unread > 99) {
                tvBadge.text = context?.getString(R.string.ninety_nine_plus)
            } else {
                tvBadge.text = unread.toString()
            }
            badgeContainer.visibility = View.VISIBLE
        } else {
            badgeContainer.visibility = View.GONE
        }
    }


    /**
     * The dialog is chosen by the checked button: ebook and comic get their own dialogs, and every
     * other id (home, novel or none) gets the general category dialog, shown through
     * childFragmentManager.
     */
    private fun showCategoryDialog() {
        val bottomSheetDialog: BaseBottomSheetDialogFragment = when (binding.radioGroupTab.checkedRadioButtonId) {
            R.id.btn_ebook -> EbookCategorySelectionBottomSheetDialog.newInstance()
            R.id.btn_comic -> ComicSelectionBottomSheetDialog.newInstance()
            else -> CategorySelectionBottomSheetDialog()
        }
        bottomSheetDialog.show(childFragmentManager, "CategorySelection")
    }


    /**
     * The group's current checked id is read rather than the parameter; from the listener both are
     * the same. Any unknown id, including -1 for no selection, returns before a transaction starts
     * and leaves `type` unchanged.
     */
    private fun onTabChanged(radioGroup: RadioGroup, checkedButtonId: Int) {
        val target: Fragment? = when (radioGroup.checkedRadioButtonId) {
            R.id.btn_home -> {
                type = SearchAllActivity.SearchType.NOVEL_ALL
                homeFragment()
            }
            R.id.btn_novel -> {
                type = SearchAllActivity.SearchType.NOVEL_ALL
                novelFragment()
            }
            R.id.btn_ebook -> {
                type = SearchAllActivity.SearchType.EBOOK
                ebookFragment()
            }
            R.id.btn_comic -> {
                type = SearchAllActivity.SearchType.COMIC
                comicFragment()
            }
            else -> return
        }

        // Every existing child is detached, then the target is attached in one faded transaction,
        // so at most one child is attached afterwards and it is the selected one.
        childFragmentManager.beginTransaction()
            .apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                if (homeFragment() != null) {
                    detach(homeFragment()!!)
                }
                if (novelFragment() != null) {
                    detach(novelFragment()!!)
                }
                if (ebookFragment() != null) {
                    detach(ebookFragment()!!)
                }
                if (comicFragment() != null) {
                    detach(comicFragment()!!)
                }
                if (target != null) {
                    attach(target)
                }
            }
            .commit()
    }

    /**
     * Forwards to the child held in the container when it is a HomeWidgetFragment; otherwise
     * nothing happens.
     */
    override fun scrollToTop() {
        val currentFragment = childFragmentManager.findFragmentById(binding.layoutPartial.fragmentContainer.id)
        if (currentFragment is HomeWidgetFragment) {
            currentFragment.scrollToTop()
        }

    }

    /**
     * Returns early, leaving the badge view fields as they were, when the profile menu item or its
     * action view is missing. Otherwise the badge views are looked up again, the user's images are
     * applied, click handlers are set and the stored count is redrawn.
     */
    fun refreshProfile() {
        // Find layout_profile inside toolbar
        val menuProfileItem = toolbar.menu.findItem(R.id.menu_profile) ?: return
        val actionView = menuProfileItem.actionView ?: return
        val layoutProfile = actionView.findViewById<FrameLayout>(R.id.layoutProfile)
        val profile = actionView.findViewById<ProfileFrameView>(R.id.cbv_profile)
        val btnNotification = actionView.findViewById<Button>(R.id.btn_notification)
        tvBadgeNoti = actionView.findViewById(R.id.tvBadge)
        flNotiBadge = actionView.findViewById(R.id.fl_tv_badge_noti)

        // Images are set only when both the view and AppConfig's user model exist; missing nested
        // URLs fall back to an empty string.
        if (profile != null) {
            val userInfoModel = AppConfig.getInstance().userInfoModel
            if (userInfoModel != null) {
                profile.setImageUrl(userInfoModel.userProfileModel?.imageUrl ?: "")
                profile.setFrameUrl(userInfoModel.userProfileModel?.profileAssets?.profileFrameUrl ?: "")
                profile.setBadgeUrl(userInfoModel.userProfileModel?.profileAssets?.profileBadgeUrl ?: "")
            }
        }

        layoutProfile?.setOnClickListener {
            startActivity(Intent(requireContext(), MenuListActivity::class.java))
        }

        btnNotification?.setOnClickListener {
            startActivity(NotificationActivity.createIntent(requireActivity()))
        }
        updateBadgeNotiCount(latestBadgeCount)
    }

    /**
     * Runs on every resume, so the profile images and badge follow AppConfig's current user and
     * the latest count.
     */
    override fun onResume() {
        super.onResume()
        refreshProfile()
    }

    /**
     * Drops the toolbar view references before the view goes, so updateBadgeNotiCount stops
     * drawing; the count stays in latestBadgeCount for the next refreshProfile.
     */
    override fun onDestroyView() {
        tvBadgeNoti = null
        flNotiBadge = null
        super.onDestroyView()
    }

    /**
     * Routing uses `type`, not the dialog that called back. The novel and comic screens get 0 plus
     * a CATEGORY_LIST tracking bundle, the ebook screen gets only the id and name, and any other
     * type does nothing.
     */
    override fun onCategorySelected(item: CategoryInfo) {
        when (type) {
            SearchAllActivity.SearchType.NOVEL_ALL -> {
                ActivityNavigate.getInstance()
                    .onOpenCatFilterActivity(
                        requireContext(),
                        0,
                        item.id,
                        item.name,
                        AmplitudeBundle(AmplitudeTrackingController.EventSource.CATEGORY_LIST)
                    )
            }
            SearchAllActivity.SearchType.EBOOK -> {
                ActivityNavigate.getInstance()
                    .onOpenCatFilterEbookActivity(requireContext(), item.id, item.name)
            }
            SearchAllActivity.SearchType.COMIC -> {
                ActivityNavigate.getInstance()
                    .onOpenCatFilterComicActivity(
                        requireContext(),
                        0,
                        item.id,
                        item.name,
                        AmplitudeBundle(AmplitudeTrackingController.EventSource.CATEGORY_LIST)
                    )
            }
            else -> {
            }
        }
    }


    /**
     * Result of getPalette; only bgDrawable is read by the banner code.
     */
    data class BannerProperties(
        var textColor: Int,
        var colorFilter: ColorFilter,
        var gradientDrawable: GradientDrawable?,
        var bgDrawable: ColorDrawable?
    )

    open fun clearUIState() {
    }

}
