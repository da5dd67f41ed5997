package com.melnevex.lib.chatnovel.interfaceclass

import com.melnevex.shared.models.services.model.ContentSocial

/** Taps on the attachment preview above the chat editor's input. */
interface IOnClickSocialEditorListener {
    fun onClickClose()
    fun onClickEditSocial(info: ContentSocial)
    fun onClickEditCalling()
    fun onClickEditYoutube()
    fun onClickEditGif()
    fun onClickReselectImage()
}
