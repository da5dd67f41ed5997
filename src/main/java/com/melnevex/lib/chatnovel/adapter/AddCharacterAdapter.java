/*
 * Feeds a list of CharacterChat entries into a RecyclerView of character cards, each inflated from
 * LayoutCharacterCardBinding and bound by CharacterCardViewHolder. The list is kept in place and
 * changed through addItem, editItem and setItems, none of which notify the RecyclerView, so a
 * change shows only after the caller notifies the adapter. A click on a card is mapped to the
 * holder's current adapter position and passed to the listener set with setOnItemClickListener.
 */
package com.melnevex.lib.chatnovel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.databinding.LayoutCharacterCardBinding;
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2;
import com.melnevex.lib.chatnovel.enum_class.Theme;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.viewholder.CharacterCardViewHolder;
import com.melnevex.shared.models.services.model.CharacterChat;

import java.util.ArrayList;
import java.util.List;

public class AddCharacterAdapter extends RecyclerView.Adapter<CharacterCardViewHolder> {

  public OnItemClickListener<CharacterChat> mOnItemclick;
  public List<CharacterChat> mCharacters = new ArrayList<>();
  /**
   * Set up in the constructor with a light theme and an auto-scroll duration of 1800.
   */
  public final ReaderConfigV2 mReaderConfig = new ReaderConfigV2();

  public AddCharacterAdapter() {
    mReaderConfig.setTheme(Theme.LIGHT);
    mReaderConfig.setAutoScrollDuration(1800L);
  }

  @NonNull @Override
  public CharacterCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new CharacterCardViewHolder(
        LayoutCharacterCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override public void onBindViewHolder(@NonNull final CharacterCardViewHolder holder, final int position) {
    holder.bind(mCharacters.get(position), new OnItemClickListener<CharacterChat>() {
      @Override public void onClicked(CharacterChat item, int position) {
        // The position is read when the click happens, not taken from the bind, so it stays right
        // after items move; NO_POSITION means the holder no longer stands for an item, and the
        // click is dropped.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        mOnItemclick.onClicked(mCharacters.get(adapterPosition), adapterPosition);
      }
    });

  }

  @Override public int getItemCount() {
    return mCharacters.size();
  }

  /**
   * The view type is 1 for right-aligned items and 0 for all others, but onCreateViewHolder builds
   * the same card for both.
   */
  @Override public int getItemViewType(int position) {
    CharacterChat chat = mCharacters.get(position);
    return isAlignRight(chat) ? 1 : 0;
  }

  public final boolean isAlignRight(@Nullable CharacterChat characterChat) {
    // The comparison is made on the literal, so a null align value gives false instead of
    // throwing.
    return characterChat != null && "right".equals(characterChat.getAlign());
  }

  /**
   * Returns the live backing list, not a copy, so edits to it change what the adapter shows.
   */
  @NonNull public List<CharacterChat> getCharacters() {
    return mCharacters;
  }

  public void editItem(@NonNull CharacterChat characterChat, int position) {
    this.mCharacters.set(position, characterChat);
  }

  public void addItem(@NonNull CharacterChat characterChat) {
    this.mCharacters.add(characterChat);
  }

  public void setOnItemClickListener(OnItemClickListener<CharacterChat> itemClick) {
    this.mOnItemclick = itemClick;
  }

  /**
   * Clears and refills the same list object instead of replacing it, so a list obtained from
   * getCharacters stays current.
   */
  public void setItems(@NonNull List<CharacterChat> characters) {
    this.mCharacters.clear();
    this.mCharacters.addAll(characters);
  }

}
