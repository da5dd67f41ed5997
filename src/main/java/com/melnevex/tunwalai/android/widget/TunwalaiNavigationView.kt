/*
 * A bottom navigation bar that inflates its footer layout, turns button taps into `Tab` values and
 * reports them to one registered `OnActionListener`. `onClick` maps a button to a `Tab` and
 * compares it with `currentTab`. It then reports a reselect, or a selection when user info is
 * present, or otherwise a login request. `updateActiveState` turns a `Tab` into the buttons'
 * selected flags and runs the colour switch for the AI-character tab. `Tab` and `SubTab` are
 * `Parcelable`, so a tab, together with its nested sub-tab chain, can be written to a `Parcel` and
 * read back.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.ViewMainFooterBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.widget.savedstate.SavedStateViewGroup

/**
 * `currentTab` starts as `Tab.NOVEL` and changes only through a logged-in tap in `onClick` or
 * through `updateTab`.
 */
class TunwalaiNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SavedStateViewGroup(context, attrs, defStyleAttr), View.OnClickListener {


    /**
     * Each tab is either a singleton object with no payload or a class carrying an optional
     * `SubTab` chain. Equality for the class tabs compares their sub-tabs, and that comparison
     * drives the reselect check in `onClick`.
     */
    sealed class Tab(open val subTab: SubTab? = null) : Parcelable {

