/*
 * Shows picked images in a RecyclerView. Positions below the list size are images, and the
 * position equal to the list size is the "add" cell, which calls onAddPicClickListener.
 * getItemCount caps the cells at 9, so the add cell disappears once 9 images are held. Deleting
 * removes the image from the caller's list in place. UpItem marks an image as uploaded so its
 * delete button stays hidden.
 */
package com.belvivia.WhereIn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvivia.WhereIn.R;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The picked images of a post (the caller's list: crop if any, else path) with a delete button
 * each, and an "add" cell while fewer than 9. Uploaded images lose their delete button.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Cap on cells, add cell included: 8 images give 9 cells (8 plus add), 9 images give 9 cells
     * and no add cell.
     */
    private static final int MAX = 9;
    private Context context;
    private onAddPicClickListener addPicClickListener;
    private ArrayList<ImageItem> list;
    /**
     * Looked up by ImageItem equality; entries are never removed, not even when their image is
     * deleted from list.
     */
    private Set<ImageItem> uploaded = new HashSet<>();
    private OnItemClickListener onItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener, ArrayList<ImageItem> list) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    /**
     * position must index an image. The item itself is remembered, not the index, so the hidden
     * delete button follows it when the list shifts.
     */
    public void UpItem(int position) {
        uploaded.add(list.get(position));
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int t) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image_layout, p, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int pos) {
        // Reached only while list.size() is below 9, because otherwise getItemCount ends first.
        // Holders are recycled, so this branch must hide the delete button a former image cell
        // showed.
        if (pos == list.size()) {
            h.mImageView_img.setImageResource(R.mipmap.home_add);
            h.mImageView_del.setVisibility(View.GONE);
            h.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        ImageItem item = list.get(pos);
        String crop = item.getCropUrl();
        // A non-empty crop URL wins; null or "" falls back to the original path.
        Glide.with(context).load(crop != null && !crop.isEmpty() ? crop : item.getPath()).into(h.mImageView_img);
        h.mImageView_del.setVisibility(uploaded.contains(item) ? View.GONE : View.VISIBLE);
        h.mImageView_del.setOnClickListener(v -> {
            // The position is read at click time, not the bound pos, because earlier deletes shift
            // items. notifyDataSetChanged rebinds every cell, so the add cell returns after a
            // delete from 9.
            list.remove(h.getAdapterPosition());
            notifyDataSetChanged();
        });
        h.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(h.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 3 images give min(4, 9) = 4 cells, the last being the add cell.
        return Math.min(list.size() + 1, MAX);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView_img;
        ImageView mImageView_del;

        public ViewHolder(View v) {
            super(v);
            mImageView_img = v.findViewById(R.id.mImageView_img);
            mImageView_del = v.findViewById(R.id.mImageView_del);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
