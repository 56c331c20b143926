/*
 * Shows one chain account's profile page, chosen by the "nick" intent extra: avatar, bio, follower
 * counts, balances, account value, a grid of the account's posts, and gauges for voting power and
 * resource credits. Each part comes from its own asynchronous OkHttp request whose callback
 * switches to the UI thread before touching views, and replies starting with "<!" or "<h" (HTML
 * pages) are skipped instead of parsed. getServerTime stores the server clock in serverTime and
 * then calls getRC, while getUserData and getRC both estimate regenerated voting power and mana
 * from that clock, or from the device clock when it is missing. Following and unfollowing go
 * either through a bundled web page in the hidden WebView or through a plain POST, chosen by the
 * stored login type, and the attention button's text doubles as the follow state. Pull-to-refresh
 * reloads the profile and the first page of posts, and load-more pages onward from the last post
 * shown.
 */
package com.belvivia.WhereIn.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.MyBlogAdapter;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.FeedPriceBean;
import com.belvivia.WhereIn.entity.FollowBean;
import com.belvivia.WhereIn.entity.GetJsonPromBean;
import com.belvivia.WhereIn.entity.IntegralBean;
import com.belvivia.WhereIn.entity.MyBlogBean;
import com.belvivia.WhereIn.entity.RCBean;
import com.belvivia.WhereIn.entity.UserInfo;
import com.belvivia.WhereIn.entity.UserInfoJsonMateBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.BitmapUtils;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.util.ZXingUtils;
import com.belvivia.WhereIn.view.ClassicsFooter;
import com.belvivia.WhereIn.view.ClassicsHeader;
import com.belvivia.WhereIn.view.SpacesItemDecoration;
import com.belvivia.WhereIn.view.VersionDialog;
import com.belvivia.WhereIn.view.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vegen.open.library.ProgressBarCoverAdapter;
import com.vegen.open.library.TextWithStyle;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the post adapter's click listener and both refresh listeners of the
 * SmartRefreshLayout, so grid clicks, pull-to-refresh and load-more all arrive as methods of this
 * class.
 */
public class UserInfoActivity extends AppCompatActivity implements MyBlogAdapter.OnClcikLinterface, OnRefreshListener, OnLoadMoreListener {

