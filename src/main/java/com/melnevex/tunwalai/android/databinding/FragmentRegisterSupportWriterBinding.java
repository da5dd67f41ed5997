/*
 * Binds a registration screen with a FrameLayout root: a confirm button, a checkbox, status icons
 * and images, three ConstraintLayout sections, a loading overlay with its ProgressBar, and a set
 * of TextViews. bind takes a view tree that is already inflated. It looks up twenty-two children
 * by ID in the same order as the fields and constructor parameters, stops at the first one not
 * found, and throws with its resource name. A binding returned by bind has every field non-null,
 * and getRoot returns the FrameLayout root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.R;

public final class FragmentRegisterSupportWriterBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot; it is a different object from layoutLoading, which
   * is found among its descendants.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button buttonRegisterConfirm;

  /**
   * Typed as CheckBox, so the view with this ID must be a CheckBox or a subclass or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkBoxTermAndCondition;

  /**
   * First of three status ImageViews; each is looked up separately, so all three must be present
   * in the layout.
   */
  @NonNull
  public final ImageView iconStatusBookBank;

  @NonNull
  public final ImageView iconStatusIdCard;

  @NonNull
  public final ImageView iconStatusInformation;

  /**
   * Shares its ID constant with the book-bank form binding; lookups are scoped to each root, so
   * the two layouts do not clash.
   */
  @NonNull
  public final ImageView imageViewBookBank;

  @NonNull
  public final ImageView imageViewIdCard;

  @NonNull
  public final ImageView imageViewSupportWriterCondition;

  /**
   * First of three ConstraintLayout sections found below the root; each needs its own ID in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout layoutBankAccount;

  @NonNull
  public final ConstraintLayout layoutIdCard;

  @NonNull
  public final ConstraintLayout layoutInformation;

  /**
   * A FrameLayout child separate from rootView; its ProgressBar is bound as its own field, so both
   * the container and the bar must carry their IDs.
   */
  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final ProgressBar progressBarLayoutLoading;

  @NonNull
  public final TextView textViewBankAccount;

  @NonNull
  public final TextView textViewBankAccountDescription;

  @NonNull
  public final TextView textViewCopyIdCard;

  @NonNull
  public final TextView textViewDescription;

  /**
   * A TextView bound like the others; bind requires it to be present in the layout, whether or not
   * it is visible.
   */
  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewIdCardDescription;

  @NonNull
  public final TextView textViewInformation;

  @NonNull
  public final TextView textViewInformationDescription;

  @NonNull
  public final TextView textViewName;

  public FragmentRegisterSupportWriterBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonRegisterConfirm, @NonNull CheckBox checkBoxTermAndCondition,
      @NonNull ImageView iconStatusBookBank, @NonNull ImageView iconStatusIdCard,
      @NonNull ImageView iconStatusInformation, @NonNull ImageView imageViewBookBank,
      @NonNull ImageView imageViewIdCard, @NonNull ImageView imageViewSupportWriterCondition,
      @NonNull ConstraintLayout layoutBankAccount, @NonNull ConstraintLayout layoutIdCard,
      @NonNull ConstraintLayout layoutInformation, @NonNull FrameLayout layoutLoading,
      @NonNull ProgressBar progressBarLayoutLoading, @NonNull TextView textViewBankAccount,
      @NonNull TextView textViewBankAccountDescription, @NonNull TextView textViewCopyIdCard,
      @NonNull TextView textViewDescription, @NonNull TextView textViewError,
      @NonNull TextView textViewIdCardDescription, @NonNull TextView textViewInformation,
      @NonNull TextView textViewInformationDescription, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.buttonRegisterConfirm = buttonRegisterConfirm;
    this.checkBoxTermAndCondition = checkBoxTermAndCondition;
    this.iconStatusBookBank = iconStatusBookBank;
    this.iconStatusIdCard = iconStatusIdCard;
    this.iconStatusInformation = iconStatusInformation;
    this.imageViewBookBank = imageViewBookBank;
    this.imageViewIdCard = imageViewIdCard;
    this.imageViewSupportWriterCondition = imageViewSupportWriterCondition;
    this.layoutBankAccount = layoutBankAccount;
    this.layoutIdCard = layoutIdCard;
    this.layoutInformation = layoutInformation;
    this.layoutLoading = layoutLoading;
    this.progressBarLayoutLoading = progressBarLayoutLoading;
    this.textViewBankAccount = textViewBankAccount;
    this.textViewBankAccountDescription = textViewBankAccountDescription;
    this.textViewCopyIdCard = textViewCopyIdCard;
    this.textViewDescription = textViewDescription;
    this.textViewError = textViewError;
    this.textViewIdCardDescription = textViewIdCardDescription;
    this.textViewInformation = textViewInformation;
    this.textViewInformationDescription = textViewInformationDescription;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Any ViewGroup root is searched, but the final cast requires a FrameLayout root.
   */
  @NonNull
  public static FragmentRegisterSupportWriterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed check stores its ID and breaks out to the shared throw; the success path returns
    // inside the block, so code after it runs only on failure.
    missingId: {
      Button buttonRegisterConfirm = ViewBindings.findChildViewById(rootView, R.id.button_register_confirm);
      if (buttonRegisterConfirm == null) {
        id = R.id.button_register_confirm;
        break missingId;
      }

      // The generic lookup infers CheckBox from the variable type; a view of another class with
      // this ID throws ClassCastException here, not a NullPointerException.
      CheckBox checkBoxTermAndCondition = ViewBindings.findChildViewById(rootView, R.id.check_box_term_and_condition);
      if (checkBoxTermAndCondition == null) {
        id = R.id.check_box_term_and_condition;
        break missingId;
      }

      ImageView iconStatusBookBank = ViewBindings.findChildViewById(rootView, R.id.icon_status_book_bank);
      if (iconStatusBookBank == null) {
        id = R.id.icon_status_book_bank;
        break missingId;
      }

      ImageView iconStatusIdCard = ViewBindings.findChildViewById(rootView, R.id.icon_status_id_card);
      if (iconStatusIdCard == null) {
        id = R.id.icon_status_id_card;
        break missingId;
      }

      ImageView iconStatusInformation = ViewBindings.findChildViewById(rootView, R.id.icon_status_information);
      if (iconStatusInformation == null) {
        id = R.id.icon_status_information;
        break missingId;
      }

      ImageView imageViewBookBank = ViewBindings.findChildViewById(rootView, R.id.image_view_book_bank);
      if (imageViewBookBank == null) {
        id = R.id.image_view_book_bank;
        break missingId;
      }

      ImageView imageViewIdCard = ViewBindings.findChildViewById(rootView, R.id.image_view_id_card);
      if (imageViewIdCard == null) {
        id = R.id.image_view_id_card;
        break missingId;
      }

      ImageView imageViewSupportWriterCondition = ViewBindings.findChildViewById(rootView, R.id.image_view_support_writer_condition);
      if (imageViewSupportWriterCondition == null) {
        id = R.id.image_view_support_writer_condition;
        break missingId;
      }

      ConstraintLayout layoutBankAccount = ViewBindings.findChildViewById(rootView, R.id.layout_bank_account);
      if (layoutBankAccount == null) {
        id = R.id.layout_bank_account;
        break missingId;
      }

      ConstraintLayout layoutIdCard = ViewBindings.findChildViewById(rootView, R.id.layout_id_card);
      if (layoutIdCard == null) {
        id = R.id.layout_id_card;
        break missingId;
      }

      ConstraintLayout layoutInformation = ViewBindings.findChildViewById(rootView, R.id.layout_information);
      if (layoutInformation == null) {
        id = R.id.layout_information;
        break missingId;
      }

      // Looked up before its ProgressBar, so if both are missing the overlay's ID is the one
      // reported.
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, R.id.layout_loading);
      if (layoutLoading == null) {
        id = R.id.layout_loading;
        break missingId;
      }

      // Found by its own ID anywhere under the root; the lookup does not check that it sits inside
      // layoutLoading.
      ProgressBar progressBarLayoutLoading = ViewBindings.findChildViewById(rootView, R.id.progress_bar_layout_loading);
      if (progressBarLayoutLoading == null) {
        id = R.id.progress_bar_layout_loading;
        break missingId;
      }

      TextView textViewBankAccount = ViewBindings.findChildViewById(rootView, R.id.text_view_bank_account);
      if (textViewBankAccount == null) {
        id = R.id.text_view_bank_account;
        break missingId;
      }

      TextView textViewBankAccountDescription = ViewBindings.findChildViewById(rootView, R.id.text_view_bank_account_description);
      if (textViewBankAccountDescription == null) {
        id = R.id.text_view_bank_account_description;
        break missingId;
      }

      TextView textViewCopyIdCard = ViewBindings.findChildViewById(rootView, R.id.text_view_copy_id_card);
      if (textViewCopyIdCard == null) {
        id = R.id.text_view_copy_id_card;
        break missingId;
      }

      TextView textViewDescription = ViewBindings.findChildViewById(rootView, R.id.text_view_description);
      if (textViewDescription == null) {
        id = R.id.text_view_description;
        break missingId;
      }

      // A missing error text stops the bind like any other view, so the whole binding fails even
      // though only one TextView is absent.
      TextView textViewError = ViewBindings.findChildViewById(rootView, R.id.text_view_error);
      if (textViewError == null) {
        id = R.id.text_view_error;
        break missingId;
      }

      TextView textViewIdCardDescription = ViewBindings.findChildViewById(rootView, R.id.text_view_id_card_description);
      if (textViewIdCardDescription == null) {
        id = R.id.text_view_id_card_description;
        break missingId;
      }

      TextView textViewInformation = ViewBindings.findChildViewById(rootView, R.id.text_view_information);
      if (textViewInformation == null) {
        id = R.id.text_view_information;
        break missingId;
      }

      TextView textViewInformationDescription = ViewBindings.findChildViewById(rootView, R.id.text_view_information_description);
      if (textViewInformationDescription == null) {
        id = R.id.text_view_information_description;
        break missingId;
      }

      // Last lookup in the chain; only if it passes are all twenty-two views known to exist.
      TextView textViewName = ViewBindings.findChildViewById(rootView, R.id.text_view_name);
      if (textViewName == null) {
        id = R.id.text_view_name;
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here, after
      // all lookups succeed.
      return new FragmentRegisterSupportWriterBinding((FrameLayout) rootView,
          buttonRegisterConfirm, checkBoxTermAndCondition, iconStatusBookBank, iconStatusIdCard,
          iconStatusInformation, imageViewBookBank, imageViewIdCard,
          imageViewSupportWriterCondition, layoutBankAccount, layoutIdCard, layoutInformation,
          layoutLoading, progressBarLayoutLoading, textViewBankAccount,
          textViewBankAccountDescription, textViewCopyIdCard, textViewDescription, textViewError,
          textViewIdCardDescription, textViewInformation, textViewInformationDescription,
          textViewName);
    }
    // Reached only through a break, so id always holds the first missing ID, e.g. a missing
    // checkbox yields a name ending in id/check_box_term_and_condition in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
