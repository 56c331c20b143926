/*
 * Shows a post's images and its location. Each bind starts an address lookup for the first list
 * item, then parses that item's JSON metadata and copies its image URLs into the shared imglist
 * field. With setKill(true), only the first image is shown in a plain image view. Otherwise a
 * square, screen-wide banner pages through all the images with a 'current/total' indicator.
 * Tapping an image builds a photo pager config from imglist, and tapping the address opens
 * MapActivity with the coordinates the server returned.
 */
package com.belvivia.WhereIn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.MapActivity;
import com.belvivia.WhereIn.entity.PostAddRessBean;
import com.belvivia.WhereIn.entity.PostPartBean;
import com.belvivia.WhereIn.entity.PostPortJsonBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PostPartAdapter extends RecyclerView.Adapter<PostPartAdapter.ViewHolder> {
    private Activity context;
    private LayoutInflater inflater;
    private List<PostPartBean> list;
    /**
     * Built once and shared by every image load: a 300 ms cross-fade in which the placeholder
     * fades out as the image fades in.
     */
    private DrawableCrossFadeFactory drawableCrossFadeFactory;
    private Gson gson;
    public OnClcikLinterface onClickLinterface;
    /**
     * imglist is refilled on each bind.
     */
    private ArrayList<String> imglist;
    /**
     * Screen width in pixels, read once in the constructor. It is used as both the width and the
     * height of the banner and is passed to each ImageNetAdapter.
     */
    private int fillWidth;//Banner宽度
    /**
     * Read at bind time to choose between single-image mode and the banner.
     */
    private boolean isKill = false;


    public PostPartAdapter(Activity context, List<PostPartBean> list) {
        this.context = context;
        this.list = list;
        imglist = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        gson = new Gson();
        // The default display's metrics give the full screen width. For example, a 1080-pixel-wide
        // screen makes a 1080 by 1080 banner.
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        fillWidth = metrics.widthPixels;
    }

    public void setOnClickLinterface(OnClcikLinterface onClickLinterface) {
        this.onClickLinterface = onClickLinterface;
    }

    /**
     * Only affects rows bound afterwards; rows already on screen change only after a notify call.
     */
    public void setKill(boolean kill) {
        isKill = kill;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Banner mBanner;
        ImageView mImageView_kill;
        RelativeLayout mRelativeLayout_banner;
        LinearLayout mLinearLayout_Address;
        TextView mTextView_Address;
        TextView mTextView_indicator;
        public ViewHolder(View view) {
            super(view);
            mBanner = (Banner) view.findViewById(R.id.mBanner);
            mImageView_kill = (ImageView) view.findViewById(R.id.mImageView_kill);
            mRelativeLayout_banner = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_banner);
            mLinearLayout_Address = (LinearLayout) view.findViewById(R.id.mLinearLayout_Address);
            mTextView_Address = (TextView) view.findViewById(R.id.mTextView_Address);
            mTextView_indicator = (TextView) view.findViewById(R.id.mTextView_indicator);
        }
    }
    // 点击事件
    public interface OnClcikLinterface {
        /**
         * Carries a position, the tapped view and a latitude and longitude pair.
         */
        void OnClickTemp(int temp, View view, double latitude, double longitude);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout; the distinct view types are not used here.
        return new ViewHolder(inflater.inflate(R.layout.item_post_part_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Every row reads list item 0, not its own position. The lookup key has the form
        // 'author@permlink'. The request starts before the metadata is parsed, so the address row
        // still updates when parsing fails.
        getAddRess(list.get(0).getAuthor()+"@"+list.get(0).getPermlink(),holder.mLinearLayout_Address,holder.mTextView_Address);
        // If the metadata is null, empty or exactly '{}', all image handling is skipped and the
        // image views stay as the layout or an earlier bind left them.
        if (list.get(0).getJson_metadata() != null && !list.get(0).getJson_metadata().isEmpty() && !list.get(0).getJson_metadata().equals("{}")) {
            PostPortJsonBean postPortJsonBean;
            try {
                postPortJsonBean = gson.fromJson(list.get(0).getJson_metadata(), PostPortJsonBean.class);
            } catch (JsonParseException e) {
                // A parse failure ends the bind quietly, and the address request started above
                // still completes.
                return;
            }
            // Metadata with no image array also leaves the views and imglist unchanged.
            if (postPortJsonBean.getImage() != null) {
                // The list is cleared and refilled in place rather than replaced. Click handlers
                // from earlier binds read this same field, so all of them see the newest URLs.
                imglist.clear();
                for (int i = 0; i < postPortJsonBean.getImage().size(); i++) {
                    imglist.add(postPortJsonBean.getImage().get(i));
                }if (isKill){
                    holder.mRelativeLayout_banner.setVisibility(View.GONE);
                    holder.mImageView_kill.setVisibility(View.VISIBLE);
                    // This load skips Glide's memory cache, so the image is not reused from memory
                    // across binds.
                    Glide.with(context)
                            .load(imglist.isEmpty() ? null : imglist.get(0))
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .placeholder(R.color.white)
                            .dontAnimate())
                            .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                            .into(holder.mImageView_kill);                    holder.mImageView_kill.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the whole imglist as it is at tap time, with saving enabled to
                            // a WhereIn folder on external storage.
                            PhotoPagerConfig photoPagerConfig = new PhotoPagerConfig.Builder(context)
                                    .setBigImageUrls(imglist)
                                    .setSavaImage(true)
                                    .setSaveImageLocalPath(Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhereIn")
                                    .build();
                        }
                    });
                }else{
                    // Banner mode. An empty list hides the banner and leaves the single image view
                    // as it was.
                    if (imglist.isEmpty()){
                        holder.mRelativeLayout_banner.setVisibility(View.GONE);
                    }else{
                        // Width and height both take the screen width, so the banner is square
                        // whatever the image's shape.
                        ViewGroup.LayoutParams layoutParams = holder.mRelativeLayout_banner.getLayoutParams();
                        layoutParams.width = fillWidth;//宽度
                        layoutParams.height = fillWidth;//跟随宽度计算高度
                        holder.mRelativeLayout_banner.setLayoutParams(layoutParams);
                        holder.mRelativeLayout_banner.setVisibility(View.VISIBLE);
                        // Hides the single image view in case an earlier bind in single-image mode
                        // showed it.
                        holder.mImageView_kill.setVisibility(View.GONE);

                    }if (imglist.size() == 1){
                        // With exactly one image the indicator is hidden; otherwise it starts at
                        // '1/N', such as '1/4' for four images. The banner then gets a new
                        // ImageNetAdapter over imglist at screen width, with auto-looping turned
                        // off.
                        holder.mTextView_indicator.setVisibility(View.GONE);
                    }else {
                        holder.mTextView_indicator.setVisibility(View.VISIBLE);
                        holder.mTextView_indicator.setText("1/" + imglist.size());
                    }holder.mBanner
                            .setAdapter(new ImageNetAdapter(imglist,fillWidth))
                            .isAutoLoop(false)
                            .addOnPageChangeListener(new OnPageChangeListener() {
                                // Of the banner's page callbacks, only page selection does any
                                // work.
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Selected pages are zero-based, so selecting page 2 with five
                                    // images shows '3/5'.
                                    if (imglist.size() == 1){
                                        holder.mTextView_indicator.setVisibility(View.GONE);
                                    }else {
                                        holder.mTextView_indicator.setVisibility(View.VISIBLE);
                                        holder.mTextView_indicator.setText((position + 1) + "/" + imglist.size());
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            })
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(Object data, int position) {
                                    // Opens at the tapped banner position. imglist is read at tap
                                    // time, so it holds the URLs of the most recent bind.
                                    if (imglist != null && !imglist.isEmpty()) {
                                        PhotoPagerConfig photoPagerConfig = new PhotoPagerConfig.Builder(context)
                                                .setBigImageUrls(imglist)
                                                .setPosition(position)
                                                .setSavaImage(true)
                                                .setSaveImageLocalPath(Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhereIn")
                                                .build();
                                    }
                                }
                            });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are not shared
        // between positions.
        return position;
    }

    //位置
    private void getAddRess(final String string, final LinearLayout mLinearLayout_Address, final TextView mTextView_Address){
        //初始化OKhttp
        OkHttpClient.initGet(Http.DPostUrl+"?postUrl="+string).enqueue(new Callback() {
            // The request asks Http.DPostUrl for the location tied to 'author@permlink'. OkHttp
            // delivers these callbacks on a background thread, so views are changed only inside
            // runOnUiThread. A network failure hides the address row.
            public void onFailure(Call call, IOException e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLinearLayout_Address.setVisibility(View.GONE);
                    }
                });
            }

            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before switching, so the UI runnable
                // only parses a string that is already in memory.
                final String result = response.body().string();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only code 1 counts as a location; any other code hides the row.
                                int code = jsonObject.getInt("code");
                                if (code == 1) {
                                    // The same text is parsed again into PostAddRessBean to get
                                    // the building name and coordinates. The bean is final so the
                                    // click listener can use it later.
                                    final PostAddRessBean postAddRessBean = gson.fromJson(result, PostAddRessBean.class);
                                    mLinearLayout_Address.setVisibility(View.VISIBLE);
                                    mTextView_Address.setText(postAddRessBean.getData().getBuildingName());
                                    mLinearLayout_Address.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent mapintent = new Intent(context,MapActivity.class);
                                            // MapActivity receives the coordinates under the extra
                                            // keys 'Latitude' and 'Longitude'.
                                            mapintent.putExtra("Latitude",postAddRessBean.getData().getLatitude());
                                            mapintent.putExtra("Longitude",postAddRessBean.getData().getLongitude());
                                            context.startActivity(mapintent);
                                        }
                                    });
                                } else {
                                    mLinearLayout_Address.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                // Reached when the body is not a JSON object or has no integer
                                // 'code'; the row is hidden in that case too.
                                mLinearLayout_Address.setVisibility(View.GONE);
                            }
                        }
                    });
            }
        });
    }
}
