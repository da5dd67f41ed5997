/*
 * A linear layout that inflates a sticker layout and shows sticker images in a three-column grid,
 * reporting taps as a URL plus adapter position to an OnItemClickListener. Every constructor runs
 * initView and then initValue, since the adapter is attached to the RecyclerView that initView
 * finds. setStickerList stores the list and passes it to the adapter through setUpAdapter, which
 * refreshes the grid. Each view holder defers its image load until the view can report a measured
 * width, and it reads the outer listener only when an item is tapped.
 */
package com.melnevex.lib.chatnovel.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension;
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;
import com.melnevex.lib.chatnovel.viewmanager.CharacterItemDecorator;
import com.melnevex.shared.models.services.model.StickerInfo;

import java.util.ArrayList;
import java.util.List;

public class StickersView extends LinearLayout{

    public RecyclerView mStickerListView;

    public StickerAdapter mAdapter;
    /**
     * Last list given to setStickerList and null before that; onBindViewHolder indexes this field
     * directly, and after setUpAdapter it is the same list the adapter counts.
     */
    public List<StickerInfo> mUrls;

    /**
     * Read only when an item is tapped, so it may be set before or after the list is supplied.
     */
    public OnItemClickListener<String> mCallback;

    public StickersView(Context context) {
        super(context);
        initView();
        initValue();
    }

    public StickersView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initValue();
    }

    public StickersView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        initValue();
    }

    public final void initView(){
        inflate(getContext(), R.layout.sticker_view_layout, this);
        mStickerListView = (RecyclerView)findViewById(R.id.recyclerView_stickerListView);
        // Three items per row.
        mStickerListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mStickerListView.addItemDecoration(new CharacterItemDecorator(getContext()));
    }

    public final void initValue(){
        mAdapter = new StickerAdapter();
        // Depends on mStickerListView from initView, which is why the constructors call initView
        // first.
        mStickerListView.setAdapter(mAdapter);
    }

    public void setStickerList(List<StickerInfo> urls)
    {
        mUrls = urls;
        setUpAdapter();
    }

    public void setOnItemClickListener(OnItemClickListener<String> callback)
    {
        mCallback = callback;
    }

    public final void setUpAdapter(){
        // A null list is ignored and leaves the adapter's current items in place; otherwise
        // notifyDataSetChanged rebinds every visible item.
        if(mUrls != null){
            mAdapter.setUrls(mUrls);
            mAdapter.notifyDataSetChanged();
        }
    }

    public class StickerAdapter extends RecyclerView.Adapter<StickerViewHolder>{

        /**
         * Starts empty, so getItemCount returns 0 until setUrls runs.
         */
        public List<StickerInfo> urls = new ArrayList<>();

        public void setUrls(List<StickerInfo> urls){
            // Keeps the caller's list reference rather than building its own list.
            this.urls = urls;
        }

        @NonNull
        @Override
        public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.sticker_item_layout, parent, false);
            return new StickerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
            // The position indexes the outer mUrls, not this adapter's urls field.
            holder.setImageUrl(mUrls.get(position).getUrlName());
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder{

        public ImageView mImageView;
        /**
         * URL from the most recent bind; the click listener reads it at tap time, so a recycled
         * holder reports the sticker it currently shows.
         */
        public String mUrl;

        public StickerViewHolder(View itemView) {
            super(itemView);

            mImageView = (ImageView) itemView.findViewById(R.id.imageView_stickerImage);

        }

        public void setImageUrl(final String url){
            mUrl = url;
            // Posting runs the load on a later pass of the UI thread, when the image view is more
            // likely to have been measured; its measured width is passed as the size for
            // loadWithMetaSize.
            mImageView.post(new Runnable() {
                @Override
                public void run() {
                    ImageLoaderExtension.Companion
                            .loadWithMetaSize(getContext(), url,mImageView.getMeasuredWidth())
                            .into(mImageView);
                }
            });

            // Replaced on every bind; getAdapterPosition is evaluated at tap time, so the reported
            // index follows later adapter changes.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onClicked(mUrl, getAdapterPosition());
                }
            });

        }

    }

}
