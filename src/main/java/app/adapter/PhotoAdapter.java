/*
 * Shows photos as thumbnails with a selection marker, keeping at most one photo selected at a
 * time. onBindViewHolder loads each path into the thumbnail and picks the icon from the item's
 * isSelect flag. Tapping a row calls clearSelection, marks that photo, redraws the list and then
 * reports the path to the listener. The adapter stores the caller's list reference, so the
 * selection flags are written into the caller's PhotoInfo objects.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.PhotoInfo;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<PhotoInfo> photos;
    public OnPathSelectListener listener;

    public PhotoAdapter(Context context, ArrayList<PhotoInfo> photos, OnPathSelectListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The adapter position is returned as the item id, so an item's id changes whenever items
        // before it are added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_simple_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        Glide.with(context).load(photos.get(position).getPath()).into(photoViewHolder.image);
        // Only a flag of exactly 1 shows the selected icon; 0 from clearSelection, or any other
        // value, shows the unselected one.
        if (photos.get(position).getIsSelect() == 1) {
            photoViewHolder.selectIcon.setImageResource(R.mipmap.icon_photo_s);
        } else {
            photoViewHolder.selectIcon.setImageResource(R.mipmap.icon_photo_n);
        }
        // The handler keeps the position from bind time. Clearing first and then setting leaves
        // exactly one flagged photo, and notifyDataSetChanged rebinds every row so the old
        // selection's icon is redrawn before the listener gets the path.
        photoViewHolder.itemView.setOnClickListener(v -> {
            clearSelection();
            photos.get(position).setIsSelect(1);
            notifyDataSetChanged();
            listener.onPathSelected(photos.get(position).getPath());
        });
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView selectIcon;
        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item_photo);
            selectIcon = itemView.findViewById(R.id.iv_photo_select);
        }
    }
    public interface OnPathSelectListener {
        void onPathSelected(String path);
    }
    /**
     * Sets isSelect to 0 on every photo but does not notify the adapter, so the caller must
     * refresh the rows, as the click handler does.
     */
    public final void clearSelection() {
        for (int i = 0; i < photos.size(); i++) {
            photos.get(i).setIsSelect(0);
        }
    }
}
