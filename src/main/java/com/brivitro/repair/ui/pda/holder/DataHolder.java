/*
 * Binds one Data record into a list row: title, code and checkbox state are copied onto the row's
 * views, and then the row shows either a camera button or a photo thumbnail, depending on whether
 * the record holds an image path. The thumbnail is loaded with Picasso from the local file named
 * by that path, and each bind applies the same size, placeholder, error image and crop.
 */
package com.brivitro.repair.ui.pda.holder;

import android.text.TextUtils;
import android.widget.ImageView;

import com.welnefen.recycler.quick.MultiItemViewHolder;
import com.welnefen.recycler.quick.SimpleMultiItemViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.brivitro.base.util.LogUtils;
import com.brivitro.repair.R;
import com.brivitro.repair.ui.pda.PdaScanAdapter;
import com.brivitro.repair.ui.pda.item.Data;

public class DataHolder extends SimpleMultiItemViewHolder<Data, PdaScanAdapter> {

    public DataHolder(PdaScanAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.holder_pda_data;
    }

    @Override
    public void flushView(MultiItemViewHolder helper, final Data data) {
        helper.setText(R.id.item_title, data.title);
        helper.setText(R.id.item_code, data.code);
        helper.setChecked(R.id.cb_select, data.checked);
        // Registers the camera, check and photo views as clickable children. No handler is set
        // here.
        helper.addOnClickListener(R.id.button_camera);
        helper.addOnClickListener(R.id.cb_select);
        helper.addOnClickListener(R.id.image_photo);
        // TextUtils.isEmpty is true for both null and "", so either way the camera button shows
        // and the thumbnail hides; after each bind exactly one of the two is visible.
        if (TextUtils.isEmpty(data.imagePath)) {
            helper.setVisible(R.id.button_camera, true);
            helper.setVisible(R.id.image_photo, false);
        } else {
            LogUtils.debug("path", data.imagePath);
            helper.setVisible(R.id.button_camera, false);
            helper.setVisible(R.id.image_photo, true);
            ImageView imageView = helper.getView(R.id.image_photo);
            RequestCreator creator = Picasso.get()
                    .load("file://" + data.imagePath);
            // Picasso's centerCrop needs a target size, which is set here as 50 by 80 pixels.
            creator.resize(50, 80);
            creator.placeholder(R.drawable.default_img_wait);
            creator.error(R.drawable.default_img_error);
            creator.centerCrop();
            // Tagging the request with the row's context groups it with other loads under that
            // tag.
            creator.tag(helper.getContext());
            creator.into(imageView);
        }
    }
}
