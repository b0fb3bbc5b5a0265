/*
 * Shows one sticker image for each asset path in the given list, decoding each file from the
 * activity's assets as its row is bound. Taps are passed to the supplied callback as the row's
 * position. Rows are inflated from a layout and reused through the holder, which keeps a reference
 * to the image view.
 */
package com.norbedor.preweddingcouplesuit.adapter;

import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norbedor.preweddingcouplesuit.EditActivity2;
import com.norbedor.preweddingcouplesuit.R;
import com.norbedor.preweddingcouplesuit.StickerClick;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
    ArrayList<String> stickerlist;
    EditActivity2 editActivity;
    StickerClick stickerclick;


    public StickerAdapter(EditActivity2 editActivity2, ArrayList<String> assetPaths, StickerClick stickerClick) {
        stickerlist = assetPaths;
        stickerclick = stickerClick;
        editActivity = editActivity2;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_sticker, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
        try {
            // Paths are relative to the assets folder. If opening fails, the error is only logged,
            // and the click listener below is still attached.
            InputStream stream = editActivity.getAssets().open(stickerlist.get(i));
            myViewHolder.img_sticker.setImageBitmap(BitmapFactory.decodeStream(stream));
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        myViewHolder.img_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when the row was bound. For example, tapping the
                // third sticker reports 2.
                stickerclick.onstickerclick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_sticker;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout must contain an image view with this id.
            img_sticker = itemView.findViewById(R.id.img_sticker);
        }
    }
}
