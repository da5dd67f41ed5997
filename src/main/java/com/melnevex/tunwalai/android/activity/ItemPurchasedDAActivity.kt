/*
 * Shows purchased items in four tabs (novel, ebook, comic, video), each held by one fragment. All
 * four fragments share one container and switching tabs hides and shows them rather than replacing
 * them. initView first adds any fragment the fragment manager does not already hold under its tag
 * and commits that transaction. It then shows the novel tab by default and wires each title so a
 * click highlights it, dims the other three and shows its fragment unless that fragment is already
 * visible.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ActivityItemPurchasedDaBinding
import com.melnevex.tunwalai.android.flow.purchase_item.VideoPurchasedFragment
import com.melnevex.tunwalai.android.fragment.ComicPurchasedFragment
import com.melnevex.tunwalai.android.fragment.EbookPurchasedFragment
import com.melnevex.tunwalai.android.fragment.NovelPurchasedFragment

class ItemPurchasedDAActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView runs; reading it any earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: ActivityItemPurchasedDaBinding

    /**
     * Created along with the activity; these are the exact instances that the switch methods hide
     * and show.
     */
    private val fragmentNovel: NovelPurchasedFragment = NovelPurchasedFragment()
    private val fragmentEbook: EbookPurchasedFragment = EbookPurchasedFragment()
    private val fragmentComic: ComicPurchasedFragment = ComicPurchasedFragment()
    private val fragmentVideo: VideoPurchasedFragment = VideoPurchasedFragment()

    override fun initValue() {}

    override fun getScreenName(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, which reads its toolbar, titles and container.
        binding = ActivityItemPurchasedDaBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initView()
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.textViewTitle.text = getString(R.string.item_purchased)
        binding.textViewTitleEbook.text = getString(R.string.label_alias_tabnav_ebook)
        binding.textViewTitleComic.text = getString(R.string.label_alias_tabnav_meb)
        binding.textViewTitleVideo.text = getString(R.string.label_alias_tabnav_movie)

        val fragmentManager = supportFragmentManager
        // A tag lookup shows which tabs the fragment manager already holds, for example after it
        // has restored saved state, so the same tag is not added twice.
        val fragmentNovelTemp = fragmentManager.findFragmentByTag(NOVEL_FRAGMENT)
        val fragmentEbookTemp = fragmentManager.findFragmentByTag(EBOOK_FRAGMENT)
        val fragmentComicTemp = fragmentManager.findFragmentByTag(COMIC_FRAGMENT)
        val fragmentVideoTemp = fragmentManager.findFragmentByTag(VIDEO_FRAGMENT)

        // All four fragments go into this one container, and only their hidden or shown state
        // decides which one the user sees.
        val contentId = binding.layoutContrainerShelf.id
        val fragmentTransaction = fragmentManager.beginTransaction()

        // Only add the tab fragments that are not already attached
        if (fragmentNovelTemp == null) {
            fragmentTransaction.add(contentId, this.fragmentNovel, NOVEL_FRAGMENT)
        }
        if (fragmentEbookTemp == null) {
            fragmentTransaction.add(contentId, this.fragmentEbook, EBOOK_FRAGMENT)
        }
        if (fragmentComicTemp == null) {
            fragmentTransaction.add(contentId, this.fragmentComic, COMIC_FRAGMENT)
        }
        if (fragmentVideoTemp == null) {
            fragmentTransaction.add(contentId, this.fragmentVideo, VIDEO_FRAGMENT)
        }

        // Commit only schedules the adds, and switchNovel commits its own transaction afterwards,
        // so the adds run first.
        fragmentTransaction.commit()

        // Novel is the default tab; the title alphas are not set here, so they keep their layout
        // values until the first click.
        switchNovel()

        // A selected title gets alpha 1 and the others 0.5. The alphas are set before the
        // visibility check, so they update even when the tab is already showing.
        binding.textViewTitle.setOnClickListener {
            binding.textViewTitle.alpha = 1f
            binding.textViewTitleEbook.alpha = .5f
            binding.textViewTitleComic.alpha = .5f
            binding.textViewTitleVideo.alpha = .5f

            // If this tab's fragment is already visible, the click only updates alphas and skips a
            // redundant transaction.
            val current = fragmentManager.findFragmentByTag(NOVEL_FRAGMENT)
            if (current != null && current.isVisible) {
                return@setOnClickListener
            }
            switchNovel()
        }
        binding.textViewTitleEbook.setOnClickListener {
            binding.textViewTitleEbook.alpha = 1f
            binding.textViewTitle.alpha = .5f
            binding.textViewTitleComic.alpha = .5f
            binding.textViewTitleVideo.alpha = .5f

            val current = fragmentManager.findFragmentByTag(EBOOK_FRAGMENT)
            if (current != null && current.isVisible) {
                return@setOnClickListener
            }
            switchEbook()
        }
        binding.textViewTitleComic.setOnClickListener {
            binding.textViewTitleEbook.alpha = .5f
            binding.textViewTitle.alpha = .5f
            binding.textViewTitleComic.alpha = 1f
            binding.textViewTitleVideo.alpha = .5f

            val current = fragmentManager.findFragmentByTag(COMIC_FRAGMENT)
            if (current != null && current.isVisible) {
                return@setOnClickListener
            }
            switchComic()
        }
        binding.textViewTitleVideo.setOnClickListener {
            binding.textViewTitleEbook.alpha = .5f
            binding.textViewTitle.alpha = .5f
            binding.textViewTitleComic.alpha = .5f
            binding.textViewTitleVideo.alpha = 1f

            val current = fragmentManager.findFragmentByTag(VIDEO_FRAGMENT)
            if (current != null && current.isVisible) {
                return@setOnClickListener
            }
            switchVideo()
        }
    }

    /**
     * Hides the other three fragments and shows the novel one in a single transaction, so the swap
     * happens in one step; the other switch methods follow the same pattern for their own tab.
     */
    private fun switchNovel() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        fragmentTransaction.hide(fragmentEbook)
        fragmentTransaction.hide(fragmentComic)
        fragmentTransaction.show(fragmentNovel)
        fragmentTransaction.hide(fragmentVideo)

        fragmentTransaction.commit()
    }

    private fun switchEbook() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        fragmentTransaction.hide(fragmentNovel)
        fragmentTransaction.hide(fragmentComic)
        fragmentTransaction.show(fragmentEbook)
        fragmentTransaction.hide(fragmentVideo)

        fragmentTransaction.commit()
    }

    private fun switchComic() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        fragmentTransaction.hide(fragmentNovel)
        fragmentTransaction.hide(fragmentEbook)
        fragmentTransaction.show(fragmentComic)
        fragmentTransaction.hide(fragmentVideo)

        fragmentTransaction.commit()
    }

    private fun switchVideo() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        fragmentTransaction.hide(fragmentNovel)
        fragmentTransaction.hide(fragmentEbook)
        fragmentTransaction.hide(fragmentComic)
        fragmentTransaction.show(fragmentVideo)

        fragmentTransaction.commit()
    }

    /**
     * Tags identify each tab fragment in the fragment manager and must stay distinct for the
     * lookups in initView to work.
     */
    companion object {
        private const val NOVEL_FRAGMENT = "NOVEL_FRAGMENT"
        private const val VIDEO_FRAGMENT = "VIDEO_FRAGMENT"
        private const val COMIC_FRAGMENT = "COMIC_FRAGMENT"
        private const val EBOOK_FRAGMENT = "EBOOK_FRAGMENT"
    }
}