    /**
     * Views bound by ButterKnife in onCreate; they stay null until binding runs, so init and every
     * callback rely on onCreate having bound them first.
     */
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLinearLayout_Attention)
    LinearLayout mLinearLayout_Attention;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayou;
    @BindView(R.id.mTextView_Nick)
    TextView mTextView_Nick;
    @BindView(R.id.mTextView_Attention)
    TextView mTextView_Attention;
    @BindView(R.id.mTextView_Fans)
    TextView mTextView_Fans;
    @BindView(R.id.mTextView_STEEM)
    TextView mTextView_STEEM;
    @BindView(R.id.mTextView_SBD)
    TextView mTextView_SBD;
    /**
     * Circular gauges for resource credits and voting power; getRC and getUserData each install a
     * cover adapter whose getProgressPercent returns a fraction from 0 to 1.
     */
    @BindView(R.id.mProgressBar_RC)
    com.vegen.open.library.ProgressBar mProgressBar_RC;
    @BindView(R.id.mProgressBar_VP)
    com.vegen.open.library.ProgressBar mProgressBar_VP;
    @BindView(R.id.mImageView_Head)
    ImageView mImageView_Head;
    /**
     * Toolbar copy of the nick, hidden or shown by the scroll listener set up in init.
     */
    @BindView(R.id.mTextView_Nick_Toolbar)
    TextView mTextView_Nick_Toolbar;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mTextView_Remark)
    TextView mTextView_Remark;
    @BindView(R.id.mTextView_Url)
    TextView mTextView_Url;
    @BindView(R.id.mLinearLayout_url)
    LinearLayout mLinearLayout_url;

    /**
     * Header block whose measured height sets the scroll distance over which the toolbar nick
     * appears.
     */
    @BindView(R.id.mRelativeLayout_1)
    RelativeLayout mRelativeLayout_1;
    /**
     * The text of this button is the follow state: OnClick compares it with the follow and
     * unfollow strings, so any other text means the state has not arrived yet.
     */
    @BindView(R.id.mButton_Attention)
    TextView mButton_Attention;

    /**
     * Account shown on this page, taken from the "nick" extra; every request is keyed on it, and
     * an empty value makes init skip all loading.
     */
    private String Nick ="";
    /**
     * Posts backing the grid; UserBlog appends to it, and OnClickTemp, OthercXy and onLoadMore
     * read items from it by adapter position.
     */
    private List<MyBlogBean.ResultBean> list;
    private MyBlogAdapter adapter;
    private Gson gson = null;
    /**
     * spUtils reads the "WhereIn" preferences (username, loginType, userKey); spUtils1 reads
     * "WhereIn1", which holds the mSwitch_hive chain choice.
     */
    private SPUtils spUtils;
    private SPUtils spUtils1;
    /**
     * Starts as the no-information text and is replaced by the profile location when one exists;
     * the QR dialog shows whatever it holds.
     */
    private String location;

    @BindView(R.id.mTextView_Address)
    TextView mTextView_Address;

    @BindView(R.id.mLinearLayout_Address)
    LinearLayout mLinearLayout_Address;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mButton_Tr)
    TextView mButton_Tr;
    /**
     * Container of the attention button; webViewFollow changes its background after a follow or
     * unfollow result.
     */
    @BindView(R.id.mRelativeLayout_Attention)
    RelativeLayout mRelativeLayout_Attention;

    @BindView(R.id.mTextView_SPText)
    TextView mTextView_SPText;
    @BindView(R.id.mTextView_SBDText)
    TextView mTextView_SBDText;
    @BindView(R.id.mTextView_STEEMText)
    TextView mTextView_STEEMText;
    @BindView(R.id.mTextView_POWER)
    TextView mTextView_POWER;
    @BindView(R.id.mTextView_AllMoney)
    TextView mTextView_AllMoney;
    /**
     * Label under the account value, switched by FeedPrice between the plain and the converted
     * valuation strings.
     */
    @BindView(R.id.mTextView_MT)
    TextView mTextView_MT;
    @BindView(R.id.mImageView_QRCode)
    ImageView mImageView_QRCode;
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    /**
     * Loading animation shown while FollowUserInfo's POST is in flight and stopped in both of its
     * callbacks.
     */
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;
    @BindView(R.id.mLinearLayout_Fans)
    LinearLayout mLinearLayout_Fans;
    @BindView(R.id.mTextView_integral)
    TextView mTextView_integral;
    @BindView(R.id.mRelativeLayout_nick)
    RelativeLayout mRelativeLayout_nick;
    /**
     * Hidden WebView used only by webViewFollow to run the broadcast page; destroyed in onDestroy.
     */
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Dialog and views of the bottom RC/VP sheet; they are null until showRC first inflates it,
     * which is why getRC checks them before writing.
     */
    private Dialog showdialog;
    private TextView mTextView_RC_percentage;
    private TextView mTextView_RC_time;
    private TextView mTextView_VP_percentage;
    private TextView mTextView_VP_time;
    private ProgressBar mProgressBar_RC1;
    private ProgressBar mProgressBar_VP1;
    private Unbinder unbinder;
    /**
     * Server clock in milliseconds; 0 means no reply yet, and getUserData then uses the device
     * clock instead.
     */
    private long serverTime = 0;
    /**
     * Credits regained per minute, set in getRC as max_rc / 7200, so an empty bar refills in 7200
     * minutes, five days.
     */
    private long minRc = 0;
    /**
     * Maximum credits kept as the node's string and parsed to double wherever it is compared or
     * divided.
     */
    private String Max_rc ="0";
    /**
     * Estimated current credits: the stored mana plus what minRc has regained since the last
     * update.
     */
    private long currentMana = 0;
    /**
     * Estimated voting power on a 0 to 10000 scale where 10000 means 100%; capped at 10000 in
     * getUserData and read by getVP and the VP gauge.
     */
    private double vp = 10000.0;
    /**
     * QR card image kept while the storage permission request is pending; saved and cleared in
     * onRequestPermissionsResult.
     */
    private Bitmap pendingBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Views must be bound before init, which writes to them straight away.
        ButterKnife.bind(this);
        unbinder = ButterKnife.bind(this, this);
        // Registration here is paired with unregister in onDestroy; without that pair the activity
        // would keep receiving Event calls after closing.
        EventBus.getDefault().register(this);
        OtherUtils.config(this);
        // init runs after binding, preferences setup and OtherUtils.config, since it reads views
        // and starts the first requests.
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The WebView is destroyed with the activity, ending any page and JavaScript bridge that
        // webViewFollow left in it.
        mWebView.destroy();
    }



    private void init() {
        // The spacer takes the status bar height because the layout is drawn under the status bar
        // by the fullscreen flags below.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        //全屏显示
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
        // Default shown in the QR dialog until getUserData finds a profile location.
        location = getResources().getString(R.string.no_information);
        Intent intent = getIntent();
        Nick = intent.getStringExtra("nick");
        // The list is created before the adapter so the adapter receives it at construction.
        list = new ArrayList();
        gson = new Gson();
        spUtils = new SPUtils(this, "WhereIn");
        spUtils1 = new SPUtils(this, "WhereIn1");
        //RecyclerView
        adapter = new MyBlogAdapter(this, this.list);
        adapter.setOnClickLinterface(this);
        // Three-column grid; nested scrolling is turned off below so the NestedScrollView does all
        // scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        int itemDecoration = getResources().getDimensionPixelSize(R.dimen.dp_0_5);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(itemDecoration));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // With no nick, no data is requested and only refresh and scroll handling are set up.
        if (!Nick.isEmpty()){
            // Any value other than "hive", including the missing-key default "steem", selects the
            // STEEM labels, animation and icons.
            if (spUtils1.getString("mSwitch_hive","steem").equals("hive")){
                AVLing.setAnimation(R.raw.line_hive);
                mTextView_STEEMText.setText("HIVE");
                mTextView_SPText.setText("HP");
                mTextView_SBDText.setText("HBD");
                mImageView_Back.setImageResource(R.mipmap.return_hive);
                mImageView_QRCode.setImageResource(R.mipmap.erwei_hive);
            }else {
                AVLing.setAnimation(R.raw.loading);
                mTextView_STEEMText.setText("STEEM");
                mTextView_SPText.setText("SP");
                mTextView_SBDText.setText("SBD");
                mImageView_Back.setImageResource(R.mipmap.moer_back);
                mImageView_QRCode.setImageResource(R.mipmap.erwei);
            }
            // The loading animation loops until FollowUserInfo cancels it.
            AVLing.setRepeatCount(ValueAnimator.INFINITE);
            //获取服务器时间
            getServerTime();
            // getServerTime and this call run in parallel; if the profile reply comes first,
            // getUserData falls back to the device clock because serverTime is still 0.
            getUserData(Nick,0);
            UserFollow(Nick);
            UserBlog(Nick);
            IsFans(Nick);
        }
        setPullRefresher();
        // Measured once here, so later size changes of the header do not change the fade distance.
        final int height = ViewUtils.getViewMeasuredHeight(mRelativeLayout_1);
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int alpha = 0;
            float scale = 0;
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //toolbar
                if(scrollY<=height){
                    // Scroll position as a share of the header height, scaled to 0..255; with
                    // height 600, scrollY 236 gives alpha 100 and shows the nick, while scrollY
                    // 235 gives 99 and hides it.
                    scale = (float) scrollY / height;
                    alpha = (int) (scale * 255);
                    if (alpha<100){
                        mTextView_Nick_Toolbar.setVisibility(View.GONE);
                    }else {
                        mTextView_Nick_Toolbar.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Past the header alpha is set to 255 once, so later scroll events skip
                    // repeating the visibility call.
                    if (alpha<0xFF){
                        alpha = 0xFF;
                        mTextView_Nick_Toolbar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //查看自己是否已关注该用户
    private void IsFans(String nick) {
        // Requests one follower of nick starting from the signed-in user; if that first entry is
        // the signed-in user, they already follow nick.
        OkHttpClient.initGet(Http.User_follower + "following="+nick+"&startFollower="+spUtils.getString("username")+"&followType=blog&limit=1").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String requst = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!requst.isEmpty()) {
                                // HTML replies are ignored, leaving the button text unchanged, so
                                // a click then shows the "getting state" toast.
                                if (requst.substring(0, 2).equals("<!")) {

                                }else if (requst.substring(0, 2).equals("<h")) {

                                }else {
                                    // The reply is a bare JSON array, wrapped into a result object
                                    // so Gson can map it onto FollowBean.
                                    String json = "{\"result\":"+requst+"}";
                                    Log.i("UserInfo", "IsFans: ------------------"+json);
                                    FollowBean followBean = new Gson().fromJson(json,FollowBean.class);
                                    // An empty result and a different first follower both leave
                                    // the button in the follow state.
                                    if (!followBean.getResult().isEmpty()){
                                        if (followBean.getResult().get(0).getFollower().equals(spUtils.getString("username"))){
                                            mButton_Attention.setText(R.string.cancel_the_attention);
                                            mButton_Attention.setTextColor(getResources().getColor(R.color.main2));
                                            mButton_Attention.setBackgroundResource(R.drawable.shape_white_gradual);
                                        }else {
                                            mButton_Attention.setText(R.string.immediate_attention);
                                        }
                                    }else {
                                        mButton_Attention.setText(R.string.immediate_attention);
                                    }
                                }
                            } else {

                            }
                        } catch (Exception e) {
                            // Any exception, such as a parse failure, is only logged and the
                            // button keeps its earlier text.
                            Log.e("cxy", "用户中心获取是否关注报错：" + e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * One handler for every clickable view on the page, dispatched by view id.
     */
    @OnClick({R.id.mImageView_Back, R.id.mButton_Attention, R.id.mButton_Tr,R.id.mImageView_Head,R.id.mTextView_Url,R.id.mLinearLayout_Attention,R.id.mLinearLayout_Fans,R.id.mImageView_QRCode,R.id.mImageView_chat})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.mImageView_Back:
                finish();
                break;
            case R.id.mButton_Attention:
                // Actions that need an account send a signed-out user to LoginRegActivity instead.
                if (spUtils.getString("username","").isEmpty()){
                    startActivity(new Intent(this,LoginRegActivity.class));
                }else {
                    // Follow text means not yet following (tag -1); unfollow text means following
                    // (tag -2); any other text means IsFans has not answered.
                    String s = mButton_Attention.getText().toString();
                    if (s.equals(getString(R.string.immediate_attention))) {
                        // loginType 1 broadcasts through the bundled web page in webViewFollow;
                        // any other type posts the operation in FollowUserInfo.
                        if (spUtils.getInt("loginType")==1){
                            webViewFollow(-1,Nick);
                        }else {
                            FollowUserInfo(-1,Nick);
                        }
                    }else if (s.equals(getString(R.string.cancel_the_attention))) {
                        if (spUtils.getInt("loginType")==1){
                            webViewFollow(-2,Nick);
                        }else {
                            FollowUserInfo(-2,Nick);
                        }
                    }else {
                        ToastUtil.showShort(this,R.string.getting_state);
                    }
                }
                break;
            case R.id.mButton_Tr:
                if (spUtils.getString("username","").isEmpty()){
                    startActivity(new Intent(this,LoginRegActivity.class));
                }else{
                    Intent intent = new Intent(this, TransferActivity.class);
                    // The transfer screen always opens with STEEM as the asset and this account as
                    // the target.
                    intent.putExtra("type","STEEM");
                    intent.putExtra("TagAccount",Nick);
                    startActivity(intent);
                }

                break;

            case R.id.mImageView_Head:
                //获取服务器时间
                getServerTime();
                showRC();
                break;
            case R.id.mLinearLayout_Attention:
                Intent intent_att = new Intent(this, FollowActivity.class);
                intent_att.putExtra("nick",Nick);
                startActivity(intent_att);
                break;
            case R.id.mLinearLayout_Fans:
                Intent intent_fan = new Intent(this, FansActivity.class);
                intent_fan.putExtra("nick",Nick);
                startActivity(intent_fan);
                break;
            case R.id.mTextView_Url:
                Intent intent1 = new Intent(this,WebActivity.class);
                intent1.putExtra("Title",Nick);
                // The URL is whatever getUserData wrote from the profile website field.
                intent1.putExtra("Url",mTextView_Url.getText().toString());
                startActivity(intent1);
                break;
            case R.id.mImageView_QRCode:
                myQRCode();
                break;
            case R.id.mImageView_chat:
                startActivity(new Intent(this,ChatActivity.class));
                break;
        }
    }


    /**
     * Attaches the custom header and footer and routes pull and load-more to onRefresh and
     * onLoadMore.
     */
    private void setPullRefresher() {
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        refreshLayou.setRefreshHeader(mClassicsHeader);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(this);
        refreshLayou.setRefreshFooter(mClassicsFooter);
        refreshLayou.setOnRefreshListener(this);
        refreshLayou.setOnLoadMoreListener(this);
    }

    /**
     * Loads the account from the node API; with value 1 it only recomputes vp, refreshes the VP
     * gauge and calls getVP for the dialog, while with value 0 it also fills avatar, profile,
     * names and balances and starts FeedPrice.
     */
    public void getUserData( String username,int value) {
        // The name is sent as a JSON array and URL-encoded; for abc the query part becomes
        // %5B%22abc%22%5D.
        String USERNAME = "[\"" + username + "\"]";
        //编码
        String testName = "";
        try {
            testName = URLEncoder.encode(USERNAME, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpClient.initGet(Http.USERMETHOD + testName).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(UserInfoActivity.this, R.string.network_error_try_again);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String request = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isEmpty()) {
                            if (request.substring(0, 2).equals("<!")) {

                            } else if (request.substring(0, 2).equals("<h")) {

                            } else {
                                // The reply is a bare array of accounts, wrapped so Gson can map
                                // it onto UserInfo.
                                String jsons = "{\"result\":" + request + "}";
                                final UserInfo Ui = gson.fromJson(jsons, UserInfo.class);
                                // An unknown account returns an empty array, and nothing on the
                                // page is updated.
                                if (Ui.getResult().isEmpty()) {
                                    return;
                                }

                                int voting_power = Ui.getResult().get(0).getVoting_power();
                                String last_vote_time = Ui.getResult().get(0).getLast_vote_time();
                                // The time string is parsed in GMT+08:00 and eight hours are added
                                // below, which yields the instant the string names when read as
                                // UTC.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                                last_vote_time = last_vote_time.replace("T", " ");
                                Date parse = null;
                                try {
                                    parse = simpleDateFormat.parse(last_vote_time);
                                } catch (ParseException e1) {
                                    e1.printStackTrace();
                                }
                                Calendar calendar1 = Calendar.getInstance();
                                calendar1.setTime(parse);
                                calendar1.add(Calendar.HOUR, +8);
                                Date time = calendar1.getTime();
                                // serverTime is still 0 when the server time reply has not
                                // arrived, so the device clock stands in.
                                if(serverTime<=0){
                                    serverTime = System.currentTimeMillis();
                                }
                                // Power regains 10000 points per 432000 seconds (five days) since
                                // the last vote, in whole-number steps; 8000 with a vote 12 hours
                                // ago gives 8000 + 43200 * 10000 / 432000 = 9000.
                                vp = Double.parseDouble(""+(voting_power +(serverTime - time.getTime()) / 1000 * 10000 / 432000));

                                // Regeneration stops at full power, so the estimate is capped at
                                // 10000.
                                if (vp>10000){
                                    vp = 10000;
                                }

                                mProgressBar_VP.setCoverAdapter(new ProgressBarCoverAdapter() {
                                    @Override
                                    public List<TextWithStyle> getTextList() {
                                        return null;
                                    }

                                    @Override
                                    public int getDefaultAllAnimDuration() {
                                        return 1000;
                                    }

                                    @Override
                                    public float getProgressPercent() {
                                        // Converts the 0..10000 scale to the 0..1 fraction the
                                        // gauge draws, with negatives shown as empty.
                                        float vp1 = (float) (vp/10000.0);
                                        if (vp1<0){
                                            vp1 = 0;
                                        }
                                        return vp1;
                                    }

                                    @Override
                                    public float getLineSpace() {
                                        return 10;
                                    }

                                    @Override
                                    public boolean isShowDotFront() {
                                        return false;
                                    }

                                    @Override
                                    public int getTextGravity() {
                                        return 0;
                                    }

                                    @Override
                                    public int getStartAngle() {
                                        return 270;
                                    }
                                });
                                // The dialog path stops here, after the VP gauge and dialog text
                                // are updated, leaving the profile views untouched.
                                if (value==1){
                                    //修改VP百分比
                                    getVP();
                                    return;
                                }
                                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                                // Profile fields come from json_metadata; null, empty or "{}"
                                // metadata falls to the default avatar and no-signature text.
                                if ( (Ui.getResult().get(0).getJson_metadata() != null) && !(Ui.getResult().get(0).getJson_metadata().isEmpty()) && !(Ui.getResult().get(0).getJson_metadata().equals("{}"))) {      //有资料信息
                                    UserInfoJsonMateBean uimate = gson.fromJson(Ui.getResult().get(0).getJson_metadata(), UserInfoJsonMateBean.class);
                                    // The avatar is loaded from the image host's avatar path built
                                    // from the username, not from the metadata.
                                    String imageUrl = "https://steemitimages.com/u/" + username + "/avatar/big";


                                    // Glide refuses to start a load for a destroyed activity, so a
                                    // reply arriving after close skips the avatar.
                                    if (!isDestroyed()) {
                                        Glide.with(UserInfoActivity.this)
                                                .load(imageUrl)
                                                .apply(new RequestOptions().placeholder(R.mipmap.error_head).skipMemoryCache(true).dontAnimate())
                                                .transition(DrawableTransitionOptions.with(factory))
                                                .into(new SimpleTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                        mImageView_Head.setImageDrawable(resource);
                                                    }
                                                });
                                    }


                                    if (uimate.getProfile() != null && ((uimate.getProfile().getLocation() != null) && !(uimate.getProfile().getLocation().isEmpty()))) {
                                        mLinearLayout_Address.setVisibility(View.VISIBLE);
                                        // Line breaks are removed for display, but location keeps
                                        // the raw text for the QR dialog.
                                        mTextView_Address.setText(uimate.getProfile().getLocation().replaceAll("\n", ""));
                                        location = uimate.getProfile().getLocation();
                                    } else {
                                        mLinearLayout_Address.setVisibility(View.GONE);
                                    }

                                    // The URL row shows only when the profile has a website, so
                                    // mTextView_Url holds a value whenever its click can be
                                    // reached.
                                    if (uimate.getProfile() != null && ((uimate.getProfile().getWebsite() != null) && !(uimate.getProfile().getWebsite().isEmpty()))) {
                                        mLinearLayout_url.setVisibility(View.VISIBLE);
                                        mTextView_Url.setText(uimate.getProfile().getWebsite());
                                    } else {
                                        mLinearLayout_url.setVisibility(View.GONE);
                                    }


                                    if (uimate.getProfile() != null && ((uimate.getProfile().getAbout() != null) && !(uimate.getProfile().getAbout().isEmpty()))) {
                                        mTextView_Remark.setText(uimate.getProfile().getAbout());
                                    } else {
                                        mTextView_Remark.setText(R.string.no_signature);
                                    }
                                } else {
                                    // Without metadata the avatar and bio go to defaults, and
                                    // address and URL rows keep their layout visibility.
                                    mImageView_Head.setImageResource(R.mipmap.error_head);
                                    mTextView_Remark.setText(R.string.no_signature);
                                }
                                mTextView_Nick.setText(Ui.getResult().get(0).getName());
                                mTextView_Nick_Toolbar.setText(Ui.getResult().get(0).getName());
                                //STEEMpower
                                FeedPrice(Ui.getResult().get(0).getVesting_shares(),Ui.getResult().get(0).getSbd_balance(),Ui.getResult().get(0).getReceived_vesting_shares(),Ui.getResult().get(0).getDelegated_vesting_shares());
                                String sbd_Balance = Ui.getResult().get(0).getSbd_balance();
                                // Only the amount before the space is shown; "1.234 SBD" becomes
                                // "1.234" before simplification.
                                mTextView_SBD.setText(OtherUtils.moneySimplify(sbd_Balance.split(" ")[0]));
                                mTextView_STEEM.setText(OtherUtils.moneySimplify(Ui.getResult().get(0).getBalance().split(" ")[0]));
                            }
                        }
                    }
                });


            }
        });
    }

    //-1关注  -2 取消关注
    private void FollowUserInfo(final int tag, String username) {
        // The animation covers the request and is stopped in both the failure and the response
        // callback.
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();
        String[] Whats = null;
        // A "what" of ["blog"] follows and an empty array unfollows; any other tag leaves it null.
        if (tag == -1) {
            String[] what = {"blog"};
            Whats = what;
        } else if (tag == -2) {
            String[] what = {};
            Whats = what;
        }
        String null_String[] = {};
        // Inner follow object: follower is the signed-in user and following is the target account.
        Map op_json = new HashMap();
        op_json.put("follower", spUtils.getString("username"));
        op_json.put("following", username);
        op_json.put("what", Whats);
        String[] posting = new String[]{spUtils.getString("username")};
        // The custom_json payload is the pair ["follow", {follower, following, what}] serialized
        // to a string, signed by the user's posting authority only.
        Object[] objects = {"follow", op_json};
        Map op = new HashMap();
        op.put("required_auths", null_String);
        op.put("required_posting_auths", posting);
        op.put("id", "follow");
        op.put("json", gson.toJson(objects));
        // Wrapped as {"operations":[["custom_json", op]]}, the transaction shape the post endpoint
        // takes.
        Object[][] o = {{"custom_json", op}};
        Map trx = new HashMap();
        trx.put("operations", o);
        RequestBody body = FormBody.create(MediaType.parse("application/json"), gson.toJson(trx));
        OkHttpClient.initPost(Http.PostBaseUrl,body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);

                        if (tag == -1) {
                            ToastUtil.showShort(UserInfoActivity.this, R.string.pay_attention_to_fail);
                        } else if (tag == -2) {
                            ToastUtil.showShort(UserInfoActivity.this, R.string.unfollow_failed);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        // A reply containing "signatures" counts as a signed, accepted
                        // transaction, and the button flips to the new state.
                        if (result.indexOf("signatures") != -1) {
                            if (tag == -1) {
                                ToastUtil.showShort(UserInfoActivity.this, R.string.focus_on_success);
                                mButton_Attention.setText(R.string.cancel_the_attention);
                                mButton_Attention.setTextColor(getResources().getColor(R.color.main2));
                                mButton_Attention.setBackgroundResource(R.drawable.shape_white_gradual);
                            } else if (tag == -2) {
                                ToastUtil.showShort(UserInfoActivity.this, R.string.unfollow_success);
                                mButton_Attention.setText(R.string.immediate_attention);
                                mButton_Attention.setTextColor(getResources().getColor(R.color.text_bag));
                                mButton_Attention.setBackgroundResource(R.drawable.selector_stroke_radius);
                            }
                        } else {
                            try {
                                // Otherwise the server's error_description, if present, is shown
                                // as a toast; a non-JSON reply is only logged.
                                JSONObject jsonObject = new JSONObject(result);
                                if (result.indexOf("error_description") != -1) {
                                    String error = jsonObject.getString("error_description");
                                    ToastUtil.showShort(UserInfoActivity.this, error);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fills the follower and following counts from the account's follow count endpoint.
     */
    private void UserFollow(String username) {
        OkHttpClient.initGet(Http.User_follow+username).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String request = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isEmpty()) {
                            if (request.substring(0, 2).equals("<!")) {

                            }else if (request.substring(0, 2).equals("<h")) {

                            }else {
                                try {
                                    JSONObject jsonObject = new JSONObject(request);
                                    // Both counts are read as strings and shown as they come; a
                                    // missing key throws and nothing is set.
                                    String follower_count = jsonObject.getString("follower_count");
                                    String following_count = jsonObject.getString("following_count");
                                    mTextView_Fans.setText(follower_count);
                                    mTextView_Attention.setText(following_count);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Loads the account and refreshes SBD, STEEM and the FeedPrice views, formatting the STEEM
     * balance with its own thresholds instead of OtherUtils.moneySimplify.
     */
    private void UserMoney(String username) {
        String USERNAME = "[\"" + username + "\"]";
            String testName = "";
            try {
                testName = URLEncoder.encode(USERNAME, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            OkHttpClient.initGet(Http.USERMETHOD + testName).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    final String request = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!request.isEmpty()) {
                                if (request.substring(0, 2).equals("<!")) {

                                } else if (request.substring(0, 2).equals("<h")) {

                                } else {
                                    String jsons = "{\"result\":" + request + "}";
                                    final UserInfo Ui = gson.fromJson(jsons, UserInfo.class);
                                    if (Ui.getResult().isEmpty()) {
                                        return;
                                    }
                                    //STEEMpower
                                    FeedPrice(Ui.getResult().get(0).getVesting_shares(),Ui.getResult().get(0).getSbd_balance(),Ui.getResult().get(0).getReceived_vesting_shares(),Ui.getResult().get(0).getDelegated_vesting_shares());
                                    mTextView_SBD.setText(Ui.getResult().get(0).getSbd_balance().split(" ")[0]);
                                    String balance = Ui.getResult().get(0).getBalance().split(" ")[0];
                                    Double aDouble = Double.parseDouble(balance);
                                    // 12345.67 shows as 12346; 2345678 becomes "≈235w" (divided by
                                    // 10000 and rounded); values up to 10000 and exactly 1000000
                                    // show the raw text.
                                    if (aDouble>10000 && aDouble<1000000){
                                        mTextView_STEEM.setText(""+Math.round(aDouble));
                                    }else if (aDouble>1000000){
                                        Double aDouble1 = aDouble / 10000;
                                        mTextView_STEEM.setText("≈"+ (Math.round(aDouble1))+"w");
                                    }else {
                                        mTextView_STEEM.setText(Ui.getResult().get(0).getBalance().split(" ")[0]);
                                    }
                                }
                            }
                        }
                    });

                }
            });
    }



    /**
     * Fetches the median price feed and combines it with the passed vesting and SBD strings to
     * show the power and the account value.
     */
    private void FeedPrice(String vesting_shares,String sbd_balance,String received_vesting_shares,String delegated_vesting_shares) {
        OkHttpClient.initGet(Http.FeedPrice).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String request = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isEmpty()) {
                            if (request.substring(0, 2).equals("<!")) {

                            }else if (request.substring(0, 2).equals("<h")) {

                            }else {
                                FeedPriceBean feedPriceBean = gson.fromJson(request,FeedPriceBean.class);
                                // Content.FeeDBaes is shared static state, overwritten by every
                                // price reply and read again just below.
                                Content.FeeDBaes =feedPriceBean.getCurrent_median_history().getBase().split(" ")[0];
                                String quote = gson.fromJson(request,FeedPriceBean.class).getCurrent_median_history().getQuote().split(" ")[0];
                                //汇率转换
                                BigDecimal huiLv = new BigDecimal(Content.HuiLv);
                                //获取账户价值
                                String sobi = vesting_shares.split(" ")[0];//sp
                                String recioproca = received_vesting_shares.split(" ")[0];//recioproca
                                String delCa = delegated_vesting_shares.split(" ")[0];//delCa
                                String sbd_Balance = sbd_balance.split(" ")[0];//SBD
                                BigDecimal sp = new BigDecimal(sobi);//声明sp
                                BigDecimal sbd = new BigDecimal(sbd_Balance);
                                BigDecimal delegated_POWER = new BigDecimal(delCa);
                                BigDecimal received_POWER = new BigDecimal(recioproca);
                                BigDecimal vests = new BigDecimal(Content.Vests);
                                // Power counts own plus received minus delegated vesting, divided
                                // by Content.Vests and cut down to 3 decimals; 4000 + 1000 - 500
                                // over 2000 gives 2.25.
                                BigDecimal POWER =received_POWER.add(sp).subtract(delegated_POWER).divide(vests,3,BigDecimal.ROUND_DOWN).stripTrailingZeros();
                                mTextView_POWER.setText(OtherUtils.moneySimplify(POWER.toPlainString()));
                                BigDecimal feeDBaes = new BigDecimal(Content.FeeDBaes);
                                BigDecimal quotes = new BigDecimal(quote);
                                // Value uses only own vesting: 4000 / 2000 = 2.0000, times base
                                // 0.250 is 0.5, over quote 1.000 is 0.5000, plus 1.5 SBD is 2.000,
                                // shown as "2".
                                BigDecimal allmoney =sp.divide(vests, 4,BigDecimal.ROUND_HALF_UP).multiply(feeDBaes).divide(quotes, 4,BigDecimal.ROUND_HALF_UP).add(sbd).setScale(3,BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
                                // ExchangeRate "1" shows the base value; any other setting
                                // multiplies by Content.HuiLv and uses the second label.
                                if (Content.ExchangeRate.equals("1")){
                                    mTextView_AllMoney.setText(OtherUtils.moneySimplify(allmoney.toPlainString()));
                                    mTextView_MT.setText(R.string.valuation_of_the_account);
                                }else {
                                    mTextView_AllMoney.setText(OtherUtils.moneySimplify(allmoney.multiply(huiLv).setScale(3,BigDecimal.ROUND_HALF_UP).toPlainString()));
                                    mTextView_MT.setText(R.string.valuation_of_the_account1);
                                }
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * First page of the account's posts, 24 items, queried with a URL-encoded JSON object and
     * appended to the grid.
     */
    private void UserBlog(String username) {
        GetJsonPromBean getJsonPromBean = new GetJsonPromBean();
        getJsonPromBean.setTag(username);
        getJsonPromBean.setLimit("24");
        String json = gson.toJson(getJsonPromBean);
        String ds = "";
        try {
            ds = URLEncoder.encode(json,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpClient.initGet(Http.User_blog+"?query="+ds).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!string.isEmpty()) {
                            // "<!" and "<h" mark HTML pages and "{" an object instead of the
                            // expected array of posts; all three leave the list unchanged.
                            if (string.substring(0, 2).equals("<!")) {

                            }else if (string.substring(0, 2).equals("<h") || string.substring(0, 1).equals("{")) {

                            }else {
                                String json = "{\"result\":" + string + "}";
                                MyBlogBean myBlogBean = gson.fromJson(json, MyBlogBean.class);
                                // Items are appended, so calling this twice without clearing would
                                // show the first page twice.
                                list.addAll(myBlogBean.getResult());
                                adapter.notifyDataSetChanged();
                            }
                        } else {

                        }

                    }
                });
            }
        });
    }

    @Override
    public void OnClickTemp(int pos, View V) {
        // Only taps on the item's mRelativeLayout open a post; other ids fall through.
        switch (V.getId()) {
            case R.id.mRelativeLayout:
                Intent intent;
                Boolean isKill = false;
                String mAppType = "";
                try {
                    // app and device come from the post's json_metadata; a missing key throws,
                    // keeping mAppType and isKill at their last values, so a post without metadata
                    // goes to the web view.
                    JSONObject jsonObject = new JSONObject(list.get(pos).getJson_metadata());
                    mAppType = jsonObject.getString("app");
                    if (jsonObject.getString("device").equals("steemkillers")){
                        isKill = true;
                    }else {
                        isKill = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A post opens natively only when its permlink contains "wherein-", starts with
                // "whe" and app is "wherein/1.0"; "wherein-abc" qualifies while "re-wherein-abc"
                // opens in WebActivity. The indexOf check guarantees at least eight characters, so
                // substring(0,3) stays in range.
                if (list.get(pos).getPermlink().indexOf("wherein-")!= -1){//判断是否是wherein发布的动态
                    if (list.get(pos).getPermlink().substring(0,3).equals("whe")){
                        if (mAppType.equals("wherein/1.0")){//跳转到 WhereIn 动态详情
                            Log.e("cxy", list.get(pos).getPermlink());
                            intent = new Intent(this, PostPartActivity.class);
                            intent.putExtra("username", list.get(pos).getAuthor());
                            intent.putExtra("link", list.get(pos).getPermlink());
                            intent.putExtra("isKill", isKill);
                            startActivity(intent);
                        }else {
                            //跳转到 Web 动态详情
                            OthercXy(pos);
                        }
                    }else {
                        //跳转到 Web 动态详情
                        OthercXy(pos);
                    }
                }else {
                    //跳转到 Web 动态详情
                    OthercXy(pos);
                }

        }
    }
    //跳转到 Web 动态详情
    private void OthercXy(int pos) {
        // Opens the post on the web at Http.PostUrl plus the post's url path, passing author and
        // permlink too.
        Intent intent;
        intent = new Intent(this, WebActivity.class);
        intent.putExtra("nick", list.get(pos).getAuthor());
        intent.putExtra("link", list.get(pos).getPermlink());
        intent.putExtra("Url", Http.PostUrl + list.get(pos).getUrl());
        intent.putExtra("Title", getString(R.string.dynamic_details));
        startActivity(intent);
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
        // The next page needs a last post to start from; with an empty list the footer is just
        // closed.
        if (list != null && !list.isEmpty()) {
            GetJsonPromBean getJsonPromBean = new GetJsonPromBean();
            getJsonPromBean.setTag(Nick);
            getJsonPromBean.setLimit("25");
            // The query starts at the last shown post, so the reply repeats it first; limit 25
            // therefore yields up to 24 new posts.
            getJsonPromBean.setPermlink(this.list.get(this.list.size() - 1).getPermlink());
            getJsonPromBean.setStart_author(this.list.get(this.list.size() - 1).getAuthor());
            String json = gson.toJson(getJsonPromBean);
            String ds = "";
            try {
                ds = URLEncoder.encode(json, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            OkHttpClient.initGet(Http.User_blog+"?query="+ds).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure only closes the footer; the list is untouched.
                    refreshlayout.finishLoadMore(2000);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!string.isEmpty()) {
                                if (string.substring(0, 2).equals("<!")) {
                                    refreshlayout.finishLoadMore(2000);
                                }else if (string.substring(0, 2).equals("<h") || string.substring(0, 1).equals("{")) {
                                    refreshlayout.finishLoadMore(2000);
                                }else {
                                    String json = "{\"result\":" + string + "}";
                                    MyBlogBean myBlogBean = gson.fromJson(json, MyBlogBean.class);
                                    List<MyBlogBean.ResultBean> temp = new ArrayList<>();
                                    temp.addAll(myBlogBean.getResult());
                                    if (!temp.isEmpty()) {
                                        // The repeated starting post is dropped before adding.
                                        temp.remove(0);
                                    }
                                    if (temp.isEmpty()) {
                                        // Nothing new after the drop means the end was reached, so
                                        // the footer stops offering load-more.
                                        refreshlayout.finishLoadMoreWithNoMoreData();//多次加载没更多数据
                                    } else {
                                        refreshlayout.finishLoadMore(2000);
                                    }
                                    // New posts go through the adapter's add rather than the list
                                    // field.
                                    adapter.add(temp);
                                }
                            }else {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                    });
                }
            });
        } else {
            // Without a post to start from there is nothing to page, so loading ends at once.
            refreshlayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
            //获取服务器时间
            getServerTime();
            // Refresh reloads server time, profile and the first posts; follower counts and follow
            // state are not fetched again.
            getUserData(Nick,0);
            GetJsonPromBean getJsonPromBean = new GetJsonPromBean();
            getJsonPromBean.setTag(Nick);
            // Same 24-item first-page query as UserBlog, but the result replaces the grid through
            // adapter.refresh instead of appending.
            getJsonPromBean.setLimit("24");
            String json = gson.toJson(getJsonPromBean);
            String ds = "";
            try {
                ds = URLEncoder.encode(json,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            OkHttpClient.initGet(Http.User_blog+"?query="+ds).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The refresh spinner closes on failure too, with a network error
                            // toast.
                            refreshlayout.finishRefresh(2000);
                            ToastUtil.showShort(UserInfoActivity.this,R.string.network_error_try_again);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String string = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The spinner closes before the reply is checked, so skipped HTML or
                            // object replies still end the refresh.
                            refreshlayout.finishRefresh(2000);
                            if (!string.isEmpty()) {
                                if (string.substring(0, 2).equals("<!")) {

                                }else if (string.substring(0, 2).equals("<h") || string.substring(0, 1).equals("{")) {

                                }else {
                                    String json = "{\"result\":" + string + "}";
                                    MyBlogBean myBlogBean = gson.fromJson(json, MyBlogBean.class);
                                    List<MyBlogBean.ResultBean> temp = new ArrayList<>();
                                    temp.addAll(myBlogBean.getResult());

                                    adapter.refresh(temp);
                                }
                            }
                        }
                    });
                }
            });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean bean){
       // Events with tag 3 reload the profile; other tags are ignored, and an empty nick skips the
       // request.
       if (bean.getTag()==3){
           if (!Nick.isEmpty()){
               getUserData(Nick,0);
           }
       }
    }

    /**
     * Reads the account's resource credits from Content.Node and updates the RC gauge and, if the
     * dialog exists, its RC text, bar and time to full.
     */
    private void getRC(){
        // 构造请求参数
        String JsonRpc = "{\"id\":5,\"jsonrpc\":\"2.0\",\"method\":\"call\",\"params\":[\"rc_api\",\"find_rc_accounts\",{\"accounts\":[\""+Nick+"\"]}]}";
        // The body is a JSON-RPC call to rc_api.find_rc_accounts for this nick, posted as
        // application/json.
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, JsonRpc);
        OkHttpClient.initPost(Content.Node,body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String res = response.body().string();
                    JSONObject strResult = new JSONObject(res);
                    String result = strResult.getString("result");
                    RCBean rcBeanl = gson.fromJson(result,RCBean.class);
                    // Example: max_rc 7200000 gives minRc 1000; last update 60 minutes before
                    // serverTime and current_mana 3000000 give currentMana 3060000 and 42%.
                    Max_rc = rcBeanl.getRc_accounts().get(0).getMax_rc();
                    long last_update = rcBeanl.getRc_accounts().get(0).getRc_manabar().getLast_update_time()*1000L;//获取上次更新时间
                    // serverTime is in milliseconds and last_update_time in seconds, hence the *
                    // 1000 above; the difference is floored to whole minutes.
                    long reg_time = (serverTime - last_update)/(60*1000L);//时间差  单位：分钟
                    minRc = (Long.parseLong(rcBeanl.getRc_accounts().get(0).getMax_rc()) / 7200);//每分钟恢复的RC
                    currentMana = (reg_time * minRc+rcBeanl.getRc_accounts().get(0).getRc_manabar().getCurrent_mana());//当前Max
                    // Percent of full, cut to a whole number and capped at 100; a negative result
                    // stops the update.
                    int mMax = (int) ((currentMana / Double.parseDouble(Max_rc)) * 100);
                    if (mMax <= 100) {
                        mMax = (int) ((currentMana / Double.parseDouble(Max_rc)) * 100);
                    } else {
                        mMax = 100;
                    }
                    if (mMax < 0) {
                        return;
                    }
                    int finalCurrent = mMax;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog views exist only after showRC ran; without them only the
                            // header gauge is updated.
                            if (mTextView_RC_percentage != null && mProgressBar_RC1 != null && mTextView_RC_time != null) {
                                // Below maximum, the wait is the missing credits over minRc in
                                // minutes; with the example, (7200000 - 3060000) / 1000 = 4140
                                // minutes.
                                if(currentMana-Double.parseDouble(Max_rc)<0){
                                    mTextView_RC_percentage.setText(finalCurrent + "%");
                                    mProgressBar_RC1.setProgress(finalCurrent);
                                    int timesWait = (int) ((Double.parseDouble(Max_rc)-currentMana)/minRc); //分钟
                                    int days = 0;
                                    int hours = 0;
                                    int minutes = timesWait;

                                    // 4140 minutes give 2 days with 1260 left, then 21 hours and 0
                                    // minutes; a remainder under an hour after whole days is shown
                                    // as 0 minutes.
                                    if (timesWait >=1440){//日
                                        days = timesWait / 1440;
                                        timesWait =timesWait -(days*24*60);
                                        if (timesWait != 0&&timesWait>=60) {//时
                                            hours = timesWait / 60;
                                            minutes = timesWait - (hours*60);
                                            if (minutes == 0) {//分
                                                minutes = 0;
                                            }
                                        }else {
                                            minutes = 0;
                                        }
                                    } else if (timesWait >=60){//时
                                        hours = timesWait / 60;
                                        minutes =  timesWait - (hours*60);
                                        if (minutes == 0) {//分
                                            minutes = 0;
                                        }
                                    }
                                    // The shown text drops leading zero units: only minutes under
                                    // an hour, hours and minutes under a day, otherwise all three.
                                    if (days==0&&hours!=0){
                                        mTextView_RC_time.setText(hours+getString(R.string.hours)+minutes+getString(R.string.minutes_back_to_full));
                                    }else if (days==0){
                                        mTextView_RC_time.setText(minutes+getString(R.string.minutes_back_to_full));
                                    }else {
                                        mTextView_RC_time.setText(days+getString(R.string.day)+hours+getString(R.string.hours)+minutes+getString(R.string.minutes_back_to_full));
                                    }
                                }else {
                                    // At or above maximum the bar shows 100% and the time line is
                                    // hidden.
                                    mTextView_RC_percentage.setText(100 + "%");
                                    mProgressBar_RC1.setProgress(100);
                                    mTextView_RC_time.setVisibility(View.GONE);
                                }
                            }
                            mProgressBar_RC.setCoverAdapter(new ProgressBarCoverAdapter() {
                                @Override
                                public List<TextWithStyle> getTextList() {
                                    return null;
                                }

                                @Override
                                public int getDefaultAllAnimDuration() {
                                    return 1000;
                                }

                                @Override
                                public float getProgressPercent() {
                                   // finalCurrent is already 0..100, so dividing by 100 gives the
                                   // gauge fraction.
                                   float mRc = (float) finalCurrent/100;
                                   if (mRc<0){
                                       mRc = 0;
                                   }
                                    return mRc;
                                }

                                @Override
                                public float getLineSpace() {
                                    return 10;
                                }

                                @Override
                                public boolean isShowDotFront() {
                                    return false;
                                }

                                @Override
                                public int getTextGravity() {
                                    return 0;
                                }

                                @Override
                                public int getStartAngle() {
                                    return 270;
                                }
                            });
                        }
                    });


                } catch (Exception e) {
                    // Any failure in fetching or parsing, including an empty account list, is only
                    // logged and the RC views keep their values.
                    Log.e("cxy", "UserInfoActivity RC获取错误");
                }
            }
        });
    }



    //获取服务器时间
    private void getServerTime(){
        // Fetches the server clock and then always chains to getRC, so RC estimates use the
        // freshest time; a network failure skips both.
        OkHttpClient.initGet(Http.Time).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                    // The result value is taken as milliseconds, the same unit as
                    // System.currentTimeMillis used as fallback.
                    serverTime = Long.parseLong(jsonObject.get("result").toString());
                } catch (Exception e) {
                    // An unparsable reply falls back to the device clock so getRC can still run.
                    serverTime = System.currentTimeMillis();
                }
                // getRC runs after serverTime is set, since its regeneration estimate depends on
                // it.
                getRC();
            }
        });
    }
    //全局弹窗
    private void showRC() {
        // Builds a new bottom sheet on each call and points the dialog view fields at its views,
        // so replies from getRC and getUserData write into the latest sheet.
        showdialog  = new Dialog(this, R.style.OptionDialogStyle);
        View view = View.inflate(this,R.layout.rv_bottom_dialog,null);

        mTextView_RC_percentage = (TextView) view.findViewById(R.id.mTextView_RC_percentage);
        mTextView_RC_time = (TextView) view.findViewById(R.id.mTextView_RC_time);
        mTextView_VP_percentage = (TextView) view.findViewById(R.id.mTextView_VP_percentage);
        mTextView_VP_time = (TextView) view.findViewById(R.id.mTextView_VP_time);
        mProgressBar_RC1 = (ProgressBar) view.findViewById(R.id.mProgressBar_RC);
        mProgressBar_VP1 = (ProgressBar) view.findViewById(R.id.mProgressBar_VP);
        // Value 1 makes getUserData recompute vp and fill the VP text and bar of this sheet
        // through getVP.
        getUserData(Nick,1);
        showdialog.setContentView(view);
        Window window = showdialog.getWindow();
        // Without a window the sheet is not shown, though the view fields already point at it.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Light dimming, lifted 65dp from the bottom and 20dp narrower than the screen.
        wl.dimAmount = 0.1f;
        wl.y = OtherUtils.dp2px(this,65);
        wl.width = getResources().getDisplayMetrics().widthPixels-OtherUtils.dp2px(this,20);
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        showdialog.show();
    }


    /**
     * Loads the account's point total from the app server and shows it, shortened with k or w
     * suffixes.
     */
    private void getIntegral() {
        OkHttpClient.initGet(Http.getUserIntegral + Nick + "&page=1").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    // Only code 1 is a success; other codes leave the view unchanged.
                    if (code == 1) {
                        IntegralBean integralBean = gson.fromJson(jsonObject.getJSONObject("data").toString(), IntegralBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rounding mode 1 is ROUND_DOWN, so 12345.6789 becomes 12345.678,
                                // then 1.234 after the division by 10000, shown as "1.234w".
                                BigDecimal whereInPower = new BigDecimal(integralBean.getUser().getWhereinPower()).setScale(3, 1);
                                BigDecimal divide = whereInPower.divide(new BigDecimal("1000"),3,1);
                                BigDecimal divides = whereInPower.divide(new BigDecimal("10000"),3,1);
                                double aDouble = Double.parseDouble(whereInPower.toString());
                                // Values from 1000 to below 10000 use thousands with "k", from
                                // 10000 up use ten-thousands with "w", smaller ones show as is.
                                if (aDouble>=1000&&aDouble<10000){
                                    mTextView_integral.setText(divide.toString()+"k");
                                }else if (aDouble>=10000){
                                    mTextView_integral.setText(divides.toString()+"w");
                                }else {
                                    mTextView_integral.setText(whereInPower.toString());
                                }

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getVP() {
        // The cast applies before the division, so vp 8765.4 becomes 8765 / 100 = 87 percent.
        int temps = (int) vp/100;
        mTextView_VP_percentage.setText(temps + "%");
        mProgressBar_VP1.setProgress(temps);
        // At full power the time line is hidden; any lower value computes the wait.
        if (vp == 10000) {
            mTextView_VP_time.setVisibility(View.GONE);
        } else {
            // 0.013889 percent per minute is 100 percent over 7200 minutes, matching the five days
            // in getUserData; vp 8765.4 leaves 12.346 percent, about 888 minutes, shown as 14
            // hours 48 minutes.
            int timesWait = (int) ((100.0 - vp/100.0) / 0.013889); //回复满需要的时间 单位：分钟
            int days = 0;
            int hours = 0;
            int minutes = timesWait;

            // Same split into days, hours and minutes as in getRC, including showing 0 minutes
            // when under an hour remains after whole days.
            if (timesWait >= 1440) {//日
                days = timesWait / 1440;
                timesWait = timesWait - (days * 24 * 60);
                if (timesWait != 0 && timesWait >= 60) {//时
                    hours = timesWait / 60;
                    minutes = timesWait - (hours * 60);
                    if (minutes == 0) {//分
                        minutes = 0;
                    }
                } else {
                    minutes = 0;
                }
            } else if (timesWait >= 60) {//时
                hours = timesWait / 60;
                minutes = timesWait - (hours * 60);
                if (minutes == 0) {//分钟
                    minutes = 0;
                }
            }

            if (days == 0 && hours != 0) {
                mTextView_VP_time.setText(hours + getString(R.string.hours) + minutes + getString(R.string.minutes_back_to_full));
            } else if (days == 0) {
                mTextView_VP_time.setText(minutes + getString(R.string.minutes_back_to_full));
            } else {
                mTextView_VP_time.setText(days + getString(R.string.day) + hours + getString(R.string.hours) + minutes + getString(R.string.minutes_back_to_full));
            }
        }
    }

    //-1关注  -2 取消关注
    private void webViewFollow(final int tag, String username) {
        // The progress bar replaces the button until the page reports back through setResult.
        mProgressBar.setVisibility(View.VISIBLE);
        mButton_Attention.setVisibility(View.GONE);
        // Builds the same follow operation as FollowUserInfo: ["blog"] for tag -1, an empty array
        // for tag -2.
        String[] Whats = null;
        if (tag == -1) {
            String[] what = {"blog"};
            Whats = what;
        } else if (tag == -2) {
            String[] what = {};
            Whats = what;
        }
        String null_String[] = {};
        Map op_json = new HashMap();
        op_json.put("follower", spUtils.getString("username"));
        op_json.put("following", username);
        op_json.put("what", Whats);
        String[] posting = new String[]{spUtils.getString("username")};
        Object[] objects = {"follow", op_json};
        Map op = new HashMap();
        op.put("required_auths", null_String);
        op.put("required_posting_auths", posting);
        op.put("id", "follow");
        op.put("json", gson.toJson(objects));
        // Wrapped as {"operations":[["custom_json", op]]} and handed to the page as a JavaScript
        // object literal.
        Object[][] o = {{"custom_json", op}};
        Map trxmap = new HashMap();
        trxmap.put("operations", o);
        // Local page that signs and broadcasts the transaction; onPageFinished waits for this
        // exact URL.
        final String broadcastPage = "file:///android_asset/steemBroadcast.html";
        // Cache and history are cleared so the page loads fresh for each follow action.
        mWebView.clearCache(true);//清除网页访问留下的缓存
        mWebView.clearHistory();//清除当前webview访问的历史记录
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //默认缓存模式
        webSettings.setGeolocationEnabled(true);//启用地理定位
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Bridge object exposed to the page; setResult runs on a WebView thread, so all view work
        // is posted to the UI thread.
        Object mObject = new Object() {
            @JavascriptInterface
            public void setResult(final String err, String data) {
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       mProgressBar.setVisibility(View.GONE);
                       mButton_Attention.setVisibility(View.VISIBLE);
                       // An err of the text "null" means success; tag decides whether the button
                       // switches to the unfollow or the follow state.
                       if (err.equals("null")) {
                           if (tag == -1) {
                               ToastUtil.showShort(UserInfoActivity.this, R.string.focus_on_success);
                               mButton_Attention.setText(R.string.cancel_the_attention);
                               mButton_Attention.setTextColor(getResources().getColor(R.color.main2));
                               mRelativeLayout_Attention.setBackgroundResource(R.drawable.shape_white_gradual);

                           } else if (tag == -2) {
                               ToastUtil.showShort(UserInfoActivity.this, R.string.unfollow_success);
                               mButton_Attention.setText(R.string.immediate_attention);
                               mButton_Attention.setTextColor(getResources().getColor(R.color.text_bag));
                               mRelativeLayout_Attention.setBackgroundResource(R.drawable.selector_stroke_radius);
                           }
                       } else {
                           if (tag == -1) {
                               // "timeout" gets the network anomaly message and any other error
                               // the try-later message.
                               ToastUtil.showShort(UserInfoActivity.this, err.equals("timeout") ? getString(R.string.focus_on_failure_network_anomalies) : getString(R.string.focus_on_failure_just_a_moment));
                           } else if (tag == -2) {
                               ToastUtil.showShort(UserInfoActivity.this, err.equals("timeout") ? getString(R.string.cancel_attention_failure_network_anomalies) : getString(R.string.fcancel_attention_failure_just_a_moment));
                           }
                       }
                   }
               });
            }
        };
        // Registered before loading the page, so the page can find androidResult when it calls
        // back.
        mWebView.addJavascriptInterface(mObject, "androidResult");
        //设置web视图客户端
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                // On a certificate error the load is cancelled, so the broadcast does not run over
                // that connection.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // Every navigation stays inside this WebView.
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the broadcast page triggers the call, so other pages finishing do not
                // repeat it.
                if (!broadcastPage.equals(url)) {
                    return;
                }
                try {
                    // Calls steemJS with the decrypted stored key, the operations JSON, the
                    // username and Content.Node; a decryption failure is only logged and no result
                    // reaches setResult.
                    mWebView.loadUrl("javascript:steemJS('" + AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES") + "'," + gson.toJson(trxmap) + "," + "'" + spUtils.getString("username") + "'" + "," + "'" + Content.Node + "'" + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
        // Loading starts here; the WebView client and bridge above must be in place before this
        // call.
        mWebView.loadUrl(broadcastPage);
    }

    private void myQRCode() {
        //定义Dialog布局和参数
        View dia_view = LayoutInflater.from(this).inflate(R.layout.dialog_my_qrcode_layout, null);
        // Builds the QR card dialog with the nick, the current location text, a QR code and the
        // avatar.
        final VersionDialog Versiondialog = new VersionDialog(this,0, 0, dia_view, R.style.DialogTheme);
        LinearLayout mLinearLayout_content = (LinearLayout) dia_view.findViewById(R.id.mLinearLayout_content);
        ImageView mImageView_head = (ImageView) dia_view.findViewById(R.id.mImageView_head);
        TextView mTextView_username = (TextView) dia_view.findViewById(R.id.mTextView_username);
        TextView mTextView_location = (TextView) dia_view.findViewById(R.id.mTextView_location);
        ImageView mImageView_QRCode = (ImageView) dia_view.findViewById(R.id.mImageView_QRCode);
        TextView mTextView_save = (TextView) dia_view.findViewById(R.id.mTextView_save);
        mTextView_username.setText(Nick);
        mTextView_location.setText(location);
        // The QR code encodes the text "Nick=" followed by the nick, sized 160 by 170 dp in
        // pixels.
        Bitmap qrImage = ZXingUtils.createQRImage("Nick="+Nick, OtherUtils.dp2px(this , 160), OtherUtils.dp2px(this, 170));
        mImageView_QRCode.setImageBitmap(qrImage);
        mTextView_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders the content layout onto a white bitmap at its laid-out size, so
                // transparent areas are saved as white.
                Bitmap bitmap = Bitmap.createBitmap(mLinearLayout_content.getWidth(), mLinearLayout_content.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // 设置背景颜色，避免透明背景
                canvas.drawColor(android.graphics.Color.WHITE);
                mLinearLayout_content.draw(canvas);
                // From API 23 the storage permission is checked at run time; when missing, the
                // bitmap waits in pendingBitmap for the permission result.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        pendingBitmap = bitmap;
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        String fileName = BitmapUtils.saveImage(bitmap, UserInfoActivity.this);
                        // An empty file name from saveImage is reported as a failure; any other
                        // result, null included, as success.
                        if (fileName!=null&&fileName.isEmpty()){
                            ToastUtil.showShort(UserInfoActivity.this,R.string.failed_to_save_the_picture);
                        }else {
                            ToastUtil.showShort(UserInfoActivity.this,R.string.save_success);
                        }

                    }
                }else {
                    String fileName = BitmapUtils.saveImage(bitmap, UserInfoActivity.this);
                    if (fileName!=null&&fileName.isEmpty()){
                        ToastUtil.showShort(UserInfoActivity.this,R.string.failed_to_save_the_picture);
                    }else {
                        ToastUtil.showShort(UserInfoActivity.this,R.string.save_success);
                    }
                }
            }
        });

        // Same avatar path as the profile header, loaded as a bitmap for the card.
        String imageUrl = "https://steemitimages.com/u/" + Nick + "/avatar/big";
        if (!isDestroyed()){
            Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.error_head))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mImageView_head.setImageBitmap(resource);
                        }
                    });
        }
        Window window = Versiondialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The card is 270dp wide and as tall as its content.
        wl.width = getResources().getDimensionPixelSize(R.dimen.dp_270);
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        Versiondialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saves only for request code 1 when the first permission was granted and a bitmap is
        // waiting.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingBitmap != null) {
            String fileName = BitmapUtils.saveImage(pendingBitmap, UserInfoActivity.this);
            if (fileName!=null&&fileName.isEmpty()){
                ToastUtil.showShort(UserInfoActivity.this,R.string.failed_to_save_the_picture);
            }else {
                ToastUtil.showShort(UserInfoActivity.this,R.string.save_success);
            }
        }
        // The pending bitmap is dropped whatever the result, so a denied request does not save
        // later.
        pendingBitmap = null;
    }
}
