package com.melnevex.tunwalai.android.flow.writer.domain

import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.writer.GetPintoIdListRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.data.PintoRepository
import org.json.JSONArray

class GetPintoListUseCase(private val pintoRepository: PintoRepository) :
    FlowUseCase<GetPintoIdListRequestModel, List<PintoNodeEbookDetail>>() {
    override suspend fun execute(params: GetPintoIdListRequestModel): List<PintoNodeEbookDetail> {
        val melnevexId = params.melnevexId
        val storyId = params.storyId
        val pintoIdList =
            pintoRepository.getPintoIdList(melnevexId, storyId)
        // An empty id list returns before any query, so no request is sent with an empty
        // whitelist.
        pintoIdList?.pintoEbookIds.orEmpty().let { idList ->
            if (idList.isEmpty()) return emptyList()

            // JSONArray renders the ids as a JSON array, e.g. ["a","b"], which is spliced directly
            // into the variables string.
            val idJsonArray = JSONArray(idList)

            val dataModal = DataModal(
                query = "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discount { endedAt } description discountRatio } } } }",
                variables = "{ \"filter\": { \"whitelistIds\" : $idJsonArray } }"
            )

            val ebookEdge = pintoRepository.queryPintoList(dataModal)?.data?.ebooks?.edges.orEmpty()

            // Build a map for resolved details -> key by node.id
            // Nodes without an id cannot be matched and are left out.
            val resolvedById: MutableMap<String, PintoNodeEbookDetail> = ebookEdge
                .filter { it.node?.id != null }
                .associateBy { it.node?.id.orEmpty() }.toMutableMap()

            // Preserve order from idList, fill resolved or fallback
            val resultList = mutableListOf<PintoNodeEbookDetail>()

            // The output has one entry per id in idList order. Ids the query did not return become
            // placeholder nodes with isInvalidItem = true. Duplicate ids repeat their entry.
            idList.forEach { id ->
                val detail = resolvedById[id] ?: PintoNodeEbookDetail(
                    node = PintoEbookDesc(
                        id = id,
                        isInvalidItem = true
                        // other fields keep their default values
                    )
                )
                resultList.add(detail)
            }

            return resultList
        }
    }

}
