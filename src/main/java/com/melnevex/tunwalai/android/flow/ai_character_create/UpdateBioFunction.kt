/*
 * Binds updateBio on a given view model as a one-argument String callback, usable wherever a
 * (String) -> Any? function is expected.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateBioFunction(
    viewModel: Any?
) : FunctionReferenceImpl(
    1, viewModel, AiCharacterCreateViewModel::class.java, "updateBio", "updateBio(Ljava/lang/String;)V", 0
), Function1<String, Any?> {
    /**
     * Casts the stored receiver before calling, so a receiver of another type throws here.
     */
    override fun invoke(bio: String) = (receiver as AiCharacterCreateViewModel).updateBio(bio)
}
