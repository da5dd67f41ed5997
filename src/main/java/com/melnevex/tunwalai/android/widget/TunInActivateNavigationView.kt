/*
 * Shows a two-button bottom footer (home and AI character) whose selected button and tints follow
 * a current Tab, and reports taps to one optional listener. A click goes through onClick, which
 * maps the button to a Tab. It then either reports a reselection, or it stores the new tab,
 * restyles both buttons through updateActiveState and calls onTabSelected. updateTab sets the tab
 * from outside without notifying anyone. The background setters only recolor the footer and its
 * divider line.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.ViewInActivateMainFooterBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.widget.savedstate.SavedStateViewGroup
import kotlinx.parcelize.Parcelize

class TunInActivateNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SavedStateViewGroup(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflated and attached during construction, so the buttons exist before the init block wires
     * their clicks.
     */
    val binding = ViewInActivateMainFooterBinding.inflate(context.getInflater(), this, true)

    /**
     * Starts as NOVEL, so the home button shows as selected until updateTab or a click changes it.
     */
    private var currentTab: Tab = Tab.NOVEL

    val tab: Tab
        get() {
            return currentTab
        }

    /**
     * Each tab object is built with no argument, so subTab is null for all three tabs here.
     */
    sealed class Tab(
        val subTab: SubTab? = null
    ) : Parcelable {
        @Parcelize
        object HOME : Tab()

        @Parcelize
        object NOVEL : Tab()

        @Parcelize
        object AI_CHARACTER : Tab()
    }

    /**
     * A chain: each SubTab may point to a further SubTab, ending at null.
     */
    @Parcelize
    data class SubTab(
        val type: String,
        val subTab: SubTab?
    ) : Parcelable

    interface OnActionListener {
        fun onTabSelected(tab: Tab)
        fun onTabReSelected(tab: Tab)
    }

    private var onActionListener: OnActionListener? = null

    init {
        binding.btnMenuFooterHome.setOnClickListener(this)
        binding.btnMenuFooterAiCharacter.setOnClickListener(this)
        // Applies the starting NOVEL styling, so the footer is styled before the first click.
        updateActiveState(currentTab)
    }

    override fun onClick(v: View) {
        // The home button yields NOVEL, not HOME, so a click never sets HOME; any other view id
        // returns early and changes nothing.
        val tab = when (v.id) {
            R.id.btnMenuFooterHome -> {
                Tab.NOVEL
            }
            R.id.btnMenuFooterAiCharacter -> {
                Tab.AI_CHARACTER
            }
            else -> {
                null
            }
        } ?: return

        // The tabs are singleton objects, so equality means the same button was tapped again. For
        // example, tapping home while NOVEL is current calls only onTabReSelected.
        if (currentTab == tab) {
            onActionListener?.onTabReSelected(currentTab)
        } else {
            currentTab = tab
            // State and styling change before the listener runs, so the listener already sees tab
            // holding the new value.
            updateActiveState(tab)

            onActionListener?.onTabSelected(tab)
        }
    }

    fun setMainBackground() {
        binding.footerView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorMainScreen))
        binding.line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray300))
    }

    fun setBlackBackground() {
        binding.footerView.setBackgroundColor(
            ContextCompat.getColor(context, com.ironsource.adqualitysdk.sdk.R.color.black)
        )
        binding.line.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray300Dark))
    }

    /**
     * Unlike a click, this never calls the listener and does not check whether the tab actually
     * changed.
     */
    fun updateTab(tab: Tab) {
        updateActiveState(tab)
        this.currentTab = tab
    }

    fun setOnActionListener(listener: OnActionListener) {
        onActionListener = listener
    }

    /**
     * HOME and NOVEL both select the home button and AI_CHARACTER selects the other, so at most
     * one button is selected.
     */
    fun updateActiveState(tab: Tab) {
        val isDreamChatSelected = tab is Tab.AI_CHARACTER

        binding.btnMenuFooterHome.isSelected = tab == Tab.NOVEL || tab == Tab.HOME
        binding.btnMenuFooterAiCharacter.isSelected = isDreamChatSelected

        updateDreamChatModeColors(isDreamChatSelected)
    }

    /**
     * When the AI character tab is active, the home button's text and icon get one flat color that
     * overrides its state list. Otherwise its state-list text color comes back and the icon tint
     * is cleared. The AI character button always uses its state-list text color, and gets a gray
     * icon tint only while it is not selected.
     */
    fun updateDreamChatModeColors(isDreamChatSelected: Boolean) {
        if (isDreamChatSelected) {
            val color = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.colorSky500)
            )
            binding.btnMenuFooterHome.setTextColor(color)
            TextViewCompat.setCompoundDrawableTintList(binding.btnMenuFooterHome, color)
        } else {
            binding.btnMenuFooterHome.setTextColor(ContextCompat.getColorStateList(context, R.color.color_home_text))
            TextViewCompat.setCompoundDrawableTintList(binding.btnMenuFooterHome, null)
        }

        binding.btnMenuFooterAiCharacter.setTextColor(ContextCompat.getColorStateList(context, R.color.color_ai_character_text))

        if (isDreamChatSelected) {
            TextViewCompat.setCompoundDrawableTintList(binding.btnMenuFooterAiCharacter, null)
        } else {
            TextViewCompat.setCompoundDrawableTintList(
                binding.btnMenuFooterAiCharacter,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorGray400))
            )
        }
    }
}
