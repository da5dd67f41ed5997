/*
 * Inflates one list row holding a circular image and a name label, and binds it. setInfo loads the
 * given drawable circle-cropped through Glide, then picks the label from the row's adapter
 * position. The click listener reports that position to the callback. initView must run after
 * inflation so both views resolve.
 */
package viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melnevex.ebook.R;

import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener;

public class SocialImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView mImage;
    public TextView mTextName;

    public SocialImageViewHolder(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        super(LayoutInflater.from(context).inflate(R.layout.social_image_layout, parent, false));
        initView();
    }

    public void setInfo(Drawable resourceImage) {
        Glide.with(itemView)
                .load(resourceImage)
                .apply(RequestOptions.circleCropTransform())
                .into(mImage);

        // The label depends on position, not on the drawable. Positions 0 to 2 get their own
        // strings; any other value, such as 5 or -1 when unbound, takes the last branch.
        if (getAdapterPosition() == 0) {
            mTextName.setText(R.string.text_tunbook);
        } else if (getAdapterPosition() == 1) {
            mTextName.setText(R.string.text_tunwitter);
        } else if (getAdapterPosition() == 2) {
            mTextName.setText(R.string.text_tunstagram);
        } else {
            mTextName.setText(R.string.text_youtube);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> callback){
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the row was bound, and it
                // is passed as both arguments.
                callback.onClicked(getAdapterPosition(), getAdapterPosition());
            }
        });
    }

    private void initView() {
        mImage = itemView.findViewById(R.id.circleImageView_characterImage_characterImageViewHolder);
        mTextName = itemView.findViewById(R.id.text_add_name);
    }
}
