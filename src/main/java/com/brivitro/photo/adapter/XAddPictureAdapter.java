/*
 * Backs a grid of chosen picture paths followed by one "add" cell, with at most maxCount cells in
 * total. getCount and isAddPosition both read the shared pictures list and maxCount. A cell is the
 * add tile only when it sits just past the last picture and the cap still leaves room. getView
 * loads each thumbnail with Picasso, and a cell's clear button removes the picture at that
 * position, then refreshes the grid.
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

import java.util.ArrayList;
import java.util.List;

public class XAddPictureAdapter extends BaseAdapter {

    /**
     * Upper bound on cells shown; it stays 0 until setMaxCount is called, and with 0 getCount
     * returns 0.
     */
    private int maxCount;

    private List<String> pictures = new ArrayList<String>();

    private LayoutInflater inflater;

    public XAddPictureAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public void setPictures(List<String> pictures) {
        // The list is kept by reference, so the clear button removes entries from the caller's own
        // list object.
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    @Override
    public String getItem(int i) {
        return pictures.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public boolean isAddPosition(int position) {
        // Example: maxCount 3 with 2 pictures gives true at position 2; with 3 pictures no
        // position qualifies, so no add cell appears.
        return position == pictures.size() && pictures.size() < maxCount;
    }

    @Override
    public int getCount() {
        // One extra slot for the add cell, clipped to maxCount: 2 pictures with maxCount 9 give 3,
        // while 9 pictures give 9 and no add cell.
        int count = pictures.size() + 1;
        return count > maxCount ? maxCount : count ;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Every call inflates a new layout; the passed-in view is not reused.
        final ViewHolder holder = new ViewHolder();
        view = this.inflater.inflate(R.layout.item_add_picture, viewGroup, false);
        holder.image = view.findViewById(R.id.item_image_publish_item);
        holder.clearView = view.findViewById(R.id.image_clear);
        holder.nameView = view.findViewById(R.id.txt_name);
        holder.hideView = view.findViewById(R.id.view_hide);

        if (isAddPosition(position)) {

            holder.hideView.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.GONE);
            holder.clearView.setVisibility(View.GONE);

            holder.image.setImageResource(R.drawable.ic_select_photo_side);
        } else {
            holder.hideView.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.clearView.setVisibility(View.VISIBLE);

            String imagePath = "file://" + pictures.get(position);

            RequestCreator requestCreator = Picasso.get().load(imagePath);
            requestCreator.resize(200, 200);
            requestCreator.placeholder(R.drawable.default_placeholder_image);
            requestCreator.error(R.drawable.default_error_placeholder_image);
            requestCreator.centerCrop();
            requestCreator.into(holder.image);
        }

        holder.clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(pictures != null && pictures.size()>0){
                    // position is captured when this cell was bound, so it indexes the list as it
                    // was at that moment.
                    pictures.remove(position);
                }

                notifyDataSetChanged();
            }
        });

        return view;
    }

    public class ViewHolder {
        public ImageView image;
        public TextView nameView;
        public ImageView clearView;
        public View hideView;
    }
}
