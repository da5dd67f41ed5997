/*
 * Shows a read-only preview of a comic chapter's images, which arrive through the launch intent,
 * in a RecyclerView that scrolls vertically or pages horizontally depending on the reading mode.
 * onCreate picks the theme from night mode and the mode from the intent, then initView builds the
 * layout manager, adapter, page slider and scroll listener. The slider and the list drive each
 * other, and shouldIgnoreScrollListener stops scroll events from pulling the slider back while a
 * slider-driven scroll is still moving. A settings bottom sheet can switch reading mode, which
 * rebuilds the layout manager, and themes are applied through onThemeChange.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.preview

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.slider.Slider
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPreviewComicChapterBinding
import com.melnevex.tunwalai.android.flow.writer.comic.DefaultReadingMode
import com.melnevex.tunwalai.android.utils.NightModeUtils
import java.lang.ref.WeakReference
import kotlin.math.max

class PreviewComicChapterActivity : BaseActivity(), ComicPreviewSettingBottomSheet.OnPreviewThemeChangeListener {

  // Set while the slider drives the list, so scroll events don't move the slider back
  private var shouldIgnoreScrollListener: Boolean = false
  /**
   * Stays Vertical until onCreate reads the intent extra, and is replaced whenever the settings
   * sheet reports a new mode.
   */
  private var mReadingMode: DefaultReadingMode = DefaultReadingMode.Vertical
  private var mTheme: ComicPreviewSettingBottomSheet.PreviewComicReaderTheme =
    ComicPreviewSettingBottomSheet.PreviewComicReaderTheme.Normal
  /**
   * One snap helper is reused across mode switches: it is attached in horizontal modes so each
   * swipe stops on a single page, and detached with null for free vertical scrolling.
   */
  private val pagerSnapHelper: PagerSnapHelper = PagerSnapHelper()
  override fun getScreenName() = "PreviewComicChapterActivity"
  private val storyTitle by lazy {
    intent?.getStringExtra(EXTRA_STORY_TITLE) ?: getString(R.string.app_name)
  }
  /**
   * Becomes an empty list when the extra is missing, and every slider bound below is derived from
   * this size.
   */
  private val imageList by lazy {
    intent?.getParcelableArrayListExtra<EditComicChapterImageModel>(EXTRA_COMIC_ITEM_LIST) ?: emptyList()
  }
  val binding by lazy {
    ActivityPreviewComicChapterBinding.inflate(layoutInflater)
  }
  val previewComicChapterAdapter by lazy {
    PreviewComicChapterAdapter()
  }
  /**
   * Lazy, so the single instance is created on first use and registered once in initView.
   */
  val onRecyclerViewScrollListener: RecyclerView.OnScrollListener by lazy {
    RecyclerViewScrollListener(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    mTheme = if (NightModeUtils.isNightMode()) {
      ComicPreviewSettingBottomSheet.PreviewComicReaderTheme.Night
    } else {
      ComicPreviewSettingBottomSheet.PreviewComicReaderTheme.Normal
    }
    // The safe cast falls back to Vertical when the extra is absent or not a DefaultReadingMode.
    mReadingMode = intent?.getSerializableExtra(EXTRA_READING_MODE) as? DefaultReadingMode ?: DefaultReadingMode.Vertical
    // mReadingMode must be set before this call because initView uses it to choose the list
    // orientation.
    initView()
    observe()
    initValue()
  }

  override fun initView() {
    binding.toolbar.title = storyTitle
    binding.toolbar.setNavigationOnClickListener { finish() }
    binding.toolbar.inflateMenu(R.menu.menu_preview_comic_chapter)
    binding.toolbar.setOnMenuItemClickListener {
      when (it.itemId) {
        R.id.action_setting -> {
          showSetting()
          true
        }
        else -> false
      }
    }

    val orientation = when (mReadingMode) {
      DefaultReadingMode.Horizontal, DefaultReadingMode.ReversedHorizontal -> {
        pagerSnapHelper.attachToRecyclerView(binding.recyclerViewPreview)
        RecyclerView.HORIZONTAL
      }
      else -> {
        pagerSnapHelper.attachToRecyclerView(null)
        RecyclerView.VERTICAL
      }
    }
    // reverseLayout is true only for ReversedHorizontal, so the first page sits at the right edge
    // and pages advance right to left.
    val layoutManager = LinearLayoutManager(this, orientation, mReadingMode == DefaultReadingMode.ReversedHorizontal)
    previewComicChapterAdapter.setLayoutManager(layoutManager)
    binding.recyclerViewPreview.layoutManager = layoutManager
    resetAdapter()
    // For example, a value of 3 with 10 images shows "3/10".
    binding.sliderPage.setLabelFormatter { value ->
      "${value.toInt()}/${imageList.size}"
    }
    binding.layoutSlider.isVisible = imageList.size > 1
    binding.textViewStartPage.text = "1"
    binding.textViewEndPage.text = imageList.size.toString()
    // With 10 images the range is 1..10 and the value is a 1-based page number; with zero or one
    // image the range is 0..1 and the slider is disabled.
    binding.sliderPage.valueFrom = if (imageList.size > 1) {
      1f
    } else {
      0f
    }
    // max keeps valueTo at 1 or more, so the range is not empty when there are no images.
    binding.sliderPage.valueTo = max(imageList.size.toFloat(), 1f)
    binding.sliderPage.isEnabled = imageList.size > 1
    binding.sliderPage.addOnChangeListener { _, value, fromUser ->
      binding.textViewStartPage.text = value.toInt().toString()
      if (fromUser) {
        shouldIgnoreScrollListener = true
        // Slider values are 1-based and adapter positions are 0-based, so value 4 scrolls to
        // position 3. Only user changes scroll the list, which means the scroll listener setting
        // the value does not cause a scroll back.
        binding.recyclerViewPreview.smoothScrollToPosition(max(0, value.toInt() - 1))
      }
    }

    binding.sliderPage.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {

      override fun onStartTrackingTouch(slider: Slider) {
        // Set when the drag begins, so scroll events during the drag do not overwrite the thumb.
        shouldIgnoreScrollListener = true
      }

      override fun onStopTrackingTouch(slider: Slider) {
        val lm = binding.recyclerViewPreview.layoutManager as? LinearLayoutManager ?: return
        // If the list already shows the page under the thumb, no scroll event will arrive to clear
        // the flag, so it is cleared here. Otherwise onScrolled clears it once the list reaches
        // the slider value.
        if (lm.findFirstVisibleItemPosition() + 1f == slider.value) {
          shouldIgnoreScrollListener = false
        }
      }
    })

    // This line decides the final visibility: the slider is hidden only in Vertical mode.
    binding.layoutSlider.isVisible = mReadingMode != DefaultReadingMode.Vertical
    registerScrollListener()
    // Applies the starting theme chosen in onCreate.
    onThemeChange(mTheme)
  }

  /**
   * Sets the adapter again so its items are laid out by the newly installed layout manager, then
   * resubmits the full image list.
   */
  fun resetAdapter() {
    binding.recyclerViewPreview.adapter = previewComicChapterAdapter
    previewComicChapterAdapter.submitData(imageList)
  }

  fun showSetting() {
    val sheet = ComicPreviewSettingBottomSheet.newInstance(mReadingMode, mTheme)
    sheet.setOnOrientationChangeListener(object : ComicPreviewSettingBottomSheet.OnOrientationChangeListener {
      override fun onOrientationChanged(readingMode: DefaultReadingMode) {
        mReadingMode = readingMode
        binding.layoutSlider.isGone = readingMode == DefaultReadingMode.Vertical
        // Keeps the slider running left to right even in ReversedHorizontal mode.
        binding.layoutSlider.layoutDirection = View.LAYOUT_DIRECTION_LTR
        // Uses the same orientation and snap rules as initView.
        val orientation = when (readingMode) {
          DefaultReadingMode.Horizontal, DefaultReadingMode.ReversedHorizontal -> {
            pagerSnapHelper.attachToRecyclerView(binding.recyclerViewPreview)
            RecyclerView.HORIZONTAL
          }
          else -> {
            pagerSnapHelper.attachToRecyclerView(null)
            RecyclerView.VERTICAL
          }
        }
        val layoutManager = LinearLayoutManager(
          this@PreviewComicChapterActivity,
          orientation,
          readingMode == DefaultReadingMode.ReversedHorizontal
        )
        previewComicChapterAdapter.setLayoutManager(layoutManager)
        binding.recyclerViewPreview.layoutManager = layoutManager
        resetAdapter()
      }
    })
    sheet.show(supportFragmentManager, "ComicPreviewSettingBottomSheet")
  }

  /**
   * Each theme picks background, text and slider-strip colors. Only Night gives the slider strip
   * its own surface color, and the else branch covers Normal.
   */
  override fun onThemeChange(theme: ComicPreviewSettingBottomSheet.PreviewComicReaderTheme) {
    mTheme = theme
    val backgroundColor: Int
    val textColor: Int
    val sliderBackgroundColor: Int

    when (theme) {
      ComicPreviewSettingBottomSheet.PreviewComicReaderTheme.Sepia -> {
        backgroundColor = ContextCompat.getColor(this, 2131101187)
        textColor = ContextCompat.getColor(this, 2131101191)
        sliderBackgroundColor = backgroundColor
      }
      ComicPreviewSettingBottomSheet.PreviewComicReaderTheme.Gray -> {
        backgroundColor = ContextCompat.getColor(this, 2131101182)
        textColor = ContextCompat.getColor(this, 2131101188)
        sliderBackgroundColor = backgroundColor
      }
      ComicPreviewSettingBottomSheet.PreviewComicReaderTheme.Night -> {
        backgroundColor = ContextCompat.getColor(this, 2131101184)
        sliderBackgroundColor = ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorSurface)
        textColor = ContextCompat.getColor(this, 2131101190)
      }
      else -> {
        backgroundColor = ContextCompat.getColor(this, 2131101185)
        textColor = ContextCompat.getColor(this, 2131101191)
        sliderBackgroundColor = backgroundColor
      }
    }

    binding.toolbar.setBackgroundColor(backgroundColor)
    binding.root.setBackgroundColor(backgroundColor)
    binding.sliderPage.thumbTintList = ColorStateList.valueOf(Color.WHITE)
    binding.textViewStartPage.setTextColor(textColor)
    binding.textViewEndPage.setTextColor(textColor)

    binding.toolbar.setTitleTextColor(textColor)
    // mutate gives this drawable its own state before tinting, so the tint does not spread to
    // other users of the same resource.
    binding.toolbar.navigationIcon?.apply {
      mutate()
      setTint(textColor)
    }
    binding.toolbar.menu.findItem(R.id.action_setting).icon?.apply {
      mutate()
      setTint(textColor)
    }
    binding.layoutSlider.setBackgroundColor(sliderBackgroundColor)
  }

  fun registerScrollListener() {
    binding.recyclerViewPreview.addOnScrollListener(onRecyclerViewScrollListener)
  }

  override fun initValue() {
  }

  fun observe() {
  }

  /**
   * Holds the activity through a weak reference so the listener does not keep it alive, and does
   * nothing once the activity has been collected.
   */
  private class RecyclerViewScrollListener(activity: PreviewComicChapterActivity) : RecyclerView.OnScrollListener() {

    private val wrActivity: WeakReference<PreviewComicChapterActivity> = WeakReference(activity)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      wrActivity.get()?.apply {
        val layoutManager = binding.recyclerViewPreview.layoutManager ?: return
        // Gives a 1-based page, so first visible position 0 becomes 1f, and it falls back to 1f
        // when no position is available.
        val location = when (layoutManager) {
          is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition() + 1f
          is StaggeredGridLayoutManager -> layoutManager.findFirstVisibleItemPositions(null).getOrNull(0)?.plus(1f) ?: 1f
          else -> 1f
        }
        // While ignoring, scroll events are skipped until the list reaches the slider value, and
        // then syncing resumes. For example, with the slider at 5, events at pages 2, 3 and 4 are
        // ignored and page 5 clears the flag.
        if (shouldIgnoreScrollListener) {
          if (binding.sliderPage.value == location) {
            shouldIgnoreScrollListener = false
          }
        } else {
          binding.sliderPage.value = location
          binding.textViewStartPage.text = location.toInt().toString()
        }
      }
    }
  }

  companion object {
    private const val EXTRA_STORY_TITLE = "EXTRA_STORY_TITLE"
    private const val EXTRA_COMIC_ITEM_LIST = "EXTRA_COMIC_ITEM_LIST"
    private const val EXTRA_READING_MODE = "EXTRA_READING_MODE"

    /**
     * The list is copied into an ArrayList for the parcelable extra, and the reading mode is read
     * back with getSerializableExtra in onCreate.
     */
    fun getIntent(context: Context, title: String, comicItemList: List<EditComicChapterImageModel>, readingMode: DefaultReadingMode): Intent {
      return Intent(context, PreviewComicChapterActivity::class.java).apply {
        putExtra(EXTRA_STORY_TITLE, title)
        putExtra(EXTRA_COMIC_ITEM_LIST, ArrayList(comicItemList))
        putExtra(EXTRA_READING_MODE, readingMode)
      }
    }
  }
}
