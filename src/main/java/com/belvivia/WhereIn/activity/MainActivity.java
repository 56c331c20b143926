/*
 * Runs the app's five-tab main screen: a ViewPager of fragments tied to a TabLayout whose custom
 * tabs carry Lottie animations, a floating publish button, and two ring gauges for the logged-in
 * account's resource credits (RC) and voting power (VP). onCreate binds views, registers for
 * EventBus messages and calls init, which reads two SharedPreferences stores, builds the tabs,
 * handles deep-link and "post" intent extras, and fires several OkHttp requests. Those callbacks
 * write shared settings into Content and Http statics or redraw the gauges. getServerTime must
 * finish before getRC, which it calls itself, because RC regeneration is measured against
 * serverTime; getVP also reads serverTime and falls back to the device clock while it is still 0.
 * setUpTabBadge builds the tab views, fills mTabViewList and repoints the avatar view fields, and
 * the tab listener, onResume and the EventBus handler all index that list by tab position.
 */
package com.belvivia.WhereIn.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.RCBean;
import com.belvivia.WhereIn.entity.UserInfo;
import com.belvivia.WhereIn.fragment.HomeFragment;
import com.belvivia.WhereIn.fragment.HotFragment;
import com.belvivia.WhereIn.fragment.MyFragment;
import com.belvivia.WhereIn.fragment.NoticeHomeFragment;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.BadgeView;
import com.belvivia.WhereIn.view.NoSrcollViewPage;
import com.belvivia.WhereIn.view.VersionDialog;
import com.vegen.open.library.ProgressBar;
import com.vegen.open.library.ProgressBarCoverAdapter;
import com.vegen.open.library.TextWithStyle;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private String TAG = getClass().getName();
    /**
     * Request code passed to the permission settings dialog that opens when a requested permission
     * has been permanently denied.
     */
    private static final int REQUEST_CODE_SETTING = 300;

    @BindView(R.id.ViewPager)
    NoSrcollViewPage ViewPager;
    @BindView(R.id.fab)
    ImageView fab;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Pages in tab order; the adapter reads this list directly, so index i is both the page and
     * the tab at position i.
     */
    private List<Fragment> fragments;
    private SPUtils spUtils = null;//sp存储的用户信息
    private SPUtils spUtils1 = null;//sp存储的用户信息(无用户相关数据)
    private Gson gson = null;
    /**
     * Chain time in milliseconds, written by getServerTime on a network thread and read by getRC
     * and getVP; 0 means it has not been fetched yet.
     */
    private long serverTime = 0;
    /**
     * Voting power on a 0–10000 scale, where 10000 shows as 100%; getVP recomputes and caps it,
     * and the VP ring divides it by 10000.
     */
    private double vp = 100;

    /**
     * These six widgets belong to the bottom dialog built on a long press of the publish button;
     * they stay null until then, which is why getRC null-checks them before writing.
     */
    private TextView mTextView_RC_percentage;
    private TextView mTextView_RC_time;
    private TextView mTextView_VP_percentage;
    private TextView mTextView_VP_time;
    private android.widget.ProgressBar mProgressBar_RC1;
    private android.widget.ProgressBar mProgressBar_VP1;


    @BindView(R.id.mProgressBar_RC)
    ProgressBar mProgressBar_RC;
    @BindView(R.id.mProgressBar_VP)
    ProgressBar mProgressBar_VP;
    @BindView(R.id.mFrameLayout_fab)
    FrameLayout mFrameLayout_fab;
    /**
     * Bottom RC/VP dialog, created anew on every long press of the publish button.
     */
    private Dialog showdialog;
    /**
     * Set in getRC as max_rc divided by 7200 and used both to project current mana and to count
     * the minutes left until full.
     */
    private long minRc = 0;//每分钟恢复的基准抵押值
    /**
     * max_rc exactly as the RPC returns it, kept as a string and parsed to double each time it is
     * used.
     */
    private String Max_rc = "0";
    /**
     * Projected mana at serverTime: the stored mana plus whole minutes since its last update times
     * minRc.
     */
    private long currentMana = 0;

    private final int ADDRESSRESULT = 2;
    //防止重复点击发布按钮
    private boolean isClick = false;

    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    private long exitTime;

    private Dialog dialog;
    private LottieAnimationView mAnimationView;
    private LottieAnimationView mAnimationView_head;
    private ImageView mCircleImageView_head;
    /**
     * Filled by initBadgeViews, which creates a BadgeView for tab index 2 only.
     */
    private List<BadgeView> mBadgeViews;
    private ImageView mImageView_user;
    private FrameLayout mFrameLayout_Head;
    private MyViewPagerAdapter adapter;
    /**
     * Badge count per tab position, filled with five zeros in init; only the message tab (position
     * 3) reads its entry when its view is built.
     */
    private List<Integer> mBadgeCountList = new ArrayList<>();
    /**
     * Animation view of each tab, appended by getTabView in build order, so after one pass of
     * setUpTabBadge index i is tab i; it must be cleared before another pass.
     */
    private List<LottieAnimationView> mTabViewList = new ArrayList<>();
    private boolean flag = false;


    /**
     * 加载activity使用
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before init, which uses the @BindView fields right away.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; from here on Event receives messages on the main
        // thread.
        EventBus.getDefault().register(this);
        OtherUtils.config(MainActivity.this);
        init();
    }

    /**
     * 初始化控件
     */
    private void init() {
        // Keys read below from "WhereIn": username and adult; from "WhereIn1": mSwitch_hive,
        // mSwitch_earnings, node and postNode.
        spUtils = new SPUtils(this, "WhereIn");
        spUtils1 = new SPUtils(this, "WhereIn1");
        gson = new Gson();
        fragments = new ArrayList<>();
        // Five pages; index 2 holds a second HotFragment, and clicks on tab 2 start the publish
        // flow instead of the usual animation switch.
        fragments.add(new HomeFragment());
        fragments.add(new HotFragment());
        fragments.add(new HotFragment());
        fragments.add(new NoticeHomeFragment());
        fragments.add(new MyFragment());
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the adapter
        // returns the same fragment instances from the list above.
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this);
        ViewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps all five pages attached while swiping
        // instead of destroying and rebuilding them.
        ViewPager.setOffscreenPageLimit(fragments.size());
        // Creates one tab per adapter page; setUpTabBadge later replaces each tab's content with a
        // custom view.
        tabLayout.setupWithViewPager(ViewPager);
        //hive 模式重置为 steem
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            // After this reset, the hive checks later in this method read "steem" on every launch.
            spUtils1.putString("mSwitch_hive", "steem");
        }
        //处理外部链接跳转到帖子详情
        try {
            // A link opened from outside carries username and link query parameters; if either is
            // absent getQueryParameter yields null, the isEmpty call throws, and the catch below
            // only logs it.
            Uri uri = this.getIntent().getData();
            if (uri != null) {
                String username = uri.getQueryParameter("username");
                String link = uri.getQueryParameter("link");
                // Both parameters must be non-empty before the post detail screen opens; this
                // activity still finishes init underneath it.
                if (!username.isEmpty() && !link.isEmpty()) {
                    Intent intent = new Intent(this, PostPartActivity.class);
                    intent.putExtra("username", username);
                    intent.putExtra("link", link);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            Log.e("cxy", "报错了：" + e.getMessage());
        }
        // One zero per tab; these must exist before setUpTabBadge, because building tab 3 reads
        // index 3.
        mBadgeCountList.add(0);
        mBadgeCountList.add(0);
        mBadgeCountList.add(0);
        mBadgeCountList.add(0);
        mBadgeCountList.add(0);

        // The default page is position 1; the "post" extra below may change it.
        ViewPager.setCurrentItem(1);
        //根据 post 参数切换到某个tab页面
        if (getIntent().getStringExtra("post") != null) {
            if (getIntent().getStringExtra("post").equals("0")) {//启动发布页面
                startActivity(new Intent(MainActivity.this, PostActivity.class));
            }

            if (getIntent().getStringExtra("post").equals("1")) {//启动首页
                ViewPager.setCurrentItem(0);
            }
            if (getIntent().getStringExtra("post").equals("2")) {//启动热门页面
                ViewPager.setCurrentItem(1);
            }
            if (getIntent().getStringExtra("post").equals("3")) {//启动消息页面
                ViewPager.setCurrentItem(3);
            }
            if (getIntent().getStringExtra("post").equals("4")) {//启动我的页面
                ViewPager.setCurrentItem(4);
            }
        }
        // Defaults to true when the key has never been written.
        if (spUtils.getBoolean("adult", true)) {
            Content.Adult = true;
        } else {
            Content.Adult = false;
        }
        // LockScale is 0 when the earnings switch is on and 50 otherwise, including when the key
        // is absent.
        if (spUtils1.getBoolean("mSwitch_earnings", false)) {
            Content.LockScale = 0;
        } else {
            Content.LockScale = 50;
        }
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            fab.setImageResource(R.mipmap.publish_hive);
        } else {
            fab.setImageResource(R.mipmap.publish_icon1);
        }
        // The read node and the post URL fall back to built-in defaults; getBlogNode may later
        // replace Http.PostUrl when its response arrives.
        Content.Node = spUtils1.getString("node", "https://api.steemyy.com");
        Http.PostUrl = spUtils1.getString("postNode", "https://steem.buzz");
        // A user counts as logged in only when a non-empty username is stored. Both gauges are
        // then shown and loaded: getVP with type 0 draws only the VP ring, and getServerTime
        // chains into getRC for the RC ring.
        if (!spUtils.getString("username", "").isEmpty()) {//有用户名
            mProgressBar_RC.setVisibility(View.VISIBLE);
            mProgressBar_VP.setVisibility(View.VISIBLE);
            getVP(spUtils.getString("username"), 0);
            getServerTime();
            //加载头像
            if (spUtils1.getString("mSwitch_hive", "steem").equals("steem")) {
                // The avatar is loaded only in steem mode. skipMemoryCache rules out a synchronous
                // memory hit, so delivery happens on the main thread after init returns; by then
                // setUpTabBadge below has pointed mCircleImageView_head at tab 4's view.
                final String url = "https://steemitimages.com/u/" + spUtils.getString("username") + "/avatar/small";
                DrawableCrossFadeFactory factory =
                        new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                Glide.with(this)
                        .load(url)
                        .apply(new RequestOptions()
                                .skipMemoryCache(true)
                                .dontAnimate())
                        .transition(DrawableTransitionOptions.with(factory))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable
                                                                resource, @Nullable Transition<? super Drawable> transition) {
                                mCircleImageView_head.setVisibility(View.VISIBLE);
                                mCircleImageView_head.setImageDrawable(resource);
                            }
                        });
            }
        }
        // On a long press, a logged-out user gets the login screen with a slide-up transition, and
        // a logged-in user gets the RC/VP bottom dialog.
        mFrameLayout_fab.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (spUtils.getString("username").isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, LoginRegActivity.class);
                    MainActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out);
                } else {
                    // The dialog's widgets are stored in fields before the refresh calls, so the
                    // callbacks of getServerTime→getRC and of getVP with type 1 can fill them in.
                    showdialog = new Dialog(MainActivity.this, R.style.OptionDialogStyle);
                    View view = View.inflate(MainActivity.this, R.layout.rv_bottom_dialog, null);
                    mTextView_RC_percentage = view.findViewById(R.id.mTextView_RC_percentage);
                    mTextView_RC_time = view.findViewById(R.id.mTextView_RC_time);
                    mTextView_VP_percentage = view.findViewById(R.id.mTextView_VP_percentage);
                    mTextView_VP_time = view.findViewById(R.id.mTextView_VP_time);
                    mProgressBar_RC1 = view.findViewById(R.id.mProgressBar_RC);
                    mProgressBar_VP1 = view.findViewById(R.id.mProgressBar_VP);
                    getServerTime();
                    getVP(spUtils.getString("username"), 1);
                    showdialog.setContentView(view);
                    Window window = showdialog.getWindow();
                    if (window != null) {
                        window.setGravity(Gravity.BOTTOM);
                        // The dialog sits at the bottom, raised 65dp, 20dp narrower than the
                        // screen, over a light 0.1 dim; it is shown only when it has a window.
                        android.view.WindowManager.LayoutParams params = window.getAttributes();
                        params.dimAmount = 0.1f; //设置对话框背景变暗程度
                        params.y = OtherUtils.dp2px(MainActivity.this, 65);
                        params.width = getResources().getDisplayMetrics().widthPixels - OtherUtils.dp2px(MainActivity.this, 20);
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(params);
                        showdialog.show();
                    }
                }
                // Returning true consumes the long press, so the fab's ButterKnife click handler
                // does not also run.
                return true;
            }
        });
        // setUpTabBadge fills mTabViewList and the avatar view fields, which onResume and the tab
        // listener need. The four requests after it run in parallel, and each writes shared
        // settings only when its own response arrives.
        initBadgeViews();
        setUpTabBadge();
        nextFive();
        getHuiLv();
        getBlogNode();
        getValueService();

    }


    /**
     * 获取区块链的时间
     */
    private void getServerTime() {
        // A failure does nothing: serverTime keeps its value and getRC is not called, so the RC
        // ring updates only after a successful response.
        OkHttpClient.initGet(Http.Time).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                try {
                    JsonObject resultBean = gson.fromJson(body, JsonObject.class);
                    // The JSON text of "result" is parsed as a long; any parse problem falls back
                    // to the device clock in ms, and getRC still runs afterwards.
                    serverTime = Long.parseLong(resultBean.get("result").toString());
                } catch (Exception e) {
                    serverTime = System.currentTimeMillis();
                }
                getRC();
            }
        });
    }

    /**
     * 获取资源额度 RC
     */
    private void getRC() {
        // JSON-RPC call rc_api.find_rc_accounts for the stored username, posted to the node held
        // in Content.Node.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                "{\"id\":5,\"jsonrpc\":\"2.0\",\"method\":\"call\",\"params\":[\"rc_api\",\"find_rc_accounts\",{\"accounts\":[\"" + spUtils.getString("username") + "\"]}]}");
        OkHttpClient.initPost(Content.Node, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body().string();
                    JSONObject object = new JSONObject(body);
                    // Only the first account returned is used; an empty list or a missing field
                    // throws into the catch below, leaving both RC views unchanged.
                    RCBean rcBean = gson.fromJson(object.getString("result"), RCBean.class);
                    Max_rc = rcBean.getRc_accounts().get(0).getMax_rc();
                    long last_update = rcBean.getRc_accounts().get(0).getRc_manabar().getLast_update_time();
                    long oldTime = last_update * 1000;
                    // serverTime is in ms and last_update_time in seconds, hence the ×1000; the
                    // division truncates to whole minutes.
                    long time = (serverTime - oldTime) / 60000;//差了多少分钟
                    //7200分钟回满
                    minRc = Long.parseLong(rcBean.getRc_accounts().get(0).getMax_rc()) / 7200;//当前每分钟回复多少
                    // Example: max_rc 7,200,000 gives minRc 1,000; 30 elapsed minutes on a stored
                    // 3,000,000 give currentMana 3,030,000, so pn = (int)(3,030,000 / 7,200,000 ×
                    // 100) = 42.
                    currentMana = time * minRc + rcBean.getRc_accounts().get(0).getRc_manabar().getCurrent_mana();//加上之前的mana值就是当前时刻的mana
                    //超过100%按100%处理
                    int pn;
                    if ((int) ((double) currentMana / Double.parseDouble(Max_rc) * 100) > 100) {
                        pn = 100;
                    } else {
                        pn = (int) ((double) currentMana / Double.parseDouble(Max_rc) * 100);
                    }
                    // A negative percentage, for instance when serverTime is behind the last
                    // update, stops here and leaves every view untouched.
                    if (pn < 0) {
                        return;
                    }
                    final int finalPn = pn;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog texts are written only after a long press has created
                            // them; the ring on the main screen below is updated either way.
                            if (mTextView_RC_percentage != null && mProgressBar_RC1 != null && mTextView_RC_time != null) {
                                // Below max the dialog shows the percent and the time to full; at
                                // or above max it shows 100% and hides the time line.
                                if (((double) currentMana - Double.parseDouble(Max_rc)) < 0) {
                                    mTextView_RC_percentage.setText((finalPn) + "%");
                                    mProgressBar_RC1.setProgress(finalPn);
                                    // Minutes to full, then split into days, hours and minutes.
                                    // Continuing the example: (7,200,000 − 3,030,000) / 1,000 =
                                    // 4,170 minutes, which is 2 days with 1,290 left, so 21 hours
                                    // 30 minutes.
                                    int time = (int) ((Double.parseDouble(Max_rc) - currentMana) / minRc);
                                    int day = 0;
                                    int hour = 0;
                                    int minute = time;
                                    if (time >= 24 * 60) {
                                        day = time / (24 * 60);
                                        int timed = (time - (day * 24 * 60));
                                        // With at least one day, a remainder under 60 minutes
                                        // shows as 0 hours and 0 minutes; the minute == 0 checks
                                        // leave values as they are.
                                        if (timed == 0 || timed < 60) {
                                            minute = 0;
                                        } else {
                                            hour = timed / 60;
                                            minute = timed - hour * 60;
                                            if (minute == 0) {
                                                minute = 0;
                                            }
                                        }
                                    } else {
                                        if (time >= 60) {
                                            hour = time / 60;
                                            minute = time - (hour * 60);
                                            if (minute == 0) {
                                                minute = 0;
                                            }
                                        }
                                    }
                                    // Text forms: hours plus minutes when under a day with whole
                                    // hours, minutes alone when under an hour, otherwise days,
                                    // hours and minutes.
                                    if (day == 0 && hour != 0) {
                                        mTextView_RC_time.setText(hour + getString(R.string.hours) + minute + getString(R.string.minutes_back_to_full));
                                    } else {
                                        if (day == 0) {
                                            mTextView_RC_time.setText(minute + getString(R.string.minutes_back_to_full));
                                        } else {
                                            mTextView_RC_time.setText(day + getString(R.string.day) + hour + getString(R.string.hours) + minute + getString(R.string.minutes_back_to_full));
                                        }
                                    }
                                } else {
                                    mTextView_RC_percentage.setText("100%");
                                    mProgressBar_RC1.setProgress(100);
                                    mTextView_RC_time.setVisibility(View.GONE);
                                }
                            }
                            // The ring gets a new cover adapter on each update: it fills to
                            // finalPn percent over 1000 ms, starting at 270 degrees, with no text
                            // and no leading dot.
                            mProgressBar_RC.setCoverAdapter(new ProgressBarCoverAdapter() {
                                @Override
                                public float getProgressPercent() {
                                    float progressPercent = finalPn / 100f;
                                    if (progressPercent < 0) {
                                        progressPercent = 0;
                                    }
                                    return progressPercent;
                                }

                                @Override
                                public int getDefaultAllAnimDuration() {
                                    return 1000;
                                }

                                @Override
                                public boolean isShowDotFront() {
                                    return false;
                                }

                                @Override
                                public List<TextWithStyle> getTextList() {
                                    return null;
                                }

                                @Override
                                public int getTextGravity() {
                                    return Gravity.NO_GRAVITY;
                                }

                                @Override
                                public float getLineSpace() {
                                    return 10f;
                                }

                                @Override
                                public int getStartAngle() {
                                    return 270;
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Covers JSON, Gson and number parsing of the RPC response; the error is only
                    // logged, so the gauge keeps its previous state.
                    Log.e("cxy", "MainActivity RC获取错误");
                }
            }
        });
    }


    /**
     * 获取权重
     *
     * @param accounts
     */
    public void getVP(final String accounts, final int type) {
        // The account list ["name"] is URL-encoded as UTF-8 and appended to Http.USERMETHOD.
        String name;
        try {
            name = URLEncoder.encode("[\"" + accounts + "\"]", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            name = "";
        }
        OkHttpClient.initGet(Http.USERMETHOD + name).enqueue(new Callback() {

            // A network failure is ignored, and the ring and dialog keep their last state.
            @Override
            public void onFailure(Call call, final IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body, or one starting with "<!" or "<h", is taken as an HTML
                        // error page and reported with a long toast.
                        if (result.isEmpty() || result.substring(0, 2).equals("<!") || result.substring(0, 2).equals("<h")) {
                            ToastUtil.showLong(MainActivity.this, R.string.chain_connection_failed);
                        } else {
                            // The endpoint returns a bare JSON array; wrapping it as {"result": …}
                            // lets Gson map it onto UserInfo.
                            String json = "{\"result\":" + result + "}";
                            UserInfo userInfo = gson.fromJson(json, UserInfo.class);
                            // An empty account list leaves the ring and the dialog unchanged.
                            if (!userInfo.getResult().isEmpty()) {
                                //计算权重
                                //权重=上次的权重+（当前时间-上次投票时间）*10000/432000
                                int votingPower = userInfo.getResult().get(0).getVoting_power();
                                String lastVoteTime = userInfo.getResult().get(0).getLast_vote_time();
                                // Parsing the timestamp in GMT+08:00 and then adding 8 hours gives
                                // the same instant as reading the string as UTC.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                                lastVoteTime = lastVoteTime.replace("T", " ");
                                Date date = null;
                                try {
                                    date = sdf.parse(lastVoteTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                //时区转换：加8小时
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(date);
                                cal.add(Calendar.HOUR, 8);
                                date = cal.getTime();
                                // If getServerTime has not finished yet (init and the tag 1 event
                                // call it after getVP), the device clock is used instead.
                                if (serverTime <= 0) {
                                    serverTime = System.currentTimeMillis();
                                }
                                // Regeneration is computed in long arithmetic before widening to
                                // double. Example: voting_power 8,000 and a last vote 36,000 s ago
                                // add 36,000 × 10,000 / 432,000 = 833, so vp = 8,833; any result
                                // above 10,000 is capped.
                                vp = votingPower + ((serverTime - date.getTime()) / 1000) * 10000 / 432000;
                                if (vp > 10000) {
                                    vp = 10000;
                                }
                                // The ring fraction is vp / 10000, clamped at 0 from below; e.g.
                                // 8,833 gives 0.8833.
                                mProgressBar_VP.setCoverAdapter(new ProgressBarCoverAdapter() {
                                    @Override
                                    public float getProgressPercent() {
                                        float progressPercent = (float) (vp / 10000);
                                        if (progressPercent < 0) {
                                            progressPercent = 0f;
                                        }
                                        return progressPercent;
                                    }

                                    @Override
                                    public int getDefaultAllAnimDuration() {
                                        return 1000;
                                    }

                                    @Override
                                    public boolean isShowDotFront() {
                                        return false;
                                    }

                                    @Override
                                    public List<TextWithStyle> getTextList() {
                                        return null;
                                    }

                                    @Override
                                    public int getTextGravity() {
                                        return Gravity.NO_GRAVITY;
                                    }

                                    @Override
                                    public float getLineSpace() {
                                        return 10f;
                                    }

                                    @Override
                                    public int getStartAngle() {
                                        return 270;
                                    }
                                });
                                // Type 1, used by the long-press dialog, also fills the dialog
                                // texts; type 0 only redraws the ring. The dialog fields must
                                // already be set, as the long-press handler does before calling.
                                if (type == 1) {
                                    // The cast binds before the division, so this is integer
                                    // division and 8,833 shows as 88%.
                                    mTextView_VP_percentage.setText((int) vp / 100 + "%");
                                    mProgressBar_VP1.setProgress((int) vp / 100);
                                    if (vp == 10000) {
                                        mTextView_VP_time.setVisibility(View.GONE);
                                    } else {
                                        // Minutes to full from the remaining percentage: vp 8,833
                                        // gives (100 − 88.33) / 0.013889 ≈ 840, shown as 14 hours
                                        // 0 minutes. The split and text follow the same rules as
                                        // in getRC.
                                        int time = (int) ((100 - vp / 100) / 0.013889);
                                        int day = 0;
                                        int hour = 0;
                                        int minute = time;
                                        if (time >= 24 * 60) {
                                            day = time / (24 * 60);
                                            int timed = (time - (day * 24 * 60));
                                            if (timed == 0 || timed < 60) {
                                                minute = 0;
                                            } else {
                                                hour = timed / 60;
                                                minute = timed - hour * 60;
                                                if (minute == 0) {
                                                    minute = 0;
                                                }
                                            }
                                        } else {
                                            if (time >= 60) {
                                                hour = time / 60;
                                                minute = time - (hour * 60);
                                                if (minute == 0) {
                                                    minute = 0;
                                                }
                                            }
                                        }
                                        if (day == 0 && hour != 0) {
                                            mTextView_VP_time.setText(hour + getString(R.string.hours) + minute + getString(R.string.minutes_back_to_full));
                                        } else {
                                            if (day == 0) {
                                                mTextView_VP_time.setText(minute + getString(R.string.minutes_back_to_full));
                                            } else {
                                                mTextView_VP_time.setText(day + getString(R.string.day) + hour + getString(R.string.hours) + minute + getString(R.string.minutes_back_to_full));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    private void setUpTabBadge() {
        // For each page, detaches any earlier custom view, installs a new one from getTabView, and
        // tags the tab's container with its index so mTabOnClickListener can tell tabs apart. Each
        // pass appends to mTabViewList and repoints the avatar fields.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View customView = tabAt.getCustomView();
            if (customView != null) {
                ViewParent parent = customView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }
            }
            tabAt.setCustomView(adapter.getTabView(i));
            View customView1 = tabAt.getCustomView();
            // The container is the custom view's parent; the tag set here is read back as an int
            // in the listener.
            View tabParent = (View) customView1.getParent();
            tabParent.setTag(i);
            tabParent.setOnClickListener(mTabOnClickListener);
        }
    }

    private void initBadgeViews() {
        // Built only once; of all tabs, only index 2 gets a BadgeView with margins (0, 6, 10, 0)
        // and text size 10, so the list holds one entry when there are at least three tabs.
        if (mBadgeViews == null) {
            mBadgeViews = new ArrayList<>();
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (i == 2) {
                    BadgeView badgeView = new BadgeView(this);
                    badgeView.setBadgeMargin(0, 6, 10, 0);
                    badgeView.setTextSize(10);
                    mBadgeViews.add(badgeView);
                }
            }
        }
    }


    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tabs 0, 3 and 4 need a login and otherwise open the login screen; tab 1 does not. A
            // switch stops and rewinds the other tabs' animations and the head animation, then
            // plays the chosen one.
            int tag = (int) v.getTag();
            if (tag == 0) {//首页
                if (spUtils.getString("username").isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, LoginRegActivity.class);
                    MainActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out);
                } else {
                    // Index 2 is never rewound here, because a click on tab 2 starts publishing
                    // instead of switching animations.
                    mTabViewList.get(1).cancelAnimation();
                    mTabViewList.get(3).cancelAnimation();
                    mTabViewList.get(4).cancelAnimation();
                    mAnimationView_head.cancelAnimation();
                    mTabViewList.get(1).setProgress(0);
                    mTabViewList.get(3).setProgress(0);
                    mTabViewList.get(4).setProgress(0);
                    mAnimationView_head.setProgress(0);
                    mTabViewList.get(0).playAnimation();
                }
            } else if (tag == 1) {//热门
                mTabViewList.get(0).cancelAnimation();
                mTabViewList.get(3).cancelAnimation();
                mTabViewList.get(4).cancelAnimation();
                mAnimationView_head.cancelAnimation();
                mTabViewList.get(0).setProgress(0);
                mTabViewList.get(3).setProgress(0);
                mTabViewList.get(4).setProgress(0);
                mAnimationView_head.setProgress(0);
                mTabViewList.get(1).playAnimation();
            } else if (tag == 2) {//定位发布
                // Publishing needs coarse location. With it, a logged-in user goes to PostActivity
                // and others to login; without it, mapApply requests permissions and
                // permissionListener continues. Unlike the fab, there is no repeat-click guard
                // here.
                if (AndPermission.hasPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    if (!spUtils.getString("username").isEmpty()) {
                        startActivity(new Intent(MainActivity.this, PostActivity.class));
                    } else {
                        Intent intent = new Intent(MainActivity.this, LoginRegActivity.class);
                        MainActivity.this.startActivity(intent);
                        overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out);
                    }
                } else {
                    mapApply();
                }
            } else if (tag == 3) {
                if (spUtils.getString("username").isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, LoginRegActivity.class);
                    MainActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out);
                } else {
                    mTabViewList.get(0).cancelAnimation();
                    mTabViewList.get(1).cancelAnimation();
                    mTabViewList.get(4).cancelAnimation();
                    mAnimationView_head.cancelAnimation();
                    mTabViewList.get(0).setProgress(0);
                    mTabViewList.get(1).setProgress(0);
                    mTabViewList.get(4).setProgress(0);
                    mAnimationView_head.setProgress(0);
                    mTabViewList.get(3).playAnimation();
                }
            } else if (tag == 4) {
                if (spUtils.getString("username").isEmpty()) {
                    Intent intent = new Intent(MainActivity.this, LoginRegActivity.class);
                    MainActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out);
                } else {
                    mTabViewList.get(0).cancelAnimation();
                    mTabViewList.get(1).cancelAnimation();
                    mTabViewList.get(3).cancelAnimation();
                    mTabViewList.get(0).setProgress(0);
                    mTabViewList.get(1).setProgress(0);
                    mTabViewList.get(3).setProgress(0);
                    // The avatar tab plays the head animation and sets its own animation view to
                    // the end frame instead of playing it.
                    mAnimationView_head.playAnimation();
                    mTabViewList.get(4).setProgress(1);
                }
            } else {
                // Any other index only selects the tab; the five tabs set up here use tags 0 to 4.
                TabLayout.Tab tabAt = tabLayout.getTabAt(tag);
                if (tabAt != null) {
                    tabAt.select();
                }
            }
        }
    };


    /**
     * Serves pages from the activity's fragments list and builds the custom tab views used by
     * setUpTabBadge.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        private Context context;

        public MyViewPagerAdapter(FragmentManager fm, int behavior, Context context) {
            super(fm, behavior);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Inflates item_tab and chooses animations by position and by the "mSwitch_hive" mode. It
         * also stores the inflated children in activity fields, so after a full pass those fields
         * point at tab 4's views, where the avatar and head animation live, and Event and the tab
         * listener use them from there.
         */
        public View getTabView(final int position) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
            mAnimationView = view.findViewById(R.id.mAnimationView);
            mAnimationView_head = view.findViewById(R.id.mAnimationView_head);
            mCircleImageView_head = view.findViewById(R.id.mCircleImageView_head);
            mFrameLayout_Head = view.findViewById(R.id.mFrameLayout_Head);
            mImageView_user = view.findViewById(R.id.mImageView_user);
            View badgeview = view.findViewById(R.id.badgeview);

            // Positions 0, 1 and 3 load the steem or hive animation; position 2 gets none here and
            // keeps whatever item_tab defines.
            if (position == 0) {
                if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                    mAnimationView.setAnimation(R.raw.home_hive);
                } else {
                    mAnimationView.setAnimation(R.raw.home);
                }
            }
            if (position == 1) {
                if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                    mAnimationView.setAnimation(R.raw.hot_hive);
                } else {
                    mAnimationView.setAnimation(R.raw.hot);
                }
            }
            if (position == 3) {
                if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                    mAnimationView.setAnimation(R.raw.message_hive);
                } else {
                    mAnimationView.setAnimation(R.raw.message);
                }
                // The message tab gets a badge attached to its badgeview placeholder, showing its
                // mBadgeCountList entry, which is 0 at start.
                BadgeView badgeView = new BadgeView(MainActivity.this);
                badgeView.setTargetView(badgeview);
                badgeView.setBadgeMargin(0, 0, 0, 0);
                badgeView.setTextSize(5);
                badgeView.setText(mBadgeCountList.get(position) + "");
            }
            // Position 4 hides the plain animation and uses the head frame. In hive mode only the
            // head animation shows; in steem mode a logged-out user sees the placeholder icon and
            // a logged-in one sees the avatar and head animation.
            if (position == 4) {
                if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                    mFrameLayout_Head.setVisibility(View.VISIBLE);
                    mAnimationView.setVisibility(View.GONE);
                    mImageView_user.setVisibility(View.GONE);
                    mCircleImageView_head.setVisibility(View.GONE);
                    mAnimationView_head.setAnimation(R.raw.user_hive);
                } else {
                    mFrameLayout_Head.setVisibility(View.VISIBLE);
                    mAnimationView.setVisibility(View.GONE);
                    mAnimationView_head.setAnimation(R.raw.user);
                    if (spUtils.getString("username").isEmpty()) {
                        mImageView_user.setVisibility(View.VISIBLE);
                        mCircleImageView_head.setVisibility(View.GONE);
                        mAnimationView_head.setVisibility(View.GONE);
                    } else {
                        mImageView_user.setVisibility(View.GONE);
                        mCircleImageView_head.setVisibility(View.VISIBLE);
                        mAnimationView_head.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Every other position shows the plain animation and hides the head frame.
                mAnimationView.setVisibility(View.VISIBLE);
                mFrameLayout_Head.setVisibility(View.GONE);
            }
            // Appended for every position, including 2 and 4, so the list index stays equal to the
            // tab position.
            mTabViewList.add(mAnimationView);
            return view;
        }
    }

    private void nextFive() {
        //获取 vests 与 steem 的比例
        OkHttpClient.initGet(Http.Vote_vests).enqueue(new Callback() {
            @Override
            final public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Bodies that are empty or start with "<" are skipped; otherwise the
                        // number before the first space of each value is used. Example: "2000.5 …"
                        // over "1000 …" gives 2.000500, kept to 6 decimals and rounded down.
                        if (!result.isEmpty() && !result.substring(0, 1).equals("<")) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                BigDecimal totalVestingShares = new BigDecimal(jsonObject.getString("total_vesting_shares").split(" ")[0]);
                                BigDecimal totalVestingFund = new BigDecimal(jsonObject.getString("total_vesting_fund_steem").split(" ")[0]);
                                Content.Vests = totalVestingShares.divide(totalVestingFund, 6, BigDecimal.ROUND_DOWN).toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    //获取货币对美元汇率
    private void getHuiLv() {
        // Unlike most requests here, the response is handled on the OkHttp callback thread and not
        // posted to the UI thread.
        OkHttpClient.initGet(Http.ExchangeRate).enqueue(new Callback() {
            @Override
            final public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                try {
                    // The BigDecimal parse works as a numeric check: a non-numeric body throws,
                    // skips every assignment and is logged with its text.
                    BigDecimal decimal = new BigDecimal(result);
                    //只有不为0的时候才赋值汇率
                    if (!result.equals("0")) {
                        // A body that is exactly "502" or "500" is rejected.
                        if (!result.trim().equals("502") && !result.trim().equals("500")) {
                            Content.HuiLv = result;
                        }
                    }
                    // When the "mSwitch" setting is on, ExchangeRate copies HuiLv even if this
                    // response was rejected above, so in that case it keeps the previous rate.
                    if (spUtils1.getBoolean("mSwitch")) {
                        Content.ExchangeRate = Content.HuiLv;
                    }
                } catch (Exception e) {
                    Log.e("cxy", "汇率解析报错了：" + result, e);
                }
            }
        });
    }

    /**
     * 获取发布post节点
     */
    private void getBlogNode() {
        // The response carries a version string and a node list whose first entry is the candidate
        // post node.
        OkHttpClient.initGet(Http.getPostNodes).enqueue(new Callback() {
            @Override
            final public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json1 = new JSONObject(result);
                            // Only code 1 is handled. On the first run, with no stored version,
                            // the node is adopted silently. Later a changed version prompts the
                            // user, and the new version is saved before the prompt, so a cancelled
                            // prompt does not come back for the same version.
                            if (json1.getInt("code") == 1) {
                                final String postNode = json1.getJSONArray("msg").get(0) + "";
                                if (spUtils1.getString("postNodeVersion", "").isEmpty()) {
                                    spUtils1.putString("postNodeVersion", json1.getString("version"));
                                    spUtils1.putString("postNode", postNode);
                                    spUtils1.putInt("postNodeIndex", 0);
                                    Http.PostUrl = postNode;
                                } else {
                                    //当前版本与服务器版本不一样时，弹框提示
                                    if (!json1.getString("version").equals(spUtils1.getString("postNodeVersion"))) {
                                        spUtils1.putString("postNodeVersion", json1.getString("version"));
                                        final View dialog_inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_mode_layout, null);
                                        TextView mTextView_text = dialog_inflate.findViewById(R.id.mTextView_text);
                                        TextView mTextView_text1 = dialog_inflate.findViewById(R.id.mTextView_text1);
                                        TextView mTextView_false = dialog_inflate.findViewById(R.id.mTextView_false);
                                        TextView mTextView_true = dialog_inflate.findViewById(R.id.mTextView_true);
                                        mTextView_text.setText(getString(R.string.current_node) + json1.getJSONArray("msg").get(0));
                                        mTextView_text1.setText(R.string.whether_to_switch);
                                        mTextView_false.setText(R.string.cancel);
                                        mTextView_true.setText(R.string.switch_text);
                                        final VersionDialog builder = new VersionDialog(MainActivity.this, 0, 0, dialog_inflate
                                                , R.style.DialogTheme);
                                        builder.getWindow().setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);
                                        mTextView_false.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                builder.dismiss();
                                            }
                                        });
                                        mTextView_true.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Switching updates the live Http.PostUrl and the
                                                // stored node, and resets postNodeIndex to 0.
                                                Http.PostUrl = postNode;
                                                spUtils1.putString("postNode", postNode);
                                                spUtils1.putInt("postNodeIndex", 0);
                                                builder.dismiss();
                                                ToastUtil.showShort(MainActivity.this, R.string.switch_success);
                                            }
                                        });
                                        android.view.Window window1 = builder.getWindow();
                                        if (window1 == null) {
                                            // Without a window the prompt is not shown, although
                                            // the new version has already been saved above.
                                            return;
                                        }
                                        WindowManager.LayoutParams params1 = window1.getAttributes();
                                        // The prompt is the screen width minus 60dp wide.
                                        params1.width = getResources().getDisplayMetrics().widthPixels - OtherUtils.dp2px(MainActivity.this, 60);
                                        window1.setAttributes(params1);
                                        builder.show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("cxy", "获取默认查看帖子浏览器报错：" + e.getMessage());
                        }
                    }
                });

            }
        });
    }

    /**
     * 获取点赞详情服务器地址
     */
    private void getValueService() {
        // Sets Http.VoteBaseUrl from the "data" field on the callback thread; a failure or a bad
        // body leaves the previous value.
        OkHttpClient.initGet(Http.getVoteUrl).enqueue(new Callback() {
            @Override
            final public void onFailure(Call call, final IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Http.VoteBaseUrl = jsonObject.getString("data");//点赞详情服务器地址
                } catch (Exception e) {
                    Log.e("cxy", "获取点赞详情服务器地址报错：" + e.getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the selected tab's animation on its final frame after returning. In hive mode the
        // avatar tab shows the head animation, so that one is set instead. mTabViewList must
        // already be filled by setUpTabBadge, which init runs from onCreate.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive") && tabLayout.getSelectedTabPosition() == 4) {
            mAnimationView_head.setProgress(1);
        } else {
            mTabViewList.get(tabLayout.getSelectedTabPosition()).setProgress(1);
        }
        // Re-enables the publish button's one-tap guard.
        isClick = false;
        // Logs heap figures in MB: the maximum heap, the current heap size, and the free and used
        // parts of it.
        Runtime info = Runtime.getRuntime();
        long freeSize = info.freeMemory();
        long totalSize = info.totalMemory();
        long usedSize = totalSize - freeSize;
        long MAX = info.maxMemory();
        Log.i("MyApplication", "--------------------------------------------------------------");
        Log.i("MyApplication", "最大可用内存:" + MAX / 1024 / 1024 + "M");
        Log.i("MyApplication", "当前可用内存:" + totalSize / 1024 / 1024 + "M");
        Log.i("MyApplication", "当前空闲内存:" + freeSize / 1024 / 1024 + "M");
        Log.i("MyApplication", "当前已使用内存:" + usedSize / 1024 / 1024 + "M");
    }

    @OnClick(R.id.mFrameLayout_fab)
    public void OnClick(View v) {
        // Uses the same permission and login branching as tab 2, but isClick allows only one start
        // per resume.
        switch (v.getId()) {
            case R.id.mFrameLayout_fab:
                //防止多次点击
                if (!isClick) {
                    isClick = true;
                    if (AndPermission.hasPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        if (!spUtils.getString("username").isEmpty()) {
                            startActivity(new Intent(MainActivity.this, PostActivity.class));
                        } else {
                            startActivity(new Intent(MainActivity.this, LoginRegActivity.class));
                            overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out);
                        }
                    } else {
                        // isClick stays true here as well, so after mapApply further taps do
                        // nothing until onResume.
                        mapApply();
                    }
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean event) {
        // Dispatches on the message tag; unknown tags do nothing.
        switch (event.getTag()) {
            case 7:
                // Tag 7 re-applies the current mode: fab icon, tab views rebuilt (mTabViewList is
                // cleared first so indexes restart at 0), and in steem mode the head animation end
                // frame and the avatar.
                if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                    fab.setImageResource(R.mipmap.publish_hive);
                } else {
                    fab.setImageResource(R.mipmap.publish_icon1);
                }
                mTabViewList.clear();
                setUpTabBadge();
                if (spUtils1.getString("mSwitch_hive", "steem").equals("steem")) {
                    mAnimationView_head.setProgress(1);
                    //加载头像
                    final String url = "https://steemitimages.com/u/" + spUtils.getString("username") + "/avatar/small";
                    DrawableCrossFadeFactory factory =
                            new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                    Glide.with(this)
                            .load(url)
                            .apply(new RequestOptions()
                                    .signature(new ObjectKey(Math.random())))
                            .transition(DrawableTransitionOptions.with(factory))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable
                                                                    resource, @Nullable Transition<? super Drawable> transition) {
                                    // The mode is checked again on delivery because it may have
                                    // changed while the image was loading.
                                    if (spUtils1.getString("mSwitch_hive", "steem").equals("steem")) {
                                        mCircleImageView_head.setVisibility(View.VISIBLE);
                                    } else {
                                        mCircleImageView_head.setVisibility(View.GONE);
                                    }
                                    mCircleImageView_head.setImageDrawable(resource);
                                }
                            });
                }
                break;
            // Tag 2 hides both gauges, puts the avatar tab back to the placeholder icon in steem
            // mode, moves to page 1, and rewinds tabs 0 and 3 and the head animation before
            // playing the tab 1 animation.
            case 2:
                //隐藏RC/VP进度并回到热门页
                mProgressBar_RC.setVisibility(View.GONE);
                mProgressBar_VP.setVisibility(View.GONE);
                if (spUtils1.getString("mSwitch_hive", "steem").equals("steem")) {
                    mAnimationView_head.setVisibility(View.GONE);
                    mImageView_user.setVisibility(View.VISIBLE);
                    mCircleImageView_head.setImageDrawable(null);
                    mCircleImageView_head.setVisibility(View.GONE);
                }
                ViewPager.setCurrentItem(1);
                mTabViewList.get(0).cancelAnimation();
                mTabViewList.get(3).cancelAnimation();
                mAnimationView_head.cancelAnimation();
                mTabViewList.get(0).setProgress(0);
                mTabViewList.get(3).setProgress(0);
                mAnimationView_head.setProgress(0);
                mTabViewList.get(1).playAnimation();
                break;
            // Tag 1 moves to page 1, shows both gauges and reloads them for the stored username;
            // in steem mode it also shows the avatar frame and reloads the avatar.
            case 1:
                ViewPager.setCurrentItem(1);
                mProgressBar_RC.setVisibility(View.VISIBLE);
                mProgressBar_VP.setVisibility(View.VISIBLE);
                //更新VP RC
                getVP(spUtils.getString("username"), 0);
                getServerTime();
                //加载头像
                if (spUtils1.getString("mSwitch_hive", "steem").equals("steem")) {
                    mFrameLayout_Head.setVisibility(View.VISIBLE);
                    mAnimationView_head.setVisibility(View.VISIBLE);
                    mImageView_user.setVisibility(View.GONE);
                    final String url = "https://steemitimages.com/u/" + spUtils.getString("username") + "/avatar/small";
                    DrawableCrossFadeFactory factory =
                            new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                    Glide.with(this)
                            .load(url)
                            .apply(new RequestOptions()
                                    .signature(new ObjectKey(Math.random())))
                            .transition(DrawableTransitionOptions.with(factory))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable
                                                                    resource, @Nullable Transition<? super Drawable> transition) {
                                    mCircleImageView_head.setVisibility(View.VISIBLE);
                                    mCircleImageView_head.setImageDrawable(resource);
                                }
                            });
                }
                break;
            // Tag 5 reloads the avatar in steem mode only, hiding the placeholder icon first.
            case 5:
                //刷新头像
                if (spUtils1.getString("mSwitch_hive", "steem").equals("steem")) {
                    mImageView_user.setVisibility(View.GONE);
                    final String url = "https://steemitimages.com/u/" + spUtils.getString("username") + "/avatar/small";
                    DrawableCrossFadeFactory factory =
                            new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                    Glide.with(this)
                            .load(url)
                            .apply(new RequestOptions()
                                    .signature(new ObjectKey(Math.random())))
                            .transition(DrawableTransitionOptions.with(factory))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable
                                                                    resource, @Nullable Transition<? super Drawable> transition) {
                                    mCircleImageView_head.setVisibility(View.VISIBLE);
                                    mCircleImageView_head.setImageDrawable(resource);
                                }
                            });
                }
                break;
            // Tag 4 only moves to page 1.
            case 4:
                ViewPager.setCurrentItem(1);
                break;
        }
    }


    /**
     * Asks for phone state, coarse location and fine location together; when a rationale is needed
     * the library's rationale dialog is shown, and the result goes to permissionListener.
     */
    private void mapApply() {
        //动态申请权限
        AndPermission.with(MainActivity.this)
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(MainActivity.this, rationale).show();
                    }
                })
                .start();
    }

    //权限请求回调
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // On grant, a logged-in user goes to PostActivity; otherwise only a login-required
            // toast appears.
            if (!spUtils.getString("username").isEmpty()) {
                startActivity(new Intent(MainActivity.this, PostActivity.class));
            } else {
                ToastUtil.showShort(MainActivity.this, R.string.login_false);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermission) {
            // The settings dialog with REQUEST_CODE_SETTING appears only when a denial is
            // permanent; other denials do nothing.
            if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, deniedPermission)) {
                AndPermission.defaultSettingDialog(MainActivity.this, REQUEST_CODE_SETTING).show();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // A press more than 3000 ms after the last toast shows the toast again and restarts the
        // window; a press within 3000 ms finishes the activity.
        if ((System.currentTimeMillis() - exitTime) > 3000) {
            Toast toast = Toast.makeText(this, null, Toast.LENGTH_LONG);
            toast.setText(R.string.then_quit_once_wherein);
            toast.show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check means unregister runs only while this instance is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void settingNotity() {
    }
}
