/*
 * Shows saved watermark images, at most 20, and lets the user delete one by long-pressing and then
 * tapping its close icon. A long press sets selectMode, stores the row in selectedPosition and
 * rebinds all rows. Binding that row shows its close icon and resets selectedPosition to -1, so
 * the marker lasts for one bind. The close icon deletes records with that path through LitePal and
 * removes the entry from the list. A plain tap hides a visible close icon; otherwise it passes the
 * path to the listener.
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
import com.vr9.cv62.tvl.bean.WaterHistoryBean;

import java.util.List;

import org.litepal.LitePal;

/**
 * 水印历史Adapter
 */
public class WaterHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<WaterHistoryBean> items;
    public OnHistoryClickListener listener;
    /**
     * -1 means no row is waiting to show its close icon.
     */
    public int selectedPosition = -1;
    public boolean selectMode = false;

    public WaterHistoryAdapter(Context context, List<WaterHistoryBean> items, OnHistoryClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_water_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
        Glide.with(context).load(items.get(position).getPath()).into(historyHolder.waterImage);
        if (selectedPosition == position) {
            // Clearing the marker during the bind means the next full rebind hides this close icon
            // again.
            selectedPosition = -1;
            historyHolder.closeIcon.setVisibility(View.VISIBLE);
        } else {
            historyHolder.closeIcon.setVisibility(View.INVISIBLE);
        }
        historyHolder.waterImage.setOnClickListener(v -> {
            if (historyHolder.closeIcon.getVisibility() == View.VISIBLE) {
                historyHolder.closeIcon.setVisibility(View.INVISIBLE);
                return;
            }
            listener.onPathClick(items.get(position).getPath());
        });
        historyHolder.waterImage.setOnLongClickListener(v -> {
            selectMode = true;
            selectedPosition = position;
            notifyDataSetChanged();
            return true;
        });
        historyHolder.closeIcon.setOnClickListener(v -> {
            selectMode = false;
            // Every stored record with this path is deleted, but only the one list entry at this
            // position is removed.
            LitePal.deleteAll(WaterHistoryBean.class, "path=?", items.get(position).getPath());
            items.remove(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // Caps the visible count: a list of 25 shows positions 0 to 19, while a list of 7 shows
        // all 7.
        if (items.size() > 19) {
            return 20;
        } else {
            return items.size();
        }
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView waterImage;
        public ImageView closeIcon;
        public HistoryViewHolder(View view) {
            super(view);
            closeIcon = view.findViewById(R.id.iv_close);
            waterImage = view.findViewById(R.id.iv_water);
        }
    }

    /**
     * Does nothing unless selectMode is true. It clears the marker and rebinds so any close icon
     * is hidden, but selectMode itself stays true.
     */
    public void exitSelectMode() {
        if (!selectMode) {
            return;
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void setItems(List<WaterHistoryBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnHistoryClickListener {
        void onPathClick(String path);
    }
}
