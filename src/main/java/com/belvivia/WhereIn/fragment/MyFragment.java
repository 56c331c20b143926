/*
 * Shows the signed-in user's profile page: avatar, nickname, balances, an estimated account value,
 * follower counts, a reward-claim button, a three-column grid of the user's posts, and gauges for
 * resource credits (RC) and voting power. Each piece of data comes from an asynchronous OkHttp
 * request, and each callback hands its UI work to the host activity's UI thread. The requests
 * share mutable fields such as serverTime, vp, the reward strings and the post list. getServerTime
 * chains into getRC, and getUserData chains into FeedPrice and getIntegral; pull-to-refresh,
 * load-more and EventBus messages re-run these loads. Rewards are claimed either by a server POST
 * or by a local HTML page in a WebView, chosen by the stored login type. A separate group of
 * dialogs creates or imports a Tron address by running local JavaScript pages and storing the
 * result through TronSQLUtils.
 */
package com.belvivia.WhereIn.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.CustomActivity;
import com.belvivia.WhereIn.activity.FansActivity;
import com.belvivia.WhereIn.activity.FollowActivity;
import com.belvivia.WhereIn.activity.IntegralActivity;
import com.belvivia.WhereIn.activity.MoneyActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.activity.SettingActivity;
import com.belvivia.WhereIn.activity.TransferActivity;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.belvivia.WhereIn.activity.WebActivity;
import com.belvivia.WhereIn.adapter.MyBlogAdapter;
import com.belvivia.WhereIn.db.TronSQLUtils;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.FeedPriceBean;
import com.belvivia.WhereIn.entity.GetJsonPromBean;
import com.belvivia.WhereIn.entity.IntegralBean;
import com.belvivia.WhereIn.entity.MyBlogBean;
import com.belvivia.WhereIn.entity.RCBean;
import com.belvivia.WhereIn.entity.TronDBHelperBean;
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
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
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
import com.vegen.open.library.ProgressBar;
import com.vegen.open.library.ProgressBarCoverAdapter;
import com.vegen.open.library.TextWithStyle;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

/**
 * Acts as the grid adapter's item-click listener through OnClickTemp, and as the refresh layout's
 * refresh and load-more listener, so one instance receives taps on posts and both pull gestures.
 */
