/*
 * Binds one record row of the PDA history list. The label and bill number go to text views, the
 * checked flag goes to the checkbox, and an image view is shown only when the record has a file
 * path. The thumbnail is loaded from local storage through Picasso, and taps on it are reported to
 * the adapter's child-click listener.
 */
package com.brivitro.repair.ui.history.pda.holder;

import android.text.TextUtils;
import android.widget.ImageView;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.brivitro.base.util.LogUtils;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.history.pda.PdaHistoryAdapter;
import com.brivitro.repair.ui.history.pda.item.Data;

public class DataHolder extends SimpleMultiItemViewHolder<Data, PdaHistoryAdapter> {

    public DataHolder(PdaHistoryAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.layout_pda_item;
    }

    @Override
    public void flushView(MultiItemViewHolder holder, final Data data) {
        holder.setText(R.id.update_time, data.label);
        holder.setText(R.id.way_bill_tv, data.billNo);
        holder.setChecked(R.id.list_item_checkbox, data.checked);
        holder.addOnClickListener(R.id.image);
        // A null or empty path hides the image view. Both branches set its visibility, so a reused
        // row always matches the record now bound to it.
        if (TextUtils.isEmpty(data.path)) {
            holder.setVisible(R.id.image, false);
        } else {
            LogUtils.debug("path", data.path);
            holder.setVisible(R.id.image, true);

            ImageView imageView = holder.getView(R.id.image);
            RequestCreator requestCreator = Picasso.get().load("file://" + data.path);
            requestCreator.resize(50, 80);
            requestCreator.placeholder(R.mipmap.photo_default);
            requestCreator.error(R.drawable.default_error_placeholder_image);
            requestCreator.centerCrop();
            // Tagging with the holder's context groups this row's requests under that tag, so
            // Picasso can pause or cancel them together.
            requestCreator.tag(holder.getContext());
            requestCreator.into(imageView);
        }
    }
}
