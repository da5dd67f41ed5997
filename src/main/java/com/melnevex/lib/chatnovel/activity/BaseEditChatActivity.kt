package com.melnevex.lib.chatnovel.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.adapter.CharacterListAdapter
import com.melnevex.lib.chatnovel.adapter.chat_adapter.CreateChatAdapter
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.fragments.ChooseCharacterFragment
import com.melnevex.lib.chatnovel.fragments.QuickDialogFragment
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.services.model.ContentInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base screen of the chat-chapter editor: the bubble list, the message box of the bottom bar, the
 * character picker and the mention list. The app's screen supplies its views, its characters and
 * how a chapter is loaded, saved and deleted.
 *
 * The story and chapter come in the extras "storyLocalId" and "chapterLocalId".
 */
abstract class BaseEditChatActivity : BaseActivity() {

    abstract val isNew: Boolean
    abstract val isDraft: Boolean
    abstract val groupMention: View?
    abstract val characters: List<CharacterInfo>
    abstract val textViewSave: TextView?
    abstract val editOrderChat: TextView?
    abstract val txtCancelEditing: TextView?
    abstract val layoutCancelEditing: View?
    abstract val layoutInserting: View?
    abstract val textCancelInserting: View?
    abstract val mTextCount: TextView?
    abstract val recyclerViewCharacterTag: RecyclerView?

    val storyLocalId: String by lazy { intent?.getStringExtra(EXTRA_STORY_LOCAL_ID) ?: "" }
    val chapterLocalId: String by lazy { intent?.getStringExtra(EXTRA_CHAPTER_LOCAL_ID) ?: "" }

    var mAdapter: CreateChatAdapter? = null
    var mCharacterAdapter: CharacterListAdapter? = null
    val mSelectedCharacterList: MutableList<CharacterInfo> = mutableListOf()

    /**
     * The characters offered in the mention list; a pick writes "@name " into the message box.
     */
    val adapterTag = CharacterListAdapter()

    var recyclerViewChat: RecyclerView? = null
    var editTextMessage: EditText? = null
    var layoutAddComponent: View? = null

    /**
     * The bubble being edited, or the place a new bubble is inserted at; -1 when neither.
     */
    var currentPosition: Int = -1
    var isInsertMode: Boolean = false
    private var isEditMode: Boolean = false

    /**
     * The character who sends the next bubble: the last one picked in the character bar.
     */
    private var mSender: CharacterInfo? = null

    /**
     * The alignment each sender last had, so that a new bubble of that sender sits on the same side.
     */
    private val mLastAlignments = mutableMapOf<Long, String>()

    /**
     * The characters picked into the character bar so far; the chooser offers the others.
     */
    private val mCurrentCharacterList = mutableListOf<CharacterInfo>()

    private var mChanged = false

    /**
     * Any edit of the bubbles sets this; setting it goes through setChanged so that the screen can
     * refresh its buttons.
     */
    var isChanged: Boolean
        get() = mChanged
        @JvmName("updateChanged") set(value) {
            setChanged(value)
        }

    val isChatChanged: Boolean
        get() = mChanged

    open fun setChanged(changed: Boolean) {
        mChanged = changed
    }

