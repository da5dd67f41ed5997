package com.melnevex.tunwalai.android.flow.reader.unlock

import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.model.SupportType
import kotlinx.coroutines.flow.FlowCollector

class PurchaseResultCollector<T>(

  val owner: UnlockChapterDialogFragment

): FlowCollector<Result<CoreBooleanModel>> {

  // Shows the loading dialog while the purchase is in progress and dismisses it
  // once a success or an error has been received.
  override suspend fun emit(value: Result<CoreBooleanModel>) {
    when(value) {
      is Result.Loading -> {
        owner.translucentLoadingDialog.show()
      }
      is Result.Error -> {
        owner.onPurchaseError(value.throwable)
        owner.translucentLoadingDialog.dismiss()
      }
      is Result.Success -> {
        // Only an explicit true counts as success; null data or a null flag is reported as an
        // error, with an empty message if userMessage is null.
        if(value.data?.data?.isSuccess == true) {
          owner.unlockerViewModel.trackPurchaseSucceeded(
            owner.requireContext(),
            owner.purchaseChapterInfo.apply {
              // apply writes into owner.purchaseChapterInfo itself; without purchaseData the price
              // is 0, the type UNDEFINE and the code null.
              qty = owner.purchaseData?.price ?: 0
              priceType = owner.purchaseData?.supportType ?: SupportType.UNDEFINE
              code = owner.purchaseData?.code
            },
            owner.purchasePackageInfo
          )

          // The listener is looked up on the activity, then the target fragment, then the parent fragment
          ((owner.activity as? UnlockChapterDialogFragment.OnPurchaseListener) ?: (owner.targetFragment as?
          UnlockChapterDialogFragment.OnPurchaseListener) ?: (owner.parentFragment as?
          UnlockChapterDialogFragment.OnPurchaseListener))?.onPurchaseSuccess(
            owner.purchaseData?.price ?: 0,
            owner.purchaseData?.supportType ?: SupportType.UNDEFINE
          )
          // The dialog closes only on success; on failure it stays open.
          owner.dismiss()
        }
        else {
          owner.onPurchaseError(
              TunwalaiErrorException(value.data?.data?.userMessage ?: "")
          )
        }

        owner.translucentLoadingDialog.dismiss()
      }
    }
  }

}
