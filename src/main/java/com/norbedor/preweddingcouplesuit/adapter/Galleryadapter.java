/*
 * A BaseAdapter over the absolute file paths of saved pictures. getItem returns the path and
 * getItemId returns the position. Row views are reused when the list passes one back.
 */
package com.norbedor.preweddingcouplesuit.adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norbedor.preweddingcouplesuit.My_Creation_Activity;
import com.norbedor.preweddingcouplesuit.R;

import java.util.ArrayList;

/**
 * Shows one saved picture per file path in imagelist, in list order.
 */
public class Galleryadapter extends BaseAdapter {
    ArrayList<String> imagelist;
    My_Creation_Activity activity;

    public Galleryadapter(My_Creation_Activity my_creation_activity, ArrayList<String> imagelist) {
        activity = my_creation_activity;
        this.imagelist = imagelist;
    }

    @Override
    public int getCount() {
        return imagelist.size();
    }

    @Override
    public Object getItem(int i) {
        return imagelist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.raw_gallery, viewGroup, false);
        }
        ImageView img_gallery = view.findViewById(R.id.img_gallery);
        // The whole file is decoded at full size on every call. decodeFile returns null for an
        // unreadable file, which leaves the ImageView empty.
        img_gallery.setImageBitmap(BitmapFactory.decodeFile(imagelist.get(i)));
        return view;
    }
}
