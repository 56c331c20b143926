/*
 * Shows the comments under one chain post and lets the user vote on each comment, cancel that
 * vote, reply to it, or list who voted on it. The comments come from the state endpoint, at a path
 * built from the category, author and permlink passed in the Intent. MoerCommentAdapter reports
 * row taps through OnClickTemp, which picks a dialog by the tapped view's id. A dialog sends its
 * vote or comment in one of two ways: as a JSON POST through OkHttpClient, or, when the stored
 * loginType is 1, through a local HTML page in the WebView that gets the operation by JavaScript.
 * Network and JavaScript results are posted to the UI thread before views or adapters change, and
 * a successful vote or comment reloads the list with GetComment. Several fields hold state between
 * calls: the comment list the adapter also holds, the open vote dialog and loading dialog that a
 * finishing request closes, the draft flag typedialog, and the fetched vote value.
 */
package com.belvivia.WhereIn.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.ActiveVoterAdapter;
import com.belvivia.WhereIn.adapter.MoerCommentAdapter;
import com.belvivia.WhereIn.entity.MoerCommentBean;
import com.belvivia.WhereIn.entity.TempLateInfoBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ClassicsHeader;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.RecyclerViewNoBugLinearLayoutManager;
import com.belvivia.WhereIn.view.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vegen.open.library.ProgressBar;
import com.vegen.open.library.ProgressBarCoverAdapter;
import com.vegen.open.library.TextWithStyle;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多评论
 */
public class MoerCommentActivity extends AppCompatActivity implements MoerCommentAdapter.OnClcikLinterface, OnRefreshListener {

