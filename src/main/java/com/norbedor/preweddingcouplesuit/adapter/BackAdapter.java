/*
 * A RecyclerView adapter that decodes each background straight from the app's assets on every bind
 * and reports taps by position to a FrameClick callback. The constructor supplies the asset paths,
 * the EditActivity whose getAssets is used, and the callback.
 */
package com.norbedor.preweddingcouplesuit.adapter;

import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbedor.preweddingcouplesuit.EditActivity;
import com.norbedor.preweddingcouplesuit.FrameClick;
import com.norbedor.preweddingcouplesuit.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows one background per asset path in backlist, in list order.
 */
public class BackAdapter extends RecyclerView.Adapter<BackAdapter.MyViewHolder> {
    ArrayList<String> backlist;
    EditActivity editActivity;
    FrameClick frameclick;

    public BackAdapter(EditActivity editActivity, ArrayList<String> assetPaths, FrameClick frameClick) {
        // The caller's list object is kept, not a copy.
        backlist = assetPaths;
        frameclick = frameClick;
        this.editActivity = editActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_back, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
        try {
            // Decoding runs on the main thread at every bind, including rebinding a recycled row.
            // A failed open leaves that ImageView showing whatever bitmap it had before.
            InputStream stream = editActivity.getAssets().open(backlist.get(i));
            myViewHolder.img_back_item.setImageBitmap(BitmapFactory.decodeStream(stream));
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        myViewHolder.img_back_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // i is the position captured at bind time, so the callback receives that index
                // into backlist.
                frameclick.onimageclick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return backlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_back_item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_back_item = itemView.findViewById(R.id.img_back_item);
        }
    }
}
