package com.melnevex.tunwalai.android.flow.ai_character_term_and_con

import androidx.fragment.app.FragmentManager

/**
 * Factory type that creates presenter instances for a fragment manager and user.
 */
typealias AiCharacterTermAndConDialogQueuePresenterFactory =
    (fragmentManager: FragmentManager, melnevexNumericId: String) -> AiCharacterTermAndConDialogQueueShowing

/**
 * Default factory that creates presenters with the standard dialog factory.
 */
val PresenterFactory: AiCharacterTermAndConDialogQueuePresenterFactory =
    { fragmentManager, melnevexNumericId ->
        AiCharacterTermAndConDialogQueuePresenter(
            fragmentManager, melnevexNumericId,
        )
    }
