/*
 * Routes taps on shelf ebook items by the adapter's mode: opening the reader, starting a download
 * behind a storage check, handling selection, or asking whether to fetch a newer version. Before
 * branching, it stores the tapped item's id, position and cover URL on the fragment, and later
 * callbacks such as EbookModalListener read them back. The reader launch is a public method so the
 * modal listener can reuse it when the user declines the update.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter
import com.melnevex.tunwalai.android.adapter.MyShelfEbookAdapter.Mode
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.tapjoy.sdk.R

import utils.StorageUtil

class EbookItemClickListener(
    private val fragment: MyShelfEbookFragment
) : MyShelfEbookAdapter.OnItemClickListener {
    override fun onItemClick(
        position: Int,
        mode: MyShelfEbookAdapter.Mode,
        filePath: String,
        downloadPath: String,
        data: MyShelfEbookAdapter.Data
    ) {
        val ebookId: Long = data.id.toLong()
        val title: String = data.title ?: ""
        val imgUrl: String = data.coverImageUrl ?: ""
        val writerId: String = data.authorId ?: ""
        // These fields are written for every mode, including the ones that do nothing, so they
        // always describe the last tapped item.
        fragment.ebookIdSelect = ebookId
        fragment.adapterSelect = position
        fragment.imgCoverUrl = imgUrl
        when (mode) {
            Mode.OPEN -> {
                // Passes fragment.imgCoverUrl, which was just set from imgUrl, and falls back to
                // NoneExclusive when the item has no exclusive type.
                openEbookReaderActivity(
                    ebookId.toString(),
                    filePath,
                    title,
                    fragment.imgCoverUrl,
                    writerId,
                    data.exclusiveType ?: ExclusiveType.NoneExclusive,
                    data.isImageAiGenerated
                )
            }

            Mode.DOWNLOAD -> {
                // Free space is checked on the app's internal files directory, and
                // StorageCheckListener then requests the download URL for downloadPath.
                val path = fragment.requireActivity().applicationContext.filesDir.path
                StorageUtil.checkStorage(
                    path,
                    StorageCheckListener(fragment, downloadPath, ebookId)
                )
            }

            Mode.SELECT -> {
                // Hands the id to the adapter's selection and redraws only the tapped row.
                fragment.myShelfEbookAdapter?.setSelectEBookData(ebookId.toInt())
                fragment.myShelfEbookAdapter?.notifyItemChanged(position)
            }

            Mode.HAS_NEW_VERSION -> {
                // confirm update ebook version
                ModalBottomSheetDialogFragment().apply {
                    setProperties(
                        fragment.getString(2132019151),
                        fragment.getString(R.string.ok),
                        fragment.getString(R.string.cancel),
                        fragment.getString(2132019201)
                    )
                    // Confirming deletes the old file and downloads again, while cancelling opens
                    // the current file through openEbookReaderActivity.
                    listener = (
                        EbookModalListener(
                            filePath,
                            fragment,
                            downloadPath,
                            ebookId,
                            this@EbookItemClickListener,
                            title,
                            writerId,
                            data
                        )
                    )
                    show(fragment.childFragmentManager, "confirmUpdateEbook")
                }
            }

            else -> {}
        }
    }

    fun openEbookReaderActivity(
        ebookId: String,
        filePath: String,
        ebookTitle: String,
        imgUrl: String,
        writerId: String,
        exclusiveType: ExclusiveType,
        isImageAiGenerated: Boolean = false
    ) {
        // Both the item click and EbookModalListener.cancel reach the reader through this call.
        ActivityNavigate.getInstance().onOpenEbookReaderActivity(
            fragment.requireContext(),
            filePath,
            ebookId,
            ebookTitle,
            imgUrl,
            writerId,
            null,
            true,
            "",
            exclusiveType,
            isImageAiGenerated
        )
    }
}
