/*
 * Shows one cell of the photo grid. A placeholder cell draws a fixed select-photo icon, while a
 * real picture is loaded through Picasso and center-cropped into a square whose edge depends on
 * the screen width. That edge is worked out once per holder and reused on later binds.
 */
package com.brivitro.repair.ui.repair.holder;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.brivitro.db.R;
import com.brivitro.repair.ui.repair.RepairScanAdapter;
import com.brivitro.repair.ui.repair.item.Image;

public class ImageHolder extends SimpleMultiItemViewHolder<Image, RepairScanAdapter> {
    // 网格最终尺寸
    private int mImageSize = 0;

    public ImageHolder(RepairScanAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_repair_image;
    }

    @Override
    public void flushView(MultiItemViewHolder holder, Image item) {
        // A placeholder cell has no picture, so it never reaches the path handling below.
        if (item.placeholder) {
            holder.setImageResource(R.id.image, R.drawable.ic_select_photo_side);

        } else {
            // 图片大小
            adjustItemSize(holder.getContext());
            ImageView imageView = holder.getView(R.id.image);
            // 图片路径
            String path = item.picture.path;
            if (!path.contains("http")) {
                path = "file://" + item.picture.path;
            }
            Log.d("123", "path > " + path);
            RequestCreator load = Picasso.get().load(path);
            load.resize(mImageSize, mImageSize);
            load.placeholder(R.drawable.default_placeholder_image);
            load.error(R.drawable.default_error_placeholder_image);
            load.centerCrop();
            // Tagging with the context lets Picasso pause, resume or cancel, by that one tag, all
            // loads started from the same screen.
            load.tag(holder.getContext());
            load.into(imageView);
        }
    }

    // 设置图片适配尺寸
    private void adjustItemSize(Context context) {
        // Zero means not yet computed; after the first call the cached size is kept.
        if (mImageSize != 0) {
            return;
        }

        // 按屏幕宽度选择尺寸
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Widths are in pixels. 480 or less gives 120, up to 768 gives 180 (a 720-pixel screen
        // gets 180), and anything wider gets 240.
        if (screenWidth <= 480) {
            mImageSize = 120;
        } else if (screenWidth <= 768) {
            mImageSize = 180;
        } else {
            mImageSize = 240;
        }
    }
}
