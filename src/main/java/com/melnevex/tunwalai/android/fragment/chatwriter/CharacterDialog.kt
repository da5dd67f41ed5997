/*
 * Character edit dialog built on the library base dialog. setCharacterDetail must be called before
 * initValue for the fields to be filled from that character; otherwise a blank CharacterChat is
 * used. initValue defaults the alignment to left, fills the fields and shows a warning if the
 * opposite alignment is tapped. getCharacter writes the dialog values back into that same object
 * and returns it.
 */
package com.melnevex.tunwalai.android.fragment.chatwriter

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.melnevex.lib.chatnovel.fragments.writer.BaseNCharacterDialog
import com.melnevex.shared.models.services.model.CharacterChat

class CharacterDialog : BaseNCharacterDialog() {
    private var mCharacter: CharacterChat = CharacterChat()

    override fun getConfirmButtonText(): String = "บันทึก"

    override fun initValue() {
        super.initValue()
        if (mCharacter.align == null) mCharacter.align = "left"
        // Only the alignment opposite the stored one gets a listener, so a left character warns
        // when right is tapped.
        if (mCharacter.align == "left") {
            mRightAlignMent?.setOnClickListener {
                txtWarningEdit?.visibility = View.VISIBLE
            }
        } else {
            mLeftAlignMent?.setOnClickListener {
                txtWarningEdit?.visibility = View.VISIBLE
            }
        }

        if (!TextUtils.isEmpty(mCharacter.displayImagePath))
            setCharacterImage(mCharacter.displayImagePath)
        if (!TextUtils.isEmpty(mCharacter.name))
            setCharacterName(mCharacter.name)
        if (!TextUtils.isEmpty(mCharacter.description))
            setCharacterDescription(mCharacter.description)
        mCharacter.align?.let { setCharacterAlignment(it) }

        // Whether saving is allowed is first decided from the name loaded here.
        checkCanSave(mCharacter.name)
    }

    fun setCharacterDetail(character: CharacterChat) {
        this.mCharacter = character
    }

    override fun getCharacter(selectedUri: Uri?, name: String?, alignment: String?, description: String?): CharacterChat {
        mCharacter.name = name
        mCharacter.description = description
        mCharacter.align = alignment
        mCharacter.senderId = if (mCharacter.senderId != 0L) mCharacter.senderId else 0L
        // The image fields change only when a new image was picked; a null Uri keeps the existing
        // paths.
        selectedUri?.let {
            mCharacter.imageUrl = it.toString()
            mCharacter.localImagePath = it.toString()
        }
        // This is the same instance given to setCharacterDetail, so the caller's object is changed
        // as well.
        return mCharacter
    }
}
