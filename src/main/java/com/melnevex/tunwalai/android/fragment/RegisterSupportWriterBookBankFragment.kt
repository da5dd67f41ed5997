/*
 * Shows and edits the bank-account part of a support-writer registration, using the model held by
 * the host RegisterSupportWriterActivity. Once the view exists, it subscribes to the activity's
 * status and bank subjects. A status of 0 unlocks the inputs and the image picker, and any other
 * status locks them. A bank emission fills the spinner with active banks behind a prompt entry and
 * copies the saved values into the fields. The activity's OK callback is replaced with one that
 * validates the inputs, writes them back into the shared model and pops the back stack.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.FragmentRegisterSupportWriterBookBankBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import java.io.ByteArrayOutputStream

class RegisterSupportWriterBookBankFragment : BaseFragment() {
    companion object{
        /**
         * The arguments Bundle stays empty: every value this fragment shows comes from the host
         * activity's model.
         */
        fun newInstance(): RegisterSupportWriterBookBankFragment{
            val frag = RegisterSupportWriterBookBankFragment()
            val args = Bundle()
            frag.arguments = args
            return frag
        }
        public const val PICK_IMAGE = 100
    }

    private val binding by FragmentViewBindingDelegate(FragmentRegisterSupportWriterBookBankBinding::bind)

    /**
     * Holds the book bank picture as Base64 JPEG text, taken from a fresh pick or from the model's
     * postImageBookBank; while it is null or empty, the OK check fails under status 0.
     */
    var mBookBankImage: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register_support_writer_book_bank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retainInstance = true
        // initValue runs here rather than in onCreate because it reads and writes binding views,
        // which exist only after the view is inflated.
        initValue()
    }


    /**
     * This is registered as a property initializer so that registration happens while the fragment
     * is being constructed, as the Activity Result API requires; the uri is null when the user
     * cancels the picker.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if(uri ==null) return@registerForActivityResult
        // The bitmap is re-encoded as quality-100 JPEG, and the same bytes feed both the preview
        // and the stored Base64, so the shown image matches what is saved.
        val bitmap = MediaStore.Images.Media.getBitmap(this@RegisterSupportWriterBookBankFragment.requireContext().contentResolver, uri)
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        Glide.with(this@RegisterSupportWriterBookBankFragment).load(b).into(binding.imageViewBookBank)
        // Base64.DEFAULT matches the decode flag used in initValue, so a stored value round-trips
        // when the fragment is shown again.
        mBookBankImage = Base64.encodeToString(b,Base64.DEFAULT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here ends the status and bank subscriptions so that their callbacks stop
        // touching the binding of a destroyed view.
        compositeDisposable.dispose()
    }

    /**
     * Both getView (the closed spinner) and getDropDownView (the open list) grey out row 0 and use
     * the theme text colour for other rows; the TextView cast holds only for a row layout whose
     * root is a TextView, as with simple_spinner_dropdown_item.
     */
    class SpinnerBankAdapter(context: Context, resource: Int, objects: List<String>):ArrayAdapter<String>(context,resource,objects){
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val mView= super.getDropDownView(position, convertView, parent)
            val mTextView = mView as TextView
            // The first entry is the "choose a bank" prompt
            if(position == 0){
                mTextView.setTextColor(Color.GRAY)
            }else{
                mTextView.setTextColor(ContextCompat.getColor(parent.context, R.color.colorTextBlackDayNight))
            }
            return mView
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val mView= super.getView(position, convertView, parent)
            val mTextView = mView as TextView
            if(position == 0){
                mTextView.setTextColor(Color.GRAY)
            }else{
                mTextView.setTextColor(ContextCompat.getColor(parent.context, R.color.colorTextBlackDayNight))
            }

            return mView
        }

        /**
         * Row 0 cannot be picked from the drop-down, but the spinner still starts on it, which is
         * why the OK check tests selectedItemPosition == 0.
         */
        override fun isEnabled(position: Int): Boolean {
            return position != 0
        }
    }


    private fun initValue(){
        // The model reference is read once and captured by both subscriptions and the OK listener,
        // so they all read and write the same object.
        val registerSupportWriterActivity = activity as RegisterSupportWriterActivity
        val mRegisterWriterModel = registerSupportWriterActivity.mRegisterWriterModel
        compositeDisposable.add(registerSupportWriterActivity.statusSubject.subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe({ mSupportWriterStatusModel ->
                if(mSupportWriterStatusModel.status==0){
                    binding.editTextBankBranchNo.isEnabled=true
                    binding.editTextAccountNo.isEnabled=true
                    binding.editTextAccountName.isEnabled=true
                    binding.editTextBankBranchName.isEnabled=true
                    binding.editTextBookBankType.isEnabled=true
                    binding.spinnerBank.isEnabled=true
                    // The image is only tappable while editable; the locked branch sets the
                    // listener to null so the picture cannot be replaced.
                    binding.imageViewBookBank.setOnClickListener{
                        pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                }else{
                    binding.editTextBankBranchNo.isEnabled=false
                    binding.editTextAccountNo.isEnabled=false
                    binding.editTextAccountName.isEnabled=false
                    binding.editTextBankBranchName.isEnabled=false
                    binding.editTextBookBankType.isEnabled=false
                    binding.editTextBankBranchNo.hint =""
                    binding.editTextAccountNo.hint =""
                    binding.editTextAccountName.hint =""
                    binding.editTextBankBranchName.hint =""
                    binding.editTextBookBankType.hint =""
                    binding.spinnerBank.isEnabled=false
                    binding.imageViewBookBank.setOnClickListener(null)
                }
            }, {

            }))


        // A Base64 image saved in this flow takes priority; if only bookBankImage exists, a fixed
        // drawable is shown and mBookBankImage stays null, so under status 0 the OK check still
        // requires a new pick.
        val image = mRegisterWriterModel?.postImageBookBank
        if(image != null) {
            Glide.with(this)
                .load(Base64.decode(image, Base64.DEFAULT))
                .apply(RequestOptions().placeholder(R.color.default_bg))
                .into(binding.imageViewBookBank)
            mBookBankImage = image
        }else{
            if(mRegisterWriterModel?.bookBankImage != null) {
                Glide.with(this).load(R.drawable.abc_ic_star_half_black_16dp)
                    .apply(RequestOptions().placeholder(R.color.default_bg)).into(binding.imageViewBookBank)
            }
        }

        // The emitted value is ignored; each emission just signals that the model's bank data is
        // ready, and the list is rebuilt from the model every time.
        compositeDisposable.add(registerSupportWriterActivity.bankSubject.subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe({ _ ->
                val bankLists = mRegisterWriterModel?.bankNameLists
                        ?.filter { it.isActive == true}
                        ?.map { it.bankName ?: "" }?.toMutableList()
                        ?: mutableListOf()
                // Inserting the prompt shifts every bank down by one: with active banks [A, B],
                // the spinner holds [prompt, A, B], and picking B at position 2 maps back to
                // filtered index 1 in the OK handler.
                bankLists.add(0,"เลือกธนาคาร")

                binding.spinnerBank.adapter = SpinnerBankAdapter(activity!!,android.R.layout.simple_spinner_dropdown_item,bankLists)
                // indexOf returns -1 when the saved name is null or not among the active banks,
                // and the spinner then stays on the prompt.
                val index = bankLists.indexOf(mRegisterWriterModel?.bankName)
                if (index != -1) {
                    binding.spinnerBank.setSelection(index)
                }
                binding.editTextBankBranchNo.setText(mRegisterWriterModel?.bankBranchCode?:"")
                binding.editTextAccountNo.setText(mRegisterWriterModel?.bankNumber?:"")
                binding.editTextAccountName.setText(mRegisterWriterModel?.bookBankName?:"")
                binding.editTextBankBranchName.setText(mRegisterWriterModel?.bankBranch?:"")
                binding.editTextBookBankType.setText(mRegisterWriterModel?.bankType?:"")

            },{
            }))


        // Assigning this object replaces any listener set earlier, so the activity's OK action
        // runs this fragment's validation.
        registerSupportWriterActivity.okClickListener = (object : RegisterSupportWriterActivity.OnOkClickedListener{
            override fun onOkClick() {
             if(mRegisterWriterModel!=null){
                 // This reads the status from the activity's mStatusModel, not from the
                 // statusSubject value; any status other than 0 skips validation and only pops the
                 // back stack.
                 if (registerSupportWriterActivity.mStatusModel?.status == 0){
                     var isNext = true
                     // Each check sets its own border and can only clear isNext, so every failing
                     // field is marked at once instead of stopping at the first one.
                     if (binding.spinnerBank.selectedItemPosition == 0) {
                         isNext = false
                         binding.spinnerBank.setBackgroundResource(R.drawable.border_box_profile_no_passed)
                     } else {
                         isNext = true
                         binding.spinnerBank.setBackgroundResource(R.drawable.border_box_profile_passed)
                     }

                     // The branch number needs at least 3 characters; the length test already
                     // covers the empty case.
                     if (binding.editTextBankBranchNo.text.isEmpty()|| binding.editTextBankBranchNo.length() < 3) {
                         isNext = false
                         binding.editTextBankBranchNo.setBackgroundResource(R.drawable.border_box_profile_no_passed)
                     } else {
                         binding.editTextBankBranchNo.setBackgroundResource(R.drawable.border_box_profile_passed)
                     }


                     if (binding.editTextAccountNo.text.isEmpty()) {
                         isNext = false
                         binding.editTextAccountNo.setBackgroundResource(R.drawable.border_box_profile_no_passed)
                     } else {

                         binding.editTextAccountNo.setBackgroundResource(R.drawable.border_box_profile_passed)
                     }

                     if (binding.editTextAccountName.text.isEmpty()) {
                         isNext = false
                         binding.editTextAccountName.setBackgroundResource(R.drawable.border_box_profile_no_passed)
                     } else {
                         binding.editTextAccountName.setBackgroundResource(R.drawable.border_box_profile_passed)
                     }


                     // Only a failing image gets a border; no passed border is set for it.
                     if (mBookBankImage.isNullOrEmpty()) {
                         isNext = false
                         binding.imageViewBookBank.setBackgroundResource(R.drawable.border_box_profile_no_passed)
                     }


                     // Returning here leaves the model untouched until every check passes.
                     if (!isNext) {

                         val mBuilder = AlertDialog.Builder(activity!!)
                                 .setTitle("กรุณาตรวจสอบข้อมูลให้ถูกต้องค่ะ")
                                 .setPositiveButton("ตกลง") { dialogInterface: DialogInterface, i: Int ->
                                     dialogInterface.dismiss()
                                 }
                         mBuilder.create().show()

                         return
                     }


                     // The spinner lists only active banks, after the prompt entry
                     mRegisterWriterModel.bankName = mRegisterWriterModel.bankNameLists?.filter { it.isActive == true }?.get(binding.spinnerBank.selectedItemPosition-1)?.bankName
                     mRegisterWriterModel.bankBranchCode =(binding.editTextBankBranchNo.text.toString())
                     mRegisterWriterModel.bankNumber = (binding.editTextAccountNo.text.toString())
                     mRegisterWriterModel.bookBankName = (binding.editTextAccountName.text.toString())
                     // Branch name and book bank type are copied without any check, so they may be
                     // stored empty.
                     mRegisterWriterModel.bankBranch =(binding.editTextBankBranchName.text.toString())
                     mRegisterWriterModel.bankType =(binding.editTextBookBankType.text.toString())
                     // Storing the Base64 text lets a later visit take the postImageBookBank path
                     // and show the picture again.
                     mRegisterWriterModel.postImageBookBank = mBookBankImage
                     // The back stack is popped only after the model is updated, because
                     // everything entered here survives only in that shared model.
                     activity?.supportFragmentManager?.popBackStack()

                 }
                 else{
                     activity?.supportFragmentManager?.popBackStack()
                 }
             }
            }

        })


    }

}
