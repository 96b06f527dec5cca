/*
 * Lists watermark templates as image tiles and reports the tapped template to the listener. Each
 * template's src is parsed as an integer and handed to Glide as a resource id. Tapping a template
 * whose classes value is exactly "card" first asks for fine location permission through
 * PermissionUtils. It forwards the template only if all requested permissions are granted;
 * otherwise it shows a toast pointing to the settings screen. Other templates are forwarded at
 * once through onTemplateClick, and update swaps the backing list and redraws every tile.
 */
package app.adapter;

import android.Manifest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.WaterTemplateInfo;

import app.dependencies.util.PermissionUtils;
import app.main.core.common.util.ToastUtils;

import java.util.ArrayList;

public class WaterTemplateAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<WaterTemplateInfo> templates;
    public OnTemplateSelectListener listener;

    public WaterTemplateAdapter(Context context, ArrayList<WaterTemplateInfo> templates, OnTemplateSelectListener listener) {
        this.context = context;
        this.templates = templates;
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list is replaced or reordered.
        return position;
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_water_template, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
        // src must be a decimal integer string, because Integer.valueOf parses it before Glide
        // loads it as a resource id.
        Glide.with(context).load(Integer.valueOf(templates.get(position).getSrc())).into(viewHolder.image);
        viewHolder.container.setOnClickListener(v -> {
            // The match is exact and case-sensitive, so only templates whose classes value is
            // "card" need location permission.
            if (templates.get(position).getClasses().equals("card")) {
                // 如果点击了定位模板, 先判断权限
                // 申请定位权限
                String[] permissions = {
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
                PermissionUtils.requestPermission(context, "local1", 1041,
                        "定位权限: 打卡水印需要申请定位权限定位您的具体位置",
                        permissions, new PermissionUtils.PermissionResultListener() {
                            @Override
                            public void onResult(boolean isAllGranted) {
                                // Only a full grant reaches the listener. A denial leaves nothing
                                // selected and only shows the toast.
                                if (isAllGranted) {
                                    onTemplateClick(viewHolder, position);
                                } else {
                                    ToastUtils.show(context, "请到设置-应用-权限管理中开启定位权限");
                                }
                            }
                        });
            } else {
                onTemplateClick(viewHolder, position);
            }
        });

    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ConstraintLayout container;
        public TemplateViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item_photo);
            container = itemView.findViewById(R.id.cl_photo);
        }
    }

    public interface OnTemplateSelectListener {
        void onTemplateSelected(WaterTemplateInfo item);
    }

    public void update(ArrayList<WaterTemplateInfo> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    /**
     * The holder argument is unused; the template at the bind-time position is passed to the
     * listener.
     */
    public final void onTemplateClick(TemplateViewHolder holder, int position) {
        listener.onTemplateSelected(templates.get(position));
    }
}
