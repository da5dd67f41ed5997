/*
 * Binds the edit_story_discount_itemview layout, whose layout and ids come from the imported R
 * class, to typed references for one button and six text views. inflate creates the view tree and
 * delegates to bind. bind resolves the seven ids one after another in the same order as the fields
 * and breaks out at the first missing one, so the error names exactly one id even when several are
 * absent. A returned binding therefore always has all seven views and its ConstraintLayout root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.shared.models.R;

public final class EditStoryDiscountItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetDiscount;

  @NonNull
  public final TextView txtDiscountGroup;

  @NonNull
  public final TextView txtDiscountGroupValue;

  @NonNull
  public final TextView txtFlashSale;

  @NonNull
  public final TextView txtFlashSaleDateValue;

  @NonNull
  public final TextView txtFlashSaleValue;

  /**
   * Found last, so a layout lacking both txt_title and an earlier id reports the earlier one.
   */
  @NonNull
  public final TextView txtTitle;

  public EditStoryDiscountItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSetDiscount, @NonNull TextView txtDiscountGroup,
      @NonNull TextView txtDiscountGroupValue, @NonNull TextView txtFlashSale,
      @NonNull TextView txtFlashSaleDateValue, @NonNull TextView txtFlashSaleValue,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSetDiscount = btnSetDiscount;
    this.txtDiscountGroup = txtDiscountGroup;
    this.txtDiscountGroupValue = txtDiscountGroupValue;
    this.txtFlashSale = txtFlashSale;
    this.txtFlashSaleDateValue = txtFlashSaleDateValue;
    this.txtFlashSaleValue = txtFlashSaleValue;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryDiscountItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is attached afterwards,
    // if at all.
    View root = inflater.inflate(R.layout.edit_story_discount_itemview, parent, false);
    // Requesting attachment with a null parent fails at addView, so attachToParent true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryDiscountItemviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order: btn_set_discount, txt_discount_group,
      // txt_discount_group_value, txt_flash_sale, txt_flash_sale_date_value, txt_flash_sale_value,
      // then txt_title.
      id = R.id.btn_set_discount;
      Button btnSetDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnSetDiscount == null) {
        break missingId;
      }

      id = R.id.txt_discount_group;
      TextView txtDiscountGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountGroup == null) {
        break missingId;
      }

      id = R.id.txt_discount_group_value;
      TextView txtDiscountGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountGroupValue == null) {
        break missingId;
      }

      id = R.id.txt_flash_sale;
      TextView txtFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (txtFlashSale == null) {
        break missingId;
      }

      id = R.id.txt_flash_sale_date_value;
      TextView txtFlashSaleDateValue = ViewBindings.findChildViewById(rootView, id);
      if (txtFlashSaleDateValue == null) {
        break missingId;
      }

      id = R.id.txt_flash_sale_value;
      TextView txtFlashSaleValue = ViewBindings.findChildViewById(rootView, id);
      if (txtFlashSaleValue == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the six text views share one type, so
      // a swapped pair would still compile and would bind the wrong view to a field.
      return new EditStoryDiscountItemviewBinding((ConstraintLayout) rootView, btnSetDiscount,
          txtDiscountGroup, txtDiscountGroupValue, txtFlashSale, txtFlashSaleDateValue,
          txtFlashSaleValue, txtTitle);
    }
    // Example: if the first three lookups succeed and txt_flash_sale is absent, id holds
    // txt_flash_sale here and the exception message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
