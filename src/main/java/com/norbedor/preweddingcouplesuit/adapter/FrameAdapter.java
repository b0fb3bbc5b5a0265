/*
 * A BaseAdapter for the frame grid. Each position maps to one asset path: getItem returns that
 * path and getItemId returns the position itself. getView reuses a recycled row view when one is
 * passed in and decodes the frame image from assets on every call.
 */
package com.norbedor.preweddingcouplesuit.adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norbedor.preweddingcouplesuit.MainActivity;
import com.norbedor.preweddingcouplesuit.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows one frame per asset path in framelist, in list order.
 */
public class FrameAdapter extends BaseAdapter {
    ArrayList<String> framelist;
    MainActivity mainActivity;

    public FrameAdapter(ArrayList<String> assetPaths, MainActivity mainActivity) {
        framelist = assetPaths;
        this.mainActivity = mainActivity;
    }

    @Override
    public int getCount() {
        return framelist.size();
    }

    @Override
    public Object getItem(int i) {
        return framelist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only a null convertView is inflated. A recycled view keeps its layout and just gets a
        // new bitmap.
        if (view == null) {
            view = LayoutInflater.from(mainActivity).inflate(R.layout.raw_frame, viewGroup, false);
        }
        ImageView img_frame = view.findViewById(R.id.img_frame);
        try {
            InputStream stream = mainActivity.getAssets().open(framelist.get(i));
            img_frame.setImageBitmap(BitmapFactory.decodeStream(stream));
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }
}
