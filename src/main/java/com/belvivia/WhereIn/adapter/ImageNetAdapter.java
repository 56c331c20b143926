/*
 * Banner adapter that turns each string in its data list into a stretched image. The string is
 * taken as an image address, and addresses on the newappaz OSS host get a resize query asking for
 * a square of fillWidth pixels before Glide loads them.
 */
package com.belvivia.WhereIn.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvivia.WhereIn.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 图片适配器
 */
public class ImageNetAdapter extends BannerAdapter<String, ImageNetAdapter.ImageHolder> {

    /**
     * Edge length in pixels used for both the height and the width of the resize query.
     */
    private int fillWidth;

    public ImageNetAdapter(List<String> datas, int fillWidth) {
        super(datas);
        this.fillWidth = fillWidth;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The cast requires the banner_image layout's root to be an ImageView; ImageHolder relies
        // on the same.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        //绑定数据
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        String imgUrl = data;
        // With fillWidth 300, an address on that host gains
        // ?x-oss-process=image/resize,m_fill,h_300,w_300; other addresses load unchanged.
        if (imgUrl.contains("newappaz.oss-cn-hongkong")){
            imgUrl = data+"?x-oss-process=image/resize,m_fill,h_"+fillWidth+",w_"+fillWidth;
        }
        Glide.with(holder.itemView)
                .load(imgUrl)
                .into(holder.imageView);

    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            this.imageView = (ImageView) view;
        }
    }
}
