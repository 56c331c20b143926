/*
 * Binds a list of post records into feed rows, each showing author, time, text or title, images,
 * tags, vote count, payout and reblog state. For every row, onBindViewHolder parses the post's
 * JSON metadata and picks one of two layouts: posts whose app is exactly "wherein/1.0" get
 * collapsible text and an image banner, and all others get a title over a single cover image. Row
 * tags are looked up in a local SQL table, which gives translated labels and, when Content.Adult
 * is set, hides rows whose tag maps to an adult English name. The shared isScrolling flag makes a
 * bind skip network, tag-strip and media work. getAddRess and getData run asynchronous HTTP
 * requests whose results are posted back to the UI thread. Every click goes to the single
 * OnClcikLinterface, which must be set before any row is clicked because the listeners call it
 * directly.
 */
package com.belvivia.WhereIn.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.SearchDataActivity;
import com.belvivia.WhereIn.db.SQLUtils;
import com.belvivia.WhereIn.entity.PostAddRessBean;
import com.belvivia.WhereIn.entity.TempLateInfoBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.FormatCurrentData;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.StringUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ExpandTextView;
import com.belvivia.WhereIn.view.RecyclerViewNoBugLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class TempLateAdapter extends RecyclerView.Adapter<TempLateAdapter.ViewHolder> {
    private String TAG = getClass().getName();
    private LayoutInflater inflater;
    private List<TempLateInfoBean.ResultBean> list;
    private Activity context;
    public OnClcikLinterface onClickLinterface;
    private SPUtils spUtils;
    /**
     * Second preferences file, read only for the "mSwitch_hive" setting that picks the menu icon.
     */
    private SPUtils spUtils1;
    /**
     * Screen width in pixels from the constructor; used as both sides of the square banner and
     * inside rewritten cover-image URLs.
     */
    private int fillWidth;
    private DrawableCrossFadeFactory drawableCrossFadeFactory;
    /**
     * While true, onBindViewHolder skips the address request, the tag strip and the whole media
     * section, so those views keep whatever a previous bind left in them.
     */
    protected boolean isScrolling = false;
    private boolean isKill = false;
    /**
     * Replaced with a new horizontal manager on every bind that shows tags, so it only refers to
     * the most recently bound tag strip.
     */
    private RecyclerViewNoBugLinearLayoutManager layoutManager1 = null;


    /**
     * Only stores the flag and does not rebind; rows bound while it was true stay partly filled
     * until they are bound again.
     */
    public void setScrolling(boolean scrolling) {
        this.isScrolling = scrolling;
    }

    public void setOnClickLinterface(OnClcikLinterface onClcikLinterface) {
        this.onClickLinterface = onClcikLinterface;
    }

    /**
     * Quotes a tag as an SQL string literal and doubles any embedded single quote, e.g. it's
     * becomes 'it''s'; a null tag becomes 'null' through String.valueOf.
     */
    private static String tagLiteral(Object tag) {
        return "'" + String.valueOf(tag).replace("'", "''") + "'";
    }

    /**
     * The list is kept by reference, so add and refresh change the caller's list as well.
     */
    public TempLateAdapter(Activity context, List<TempLateInfoBean.ResultBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        spUtils = new SPUtils(context, "WhereIn");

        spUtils1 = new SPUtils(context, "WhereIn1");

        //使用淡入淡出效果
        drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        //获取屏幕宽度，作为图片的宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display's metrics once; rows bound after a rotation still use the
        // width taken here.
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        fillWidth = metrics.widthPixels;
    }


    /**
     * Inflates the same row layout for every view type, attached to the RecyclerView parent for
     * its layout params but not added to it.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        viewHolder = new ViewHolder(inflater.inflate(R.layout.item_template_layout, parent, false));

        return viewHolder;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Log.e(TAG, "onBindViewHolder: --------1----------" + list.get(position).getAuthor());
        // Any value other than "hive", including the "steem" default, selects the plain menu icon.
        if (!spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            holder.mImageView_Menu.setImageResource(R.mipmap.more);
        } else {
            holder.mImageView_Menu.setImageResource(R.mipmap.more_hive);
        }
        // These defaults stay in place for every metadata field that is missing or cannot be read.
        String app = "";
        String text = "";
        String image1 = "";
        String device = "";
        List Jsonimage = new ArrayList<>();
        List JsonTag = new ArrayList<>();
        JSONObject json = null;


        // If the metadata is not valid JSON, json stays null; each later getString then throws
        // inside its own try block, so the image list, tags, text and device keep their empty
        // defaults.
        try {
            json = new JSONObject(list.get(position).getJson_metadata());
            app = json.getString("app");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The "image" value is parsed as a JSON array and each element is stored as its string
            // form; a missing key or a non-array value leaves the list empty.
            JSONArray jsonArray = new JSONArray(json.getString("image"));
            for (int i = 0; i < jsonArray.length(); i++) {
                Jsonimage.add(String.valueOf(jsonArray.get(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Empty tag strings are dropped, so JsonTag holds only non-empty tags in their
            // metadata order.
            JSONArray jsonArray = new JSONArray(json.getString("tags"));
            for (int i = 0; i < jsonArray.length(); i++) {
                if (!String.valueOf(jsonArray.get(i)).isEmpty()) {
                    JsonTag.add(String.valueOf(jsonArray.get(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            text = json.getString("text");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            device = json.getString("device");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!app.isEmpty()) {
            holder.mTextView_B.setVisibility(View.VISIBLE);
            holder.mTextView_FromApp.setVisibility(View.VISIBLE);


            // Only the part before the first slash is shown, e.g. "busy/2.5" shows "busy".
            if (app.contains("/")) {
                String str2[] = app.split("/");
                holder.mTextView_FromApp.setText(str2[0]);
            } else {
                holder.mTextView_FromApp.setText(app);
            }

        } else {
            holder.mTextView_B.setVisibility(View.GONE);
            holder.mTextView_FromApp.setVisibility(View.GONE);
        }

        String content = "";
        String title;

        // Only the exact string "wherein/1.0" takes this branch; another version string such as
        // "wherein/2.0" is shown like any other app.
        if (!app.isEmpty() && app.equals("wherein/1.0")) {//判斷是否是wherein寫的文章
            holder.mTextView_Dev.setVisibility(View.VISIBLE);
            Log.i("HomeFragment", "displayImage: -------------2------" + Jsonimage.size());

            if (!isScrolling) {
                // The post key passed to the address request is author@permlink.
                getAddRess(list.get(position).getAuthor() + "@" + list.get(position).getPermlink(), holder.mLinearLayout_Address, holder.mTextView_Address, position);
            }
            if (text != null) {
                // Both paths take the title from the post record; content gets the metadata text.
                title = list.get(position).getTitle();
                content = text;
            } else {
                title = list.get(position).getTitle();
            }
            holder.mTextView_FromApp.setText("wherein");
            holder.mTextView_Dev.setText(device);

        } else {
            title = list.get(position).getTitle();
            holder.mLinearLayout_Address.setVisibility(View.GONE);
            holder.mTextView_Dev.setVisibility(View.GONE);
        }

        // Text width is the screen width minus the pixel value ScreenUtils.dip2px gives for 32,
        // and it is passed to the ExpandTextView before the text so that it can measure the lines.
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 16 * 2);
        holder.mTextView_Text.initWidth(width);
        holder.mTextView_Text.setMaxLines(4);
        holder.mTextView_Text.setCloseText(content);

        holder.setVisibility(true);
        // Each tag is looked up with its quoted literal; the first result's English name is
        // compared with the seven listed words, and the first match hides the row and stops the
        // loop.
        if (Content.Adult) {
            for (int i = 0; i < JsonTag.size(); i++) {
                if (!SQLUtils.QuerySQL(context, tagLiteral(JsonTag.get(i))).isEmpty()) {
                    String english = SQLUtils.QuerySQL(context, tagLiteral(JsonTag.get(i))).get(0).getEnglish();
                    if (english.equals("nsfw") || english.equals("dporn") || english.equals("porn") || english.equals("nudity")
                            || english.equals("adult") || english.equals("sex") || english.equals("sexy")) {
                        holder.setVisibility(false);
                        break;
                    }
                }
            }
        }
        // A new layout manager and a new anonymous adapter are made on each bind; the adapter
        // captures this bind's JsonTag list.
        if (!JsonTag.isEmpty() && !isScrolling) {
            holder.mRecyclerView_tag.setVisibility(View.VISIBLE);
            layoutManager1 = new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.mRecyclerView_tag.setLayoutManager(layoutManager1);
            holder.mRecyclerView_tag.setAdapter(new RecyclerView.Adapter() {

                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    RecyclerView.ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_tagflowlayouttype1_layout, parent, false));
                    return viewHolder;
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") int position1) {
                    // The label view is found on each bind instead of being kept in a holder
                    // field.
                    TextView mTextView_tag = (TextView) holder1.itemView.findViewById(R.id.mTextView_tag);

                    if (!SQLUtils.QuerySQL(context, tagLiteral(JsonTag.get(position1))).isEmpty()) {
                        // The adult flag hides the whole outer post row when a tag's English name
                        // is in this list. The outer bind has made the row visible again first,
                        // because a recycled holder may have been hidden before.
                        if (Content.Adult) {
                            String Englishtitle = SQLUtils.QuerySQL(context, tagLiteral(JsonTag.get(position1))).get(0).getEnglish();
                            if (Englishtitle.equals("nsfw") ||
                                    Englishtitle.equals("dporn") ||
                                    Englishtitle.equals("porn") ||
                                    Englishtitle.equals("nudity") ||
                                    Englishtitle.equals("adult") ||
                                    Englishtitle.equals("sex") ||
                                    Englishtitle.equals("sexy")) {

                                holder.setVisibility(false);

                            }
                        }

                        // On API 24 and later the first entry of the user's locale list is used;
                        // older versions fall back to the default locale.
                        Locale locale;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            locale = LocaleList.getDefault().get(0);
                        } else {
                            locale = Locale.getDefault();
                        }
                        // For Chinese locales the label is the English and Chinese names joined by
                        // an underscore, e.g. English "food" shows as "food_" followed by its
                        // Chinese name; other locales, and tags with no table row, show the raw
                        // tag.
                        if (locale.getLanguage().equals("zh")) {
                            mTextView_tag.setText(SQLUtils.QuerySQL(context, tagLiteral(JsonTag.get(position1))).get(0).getEnglish() + "_" + SQLUtils.QuerySQL(context, tagLiteral(JsonTag.get(position1))).get(0).getChinese());
                        } else {
                            mTextView_tag.setText((CharSequence) JsonTag.get(position1));
                        }

                    } else {
                        mTextView_tag.setText((CharSequence) JsonTag.get(position1));

                    }


                    mTextView_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Content.HomeTAG remembers the last tag opened, so tapping the same
                            // tag again does nothing until HomeTAG changes.
                            if (Content.HomeTAG.equals(JsonTag.get(position1))) {
                                return;
                            } else {
                                Content.HomeTAG = (String) JsonTag.get(position1);
                            }

                            // Opens the search screen with the tag as "text" and "0" as "type".
                            Intent intent = new Intent(context, SearchDataActivity.class);
                            intent.putExtra("text", (String) JsonTag.get(position1));
                            intent.putExtra("type", "0");

                            context.startActivity(intent);

                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return JsonTag.size();
                }
            });
        } else {
            holder.mRecyclerView_tag.setVisibility(View.GONE);
        }

        // isKill is a shared field, not a per-row value. It is set for each bind, so a value from a
        // previous bind cannot leak into this one.
        if (device.equals("steemkillers")) {
            isKill = true;
        } else {
            isKill = false;
        }

        // Skipped during scrolling, which leaves the text, title, banner and cover views in the
        // state of the holder's previous bind.
        if (!isScrolling) {

            if (!app.isEmpty() && app.equals("wherein/1.0")) {
                // Text-based posts show the expandable text and hide both the title and the cover
                // image block.
                holder.mTextView_Text.setVisibility(View.VISIBLE);
                holder.mTextView_Titles.setVisibility(View.GONE);
                holder.mRelativeLayout_img.setVisibility(View.GONE);
                // A steemkillers post with at least one image shows only its first image in the
                // dedicated view and hides the banner.
                if (isKill && !Jsonimage.isEmpty()) {
                    isKill = false;
                    holder.mRelativeLayout_banner.setVisibility(View.GONE);
                    holder.mImageView_kill.setVisibility(View.VISIBLE);
                    // This branch is taken only when there is at least one image to load.
                    Glide.with(context).load((String) Jsonimage.get(0)).
                            apply(new RequestOptions().skipMemoryCache(true).placeholder(R.color.white).dontAnimate()).
                            transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(holder.mImageView_kill);


                } else {
                    holder.mImageView_kill.setVisibility(View.GONE);
                    if (Jsonimage.isEmpty()) {
                        holder.mRelativeLayout_banner.setVisibility(View.GONE);
                    } else {
                        // The banner is made square at full screen width, e.g. 1080 by 1080 pixels
                        // on a 1080-pixel-wide screen.
                        ViewGroup.LayoutParams params = holder.mRelativeLayout_banner.getLayoutParams();// 获得当前控件的布局参数
                        params.width = fillWidth;
                        params.height = fillWidth;// 设置当前控件布局的高度
                        holder.mRelativeLayout_banner.setLayoutParams(params);// 将设置好的布局参数应用到控件中


                        holder.mRelativeLayout_banner.setVisibility(View.VISIBLE);
                    }

                    Log.i("HomeFragment", "displayImage: -------------3------" + Jsonimage.size());
                    // With one image the counter is hidden; otherwise it starts at "1/n", e.g.
                    // "1/3" for three images.
                    if (Jsonimage.size() == 1) {
                        holder.mTextView_indicator.setVisibility(View.GONE);
                    } else {
                        holder.mTextView_indicator.setVisibility(View.VISIBLE);
                        holder.mTextView_indicator.setText(1 + "/" + Jsonimage.size());

                    }
                    // A new ImageNetAdapter is made on every bind with auto-looping off, and the
                    // page listener keeps the counter in step with the page shown.
                    holder.mBanner.setAdapter(new ImageNetAdapter(Jsonimage, fillWidth)).isAutoLoop(false).addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                        }

                        @Override
                        public void onPageSelected(int position) {
                            if (Jsonimage.size() == 1) {
                                holder.mTextView_indicator.setVisibility(View.GONE);
                            } else {
                                holder.mTextView_indicator.setVisibility(View.VISIBLE);
                                // Banner pages are zero-based, so page 0 of 3 displays "1/3".
                                holder.mTextView_indicator.setText((position + 1) + "/" + Jsonimage.size());

                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {


                        }
                    }).setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position1) {
                            // For banner clicks the page index is passed in the x argument and y
                            // is 0.
                            onClickLinterface.OnClickTemp(position, holder.mBanner, position1, 0);
                        }

                    });
                }
            } else {
                // Posts from other apps show the title over a single cover image and hide the
                // text, banner and steemkillers image.
                holder.mTextView_indicator.setVisibility(View.GONE);
                holder.mTextView_Text.setVisibility(View.GONE);
                holder.mTextView_Titles.setVisibility(View.VISIBLE);
                holder.mTextView_Titles.setText(title);
                holder.mRelativeLayout_banner.setVisibility(View.GONE);
                holder.mImageView_kill.setVisibility(View.GONE);
                holder.mRelativeLayout_img.setVisibility(View.VISIBLE);
                holder.mImageView.setColorFilter(0x72000000);
                // The first image URL found in the post body is preferred; extractImageUrls is
                // called again on the next line to take it.
                if (!StringUtils.extractImageUrls(list.get(position).getBody()).isEmpty()) {

                    image1 = StringUtils.extractImageUrls(list.get(position).getBody()).get(0);
                    // Such URLs are rewritten into an image proxy path sized by fillWidth, e.g. a
                    // width of 1080 puts "1080x0/" right before the original URL.
                    if (image1.contains("amazonaws.com")) {
                        image1 = "https://steemitimages.com/" + fillWidth + "x0/" + image1;

                    }
                    Glide.with(context).load(image1).
                            apply(new RequestOptions().skipMemoryCache(true).placeholder(R.mipmap.image_null).dontAnimate()).
                            transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(holder.mImageView);

                } else {
                    // Without a body image, the first metadata image is used; with neither, only a
                    // background color is set.
                    if (!Jsonimage.isEmpty() && !isScrolling) {
                        Glide.with(context).load((String) Jsonimage.get(0)).
                                apply(new RequestOptions().skipMemoryCache(true).placeholder(R.mipmap.image_null).dontAnimate()).
                                transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(holder.mImageView);
                    } else {
                        holder.mImageView.setBackgroundColor(context.getResources().getColor(R.color.TextColor1));
                    }
                }
            }
        }

        holder.mTextView_Nick.setText(list.get(position).getAuthor());
        holder.mLottieAnimationView_comment.setAnimation(R.raw.comment_hive);
        holder.mLottieAnimationView_comment.setProgress(0);
        // The comment count is the post's children value.
        holder.mTextView_Comment.setText("" + list.get(position).getChildren());
        int nums = 0;
        // Counts votes with a non-zero percent, so negative votes count too, e.g. percents 100, 0
        // and -50 give 2.
        for (int i = 0; i < list.get(position).getActive_votes().size(); i++) {
            if (list.get(position).getActive_votes().get(i).getPercent() != 0) {
                nums++;
            }
        }

        holder.mTextView_like.setText("" + nums);

        holder.mTextView_Time.setText(FormatCurrentData.getTimeRange(context, list.get(position).getCreated()));
        holder.mLottieAnimationView_like.setAnimation(R.raw.like_hive);
        // Each bind resets the like animation to frame 0 with the "select" tag before the current
        // user's vote is checked.
        holder.mLottieAnimationView_like.setTag("select");
        holder.mLottieAnimationView_like.setProgress(0);
        holder.ProgressBar1.setVisibility(View.GONE);
        holder.mLottieAnimationView_like.setVisibility(View.VISIBLE);

        // Compares each voter with the stored "username"; a matching vote with a non-zero percent
        // plays the like animation, sets the "unselect" tag and stops the loop, while a matching
        // vote of 0 leaves the reset state.
        for (int i = 0; i < list.get(position).getActive_votes().size(); i++) {
            if (list.get(position).getActive_votes().get(i).getVoter().equals(spUtils.getString("username"))) {
                if (list.get(position).getActive_votes().get(i).getPercent() != 0) {
                    holder.mLottieAnimationView_like.playAnimation();
                    holder.mLottieAnimationView_like.setTag("unselect");
                    break;
                }
            } else {
                holder.mLottieAnimationView_like.setProgress(0);
                holder.mLottieAnimationView_like.setTag("select");
            }
        }

        // Takes the number before the first space of the pending payout; when that is exactly
        // "0.000", the total payout's number is used, e.g. pending "0.000 HBD" with total "5.678
        // HBD" gives "5.678".
        String shangJia = list.get(position).getPending_payout_value().split(" ")[0];
        String pendingPayout = "";
        if (shangJia.equals("0.000")) {
            pendingPayout = list.get(position).getTotal_payout_value().split(" ")[0];
        } else {
            pendingPayout = shangJia;
        }

        // The view's tag holds the attach listener added by the previous bind; removing it first
        // keeps a recycled view from collecting one listener per bind, so this tag must hold
        // nothing else.
        if (holder.mLottieAnimationView_currency.getTag() != null) {
            holder.mLottieAnimationView_currency.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) holder.mLottieAnimationView_currency.getTag());
        }


        // 1. 创建监听器
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The currency animation loops while the view is attached to the window and pauses
                // when the view is detached.
                holder.mLottieAnimationView_currency.setRepeatCount(0xffffffff);
                holder.mLottieAnimationView_currency.playAnimation();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                holder.mLottieAnimationView_currency.pauseAnimation();
            }
        };

// 2. 添加监听器
        holder.mLottieAnimationView_currency.addOnAttachStateChangeListener(listener);

// 3. 保存监听器引用（关键！）
        holder.mLottieAnimationView_currency.setTag(listener);

        // A rate of "1" keeps the payout as it is; any other rate multiplies it and truncates to
        // three decimals, e.g. 5.678 times 7.2 is 40.8816, which becomes 40.881.
        if (!Content.ExchangeRate.equals("1")) {

            BigDecimal d1 = new BigDecimal(pendingPayout);
            BigDecimal d2 = new BigDecimal(Content.ExchangeRate);
            pendingPayout = d1.multiply(d2).setScale(3, BigDecimal.ROUND_DOWN).toString();
            holder.mLottieAnimationView_currency.setAnimation(R.raw.renmin_hive);

        } else {
            holder.mLottieAnimationView_currency.setAnimation(R.raw.meiyuan_hive);

        }
        BigDecimal b1 = new BigDecimal(pendingPayout);
        // Gives every payout three decimals, e.g. "2.5" shows as "2.500"; values already at three
        // decimals are unchanged.
        b1 = b1.setScale(3, BigDecimal.ROUND_HALF_UP);
        holder.mTextView_Money.setText(b1.toString());
        // The placeholder is set before the load so that a recycled row does not show the previous
        // author's avatar while the new one loads.
        holder.mImageView_Head.setImageResource(R.mipmap.error_head);
        // The avatar URL is built only from the author name.
        String url = "https://steemitimages.com/u/" + list.get(position).getAuthor() + "/avatar/small";
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.error_head).skipMemoryCache(true).dontAnimate())
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(holder.mImageView_Head);

        holder.mImageView_Reblog.setVisibility(View.VISIBLE);
        if (list.get(position).getReblogged_by() != null && !list.get(position).getReblogged_by().isEmpty() && !isScrolling) {
            holder.mLinearLayout_Reblog.setVisibility(View.VISIBLE);
            // Only the first reblogger is named, placed between the two string resources.
            String name = context.getString(R.string.by) + list.get(position).getReblogged_by().get(0) + context.getString(R.string.forwarding);
            holder.mTextView_Reblog.setText(name);

            for (int i = 0; i < list.get(position).getReblogged_by().size(); i++) {
                // If the current user is among the rebloggers, the reblog button becomes
                // INVISIBLE, which keeps its space in the row.
                if (list.get(position).getReblogged_by().get(i).equals(spUtils.getString("username"))) {
                    // Visibility is reset to VISIBLE above, so a recycled row does not keep the
                    // button hidden.
                    holder.mImageView_Reblog.setVisibility(View.INVISIBLE);
                    break;
                }
            }

        } else {
            holder.mLinearLayout_Reblog.setVisibility(View.GONE);

        }

        // Plain clicks pass the bind-time position, the clicked view and zeros, so the receiver
        // has to tell actions apart by the view.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLinterface.OnClickTemp(position, view, 0, 0);
            }
        });

        holder.mImageView_Head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLinterface.OnClickTemp(position, view, 0, 0);
            }
        });

        holder.mLinearLayout_Address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLinterface.OnClickTemp(position, view, 0, 0);
            }
        });

        holder.mLottieAnimationView_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLinterface.OnClickTemp(position, view, 0, 0);
            }
        });
        holder.mLinearLayout_Like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLinterface.OnClickTemp(position, view, 0, 0);
            }
        });
        // Consuming the long press means it has no effect on the text view and does not reach any
        // parent long-click handling.
        holder.mTextView_Text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLinterface.OnClickTemp(position, view, 0, 0);
            }
        });
        holder.mLinearLayout_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLinterface.OnClickTemp(position, view, 0, 0);
            }
        });
        holder.mLinearLayout_Comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLinterface.OnClickTemp(position, view, 0, 0);
            }
        });

        holder.mTextView_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0.0 passes the same double as the 0 used by the other listeners.
                onClickLinterface.OnClickTemp(position, view, 0, 0.0);

            }
        });
        holder.mTextView_Comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLinterface.OnClickTemp(position, view, 0, 0.0);

            }
        });
        holder.mImageView_Reblog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLinterface.OnClickTemp(position, view, 0, 0.0);

            }
        });
        holder.mImageView_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLinterface.OnClickTemp(position, view, 0, 0.0);
            }
        });
    }

    /**
     * Sends a GET to Http.DPostUrl with the author@permlink key appended unencoded; OkHttp runs
     * the callbacks off the main thread, so each view change is posted through runOnUiThread.
     */
    private void getAddRess(String url, LinearLayout mLinearLayout_Address, TextView mTextView_Address, int position) {
        OkHttpClient.initGet(Http.DPostUrl + "?postUrl=" + url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any network failure just hides the address row.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLinearLayout_Address.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread, before switching to the UI thread.
                String result = response.body().string();

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                        // Same guard as in getData. A one-character body or JSON that Gson cannot
                        // parse is caught below, and the address row is hidden.
                        if (result.isEmpty() || result.substring(0, 2).equals("<!") || result.substring(0, 2).equals("<h")) {
                            ToastUtil.showShort(context, R.string.network_error);
                            mLinearLayout_Address.setVisibility(View.GONE);

                            return;
                        }

                        PostAddRessBean postAddRessBean = new Gson().fromJson(result, PostAddRessBean.class);
                        // Only code 1 shows the building name, and an empty name hides the row
                        // again.
                        if (postAddRessBean.getCode() == 1) {
                            mLinearLayout_Address.setVisibility(View.VISIBLE);
                            mTextView_Address.setText(postAddRessBean.getData().getBuildingName());
                            if (mTextView_Address.getText().toString().isEmpty()) {
                                mLinearLayout_Address.setVisibility(View.GONE);
                            }

                            // This listener replaces the plain one set in onBindViewHolder and
                            // passes latitude as x and longitude as y.
                            mLinearLayout_Address.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onClickLinterface.OnClickTemp(position, view, postAddRessBean.getData().getLatitude(), postAddRessBean.getData().getLongitude());

                                }
                            });

                        } else {
                            mLinearLayout_Address.setVisibility(View.GONE);
                        }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mLinearLayout_Address.setVisibility(View.GONE);
                        }

                    }
                });

            }

        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only the cover image's Glide request is cleared here; the avatar, banner and steemkillers
     * image are not cleared.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.mImageView;

        // 检查 Activity 是否已销毁
        if (imageView != null && context != null && !context.isDestroyed()) {
            Glide.with(context).clear(imageView);
        }
    }

    /**
     * Appends after the current items and tells the RecyclerView the inserted range, e.g. 20 items
     * plus 10 new ones notify positions 20 to 29.
     */
    public void add(List<TempLateInfoBean.ResultBean> newList) {
        int startPosition = list.size();
        list.addAll(startPosition, newList);

// 通知RecyclerView在指定位置插入了新数据
        notifyItemRangeInserted(startPosition, newList.size());

    }

    /**
     * Replaces all items in place and rebinds every visible row.
     */
    public void refresh(List<TempLateInfoBean.ResultBean> newList) {
        if (list != null) {
            list.clear();
        }
        list.addAll(newList);
        notifyDataSetChanged();

    }

    /**
     * UpData, NotifyItemChanged and UpDataCan each re-fetch the post at the position through
     * getData and have the same effect.
     */
    public void UpData(int position) {
        getData(list.get(position).getAuthor(), list.get(position).getPermlink(), position);
    }

    public void NotifyItemChanged(int position) {
        getData(list.get(position).getAuthor(), list.get(position).getPermlink(), position);

    }

    public void UpDataCan(int position) {
        getData(list.get(position).getAuthor(), list.get(position).getPermlink(), position);

    }

    /**
     * Returning the position makes each position its own view type, so a holder is reused only for
     * the same position index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void getData(String name, String permlink, int position) {
        // The permlink is sent wrapped in double quotes; the author is not.
        OkHttpClient.initGet(Http.by_content + "?author=" + name + "&permlink=\"" + permlink + "\"").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request leaves the row unchanged.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (result.isEmpty() || result.substring(0, 2).equals("<!") || result.substring(0, 2).equals("<h")) {
                                return;
                            }

                            // Gson maps the whole response body directly onto a single post
                            // record.
                            TempLateInfoBean.ResultBean resultBean = new Gson().fromJson(result, TempLateInfoBean.ResultBean.class);

                            // The list may have been refreshed or shrunk while the request was
                            // running, so the index is checked before set(). Otherwise set() would
                            // throw IndexOutOfBoundsException. The author and permlink are also
                            // compared, so a different post now at that index is left alone.
                            if (position >= list.size()) return; // 防越界
                            if (!name.equals(list.get(position).getAuthor()) || !permlink.equals(list.get(position).getPermlink())) return;

                            list.set(position, resultBean);
                            // Rebinds only this row, which runs onBindViewHolder again with the
                            // new votes and payout.
                            notifyItemChanged(position);
                        } catch (Exception e) {
                            Log.e("cxy", "点赞更新报错：" + e.getMessage(), e);
                        }

                    }
                });

            }

        });
    }

    /**
     * Looks up every row view once by id in its constructor; the inner tag adapter also builds
     * this type for its own item layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LottieAnimationView mLottieAnimationView_like;
        LottieAnimationView mLottieAnimationView_comment;
        LottieAnimationView mLottieAnimationView_currency;
        ImageView mImageView_Head;
        ImageView mImageView_Menu;
        ImageView mImageView;
        LinearLayout mImageView_Reblog;
        TextView mTextView_Money;
        TextView mTextView_Address;
        ExpandTextView mTextView_Text;
        TextView mTextView_Titles;
        TextView mTextView_Nick;
        TextView mTextView_tag;
        TextView mTextView_Time;
        TextView mTextView_FromApp;
        TagFlowLayout TagFlowLayout;
        LinearLayout mLinearLayout_Address;
        RelativeLayout mRelativeLayout;
        LinearLayout mLinearLayout_Like;
        LinearLayout mLinearLayout_top;
        Banner mBanner;
        LinearLayout mLinearLayout_Comment;
        TextView mTextView_Comment;
        TextView mTextView_like;
        TextView mTextView_B;
        TextView mTextView_Dev;
        LinearLayout mLinearLayout_Reblog;
        TextView mTextView_Reblog;
        RelativeLayout mRelativeLayout_img;
        ProgressBar ProgressBar;
        ProgressBar ProgressBar1;
        ImageView mImageView_kill;
        TextView mTextView_integral;
        LinearLayout mLinearLayout_integral;
        RecyclerView mRecyclerView_tag;
        TextView mTextView_indicator;
        RelativeLayout mRelativeLayout_banner;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView_Head = itemView.findViewById(R.id.mImageView_Head);
            mImageView = itemView.findViewById(R.id.mImageView);
            mImageView_Menu = itemView.findViewById(R.id.mImageView_Menu);
            mImageView_Reblog = itemView.findViewById(R.id.mImageView_Reblog);
            mTextView_Money = itemView.findViewById(R.id.mTextView_Money);
            mTextView_Address = itemView.findViewById(R.id.mTextView_Address);
            mTextView_Text = itemView.findViewById(R.id.mTextView_Text);
            mTextView_Titles = itemView.findViewById(R.id.mTextView_Titles);
            mTextView_Nick = itemView.findViewById(R.id.mTextView_Nick);
            mTextView_tag = itemView.findViewById(R.id.mTextView_tag);
            mTextView_Time = itemView.findViewById(R.id.mTextView_Time);
            mTextView_FromApp = itemView.findViewById(R.id.mTextView_FromApp);
            TagFlowLayout = itemView.findViewById(R.id.TagFlowLayout);
            mLinearLayout_Address = itemView.findViewById(R.id.mLinearLayout_Address);
            mRelativeLayout = itemView.findViewById(R.id.mRelativeLayout);
            mLinearLayout_Like = itemView.findViewById(R.id.mLinearLayout_Like);
            mLinearLayout_top = itemView.findViewById(R.id.mLinearLayout_top);
            mBanner = itemView.findViewById(R.id.mBanner);
            mLinearLayout_Comment = itemView.findViewById(R.id.mLinearLayout_Comment);
            mTextView_Comment = itemView.findViewById(R.id.mTextView_Comment);
            mTextView_like = itemView.findViewById(R.id.mTextView_like);
            mTextView_B = itemView.findViewById(R.id.mTextView_B);
            mTextView_Dev = itemView.findViewById(R.id.mTextView_Dev);
            mLinearLayout_Reblog = itemView.findViewById(R.id.mLinearLayout_Reblog);
            mTextView_Reblog = itemView.findViewById(R.id.mTextView_Reblog);
            mRelativeLayout_img = itemView.findViewById(R.id.mRelativeLayout_img);
            ProgressBar = itemView.findViewById(R.id.ProgressBar);
            ProgressBar1 = itemView.findViewById(R.id.ProgressBar1);
            mImageView_kill = itemView.findViewById(R.id.mImageView_kill);
            mTextView_integral = itemView.findViewById(R.id.mTextView_integral);
            mLinearLayout_integral = itemView.findViewById(R.id.mLinearLayout_integral);
            mRecyclerView_tag = itemView.findViewById(R.id.mRecyclerView_tag);
            mLottieAnimationView_like = itemView.findViewById(R.id.mLottieAnimationView_like);
            mLottieAnimationView_comment = itemView.findViewById(R.id.mLottieAnimationView_comment);
            mLottieAnimationView_currency = itemView.findViewById(R.id.mLottieAnimationView_currency);
            mTextView_indicator = itemView.findViewById(R.id.mTextView_indicator);
            mRelativeLayout_banner = itemView.findViewById(R.id.mRelativeLayout_banner);

        }

        /**
         * The getters give outside code the progress bars and the like animation of a bound row.
         */
        public ProgressBar getProgressBar() {
            return ProgressBar;
        }

        public ProgressBar getProgressBar1() {
            return ProgressBar1;
        }

        public LottieAnimationView getmLottieAnimationView() {
            return mLottieAnimationView_like;
        }

        /**
         * Hiding sets the row GONE and its layout size to 0 by 0 so that it leaves no gap in the
         * list; showing restores full width and content height.
         */
        public void setVisibility(boolean visible) {
            // 获取当前RecyclerView.LayoutParams
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                // 由于过滤 设置可见,就是全内容
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // 设置不可见
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }

    }

    /**
     * One callback for every row click: x and y are 0 for plain clicks, the page index and 0 for
     * banner clicks, and latitude and longitude for the address row.
     */
    public interface OnClcikLinterface {
        void OnClickTemp(int position, View view, double x, double y);
    }
}