        object HOME : Tab() {
            @JvmField
            val CREATOR: Parcelable.Creator<HOME> = object : Parcelable.Creator<HOME> {

                // Writing stores a single int and reading consumes it and ignores its value, so
                // restoring always yields this same singleton; the other object tabs follow this
                // pattern.
                override fun createFromParcel(parcelIn: Parcel) = HOME.apply {
                    parcelIn.readInt()
                }

                override fun newArray(size: Int) = arrayOfNulls<HOME>(size)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        object RANKING : Tab() {
            @JvmField
            val CREATOR: Parcelable.Creator<RANKING> = object : Parcelable.Creator<RANKING> {

                override fun createFromParcel(parcelIn: Parcel) = RANKING.apply {
                    parcelIn.readInt()
                }

                override fun newArray(size: Int) = arrayOfNulls<RANKING>(size)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        object AI_CHARACTER : Tab() {
            @JvmField
            val CREATOR: Parcelable.Creator<AI_CHARACTER> = object : Parcelable.Creator<AI_CHARACTER> {

                override fun createFromParcel(parcelIn: Parcel) = AI_CHARACTER.apply {
                    parcelIn.readInt()
                }

                override fun newArray(size: Int) = arrayOfNulls<AI_CHARACTER>(size)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * `FAVORITE`, `MAILBOX` and `WRITER_STORY` each carry an optional `SubTab` and share the
         * same parcel format and equality rules.
         */
        class FAVORITE(override val subTab: SubTab? = null) : Tab() {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FAVORITE> = object : Parcelable.Creator<FAVORITE> {

                    // Reads the presence flag written by `writeToParcel`: 0 means no sub-tab, and
                    // any other value means a `SubTab` follows in the parcel.
                    override fun createFromParcel(parcelIn: Parcel) = FAVORITE(
                        if (parcelIn.readInt() == 0) null else SubTab.CREATOR.createFromParcel(parcelIn)
                    )

                    override fun newArray(size: Int) = arrayOfNulls<FAVORITE>(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Two `FAVORITE` instances are equal when their sub-tabs are equal, so `FAVORITE()`
             * equals `FAVORITE()`, but `FAVORITE()` does not equal `FAVORITE(SubTab("x"))`.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FAVORITE) return false

                if (subTab != other.subTab) return false

                return true
            }

            override fun hashCode(): Int {
                return subTab?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "FAVORITE(subTab=$subTab)"
            }

            /**
             * Layout is a 0/1 flag, followed by the sub-tab only when the flag is 1;
             * `createFromParcel` must read in the same order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (subTab == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    subTab!!.writeToParcel(dest, flags)
                }
            }
        }

        /**
         * Same parcel layout and equality as `FAVORITE`; the flag-then-sub-tab order must match
         * its `CREATOR`.
         */
        class MAILBOX(override val subTab: SubTab? = null) : Tab(subTab) {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MAILBOX> = object : Parcelable.Creator<MAILBOX> {

                    override fun createFromParcel(parcelIn: Parcel) = MAILBOX(
                        if (parcelIn.readInt() == 0) null else SubTab.CREATOR.createFromParcel(parcelIn)
                    )

                    override fun newArray(size: Int) = arrayOfNulls<MAILBOX>(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MAILBOX) return false
                if (subTab != other.subTab) return false
                return true
            }

            override fun hashCode(): Int {
                return subTab?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "MAILBOX(subTab=$subTab)"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (subTab == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    subTab!!.writeToParcel(dest, flags)
                }

            }
        }

        /**
         * Same parcel layout and equality as `FAVORITE`. A bare `WRITER_STORY()` is what a tap on
         * the product button produces.
         */
        class WRITER_STORY(override val subTab: SubTab? = null) : Tab(subTab) {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<WRITER_STORY> = object : Parcelable.Creator<WRITER_STORY> {

                    override fun createFromParcel(parcelIn: Parcel) = WRITER_STORY(
                        if (parcelIn.readInt() == 0) null else SubTab.CREATOR.createFromParcel(parcelIn)
                    )

                    override fun newArray(size: Int) = arrayOfNulls<WRITER_STORY>(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is WRITER_STORY) return false
                if (subTab != other.subTab) return false
                return true
            }

            override fun hashCode(): Int {
                return subTab?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "WRITER_STORY(subTab=$subTab)"
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (subTab == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    subTab!!.writeToParcel(dest, flags)
                }
            }
        }

        /**
         * The default value of `currentTab`, and also the tab the home button maps to in
         * `onClick`.
         */
        object NOVEL : Tab() {
            @JvmField
            val CREATOR: Parcelable.Creator<NOVEL> = object : Parcelable.Creator<NOVEL> {

                override fun createFromParcel(parcelIn: Parcel) = NOVEL.apply {
                    parcelIn.readInt()
                }

                override fun newArray(size: Int) = arrayOfNulls<NOVEL>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        object COMIC : Tab() {
            @JvmField
            val CREATOR: Parcelable.Creator<COMIC> = object : Parcelable.Creator<COMIC> {

                override fun createFromParcel(parcelIn: Parcel) = COMIC.apply {
                    parcelIn.readInt()
                }

                override fun newArray(size: Int) = arrayOfNulls<COMIC>(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        object EBOOK : Tab() {
            @JvmField
            val CREATOR: Parcelable.Creator<EBOOK> = object : Parcelable.Creator<EBOOK> {

                override fun createFromParcel(parcelIn: Parcel) = EBOOK.apply {
                    parcelIn.readInt()
                }

                override fun newArray(size: Int) = arrayOfNulls<EBOOK>(size)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

    }

    /**
     * A linked chain of named sub-tabs: `type` names this level and `subTab` is the next, deeper
     * level, or null where the chain ends.
     */
    class SubTab(val type: String, val subTab: SubTab? = null) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubTab> = object : Parcelable.Creator<SubTab> {

                // Reads `type` first, then the flag, and recurses when the flag is non-zero. A
                // null string at the `type` position throws because of `!!`.
                override fun createFromParcel(parcelIn: Parcel) = SubTab(
                    parcelIn.readString()!!,
                    parcelIn.readInt().takeIf { it != 0 }?.let { SubTab.CREATOR.createFromParcel(parcelIn) }
                )

                override fun newArray(size: Int) = arrayOfNulls<SubTab>(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubTab) return false

            if (type != other.type) return false
            if (subTab != other.subTab) return false

            return true
        }

        /**
         * Combines `type` and the nested chain in the usual 31-multiplier style, so equal chains
         * hash equally, matching `equals`.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (subTab?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SubTab(type=$type, subTab=$subTab)"
        }

        /**
         * Writes depth-first. For example, `SubTab("a", SubTab("b"))` becomes "a", 1, "b", 0,
         * which the `CREATOR` reads back in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            if (subTab == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                subTab.writeToParcel(dest, flags)
            }
        }

    }

    /**
     * `onTabSelected` fires on a change of tab, `onTabReSelected` fires on a tap on the current
     * tab, and `onLoginAction` fires when a change is attempted without user info.
     */
    interface OnActionListener {
        fun onTabSelected(tab: Tab)
        fun onTabReSelected(tab: Tab)
        fun onLoginAction()
    }

    private val binding: ViewMainFooterBinding

    /**
     * Only the tab reached by a successful selection or by `updateTab`; a tap that leads to the
     * login action leaves it unchanged.
     */
    private var currentTab: Tab = Tab.NOVEL

    private var onActionListener: OnActionListener? = null

    /**
     * Read-only view of `currentTab`, so outside code can change the tab only via `updateTab`.
     */
    val tab: Tab
        get() {
            return currentTab
        }

    /**
     * Attaches the inflated footer to this view and routes all six buttons to `onClick`, then
     * styles the buttons for the starting `NOVEL` tab.
     */
    init {
        binding = ViewMainFooterBinding.inflate(context.getInflater(), this, true)
        binding.btnMenuFooterHome.setOnClickListener(this)
        binding.btnMenuFooterAiCharacter.setOnClickListener(this)
        binding.btnMenuFooterRanking.setOnClickListener(this)
        binding.btnMenuFooterShelf.setOnClickListener(this)
        binding.btnMenuFooterNoti.setOnClickListener(this)
        binding.btnMenuFooterProduct.setOnClickListener(this)
        updateActiveState(currentTab)
    }


    override fun onClick(view: View) {
        // The home button yields `NOVEL` rather than `HOME`, and the class tabs are created
        // without sub-tabs. Ids outside these six end the method with no effect.
        val tab = when (view.id) {
            R.id.btnMenuFooterHome -> Tab.NOVEL
            R.id.btnMenuFooterRanking -> Tab.RANKING
            R.id.btnMenuFooterAiCharacter -> Tab.AI_CHARACTER
            R.id.btnMenuFooterShelf -> Tab.FAVORITE()
            R.id.btnMenuFooterNoti -> Tab.MAILBOX()
            R.id.btnMenuFooterProduct -> Tab.WRITER_STORY()
            else -> return
        }

        // A reselect needs no user info. A change of tab is applied only when `getUserInfoModel()`
        // returns non-null. For example, with `currentTab` set to `FAVORITE(SubTab("x"))`, tapping
        // the shelf yields `FAVORITE()`, which is not equal, so the tap is handled as a new
        // selection.
        if (currentTab == tab) {
            onActionListener?.onTabReSelected(currentTab)
        } else if (AppConfig.getInstance().getUserInfoModel() != null) {
            currentTab = tab
            updateActiveState(tab)
            onActionListener?.onTabSelected(tab)
        } else {
            onActionListener?.onLoginAction()
        }
    }


    /**
     * Sets the footer and its divider line to the main-screen colours; `setBlackBackground` is the
     * dark counterpart.
     */
    fun setMainBackground() {
        binding.footerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorMainScreen))
        binding.line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray300))
    }

    /**
     * Dark styling: a black footer and the dark variant of the divider grey.
     */
    fun setBlackBackground() {
        binding.footerView.setBackgroundColor(
            ContextCompat.getColor(context, com.ironsource.adqualitysdk.sdk.R.color.black)
        )
        binding.line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray300Dark))
    }

    /**
     * Changes the highlighted tab and `currentTab` without calling the listener and without the
     * user-info check, for syncing the bar with a tab chosen elsewhere.
     */
    fun updateTab(tab: Tab) {
        updateActiveState(tab)
        this.currentTab = tab
    }

    /**
     * For counts above 99 the badge shows the `more_99` string instead of the number. At zero or
     * below, the badge is hidden and its previous text is left in place.
     */
    fun updateNotificationBadgeCount(unread: Int) {
        if (unread > 0) {
            val count = if (unread > 99) context.getString(R.string.more_99) else unread.toString()
            binding.tvBadgeNoti.text = count
        }
        binding.flNotiBadge.isVisible = unread > 0
    }

    fun setOnActionListener(onActionListener: OnActionListener) {
        this.onActionListener = onActionListener
    }

    /**
     * Exactly one button ends up selected for any non-null `Tab`, while a null tab deselects all
     * six.
     */
    fun updateActiveState(tab: Tab?) {
        val isDreamChatSelected = tab is Tab.AI_CHARACTER
        // The home button covers four tabs: `HOME`, `NOVEL`, `COMIC` and `EBOOK`.
        binding.btnMenuFooterHome.isSelected = tab == Tab.HOME || tab == Tab.NOVEL || tab == Tab.COMIC || tab is Tab.EBOOK
        binding.btnMenuFooterRanking.isSelected = tab == Tab.RANKING
        binding.btnMenuFooterAiCharacter.isSelected = isDreamChatSelected
        binding.btnMenuFooterShelf.isSelected = tab is Tab.FAVORITE
        binding.btnMenuFooterNoti.isSelected = tab is Tab.MAILBOX
        binding.btnMenuFooterProduct.isSelected = tab is Tab.WRITER_STORY

        updateDreamChatModeColors(isDreamChatSelected)
    }

    /**
     * Restyles text and icon tints so the other buttons match the AI-character look while that tab
     * is active, and restores the defaults otherwise.
     */
    private fun updateDreamChatModeColors(isDreamChatSelected: Boolean) {
        val defaultTextColor = ContextCompat.getColorStateList(context, R.color.selector_main_menu_text)
        val dreamChatTextColor = ContextCompat.getColorStateList(context, R.color.selector_main_menu_text_ai_character)

        val otherButtons = listOf(
            binding.btnMenuFooterHome,
            binding.btnMenuFooterRanking,
            binding.btnMenuFooterShelf,
            binding.btnMenuFooterProduct,
            binding.btnMenuFooterNoti
        )

        // While the AI-character tab is active, the other five buttons lose their state-dependent
        // selector and take one flat colour for both text and icons. Otherwise they get the
        // selector text back and their icon tint is cleared.
        if (isDreamChatSelected) {
            val dreamChatColor = ContextCompat.getColor(context, R.color.colorStickerBackgroundDreamChat)
            val colorStateList = ColorStateList.valueOf(dreamChatColor)
            otherButtons.forEach { button ->
                button.setTextColor(colorStateList)
                TextViewCompat.setCompoundDrawableTintList(button, colorStateList)
            }
        } else {
            otherButtons.forEach { button ->
                button.setTextColor(defaultTextColor)
                TextViewCompat.setCompoundDrawableTintList(button, null)
            }
        }

        // The AI-character button always keeps its own text selector, whichever tab is active.
        binding.btnMenuFooterAiCharacter.setTextColor(dreamChatTextColor)

        // Its icon tint is cleared while it is selected and forced to `colorGray900` when another
        // tab is active.
        if (isDreamChatSelected) {
            TextViewCompat.setCompoundDrawableTintList(binding.btnMenuFooterAiCharacter, null)
        } else {
            val defaultIconTint = ContextCompat.getColor(context, R.color.colorGray900)
            val colorStateList = ColorStateList.valueOf(defaultIconTint)
            TextViewCompat.setCompoundDrawableTintList(binding.btnMenuFooterAiCharacter, colorStateList)
        }
    }
}
