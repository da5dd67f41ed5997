/*
 * Fetches the sign-up regulation for a given type through the catalog API and converts the network
 * response into domain models. The single suspend method reads the response's data, copies the
 * header fields, then maps each content block and its inline style ranges into domain objects,
 * keeping block order.
 */
package com.melnevex.tunwalai.android.flow.sign_up.data

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.flow.sign_up.domain.SignUpRegulationRepository
import com.melnevex.tunwalai.android.flow.sign_up.domain.model.SignUpRegulation
import com.melnevex.tunwalai.android.flow.sign_up.domain.model.SignUpRegulationBlock
import com.melnevex.tunwalai.android.flow.sign_up.domain.model.SignUpRegulationStyleRange

class SignUpRegulationRepositoryImpl(
    private val catalogV2ApiRetro: CatalogV2ApiRetro,
) : SignUpRegulationRepository {
    override suspend fun getRegistrationTerms(type: String): SignUpRegulation {
        val response = catalogV2ApiRetro.getSignUpRegistrationTerms(type)
        val body = response.data
        // A null content gives an empty block list. A blank key also counts as missing, and the
        // fallback uses the block's position: a keyless third block becomes "regulation-block-2".
        return SignUpRegulation(
            id = body.id,
            title = body.title,
            requiredAccept = body.requiredAccept,
            createdAt = body.createdAt,
            blocks = body.content?.blocks.orEmpty().mapIndexed { index, block ->
                SignUpRegulationBlock(
                    // Blocks without a key get a position-based one
                    id = block.key.ifBlank { "regulation-block-$index" },
                    type = block.type,
                    text = block.text,
                    styleRanges = block.inlineStyleRanges.map { range ->
                        SignUpRegulationStyleRange(
                            style = range.style,
                            offset = range.offset,
                            length = range.length,
                        )
                    },
                )
            },
        )
    }
}