    /**
     * Back arrow; its click goes to OnClickLintener. init picks its icon from the "WhereIn1"
     * preference file.
     */
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    /**
     * Status-bar spacer. init sets its height to the status-bar height because the window is laid
     * out full screen, so without it the title row would sit under the status bar.
     */
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * The three parts of the post path. They are read from the Intent extras in init before
     * GetComment builds the URL. If an extra is missing, getStringExtra gives null and string
     * concatenation puts the text "null" into the path.
     */
    private String USERNAME = "";
    private String PLINK = "";
    private String ONETAG = "";
    /**
     * The runtime class name. It is used only as the tag of the Log.i calls.
     */
    private String TAG = this.getClass().getName();
    /**
     * Opens the "WhereIn" preference file. The keys read here are username, loginType, progress,
     * Comment (the reply draft) and userKey.
     */
    private SPUtils spUtils;
    private Gson gson = null;
    /**
     * The same list instance is handed to the adapter in init, so GetComment's in-place clear and
     * add change what the rows show. Every position p from OnClickTemp indexes into it. onRefresh
     * builds a separate list for adapter.refresh and does not touch this field.
     */
    private List<MoerCommentBean> list = null;
    private MoerCommentAdapter adapter;
    /**
     * Bottom comment sheet from showCommentDialog. It is a field so that the success callbacks of
     * PostComment and webViewComment can dismiss it.
     */
    private Dialog dialog;
    /**
     * Draft flag read by the comment sheet's dismiss listener: "-1" keeps the typed text as a
     * draft, "1" clears it.
     */
    private String typedialog = "-1";
    /**
     * Voter list sheet built by showVoter.
     */
    private Dialog showdialog;
    /**
     * These belong to the vote dialog that showZanDialog built most recently. They are kept as
     * fields because the getVoteValue callback and initCoverProgressBar write to them after the
     * request returns.
     */
    private TextView mTextView_thumb_value;
    private ProgressBar mProgressBar_vp;
    /**
     * The voting_power value from the vote-value request. The progress cover shows it, with any
     * negative value shown as 0.
     */
    private float votingPower = 0F;
    /**
     * The full_vote_value from the same request, which is the value of a 100% vote. The slider
     * label shows voterValue × progress / 100. Dismissing the vote dialog sets it back to 0.
     */
    private double voterValue = 0d;
    /**
     * Recreated on each showVoter call and filled by get_voter_like. The ActiveVoterAdapter holds
     * the same instance.
     */
    private List<TempLateInfoBean.ResultBean.ActiveVotesBean> listVoter;
    private ActiveVoterAdapter voterAdapter;
    /**
     * Views inside the voter sheet. They are fields because get_voter_like's callbacks switch them
     * between loading, no-network and no-votes states.
     */
    private RelativeLayout mRelativeLayout_AVLing, mRelativeLayout_voter_NoData;
    private ImageView mImageView_NoData;
    private TextView mTextView_NoData, mTextView_NoData1;
    /**
     * Loading dialog. Each send method overwrites it, and that method's callbacks close whatever
     * dialog it holds at that moment.
     */
    private MyDialog myDialog;
    /**
     * Either the cancel-vote prompt or the vote dialog, whichever opened last. The vote callbacks
     * in UpVoit and webViewVote dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Hosts the local broadcast page that webViewVote and webViewComment load. onDestroy destroys
     * it.
     */
    @BindView(R.id.mWebView)
    WebView mWebView;
    /**
     * Pull-to-refresh container. setPullRefresher makes this activity its listener, so a pull runs
     * onRefresh.
     */
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayou;
    /**
     * Must run after ButterKnife.bind, because every bound view is used here. The extras are read
     * before GetComment because GetComment builds its path from them, and the adapter is attached
     * before the request so that its notify reaches a RecyclerView.
     */
    private void init() {
        ViewUtils.setImmersionStateMode(this);//设置状态栏反转效果
        // LAYOUT_FULLSCREEN lets the content draw behind the status bar, which the spacer below
        // makes up for. LIGHT_STATUS_BAR asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //重新计算ToolBar的高度
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        mTextView_Title.setText(R.string.more_comments);

        USERNAME = getIntent().getStringExtra("username");
        PLINK = getIntent().getStringExtra("link");
        ONETAG = getIntent().getStringExtra("category");

        spUtils = new SPUtils(this, "WhereIn");
        gson = new Gson();
        list = new ArrayList<>();
        adapter = new MoerCommentAdapter(this, list);
        adapter.setOnClickLinterface(this);
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // A second preference file holds mSwitch_hive. Only the value "hive" selects the
        // return_hive icon. Any other value, including the default "steem" used when the key is
        // absent, gives moer_back.
        SPUtils spUtils1 = new SPUtils(MoerCommentActivity.this, "WhereIn1");
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
        } else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
        }

        // GetComment returns at once and fills the list later on the UI thread. Pulls after this
        // point go through onRefresh, which queries the same path.
        GetComment();
        setPullRefresher();
    }

    private void setPullRefresher() {
        // ClassicsHeader is the header shown while the list is pulled down.
        refreshLayou.setRefreshHeader(new ClassicsHeader(MoerCommentActivity.this));
        refreshLayou.setOnRefreshListener(this);
    }

    /**
     * ButterKnife binds only the back arrow to this handler. Tapping it finishes the activity.
     */
    @OnClick({R.id.mImageView_Back})
    public void OnClickLintener(View view) {
        switch (view.getId()) {
            case R.id.mImageView_Back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moer_comment);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so a page loaded for a vote or comment
        // does not outlive the activity.
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * 获取评论
     */
    private void GetComment() {
        // Builds "/" + category + "/@" + author + "/" + permlink and percent-encodes the whole
        // path. For example, "/travel/@someuser/my-post" becomes
        // "%2Ftravel%2F%40someuser%2Fmy-post", which is sent as the path query parameter of a GET
        // to Http.get_state.
        String url;
        String userName = "/" + ONETAG + "/@" + USERNAME + "/" + PLINK;
        try {
            url = URLEncoder.encode(userName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this fallback to the raw, unencoded
            // path is not expected to run.
            url = userName;
            e.printStackTrace();
        }
        Log.i(TAG, "GetComment: -----------------" + Http.get_state + "?path=" + url);
        OkHttpClient.initGet(Http.get_state + "?path=" + url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MoerCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onFailure: -------------" + e);
                        ToastUtil.showShort(MoerCommentActivity.this, e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread. Only the parsing and adapter update are
                // posted to the UI thread, because the adapter and list are UI-owned.
                final String result = response.body().string();
                Log.i(TAG, "onResponse: ---------------" + result);
                MoerCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body, or one starting with "<!" or "<h", is taken to be an HTML
                        // error page rather than JSON. Either case shows the chain-connection
                        // failure toast.
                        if (!result.isEmpty() && !result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h")) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // Each value in the "content" object is one post or comment in
                                // JSON. It is parsed by Gson into a MoerCommentBean and appended
                                // in the key iterator's order; the keys themselves are not used.
                                JSONObject jsonObject = object.getJSONObject("content");
                                Iterator<String> iterator = jsonObject.keys();
                                // The list is cleared in place before refilling so that the rows
                                // show only this response and not rows left from an earlier load.
                                if (list != null) {
                                    list.clear();
                                }
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    list.add(gson.fromJson(jsonObject.getString(key), MoerCommentBean.class));
                                }
                                adapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showLong(MoerCommentActivity.this, R.string.chain_connection_failed);
                            }
                        } else {
                            ToastUtil.showLong(MoerCommentActivity.this, R.string.chain_connection_failed);
                        }

                    }
                });
            }
        });
    }

    /**
     * p is the row's adapter position, used as an index into list.
     */
    @Override
    public void OnClickTemp(int p, View view) {
        switch (view.getId()) {
            case R.id.mLottieAnimationView_like://点赞
            case R.id.mLinearLayout_Like:
                // View.findViewById returns the view itself when its own id matches. So this finds
                // the animation view whether the tap landed on it or on the layout containing it.
                LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.mLottieAnimationView_like);
                // The adapter sets this tag on the animation view. The value "select" opens the
                // vote-weight dialog, and any other value opens the cancel-vote prompt.
                if (lottieAnimationView.getTag().equals("select")) {
                    showZanDialog(p, lottieAnimationView);
                } else {
                    showCancelZan(p, lottieAnimationView);
                }
                break;
            case R.id.mLinearLayout_Comment://评论
                showCommentDialog(p);
                break;
            case R.id.mTextView_Like: //点赞者列表
                showVoter(p);
                break;
            case R.id.mImageView_Head:
            case R.id.mTextView_Nick:
                // Tapping the avatar or nickname of a comment written by the logged-in user opens
                // nothing. Tapping any other author opens UserInfoActivity with that author as the
                // "nick" extra.
                if (!spUtils.getString("username").equals(list.get(p).getAuthor())) {
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.putExtra("nick", list.get(p).getAuthor());
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * 取消点赞
     *
     * @param p
     * @param lottieAnimationView
     */
    private void showCancelZan(final int p, final LottieAnimationView lottieAnimationView) {
        // Cancel sends the same vote operation with progress 0, so the weight is 0. Tag -1 makes
        // the callbacks show the cancel messages and call adapter.UpDataCan instead of reloading.
        // The negative button has a null listener, so it only closes the prompt.
        alertDialog = new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.cancel_vote).setNegativeButton(R.string.forget_it, null).setPositiveButton(R.string.yes_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A stored loginType of 1 sends through the WebView page. Any other value posts
                // directly with OkHttp.
                if (spUtils.getInt("loginType") == 1) {
                    webViewVote(p, 0, list.get(p).getAuthor(), list.get(p).getPermlink(), lottieAnimationView, -1);
                } else {
                    UpVoit(p, 0, list.get(p).getAuthor(), list.get(p).getPermlink(), lottieAnimationView, -1);
                }
            }
        }).create();
        alertDialog.show();
    }


    /**
     * 展示点赞dialog
     */
    private void showZanDialog(final int p, final LottieAnimationView lottieAnimationView) {
        // Builds the vote-weight dialog: a slider, a percentage label, the value label, the
        // voting-power ring, and cancel and confirm buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_seerbar_layout, null);
        SeekBar mSeekBar = inflate.findViewById(R.id.mSeekBar);
        TextView mTextView_SuanLi = inflate.findViewById(R.id.mTextView_SuanLi);
        // Stored in fields rather than locals because the getVoteValue callback fills them when
        // its request returns.
        mTextView_thumb_value = inflate.findViewById(R.id.mTextView_thumb_value);
        mProgressBar_vp = inflate.findViewById(R.id.mProgressBar_vp);
        TextView mTextView_C = inflate.findViewById(R.id.mTextView_C);
        TextView mTextView_T = inflate.findViewById(R.id.mTextView_T);
        alertDialog = builder.setView(inflate).create();
        // A stored progress other than -1 restores the last slider position and label. With -1,
        // only the label reads 100% and the slider keeps its layout value. The change listener is
        // attached only further down, so this setProgress does not update the label by itself; the
        // label is set by hand here.
        if (spUtils.getInt("progress") != -1) {
            mTextView_SuanLi.setText(spUtils.getInt("progress") + "%");
            mSeekBar.setProgress(spUtils.getInt("progress"));
        } else {
            mTextView_SuanLi.setText("100%");
        }

        // Starts the vote-value request. Until it returns, voterValue is 0 (set back on the last
        // dismiss), so moving the slider before then shows 0.000.
        getVoteValue(mSeekBar);


        // The cancel text only closes the dialog; its dismiss listener then sets voterValue back
        // to 0.
        mTextView_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is pushed back to 1 so a vote never goes out with zero weight, which
                // would be the same as a cancel; the nested call for 1 shows the value.
                if (progress < 1) {
                    mSeekBar.setProgress(1);
                    mTextView_SuanLi.setText(1 + "%");
                    return;
                } else {
                    mTextView_SuanLi.setText(progress + "%");
                }
                BigDecimal bg3 = new BigDecimal(Content.HuiLv);
                BigDecimal a = new BigDecimal(voterValue);
                BigDecimal b = new BigDecimal(progress);
                BigDecimal c = new BigDecimal("100");
                // The slider percentage is divided by 100 at scale 3 with rounding mode 4, which
                // is ROUND_HALF_UP. For example, progress 37 gives 0.370; with voterValue 0.5 that
                // is 0.1850, and after setScale(3) it shows "$ 0.185".
                BigDecimal d = b.divide(c, 3, 4);
                // ExchangeRate "1" shows dollars. Any other value also multiplies by Content.HuiLv
                // and shows "¥": for example, 0.1850 × 7 = 1.2950, which shows "¥ 1.295".
                if (Content.ExchangeRate.equals("1")) {//美金
                    BigDecimal ddd = a.multiply(d);
                    BigDecimal cc = ddd.setScale(3, 4);
                    mTextView_thumb_value.setText("$ " + cc);
                } else {
                    BigDecimal mutiply = a.multiply(d);
                    BigDecimal mutiply_hl = mutiply.multiply(bg3).setScale(3, 4);
                    mTextView_thumb_value.setText("¥ " + mutiply_hl);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //滑动开始
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //滑动结束
            }
        });


        // Confirm sends the slider's current progress as the vote weight, with tag -2 so that
        // success waits and then reloads the list.
        mTextView_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spUtils.getInt("loginType") == 1) {
                    webViewVote(p, mSeekBar.getProgress(), list.get(p).getAuthor(), list.get(p).getPermlink(), lottieAnimationView, -2);
                } else {
                    UpVoit(p, mSeekBar.getProgress(), list.get(p).getAuthor(), list.get(p).getPermlink(), lottieAnimationView, -2);
                }
            }
        });

        // Zeroing voterValue on every dismiss means the next dialog starts from 0 until its own
        // request returns, so it never shows the previous value.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                voterValue = 0d;
            }
        });
        alertDialog.show();
    }

    /**
     * 点赞
     *
     * @param p
     * @param progress
     * @param authon
     * @param plink
     */
    private void UpVoit(final int p, int progress, String authon, String plink, final LottieAnimationView lottieAnimationView, final int tag) {
        // Posts one vote operation to Http.PostBaseUrl. The weight is progress × 100, so 1–100%
        // becomes 100–10000, and the cancel path's 0 stays 0. tag -1 means a cancel and tag -2
        // means a new vote; both the toasts and the follow-up after success depend on it.
        myDialog = DialogUtils.createLoadingDialog(this, getString(R.string.please_wait));
        Gson gson = new Gson();
        Map<String, Object> trmap = new HashMap<>();
        trmap.put("author", authon);
        trmap.put("permlink", plink);
        trmap.put("voter", spUtils.getString("username"));
        trmap.put("weight", progress * 100);

        // The operations array has one pair, [["vote", {author, permlink, voter, weight}]]. Gson
        // serialises the nested Object array as nested JSON arrays, and the HashMap gives its keys
        // in no fixed order.
        Object[][] oo = new Object[][]{{"vote", trmap}};

        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("operations", oo);

        // Sends the Gson string as a raw JSON body labelled application/json; despite the FormBody
        // class name, this is not a form encoding.
        RequestBody body = FormBody.create(MediaType.parse("application/json"), gson.toJson(objectMap));
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MoerCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure closes both the loading dialog and the vote dialog.
                        // The exception text is appended to the failure toast.
                        DialogUtils.closeDialog(myDialog);
                        alertDialog.dismiss();
                        if (tag == -1) {
                            ToastUtil.showShort(MoerCommentActivity.this, getString(R.string.cancel_vote_failure) + e);
                        } else if (tag == -2) {
                            ToastUtil.showShort(MoerCommentActivity.this, getString(R.string.give_a_like_failure) + e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                try {
                    // Parsing comes first, so a body that is not JSON goes straight to the catch
                    // below. The raw text is then searched for "error_description" before that
                    // field is read.
                    JSONObject jsonObject = new JSONObject(result);
                    if (result.indexOf("error_description") != -1) {
                        String s = jsonObject.getString("error_description");
                        MoerCommentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A server-reported error closes only the loading dialog. The vote
                                // dialog or cancel prompt stays open with its current weight.
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(MoerCommentActivity.this, s);
                            }
                        });

                    } else {
                        // A successful cancel updates the row locally through UpDataCan(p) instead
                        // of reloading the list.
                        if (tag == -1) {
                            MoerCommentActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(MoerCommentActivity.this, R.string.cancel_vote_successful);
                                    adapter.UpDataCan(p);
                                    alertDialog.dismiss();
                                    DialogUtils.closeDialog(myDialog);
                                }
                            });
                        } else if (tag == -2) {    //等待六秒后再刷新评论
                            // The wait runs on a plain background thread so the UI thread is never
                            // put to sleep. The loading dialog stays on screen for the whole six
                            // seconds.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(6000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    MoerCommentActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(MoerCommentActivity.this, R.string.thumb_up_success);
                                            GetComment();
                                            alertDialog.dismiss();
                                            DialogUtils.closeDialog(myDialog);
                                        }
                                    });
                                }
                            }).start();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MoerCommentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            // A tag of -1 gives the cancel failure text, and any other tag gives
                            // the like failure text.
                            ToastUtil.showShort(MoerCommentActivity.this, getString(tag == -1 ? R.string.cancel_vote_failure : R.string.give_a_like_failure) + e);
                        }
                    });
                }

            }
        });
    }

    /**
     * 评论dialog
     *
     * @param p
     */
    private void showCommentDialog(final int p) {
        // Resetting the flag here means a sheet opened after an earlier successful send still
        // saves its draft when closed without sending.
        typedialog = "-1";
        // A bottom-anchored, full-width input sheet with a 0.5 dim behind it. Tapping outside
        // cancels it, which also runs the draft-saving dismiss listener.
        dialog = new Dialog(this, R.style.inputDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, R.layout.dialog_comment_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f; // 0.0 - 1.0
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        final EditText mEditText_Comment = view.findViewById(R.id.mEditText_Comment);
        // The hint ends with the name of the comment author being replied to.
        mEditText_Comment.setHint(getString(R.string.comments) + list.get(p).getAuthor());
        // Restores any draft saved when a previous sheet was closed without a successful send.
        mEditText_Comment.setText(spUtils.getString("Comment"));
        TextView mTextView_T = view.findViewById(R.id.mTextView_T);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // typedialog stays "-1" until send is tapped, so closing without sending saves the
                // draft; after a successful send the draft is cleared, a failed send keeps it.
                if (typedialog.equals("-1")) {
                    spUtils.putString("Comment", mEditText_Comment.getText().toString());
                } else {
                    spUtils.putString("Comment", "");
                }
            }
        });

        mTextView_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set back to "-1" when a send fails or the sheet is opened again.
                typedialog = "1";
                if (spUtils.getInt("loginType") == 1) {
                    webViewComment(p, mEditText_Comment.getText().toString());
                } else {
                    PostComment(p, mEditText_Comment.getText().toString());
                }
            }
        });
        // Makes the input focusable by touch and gives it focus, so typing goes to it once the
        // sheet is shown.
        mEditText_Comment.setFocusable(true);
        mEditText_Comment.setFocusableInTouchMode(true);
        mEditText_Comment.requestFocus();


        dialog.show();
    }


    /**
     * 评论
     *
     * @param p
     * @param comment
     */
    private void PostComment(final int p, String comment) {

        // Posts a comment operation that replies to list entry p. The parent is the clicked
        // comment, the author is the logged-in user, the body is the typed text followed by
        // Content.WhereINTAG, and the title and json_metadata are empty.
        myDialog = DialogUtils.createLoadingDialog(this, getString(R.string.send_in_the));
        Gson gson = new Gson();
        String mapauthon = list.get(p).getAuthor();
        String maplink = list.get(p).getPermlink();
        Map<String, Object> trmap = new HashMap<>();
        trmap.put("parent_author", mapauthon);
        trmap.put("parent_permlink", maplink);
        trmap.put("author", spUtils.getString("username"));
        // The new permlink is "wherein-" followed by the current millisecond count.
        trmap.put("permlink", "wherein-" + System.currentTimeMillis());
        trmap.put("title", "");
        trmap.put("body", comment + Content.WhereINTAG);
        trmap.put("json_metadata", "");

        Object[][] oo = new Object[][]{{"comment", trmap}};
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("operations", oo);
        RequestBody body = FormBody.create(MediaType.parse("application/json"), gson.toJson(objectMap));
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MoerCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // typedialog is set back to "-1" before dismiss on purpose: the dismiss
                        // listener then sees "-1" and saves the text as a draft. In the other
                        // order the text would be cleared.
                        DialogUtils.closeDialog(myDialog);
                        typedialog = "-1";
                        dialog.dismiss();
                        ToastUtil.showShort(MoerCommentActivity.this, getString(R.string.comment_on_failure) + e);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // A server-reported error leaves the sheet open, so the text can be sent
                    // again.
                    if (result.indexOf("error_description") != -1) {
                        final String s = jsonObject.getString("error_description");
                        MoerCommentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                typedialog = "-1";
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(MoerCommentActivity.this, s);
                            }
                        });
                    } else {
                        MoerCommentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ToastUtil.showShort(MoerCommentActivity.this, R.string.comment_success);
                                // Dismissing while typedialog is still "1" makes the dismiss
                                // listener clear the saved draft. The list is then reloaded so the
                                // new reply appears.
                                dialog.dismiss();
                                GetComment();
                                DialogUtils.closeDialog(myDialog);
                            }
                        });

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    MoerCommentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            typedialog = "-1";
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(MoerCommentActivity.this, getString(R.string.comment_on_failure) + e);
                        }
                    });
                }

            }
        });

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // finishRefresh(1500) closes the header after 1500 ms whether or not the request has
        // returned by then.
        refreshlayout.finishRefresh(1500);
        String url;
        // Queries the same encoded path as GetComment.
        String userName = "/" + ONETAG + "/@" + USERNAME + "/" + PLINK;
        try {
            url = URLEncoder.encode(userName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            url = userName;
            e.printStackTrace();
        }
        Log.i(TAG, "GetComment: -----------------" + Http.get_state + "?path=" + url);
        //state
        OkHttpClient.initGet(Http.get_state + "?path=" + url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MoerCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onFailure: -------------" + e);
                        ToastUtil.showShort(MoerCommentActivity.this, e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i(TAG, "onResponse: ---------------" + result);
                MoerCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same response gate as in GetComment: empty or HTML-looking bodies show
                        // the chain failure toast, anything else must be a JSON object with a
                        // "content" object or the same toast is shown.
                        if (!result.isEmpty() && !result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h")) {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject jsonObject = object.getJSONObject("content");
                                Iterator<String> iterator = jsonObject.keys();
                                // Builds a separate list and hands it to adapter.refresh instead
                                // of changing the field list. A parse failure therefore leaves the
                                // rows already shown untouched, because refresh is never reached.
                                List<MoerCommentBean> newList = new ArrayList<>();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    newList.add(gson.fromJson(jsonObject.getString(key), MoerCommentBean.class));
                                }
                                adapter.refresh(newList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showLong(MoerCommentActivity.this, R.string.chain_connection_failed);
                            }
                        } else {
                            ToastUtil.showLong(MoerCommentActivity.this, R.string.chain_connection_failed);
                        }

                    }
                });
            }
        });
    }


    /**
     * 获取点赞价值
     *
     * @param mSeekBar
     */
    private void getVoteValue(SeekBar mSeekBar) {
        // GETs Http.getVotesValue with the username appended. It reads full_vote_value and
        // voting_power, assigning both fields on the OkHttp thread before the ring and label are
        // updated on the UI thread.
        OkHttpClient.initGet(Http.getVotesValue + spUtils.getString("username")).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                try {
                    JSONObject object = new JSONObject(string);
                    voterValue = object.getDouble("full_vote_value");
                    votingPower = (float) object.getDouble("voting_power");//点赞能力
                    MoerCommentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initCoverProgressBar(); //点赞能力根据获取到的值点亮
                            // Computes the first value label from the slider's current position,
                            // using the same ×progress/100 formula and rounding as the change
                            // listener, so the label matches before any drag.
                            BigDecimal bg = new BigDecimal(mSeekBar.getProgress());//滑动块
                            BigDecimal bg3 = new BigDecimal(Content.HuiLv);   //汇率
                            BigDecimal a = new BigDecimal(voterValue);        //当前满力量价值
                            BigDecimal c = new BigDecimal("100");
                            BigDecimal d = bg.divide(c, 3, 4);                //滑动块百分比
                            if (Content.ExchangeRate.equals("1")) {//美金
                                BigDecimal ddd = a.multiply(d);
                                BigDecimal bbb = ddd.setScale(3, 4);
                                mTextView_thumb_value.setText("$ " + bbb);
                            } else {
                                BigDecimal mutiply = a.multiply(d);
                                BigDecimal bbb = mutiply.multiply(bg3).setScale(3, 4);
                                mTextView_thumb_value.setText("¥ " + bbb);
                            }


                        }
                    });
                } catch (Exception e) {
                    Log.e("cxy", "点赞价值获取报错：" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * 初始化点赞能力
     */
    private void initCoverProgressBar() {

        // One "VP" label at size 12, with both entries of the colour array set to the same ARGB
        // value.
        List<TextWithStyle> textStyles = new ArrayList<>();
        textStyles.add(new TextWithStyle("VP", 12, new int[]{0xff3796ef, 0xff3796ef}));
        // The ring starts at angle 270 and its fill is votingPower, with values below 0 shown as
        // 0.
        mProgressBar_vp.setCoverAdapter(new ProgressBarCoverAdapter() {
            @Override
            public List<TextWithStyle> getTextList() {
                return textStyles;
            }

            @Override
            public float getProgressPercent() {
                if (votingPower < 0f) {
                    return 0f;
                } else {
                    return votingPower;
                }
            }

            @Override
            protected int getDefaultAllAnimDuration() {
                return 1000;
            }

            @Override
            public float getLineSpace() {
                return 10;
            }

            @Override
            public int getStartAngle() {
                return 270;
            }

            @Override
            public int getTextGravity() {
                return 1;
            }

            @Override
            public boolean isShowDotFront() {
                return true;
            }
        });

    }

    /**
     * 展示点赞列表
     *
     * @param p
     */
    private void showVoter(int p) {
        // A new list, adapter and dialog are built on every open, so nothing from an earlier voter
        // sheet carries over.
        listVoter = new ArrayList<>();
        showdialog = new Dialog(this, R.style.OptionDialogStyle);
        View view = View.inflate(this, R.layout.voter_bottom_dialog, null);
        TextView mTextView_voter_number = view.findViewById(R.id.mTextView_voter_number);
        final TextView mTextView_button_value = view.findViewById(R.id.mTextView_button_value);
        final TextView mTextView_button_time = view.findViewById(R.id.mTextView_button_time);
        final ImageView cancelpop = view.findViewById(R.id.mImageView_down);
        mRelativeLayout_AVLing = view.findViewById(R.id.mRelativeLayout_AVLing);
        mRelativeLayout_voter_NoData = view.findViewById(R.id.mRelativeLayout_NoData);
        mImageView_NoData = view.findViewById(R.id.mImageView_NoData);
        mTextView_NoData = view.findViewById(R.id.mTextView_NoData);
        mTextView_NoData1 = view.findViewById(R.id.mTextView_NoData1);
        RecyclerView mRecyclerView_voter = view.findViewById(R.id.mRecyclerView_voter);
        voterAdapter = new ActiveVoterAdapter(this, listVoter);
        // Voters are laid out in a two-column grid. Nested scrolling is turned off for this
        // RecyclerView.
        mRecyclerView_voter.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView_voter.setAdapter(voterAdapter);
        mRecyclerView_voter.setNestedScrollingEnabled(false);
        //设置滑动的时候不加载图片
        mRecyclerView_voter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, the adapter's scrolling flag is cleared and every row is
                // rebound. While dragging or settling, the flag stays set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    voterAdapter.setScrolling(false);
                    voterAdapter.notifyDataSetChanged();
                } else {
                    voterAdapter.setScrolling(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The request starts before the sheet is shown. The views its callbacks change were
        // already stored in fields above.
        get_voter_like(list.get(p).getAuthor(), list.get(p).getPermlink());

        // The count comes from the comment bean's own active_votes. get_voter_like drops
        // zero-percent votes only from the fetched list shown below.
        mTextView_voter_number.setText("" + list.get(p).getActive_votes().size());
        mTextView_button_value.setSelected(true);
        // These two buttons only swap their selected state; their listeners do not reorder
        // listVoter.
        mTextView_button_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextView_button_value.setSelected(true);
                mTextView_button_time.setSelected(false);
            }
        });
        mTextView_button_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextView_button_value.setSelected(false);
                mTextView_button_time.setSelected(true);
            }
        });
        cancelpop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog.dismiss();
            }
        });
        showdialog.setContentView(view);
        Window window = showdialog.getWindow();
        // If the dialog has no window, the method returns without showing the sheet.
        if (window == null) {
            return;
        }
