/*
 * Full-screen share picker that lists a chapter's chat events as bubbles, lets the user select
 * bubbles and returns the choice to the caller. Input comes from two places: intent extras for the
 * story name, writer image, background and StoryInfo, and companion fields (listAllContent,
 * listCharecters, selectedIndex, count) that the caller must fill before launching. onCreate sets
 * the layout, gives the characters to MentionViewModel, then runs initView before initValue,
 * because initValue uses the views that initView looks up. Pressing save hands the adapter's
 * selection back through setResult and closes the screen.
 */
package com.melnevex.lib.chatnovel.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.adapter.ShareBubbleAdapter
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.mention.MentionViewModel
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ChapterReaderDisplay
import com.melnevex.shared.models.services.model.ContentEvent
import java.io.Serializable

open class BaseAllContentShareChatActivity : BaseActivity() {
    private var imgBG: ImageView? = null
    private var imgBack: ImageView? = null
    /**
     * Open and assigned in initView, so subclasses can reach the app icon view.
     */
    open var imgIconApp: ImageView? = null
    private var imgWriter: ImageView? = null
    private var txtViewStory: TextView? = null
    private var txtViewAuthor: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var txtSave: TextView? = null
    private var mAdapter: ShareBubbleAdapter? = null
    private var storyChapterInfo: ChapterReaderDisplay? = null
    private var layoutAllContent: View? = null
    /**
     * Decoded once on first use and drawn as a circle; it shows in place of the writer avatar
     * while that image loads.
     */
    private val avatarPlaceholder by lazy {
        val drawable = BitmapFactory.decodeResource(resources, R.drawable.placeholder_chat_avatar)
        RoundedBitmapDrawableFactory.create(resources, drawable).apply {
            isCircular = true
        }
    }

    private val mViewModel by lazy {
        // Scoped to this activity, so the characters set in onCreate are seen by anything that
        // gets the same view model from it.
        ViewModelProviders.of(this).get(MentionViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_content_share_chat)
        mViewModel.characters.value = listCharecters
        initView()
        initValue()
    }

    override fun initView() {
        layoutAllContent = findViewById(R.id.layout_all_content)
        recyclerView = findViewById(R.id.list_chat_content)
        imgBG = findViewById(R.id.img_bg)
        txtViewStory = findViewById(R.id.textView_story_name)
        txtViewAuthor = findViewById(R.id.textView_author)
        imgWriter = findViewById(R.id.img_writer)
        imgBack = findViewById(R.id.image_view_back)
        txtSave = findViewById(R.id.txt_save)
        recyclerView?.layoutManager = LinearLayoutManager(this)

        imgBack?.setOnClickListener {
            onBackPressed()
        }

        txtSave?.setOnClickListener {
            saveChange()
        }

        imgIconApp = findViewById(R.id.img_iconapp)
    }

    /**
     * Maps the theme code to a background for the content layout; any code other than dark, sepia
     * or gray falls back to light.
     */
    fun setBackgroundColor(readerConfig: ReaderConfigV2) {
        when {
            readerConfig.theme == Theme.DARK.code -> {
                setDarkMode()
            }
            readerConfig.theme == Theme.SEPIA.code -> {
                setSepiaMode()
            }
            readerConfig.theme == Theme.GRAY.code -> {
                setGrayMode()
            }
            else -> {
                setLightMode()
            }
        }
    }

    private fun setGrayMode() {
        layoutAllContent?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBgChatGray))

    }

    private fun setLightMode() {
        layoutAllContent?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBgChatLight))

    }

    private fun setSepiaMode() {
        layoutAllContent?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBgChatSepia))

    }

    private fun setDarkMode() {
        layoutAllContent?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorReaderBackgroundDark))
    }

    override fun initValue() {
        val readerConfig = SharePrefChatUtils.getReaderConfig(this)
        // Forces the gray theme on this config before it reaches the adapter, whatever theme was
        // saved.
        readerConfig.theme = Theme.GRAY.code


        val bundle = intent.extras
        val storyInfo = bundle?.getSerializable(STORY_INFO) as? StoryInfo
        storyChapterInfo = bundle?.getSerializable(CHAPTER) as? ChapterReaderDisplay

        // A missing story name or writer shows "-" instead of empty text.
        val storyName = intent?.getStringExtra("story_name") ?: "-"

        val writerName = storyInfo?.writerName ?: "-"

        val imgWriterUrl = intent.getStringExtra("img_writer")

        val request = ImageLoaderExtension.loadWithMetaSize(applicationContext, imgWriterUrl, imgWriter!!.measuredWidth)
            .apply(RequestOptions.circleCropTransform().placeholder(avatarPlaceholder))
        request.intoImage(imgWriter)
        txtViewStory?.text = storyName // Story Name
        txtViewAuthor?.text = writerName // Writer Name

        // The bg_cover extra is required: if it is absent, the !! throws NullPointerException and
        // the screen fails to open.
        val bgUrl = intent.getStringExtra("bg_cover")!!

        ImageLoaderExtension.loadWithMetaSize(this, bgUrl).intoImage(imgBG)

        // With no content the adapter is never created, so the list stays empty and saveChange
        // returns null extras.
        if (listAllContent.isNotEmpty()) {
            mAdapter = ShareBubbleAdapter(listCharecters, readerConfig)
            // Events of type "end" are not shown as bubbles; for example, three events whose last
            // is "end" give two bubbles.
            val cals = listAllContent.filterNot { it.type == "end" }
            mAdapter?.setContentEventList(cals.toMutableList())
            // Starts the selection from the caller's selectedIndex and count, which default to 0
            // and 3.
            mAdapter?.setDefaultSelectedIndex(selectedIndex, count)
            mAdapter?.setOnSelectedChangeListener(object : ShareBubbleAdapter.OnSelectToShareListener {
                // Called when the adapter refuses a further selection, and tells the user why with
                // a long toast.
                override fun onSelectFail() {
                    Toast.makeText(this@BaseAllContentShareChatActivity,
                            this@BaseAllContentShareChatActivity.getString(R.string.cannot_select_more_than_five_bubble),
                            Toast.LENGTH_LONG).show()
                }

                override fun onSelectChange(selectedIndex: Int, isSelect: Boolean) {
                    mAdapter?.updateSelectedIndex(selectedIndex)
                    mAdapter?.notifyDataSetChanged()
                }
            })
            recyclerView?.adapter = mAdapter
            // Opens the list at the selected bubble rather than at the top.
            recyclerView?.scrollToPosition(mAdapter!!.getSelectedIndex())
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun saveChange() {

        val intent = Intent()
        // The caller reads the result under the keys count and select_index.
        intent.putExtra("count", mAdapter?.getCountSelectedIndex() as Serializable?)
        intent.putExtra("select_index", mAdapter?.getSelectedIndex() as Serializable?)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    companion object {
        const val CHAPTER = "CHAPTER"
        const val STORY_INFO = "story_info"

        /**
         * Process-wide state shared by every instance; values persist between launches until the
         * caller overwrites them.
         */
        var charactersHashMap: Map<Long, CharacterInfo>? = null
        var selectedIndex: Int = 0
        var listCharecters: List<CharacterInfo> = ArrayList()
        var listAllContent: List<ContentEvent> = ArrayList()
        var count: Int = 3
    }
}
