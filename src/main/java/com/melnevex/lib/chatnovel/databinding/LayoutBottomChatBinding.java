/*
 * Gives typed access to the bottom chat layout, a CardView root holding a message editor, send and
 * add icons, a character chooser, component lists and two included sub-layouts. Only bind is
 * offered, so the caller inflates or includes the layout elsewhere and passes its root in. bind
 * resolves twenty required children by id in a fixed order and builds nested bindings for the
 * others and social includes as soon as their roots are found. It throws a NullPointerException
 * naming the first id it cannot find. Every field is final and set once by the constructor from
 * that single pass.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.mention.MentionEdittext;

public final class LayoutBottomChatBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * A ConstraintLayout Barrier is itself a View, so it is found and required like any other child
   * even though it draws nothing.
   */
  @NonNull
  public final Barrier barrierEditText;

  /**
   * Typed as MentionEdittext; a plain EditText under editText_message_chat would make the
   * assignment in bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MentionEdittext editTextMessageChat;

  @NonNull
  public final ImageView imageViewAddComponent;

  @NonNull
  public final ImageView imageViewAddImage;

  @NonNull
  public final ImageView imageViewChooseCharacter;

  @NonNull
  public final ImageView imageViewMoreComponent;

  @NonNull
  public final ImageView imageViewSend;

  @NonNull
  public final LinearLayout layoutAddComponent;

  @NonNull
  public final ConstraintLayout layoutEditChat;

  @NonNull
  public final ConstraintLayout layoutEditText;

  @NonNull
  public final RelativeLayout layoutMessageContainer;

  /**
   * Nested binding for the others include; its inner views live on that object.
   */
  @NonNull
  public final OthersChatAddBinding layoutOthers;

  @NonNull
  public final ConstraintLayout layoutSelectCharacter;

  /**
   * Nested binding for the social include, built the same way as layoutOthers.
   */
  @NonNull
  public final SocialChatAddBinding layoutSocial;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final RecyclerView recyclerViewCharacterListNewChapterActivity;

  @NonNull
  public final RecyclerView recyclerViewComponent;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textChooseCharacter;

  @NonNull
  public final TextView txtDott;

  /**
   * Takes the root plus all twenty resolved children in the order bind passes them; it checks
   * nothing, so views handed in directly are stored as given.
   */
  public LayoutBottomChatBinding(@NonNull CardView rootView, @NonNull Barrier barrierEditText,
      @NonNull MentionEdittext editTextMessageChat, @NonNull ImageView imageViewAddComponent,
      @NonNull ImageView imageViewAddImage, @NonNull ImageView imageViewChooseCharacter,
      @NonNull ImageView imageViewMoreComponent, @NonNull ImageView imageViewSend,
      @NonNull LinearLayout layoutAddComponent, @NonNull ConstraintLayout layoutEditChat,
      @NonNull ConstraintLayout layoutEditText, @NonNull RelativeLayout layoutMessageContainer,
      @NonNull OthersChatAddBinding layoutOthers, @NonNull ConstraintLayout layoutSelectCharacter,
      @NonNull SocialChatAddBinding layoutSocial, @NonNull LinearLayout layoutToolbar,
      @NonNull RecyclerView recyclerViewCharacterListNewChapterActivity,
      @NonNull RecyclerView recyclerViewComponent, @NonNull ScrollView scrollView1,
      @NonNull TextView textChooseCharacter, @NonNull TextView txtDott) {
    this.rootView = rootView;
    this.barrierEditText = barrierEditText;
    this.editTextMessageChat = editTextMessageChat;
    this.imageViewAddComponent = imageViewAddComponent;
    this.imageViewAddImage = imageViewAddImage;
    this.imageViewChooseCharacter = imageViewChooseCharacter;
    this.imageViewMoreComponent = imageViewMoreComponent;
    this.imageViewSend = imageViewSend;
    this.layoutAddComponent = layoutAddComponent;
    this.layoutEditChat = layoutEditChat;
    this.layoutEditText = layoutEditText;
    this.layoutMessageContainer = layoutMessageContainer;
    this.layoutOthers = layoutOthers;
    this.layoutSelectCharacter = layoutSelectCharacter;
    this.layoutSocial = layoutSocial;
    this.layoutToolbar = layoutToolbar;
    this.recyclerViewCharacterListNewChapterActivity = recyclerViewCharacterListNewChapterActivity;
    this.recyclerViewComponent = recyclerViewComponent;
    this.scrollView1 = scrollView1;
    this.textChooseCharacter = textChooseCharacter;
    this.txtDott = txtDott;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomChatBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The barrier is looked up first, so a layout missing several ids reports the barrier before
      // anything else.
      id = R.id.barrier_edit_text;
      Barrier barrierEditText = ViewBindings.findChildViewById(rootView, id);
      if (barrierEditText == null) {
        break missingId;
      }

      id = R.id.editText_message_chat;
      MentionEdittext editTextMessageChat = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessageChat == null) {
        break missingId;
      }

      id = R.id.imageView_add_component;
      ImageView imageViewAddComponent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddComponent == null) {
        break missingId;
      }

      id = R.id.imageView_add_image;
      ImageView imageViewAddImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddImage == null) {
        break missingId;
      }

      id = R.id.imageView_choose_character;
      ImageView imageViewChooseCharacter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChooseCharacter == null) {
        break missingId;
      }

      id = R.id.imageView_more_component;
      ImageView imageViewMoreComponent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMoreComponent == null) {
        break missingId;
      }

      id = R.id.imageView_send;
      ImageView imageViewSend = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSend == null) {
        break missingId;
      }

      id = R.id.layout_add_component;
      LinearLayout layoutAddComponent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddComponent == null) {
        break missingId;
      }

      id = R.id.layout_edit_chat;
      ConstraintLayout layoutEditChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditChat == null) {
        break missingId;
      }

      id = R.id.layout_edit_text;
      ConstraintLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.layout_message_container;
      RelativeLayout layoutMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageContainer == null) {
        break missingId;
      }

      id = R.id.layout_others;
      // Found as a plain View because only the include's root is needed here;
      // OthersChatAddBinding.bind then takes over that subtree.
      View layoutOthers = ViewBindings.findChildViewById(rootView, id);
      if (layoutOthers == null) {
        break missingId;
      }
      // Built before the later ids are checked, so anything OthersChatAddBinding.bind throws comes
      // ahead of this method's own report for layout_select_character onward.
      OthersChatAddBinding binding_layoutOthers = OthersChatAddBinding.bind(layoutOthers);

      // The same id name is bound as a LinearLayout in the choose-character layout; here the view
      // must be a ConstraintLayout, since the R.id constant is shared and only the assigned type
      // differs.
      id = R.id.layout_select_character;
      ConstraintLayout layoutSelectCharacter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCharacter == null) {
        break missingId;
      }

      id = R.id.layout_social;
      View layoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocial == null) {
        break missingId;
      }
      // Like the others include, the social binding is created at once, so its failures appear
      // before layout_toolbar and the ids after it are checked.
      SocialChatAddBinding binding_layoutSocial = SocialChatAddBinding.bind(layoutSocial);

      id = R.id.layout_toolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView_characterList_newChapterActivity;
      RecyclerView recyclerViewCharacterListNewChapterActivity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCharacterListNewChapterActivity == null) {
        break missingId;
      }

      id = R.id.recycler_view_component;
      RecyclerView recyclerViewComponent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComponent == null) {
        break missingId;
      }

      // Found by id wherever it sits under the root, not by its position in the hierarchy.
      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.text_choose_character;
      TextView textChooseCharacter = ViewBindings.findChildViewById(rootView, id);
      if (textChooseCharacter == null) {
        break missingId;
      }

      id = R.id.txt_dott;
      TextView txtDott = ViewBindings.findChildViewById(rootView, id);
      if (txtDott == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast requires the view passed to bind to
      // be a CardView, which is why getRoot can return that type.
      return new LayoutBottomChatBinding((CardView) rootView, barrierEditText, editTextMessageChat,
          imageViewAddComponent, imageViewAddImage, imageViewChooseCharacter, imageViewMoreComponent,
          imageViewSend, layoutAddComponent, layoutEditChat, layoutEditText, layoutMessageContainer,
          binding_layoutOthers, layoutSelectCharacter, binding_layoutSocial, layoutToolbar,
          recyclerViewCharacterListNewChapterActivity, recyclerViewComponent, scrollView1,
          textChooseCharacter, txtDott);
    }
    // Maps the failing id back to its resource name, one ending in id/txt_dott when only the last
    // view is absent, so the message names the entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