//设置弹出位置
        window.setGravity(Gravity.BOTTOM);
//设置对话框大小
        WindowManager.LayoutParams params = window.getAttributes();

        params.dimAmount = 0.1f;  //调整灰色背景透明度[0-1]，默认为0.5f
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        // The sheet is full width, half the screen height, with a light 0.1 dim behind it.
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        window.setAttributes(params);

        showdialog.show();
    }

    /**
     * 获取点赞列表
     *
     * @param author
     * @param permlink
     */
    private void get_voter_like(String author, String permlink) {
        // Shows the loading overlay, then GETs Http.by_content. The author is appended as given,
        // and the permlink is wrapped in literal double quotes; neither is URL-encoded.
        mRelativeLayout_AVLing.setVisibility(View.VISIBLE);
        OkHttpClient.initGet(Http.by_content + "?author=" + author + "&permlink=\"" + permlink + "\"").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MoerCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure hides the loading overlay and shows the no-network
                        // image and texts in its place.
                        mRelativeLayout_AVLing.setVisibility(View.GONE);

                        mImageView_NoData.setImageResource(R.mipmap.nowifi);
                        mRelativeLayout_voter_NoData.setVisibility(View.VISIBLE);
                        mTextView_NoData.setText(R.string.network_anomalies);
                        mTextView_NoData1.setText(R.string.check_the_network);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                MoerCommentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRelativeLayout_AVLing.setVisibility(View.GONE);
                        // Uses the same empty or HTML-looking body check as GetComment. A failing
                        // body shows the no-votes state.
                        if (!string.isEmpty() && !string.substring(0, 2).equals("<!") && !string.substring(0, 2).equals("<h")) {
                            Gson gson = new Gson();
                            TempLateInfoBean.ResultBean bean;
                            try {
                                // A body Gson cannot parse ends the callback with the loading
                                // overlay hidden and no empty state shown.
                                bean = gson.fromJson(string, TempLateInfoBean.ResultBean.class);
                            } catch (JsonSyntaxException e) {
                                return;
                            }
                            if (listVoter != null) {
                                listVoter.clear();
                            }
                            //判断value=0的点赞去除
                            for (int i = bean.getActive_votes().size() - 1; i >= 0; i--) {
                                if (bean.getActive_votes().get(i).getPercent() == 0) {
                                    bean.getActive_votes().remove(i);
                                }
                            }
                            // Added to the same list instance the ActiveVoterAdapter holds, so
                            // notifyDataSetChanged below shows these votes.
                            listVoter.addAll(bean.getActive_votes());
                            if (!listVoter.isEmpty()) {
                                mRelativeLayout_voter_NoData.setVisibility(View.GONE);
                            } else {
                                mImageView_NoData.setImageResource(R.mipmap.nolike);
                                mRelativeLayout_voter_NoData.setVisibility(View.VISIBLE);
                                mTextView_NoData.setText(R.string.like_null);
                                mTextView_NoData1.setText(R.string.leave_footprints);
                            }
                            // Sorts newest first. It runs after the empty check, which is why it
                            // does not affect which state is shown.
                            listSort(listVoter); //按时间排序
                            String pending_payout_value = bean.getPending_payout_value();
                            // Keeps the number before the first space. For example, "1.234 X"
                            // becomes "1.234". A pending payout of exactly "0.000" switches to the
                            // total payout string, parsed the same way.
                            String pending_payout_value1 = pending_payout_value.split(" ")[0];
                            if (pending_payout_value1.equals("0.000")) {
                                String total_payout_value = bean.getTotal_payout_value();
                                pending_payout_value1 = total_payout_value.split(" ")[0];
                            }
                            BigDecimal decimal = new BigDecimal(pending_payout_value1);   //总收益
                            double d = 0d;
                            // Adds up the rshares of the remaining votes as a double. For example,
                            // "1000" and "3000" give 4000. The adapter gets this total together
                            // with the payout amount.
                            for (TempLateInfoBean.ResultBean.ActiveVotesBean item : listVoter) {
                                d += Double.parseDouble(item.getRshares());
                            }
                            BigDecimal total_rshares = new BigDecimal(d);  //总点赞力量和
                            voterAdapter.setRshares(total_rshares, decimal);
                            voterAdapter.notifyDataSetChanged();
                        } else {
                            mImageView_NoData.setImageResource(R.mipmap.nolike);
                            mRelativeLayout_voter_NoData.setVisibility(View.VISIBLE);
                            mTextView_NoData.setText(R.string.like_null);
                            mTextView_NoData1.setText(R.string.leave_footprints);
                        }
                    }
                });
            }
        });
    }

    /**
     * 根据时间排序
     *
     * @param list 点赞列表
     */
    private void listSort(List<TempLateInfoBean.ResultBean.ActiveVotesBean> list) {
        // Sorts newest first. Times such as "yyyy-MM-ddTHH:mm:ss" have the T replaced by a space
        // so SimpleDateFormat can parse them. If either time fails to parse, the pair counts as
        // equal and keeps its order.
        Collections.sort(list, new Comparator<TempLateInfoBean.ResultBean.ActiveVotesBean>() {
            @Override
            public int compare(TempLateInfoBean.ResultBean.ActiveVotesBean o1, TempLateInfoBean.ResultBean.ActiveVotesBean o2) {
                String s1 = o1.getTime().replace("T", " ");
                String s2 = o2.getTime().replace("T", " ");
                // A new formatter is created for each comparison. SimpleDateFormat is not
                // thread-safe, and this keeps each call independent.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d1;
                Date d2;
                try {
                    d1 = format.parse(s1);
                    d2 = format.parse(s2);
                    if (d1.getTime() > d2.getTime()) {
                        return -1;
                    } else if (d1.getTime() < d2.getTime()) {
                        return 1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }


    /**
     * Builds the same vote operation as UpVoit, with the same weight, tags and toasts. It hands
     * the operation to the local broadcast page in the WebView instead of posting it, and the page
     * reports back through the androidResult bridge.
     */
    private void webViewVote(final int p, int progress, String authon, String plink, final LottieAnimationView lottieAnimationView, final int tag) {
        myDialog = DialogUtils.createLoadingDialog(this, getString(R.string.please_wait));
        Map<String, Object> trmap = new HashMap<>();
        trmap.put("author", authon);
        trmap.put("permlink", plink);
        trmap.put("voter", spUtils.getString("username"));
        trmap.put("weight", progress * 100);
        Object[][] oo = new Object[][]{{"vote", trmap}};

        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("operations", oo);

        // Clearing the cache and history before every load makes each send load the asset page
        // again from the start, so its onPageFinished fires for this operation.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);                  //适配屏幕
        // JavaScript must be on, both for the steemJS call made in onPageFinished and for the page
        // to reach the androidResult bridge.
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持多窗体
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // The page calls androidResult.setResult(err, result). Methods with @JavascriptInterface
        // run on a WebView background thread, which is why every UI change inside is posted to the
        // UI thread.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(String err, String result) {
                Log.e("cxy", "err:" + err + "result:" + result);
                // Success is signalled by the text "null" in err, not by a Java null.
                if (err.equals("null")) {
                    if (tag == -1) {
                        MoerCommentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(MoerCommentActivity.this, R.string.cancel_vote_successful);
                                adapter.UpDataCan(p);
                                alertDialog.dismiss();
                                DialogUtils.closeDialog(myDialog);
                            }
                        });
                    } else if (tag == -2) {    //等待六秒后再刷新评论
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(6000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                MoerCommentActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(MoerCommentActivity.this, R.string.thumb_up_success);
                                        GetComment();
                                        alertDialog.dismiss();
                                        DialogUtils.closeDialog(myDialog);
                                    }
                                });
                            }
                        }).start();
                    }

                } else {
                    // A failure leaves the vote dialog open and closes only the loading dialog. An
                    // err of "timeout" picks the network message, and any other err picks the
                    // try-later message.
                    MoerCommentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            if (tag == -1) {
                                ToastUtil.showShort(MoerCommentActivity.this, err.equals("timeout") ? getString(R.string.cancel_vote_failure_network_anomalies) : getString(R.string.cancel_vote_failure_just_a_moment));
                            } else if (tag == -2) {
                                ToastUtil.showShort(MoerCommentActivity.this, err.equals("timeout") ? getString(R.string.thumb_up_failure_network_anomalies) : getString(R.string.thumb_up_failure_just_a_moment));
                            }
                        }
                    });


                }
            }

        }, "androidResult");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A page with a certificate error is not loaded, because the handler is cancelled.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every navigation is loaded in this same WebView. Returning true tells the
                // WebView the load has already been handled here.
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

                // Only the broadcast asset page triggers the call; other pages finishing in this
                // WebView are ignored.
                if (!"file:///android_asset/steemBroadcast.html".equals(url)) {
                    return;
                }
                try {
                    // Calls steemJS with four arguments: the stored userKey preference decrypted
                    // by AESUtil, the operations JSON, the username and Content.Node. The first,
                    // third and fourth arguments are wrapped in single quotes, and the second is
                    // passed as a JavaScript object. If decrypt throws, steemJS is never called
                    // and the loading dialog stays open.
                    mWebView.loadUrl("javascript:steemJS('" +
                            AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES") + "'," +
                            gson.toJson(objectMap) +
                            ",'" + spUtils.getString("username") +
                            "','" + Content.Node +
                            "')");

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // Loading the asset page starts the sequence: onPageFinished calls steemJS, and the page
        // answers through setResult.
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");

    }


    /**
     * Sends the same comment operation as PostComment, with the same parent, generated permlink
     * and tagged body. It goes through the local broadcast page, with results coming back through
     * the androidResult bridge.
     */
    private void webViewComment(final int p, String comment) {
        myDialog = DialogUtils.createLoadingDialog(this, getString(R.string.send_in_the));
        String mapauthon = list.get(p).getAuthor();
        String maplink = list.get(p).getPermlink();
        Map<String, Object> trmap = new HashMap<>();
        trmap.put("parent_author", mapauthon);
        trmap.put("parent_permlink", maplink);
        trmap.put("author", spUtils.getString("username"));
        trmap.put("permlink", "wherein-" + System.currentTimeMillis());
        trmap.put("title", "");
        trmap.put("body", comment + Content.WhereINTAG);
        trmap.put("json_metadata", "");

        Object[][] oo = new Object[][]{{"comment", trmap}};
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("operations", oo);
        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);                  //适配屏幕
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持多窗体
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(String err, String result) {
                if (err.equals("null")) {
                    MoerCommentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(MoerCommentActivity.this, R.string.comment_success);
                            // Dismissing while typedialog is still "1" clears the saved draft.
                            // GetComment then reloads the list so the new reply shows.
                            dialog.dismiss();
                            GetComment();
                            DialogUtils.closeDialog(myDialog);
                        }
                    });
                } else {
                    // Like the success path above, the UI work is posted to the UI thread.
                    MoerCommentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a failure the sheet stays open. Setting the flag back to "-1"
                            // means closing the sheet later still saves the typed text as a draft.
                            typedialog = "-1";
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(MoerCommentActivity.this, err.equals("timeout") ? getString(R.string.comment_failure_network_anomalies) : getString(R.string.comment_failure_just_a_moment));
                        }
                    });
                }
            }

        }, "androidResult");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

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

                // As in webViewVote, only the broadcast asset page triggers the steemJS call.
                if (!"file:///android_asset/steemBroadcast.html".equals(url)) {
                    return;
                }
                try {
                    mWebView.loadUrl("javascript:steemJS('" +
                            AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES") + "'," +
                            gson.toJson(objectMap) +
                            ",'" + spUtils.getString("username") +
                            "','" + Content.Node +
                            "')");

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // Loading the page starts the comment broadcast. The result arrives later through
        // setResult.
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");

    }
}
