/*
 * Lists photo albums for a picker, one row each with a name, a picture count and the first picture
 * as cover. checkedIndex marks the single row that shows the selected indicator. setCheckedIndex
 * checks the index against the current albums list, so albums must be set before an index is
 * chosen. Rows are recycled through an AlbumViewHolder stored in each view's tag.
 */
package com.brivitro.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.brivitro.photo.R;
import com.brivitro.photo.entity.Album;

import java.util.ArrayList;
import java.util.List;

public class XAlbumAdapter extends BaseAdapter {

    private List<Album> albums = new ArrayList<Album>();
    /**
     * Defaults to the first album; getView compares it with each row position.
     */
    private int checkedIndex = 0;
    private Context context;

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Album getItem(int i) {
        return albums.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public XAlbumAdapter(Context context){
        this.context = context;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    public final void setCheckedIndex(int checkedIndex) {
        // Rejects indexes outside the current list, and with an empty list every index throws. It
        // does not call notifyDataSetChanged, so rows change only when they are next drawn.
        if (checkedIndex < 0 || checkedIndex >= albums.size()) {
            throw new IllegalArgumentException("checkedIndex must be >= 0 and < getFolderList().size()");
        } else {
            this.checkedIndex = checkedIndex;
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AlbumViewHolder holder = null;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_select_ablum, viewGroup, false);
            holder = new AlbumViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (AlbumViewHolder) view.getTag();
        }

        Album album = albums.get(i);
        holder.nameText.setText(album.getName());
        // A null pictures list counts as zero, and 张 is appended to the number, e.g. 12张.
        int count = album.getPictures() == null ? 0 : album.getPictures().size();
        holder.countText.setText(count + "张");

        // The cover is loaded only when the album has pictures; for an empty album albumImage is
        // left as it was.
        if (album.getPictures() != null && album.getPictures().size() > 0) {
            String imagePath = "file://" + album.getPictures().get(0).path;

            RequestCreator requestCreator = Picasso.get().load(imagePath);
            requestCreator.resize(200, 200);
            requestCreator.placeholder(R.drawable.default_placeholder_image);
            requestCreator.error(R.drawable.default_error_placeholder_image);
            requestCreator.centerCrop();
            requestCreator.into(holder.albumImage);
        }

        // Visibility is set in both branches because a recycled row may still show the indicator
        // from an earlier position.
        if (this.checkedIndex == i) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImage.setVisibility(View.GONE);
        }
        return view;
    }

    public static final class AlbumViewHolder {

        public ImageView albumImage;         // 目录封面

        public TextView nameText;              // 目录名称

        public TextView countText;             // 目录中包含文件数量

        public ImageView selectedImage;         // 是否被选中

        public AlbumViewHolder(View view) {
            albumImage = view.findViewById(R.id.img_album);
            nameText = view.findViewById(R.id.txt_album_name);
            countText = view.findViewById(R.id.txt_picture_count);
            selectedImage = view.findViewById(R.id.img_selected);
        }
    }
}
