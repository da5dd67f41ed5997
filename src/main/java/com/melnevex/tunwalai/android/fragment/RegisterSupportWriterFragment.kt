/*
 * Drives the summary screen of a three-part registration whose data lives in the host activity's
 * mRegisterWriterModel and mStatusModel, not in the fragment. The bank-account and information
 * rows open sibling fragments in the activity's container. The ID-card row picks an image here and
 * stores it on the model, Base64-encoded. refreshData recomputes three completion flags from the
 * model when the activity reports loaded, on every resume and after an image is picked, and the
 * submit button is enabled only when all three hold and the terms checkbox is ticked. The
 * activity's status subject decides which controls are shown, and submission posts the model
 * through UserAPI and finishes the activity on success.
 */
package com.melnevex.tunwalai.android.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.R as SharedR
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.FragmentRegisterSupportWriterBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import java.io.ByteArrayOutputStream

class RegisterSupportWriterFragment : BaseFragment(R.layout.fragment_register_support_writer) {

  companion object {
    const val PICK_IMAGE = 100

    /**
     * Creates the fragment with an empty argument bundle; this class reads nothing from its
     * arguments and takes all of its state from the host activity.
     */
    fun newInstance(): RegisterSupportWriterFragment {
      val args = Bundle()

      val fragment = RegisterSupportWriterFragment()
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Tied to the view lifecycle by the delegate, so it is usable only between onViewCreated and
   * onDestroyView; the Rx callbacks below touch it, which is why onDestroyView clears their
   * subscriptions.
   */
  private val binding: FragmentRegisterSupportWriterBinding by FragmentViewBindingDelegate(
    FragmentRegisterSupportWriterBinding::bind
  )

  /**
   * These flags are rebuilt from the model by refreshData and read only by
   * setButtonRegisterConfirmEnabled; they are not saved, so after recreation they stay false until
   * the next refreshData.
   */
  private var isBookBankCompleted = false
  private var isIdCardCompleted = false
  private var isInformationCompleted = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initValue()
  }

  /**
   * Registered while the fragment is constructed, as the Activity Result API requires before the
   * fragment starts. A null uri means the picker was cancelled and leaves the model untouched. The
   * picked image is decoded, re-encoded as JPEG at quality 95, previewed and kept as Base64 so
   * refreshData can decode the same bytes again.
   */
  private val pickImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
    uri?.let {
      try {
        val bitmap = MediaStore.Images.Media.getBitmap(
          requireContext().contentResolver,
          it
        )
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream)
        val byteArray: ByteArray = stream.toByteArray()

        Glide.with(this)
          .load(byteArray)
          .into(binding.imageViewIdCard)

        // refreshData decodes with the same Base64.DEFAULT flag, so the round trip matches. If
        // mRegisterWriterModel is null the assignment is skipped, yet the preview is still shown.
        val base64ImageString = Base64.encodeToString(byteArray, Base64.DEFAULT)
        (activity as RegisterSupportWriterActivity).mRegisterWriterModel?.postImageIdCard =
          base64ImageString

        // refreshData re-evaluates the completion flags, combined with the current checkbox
        // state.
        refreshData()
      } catch (ex: Exception) {
        // Any failure while reading, compressing or casting the activity ends in this short toast,
        // and the model keeps its previous image.
        Toast.makeText(
          requireContext(),
          "เกิดข้อผิดพลาดกรุณาลองใหม่อีกครั้ง",
          Toast.LENGTH_SHORT
        ).show()
      }
    }
  }

  private fun initValue() {
    // Both row listeners replace the activity's container with an editing fragment and add it to
    // the back stack. Back then returns here, and onResume calls refreshData to show what was
    // entered.
    binding.layoutBankAccount.setOnClickListener {
      if (activity != null) {
        activity?.supportFragmentManager?.commitReplaceSafely(
          containerView = activity?.findViewById(R.id.container),
          fragment = RegisterSupportWriterBookBankFragment.newInstance(),
          owner = "RegisterSupportWriterFragment#layoutBankAccount",
          configure = {
            setCustomAnimations(
              android.R.anim.fade_in, android.R.anim.fade_out,
              android.R.anim.fade_in, android.R.anim.fade_out
            )
            addToBackStack(null)
          }
        )
      }
    }

    binding.layoutInformation.setOnClickListener {
      if (activity != null) {
        activity?.supportFragmentManager?.commitReplaceSafely(
          containerView = activity?.findViewById(R.id.container),
          fragment = RegisterSupportWriterInformationFragment.newInstance(),
          owner = "RegisterSupportWriterFragment#layoutInformation",
          configure = {
            setCustomAnimations(
              android.R.anim.fade_in, android.R.anim.fade_out,
              android.R.anim.fade_in, android.R.anim.fade_out
            )
            addToBackStack(null)
          }
        )
      }
    }

    // Hard cast: the host must be RegisterSupportWriterActivity, or a ClassCastException is
    // thrown.
    val activity = activity as RegisterSupportWriterActivity

    compositeDisposable.add(
      activity.loadedSubject.subscribeOn(TunwalaiScheduler.ioScheduler())
        .observeOn(TunwalaiScheduler.mainScheduler())
        .subscribe({
          // Only a true emission hides the loading overlay and recomputes the rows; false leaves
          // the overlay showing, and errors are dropped by the empty handler.
          if (it) {
            binding.layoutLoading.visibility = View.GONE
            refreshData()
          }
        }, { })
    )
    // Statuses 1, 2 and 3 each hide the checkbox and submit button, and differ only in colour,
    // description and whether textViewError is shown (status 2 alone shows it). Any other value, 0
    // included, restores the default description and shows the checkbox and button.
    compositeDisposable.add(
      activity.statusSubject.subscribeOn(TunwalaiScheduler.ioScheduler())
        .observeOn(TunwalaiScheduler.mainScheduler())
        .subscribe { statusModel ->
          when (statusModel.status) {
            1 -> {
              binding.textViewDescription.setTextColor(
                ContextCompat.getColor(
                  requireActivity(),
                  SharedR.color.colorTunwalaiPrimary
                )
              )
              binding.textViewDescription.text =
                "คุณได้ลงทะเบียนนักเขียนสนับสนุนแล้ว ทีมงานกำลังตรวจสอบ"
              binding.textViewError.visibility = View.GONE
              binding.checkBoxTermAndCondition.visibility = View.GONE
              binding.buttonRegisterConfirm.visibility = View.GONE
            }
            3 -> {
              binding.textViewDescription.setTextColor(
                ContextCompat.getColor(
                  requireActivity(),
                  SharedR.color.colorTextGreen
                )
              )
              binding.textViewDescription.text = statusModel.statusDesc
              binding.checkBoxTermAndCondition.visibility = View.GONE
              binding.textViewError.visibility = View.GONE
              binding.buttonRegisterConfirm.visibility = View.GONE
            }
            2 -> {
              binding.textViewDescription.setTextColor(
                ContextCompat.getColor(
                  requireActivity(),
                  SharedR.color.colorTextRed
                )
              )
              binding.textViewDescription.text = "ไม่ผ่านการตรวจสอบ"
              binding.textViewError.visibility = View.VISIBLE
              binding.checkBoxTermAndCondition.visibility = View.GONE
              binding.buttonRegisterConfirm.visibility = View.GONE
            }
            else -> {
              binding.textViewDescription.setTextColor(
                ContextCompat.getColor(
                  requireActivity(),
                  R.color.colorTextGrayDarkish
                )
              )
              binding.textViewDescription.text =
                getString(R.string.registerSupportWriter1)
              binding.textViewError.visibility = View.GONE
              binding.checkBoxTermAndCondition.visibility = View.VISIBLE
              binding.buttonRegisterConfirm.visibility = View.VISIBLE
            }
          }

          // Only an unregistered user may pick an ID card image
          if (statusModel.status == 0) {
            binding.layoutIdCard.setOnClickListener {
              pickImage.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
              )
            }
          } else {
            // setOnClickListener replaces the listener instead of adding one, so this empty
            // listener removes any picker listener set by an earlier status-0 emission.
            binding.layoutIdCard.setOnClickListener { }
          }
        }
    )

    val text = "ข้าพเจ้าเข้าใจและยอมรับ เงื่อนไข ในการลงทะเบียน"
    val ss = SpannableString(text)
    // The span covers exactly the searched word, so it and the full text must stay in sync:
    // indexOf returns -1 when the word is absent, and setSpan rejects a negative start.
    val indexLink = text.indexOf("เงื่อนไข")
    val clickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        Util.launchChromeCustomTabIfSupported(requireContext(), getString(R.string.termURL))
      }

      override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
      }
    }
    ss.setSpan(
      clickableSpan,
      indexLink,
      indexLink + "เงื่อนไข".length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    binding.checkBoxTermAndCondition.text = ss
    // Without LinkMovementMethod the ClickableSpan would not receive taps inside the checkbox
    // text.
    binding.checkBoxTermAndCondition.movementMethod = LinkMovementMethod.getInstance()
    // Ticking the box enables the button only if all three completion flags already hold.
    binding.checkBoxTermAndCondition.setOnCheckedChangeListener { _, isChecked ->
      setButtonRegisterConfirmEnabled(isChecked)
    }

    // This first state uses the checkbox alone; refreshData, run once the activity reports loaded,
    // then applies the completion flags as well.
    binding.buttonRegisterConfirm.isEnabled = binding.checkBoxTermAndCondition.isChecked
    binding.buttonRegisterConfirm.setOnClickListener {
      callServiceRegisterSupportWriter()
    }

    binding.imageViewSupportWriterCondition.setOnClickListener {
      Util.launchChromeCustomTabIfSupported(
        requireContext(),
        getString(R.string.supportWriterUrl)
      )
    }
  }

  /**
   * Submits only when a user id exists, the host is RegisterSupportWriterActivity and the model is
   * non-null; otherwise it returns silently, before showing the overlay.
   */
  private fun callServiceRegisterSupportWriter() {
    val userId = UserStorage.getMelnevexId()
    if (userId != null) {
      val activity = (activity as? RegisterSupportWriterActivity) ?: return
      val tunwalaiRegisterWriter = activity.mRegisterWriterModel ?: return

      binding.layoutLoading.visibility = View.VISIBLE
      val single =
        UserAPI.apiService.registerWriter(userId, tunwalaiRegisterWriter)

      // Adding the subscription to compositeDisposable lets onDestroyView dispose an in-flight
      // request before its callback touches the binding.
      single.doOnSubscribe {
        compositeDisposable.add(it)
      }.subscribeWithResult {
        binding.layoutLoading.visibility = View.GONE
        // If the fragment was detached meanwhile, no dialog is shown; the overlay has already been
        // hidden.
        val nonNullActivity = this@RegisterSupportWriterFragment.activity ?: return@subscribeWithResult

        // A delivered response can still report isSuccess false. That case shows the server's
        // userMessage, or a literal fallback, and keeps the screen open for another attempt.
        it.onSuccess { result ->
          if (result.data.isSuccess) {
            (nonNullActivity as? RegisterSupportWriterActivity)?.finish()
          } else {
            val builder = AlertDialog.Builder(nonNullActivity)
            builder.setTitle("Error")
            builder.setMessage(result.data.userMessage ?: "Error")
            builder.setCancelable(false)
            builder.setPositiveButton("OK", null)
            val alert = builder.create()
            alert.show()
          }
        }.onFailure { ex ->
          val errorInfo = (ex as? TunwalaiErrorException)?.errorInfo
            ?: ErrorInfo.createDefaultError()
          var builder = AlertDialog.Builder(nonNullActivity)
            .setTitle("Error")
            .setMessage(ex.localizedMessage)
            .setCancelable(false)
            .setPositiveButton("OK") { _, _ ->
              if (errorInfo.code == 503) {
                startActivity(
                  Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.writer-portal.example/dashboard/bankaccount")
                  )
                )
              }
            }

          val alert = builder.create()
          alert.show()
        }
      }
    }
  }

  /**
   * Also runs on returning from the sub-fragments on the back stack, so edits made there are
   * reflected here.
   */
  override fun onResume() {
    super.onResume()
    refreshData()
    hideKeyboard(activity as Activity)
  }

  /**
   * Hides the keyboard through the window token of the activity's content view, so it does not
   * depend on which view held focus.
   */
  private fun hideKeyboard(activity: Activity) {
    val view = activity.findViewById<View>(android.R.id.content)
    view?.let {
      val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
      inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
  }

  /**
   * Rebuilds each row's state from mRegisterWriterModel. The flags are reset first, so a field
   * that was cleared turns its row back to incomplete.
   */
  private fun refreshData() {
    if (activity == null) return

    val activity = activity as RegisterSupportWriterActivity
    val model = activity.mRegisterWriterModel

    // Reset
    isIdCardCompleted = false
    isBookBankCompleted = false
    isInformationCompleted = false

    // A freshly picked postImageIdCard takes precedence. A stored idCardImage only shows a
    // placeholder drawable, but it still counts as complete.
    val postImageIdCard = model?.postImageIdCard
    if (postImageIdCard != null) {
      val decodedString = Base64.decode(postImageIdCard, Base64.DEFAULT)
      Glide.with(this)
        .load(decodedString)
        .into(binding.imageViewIdCard)

      binding.iconStatusIdCard.setImageResource(R.drawable.ic_check_circle_green)
      isIdCardCompleted = true
    } else if (model?.idCardImage != null) {
      Glide.with(this)
        .load(R.drawable.bg_image_id_card)
        .into(binding.imageViewIdCard)

      binding.iconStatusIdCard.setImageResource(R.drawable.ic_check_circle_green)
      isIdCardCompleted = true
    }

    // Unlike the ID card, these branches only set the preview image; book-bank completion is
    // decided below.
    val postImageBookBank = model?.postImageBookBank
    if (model != null && postImageBookBank != null) {

      val decodedString = Base64.decode(postImageBookBank, Base64.DEFAULT)
      val requestOptions = RequestOptions().placeholder(R.color.colorGrayLight)
      Glide.with(this)
        .load(decodedString)
        .apply(requestOptions)
        .into(binding.imageViewBookBank)
    } else if (model?.bookBankImage != null) {
      val requestOptions = RequestOptions().placeholder(R.drawable.bg_image_id_card)
      Glide.with(this)
        .load(R.drawable.bg_image_id_card)
        .apply(requestOptions)
        .into(binding.imageViewBookBank)
    }

    val deliveryAddress = model?.documentDelivery
    val branchCode = model?.bankBranchCode
    // Book bank is complete only when branch code, account number and account name are non-empty
    // and either a new postImageBookBank or a stored bookBankImage is non-empty. Example: all
    // three text fields filled but both images empty leaves the flag false.
    if (branchCode != null && branchCode.isNotEmpty()) {

      val bankNumber = model?.bankNumber
      if (bankNumber != null && bankNumber.isNotEmpty()) {

        val bankAccountName = model?.bookBankName
        if (bankAccountName != null && bankAccountName.isNotEmpty()) {

          val bookBankPhoto = model?.postImageBookBank
          if (bookBankPhoto != null && bookBankPhoto.isNotEmpty()) {
            binding.iconStatusBookBank.setImageResource(R.drawable.ic_check_circle_green)
            isBookBankCompleted = true
          } else {
            val bookBankImage = model?.bookBankImage
            if (bookBankImage != null && bookBankImage.isNotEmpty()) {
              binding.iconStatusBookBank.setImageResource(R.drawable.ic_check_circle_green)
              isBookBankCompleted = true
            }
          }

        }
      }
    }

    // Information needs name, idCard, tel, address and documentDelivery all non-empty; a single
    // null or empty field keeps the flag false.
    val posterName = model?.name
    if (posterName != null && posterName.isNotEmpty()) {
      val idCard = model?.idCard
      if (idCard != null && idCard.isNotEmpty()) {
        val phoneNumber = model?.tel
        if (phoneNumber != null && phoneNumber.isNotEmpty()) {
          val address = model?.address
          if (address != null && address.isNotEmpty()) {
            if (deliveryAddress != null && deliveryAddress.isNotEmpty()) {

              binding.iconStatusInformation.setImageResource(R.drawable.ic_check_circle_green)
              isInformationCompleted = true
            }
          }
        }
      }
    }

    val statusModel =
      (activity as RegisterSupportWriterActivity).mStatusModel
    // Any status other than 0 turns all three icons green whatever the flags are, so a submitted
    // registration looks complete; the flags themselves are left unchanged.
    if (statusModel != null && statusModel.status != 0) {
      binding.iconStatusIdCard.setImageResource(R.drawable.ic_check_circle_green)

      binding.iconStatusBookBank.setImageResource(R.drawable.ic_check_circle_green)

      binding.iconStatusInformation.setImageResource(R.drawable.ic_check_circle_green)
    }

    if (model != null && posterName != null) {
      binding.textViewName.text = posterName
    }

    // Re-applies the button rule using the fresh flags and the current checkbox state.
    setButtonRegisterConfirmEnabled(binding.checkBoxTermAndCondition.isChecked)

  }

  /**
   * Example: with the box ticked and the ID card and information complete but the book bank
   * missing, the button stays disabled.
   */
  private fun setButtonRegisterConfirmEnabled(isChecked: Boolean) {
    binding.buttonRegisterConfirm.isEnabled = isChecked
      && isIdCardCompleted
      && isBookBankCompleted
      && isInformationCompleted
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // clear disposes the subscriptions, including an in-flight request, but keeps the container
    // usable, so the next onViewCreated can add new ones.
    compositeDisposable.clear()
  }
}
