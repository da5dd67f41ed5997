/*
 * Wraps an already-inflated form layout whose root is a LinearLayout, holding one checkbox and
 * five text fields, so callers reach each control through a typed final field instead of repeated
 * lookups. The static bind method walks the view tree once, looks up each required child by
 * resource ID in a fixed order, and passes all of them to the constructor. The first child it
 * cannot find aborts the whole bind with an exception naming that ID. Fields are assigned once and
 * never changed, so a binding stays tied to the one view tree it was built from.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentRegisterSupportWriterInformationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxUseIdAddress;

  @NonNull
  public final EditText editTextDeliveryAddress;

  @NonNull
  public final EditText editTextIdAddress;

  @NonNull
  public final EditText editTextIdNo;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPhoneNo;

  /**
   * Stores the given views as they are without checking them; bind is the path that verifies each
   * one exists, so a direct caller must pass non-null views from the same tree.
   */
  public FragmentRegisterSupportWriterInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkboxUseIdAddress, @NonNull EditText editTextDeliveryAddress,
      @NonNull EditText editTextIdAddress, @NonNull EditText editTextIdNo,
      @NonNull EditText editTextName, @NonNull EditText editTextPhoneNo) {
    this.rootView = rootView;
    this.checkboxUseIdAddress = checkboxUseIdAddress;
    this.editTextDeliveryAddress = editTextDeliveryAddress;
    this.editTextIdAddress = editTextIdAddress;
    this.editTextIdNo = editTextIdNo;
    this.editTextName = editTextName;
    this.editTextPhoneNo = editTextPhoneNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSupportWriterInformationBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, when a lookup fails and control jumps past the labeled
    // block, it still holds exactly the ID that was not found.
    int id;
    // Each break leaves this block at the first null lookup. For example, if edit_text_id_no is
    // absent but the three views before it exist, the remaining two lookups never run and the
    // error names edit_text_id_no.
    missingId: {
      id = R.id.checkbox_use_id_address;
      AppCompatCheckBox checkboxUseIdAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUseIdAddress == null) {
        break missingId;
      }

      id = R.id.edit_text_delivery_address;
      EditText editTextDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.edit_text_id_address;
      EditText editTextIdAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdAddress == null) {
        break missingId;
      }

      id = R.id.edit_text_id_no;
      EditText editTextIdNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdNo == null) {
        break missingId;
      }

      id = R.id.edit_text_name;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_no;
      EditText editTextPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNo == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, when the root passed in is
      // not a LinearLayout.
      return new FragmentRegisterSupportWriterInformationBinding((LinearLayout) rootView,
          checkboxUseIdAddress, editTextDeliveryAddress, editTextIdAddress, editTextIdNo,
          editTextName, editTextPhoneNo);
    }
    // Reached only through a break; getResourceName turns the integer ID into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
