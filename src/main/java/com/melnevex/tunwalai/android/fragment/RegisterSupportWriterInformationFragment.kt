/*
 * Shows a support-writer registration form for name, ID number, phone, ID-card address and
 * delivery address, filled from the host activity's mRegisterWriterModel and editable only when
 * the status is 0. The fragment installs an OK listener on the activity. On OK, it validates every
 * field and gives each one a valid or invalid background. If any field fails, it shows an alert;
 * otherwise it writes the values back into the shared model and pops the back stack. A checkbox
 * makes the delivery address follow the ID-card address, which clears and disables the delivery
 * field.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.RegisterSupportWriterActivity
import com.melnevex.tunwalai.android.databinding.FragmentRegisterSupportWriterInformationBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

class RegisterSupportWriterInformationFragment : BaseFragment(R.layout.fragment_register_support_writer_information) {

    private val binding: FragmentRegisterSupportWriterInformationBinding by FragmentViewBindingDelegate(
        FragmentRegisterSupportWriterInformationBinding::bind
    )

    companion object {
        fun newInstance(): RegisterSupportWriterInformationFragment {
            val args = Bundle()
            val fragment = RegisterSupportWriterInformationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    private fun initValue() {
        // Any other host activity makes this cast throw. The activity owns the model and status
        // that the whole form reads and writes.
        val mActivity = checkNotNull(activity) as RegisterSupportWriterActivity

        // This listener is registered before the model is loaded below, so the model-driven
        // isChecked assignment further down also runs it whenever that assignment changes the box.
        binding.checkboxUseIdAddress.setOnCheckedChangeListener { _, isChecked ->
            setEditTextDeliveryAddressStatus(isChecked)
        }

        val registerWriterModel = mActivity.mRegisterWriterModel
        // A null mStatusModel fails this test, so the form is read-only unless status is exactly
        // 0.
        if (mActivity.mStatusModel?.status == 0) {
            binding.editTextName.isEnabled = true
            binding.editTextIdNo.isEnabled = true
            binding.editTextPhoneNo.isEnabled = true
            binding.editTextIdAddress.isEnabled = true
            binding.editTextDeliveryAddress.isEnabled = true
            binding.checkboxUseIdAddress.isEnabled = true

            // Check State
            setEditTextDeliveryAddressStatus(binding.checkboxUseIdAddress.isChecked)
        } else {
            // In read-only mode the fields are disabled and their hints blanked, so empty fields
            // show nothing.
            binding.editTextName.isEnabled = false
            binding.editTextIdNo.isEnabled = false
            binding.editTextPhoneNo.isEnabled = false
            binding.editTextIdAddress.isEnabled = false
            binding.editTextDeliveryAddress.isEnabled = false

            binding.editTextName.hint = ""
            binding.editTextIdNo.hint = ""
            binding.editTextPhoneNo.hint = ""
            binding.editTextIdAddress.hint = ""
            binding.editTextDeliveryAddress.hint = ""

            binding.checkboxUseIdAddress.isEnabled = false
        }

        // A null model leaves the fields as the layout defines them; null properties become empty
        // text.
        if (registerWriterModel != null) {
            binding.editTextName.setText(registerWriterModel.name ?: "")
            binding.editTextIdNo.setText(registerWriterModel.idCard ?: "")
            binding.editTextPhoneNo.setText(registerWriterModel.tel ?: "")
            binding.editTextIdAddress.setText(registerWriterModel.address ?: "")
            binding.editTextDeliveryAddress.setText(registerWriterModel.documentDelivery ?: "")
            // Null equals null here, so a model with neither address set comes up checked. For
            // example, address "A" with delivery "A" ticks the box, and the listener then clears
            // the delivery text just loaded and disables the field.
            binding.checkboxUseIdAddress.isChecked =
                registerWriterModel.address == registerWriterModel.documentDelivery
        }

        // This watcher is added after the model's phone number is filled in, so the loaded value
        // is not filtered. From then on, any text whose first character is not 0 is wiped: typing
        // 8 empties the field, while 08 stays.
        binding.editTextPhoneNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Detaching first keeps setText from re-entering this callback. The empty string
                // would itself fail the leading-0 check and recurse without end.
                binding.editTextPhoneNo.removeTextChangedListener(this)
                if (s != null) {
                    if (!s.startsWith("0")) {
                        binding.editTextPhoneNo.setText("")
                    }
                }
                binding.editTextPhoneNo.addTextChangedListener(this)
            }
        })

        // The activity holds a single okClickListener, and this assignment replaces whatever was
        // there, so onOkClick calls on the activity now reach this form.
        mActivity.okClickListener = (object : RegisterSupportWriterActivity.OnOkClickedListener {
            override fun onOkClick() {
                // The model is re-read at click time rather than captured; a null model makes OK
                // do nothing.
                val registerWriterModel = mActivity.mRegisterWriterModel
                if (registerWriterModel != null) {
                    if (mActivity.mStatusModel?.status == 0) {
                        // Every check runs even after one fails, so all bad fields get the invalid
                        // background in one pass.
                        var isReadyToSave = true

                        if (binding.editTextName.text.isEmpty()) {
                            isReadyToSave = false
                            binding.editTextName.setBackgroundResource(R.drawable.edit_text_board_not_valid)
                        } else {
                            binding.editTextName.setBackgroundResource(R.drawable.edit_text_board_valid)
                        }
                        // The ID number needs at least 13 characters, so a 12-character entry is
                        // rejected.
                        if (binding.editTextIdNo.text.isEmpty() || binding.editTextIdNo.text.length < 13) {
                            isReadyToSave = false
                            binding.editTextIdNo.setBackgroundResource(R.drawable.edit_text_board_not_valid)
                        } else {
                            binding.editTextIdNo.setBackgroundResource(R.drawable.edit_text_board_valid)
                        }
                        // The phone number needs at least 9 characters; combined with the
                        // leading-0 watcher, an accepted number starts with 0.
                        if (binding.editTextPhoneNo.text.isEmpty()
                            || binding.editTextPhoneNo.text.length < 9
                        ) {
                            isReadyToSave = false
                            binding.editTextPhoneNo.setBackgroundResource(R.drawable.edit_text_board_not_valid)
                        } else {
                            binding.editTextPhoneNo.setBackgroundResource(R.drawable.edit_text_board_valid)
                        }
                        if (binding.editTextIdAddress.text.isEmpty()) {
                            isReadyToSave = false
                            binding.editTextIdAddress.setBackgroundResource(R.drawable.edit_text_board_not_valid)
                        } else {
                            binding.editTextIdAddress.setBackgroundResource(R.drawable.edit_text_board_valid)
                        }

                        // When the box is checked, the delivery field is disabled and empty, so it
                        // is not validated and its background keeps its previous state.
                        if (!binding.checkboxUseIdAddress.isChecked) {
                            if (binding.editTextDeliveryAddress.text.isEmpty()) {
                                isReadyToSave = false
                                binding.editTextDeliveryAddress.setBackgroundResource(R.drawable.edit_text_board_not_valid)
                            } else {
                                binding.editTextDeliveryAddress.setBackgroundResource(R.drawable.edit_text_board_valid)
                            }
                        }

                        if (!isReadyToSave) {
                            AlertDialog.Builder(requireActivity())
                                .setTitle("กรุณาตรวจสอบข้อมูลให้ถูกต้องค่ะ")
                                .setPositiveButton("ตกลง") { dialog, _ ->
                                    dialog.dismiss()
                                }.create().show()
                            // Nothing is written to the model until all checks pass.
                            return
                        }

                        registerWriterModel.name = binding.editTextName.text.toString()
                        registerWriterModel.idCard = binding.editTextIdNo.text.toString()
                        registerWriterModel.tel = binding.editTextPhoneNo.text.toString()
                        registerWriterModel.address =
                            binding.editTextIdAddress.text.toString()
                        // A checked box stores the ID-card address as the delivery address, which
                        // is why the equality test on load ticks the box again.
                        if (binding.checkboxUseIdAddress.isChecked) {
                            registerWriterModel.documentDelivery =
                                binding.editTextIdAddress.text.toString()
                        } else {
                            registerWriterModel.documentDelivery =
                                binding.editTextDeliveryAddress.text.toString()
                        }
                        // pop the child fragments from (Information)
                        activity?.supportFragmentManager?.popBackStack()
                    } else {
                        // Read-only mode just closes the form without saving.
                        activity?.supportFragmentManager?.popBackStack()
                    }
                }
            }
        })
    }

    /**
     * Checked disables and empties the delivery field and swaps its hint. Unchecked re-enables it,
     * restores the other hint and moves focus there for typing.
     */
    private fun setEditTextDeliveryAddressStatus(isChecked: Boolean) {
        binding.editTextDeliveryAddress.isEnabled = !isChecked
        if (isChecked) {
            binding.editTextDeliveryAddress.text.clear()
            binding.editTextDeliveryAddress.hint = "ใช้ที่อยู่ตามบัตรประชาชน"
        } else {
            binding.editTextDeliveryAddress.hint = "ที่จัดส่งเอกสาร"
            binding.editTextDeliveryAddress.requestFocus()
        }
    }
}
