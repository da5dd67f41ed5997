/*
 * Hosts a library screen with five shelf tabs (Novel, Ebook, TunList, Comic, Video), each a child
 * fragment in one container and chosen through a radio group. Checking a button runs a switch
 * method. That method sets currentPage, passes the tab's stored disabled flag back to the shared
 * view model, and adds the child on its first visit or shows it later while hiding the rest, all
 * through safeCommit. View model observers tint the toolbar icons and record a tab's disabled flag
 * only while that tab is current. The public switchTabTo… methods open a tab and a sub-page,
 * waiting for a child to attach when the target child does not exist yet.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentMyShelfBinding
import com.melnevex.tunwalai.android.flow.myshelf.MyShelfComicFragment
import com.melnevex.tunwalai.android.flow.myshelf.MyShelfTunListFragment
import com.melnevex.tunwalai.android.flow.myshelf.video.MyShelfVideoFragment
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.LibraryPref
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyShelfFragment : BaseFragment(), NavHomeInterface {
    /**
     * sharedViewModel gives the host activity's instance, so the mode and edit-state LiveData are
     * shared with the activity rather than owned by this fragment.
     */
    val viewModel: MainActivityViewModel by sharedViewModel()
    private lateinit var binding: FragmentMyShelfBinding
    /**
     * Read from the arguments in onCreate and used only there to choose the starting page.
     */
    private var goToEbook = false

    /**
     * Set before each transaction commits. defaultFragment reads it to choose which button to
     * check, the mode observers read it to decide whose flag to update, and displayDisable reads
     * it to hide the edit toggle on TunList.
     */
    var currentPage: MyShelf = MyShelf.Novel

    // disabled state of each shelf tab
    var isDisabledNovel: Boolean = false
    /**
     * Each flag is written only by its observer while that tab is current. The matching switch
     * method passes it back to the view model, so a tab keeps its disabled state across switches.
     * TunList has no flag and always gets enabled controls.
     */
    var isDisabledEbook: Boolean = false
    var isDisabledComic: Boolean = false
    var isDisabledVideo: Boolean = false

    companion object {
        enum class MyShelf {
            Novel,
            Ebook,
            TunList,
            Comic,
            Video
        }

        const val GO_TO_MY_SHELF = "goToMyShelf"
        const val GO_TO_SUB_TAB = "MyShelfSubTab"
        private const val GO_TO_EBOOK_KEY = "goToEbook"

        /**
         * Same as newInstance(false), so the fragment opens on the default Novel page.
         */
        fun newInstance(): Fragment {
            return newInstance(false)
        }

        /**
         * The flag travels in the arguments bundle, which survives the system recreating the
         * fragment; onCreate reads it back.
         */
        fun newInstance(goToEbook: Boolean): Fragment {
            val fragment = MyShelfFragment()
            val bundle = Bundle().apply {
                putBoolean(GO_TO_EBOOK_KEY, goToEbook)
            }
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Tags under which each child is added to childFragmentManager. Every lookup, including
         * the getters below, finds children by these tags, so each tag must stay unique.
         */
        private const val TAG_MY_SHELF_NOVEL = "myShelfFragmentNovel"
        private const val TAG_MY_SHELF_EBOOK = "myShelfFragmentEbook"
        private const val TAG_MY_SHELF_TUNLIST = "myShelfFragmentTunList"
        private const val TAG_MY_SHELF_COMIC = "myShelfFragmentComic"
        private const val TAG_MY_SHELF_VIDEO = "myShelfFragmentVideo"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle yields false and keeps Novel as the start page. True moves the start to
        // Ebook before the view exists, so defaultFragment later checks the ebook button.
        goToEbook = arguments?.getBoolean(GO_TO_EBOOK_KEY) ?: false
        if (goToEbook) currentPage = MyShelf.Ebook
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_my_shelf, container, false)
        binding = FragmentMyShelfBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
        GATrackingController.instant.apply {
            tagScreenAnalytic(
                requireContext(),
                GATrackingController.SCREEN_NAME.MY_LIB.screenName
            )
        }
    }

    private fun initInstance() {
        // displayPref returns a pair whose second value is the saved grid flag. It is written into
        // the view model before the observer below is attached, so the first icon shown matches
        // the saved mode.
        val savedMode = LibraryPref.displayPref(requireContext()).second
        viewModel._isUIGridMode.value = savedMode
        binding.apply {
            // Every tab change flows through this listener: programmatic check() calls from
            // defaultFragment and the switchTabTo… methods fire it just like taps do.
            radioGroupFragment.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                // Starts at -1, which matches no view id, so the first check always switches.
                // After that, a repeated id is ignored, so the tab is not re-shown and the view
                // model state is not cleared again.
                private var lastCheckedId = -1
                override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
                    if (lastCheckedId == checkedId) return
                    // The view model state is cleared before the new tab's switch method runs, so
                    // that method's mode call always comes after the clear.
                    viewModel.clearState()
                    when (checkedId) {
                        textViewTitle.id -> switchNovel()
                        textViewTitleEbook.id -> switchEbook()
                        textViewTitleTunlist.id -> switchToTunList()
                        textViewTitleComic.id -> switchToComic()
                        textViewTitleVideo.id -> switchToVideo()
                    }
                    lastCheckedId = checkedId
                }
            })

            // select the initial tab once the radio group is laid out
            radioGroupFragment.post { defaultFragment() }

            // Tints the edit toggle by edit mode. displayDisable also tints this icon, so the
            // colour shown is whichever of the two ran last.
            viewModel.isEnableEditMode.observe(viewLifecycleOwner) {
                activity?.apply {
                    imgCheckbokMode.setColorFilter(
                        if (it) {
                            ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorTunwalaiPrimary)
                        } else {
                            ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorGray900)
                        }
                    )
                }
            }

            // True (grid) shows the list icon and false shows the grid icon, so the icon names the
            // mode a tap switches to.
            viewModel.isUIGridMode.observe(viewLifecycleOwner) {
                if (it) {
                    imgActionList.setImageResource(R.drawable.ic_view_list)
                } else {
                    imgActionList.setImageResource(R.drawable.ic_view_grid)
                }
            }

            viewModel.isNovelMode.observe(viewLifecycleOwner) {
                val fragNovel = childFragmentManager.findFragmentByTag(TAG_MY_SHELF_NOVEL)
                // The disabled state is only updated while the novel page is current and the novel
                // child exists. Emissions for other pages are ignored here.
                if (fragNovel != null && activity != null && currentPage == MyShelf.Novel) {
                    // Stored so that switchNovel can hand the same flag back to the view model on
                    // the next visit.
                    isDisabledNovel = it
                    displayDisable(it)
                }
            }
            // Same gate as the novel observer: an emission while another tab is current, or before
            // the ebook child is added, leaves isDisabledEbook and the icons unchanged.
            viewModel.isEbookMode.observe(viewLifecycleOwner) {
                val fragEbook = childFragmentManager.findFragmentByTag(TAG_MY_SHELF_EBOOK)
                if (fragEbook != null && activity != null && currentPage == MyShelf.Ebook) {
                    isDisabledEbook = it
                    displayDisable(it)
                }
            }
            viewModel.isComicMode.observe(viewLifecycleOwner) {
                val fragComic = childFragmentManager.findFragmentByTag(TAG_MY_SHELF_COMIC)
                // The comic page requires the comic child to exist.
                if (fragComic != null && activity != null && currentPage == MyShelf.Comic) {
                    isDisabledComic = it
                    displayDisable(it)
                }
            }
            viewModel.isVideoMode.observe(viewLifecycleOwner) {
                val fragVideo = childFragmentManager.findFragmentByTag(TAG_MY_SHELF_VIDEO)
                // The video page requires the video child to exist.
                if (fragVideo != null && activity != null && currentPage == MyShelf.Video) {
                    isDisabledVideo = it
                    displayDisable(it)
                }
            }
            imgCheckbokMode.setOnClickListener {
                viewModel.toggleIsEnableEditMode()
            }
            imgActionList.setOnClickListener {
                viewModel.toggleListGridMode()
            }
        }
    }

    /**
     * Sets both toolbar icons from one flag. True disables them and tints them gray; false enables
     * them with the day/night black tint. Example: on the TunList tab with false, the edit toggle
     * is GONE and the list icon is enabled and black.
     */
    private fun displayDisable(isDisabled: Boolean) {
        binding.apply {
            // edit mode toggle is hidden on the TunList tab
            imgCheckbokMode.visibility = when (currentPage != MyShelf.TunList) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            imgCheckbokMode.isEnabled = !isDisabled
            imgActionList.isEnabled = !isDisabled
            imgCheckbokMode.setColorFilter(
                if (isDisabled) ContextCompat.getColor(
                    requireContext(),
                    com.melnevex.shared.models.R.color.colorGray300
                ) else ContextCompat.getColor(
                    requireContext(),
                    com.melnevex.shared.models.R.color.colorBlackDayNight
                )
            )
            imgActionList.setColorFilter(
                if (isDisabled) ContextCompat.getColor(
                    requireContext(),
                    com.melnevex.shared.models.R.color.colorGray300
                ) else ContextCompat.getColor(
                    requireContext(),
                    com.melnevex.shared.models.R.color.colorBlackDayNight
                )
            )
        }
    }

    /**
     * Only checks a radio button; the child transaction happens in the change listener. If the
     * matching button is already checked, RadioGroup does not fire again, so nothing is switched.
     */
    private fun defaultFragment() {
        when (currentPage) {
            MyShelf.Novel -> binding.radioGroupFragment.check(binding.textViewTitle.id)
            MyShelf.Ebook -> binding.radioGroupFragment.check(binding.textViewTitleEbook.id)
            MyShelf.TunList -> binding.radioGroupFragment.check(binding.textViewTitleTunlist.id)
            MyShelf.Comic -> binding.radioGroupFragment.check(binding.textViewTitleComic.id)
            MyShelf.Video -> binding.radioGroupFragment.check(binding.textViewTitleVideo.id)
        }
    }

    /**
     * A callback, when given, runs through runOnCommit after the transaction is applied, so it can
     * find the novel child by tag. The first visit adds a new child; later visits show the
     * existing instance, which keeps its state while hidden.
     */
    private fun switchNovel(callback: (() -> Unit)? = null) {
        currentPage = MyShelf.Novel
        // Passes the stored flag to the view model before the transaction runs.
        viewModel.novelMode(isDisabledNovel)
        // Hide calls for children that were never added are skipped by the null-safe lookups.
        safeCommit { transaction ->
            if (novelFragment == null) {
                transaction.add(
                    binding.layoutContrainerShelf.id,
                    MyShelfNovelFragment(),
                    TAG_MY_SHELF_NOVEL
                )
            } else {
                novelFragment?.let { transaction.show(it) }
            }
            videoFragment?.let { transaction.hide(it) }
            ebookFragment?.let { transaction.hide(it) }
            tunListFragment?.let { transaction.hide(it) }
            comicFragment?.let { transaction.hide(it) }
            transaction.runOnCommit {
                callback?.invoke()
            }
        }
    }

    /**
     * Mirrors switchNovel for the ebook child, MyShelfEbookFragmentV2.
     */
    private fun switchEbook(callback: (() -> Unit)? = null) {
        currentPage = MyShelf.Ebook
        viewModel.ebookMode(isDisabledEbook)
        safeCommit { transaction ->
            if (ebookFragment == null) {
                transaction.add(
                    binding.layoutContrainerShelf.id,
                    MyShelfEbookFragmentV2(),
                    TAG_MY_SHELF_EBOOK
                )
            } else {
                ebookFragment?.let { transaction.show(it) }
            }
            videoFragment?.let { transaction.hide(it) }
            novelFragment?.let { transaction.hide(it) }
            tunListFragment?.let { transaction.hide(it) }
            comicFragment?.let { transaction.hide(it) }
            transaction.runOnCommit {
                callback?.invoke()
            }
        }
    }

    /**
     * Unlike the other switches, it sends no mode to the view model and takes no callback.
     */
    private fun switchToTunList() {
        currentPage = MyShelf.TunList
        safeCommit { transaction ->
            if (tunListFragment == null) {
                transaction.add(
                    binding.layoutContrainerShelf.id,
                    MyShelfTunListFragment(),
                    TAG_MY_SHELF_TUNLIST
                )
            } else {
                tunListFragment?.let { transaction.show(it) }
            }
            videoFragment?.let { transaction.hide(it) }
            novelFragment?.let { transaction.hide(it) }
            ebookFragment?.let { transaction.hide(it) }
            comicFragment?.let { transaction.hide(it) }
        }
        // Runs right away, not after the commit. With currentPage already TunList, this hides the
        // edit toggle and enables the list icon.
        displayDisable(isDisabled = false)
    }

    private fun switchToVideo(callback: (() -> Unit)? = null) {
        currentPage = MyShelf.Video
        viewModel.videoMode(isDisabledVideo)
        safeCommit { transaction ->
            if (videoFragment == null) {
                transaction.add(
                    binding.layoutContrainerShelf.id,
                    MyShelfVideoFragment(),
                    TAG_MY_SHELF_VIDEO
                )
            } else {
                videoFragment?.let { transaction.show(it) }
            }
            tunListFragment?.let { transaction.hide(it) }
            novelFragment?.let { transaction.hide(it) }
            ebookFragment?.let { transaction.hide(it) }
            comicFragment?.let { transaction.hide(it) }
            transaction.runOnCommit {
                callback?.invoke()
            }
        }
        // The controls reflect the stored isDisabledVideo flag, which is also sent to the view model.
        displayDisable(isDisabled = isDisabledVideo)
    }

    /**
     * Mirrors switchNovel for the comic child. It does not call displayDisable, so on this tab the
     * isComicMode observer, not this method, sets the icons' enabled state.
     */
    private fun switchToComic(callback: (() -> Unit)? = null) {
        currentPage = MyShelf.Comic
        viewModel.comicMode(isDisabledComic)
        safeCommit { transaction ->
            if (comicFragment == null) {
                transaction.add(
                    binding.layoutContrainerShelf.id,
                    MyShelfComicFragment(),
                    TAG_MY_SHELF_COMIC
                )
            } else {
                comicFragment?.let { transaction.show(it) }
            }
            videoFragment?.let { transaction.hide(it) }
            novelFragment?.let { transaction.hide(it) }
            tunListFragment?.let { transaction.hide(it) }
            ebookFragment?.let { transaction.hide(it) }
            transaction.runOnCommit {
                callback?.invoke()
            }
        }
    }

    fun clearUIState() {}

    override fun scrollToTop() {
        if (isAdded) {
        }
    }

    /**
     * If the novel child exists, the request goes straight to it. Otherwise a one-shot attach
     * listener is registered and the novel button is checked. The radio listener's switchNovel
     * adds the child, and the attach fires the listener, which runs switchNovel again with a
     * callback that opens history after the show commits. Without a view, only currentPage and the
     * listener are set, and defaultFragment checks the button when the view is next created.
     */
    fun switchTabToNovelHistory() {
        currentPage = MyShelf.Novel
        val tabFragment: Fragment? =
            childFragmentManager.findFragmentByTag(TAG_MY_SHELF_NOVEL)
        val novelTab: MyShelfNovelFragment? = tabFragment as? MyShelfNovelFragment
        if (novelTab != null) {
            novelTab.switchTabToNovelHistory()
        } else {
            // The listener ignores which child attached, so the first attach of any child triggers
            // it. It removes itself after that one call.
            childFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
                override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                    switchNovel(callback = {
                        (novelFragment as? MyShelfNovelFragment)?.switchTabToNovelHistory()
                    })
                    childFragmentManager.removeFragmentOnAttachListener(this)
                }
            })
            if (view != null) {
                binding.radioGroupFragment.check(binding.textViewTitle.id)
            }
        }
    }

    /**
     * Same flow as switchTabToNovelHistory, using the comic tag, button and switchToComic; on the
     * comic child it calls switchTabToNovelHistory.
     */
    fun switchTabToComicHistory() {
        currentPage = MyShelf.Comic
        val tabFragment: Fragment? =
            childFragmentManager.findFragmentByTag(TAG_MY_SHELF_COMIC)
        val comicTab: MyShelfComicFragment? = tabFragment as? MyShelfComicFragment
        if (comicTab != null) {
            comicTab.switchTabToNovelHistory()
        } else {
            childFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
                override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                    switchToComic(callback = {
                        (comicFragment as? MyShelfComicFragment)?.switchTabToNovelHistory()
                    })
                    childFragmentManager.removeFragmentOnAttachListener(this)
                }
            })
            if (view != null) {
                binding.radioGroupFragment.check(binding.textViewTitleComic.id)
            }
        }
    }

    /**
     * Same flow as switchTabToNovelHistory, using the video tag, button and switchToVideo.
     */
    fun switchTabToVideoHistory() {
        currentPage = MyShelf.Video
        val tabFragment: Fragment? =
            childFragmentManager.findFragmentByTag(TAG_MY_SHELF_VIDEO)
        val videoTab: MyShelfVideoFragment? = tabFragment as? MyShelfVideoFragment
        if (videoTab != null) {
            videoTab.switchTabToNovelHistory()
        } else {
            childFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
                override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                    switchToVideo(callback = {
                        (videoFragment as? MyShelfVideoFragment)?.switchTabToNovelHistory()
                    })
                    childFragmentManager.removeFragmentOnAttachListener(this)
                }
            })
            if (view != null) {
                binding.radioGroupFragment.check(binding.textViewTitleVideo.id)
            }
        }
    }

    /**
     * Same flow for the ebook child, which receives switchMyShelfEbook instead of a history call.
     */
    fun switchTabToEBook() {
        currentPage = MyShelf.Ebook
        val tabFragment: Fragment? =
            childFragmentManager.findFragmentByTag(TAG_MY_SHELF_EBOOK)
        val ebookTab: MyShelfEbookFragmentV2? = tabFragment as? MyShelfEbookFragmentV2
        if (ebookTab != null) {
            ebookTab.switchMyShelfEbook()
        } else {
            childFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
                override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                    switchEbook(callback = {
                        (ebookFragment as? MyShelfEbookFragmentV2)?.switchMyShelfEbook()
                    })
                    childFragmentManager.removeFragmentOnAttachListener(this)
                }
            })
            if (view != null) {
                binding.radioGroupFragment.check(binding.textViewTitleEbook.id)
            }
        }
    }

    /**
     * Only records the page; nothing switches until defaultFragment checks the matching button.
     * Matching is exact and case-sensitive: "Video" gives Video, while "video" or any unlisted
     * value falls back to Novel.
     */
    fun switchSubTab(subTab: String) {
        when (subTab) {
            "Comic" -> currentPage = MyShelf.Comic
            "Ebook" -> currentPage = MyShelf.Ebook
            "Video" -> currentPage = MyShelf.Video
            "TunList" -> currentPage = MyShelf.TunList
            else -> currentPage = MyShelf.Novel
        }
    }

    /**
     * Looked up on every access, so these getters return null until an add commits and always
     * reflect the manager's current state.
     */
    private val novelFragment: Fragment?
        get() = childFragmentManager.findFragmentByTag(TAG_MY_SHELF_NOVEL)

    private val ebookFragment: Fragment?
        get() = childFragmentManager.findFragmentByTag(TAG_MY_SHELF_EBOOK)

    private val tunListFragment: Fragment?
        get() = childFragmentManager.findFragmentByTag(TAG_MY_SHELF_TUNLIST)

    private val comicFragment: Fragment?
        get() = childFragmentManager.findFragmentByTag(TAG_MY_SHELF_COMIC)

    private val videoFragment: Fragment?
        get() = childFragmentManager.findFragmentByTag(TAG_MY_SHELF_VIDEO)

    /**
     * Commits at once unless the child manager has already saved its state, where a commit would
     * throw IllegalStateException. In that case the same action is run once the view lifecycle
     * reaches RESUMED, so the lookups inside it are evaluated then, not at the call.
     */
    private fun safeCommit(action: (FragmentTransaction) -> Unit) {
        if (!childFragmentManager.isStateSaved) {
            childFragmentManager.beginTransaction().apply {
                action.invoke(this)
            }.commit()
        } else {
            // This branch needs a view, since viewLifecycleOwner throws when there is none. The
            // coroutine ends with the view lifecycle, so the switch is dropped if the view is
            // destroyed before resuming.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                childFragmentManager.beginTransaction().apply {
                    action.invoke(this)
                }.commit()
            }
        }
    }
}
