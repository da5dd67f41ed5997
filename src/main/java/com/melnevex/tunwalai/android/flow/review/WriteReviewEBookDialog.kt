package com.melnevex.tunwalai.android.flow.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.review.WriteReviewRequestBody
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.tunwalai.android.databinding.DialogWriteReviewEbookBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The sheet for writing a review, or editing [myReview] when one is given: a star rating, the
 * "pleased with" tags, the text and the spoiler switch. Sending goes through WriteReviewViewModel
 * for [reviewType] (add by story id, update by review id); ResultCollector then reports to
 * [listener] and closes the sheet on success.
 */
class WriteReviewEBookDialog(
    private val storyId: String,
    reviewListener: OnReviewListener,
    myReviewInfoModel: ReviewInfoModel? = null,
    private val reviewType: ReviewType = ReviewType.Ebook,
) : BottomSheetDialogFragment() {

    interface OnReviewListener {
        fun onReviewSuccess(successText: String)
        fun onReviewFailed(errorInfo: ErrorInfo)
    }

    val listener: OnReviewListener = reviewListener

    /** The user's existing review; null means this sheet writes a new one. */
    val myReview: ReviewInfoModel? = myReviewInfoModel

    val translucentLoadingDialog by translucentLoadingDialog()

    private val viewModel: WriteReviewViewModel by viewModel { parametersOf(reviewType) }

    private var _binding: DialogWriteReviewEbookBinding? = null
    private val binding get() = _binding!!

    /**
     * The tag id each "pleased with" chip stands for, in the order the tags are numbered.
     */
    private val tagChips: List<Pair<Int, Chip>>
        get() = listOf(
            binding.chipInterestingStory,
            binding.chipInterestingCharacter,
            binding.chipGoodNarration,
            binding.chipGoodGrammar,
            binding.chipFunStory,
            binding.chipWorthReading,
            binding.chipGoodDrawing,
        ).mapIndexed { index, chip -> (index + 1) to chip }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogWriteReviewEbookBinding.bind(
            inflater.inflate(com.melnevex.tunwalai.android.R.layout.dialog_write_review_ebook, container, false),
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profile = UserStorage.profile
        binding.profileView.setImageUrl(profile?.imageUrl)
        binding.textViewName.text = profile?.displayName.orEmpty()
        binding.textViewHeader.text = getString(
            if (myReview == null) R.string.story_info_write_review_title else com.melnevex.tunwalai.android.R.string.title_edit_review,
        )

        // An edit starts from the stored review.
        myReview?.let { review ->
            binding.ratingBar.rating = review.rating
            binding.editTextDescription.setText(review.description)
            binding.switchSpoil.isChecked = review.isSpoil
            tagChips.forEach { (tagId, chip) -> chip.isChecked = tagId in review.tags }
        }
        updateLengthCount()
        updateSendEnabled()

        binding.editTextDescription.doAfterTextChanged { updateLengthCount() }
        binding.ratingBar.setOnRatingBarChangeListener { _, _, _ -> updateSendEnabled() }
        binding.imageViewClose.setOnClickListener { dismiss() }
        binding.buttonSendReview.setOnClickListener { sendReview() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateLengthCount() {
        binding.txtCountLength.text = "${binding.editTextDescription.text?.length ?: 0}"
    }

    /** A review needs at least one star. */
    private fun updateSendEnabled() {
        binding.buttonSendReview.isEnabled = binding.ratingBar.rating >= 1f
    }

    private fun sendReview() {
        // A guest has no id to review under; the sheet stays open.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val body = WriteReviewRequestBody(
            description = binding.editTextDescription.text?.toString().orEmpty().trim(),
            rating = binding.ratingBar.rating.toInt(),
            isSpoil = binding.switchSpoil.isChecked,
            tags = tagChips.filter { (_, chip) -> chip.isChecked }.map { (tagId, _) -> tagId },
        )
        val review = myReview
        val resultFlow = if (review == null) {
            viewModel.addReview(melnevexId, storyId, body)
        } else {
            viewModel.updateReview(melnevexId, review.id.toString(), body)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectResults(resultFlow, this@WriteReviewEBookDialog)
        }
    }
}
