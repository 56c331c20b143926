/*
 * Shows a user's posts as square thumbnail tiles, each a third of the screen width, with a like
 * count and a title. For every row, the post's json_metadata is parsed for an "image" array and an
 * "app" string. These choose between a bare thumbnail for posts marked "wherein/1.0" and a
 * darkened thumbnail with the title for anything else. For other posts, an image URL in the body
 * wins over the metadata images, and images on some hosts get resize parameters added to the URL.
 * Glide loads are cleared on recycle, add appends to the list, refresh replaces it, and taps go to
 * one callback.
 */
package com.belvivia.WhereIn.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.luck.picture.lib.tools.ScreenUtils;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.MyBlogBean.ResultBean;
import com.belvivia.WhereIn.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBlogAdapter extends RecyclerView.Adapter<MyBlogAdapter.ViewHolder> {
    /**
     * This is the same List object the caller passed in; add and refresh change it in place.
     */
    private List<ResultBean> list;
    private LayoutInflater inflater;
    private Activity context;

    /**
     * Looks up the tile's views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mTextView_Text, mTextView_Like;
        RelativeLayout mRelativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.mImageView);
            mTextView_Text = itemView.findViewById(R.id.mTextView_Text);
            mRelativeLayout = itemView.findViewById(R.id.mRelativeLayout);
            mTextView_Like = itemView.findViewById(R.id.mTextView_Like);
        }
    }

    public MyBlogAdapter(Activity context, List<ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_myblog_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mTextView_Text.setText(list.get(position).getTitle());
        holder.mTextView_Text.setSelected(true);

        // Counts votes whose numeric percent is nonzero, so percents 0, 25, 100 show 2.
        int index = 0;
        for (int i1 = 0; i1 < list.get(position).getActive_votes().size(); i1++) {
            if (list.get(position).getActive_votes().get(i1).getPercent() == 0) {
            } else {
                index++;
            }
        }
        holder.mTextView_Like.setText("" + index);

        // The metadata's "image" array and its "app" value are read in separate try blocks, so a
        // missing key or bad JSON in one leaves the other usable. No "image" gives an empty
        // stringList; no "app" leaves app empty, which takes the last branch.
        final List<String> stringList = new ArrayList<>();
        String app = "";//通过app判断图片来源
        try {
            JSONObject jsonObject1 = new JSONObject(list.get(position).getJson_metadata());
            JSONArray moer_json = new JSONArray(jsonObject1.getString("image"));
            for (int j = 0; j < moer_json.length(); j++) {
                stringList.add(String.valueOf(moer_json.get(j)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject1 = new JSONObject(list.get(position).getJson_metadata());
            app = jsonObject1.getString("app");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tile side is (screen width - 4) / 3 pixels. On a 1080-pixel-wide screen that is 1076
        // / 3 = 358. The same value sizes the Glide decode and the URL resize parameters below.
        ViewGroup.LayoutParams LP = holder.mImageView.getLayoutParams();
        LP.height = (ScreenUtils.getScreenWidth(context) - 4) / 3;
        LP.width = (ScreenUtils.getScreenWidth(context) - 4) / 3;
        if (!app.isEmpty()) {
            // Posts from this app show only the picture. The title is hidden, and colour 0 is
            // fully transparent, which clears any tint a recycled holder carried.
            if (app.equals("wherein/1.0")) {//判断是否为app发布的贴子
                holder.mTextView_Text.setVisibility(View.GONE);
                holder.mImageView.setColorFilter(0);
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                        .setCrossFadeEnabled(true).build();
                // skipMemoryCache makes each bind load again instead of reusing Glide's memory
                // cache. override decodes at the tile size, and RoundedCorners rounds the corners
                // by 6 pixels.
                RequestOptions options = new RequestOptions()
                        .bitmapTransform(new RoundedCorners(6))
                        .placeholder(R.mipmap.image_null)
                        .override(LP.height, LP.height)
                        .skipMemoryCache(true);
                if (!stringList.isEmpty()) {
                    holder.mTextView_Text.setVisibility(View.GONE);
                    holder.mImageView.setColorFilter(0);

                    String url = stringList.get(0);
                    // Images on this host get processing parameters in the URL. With a 358-pixel
                    // tile the suffix is
                    // "?x-oss-process=image/auto-orient,0/resize,m_fill,h_358,w_358/quality,q_20".
                    if (url.contains("newappaz.oss-cn-hongkong")) {
                        url = stringList.get(0) + "?x-oss-process=image/auto-orient,0/resize,m_fill,h_"
                                + (ScreenUtils.getScreenWidth(context) - 4) / 3
                                + ",w_" + (ScreenUtils.getScreenWidth(context) - 4) / 3
                                + "/quality,q_20";
                    } else {
                        url = stringList.get(0);
                    }
                    Glide.with(context).load(url).apply(options)
                            .transition(DrawableTransitionOptions.with(factory))
                            .into(holder.mImageView);
                } else {
                    // With no metadata image, the tile shows the placeholder darkened, with the
                    // title visible.
                    holder.mTextView_Text.setVisibility(View.VISIBLE);
                    holder.mImageView.setColorFilter(0x72000000);
                    holder.mImageView.setImageResource(R.mipmap.image_null);
                }
            } else {
                // Posts from other apps always show the title over a darkened image.
                RequestOptions options = new RequestOptions()
                        .bitmapTransform(new RoundedCorners(6))
                        .placeholder(R.mipmap.image_null)
                        .override(LP.height, LP.height)
                        .skipMemoryCache(true);
                holder.mTextView_Text.setVisibility(View.VISIBLE);
                holder.mImageView.setColorFilter(0x72000000);
                // The first image URL found in the body wins. The metadata image is used only when
                // the body has none.
                if (!StringUtils.extractImageUrls(list.get(position).getBody()).isEmpty()) {
                    String url = StringUtils.extractImageUrls(list.get(position).getBody()).get(0);
                    if (url.contains("amazonaws.com")) {
                        url = "https://steemitimages.com/" + (ScreenUtils.getScreenWidth(context) - 4) / 3 +
                                "x0/" + url;
                    }
                    DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                            .setCrossFadeEnabled(true).build();
                    Glide.with(context).load(url).apply(options)
                            .transition(DrawableTransitionOptions.with(factory))
                            .into(holder.mImageView);
                } else if (!stringList.isEmpty()) {
                    DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                            .setCrossFadeEnabled(true).build();
                    Glide.with(context).load(stringList.get(0)).apply(options)
                            .transition(DrawableTransitionOptions.with(factory))
                            .into(holder.mImageView);
                } else {
                    // With no image anywhere, the tile gets the bg_color2 background and no load
                    // starts.
                    holder.mImageView.setBackgroundColor(context.getResources().getColor(R.color.bg_color2));
                }
            }
        } else {
            // Metadata with no "app" value is handled like another app's post: body image first,
            // then metadata image, then the background colour.
            RequestOptions options = new RequestOptions()
                    .bitmapTransform(new RoundedCorners(6))
                    .placeholder(R.mipmap.image_null)
                    .override(LP.height, LP.height)
                    .skipMemoryCache(true);
            holder.mTextView_Text.setVisibility(View.VISIBLE);
            holder.mImageView.setColorFilter(0x72000000);
            if (!StringUtils.extractImageUrls(list.get(position).getBody()).isEmpty()) {
                String url = StringUtils.extractImageUrls(list.get(position).getBody()).get(0);
                if (url.contains("amazonaws.com")) {
                    url = "https://steemitimages.com/" + (ScreenUtils.getScreenWidth(context) - 4) / 3 +
                            "x0/" + url;
                }
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                        .setCrossFadeEnabled(true).build();
                Glide.with(context).load(url).apply(options)
                        .transition(DrawableTransitionOptions.with(factory))
                        .into(holder.mImageView);
            } else if (!stringList.isEmpty()) {
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300)
                        .setCrossFadeEnabled(true).build();
                Glide.with(context).load(stringList.get(0)).apply(options)
                        .transition(DrawableTransitionOptions.with(factory))
                        .into(holder.mImageView);
            } else {
                holder.mImageView.setBackgroundColor(context.getResources().getColor(R.color.bg_color2));
            }
        }

        // The whole tile is clickable and reports the bind-time position to the callback, which
        // must be set beforehand.
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLinterface.OnClickTemp(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Cancels the recycled tile's pending load and frees its image, so a late result cannot land
     * on a reused view. It is skipped once the Activity is destroyed, because Glide.with rejects a
     * destroyed Activity.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.mImageView;
        if (imageView != null && context != null && !context.isDestroyed()) {
            Glide.with(context).clear(imageView);
        }
    }

    /**
     * Every row uses the single default view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Appends the new items after the current ones and announces each new position.
     */
    public void add(List<ResultBean> list) {
        // Inserts after the current last item. With 10 items and 5 new ones, positions 10 to 14
        // are announced and existing rows are left as they are. The parameter hides the field,
        // hence this.list.
        int size = this.list.size();
        this.list.addAll(size, list);
        notifyItemRangeInserted(size, list.size());
    }

    //刷新数据方法
    public void refresh(List<ResultBean> datas) {
        // Replaces the contents of the kept list in place and redraws every row.
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /*
     * 定义接口，在Adapter适配器中的点击事件回调处。
     * 就调用此接口的实现方法。涉及知识：接口回调
     * */
    public OnClcikLinterface onClickLinterface;
    /**
     * Must be set before any tile is tapped, because the listener calls it without a check.
     */
    public void setOnClickLinterface(OnClcikLinterface onClickLinterface) {
        this.onClickLinterface = onClickLinterface;
    }

    /**
     * Receives the tapped tile's position and view.
     */
    public interface OnClcikLinterface {
        void OnClickTemp(int position, View view);
    }


}
