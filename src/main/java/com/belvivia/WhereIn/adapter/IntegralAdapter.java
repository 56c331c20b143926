/*
 * Shows a points history list where each row's source picks its icon. For liked (点赞) and posted
 * (发帖) rows, binding also fetches a thumbnail. It sends an asynchronous GET to Http.by_content for
 * the post named by author and permlink, then switches to the UI thread and parses the reply with
 * Gson. It reads the image array inside json_metadata and loads the first image with Glide. Points
 * show as given, except posted rows show 75 percent rounded to three places. Taps go to the
 * listener, and add and refresh edit the constructor's list in place.
 */
package com.belvivia.WhereIn.adapter;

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
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.IntegralGainBean;
import com.belvivia.WhereIn.entity.TempLateInfoBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分列表
 */
public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.ViewHolder> {

    private List<IntegralGainBean> list;

    private LayoutInflater inflater;//获取一个xml的填充器
    private Activity context;

    /**
     * Must be set before a row is tapped; the click handler calls it without a null check.
     */
    public IntegralAdapter.OnClcikLinterface onClickLinterface;

    /**
     * One Gson instance, reused for every reply parsed in onBindViewHolder.
     */
    private Gson gson;

    /**
     * The raw List is used as List<IntegralGainBean>, so every element must be an IntegralGainBean
     * or binding fails with a ClassCastException. It is kept by reference, not copied.
     */
    public IntegralAdapter(Activity context, List list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        gson = new Gson();
    }

    public void setOnClickLinterface(IntegralAdapter.OnClcikLinterface onClickLinterface) {
        this.onClickLinterface = onClickLinterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_integral_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // getSource must be non-null. The 点赞 and 发帖 branches fetch a thumbnail; any other source
        // only gets the agency icon and starts no request.
        if (list.get(position).getSource().equals("点赞")) {
            holder.mImageView_event.setImageResource(R.mipmap.give_like_bg);

            // Like rows name the post by getAuthor, while post rows below use getUserName. The
            // permlink is wrapped in literal double quotes inside the query.
            String URL = Http.by_content + "?author=" + list.get(position).getAuthor() + "&permlink=\"" + list.get(position).getPostId() + "\"";
            // The callback runs once the reply arrives. onFailure does nothing, so a network error
            // leaves the thumbnail untouched.
            OkHttpClient.initGet(URL).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the callback thread, and runOnUiThread moves the view
                    // work to the main thread, where Android requires it.
                    final String result = response.body().string();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Empty replies, and replies starting with <! or <h, are treated as
                            // HTML pages rather than JSON and skipped; the row then stays as it
                            // was.
                            if (!(result.isEmpty()) && !(result.substring(0, 2).equals("<!")) && !(result.substring(0, 2).equals("<h") )) {
                                TempLateInfoBean.ResultBean resultBean;
                                try {
                                    // A body that Gson cannot parse ends the update quietly,
                                    // leaving the thumbnail as it was.
                                    resultBean = gson.fromJson(result, TempLateInfoBean.ResultBean.class);
                                } catch (JsonSyntaxException e) {
                                    return;
                                }
                                List<String> listBanner = new ArrayList<>();
                                try {
                                    // json_metadata is a JSON string of its own, and its image
                                    // value is parsed again as an array. For example, metadata
                                    // {"image":["a.jpg","b.jpg"]} gives listBanner [a.jpg, b.jpg],
                                    // and a.jpg is shown. A missing image key throws
                                    // JSONException, which is logged and leaves the row unchanged.
                                    JSONObject jsonObjectImage = new JSONObject(resultBean.getJson_metadata());
                                    JSONArray array = new JSONArray(jsonObjectImage.getString("image"));
                                    for (int i = 0; i < array.length(); i++) {
                                        listBanner.add(String.valueOf(array.get(i)));
                                    }
                                    // Uses 4-pixel rounded corners and shows the image_null
                                    // placeholder while loading; these thumbnails skip the memory
                                    // cache.
                                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4)).placeholder(R.mipmap.image_null).skipMemoryCache(true);
                                    if (!listBanner.isEmpty()) {
                                        DrawableCrossFadeFactory build =
                                                new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

                                        String imgUrl = listBanner.get(0);
                                        // Images on the newappaz OSS host are requested
                                        // auto-oriented and filled to 150 by 150 pixels; other
                                        // addresses load as stored.
                                        if (imgUrl.contains("newappaz.oss-cn-hongkong")){
                                            imgUrl = listBanner.get(0)+"?x-oss-process=image/auto-orient,0/resize,m_fill,h_150,w_150";
                                        }
                                        // Glide refuses to start a load for a destroyed Activity,
                                        // and the reply may arrive after the screen has closed.
                                        if (!context.isDestroyed()) {
                                            Glide.with(context).load(imgUrl).apply(options)
                                                    .transition(DrawableTransitionOptions.with(build))
                                                    .into(holder.mImageView_integral);
                                        }

                                    } else {
                                        // An empty image array shows the image_null picture
                                        // directly instead of starting a load.
                                        holder.mImageView_integral.setImageResource(R.mipmap.image_null);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
                }
            });

        } else if (list.get(position).getSource().equals("发帖")) {
            holder.mImageView_event.setImageResource(R.mipmap.posted_bg);
            // Same fetch as the like branch, but the post is looked up under the row's own user
            // name.
            String URL = Http.by_content + "?author=" + list.get(position).getUserName() + "&permlink=\"" + list.get(position).getPostId() + "\"";
            OkHttpClient.initGet(URL).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String result = response.body().string();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!(result.isEmpty()) && !(result.substring(0, 2).equals("<!")) && !(result.substring(0, 2).equals("<h"))) {
                                TempLateInfoBean.ResultBean resultBean;
                                try {
                                    resultBean = gson.fromJson(result, TempLateInfoBean.ResultBean.class);
                                } catch (JsonSyntaxException e) {
                                    return;
                                }
                                List<String> listBanner = new ArrayList<>();
                                JSONObject jsonObjectImage = null;
                                try {
                                    jsonObjectImage = new JSONObject(resultBean.getJson_metadata());

                                    JSONArray array = new JSONArray(jsonObjectImage.getString("image"));
                                    for (int i = 0; i < array.length(); i++) {
                                        listBanner.add(String.valueOf(array.get(i)));
                                    }
                                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4)).placeholder(R.mipmap.image_null).skipMemoryCache(true);
                                    if (!listBanner.isEmpty()) {
                                        DrawableCrossFadeFactory build =
                                                new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

                                        String imgUrl = listBanner.get(0);
                                        if (imgUrl.contains("newappaz.oss-cn-hongkong")){
                                            imgUrl = listBanner.get(0)+"?x-oss-process=image/auto-orient,0/resize,m_fill,h_150,w_150";
                                        }

                                        if (!context.isDestroyed()) {
                                            Glide.with(context).load(imgUrl).apply(options)
                                                    .transition(DrawableTransitionOptions.with(build))
                                                    .into(holder.mImageView_integral);
                                        }

                                    } else {
                                        holder.mImageView_integral.setImageResource(R.mipmap.image_null);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
                }
            });

        } else {
            holder.mImageView_event.setImageResource(R.mipmap.agency_bg);
        }
        holder.mTextView_time.setText(list.get(position).getTime());

        if (list.get(position).getSource().equals("发帖")) {
            // Strips the plus sign, scales by 0.75 and rounds half-up to three places: "+10"
            // becomes 10 × 0.75 = 7.5, shown as "+ 7.500". A value that is not a number after
            // stripping throws NumberFormatException.
            BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(list.get(position).getIntegral().replace("+","").trim())*0.75);
            BigDecimal setScale = bigDecimal.setScale(3,BigDecimal.ROUND_HALF_UP);
            holder.mTextView_integral.setText("+ "+setScale.toString());
        } else {
            holder.mTextView_integral.setText(list.get(position).getIntegral());
        }

        // position is the one captured at this bind. add only appends, so existing rows keep their
        // captured index.
        holder.mRelativeLayout_item_integral.setOnClickListener(new View.OnClickListener() {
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
     * 追加数据,刷新列表
     */
    public void add(List<IntegralGainBean> addMessageLis) {
        // Appends after the last row: with 8 rows and 4 new items, notifyItemRangeInserted(8, 4)
        // updates only rows 8 to 11, and each new row starts its own thumbnail fetch when bound.
        int lastIndex = this.list.size();
        this.list.addAll(lastIndex, addMessageLis);
        notifyItemRangeInserted(lastIndex, addMessageLis.size());
    }

    /**
     * Clears before copying, so passing this adapter's own list leaves it empty.
     * notifyDataSetChanged rebinds every visible row, which runs the thumbnail requests again.
     */
    public void refresh(List<IntegralGainBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's time, points, icon, thumbnail and container views, found once when the row
     * is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView_time, mTextView_integral;
        ImageView mImageView_event, mImageView_integral;
        RelativeLayout mRelativeLayout_item_integral;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView_time = itemView.findViewById(R.id.mTextView_time);
            mTextView_integral = itemView.findViewById(R.id.mTextView_integral);
            mImageView_event = itemView.findViewById(R.id.mImageView_event);
            mImageView_integral = itemView.findViewById(R.id.mImageView_integral);
            mRelativeLayout_item_integral = itemView.findViewById(R.id.mRelativeLayout_item_integral);
        }
    }

    /**
     * Each position is its own view type, so a recycled holder only returns to the same index, and
     * a late thumbnail reply writes into a holder that only ever shows that index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Receives the tapped row's position and the container view that was tapped.
     */
    public interface OnClcikLinterface {
        void OnClickTemp(int position, View view);
    }
}
