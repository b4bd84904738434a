/*
 * Shows a grid of photo thumbnails that the user taps to select, up to the maximum count from a
 * PhotoConfig. Each XPicture carries its own selected flag, while selectedPictures holds the
 * chosen items. syncSelection copies selection onto the pictures list by matching paths, and it
 * runs on every notifyDataSetChanged, so pictures added later show as chosen. Taps go through
 * toggleSelection, which selects, deselects or reports the limit to the SelectionListener.
 * setSelectLimit must be called before setSelectedPictures or any tap, since both read the limit.
 */
package com.brivitro.photo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.brivitro.photo.PhotoConfig;
import com.brivitro.photo.R;
import com.brivitro.photo.entity.XPicture;

import java.util.ArrayList;
import java.util.List;

public class XSelectPhotoAdapter extends BaseAdapter {

    private Context context;

    /**
     * Thumbnail edge in pixels passed to Picasso's resize; the constructor replaces this default
     * through computeThumbSize.
     */
    private int thumbSize = 180;

    private LayoutInflater inflater;

    private SelectionListener listener;

    private List<XPicture> pictures = new ArrayList<XPicture>();

    private PhotoConfig selectLimit;

    /**
     * Chosen pictures in the order they were selected; getSelectedPictures returns this same list
     * object.
     */
    private ArrayList<XPicture> selectedPictures = new ArrayList<>();

    public XSelectPhotoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.computeThumbSize();
    }

    public interface SelectionListener {
        void onSelectLimitReached();

        void onSelectionChanged();
    }

    class ItemViewHolder {
        private ImageView photoImage;
        private ImageView selectedImage;
        private TextView nameText;
    }

    private void select(ItemViewHolder viewHolder, XPicture picture) {
        picture.setSelected(true);
        selectedPictures.add(picture);
        viewHolder.selectedImage.setImageResource(R.drawable.icon_selected);
        // setAlpha(int) takes 0 to 255, so 100 dims a selected thumbnail to about 39% opacity.
        viewHolder.photoImage.setAlpha(100);
        notifySelectionChanged();
    }

    private void computeThumbSize() {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        // Example: a screen 720 px wide falls in the middle band and gets 180 px thumbnails, while
        // 1080 px gets 240.
        if (outMetrics.widthPixels <= 480) {
            this.thumbSize = 120;
        } else if (outMetrics.widthPixels <= 768) {
            this.thumbSize = 180;
        } else {
            this.thumbSize = 240;
        }
    }

    private void syncSelection() {
        // Only ever sets flags to true; clearing a flag is done by deselect. The cost is one path
        // comparison for each pair of picture and selected entry.
        for (int i = 0; i < this.pictures.size(); i++) {
            XPicture picture = this.pictures.get(i);
            for (int j = 0; j < this.selectedPictures.size(); j++) {
                XPicture selectedPicture = this.selectedPictures.get(j);
                if (selectedPicture.getPath().equals(picture.getPath())) {
                    picture.setSelected(true);
                }
            }
            this.pictures.set(i, picture);
        }
    }

    private void toggleSelection(ItemViewHolder viewHolder, XPicture picture) {
        if (picture.isSelected()) {
            deselect(viewHolder, picture);
        } else if (this.selectedPictures.size() >= this.selectLimit.getMaxCount()) {
            if (listener != null) {
                listener.onSelectLimitReached();
            }
        } else {
            select(viewHolder, picture);
        }
    }

    private void deselect(ItemViewHolder viewHolder, XPicture picture) {
        picture.setSelected(false);
        // Selected entries are matched by path, as in syncSelection()
        for (int j = this.selectedPictures.size() - 1; j >= 0; j--) {
            // Walking backwards keeps the remaining indexes valid after a removal, and every entry
            // with this path is removed.
            if (this.selectedPictures.get(j).getPath().equals(picture.getPath())) {
                this.selectedPictures.remove(j);
            }
        }
        viewHolder.selectedImage.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewHolder.photoImage.setAlpha(255);
        notifySelectionChanged();
    }

    public void addPictures(List<XPicture> dataList) {
        // New pictures are appended, and the overridden notifyDataSetChanged then marks any path
        // already in the selection as selected.
        this.pictures.addAll(dataList);
        notifyDataSetChanged();
    }

    public final void setSelectedPictures(List<XPicture> selectedPictures) {
        if (selectedPictures != null) {
            // Adds to the current selection rather than replacing it. The limit check below runs
            // on the combined size after the entries have been added.
            this.selectedPictures.addAll(selectedPictures);
        }
        if (this.selectedPictures.size() > this.selectLimit.getMaxCount()) {
            throw new IllegalArgumentException("已选择的图片超过可选图片数量");
        } else {
            notifyDataSetChanged();
        }
    }

    public void clearPictures() {
        this.pictures.clear();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Flags are synced before views rebind so that cells for newly added pictures draw their
        // selected state.
        syncSelection();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final XPicture picture;
        final ItemViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_select_photo, parent, false);
            viewHolder = new ItemViewHolder();
            viewHolder.photoImage = view.findViewById(R.id.ccwant_img_photo_select);
            viewHolder.selectedImage = view.findViewById(R.id.ccwant_img_is_selected_select);
            viewHolder.nameText = view.findViewById(R.id.text_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) view.getTag();
        }

        picture = this.pictures.get(position);

        String imagePath = "file://" + picture.getPath();

        // Clearing the bitmap first keeps a recycled cell from showing the previous picture while
        // the new one loads.
        viewHolder.photoImage.setImageBitmap(null);
        viewHolder.photoImage.setTag(imagePath);

        RequestCreator requestCreator = Picasso.get().load(imagePath);
        requestCreator.resize(thumbSize, thumbSize);
        requestCreator.placeholder(R.drawable.default_placeholder_image);
        requestCreator.error(R.drawable.default_error_placeholder_image);
        requestCreator.centerCrop();
        // Tagging every request with the context groups all thumbnail loads under one Picasso tag,
        // which can pause, resume or cancel them together.
        requestCreator.tag(context);
        requestCreator.into(viewHolder.photoImage);

        // The listener is bound again on each bind so a tap acts on the picture now at this
        // position, not the one the recycled view held before.
        viewHolder.photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSelection(viewHolder, picture);
            }
        });

        // Both branches set the overlay and the alpha because a recycled cell keeps the previous
        // picture's state.
        if (picture.isSelected()) {
            viewHolder.selectedImage.setImageResource(R.drawable.icon_selected);
            viewHolder.photoImage.setAlpha(100);
        } else {
            viewHolder.selectedImage.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            viewHolder.photoImage.setAlpha(255);
        }
        return view;
    }

    private void notifySelectionChanged() {
        if (this.listener != null) {
            this.listener.onSelectionChanged();
        }
    }

    public ArrayList<XPicture> getSelectedPictures() {
        return this.selectedPictures;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public final void setSelectLimit(PhotoConfig photoConfig) {
        this.selectLimit = photoConfig;
    }

}
