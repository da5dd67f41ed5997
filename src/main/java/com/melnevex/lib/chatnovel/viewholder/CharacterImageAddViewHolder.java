/*
 * A RecyclerView row that shows a fixed "add" tile. It only inflates its layout. Once a listener
 * is set, it reports each tap as the string "Add" with the row's adapter position.
 */
package com.melnevex.lib.chatnovel.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;

public class CharacterImageAddViewHolder extends RecyclerView.ViewHolder {


    public CharacterImageAddViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.character_image_add_layout, parent, false));
    }

    public void setOnItemClickListener(final OnItemClickListener<String> callback) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it follows inserts and moves.
                // RecyclerView returns NO_POSITION (-1) if the row is being removed.
                callback.onClicked("Add", getAdapterPosition());
            }
        });
    }
}
