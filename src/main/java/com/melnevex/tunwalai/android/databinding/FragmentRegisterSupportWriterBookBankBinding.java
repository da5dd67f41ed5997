/*
 * Binds a form with a LinearLayout root that holds five EditTexts, an ImageView and an
 * AppCompatSpinner. bind looks up the seven children by ID in field order and returns a binding
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first
 * missing ID. getRoot returns the LinearLayout root that bind received.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentRegisterSupportWriterBookBankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * First of five EditText fields; each comes from its own lookup in bind, and all five must exist
   * for the bind to succeed.
   */
  @NonNull
  public final EditText editTextAccountName;

  @NonNull
  public final EditText editTextAccountNo;

  @NonNull
  public final EditText editTextBankBranchName;

  @NonNull
  public final EditText editTextBankBranchNo;

  @NonNull
  public final EditText editTextBookBankType;

  /**
   * Shares its ID constant with the support-writer binding; each bind searches only its own root,
   * so the same ID in both layouts does not clash.
   */
  @NonNull
  public final ImageView imageViewBookBank;

  /**
   * Typed as AppCompatSpinner, so the view with this ID must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner spinnerBank;

  public FragmentRegisterSupportWriterBookBankBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextAccountName, @NonNull EditText editTextAccountNo,
      @NonNull EditText editTextBankBranchName, @NonNull EditText editTextBankBranchNo,
      @NonNull EditText editTextBookBankType, @NonNull ImageView imageViewBookBank,
      @NonNull AppCompatSpinner spinnerBank) {
    this.rootView = rootView;
    this.editTextAccountName = editTextAccountName;
    this.editTextAccountNo = editTextAccountNo;
    this.editTextBankBranchName = editTextBankBranchName;
    this.editTextBankBranchNo = editTextBankBranchNo;
    this.editTextBookBankType = editTextBookBankType;
    this.imageViewBookBank = imageViewBookBank;
    this.spinnerBank = spinnerBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSupportWriterBookBankBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed check stores its ID and breaks out to the shared throw below; the success path
    // returns inside the block, so code after it runs only on failure.
    missingId: {
      EditText editTextAccountName = ViewBindings.findChildViewById(rootView, R.id.editText_account_name);
      if (editTextAccountName == null) {
        id = R.id.editText_account_name;
        break missingId;
      }

      EditText editTextAccountNo = ViewBindings.findChildViewById(rootView, R.id.editText_account_no);
      if (editTextAccountNo == null) {
        id = R.id.editText_account_no;
        break missingId;
      }

      EditText editTextBankBranchName = ViewBindings.findChildViewById(rootView, R.id.editText_bank_branch_name);
      if (editTextBankBranchName == null) {
        id = R.id.editText_bank_branch_name;
        break missingId;
      }

      EditText editTextBankBranchNo = ViewBindings.findChildViewById(rootView, R.id.editText_bank_branch_no);
      if (editTextBankBranchNo == null) {
        id = R.id.editText_bank_branch_no;
        break missingId;
      }

      EditText editTextBookBankType = ViewBindings.findChildViewById(rootView, R.id.editText_book_bank_type);
      if (editTextBookBankType == null) {
        id = R.id.editText_book_bank_type;
        break missingId;
      }

      // Looked up after all five text fields, so a missing image is reported only when every
      // EditText was found.
      ImageView imageViewBookBank = ViewBindings.findChildViewById(rootView, R.id.image_view_book_bank);
      if (imageViewBookBank == null) {
        id = R.id.image_view_book_bank;
        break missingId;
      }

      // Last lookup; reaching the return below means all seven views exist under the root.
      AppCompatSpinner spinnerBank = ViewBindings.findChildViewById(rootView, R.id.spinner_bank);
      if (spinnerBank == null) {
        id = R.id.spinner_bank;
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException for any other root,
      // after all lookups pass.
      return new FragmentRegisterSupportWriterBookBankBinding((LinearLayout) rootView,
          editTextAccountName, editTextAccountNo, editTextBankBranchName, editTextBankBranchNo,
          editTextBookBankType, imageViewBookBank, spinnerBank);
    }
    // Converts the stored ID into its package:type/entry name, e.g. a missing spinner gives a
    // message ending in id/spinner_bank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