    fun setChatChanged(changed: Boolean) {
        setChanged(changed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_edit_chat, null))
        recyclerViewChat = findViewById(R.id.recycler_view_chat)
        editTextMessage = findViewById(R.id.editText_message_chat)
        layoutAddComponent = findViewById(R.id.layout_add_component)
        initValue()
        initView()
        // A new chapter has nothing to load; a local draft comes from the database, otherwise the
        // published chapter comes from the server.
        if (isDraft) {
            loadFromDatabase()
        } else if (!isNew) {
            loadFromServer()
        }
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.image_view_back)?.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.imageView_send)?.setOnClickListener { sendMessage() }
        findViewById<View>(R.id.imageView_add_component)?.setOnClickListener {
            layoutAddComponent?.let {
                it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            onBottomComponentChanged()
        }
        textViewSave?.setOnClickListener { showSaveChatDialog() }
        txtCancelEditing?.setOnClickListener { cancelEditing() }
        textCancelInserting?.setOnClickListener { cancelInserting() }
        findViewById<RecyclerView>(R.id.recyclerView_characterList_newChapterActivity)?.let { list ->
            val adapter = mCharacterAdapter ?: CharacterListAdapter().also { mCharacterAdapter = it }
            list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = adapter
            adapter.setOnItemClickListener(object : OnItemClickListener<CharacterInfo> {
                override fun onClicked(item: CharacterInfo, position: Int) {
                    mSender = item
                }
            })
        }
        adapterTag.setOnItemClickListener(object : OnItemClickListener<CharacterInfo> {
            override fun onClicked(item: CharacterInfo, position: Int) {
                editTextMessage?.let {
                    it.text?.insert(it.selectionStart.coerceAtLeast(0), "@${item.name ?: ""} ")
                }
                groupMention?.visibility = View.GONE
                onBottomComponentChanged()
            }
        })
    }

    /**
     * Builds the bubble adapter for the current characters, keeping the bubbles already shown.
     */
    fun initRecyclerView() {
        val old = mAdapter?.contentEventList
        val adapter = CreateChatAdapter(this, characters, ReaderConfigV2())
        if (old != null) {
            adapter.contentEventList = old
        }
        adapter.setOnSwipeMenuClick(object : CreateChatAdapter.OnSwipMenuClickListener {
            override fun onSelected(index: Int, isSelected: Boolean) {
                if (isSelected) startEditing(index) else cancelEditing()
            }

            override fun onClickedAdd(character: CharacterInfo, position: Int) {
                if (isEditMode) cancelEditing()
                mSender = character
                currentPosition = position + 1
                isInsertMode = true
                layoutInserting?.visibility = View.VISIBLE
                editTextMessage?.requestFocus()
            }

            override fun onClickedDelete(position: Int) {
                showConfirmDeleteDialog(mAdapter?.getContentEvent(position), position)
            }
        })
        adapter.setOnContentSizeChanged(object : CreateChatAdapter.OnContentSizeChanged {
            override fun onSizeChanged(size: Int) {
                mTextCount?.text = size.toString()
            }
        })
        mAdapter = adapter
        recyclerViewChat?.layoutManager = LinearLayoutManager(this)
        recyclerViewChat?.adapter = adapter
        if (mSender == null) {
            mSender = characters.firstOrNull()
        }
        // The bar starts with the characters who already speak in the chapter.
        val speaking = adapter.contentEventList.map { it.senderId }.toSet()
        mCurrentCharacterList.clear()
        mCurrentCharacterList.addAll(characters.filter { it.senderId in speaking })
        mCharacterAdapter?.setCharacterList(mCurrentCharacterList)
        refreshCharacterAddable()
        adapterTag.setCharacterList(characters)
    }

    private fun refreshCharacterAddable() {
        if (mCurrentCharacterList.size < characters.size) {
            mCharacterAdapter?.setCharacterAddable(true, object : CharacterListAdapter.OnCharacterAddClickListener {
                override fun onClick() {
                    openChooseCharacter()
                }
            })
        } else {
            mCharacterAdapter?.setCharacterAddable(false, null)
        }
    }

    /**
     * Offers the story's characters that are not in the bar yet; the picked ones join the bar.
     */
    private fun openChooseCharacter() {
        val current = mCurrentCharacterList.map { it.senderId }.toSet()
        val fragment = ChooseCharacterFragment.newInstance()
        fragment.setCharacters(characters.filter { it.senderId !in current })
        fragment.setOnCharacterAddedListener(CharacterAddedListener(this, mCurrentCharacterList))
        fragment.show(supportFragmentManager, "ChooseCharacterFragment")
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * A long press on a bubble asks for its menu: the typing toggle (text bubbles only), moving
     * the bubble to the other side, and moving every bubble of its character.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowExtraMenuEditBubble(info: ShowExtraMenuEditBubble) {
        val items = mutableListOf<QuickDialogFragment.ActionItem>()
        if (info.contentEvent.content.type == "text") {
            items.add(
                QuickDialogFragment.ActionItem(
                    android.R.drawable.ic_menu_edit,
                    if (info.contentEvent.isTyping) "ไม่แสดงกำลังพิมพ์" else "แสดงกำลังพิมพ์",
                    null
                )
            )
        }
        items.add(QuickDialogFragment.ActionItem(android.R.drawable.ic_menu_rotate, "สลับฝั่ง", null))
        items.add(
            QuickDialogFragment.ActionItem(
                android.R.drawable.ic_menu_revert,
                "สลับฝั่งทั้งหมดของ ${info.character.name ?: ""}",
                null
            )
        )
        val dialog = QuickDialogFragment.newInstance(this, info.view)
        dialog.setListMenu(items)
        dialog.setListener(ExtraMenuSelectListener(info, this, dialog))
        dialog.show(supportFragmentManager, "QuickDialogFragment")
    }

    /**
     * Shows the loaded bubbles; null entries are dropped.
     */
    fun bindData(chats: List<ContentEvent?>) {
        if (mAdapter == null) {
            initRecyclerView()
        }
        mAdapter?.contentEventList = chats.filterNotNull().toMutableList()
        chats.filterNotNull().forEach { refreshLastAlignmentSenderId(it) }
        val speaking = chats.filterNotNull().map { it.senderId }.toSet()
        mCurrentCharacterList.clear()
        mCurrentCharacterList.addAll(characters.filter { it.senderId in speaking })
        mCharacterAdapter?.setCharacterList(mCurrentCharacterList)
        refreshCharacterAddable()
        mAdapter?.notifyDataSetChanged()
    }

    fun enableMovableAdapter() {
        mAdapter?.enableEditMode(true)
        mAdapter?.notifyDataSetChanged()
    }

    fun disableMovebleAdapter() {
        mAdapter?.enableEditMode(false)
        mAdapter?.clearSelectedIndex()
        mAdapter?.notifyDataSetChanged()
    }

    fun hideKeyboard() {
        hiedKeyboard(currentFocus)
    }

    fun hideLayoutComponent() {
        layoutAddComponent?.visibility = View.GONE
    }

    /**
     * Remembers the side the bubble's sender now sits on, for that sender's next bubbles.
     */
    fun refreshLastAlignmentSenderId(contentEvent: ContentEvent) {
        contentEvent.alignment?.let { mLastAlignments[contentEvent.senderId] = it }
    }

    /**
     * Gives every bubble of the sender at position the side that bubble now has.
     */
    fun swapAllCharacter(position: Int) {
        val source = mAdapter?.getContentEvent(position) ?: return
        mAdapter?.contentEventList?.forEach {
            if (it.senderId == source.senderId && it !== source) {
                it.alignment = source.alignment
            }
        }
    }

    /**
     * Removes the bubble from the list; the screen records the deletion for its store.
     */
    open fun onDeleteBubble(contentEvent: ContentEvent?, position: Int) {
        val list = mAdapter?.contentEventList ?: return
        if (contentEvent != null && list.remove(contentEvent)) {
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun sendMessage() {
        val message = editTextMessage?.text?.toString()
        if (message.isNullOrBlank()) {
            return
        }
        val adapter = mAdapter ?: return
        if (isEditMode && currentPosition in 0 until adapter.contentEventList.size) {
            adapter.getContentEvent(currentPosition)?.content?.text = message
            adapter.notifyItemChanged(currentPosition)
            cancelEditing()
        } else {
            val sender = mSender ?: characters.firstOrNull() ?: return
            val content = ContentInfo()
            content.type = ContentInfo.TYPE_TEXT
            content.text = message
            val event = ContentEvent()
            event.type = ContentEvent.TYPE_MESSAGE
            event.senderId = sender.senderId
            event.alignment = mLastAlignments[sender.senderId] ?: sender.align ?: "left"
            event.content = content
            val list = adapter.contentEventList
            if (isInsertMode && currentPosition in 0..list.size) {
                list.add(currentPosition, event)
                adapter.notifyItemInserted(currentPosition)
                recyclerViewChat?.scrollToPosition(currentPosition)
                cancelInserting()
            } else {
                list.add(event)
                adapter.notifyItemInserted(list.size - 1)
                recyclerViewChat?.scrollToPosition(list.size - 1)
            }
        }
        editTextMessage?.setText("")
        setChanged(true)
    }

    private fun startEditing(position: Int) {
        val event = mAdapter?.getContentEvent(position) ?: return
        isEditMode = true
        isInsertMode = false
        currentPosition = position
        layoutInserting?.visibility = View.GONE
        layoutCancelEditing?.visibility = View.VISIBLE
        editTextMessage?.setText(event.content?.text ?: "")
        editTextMessage?.requestFocus()
    }

    private fun cancelEditing() {
        isEditMode = false
        currentPosition = -1
        layoutCancelEditing?.visibility = View.GONE
        mAdapter?.clearSelectedIndex()
        editTextMessage?.setText("")
    }

    private fun cancelInserting() {
        isInsertMode = false
        currentPosition = -1
        layoutInserting?.visibility = View.GONE
    }

    abstract fun onBottomComponentChanged()
    abstract fun showConfirmDeleteDialog(contentEvent: ContentEvent?, position: Int)
    abstract fun loadFromDatabase()
    abstract fun loadFromServer()
    abstract fun showSaveChatDialog()
    abstract fun showAddBubbleDialog()
    abstract fun onClickSave(isShow: Boolean)
    abstract fun doSaveDraft(onDraftSaved: ((String?) -> Unit)? = null)
    abstract fun onEditChapterTitleClick()

    companion object {
        const val EXTRA_STORY_LOCAL_ID = "storyLocalId"
        const val EXTRA_CHAPTER_LOCAL_ID = "chapterLocalId"
    }
}