public class MyFragment extends BaseLazyLoadFragment implements MyBlogAdapter.OnClcikLinterface, OnRefreshListener,
        OnLoadMoreListener {
    private Unbinder unbinder;
    @BindView(R.id.mImageView_Head)
    ImageView mImageView_Head;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayou;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTextView_Nick)
    TextView mTextView_Nick;
    @BindView(R.id.mTextView_Fans)
    TextView mTextView_Fans;
    @BindView(R.id.mTextView_Attention)
    TextView mTextView_Attention;
    @BindView(R.id.mTextView_STEEM)
    TextView mTextView_STEEM;
    @BindView(R.id.mTextView_SBD)
    TextView mTextView_SBD;
    @BindView(R.id.mTextView_POWER)
    TextView mTextView_POWER;
    @BindView(R.id.mButton_Again)
    Button mButton_Again;
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;
    @BindView(R.id.mButton_getmoney)
    TextView mButton_getmoney;
    @BindView(R.id.mButton_Tr)
    TextView mButton_Tr;
    @BindView(R.id.mImageView_Setting)
    ImageView mImageView_Setting;
    @BindView(R.id.mImageView_QRCode)
    ImageView mImageView_QRCode;
    @BindView(R.id.mImageView_scan)
    ImageView mImageView_scan;
    @BindView(R.id.mTextView_Address)
    TextView mTextView_Address;
    @BindView(R.id.mLinearLayout_Address)
    LinearLayout mLinearLayout_Address;
    @BindView(R.id.mTextView_Url)
    TextView mTextView_Url;
    @BindView(R.id.mLinearLayout_url)
    LinearLayout mLinearLayout_url;
    @BindView(R.id.mTextView_Remark)
    TextView mTextView_Remark;
    @BindView(R.id.mTextView_ResSP)
    TextView mTextView_ResSP;
    @BindView(R.id.mTextView_ResSteem)
    TextView mTextView_ResSteem;
    @BindView(R.id.mTextView_ResSBD)
    TextView mTextView_ResSBD;
    @BindView(R.id.mTextView_username)
    TextView mTextView_username;
    @BindView(R.id.mRelativeLayout_nick)
    RelativeLayout mRelativeLayout_nick;
    @BindView(R.id.mProgressBar_RC)
    ProgressBar mProgressBar_RC;
    @BindView(R.id.mProgressBar_VP)
    ProgressBar mProgressBar_VP;
    @BindView(R.id.mRelativeLayout_1)
    RelativeLayout mRelativeLayout_1;
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mLinearLayout_money)
    LinearLayout mLinearLayout_money;
    @BindView(R.id.mLinearLayout_Attention)
    LinearLayout mLinearLayout_Attention;
    @BindView(R.id.mLinearLayout_Fans)
    LinearLayout mLinearLayout_Fans;
    @BindView(R.id.mTextView_STEEMText)
    TextView mTextView_STEEMText;
    @BindView(R.id.mTextView_SPText)
    TextView mTextView_SPText;
    @BindView(R.id.mTextView_SBDText)
    TextView mTextView_SBDText;
    @BindView(R.id.mTextView_integral)
    TextView mTextView_integral;
    @BindView(R.id.mTextView_AllMoney)
    TextView mTextView_AllMoney;
    @BindView(R.id.mTextView_MT)
    TextView mTextView_MT;
    @BindView(R.id.mLinearLayout_AllMoney)
    LinearLayout mLinearLayout_AllMoney;
    @BindView(R.id.mWebView)
    WebView mWebView;
    /**
     * Views inside the RC/VP bottom dialog. They stay null until showRC inflates that dialog.
     * getRC checks them for null before writing, while getVP is reached only after showRC has set
     * them.
     */
    private TextView mTextView_RC_percentage;
    private android.widget.ProgressBar mProgressBar_RC1;
    private TextView mTextView_RC_time;
    private TextView mTextView_VP_percentage;
    private android.widget.ProgressBar mProgressBar_VP1;
    private TextView mTextView_VP_time;
    /**
     * Host activity captured in onAttach. Network callbacks post their UI work through
     * context.runOnUiThread, and several of them skip the update when this is null.
     */
    private Activity context;
    /**
     * Log tag built from the runtime class name.
     */
    private String TAG = getClass().getName();
    private MyBlogAdapter adapter;
    private Gson gson = null;
    private String UserName = "";
    /**
     * Pending rewards copied from the last account response. The first three keep the amount and
     * its symbol as returned and feed the claim request. Reward_Vesting_SP keeps only the number
     * and is added to the shown power after a successful claim.
     */
    private String Reward_Steem_Balance = "0.000 STEEM";
    private String Reward_Vesting_Steem = "0.000000 VESTS";
    private String Reward_Sbd_Balance = "0.000 SBD";
    private String Reward_Vesting_SP = "0.000 STEEM";//奖励
    /**
     * Backing list handed to MyBlogAdapter. UserBlog clears and refills it, onLoadMore reads its
     * last entry as the paging cursor, OnClickTemp indexes it by adapter position, and Event tags
     * 1 and 88 clear it.
     */
    private List<MyBlogBean.ResultBean> list;
    /**
     * Milliseconds taken from the time endpoint, or device time when that response can't be
     * parsed. getUserData and getRC measure regeneration time from it. Zero means no value yet,
     * and getUserData then substitutes device time.
     */
    private long serverTime = 0;
    /**
     * RC regained per minute, equal to max RC divided by 7200, so an empty manabar refills in 7200
     * minutes (five days). getRC sets it and then divides by it for the time-to-full estimate.
     */
    private long minRc = 0;
    /**
     * Max RC kept as the decimal string the node returns, because it is parsed both as a long and
     * as a double.
     */
    private String Max_rc = "0";//RC最大值
    private long currentMana = 0;//当前剩余RC
    /**
     * Voting power in hundredths of a percent, from 0 to 10000, where 10000 is 100%. getUserData
     * recomputes it, and the VP ring and getVP read it.
     */
    private double vp = 10000;
    /**
     * spUtils reads the "WhereIn" preferences (username, login type, keys, flags). spUtils1 reads
     * "WhereIn1", which holds the chain switch and the current Tron address.
     */
    private SPUtils spUtils, spUtils1;
    /**
     * dialog is shared by the reward confirm, the import sheet and the creator confirm, so each
     * assignment replaces the previous reference. dialog1 holds the created-address dialog so that
     * dialogCreator can close it.
     */
    private Dialog dialog, showdialog, dialog1;
    private MyDialog myDialog;
    /**
     * Location shown on the QR card. It defaults to the no-information text and is replaced when
     * profile metadata has a location.
     */
    private String location;
    /**
     * Request code for the scanner activity; onActivityResult reacts only to this code.
     */
    private int RESULT_PTYE_CAM = 1;
    private boolean isClick = false;
    /**
     * Inputs of the import and create flows, copied into fields because the WebView bridges read
     * them after the page runs.
     */
    private String addressNote, editPrivateKey;
    private String tronAddress, privateKey;
    /**
     * Snapshot of the QR card kept while the storage permission request is pending;
     * onRequestPermissionsResult saves it and then clears it.
     */
    private Bitmap pendingBitmap;
    /**
     * Requires an Activity host, because the cast fails for any other context. The activity is
     * needed for runOnUiThread in every network callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    /**
     * Registers for EventBus, which onDestroy undoes. Views must be bound before setPullRefresher,
     * because it configures the bound refresh layout.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        setPullRefresher();
    }
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_layout;
    }

    /**
     * Creates the preferences, the list and the adapter, applies the Hive or Steem artwork, and
     * starts loading only when a username is stored. A signed-out user therefore sees an empty
     * page and no requests are sent.
     */
    @Override
    public void initData() {
        // The spacer view gets the status bar height so the content starts below it.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(context));
        location = getResources().getString(R.string.no_information);
        gson = new Gson();
        spUtils = new SPUtils(context, "WhereIn");
        spUtils1 = new SPUtils(context, "WhereIn1");
        UserName = spUtils.getString("username");
        list = new ArrayList<>();
        // The chain switch in the second preferences file chooses the loading animation and icon
        // set. Event tag 7 repeats this choice when the setting changes.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            AVLing.setAnimation(R.raw.line_hive);
            mImageView_QRCode.setImageResource(R.mipmap.erwei_hive);
            mImageView_Setting.setImageResource(R.mipmap.setting_hive);
            mImageView_scan.setImageResource(R.mipmap.scan_hive);
        } else {
            AVLing.setAnimation(R.raw.loading);
            mImageView_QRCode.setImageResource(R.mipmap.erwei);
            mImageView_Setting.setImageResource(R.mipmap.setting);
            mImageView_scan.setImageResource(R.mipmap.scan);
        }
        // The loading animation loops until UserBlog's callbacks cancel it.
        AVLing.setRepeatCount(LottieDrawable.INFINITE);
        adapter = new MyBlogAdapter(context, list);
        adapter.setOnClickLinterface(this);
        // Three posts per row with thin spacing. The RecyclerView sits inside the
        // NestedScrollView, so the outer view scrolls the whole page.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(manager);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_0_5);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);//禁用recyclerview嵌套滑动

        if (!UserName.isEmpty()) {
            switchHive();
            // getServerTime(0) also starts getRC once the time arrives. The account request may
            // finish first; its VP calculation then uses device time.
            getServerTime(0);

            getUserData(UserName, 0);
            UserFollow(UserName);
            UserBlog();
        }
        // Header height is measured once here, and the listener below uses it as the scroll
        // distance over which the collapsed title appears.
        int height = ViewUtils.getViewMeasuredHeight(mRelativeLayout_1);
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int alpha = 0;
            float scale = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scale is the share of the header scrolled past, and the collapsed-bar username
                // appears once alpha reaches 100, about 39% of the header. Example: height 500 and
                // scrollY 200 give 0.4 × 255 = 102, so the name shows. alpha only drives this
                // visibility.
                if (scrollY <= height) {
                    scale = (float) scrollY / height;
                    alpha = (int) (scale * 255);

                    if (alpha < 100) {
                        mTextView_username.setVisibility(View.GONE);
                    } else {
                        mTextView_username.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Past the header the name is forced visible. alpha then stays at 255 until
                    // the user scrolls back inside the header, where it is recomputed.
                    if (alpha < 255) {
                        alpha = 255;
                        mTextView_username.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Only relabels the three balance captions. The amounts come from getUserData through the same
     * fields on either chain.
     */
    private void switchHive() {
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            mTextView_STEEMText.setText("HIVE");
            mTextView_SPText.setText("HP");
            mTextView_SBDText.setText("HBD");
        } else {
            mTextView_STEEMText.setText("STEEM");
            mTextView_SPText.setText("SP");
            mTextView_SBDText.setText("SBD");
        }
    }

    /**
     * Receives raw amount strings from getUserData, each a number, a space and a symbol. When the
     * price feed answers, it fills the power and account-value fields; a failed request leaves
     * them unchanged. It also stores the feed's base amount in the shared Content.FeeDBaes.
     */
    private void FeedPrice(String vesting_shares, String sbd_balance, String rec, String delegated) {
        OkHttpClient.initGet(Http.FeedPrice).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the network thread and only the parsed result is applied on
                // the UI thread, and only while the activity reference exists.
                String result = response.body().string();
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            if (!result.isEmpty()) {
                                // Bodies starting with "<!" or "<h" are HTML pages, not JSON, and
                                // are ignored.
                                if (!result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h")) {
                                    Content.FeeDBaes = gson.fromJson(result, FeedPriceBean.class).getCurrent_median_history().getBase().split(" ")[0];
                                    String quote = gson.fromJson(result, FeedPriceBean.class).getCurrent_median_history().getQuote().split(" ")[0];
                                    BigDecimal HuLv = new BigDecimal(Content.HuiLv);
                                    String VShares = vesting_shares.split(" ")[0];//Api 返回数据
                                    String rV = rec.split(" ")[0];
                                    String dVesting_shares = delegated.split(" ")[0];
                                    String sbd = sbd_balance.split(" ")[0];

                                    BigDecimal VSharesd = new BigDecimal(VShares);//总资产（VS）
                                    BigDecimal sbds = new BigDecimal(sbd);
                                    BigDecimal dVestingSharesd = new BigDecimal(dVesting_shares);
                                    BigDecimal VestsBD = new BigDecimal(Content.Vests);//权益
                                    BigDecimal rVd = new BigDecimal(rV);
                                    // Power = (received + own − delegated) vests divided by
                                    // Content.Vests, cut to 3 decimals with trailing zeros
                                    // removed. Example: 1000 + 3000 − 500 = 3500, and with
                                    // Content.Vests 2 this shows 1750.
                                    BigDecimal vests = rVd.add(VSharesd).subtract(dVestingSharesd).divide(VestsBD, 3, BigDecimal.ROUND_DOWN).stripTrailingZeros();

                                    mTextView_POWER.setText(OtherUtils.moneySimplify(vests.toPlainString()));
                                    BigDecimal Fee_dbaes = new BigDecimal(Content.FeeDBaes);
                                    BigDecimal quts = new BigDecimal(quote);
                                    // Account value uses only own vests and the SBD balance: vests
                                    // ÷ Content.Vests (4 dp, down), × base ÷ quote (4 dp, down), +
                                    // SBD, cut to 3 dp. Example: 2000 ÷ 2 = 1000, × 0.5 ÷ 1 = 500,
                                    // + 10 SBD = 510.000.
                                    BigDecimal multiply = VSharesd.divide(VestsBD, 4, BigDecimal.ROUND_DOWN).multiply(Fee_dbaes).divide(quts, 4, BigDecimal.ROUND_DOWN).add(sbds).setScale(3, BigDecimal.ROUND_DOWN);
                                    // ExchangeRate "1" shows the figure as computed with the first
                                    // caption. Any other setting multiplies by Content.HuiLv and
                                    // rounds half up to 3 dp, so 510.000 at rate 7 shows 3570.000
                                    // with the second caption.
                                    if (Content.ExchangeRate.equals("1")) {
                                        mTextView_AllMoney.setText(OtherUtils.moneySimplify(multiply.toPlainString()));
                                        mTextView_MT.setText(R.string.valuation_of_the_account);
                                    } else {
                                        mTextView_AllMoney.setText(OtherUtils.moneySimplify(multiply.multiply(HuLv).setScale(3, BigDecimal.ROUND_HALF_UP).toPlainString()));
                                        mTextView_MT.setText(R.string.valuation_of_the_account1);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Also called from Event, which installs fresh header and footer instances each time.
     */
    private void setPullRefresher() {
        refreshLayou.setRefreshHeader(new ClassicsHeader(context));
        refreshLayou.setRefreshFooter(new ClassicsFooter(context));
        refreshLayou.setOnRefreshListener(this);
        refreshLayou.setOnLoadMoreListener(this);
    }

    /**
     * Dispatches on the clicked view's id. ButterKnife wires only the ids listed in the annotation
     * to this method, so a new case also needs its id added there.
     */
    @OnClick({2131231165, 2131231168, 2131231015, 2131231107, 2131231192, 2131231189, 2131231164, 2131231023,
            2131231027, 2131231100, 2131231359, 2131231139, 2131231105})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.mImageView_Head://点击头像显示RC/VP弹窗
                // The time request chains into getRC, which fills the RC ring in the dialog that
                // showRC builds next.
                getServerTime(0);
                showRC();
                break;
            case R.id.mButton_Again:
                // The retry button hides itself and reloads the post grid; UserBlog shows the
                // button again if that request fails.
                mButton_Again.setVisibility(View.GONE);
                UserBlog();
                break;
            case R.id.mImageView_Setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.mImageView_QRCode:
                myQRCode();
                break;
            case R.id.mImageView_scan:
                cameraApply();
                break;
            case R.id.mLinearLayout_Attention://关注
                startActivity(new Intent(context, FollowActivity.class).putExtra("nick", UserName));
                break;
            case R.id.mLinearLayout_Fans://粉丝
                startActivity(new Intent(context, FansActivity.class).putExtra("nick", UserName));
                break;
            case R.id.mButton_Tr://转账
                // The transfer screen opens set to STEEM with no preset recipient.
                Intent putExtra = new Intent(context, TransferActivity.class).putExtra("type", "STEEM").putExtra("TagAccount", "");
                startActivity(putExtra);
                break;
            case R.id.mLinearLayout_integral://积分
                startActivity(new Intent(context, IntegralActivity.class).putExtra("userName", UserName));
                break;
            case R.id.mButton_getmoney:
                // The button's text carries the state: getUserData and both claim paths set it to
                // no_reward when nothing is pending, and a tap then only shows a toast.
                if (mButton_getmoney.getText().toString().equals(getString(R.string.no_reward))) {
                    ToastUtil.showShort(context, R.string.no_reward_text);
                } else {
                    // The confirm dialog appears only for the first claim. The flag is stored
                    // before the dialog opens, so later taps claim directly even if that first
                    // dialog was cancelled. Login type 1 signs in the WebView page; any other type
                    // uses the server POST.
                    if (spUtils.getBoolean("isTrxRewardDialog", false)) {
                        if (spUtils.getInt("loginType") == 1) {
                            webViewMoney();
                        } else {
                            GetMoneySbd();
                        }
                    } else {
                        spUtils.putBoolean("isTrxRewardDialog", true);
                        confirmDialog();
                    }
                }
                break;
            case R.id.mLinearLayout_money:
            case R.id.mLinearLayout_AllMoney:
                // Both the balances row and the total-value row open the same money screen.
                startActivity(new Intent(context, MoneyActivity.class));
                break;
            case R.id.mTextView_Url:
                // Opens the profile's website, using the text shown in the URL row as the address.
                startActivity(new Intent(context, WebActivity.class).putExtra("Title", UserName).putExtra("Url", mTextView_Url.getText().toString()));
                break;
        }
    }

    /**
     * Builds the first-claim dialog in the shared dialog field. Cancel only closes it; confirm
     * closes it and starts the claim with the same login-type choice as OnClick.
     */
    private void confirmDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_layout, null);
        TextView mTextView_message = view.findViewById(R.id.mTextView_message);
        TextView mTextView_true = view.findViewById(R.id.mTextView_true);
        mTextView_message.setText(getString(R.string.get_trx_reward));
        mTextView_true.setText(getString(R.string.determine));
        view.findViewById(R.id.mTextView_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTextView_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (spUtils.getInt("loginType") == 1) {
                    webViewMoney();
                } else {
                    GetMoneySbd();
                }
            }
        });
        // Not cancelable, so back or an outside tap can't close it; one of the two buttons has to
        // be used.
        dialog = new Dialog(context, R.style.inputDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.1f;
        // Width is the screen width minus 60dp. Example: 1080px at 3× density minus 180px gives
        // 900px.
        attributes.width = (getResources().getDisplayMetrics().widthPixels) - OtherUtils.dp2px(context, 60);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }


    /**
     * 领取收益
     */
    private void GetMoneySbd() {
        // Claims all pending rewards through the server. The body
        // {"operations":[["claim_reward_balance",{...}]]} is posted to Http.PostBaseUrl while a
        // loading dialog shows, and every outcome closes that dialog.
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.getting_a_reward));
        /*領取獎勵參數*/
        Map<String, Object> pr_cla = new HashMap<>();
        pr_cla.put("account", UserName);
        // Only the number of each stored balance is kept and a fixed symbol is appended here.
        // reward_vests is sent exactly as stored, symbol included.
        pr_cla.put("reward_steem", Reward_Steem_Balance.split(" ")[0] + " STEEM");
        pr_cla.put("reward_sbd", Reward_Sbd_Balance.split(" ")[0] + " SBD");
        pr_cla.put("reward_vests", Reward_Vesting_Steem);

        // A one-element array of [operation name, parameters] pairs, which Gson writes as a nested
        // JSON array.
        Object os[][] = new Object[1][2];
        os[0][0] = "claim_reward_balance";
        os[0][1] = pr_cla;

        Map<String, Object> data = new HashMap<>();
        data.put("operations", os);

        Log.i(TAG, "GetMoneySbd: --------------" + gson.toJson(data));
        // Gson writes the map, nested array included, as the JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(data));
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(context, R.string.network_error_try_again);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                try {
                    JSONObject json = new JSONObject(string);
                    // A body containing "error_description" counts as failure, and that message is
                    // shown. A body that isn't JSON goes to the catch below and shows the generic
                    // failure message.
                    if (string.indexOf("error_description") != -1) {
                        String error_description = json.getString("error_description");
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(context, error_description);
                            }
                        });
                    } else {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(context, R.string.for_successful);

                                // The claim is applied to the shown numbers locally rather than by
                                // reloading: SBD gains the SBD reward, power gains
                                // Reward_Vesting_SP, and STEEM gains the STEEM reward.
                                String mTextViewSBD = mTextView_SBD.getText().toString().trim();//SBD
                                String mTextViewPOWER = mTextView_POWER.getText().toString().trim();//STEEM Power
                                String mTextViewSTEEM = mTextView_STEEM.getText().toString().trim();//STEEM
                                String ResSBD = Reward_Sbd_Balance.split(" ")[0];//SBD 待收益
                                String ResSP = Reward_Steem_Balance.split(" ")[0];//STEEM 待收益
                                String ResSTEEM = Reward_Vesting_SP.split(" ")[0];//STEEM Power 待收益

                                // Text that moneySimplify shortened with K or M can't be parsed by
                                // BigDecimal, so such a balance is left as shown. Example: 12.500
                                // plus a 0.250 reward shows 12.750.
                                if (!mTextViewSBD.contains("K") && !mTextViewSBD.contains("M")) {
                                    BigDecimal res_SBD = new BigDecimal(mTextViewSBD);
                                    BigDecimal RessSBD = new BigDecimal(ResSBD);
                                    mTextView_SBD.setText(res_SBD.add(RessSBD) + "");
                                }
                                if (!mTextViewPOWER.contains("K") && !mTextViewPOWER.contains("M")) {
                                    BigDecimal res_Power = new BigDecimal(mTextViewPOWER);
                                    BigDecimal RessSP = new BigDecimal(ResSTEEM);
                                    mTextView_POWER.setText(res_Power.add(RessSP) + "");
                                }
                                if (!mTextViewSTEEM.contains("K") && !mTextViewSTEEM.contains("M")) {
                                    BigDecimal res_Steem = new BigDecimal(mTextViewSTEEM);
                                    BigDecimal RessSTEEM = new BigDecimal(ResSP);
                                    mTextView_STEEM.setText(res_Steem.add(RessSTEEM) + "");
                                }
                                // Pending badges are hidden and the button takes its no-reward
                                // look, which also makes the next tap show only a toast.
                                mTextView_ResSP.setVisibility(View.GONE);
                                mTextView_ResSteem.setVisibility(View.GONE);
                                mTextView_ResSBD.setVisibility(View.GONE);
                                mButton_getmoney.setText(R.string.no_reward);
                                mButton_getmoney.setTextColor(getResources().getColor(R.color.main2));
                                mButton_getmoney.setBackgroundResource(R.drawable.shape_white_gradual);

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(context, R.string.collect_reward_failure_just_a_moment);
                        }
                    });
                }
            }
        });
    }


    /**
     * 获取用户资料
     */
    public void getUserData(String UserName, int isRC) {

        // isRC 1 is the RC dialog's request: it updates the VP ring, fills the dialog's VP text
        // through getVP, and stops there. isRC 0 runs the full profile update. The account lookup
        // takes a URL-encoded JSON array of names, so a name n is sent as ["n"] before encoding.
        String V = "[\"";
        V = V + UserName;
        V = V + "\"]";
        String v = "";
        try {
            v = URLEncoder.encode(V, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Network failure is silent and leaves everything as it was.
        OkHttpClient.initGet(Http.USERMETHOD + v).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // The response is a JSON array, wrapped as {"result": ...} so Gson can
                            // map it onto UserInfo. An empty or HTML body shows the
                            // chain-connection toast instead.
                            if (!result.isEmpty() && !result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h")) {
                                String Json = "{\"result\":" + result + "}";
                                UserInfo userInfo = gson.fromJson(Json, UserInfo.class);
                                // An empty result, meaning no such account, changes nothing on
                                // screen.
                                if (!userInfo.getResult().isEmpty()) {
                                    //计算VP
                                    int voting_power = userInfo.getResult().get(0).getVoting_power();//上次拿到的VP
                                    String last_vote_time = userInfo.getResult().get(0).getLast_vote_time();//上次修改VP的时间
                                    // Chain timestamps look like date T time; replacing the T lets
                                    // this pattern read them.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                                    String repDate = last_vote_time.replace("T", " ");
                                    Date replace = null;
                                    try {
                                        replace = sdf.parse(repDate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(replace);
                                    // The timestamp is parsed as GMT+08:00 and moved forward by
                                    // eight hours, which gives the chain's UTC time in any device
                                    // zone, before it is compared with serverTime.
                                    calendar.add(Calendar.HOUR, +8);
                                    Date time = calendar.getTime();

                                    //还没有服务器时间时使用本地时间
                                    if (serverTime <= 0) {
                                        // The device-time fallback is stored into serverTime, so
                                        // getRC also uses it if its own time request fails.
                                        serverTime = System.currentTimeMillis();
                                    }
                                    // Voting power regains 10000 points over 432000 seconds (five
                                    // days), computed in whole numbers. Example: 8000 stored and
                                    // 86400 s since the vote give 8000 + 2000 = 10000. Larger
                                    // results are capped at 10000.
                                    long v = (serverTime - time.getTime()) / 1000;
                                    vp = Double.parseDouble(voting_power + v * 10000 / 432000 + "");
                                    if (vp > 10000) {
                                        vp = 10000;
                                    }
                                    // The ring is updated only while the host activity is alive.
                                    if (!context.isDestroyed()) {
                                        try {
                                            mProgressBar_VP.setCoverAdapter(new ProgressBarCoverAdapter() {
                                                @Override
                                                public float getProgressPercent() {
                                                    // The ring reads vp each time it asks for the
                                                    // percent, as a fraction from 0 to 1, with negatives
                                                    // shown as 0. It starts at angle 270 and animates
                                                    // over 1000 ms.
                                                    float percent = (float) (vp / 10000);
                                                    if (percent < 0) {
                                                        percent = 0;
                                                    }
                                                    return percent;
                                                }

                                                @Override
                                                public List<TextWithStyle> getTextList() {
                                                    return null;
                                                }

                                                @Override
                                                public boolean isShowDotFront() {
                                                    return false;
                                                }

                                                @Override
                                                public int getStartAngle() {
                                                    return 270;
                                                }

                                                @Override
                                                public int getTextGravity() {
                                                    return 0;
                                                }

                                                @Override
                                                public float getLineSpace() {
                                                    return 10;
                                                }

                                                @Override
                                                public int getDefaultAllAnimDuration() {
                                                    return 1000;
                                                }
                                            });
                                            // For the dialog request the method stops here, after
                                            // the VP ring, so the preferences, avatar and balances
                                            // aren't reloaded. If setting the adapter throws, this
                                            // return is skipped and the full update runs.
                                            if (isRC == 1) {
                                                getVP();
                                                return;
                                            }
                                        } catch (Exception e) {
                                            Log.e("cxy", "MyFragment--ProgressBar出错：" + e.getMessage());
                                        }
                                    }
                                    // On every full update the memo key is saved in preferences
                                    // and the points request starts.
                                    spUtils.putString("memoKey", userInfo.getResult().get(0).getMemo_key());
                                    getIntegral();
                                    DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                                    // Profile fields come from json_metadata, a JSON string inside
                                    // the account. Null, empty or "{}" metadata resets the avatar
                                    // and the about text to defaults, and leaves the address and
                                    // website rows as they were.
                                    if (userInfo.getResult().get(0).getJson_metadata() != null && !userInfo.getResult().get(0).getJson_metadata().isEmpty() && !userInfo.getResult().get(0).getJson_metadata().equals("{}")) {
                                        UserInfoJsonMateBean userInfoJsonMateBean = gson.fromJson(userInfo.getResult().get(0).getJson_metadata(), UserInfoJsonMateBean.class);
                                        try {
                                            if (!isDetached()) {
                                                if (userInfoJsonMateBean.getProfile() != null) {
                                                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.error_head).skipMemoryCache(true).dontAnimate();
                                                    // The avatar goes into a custom target that sets the
                                                    // drawable directly, skipping the memory cache, with
                                                    // a 300 ms cross-fade.
                                                    Glide.with(context).load(userInfoJsonMateBean.getProfile().getProfile_image()).apply(options).transition(DrawableTransitionOptions.with(factory)).into(new SimpleTarget<Drawable>() {
                                                        @Override
                                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                            mImageView_Head.setImageDrawable(resource);
                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.e("cxy", e.getMessage());
                                        }

                                        // Each profile row is shown only when its value is present
                                        // and non-empty; otherwise the row is hidden or given
                                        // default text.
                                        if (userInfoJsonMateBean.getProfile() != null && userInfoJsonMateBean.getProfile().getLocation() != null && !userInfoJsonMateBean.getProfile().getLocation().isEmpty()) {
                                            mLinearLayout_Address.setVisibility(View.VISIBLE);
                                            mTextView_Address.setText(userInfoJsonMateBean.getProfile().getLocation().replaceAll("\n", ""));
                                            // The raw location, line breaks included, is kept for
                                            // the QR card in myQRCode. The copy on screen has its
                                            // line breaks removed.
                                            location = userInfoJsonMateBean.getProfile().getLocation();
                                        } else {
                                            mLinearLayout_Address.setVisibility(View.GONE);
                                        }
                                        if (userInfoJsonMateBean.getProfile() != null && userInfoJsonMateBean.getProfile().getWebsite() != null && !userInfoJsonMateBean.getProfile().getWebsite().isEmpty()) {
                                            mLinearLayout_url.setVisibility(View.VISIBLE);
                                            mTextView_Url.setText(userInfoJsonMateBean.getProfile().getWebsite());
                                        } else {
                                            mLinearLayout_url.setVisibility(View.GONE);
                                        }

                                        if (userInfoJsonMateBean.getProfile() != null && userInfoJsonMateBean.getProfile().getAbout() != null && !userInfoJsonMateBean.getProfile().getAbout().isEmpty()) {
                                            mTextView_Remark.setText(userInfoJsonMateBean.getProfile().getAbout());
                                        } else {
                                            mTextView_Remark.setText(R.string.no_signature);
                                        }
                                    } else {
                                        mImageView_Head.setImageResource(R.mipmap.error_head);
                                        mTextView_Remark.setText(R.string.no_signature);
                                    }

                                    /*资金计算*/
                                    FeedPrice(userInfo.getResult().get(0).getVesting_shares(), userInfo.getResult().get(0).getSbd_balance(), userInfo.getResult().get(0).getReceived_vesting_shares(), userInfo.getResult().get(0).getDelegated_vesting_shares());

                                    // Balances pass through moneySimplify, which is why the claim
                                    // handlers skip text containing K or M.
                                    mTextView_SBD.setText(OtherUtils.moneySimplify(userInfo.getResult().get(0).getSbd_balance().split(" ")[0]));
                                    mTextView_STEEM.setText(OtherUtils.moneySimplify(userInfo.getResult().get(0).getBalance().split(" ")[0]));
                                    // The same name fills the header and the collapsed bar that
                                    // the scroll listener toggles.
                                    mTextView_Nick.setText(userInfo.getResult().get(0).getName());
                                    mTextView_username.setText(userInfo.getResult().get(0).getName());


                                    Reward_Steem_Balance = userInfo.getResult().get(0).getReward_steem_balance();
                                    Reward_Vesting_Steem = userInfo.getResult().get(0).getReward_vesting_balance();
                                    Reward_Sbd_Balance = userInfo.getResult().get(0).getReward_sbd_balance();
                                    // The vesting reward is kept twice: in VESTS, as sent in the
                                    // claim, and as a plain STEEM-equivalent number for the badge
                                    // and the local update after a claim.
                                    Reward_Vesting_SP = userInfo.getResult().get(0).getReward_vesting_steem().split(" ")[0];
                                    // Each badge appears only when its number isn't exactly
                                    // "0.000", or "0.000000" for vests, and shows the number with
                                    // a leading plus.
                                    if (!userInfo.getResult().get(0).getReward_steem_balance().split(" ")[0].equals("0.000")) {
                                        mTextView_ResSteem.setVisibility(View.VISIBLE);
                                        mTextView_ResSteem.setText("+" + userInfo.getResult().get(0).getReward_steem_balance().split(" ")[0]);
                                    } else {
                                        mTextView_ResSteem.setVisibility(View.GONE);
                                    }
                                    if (!userInfo.getResult().get(0).getReward_vesting_balance().split(" ")[0].equals("0.000000")) {
                                        mTextView_ResSP.setVisibility(View.VISIBLE);
                                        mTextView_ResSP.setText("+" + userInfo.getResult().get(0).getReward_vesting_steem().split(" ")[0]);
                                    } else {
                                        mTextView_ResSP.setVisibility(View.GONE);
                                    }
                                    if (!userInfo.getResult().get(0).getReward_sbd_balance().split(" ")[0].equals("0.000")) {
                                        mTextView_ResSBD.setVisibility(View.VISIBLE);
                                        mTextView_ResSBD.setText("+" + userInfo.getResult().get(0).getReward_sbd_balance().split(" ")[0]);
                                    } else {
                                        mTextView_ResSBD.setVisibility(View.GONE);
                                    }
                                    // The button state depends only on the vesting reward: with
                                    // zero vests it shows no_reward, even if STEEM or SBD rewards
                                    // are pending.
                                    if (userInfo.getResult().get(0).getReward_vesting_balance().split(" ")[0].equals("0.000000")) {
                                        mButton_getmoney.setText(R.string.no_reward);
                                        mButton_getmoney.setTextColor(context.getResources().getColor(R.color.main2));
                                        mButton_getmoney.setBackgroundResource(R.drawable.shape_white_gradual);
                                    } else {
                                        mButton_getmoney.setText(R.string.collect_reward);
                                        mButton_getmoney.setTextColor(context.getResources().getColor(R.color.text_bag));
                                        mButton_getmoney.setBackgroundResource(R.drawable.selector_stroke_radius);
                                    }
                                }
                            } else {
                                ToastUtil.showLong(context, R.string.chain_connection_failed);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取用户关注
     */
    private void UserFollow(String UserName) {
        // Reads follower_count and following_count from a JSON object. Failure, an HTML body or a
        // missing key leaves the old counts in place.
        OkHttpClient.initGet(Http.User_follow + UserName).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!result.isEmpty()) {
                                if (!result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h")) {
                                    try {
                                        JSONObject json = new JSONObject(result);
                                        String follower_count = json.getString("follower_count");
                                        String following_count = json.getString("following_count");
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
            }
        });
    }

    /**
     * 获取用户动态
     */
    private void UserBlog() {
        // Shows the loading animation. Both callbacks hide it, but only failure shows the retry
        // button.
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();
        GetJsonPromBean bean = new GetJsonPromBean();
        bean.setTag(UserName);
        // The first page holds 24 posts, the same as onRefresh; onLoadMore asks for 25.
        bean.setLimit("24");
        String json = gson.toJson(bean);
        String url = "";
        try {
            url = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The query is JSON, URL-encoded into a single query parameter.
        String url1 = Http.User_blog + "?query=" + url;
        Log.i(TAG, "UserBlog: ----------------" + url1);
        OkHttpClient.initGet(url1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            AVLing.cancelAnimation();
                            AVLing.setVisibility(View.GONE);
                            mButton_Again.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AVLing.cancelAnimation();
                            AVLing.setVisibility(View.GONE);
                            mButton_Again.setVisibility(View.GONE);
                            if (!result.isEmpty()) {
                                // The feed is a JSON array. A body starting with "{" is an error
                                // object and is ignored, as are HTML pages. A good response
                                // replaces the whole list.
                                if (!result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h") && !result.substring(0, 1).equals("{")) {
                                    list.clear();
                                    String Json = "{\"result\":" + result + "}";
                                    MyBlogBean blogBean = gson.fromJson(Json, MyBlogBean.class);
                                    list.addAll(blogBean.getResult());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * EventBus通知回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean messageBean) {
        // Tags 3, 5 and 7 all end in case 7's block, which installs new pull handlers, reapplies
        // the chain artwork and reloads everything; tags 3 and 5 also request the account before
        // that. Tag 2 resets the avatar. Tags 1 and 88, with message "t", handle a changed login.
        switch (messageBean.getTag()) {
            case 3:
                if (!UserName.isEmpty()) {
                    getUserData(UserName, 0);
                }
                // fall through
            case 5:
                if (!UserName.isEmpty()) {
                    getUserData(UserName, 0);
                }
                // fall through
            case 7:
                setPullRefresher();
                if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                    AVLing.setAnimation(R.raw.line_hive);
                    mImageView_QRCode.setImageResource(R.mipmap.erwei_hive);
                    mImageView_Setting.setImageResource(R.mipmap.setting_hive);
                    mImageView_scan.setImageResource(R.mipmap.scan_hive);
                } else {
                    AVLing.setAnimation(R.raw.loading);
                    mImageView_QRCode.setImageResource(R.mipmap.erwei);
                    mImageView_Setting.setImageResource(R.mipmap.setting);
                    mImageView_scan.setImageResource(R.mipmap.scan);
                }
                if (!UserName.isEmpty()) {
                    switchHive();
                    getServerTime(0);

                    getUserData(UserName, 0);
                    UserFollow(UserName);
                    UserBlog();
                }
                break;
            case 2:
                // The null check covers events that arrive before ButterKnife has bound the views.
                if (mImageView_Head != null) {
                    mImageView_Head.setImageResource(R.mipmap.error_head);
                }
                break;
            case 1:
            case 88:
                // The username is re-read from preferences, where a new login stores it. The old
                // posts are cleared before reloading so none from the previous account remain, and
                // the badges stay hidden until the new account response sets them.
                if (context != null && adapter != null && messageBean.getMesssage().equals("t")) {
                    spUtils = new SPUtils(context, "WhereIn");
                    UserName = spUtils.getString("username");
                    if (list != null) {
                        list.clear();
                    }
                    adapter.notifyDataSetChanged();
                    if (!UserName.isEmpty()) {
                        mTextView_ResSP.setVisibility(View.GONE);
                        mTextView_ResSteem.setVisibility(View.GONE);
                        mTextView_ResSBD.setVisibility(View.GONE);
                        getServerTime(0);
                        getUserData(UserName, 0);
                        UserFollow(UserName);
                        UserBlog();
                    }

                    setPullRefresher();
                }
                break;
        }
    }

    @Override
    public void OnClickTemp(final int pos, View v) {
        // Only taps on the item's main layout open the post.
        if (v.getId() == R.id.mRelativeLayout) {
            String app = "";
            Boolean isDevice = false;
            try {
                // The metadata's app and device decide where the post opens. A missing device key
                // throws after app has been read, so app keeps its value and isDevice stays false.
                // Metadata that can't be parsed leaves app empty.
                JSONObject object = new JSONObject(list.get(pos).getJson_metadata());
                app = object.getString("app");
                String device = object.getString("device");
                if (device.equals("steemkillers")){
                    isDevice = true;
                } else {
                    isDevice = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posts from this app open in the native post screen with the device flag: the
            // permlink contains "wherein-" and starts with "whe", and app is exactly
            // "wherein/1.0". Any other post opens as a web page at Http.PostUrl plus the post's
            // url.
            if (list.get(pos).getPermlink().indexOf("wherein-") != -1 && list.get(pos).getPermlink().substring(0, 3).equals("whe") && app.equals("wherein/1.0")) {
                Log.e("cxy", list.get(pos).getPermlink());
                Intent intent = new Intent(context, PostPartActivity.class);
                intent.putExtra("username", list.get(pos).getAuthor());
                intent.putExtra("link", list.get(pos).getPermlink());
                intent.putExtra("isKill", isDevice);
                startActivity(intent);
            } else {
                startActivity(new Intent(context, WebActivity.class).putExtra("nick", list.get(pos).getAuthor()).putExtra("link", list.get(pos).getPermlink()).putExtra("Url", Http.PostUrl + list.get(pos).getUrl()).putExtra("Title", getString(R.string.dynamic_details)));
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more needs the last loaded entry as its cursor. With an empty list nothing is
        // requested, and the footer is finished at once.
        if (list != null && !list.isEmpty()) {
            GetJsonPromBean promBean = new GetJsonPromBean();
            promBean.setTag(UserName);
            promBean.setLimit("25");
            // The cursor is the last loaded entry's permlink and author. The first returned entry,
            // which matches that cursor, is removed below, so a request for 25 yields up to 24 new
            // posts.
            promBean.setPermlink(list.get(list.size() - 1).getPermlink());
            promBean.setStart_author(list.get(list.size() - 1).getAuthor());
            String json = gson.toJson(promBean);
            String url = "";
            try {
                url = URLEncoder.encode(json, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            OkHttpClient.initGet(Http.User_blog + "?query=" + url).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    refreshlayout.finishLoadMore();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String result = response.body().string();
                    // The footer is finished on the network thread before the UI post, whether or
                    // not the body is usable.
                    refreshlayout.finishLoadMore();
                    if (context != null) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!result.isEmpty() && !result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h") && !result.substring(0, 1).equals("{")) {
                                    String Json = "{\"result\":" + result + "}";
                                    MyBlogBean bean = gson.fromJson(Json, MyBlogBean.class);
                                    List<MyBlogBean.ResultBean> list1 = new ArrayList<>();
                                    list1.addAll(bean.getResult());
                                    if (!list1.isEmpty()) {
                                        list1.remove(0);
                                    }
                                    // New posts go through adapter.add, which appends rather than
                                    // replaces.
                                    adapter.add(list1);
                                } else {
                                    ToastUtil.showLong(context, R.string.chain_connection_failed);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            refreshlayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Time, RC, profile and counts reload only when signed in. The post request always runs,
        // with an empty tag when no username is stored.
        if (!UserName.isEmpty()) {
            getServerTime(0);
            getUserData(UserName, 0);
            UserFollow(UserName);
        }
        GetJsonPromBean promBean = new GetJsonPromBean();
        promBean.setTag(UserName);
        promBean.setLimit("24");
        String json = gson.toJson(promBean);
        String url = "";
        try {
            url = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpClient.initGet(Http.User_blog + "?query=" + url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // finishRefresh(2000) passes a 2000 ms delay to the layout. The same call runs on
                // success.
                refreshlayout.finishRefresh(2000);
                ToastUtil.showShort(context, getString(R.string.network_error_try_again));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                refreshlayout.finishRefresh(2000);
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!result.isEmpty() && !result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h") && !result.substring(0, 1).equals("{")) {
                                String Json = "{\"result\":" + result + "}";
                                MyBlogBean bean = gson.fromJson(Json, MyBlogBean.class);
                                List<MyBlogBean.ResultBean> list1 = new ArrayList<>();
                                list1.addAll(bean.getResult());
                                // adapter.refresh replaces the adapter's items, while onLoadMore
                                // appends through adapter.add.
                                adapter.refresh(list1);
                            } else {
                                ToastUtil.showLong(context, R.string.chain_connection_failed);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取用户RC
     */
    private void getRC() {
        // Queries rc_api.find_rc_accounts with a JSON-RPC body sent to Content.Node. The username
        // is spliced directly into the JSON text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"id\":5,\"jsonrpc\":\"2.0\",\"method\":\"call\",\"params\":" +
                "[\"rc_api\",\"find_rc_accounts\",{\"accounts\":[\"" + UserName + "\"]}]}");
        OkHttpClient.initPost(Content.Node, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String str = response.body().string();
                    JSONObject jsonObject = new JSONObject(str);
                    RCBean rcBean = gson.fromJson(jsonObject.getString("result"), RCBean.class);
                    Max_rc = rcBean.getRc_accounts().get(0).getMax_rc();

                    // last_update_time is in seconds and is scaled to milliseconds to match
                    // serverTime; m is whole minutes since then.
                    long millis = rcBean.getRc_accounts().get(0).getRc_manabar().getLast_update_time() * 1000L;
                    long m = (serverTime - millis) / 1000 / 60;//相差分钟数
                    minRc = Long.parseLong(rcBean.getRc_accounts().get(0).getMax_rc()) / 7200;
                    // Current mana is projected forward by minRc per minute since the last update.
                    // Example: max 7,200,000 gives minRc 1000, and 600 minutes after a stored
                    // 3,000,000 that is 3,600,000, i.e. 50%.
                    currentMana = m * minRc + rcBean.getRc_accounts().get(0).getRc_manabar().getCurrent_mana();
                } catch (Exception e) {
                    // Any parse failure, such as an empty rc_accounts list or a missing result,
                    // stops here with no UI change.
                    Log.e("cxy", "MyFragment RC获取错误");
                    return;
                }
                int percentage;
                try {
                    percentage = (int) (((double) currentMana / Double.parseDouble(Max_rc)) * 100);
                } catch (Exception e) {
                    Log.e("cxy", "MyFragment RC获取错误");
                    return;
                }
                // Projected mana can exceed the max, so the percentage is capped at 100. A
                // negative percentage leaves both rings untouched.
                if (percentage > 100) {
                    percentage = 100;
                }
                if (percentage < 0) {
                    return;
                }
                try {
                    int finalPercentage = percentage;
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog fields are null unless showRC has run, so a plain refresh
                            // updates only the header ring further down.
                            if (mTextView_RC_percentage != null && mProgressBar_RC1 != null && mTextView_RC_time != null) {
                                if (currentMana - Double.parseDouble(Max_rc) < 0) {
                                    mTextView_RC_percentage.setText(finalPercentage + "%");
                                    mProgressBar_RC1.setProgress(finalPercentage);
                                    // Minutes until full = remaining mana ÷ minRc, split into
                                    // days, hours and minutes. Example: 3,600,000 left at 1000 per
                                    // minute is 3600 minutes: 2 days, then 720 minutes = 12 hours,
                                    // 0 minutes.
                                    int v = (int) ((Double.parseDouble(Max_rc) - currentMana) / minRc);
                                    int h = 0;
                                    int d = 0;
                                    if (v >= 1440) {
                                        d = v / 1440;
                                        int m = v - (d * 24 * 60);
                                        // When less than an hour remains after whole days, the
                                        // minutes are dropped and hours stay 0, so 1470 minutes
                                        // shows 1 day 0 hours 0 minutes.
                                        if (m == 0 || m < 60) {
                                            m = 0;
                                        } else {
                                            h = m / 60;
                                            int m1 = m - (h * 60);
                                            if (m1 == 0) {
                                            } else {
                                            }
                                            m = m1;
                                        }
                                        v = m;
                                    } else if (v >= 60) {
                                        h = v / 60;
                                        int m = v - (h * 60);
                                        if (m == 0) {
                                        } else {
                                        }
                                        v = m;
                                    }

                                    if (d == 0 && h != 0) {
                                        mTextView_RC_time.setText(h + getString(R.string.hours) + v + getString(R.string.minutes_back_to_full));
                                    } else if (d == 0) {
                                        mTextView_RC_time.setText(v + getString(R.string.minutes_back_to_full));
                                    } else {
                                        mTextView_RC_time.setText(d + getString(R.string.day) + h + getString(R.string.hours) + v + getString(R.string.minutes_back_to_full));
                                    }

                                } else {
                                    // At or above the max the dialog shows 100% and hides the time
                                    // line.
                                    mTextView_RC_percentage.setText("100%");
                                    mProgressBar_RC1.setProgress(100);
                                    mTextView_RC_time.setVisibility(View.GONE);
                                }
                            }
                            // The header ring is set whether or not the dialog exists, using the
                            // clamped percentage.
                            mProgressBar_RC.setCoverAdapter(new ProgressBarCoverAdapter() {
                                @Override
                                public float getProgressPercent() {
                                    float percent = (float) finalPercentage / 100;
                                    if (percent < 0) {
                                        percent = 0;
                                    }
                                    return percent;
                                }

                                @Override
                                public List<TextWithStyle> getTextList() {
                                    return null;
                                }

                                @Override
                                public boolean isShowDotFront() {
                                    return false;
                                }

                                @Override
                                public int getStartAngle() {
                                    return 270;
                                }

                                @Override
                                public int getTextGravity() {
                                    return 0;
                                }

                                @Override
                                public float getLineSpace() {
                                    return 10;
                                }

                                @Override
                                public int getDefaultAllAnimDuration() {
                                    return 1000;
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    Log.e("cxy", "MyFragment RC获取错误");
                }
            }
        });
    }

    /**
     * @param type 0 时取得服务器时间后再获取RC
     */
    private void getServerTime(int type) {
        // The time response's "result" field is read as milliseconds, and a body that can't be
        // parsed falls back to device time. A network failure leaves serverTime unchanged and
        // skips getRC.
        OkHttpClient.initGet(Http.Time).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                    serverTime = Long.parseLong(jsonObject.get("result").toString());
                } catch (Exception e) {
                    serverTime = System.currentTimeMillis();
                }
                // Every caller passes 0, so each time fetch is followed by an RC fetch that uses
                // the new time.
                if (type == 0) {
                    getRC();
                }
            }
        });
    }

    /**
     * 显示RVP弹出窗
     */
    private void showRC() {
        // A new dialog is built on each tap. Its RC and VP views replace the fields before
        // getUserData(…, 1) is sent, so the VP callback and the RC callback started from OnClick
        // both write into this dialog.
        showdialog = new Dialog(context, R.style.OptionDialogStyle);
        //填充对话框的布局
        View inflate = View.inflate(context, R.layout.rv_bottom_dialog, null);
        mTextView_RC_percentage = inflate.findViewById(R.id.mTextView_RC_percentage);
        mTextView_RC_time = inflate.findViewById(R.id.mTextView_RC_time);
        mTextView_VP_percentage = inflate.findViewById(R.id.mTextView_VP_percentage);
        mTextView_VP_time = inflate.findViewById(R.id.mTextView_VP_time);
        mProgressBar_RC1 = inflate.findViewById(R.id.mProgressBar_RC);
        mProgressBar_VP1 = inflate.findViewById(R.id.mProgressBar_VP);
        getUserData(UserName, 1);
        showdialog.setContentView(inflate);

        Window dialogWindow = showdialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.1f;
        // Anchored to the bottom, lifted 65dp, and 20dp narrower than the screen.
        lp.y = OtherUtils.dp2px(context, 65);
        lp.width = (getResources().getDisplayMetrics().widthPixels) - OtherUtils.dp2px(context, 20);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        //显示对话框
        showdialog.show();

    }

    /**
     * 获取用户积分
     */
    private void getIntegral() {
        // Requests page 1 of the user's points record. Only code 1 is treated as success; failures
        // and other codes change nothing.
        OkHttpClient.initGet(Http.getUserIntegral + UserName + "&page=1").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        IntegralBean integral = gson.fromJson(jsonObject.getJSONObject("data").toString(), IntegralBean.class);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Points are cut to 3 decimals and shortened: 1000 up to 10000 as
                                // thousands with "k", 10000 and up as ten-thousands with "w".
                                // Example: 2500 shows 2.500k and 12345.678 shows 1.234w.
                                BigDecimal bigDecimal = new BigDecimal(integral.getUser().getWhereinPower()).setScale(3, BigDecimal.ROUND_DOWN);
                                BigDecimal bigDecimal1 = bigDecimal.divide(new BigDecimal("1000"), 3, BigDecimal.ROUND_DOWN);
                                BigDecimal bigDecimal2 = bigDecimal.divide(new BigDecimal("10000"), 3, BigDecimal.ROUND_DOWN);
                                double v = Double.parseDouble(bigDecimal.toString());
                                if (v >= 1000 && v < 10000) {
                                    mTextView_integral.setText(bigDecimal1.toString() + "k");
                                } else if (v >= 10000) {
                                    mTextView_integral.setText(bigDecimal2.toString() + "w");
                                } else {
                                    mTextView_integral.setText(bigDecimal.toString());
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

    /**
     * Runs on the UI thread from getUserData's dialog request. The cast binds before the division,
     * so the percent is vp ÷ 100 cut to a whole number; 9050 shows 90%.
     */
    private void getVP() {
        mTextView_VP_percentage.setText((int) vp / 100 + "%");
        mProgressBar_VP1.setProgress((int) vp / 100);
        // Full power hides the time line, since nothing remains to regenerate.
        if (vp == 10000.0) {
            mTextView_VP_time.setVisibility(View.GONE);
        } else {
            // 0.013889 is the percent regained per minute, i.e. 100% over 7200 minutes. Example:
            // vp 9000 leaves 10%, and 10 ÷ 0.013889 ≈ 719.99 is cut to 719 minutes, shown as 11
            // hours 59 minutes.
            double v = 0.013889;
            int v1 = (int) ((100 - vp / 100) / v);
            int h = 0;
            int d = 0;
            // Same day/hour/minute split as getRC, including dropping the minutes when less than
            // an hour remains after whole days.
            if (v1 >= 1440) {
                d = v1 / 1440;
                int m = v1 - (d * 24 * 60);
                if (m == 0 || m < 60) {
                    m = 0;
                } else {
                    h = m / 60;
                    int m1 = m - (h * 60);
                    if (m1 == 0) {
                    } else {
                    }
                    m = m1;
                }
                v1 = m;
            } else if (v1 >= 60) {
                h = v1 / 60;
                int m = v1 - (h * 60);
                if (m == 0) {
                } else {
                }
                v1 = m;
            }

            if (d == 0 && h != 0) {
                mTextView_VP_time.setText(h + getString(R.string.hours) + v1 + getString(R.string.minutes_back_to_full));
            } else if (d == 0) {
                mTextView_VP_time.setText(v1 + getString(R.string.minutes_back_to_full));
            } else {
                mTextView_VP_time.setText(d + getString(R.string.day) + h + getString(R.string.hours) + v1 + getString(R.string.minutes_back_to_full));
            }

        }
    }

    /**
     * WebView领取收益
     */
    private void webViewMoney() {
        // Builds the same claim operation as GetMoneySbd, but steemBroadcast.html signs and
        // broadcasts it. After that page loads, steemJS receives the decrypted stored key, the
        // operations JSON, the username and Content.Node, and the page reports back through
        // androidResult.setResult.
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.getting_a_reward));
        /*領取獎勵參數*/
        Map<String, Object> pr_cla = new HashMap<>();
        pr_cla.put("account", UserName);
        pr_cla.put("reward_steem", Reward_Steem_Balance.split(" ")[0] + " STEEM");
        pr_cla.put("reward_sbd", Reward_Sbd_Balance.split(" ")[0] + " SBD");
        pr_cla.put("reward_vests", Reward_Vesting_Steem);

        Object os[][] = new Object[1][2];
        os[0][0] = "claim_reward_balance";
        os[0][1] = pr_cla;

        Map<String, Object> trxmap = new HashMap<>();
        trxmap.put("operations", os);
        // The bound WebView is reused, so its cache and history are cleared before each claim.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings webSettings = mWebView.getSettings();
        /*自适应屏幕大小*/
        webSettings.setLoadWithOverviewMode(true);
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);

        // Called from the page, not on the UI thread, so it posts there. The string "null" as err
        // means success and applies the same local balance update as GetMoneySbd. "timeout"
        // selects the network-problem message, and any other error the generic one.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(String err, String result) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        if (err.equals("null")) {
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(context, R.string.for_successful);
                            String mTextViewSBD = mTextView_SBD.getText().toString().trim();//SBD
                            String mTextViewPOWER = mTextView_POWER.getText().toString().trim();//STEEM Power
                            String mTextViewSTEEM = mTextView_STEEM.getText().toString().trim();//STEEM
                            String ResSBD = Reward_Sbd_Balance.split(" ")[0];//SBD 待收益
                            String ResSP = Reward_Steem_Balance.split(" ")[0];//STEEM 待收益
                            String ResSTEEM = Reward_Vesting_SP.split(" ")[0];//STEEM Power 待收益

                            if (!mTextViewSBD.contains("K") && !mTextViewSBD.contains("M")) {
                                BigDecimal res_SBD = new BigDecimal(mTextViewSBD);
                                BigDecimal RessSBD = new BigDecimal(ResSBD);
                                mTextView_SBD.setText(res_SBD.add(RessSBD) + "");
                            }

                            if (!mTextViewPOWER.contains("K") && !mTextViewPOWER.contains("M")) {
                                BigDecimal res_Power = new BigDecimal(mTextViewPOWER);
                                BigDecimal RessSP = new BigDecimal(ResSTEEM);
                                mTextView_POWER.setText(res_Power.add(RessSP) + "");
                            }
                            if (!mTextViewSTEEM.contains("K") && !mTextViewSTEEM.contains("M")) {
                                BigDecimal res_Steem = new BigDecimal(mTextViewSTEEM);
                                BigDecimal RessSTEEM = new BigDecimal(ResSP);
                                mTextView_STEEM.setText(res_Steem.add(RessSTEEM) + "");
                            }
                            mTextView_ResSP.setVisibility(View.GONE);
                            mTextView_ResSteem.setVisibility(View.GONE);
                            mTextView_ResSBD.setVisibility(View.GONE);
                            mButton_getmoney.setText(R.string.no_reward);
                            mButton_getmoney.setTextColor(context.getResources().getColor(R.color.main2));
                            mButton_getmoney.setBackgroundResource(R.drawable.shape_white_gradual);
                        } else {
                            Log.e("cxy", err);
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(context, err.equals("timeout") ? getString(R.string.collect_reward_failure_network_anomalies) : getString(R.string.collect_reward_failure_just_a_moment));
                        }
                    }
                });
            }
        }, "androidResult");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any SSL error cancels that load.
                handler.cancel();
            }

            // Links the page follows are loaded in this same WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    // The call is assembled as script text: the key, username and node are wrapped
                    // in single quotes and the operations are inlined as JSON, so steemJS receives
                    // them in that order. Any exception is only printed, and the loading dialog
                    // stays open.
                    mWebView.loadUrl("javascript:steemJS('" + AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES") + "'," + gson.toJson(trxmap) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // The bridge and the client are installed before loading, so onPageFinished sees this page
        // and fires the call.
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");

    }

    /*扫一扫*/
    private void cameraApply() {
        // Requests the camera through AndPermission. On grant, the listener opens the scanner for
        // a result; when the denial is permanent, it opens a settings dialog with
        // REQUEST_CODE_SETTING.
        AndPermission.with(context)
                .permission(Permission.CAMERA)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(context, rationale).show();
                    }
                })
                .start();
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            startActivityForResult(new Intent(context, CustomActivity.class), RESULT_PTYE_CAM);
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。
            // 用户勾选了不再提示
            if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                // 打开权限设置页
                AndPermission.defaultSettingDialog(context, REQUEST_CODE_SETTING).show();

            }

        }
    };
    /**
     * Request code for that settings dialog. onActivityResult acts only on RESULT_PTYE_CAM.
     */
    private static final int REQUEST_CODE_SETTING = 300;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns resultType 1 with the decoded text in "result", or 0 when decoding
        // failed. Other types, and a null intent, do nothing.
        if (requestCode == RESULT_PTYE_CAM) {
            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("resultType") == 1) {
                    String userName = bundle.getString("result");
                    // Decoded text is tried in order: the app's post-share address containing "&";
                    // account text containing "Nick="; any other text containing "http"; anything
                    // else is reported as unsupported.
                    if (userName.contains("http://203.0.113.10:7007/wherein/whereinApp/?username=") && userName.contains("&")) {
                        // The username runs from after "username=" to the first "&". The link is
                        // everything after "link=". A URL without "&" names no post and opens as a
                        // web page below.
                        String username = userName.substring(userName.indexOf("username=")+9, userName.indexOf("&"));
                        String link = userName.substring(userName.indexOf("link=") + 5, userName.length());
                        Intent intent = new Intent(context, PostPartActivity.class);
                        intent.putExtra("username", username);
                        intent.putExtra("link", link);
                        startActivity(intent);
                    } else if (userName.contains("Nick=")) {
                        // The name is everything after "Nick=", the form myQRCode writes. Scanning
                        // the signed-in account's own code only shows a toast.
                        String nick = userName.substring(userName.indexOf("Nick=") + 5, userName.length());
                        if (nick.equals(spUtils.getString("username"))) {
                            ToastUtil.showShort(context, R.string.login_account);
                            return;
                        }
                        String blockChain = spUtils1.getString("mSwitch_hive", "steem");

                        String V = "[\"";
                        V = V + nick;
                        V = V + "\"]";
                        String v = "";
                        try {
                            v = URLEncoder.encode(V, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The lookup goes to the chain selected in preferences. An empty body or
                        // "[]" means no such account, and the error message names that chain; a
                        // found account opens its profile screen.
                        OkHttpClient.initGet1(Http.USERMETHOD + v, "", blockChain).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(context, getString(R.string.network_error_try_again));
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = response.body().string();
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!result.isEmpty() && !result.equals("[]")) {
                                            Intent intent = new Intent(context, UserInfoActivity.class);
                                            intent.putExtra("nick", nick);
                                            startActivity(intent);
                                        } else {
                                            if (blockChain.equals("steem")) {
                                                ToastUtil.showShort(context, getString(R.string.block_err3));
                                            } else {
                                                ToastUtil.showShort(context, getString(R.string.block_err4));
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } else if (userName.contains("http")) {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("Title", "WhereIn");
                        intent.putExtra("Url", userName);
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, R.string.not_supported_qc, Toast.LENGTH_LONG).show();
                    }

                } else if (bundle.getInt("resultType") == 0) {
                    Toast.makeText(context, R.string.failed_to_parse_qc, Toast.LENGTH_LONG).show();
                }

            }
        }

    }

    /**
     * 账号二维码
     */
    private void myQRCode() {
        // Builds a card with the username, the raw location, and a 160dp square QR code of "Nick="
        // plus the username, which is the format onActivityResult recognises.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_qrcode_layout, null);
        final VersionDialog dialog = new VersionDialog(context, 0, 0, view, R.style.DialogTheme);
        final LinearLayout mLinearLayout_content = view.findViewById(R.id.mLinearLayout_content);
        final ImageView mImageView_head = view.findViewById(R.id.mImageView_head);
        final TextView mTextView_username = view.findViewById(R.id.mTextView_username);
        final TextView mTextView_location = view.findViewById(R.id.mTextView_location);
        final ImageView mImageView_QRCode = view.findViewById(R.id.mImageView_QRCode);
        final TextView mTextView_save = view.findViewById(R.id.mTextView_save);
        mTextView_username.setText(UserName);
        mTextView_location.setText(location);
        mImageView_QRCode.setImageBitmap(ZXingUtils.createQRImage("Nick=" + UserName, getResources().getDimensionPixelSize(R.dimen.dp_160), getResources().getDimensionPixelSize(R.dimen.dp_160)));
        mTextView_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Saving renders the card layout over white into an ARGB_8888 bitmap the size of
                // the layout, so the dialog must already be shown and laid out.
                Bitmap bitmap = Bitmap.createBitmap(mLinearLayout_content.getWidth(), mLinearLayout_content.getHeight(), Bitmap.Config.ARGB_8888);//根据高、宽绘制一个bitmap对象
                Canvas canvas = new Canvas(bitmap);//将上述生成的bitmap对象绘制到画布canvas上
                canvas.drawColor(Color.WHITE);
                mLinearLayout_content.draw(canvas);//把当前的LinearLayout控件绘制到画布的位图中.

                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When permission is missing, it is requested, and
                        // onRequestPermissionsResult saves this bitmap once it is granted.
                        pendingBitmap = bitmap;
                        // Request code 1 ties this request to onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        String s = BitmapUtils.saveImage(bitmap, context);
                        // Only an empty path counts as failure; null and any other value show the
                        // success toast. The other two save paths use the same test.
                        if (s != null && s.isEmpty()) {
                            ToastUtil.showShort(context, R.string.failed_to_save_the_picture);
                        } else {
                            ToastUtil.showShort(context, R.string.save_success);
                        }
                    }
                } else {
                    String s = BitmapUtils.saveImage(bitmap, context);
                    if (s != null && s.isEmpty()) {
                        ToastUtil.showShort(context, R.string.failed_to_save_the_picture);
                    } else {
                        ToastUtil.showShort(context, R.string.save_success);
                    }
                }
            }
        });
        // The avatar is fetched as a bitmap from an image address built from the username, and the
        // placeholder shows until it arrives.
        String url = "https://steemitimages.com/u/" + UserName + "/avatar/big";
        if (!isDetached()) {
            Glide.with(context).asBitmap().load(url).apply(new RequestOptions().placeholder(R.mipmap.error_head)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mImageView_head.setImageBitmap(resource);
                }
            });
        }

        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is a fixed 270dp wide with a custom background.
        p.width = getResources().getDimensionPixelSize(R.dimen.dp_270);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The bitmap is saved only when the first permission was granted and a card is pending.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingBitmap != null) {
            String s = BitmapUtils.saveImage(pendingBitmap, context);
            if (s != null && s.isEmpty()) {
                ToastUtil.showShort(context, R.string.failed_to_save_the_picture);
            } else {
                ToastUtil.showShort(context, R.string.save_success);
            }
        }
        // Cleared after every result, granted or not, so a stale card can't be saved by a later
        // result.
        pendingBitmap = null;
    }

    /**
     * 导入或新建波场地址
     */
    private void importAddressDialog() {
        // Bottom sheet with note, address and key fields. Creating needs only a unique, non-empty
        // note. Importing also needs a non-empty address that isn't stored yet and a non-empty
        // private key.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_import_tron_layout, null);
        final EditText mEditText_note = view.findViewById(R.id.mEditText_note);
        final EditText mEditText_address = view.findViewById(R.id.mEditText_address);
        final EditText mEditText_privateKey = view.findViewById(R.id.mEditText_privateKey);
        view.findViewById(R.id.mLinearLayout_creatorAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick = false;
                if (mEditText_note.getText().toString().isEmpty()) {
                    ToastUtil.showShort(context, getString(R.string.address_note_not_empty));
                } else {
                    // The note is checked against each stored row's account before any work
                    // starts; a clash stops with a toast.
                    List<TronDBHelperBean> tronDBHelperBeans = TronSQLUtils.QuerySQLAll(context, "");
                    for (int i = 0; i < tronDBHelperBeans.size(); i++) {
                        if (mEditText_note.getText().toString().equals(tronDBHelperBeans.get(i).getAccount())) {
                            ToastUtil.showShort(context, getString(R.string.address_note_cannot_be_repeated));
                            return;
                        }
                    }
                    addressNote = mEditText_note.getText().toString();
                    // The loading dialog stays up until the creation bridge answers.
                    myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.creator_tron));
                    creatorAddress();
                }
            }
        });
        view.findViewById(R.id.mTextView_btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isClick = false;
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.mTextView_btn_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick = false;
                OtherUtils.hintKeyBoard(v, context);//隐藏软键盘
                if (mEditText_note.getText().toString().isEmpty()) {
                    ToastUtil.showShort(context, getString(R.string.address_note_not_empty));
                } else if (mEditText_address.getText().toString().isEmpty()) {
                    ToastUtil.showShort(context, getString(R.string.tron_not_empty));
                } else {
                    List<TronDBHelperBean> tronDBHelperBeans = TronSQLUtils.QuerySQLAll(context, "");
                    // The note clash and the address clash are tested row by row, so the first
                    // matching row decides which toast appears.
                    for (int i = 0; i < tronDBHelperBeans.size(); i++) {
                        if (mEditText_note.getText().toString().equals(tronDBHelperBeans.get(i).getAccount())) {
                            ToastUtil.showShort(context, getString(R.string.address_note_cannot_be_repeated));
                            return;
                        }
                        if (mEditText_address.getText().toString().equals(tronDBHelperBeans.get(i).getAddress())) {
                            ToastUtil.showShort(context, getString(R.string.do_not_repeat_import));
                            return;
                        }
                    }
                    if (mEditText_privateKey.getText().toString().isEmpty()) {
                        ToastUtil.showShort(context, getString(R.string.private_key_not_empty));
                    } else {
                        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.import_tron_address));
                        tronAddress = mEditText_address.getText().toString();
                        addressNote = mEditText_note.getText().toString();
                        // The inputs are copied into fields because JavaScriptInterface reads them
                        // after the page answers.
                        editPrivateKey = mEditText_privateKey.getText().toString();
                        verification();
                    }
                }
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.1f;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * 验证私钥
     */
    private void verification() {
        // A new WebView, never added to the layout, replaces mWebView. verificationPrivateKey.html
        // loads, and when it finishes JsParseMainAssetTra runs the check.
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);//是否使用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setBlockNetworkLoads(false);
        mWebView.clearCache(true);
        // The bridge object is exposed to the page as "stub", the name the script in
        // JsParseMainAssetTra calls.
        JavaScriptInterface jsi = new JavaScriptInterface();
        //传递一个内直接插入到webview对象的一个新的javascript接口
        mWebView.addJavascriptInterface(jsi, "stub");
        mWebView.loadUrl("file:///android_asset/verificationPrivateKey.html");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                JsParseMainAssetTra();
            }
        });
    }

    /**
     * 验证私钥
     */
    private void JsParseMainAssetTra() {
        // Runs verification(key) in the page and passes its return value to stub.startFunction,
        // which delivers it to JavaScriptInterface. The key is wrapped in single quotes in the
        // script text.
        String startFunction = null;
        try {
            startFunction = "javascript:stub.startFunction" + "(verification('" + editPrivateKey + "'));";
        } catch (Exception e) {
            /*验证失败*/
            DialogUtils.closeDialog(myDialog);
            ToastUtil.showShort(context, getString(R.string.private_key_error));
            Log.e("cxy", "验证私钥报错：" + e.getMessage(), e);
        }
        mWebView.loadUrl(startFunction);
    }

    /**
     * startFunction receives the address the page derived from the key. Only an exact match with
     * the typed address stores the note, the address and the encrypted key, and saves the address
     * as current in the second preferences file. A mismatch shows the key error.
     */
    private class JavaScriptInterface {
        @JavascriptInterface
        public void startFunction(String a) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (a.equals(tronAddress)) {
                        try {
                            // If encryption or AddSql throws, the exception is only printed and
                            // both the loading dialog and the import sheet stay open.
                            TronSQLUtils.AddSql(context, addressNote, tronAddress, AESUtil.encrypt(editPrivateKey, "YOUR_AES_KEY"), "");
                            DialogUtils.closeDialog(myDialog);
                            dialog.dismiss();
                            ToastUtil.showShort(context, getString(R.string.import_succeeded));
                            spUtils1.putString("tronAddress", tronAddress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        /*验证失败*/
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(context, getString(R.string.private_key_error));
                    }
                }
            });
        }
    }

    /**
     * 新建账户
     */
    private void creatorAddress() {
        // Same pattern as verification but with creatorAccount.html: on load, JsCreatorAddress
        // calls tronCreator(), and the page answers through JavaScriptInterfaceCreator.
        mWebView = new WebView(getActivity());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);//是否使用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setBlockNetworkLoads(false);
        mWebView.clearCache(true);
        JavaScriptInterfaceCreator creator = new JavaScriptInterfaceCreator();
        //传递一个内直接插入到webview对象的一个新的javascript接口
        mWebView.addJavascriptInterface(creator, "stub");
        mWebView.loadUrl("file:///android_asset/creatorAccount.html");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                JsCreatorAddress();
            }
        });
    }

    /**
     * 新建账户
     */
    private void JsCreatorAddress() {
        String creatorAddress = null;
        creatorAddress = "javascript:tronCreator()";
        mWebView.loadUrl(creatorAddress);
    }

    /**
     * creatorFunction receives JSON holding address.base58 and privateKey. It keeps both in
     * fields, closes the import sheet and shows creatorAddressDialog. Malformed JSON is only
     * logged, after the loading dialog has closed.
     */
    private class JavaScriptInterfaceCreator {
        @JavascriptInterface
        public void creatorFunction(final String a) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("cxy", "新建账户已返回结果");
                    try {
                        DialogUtils.closeDialog(myDialog);
                        JSONObject jsonObject = new JSONObject(a);
                        JSONObject address = jsonObject.getJSONObject("address");
                        tronAddress = address.getString("base58");
                        privateKey = jsonObject.getString("privateKey");
                        // The import sheet is dismissed before creatorAddressDialog and
                        // dialogCreator reuse the shared dialog field.
                        dialog.dismiss();
                        creatorAddressDialog();
                    } catch (JSONException e) {
                        Log.e("cxy", "新建账户报错" + e.getMessage(), e);
                    }

                }
            });
        }
    }

    /**
     * 创建完成
     */
    private void creatorAddressDialog() {
        // The new address is stored before the dialog shows: it becomes the current address, and
        // the encrypted key is added to the database. A failure here is only printed, and the
        // dialog still shows the address and key.
        try {
            spUtils1.putString("tronAddress", tronAddress);
            TronSQLUtils.AddSql(context, addressNote, tronAddress, AESUtil.encrypt(privateKey, "YOUR_AES_KEY"), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_lock_creator_address_layout, null);
        final TextView mTextView_address = view.findViewById(R.id.mTextView_address);
        final TextView mTextView_privateKey = view.findViewById(R.id.mTextView_privateKey);
        mTextView_address.setText(tronAddress);
        mTextView_privateKey.setText(privateKey);
        // Each copy button puts the shown address or key on the system clipboard as plain text.
        view.findViewById(R.id.mLinearLayout_copyAddress).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("tronAddress", mTextView_address.getText().toString());
                cmb.setPrimaryClip(clip);
                ToastUtil.showShort(context, getString(R.string.tron_address_copy));
            }
        });
        view.findViewById(R.id.mLinearLayout_copyKey).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("privateKey", mTextView_privateKey.getText().toString());
                cmb.setPrimaryClip(clip);
                ToastUtil.showShort(context, getString(R.string.private_key_copy));
            }
        });
        view.findViewById(R.id.mTextView_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCreator();
            }
        });
        // Not cancelable, so the only way out is the confirm button, which asks whether the
        // details were saved.
        dialog1 = new Dialog(context, R.style.LeftDialogStyle);
        dialog1.setContentView(view);
        dialog1.setCancelable(false);
        final Window window = dialog1.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.1f;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog1.show();
    }

    //是否确认已保存好创建的账户信息
    private void dialogCreator() {
        // Answering no closes only this question and returns to the address dialog; yes closes
        // both. It reuses the shared dialog field, which no longer holds the import sheet.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_creator_confirm_layout, null);
        TextView mTextView_false = (TextView) view.findViewById(R.id.mTextView_false);
        TextView mTextView_true = (TextView) view.findViewById(R.id.mTextView_true);
        mTextView_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTextView_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog1.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.inputDialog);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.1f;
        attributes.width = (getResources().getDisplayMetrics().widthPixels) - OtherUtils.dp2px(context, 60);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.show();
    }

}
