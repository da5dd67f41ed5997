/*
 * Shows a list of drawables in a RecyclerView, one OthersImageViewHolder per drawable, each
 * stretched to the parent's full width. Every bind gives the holder its drawable and the one
 * shared click listener, whose payload is an Integer.
 */
package com.melnevex.lib.chatnovel.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.viewholder.OthersImageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OthersComponentListAdapter extends RecyclerView.Adapter<OthersImageViewHolder> {
    public List<Drawable> othersComponentList = new ArrayList<>();
    public OnItemClickListener<Integer> mOnItemClickListener;

    public OthersComponentListAdapter(List<Drawable> othersComponentList) {
        // The passed list is kept by reference and replaces the empty initial list, so the
        // caller's later changes show once the adapter is notified.
        this.othersComponentList = othersComponentList;
    }

    @NonNull
    @Override
    public OthersImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OthersImageViewHolder othersImageViewHolder = new OthersImageViewHolder(parent.getContext(), parent);
        // Only the width of the holder's existing layout params is changed, so the holder's view
        // has to come with layout params already set.
        ViewGroup.LayoutParams layoutParams = othersImageViewHolder.itemView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        othersImageViewHolder.itemView.setLayoutParams(layoutParams);
        return othersImageViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OthersImageViewHolder holder, int position) {
        holder.setInfo(othersComponentList.get(position));
        // The listener is handed over on every bind, so a listener set after holders exist reaches
        // each holder the next time it is bound.
        holder.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public int getItemCount() {
        return othersComponentList.size();
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
