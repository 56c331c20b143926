/*
 * Shows a web page whose address and title come from the launching intent. When the title equals
 * the dynamic details string, it also shows a bottom bar for one post, identified by author Nick
 * and permlink Link, with payout, vote count and comment count loaded by getData. Votes and
 * comments follow the stored loginType: type 1 runs a script from a local HTML asset inside
 * mWebView and gets the outcome through the androidResult bridge; any other type posts the
 * operations JSON with OkHttp. A successful vote then calls likeIntegral. likeCount, commentCount
 * and postTime are set by getData and read by the dialogs and fragments, and the dialog fields
 * hold whichever dialog the async callbacks must close.
 */
package com.belvivia.WhereIn.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.EventMessageTypeTwoBean;
import com.belvivia.WhereIn.entity.PostPartBean;
import com.belvivia.WhereIn.fragment.VoterCommentFragment;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.DESUtil;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.ViewUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vegen.open.library.ProgressBar;
import com.vegen.open.library.ProgressBarCoverAdapter;
import com.vegen.open.library.TextWithStyle;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends AppCompatActivity {

    /**
     * Main page view. The field has the same name as its type, so in expressions such as
     * WebView.loadUrl the name means this field, while in parameter declarations it still means
     * the type.
     */
    @BindView(R.id.WebView)
    //WebView类用来显示页面
            WebView WebView;
    /**
     * Address from the "Url" extra. init loads it once, as its last step.
     */
    private String URL;
    @BindView(R.id.progressBar1)
    android.widget.ProgressBar progressBar1;
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    /**
     * Title from the "Title" extra. init shows it in the header and compares it with the dynamic
     * details string, so the extra must be present or that equals call has nothing to run on.
     */
    private String Title;
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    /**
     * Post author from the "nick" extra. It is used as the vote author, the comment parent author,
     * the share extra and the fragment userName.
     */
    private String Nick;
    /**
     * Post permlink from the "link" extra. It goes wherever Nick goes, as permlink or
     * parent_permlink.
     */
    private String Link;
    @BindView(R.id.mTextView_Money)
    TextView mTextView_Money;
    /**
     * Preferences file "WhereIn". Holds username, loginType, the saved slider value "progress",
     * the comment draft "Comment" and "userKey".
     */
    private SPUtils spUtils;
    /**
     * Shared Gson. likeIntegral uses it to read the time response, and the broadcast page
     * callbacks use it to serialise the operations map.
     */
    private Gson gson = null;

    @BindView(R.id.mLottieAnimationView_like)
    LottieAnimationView mLottieAnimationView_like;

    @BindView(R.id.mTextView_Like)
    TextView mTextView_Like;
    /**
     * Holds the vote or cancel-vote dialog that was built most recently. Request callbacks dismiss
     * it when they finish.
     */
    private AlertDialog alertDialog;
    /**
     * Loading dialog of the request currently running. Every success and failure path closes it.
     */
    private MyDialog myDialog;
    /**
     * Comment input dialog built by showCommentDialog. Comment callbacks dismiss it after a
     * successful send.
     */
    private Dialog dialog;
    /**
     * "-1" means the comment dialog is closing without a successful send, so the draft is kept.
     * The send button sets "1", so a dismiss after success clears the draft.
     */
    private String typedialog = "-1";
    /**
     * Preferences file "WhereIn1". Its only key read here is "mSwitch_hive", which picks the theme
     * and is passed to initPost1. It defaults to "steem".
     */
    private SPUtils spUtils1;
    /**
     * Sent as lockScale in the likeIntegral body. It is reset on each call to 100 when
     * Content.LockScale is 0 and to 50 otherwise.
     */
    private double lockScale = 50;
    /**
     * Value label in the latest vote dialog, reassigned each time that dialog is built.
     * getVoteValue and the slider listener both write to it.
     */
    private TextView mTextView_thumb_value;
    /**
     * Read from the voting_power response field. The cover adapter draws it, showing any negative
     * value as 0.
     */
    private float votingPower = 0.00F;
    /**
     * Round voting power bar in the latest vote dialog. initCoverProgressBar gives it an adapter
     * once the value request returns.
     */
    private ProgressBar mProgressBar_vp;
    /**
     * Full vote value from getVoteValue. The dismiss listener resets it to 0, so a new dialog
     * shows a zero value until its own request returns.
     */
    private double voterValue = 0.00D;
    /**
     * Animation that plays next to the payout amount. getData picks its asset from
     * Content.ExchangeRate.
     */
    @BindView(R.id.mLottieAnimationView_currency)
    LottieAnimationView mLottieAnimationView_currency;
    /**
     * Vote count. getData sets it to the size of active_votes, and a successful vote or cancel
     * moves it by one.
     */
    private int likeCount = 0;
    /**
     * Comment count. getData sets it from children, and each successful comment adds one.
     */
    private int commentCount = 0;
    @BindView(R.id.mLottieAnimationView_comment)
    LottieAnimationView mLottieAnimationView_comment;
    /**
     * Post creation time from getData. It stays null until that response arrives, and is passed to
     * likeIntegral and to both fragments.
     */
    private String postTime;
    /**
     * Bottom bar with the like, comment, reblog and payout controls. It is visible only on the
     * dynamic details page.
     */
    @BindView(R.id.mFrameLayout)
    LinearLayout mFrameLayout;
    /**
     * Second web view, used only to load the broadcast asset and run steemJS for votes and
     * comments.
     */
    @BindView(R.id.mWebView)
    WebView mWebView;
    /**
     * Comment count label. PostComment parses this text to work out the new count.
     */
    @BindView(R.id.mTextView_Comment)
    TextView mTextView_Comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before init, because ButterKnife.bind there looks up every bound
        // view in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // Must come first: every @BindView field used in the rest of init is null until bind runs.
        ButterKnife.bind(this);
        // Two preference files are opened. "WhereIn" holds user data and "WhereIn1" holds the
        // chain switch.
        spUtils = new SPUtils(this, "WhereIn");
        spUtils1 = new SPUtils(this, "WhereIn1");
        Intent intent = getIntent();
        gson = new Gson();
        URL = intent.getStringExtra("Url");
        Title = intent.getStringExtra("Title");
        Nick = getIntent().getStringExtra("nick");
        Link = getIntent().getStringExtra("link");
        mTextView_Title.setText(Title);
        // Fullscreen layout places the page under the status bar. mTextView_bar is then sized to
        // the status bar height, so the header starts below it.
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//这里全屏显示，不至于顶端会有状态栏的遮挡到一部分网页。
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        // Only the dynamic details page loads post data. On every other page the bar stays gone,
        // and likeCount, commentCount and postTime keep their defaults.
        if (Title.equals(getString(R.string.dynamic_details))) {
            mFrameLayout.setVisibility(View.VISIBLE);
           // Async: the counts, payout and like tag appear only when the response comes back.
           getData(Nick,Link);
        }else {
            mFrameLayout.setVisibility(View.GONE);
        }
        // "hive" selects the hive back icon and title colour; any other value, including the
        // "steem" default, selects the other pair.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
        } else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
        }
        // Both bar animations use the hive assets whatever the switch value is.
        mLottieAnimationView_like.setAnimation(R.raw.like_hive);
        mLottieAnimationView_comment.setAnimation(R.raw.comment_hive);
        WebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                // Cancelling stops loading on any certificate error, and the page is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this same view. Returning true stops the system from
                // handling the URL as well.
                WebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A long toast for each load error, on top of the default handling.
                Toast.makeText(WebActivity.this,R.string.failed_to_load_return,Toast.LENGTH_LONG).show();
            }

        });
        WebView.setWebChromeClient(new WebChromeClient() {
            //设置进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it and sets that progress.
                if (newProgress == 100) {
                    progressBar1.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar1.setProgress(newProgress);//设置进度值

                }
            }
        });
        // Cache and history are cleared before the first load, so back navigation starts from the
        // given URL.
        WebView.clearCache(true);
        WebView.clearHistory();
        WebSettings webSettings = this.WebView.getSettings();//设置WebView属性，能够执行Javascript脚本
        webSettings.setLoadWithOverviewMode(true);
        // Script, storage and database support are enabled for the loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过Javascript打开新的窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Loads the intent URL last, after the client and settings above are in place.
        WebView.loadUrl(URL); //加载需要显示的网页

    }


    //OnClick单击事件
    @OnClick({R.id.mImageView_Back, R.id.mLottieAnimationView_like,
            R.id.mLottieAnimationView_comment, R.id.mTextView_Like, R.id.mImageView_Reblog,R.id.mTextView_Comment})
    public void OnClick(View v) {
        // Dispatches by the id of the clicked view. The like and comment buttons need a logged-in
        // user; the other cases do not.
        switch (v.getId()) {
            case R.id.mImageView_Back://返回按钮
                finish();
                break;

            case R.id.mLottieAnimationView_like:
                // An empty stored username means no login. Login opens instead and the click goes
                // no further.
                if (spUtils.getString("username", "").isEmpty()) {
                    startActivity(new Intent(this, LoginRegActivity.class));
                    return;
                }
                // View.findViewById checks the view's own id first, so this returns v itself.
                LottieAnimationView lottieAnimationView_like = v.findViewById(R.id.mLottieAnimationView_like);
                // Tag "select" means the user has not voted yet, so the weight dialog opens; any
                // other tag opens the cancel prompt. getData and the vote callbacks set this tag.
                if (lottieAnimationView_like.getTag().equals("select")) {
                    showZanDialog(lottieAnimationView_like);
                } else {
                    showCancelZan(v.findViewById(R.id.mLottieAnimationView_like));

                }

                break;
            case R.id.mLottieAnimationView_comment:
                if (spUtils.getString("username", "").isEmpty()) {
                    startActivity(new Intent(this, LoginRegActivity.class));
                    return;
                }
                // Opens the comment input; which send path it uses is decided by loginType when
                // send is tapped.
                showCommentDialog();
                break;
            case R.id.mTextView_Like:
                // Shows the voter list fragment with the current counts and postTime.
                showVoter();
                break;
            case R.id.mTextView_Comment:
                // Shows the comment list fragment with the same arguments as the voter list.
                showComment();
                break;
            case R.id.mImageView_Reblog:
                // Reblog hands the post author and permlink to ShareActivity.
                Intent intent = new Intent(WebActivity.this, ShareActivity.class);
                intent.putExtra("nick", Nick);
                intent.putExtra("link", Link);
                startActivity(intent);
                break;
        }
    }

    //点赞对话框
    private void showZanDialog(LottieAnimationView v) {

        // Builds a new weight dialog on every call. Its views are stored in fields so the async
        // value request can update them.
        AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
        View view = LayoutInflater.from(WebActivity.this).inflate(
                R.layout.dialog_seerbar_layout, null);
        SeekBar mSeekBar = view.findViewById(R.id.mSeekBar);
        TextView mTextView_SuanLi = view.findViewById(R.id.mTextView_SuanLi);
        mTextView_thumb_value = view.findViewById(R.id.mTextView_thumb_value);
        mProgressBar_vp = view.findViewById(R.id.mProgressBar_vp);
        TextView mTextView_C = view.findViewById(R.id.mTextView_C);//取消
        TextView mTextView_T = view.findViewById(R.id.mTextView_T);//确定
        builder.setView(view);
        alertDialog = builder.create();
        // A stored slider value other than -1 is restored to both the label and the slider.
        // Otherwise the label reads 100% and the slider keeps its layout value.
        if (spUtils.getInt("progress") != -1) {
            mTextView_SuanLi.setText(spUtils.getInt("progress") + "%");
            mSeekBar.setProgress(spUtils.getInt("progress"));
        } else {
            mTextView_SuanLi.setText("100%");
        }
        // Requests the vote value in the background; the value label is filled when it returns.
        getVoteValue(mSeekBar);
        mTextView_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The slider cannot go below 1%. Setting it to 1 calls this listener again with 1,
                // and that call fills the label and value.
                if (i < 1) {
                    mSeekBar.setProgress(1);
                    mTextView_SuanLi.setText("1%");
                    return;
                } else {
                    mTextView_SuanLi.setText(i + "%");
                }
                // Value is voterValue times the slider share, e.g. voterValue 0.5 at 40% gives d3
                // 0.400 and 0.200, shown as "$ 0.200". When Content.ExchangeRate is not "1", it is
                // also multiplied by Content.HuiLv and shown with "¥".
                BigDecimal bigDecimal_huilv = new BigDecimal(Content.HuiLv);
                BigDecimal bigDecimal1 = new BigDecimal(voterValue);
                BigDecimal bigDecimal2 = new BigDecimal(i);
                BigDecimal d2 = new BigDecimal("100");
                BigDecimal d3 = bigDecimal2.divide(d2, 3, BigDecimal.ROUND_HALF_UP);    //保留3位小数
                if (Content.ExchangeRate.equals("1")) {
                    BigDecimal bigDecimal3 = bigDecimal1.multiply(d3).setScale(3, BigDecimal.ROUND_HALF_UP);
                    mTextView_thumb_value.setText("$ " + bigDecimal3);
                } else {
                    BigDecimal bigDecimal3 = bigDecimal1.multiply(d3).multiply(bigDecimal_huilv).setScale(3, BigDecimal.ROUND_HALF_UP);
                    mTextView_thumb_value.setText("¥ " + bigDecimal3);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mTextView_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Saves the slider position, so the next dialog opens at the same weight.
                spUtils.putInt("progress", mSeekBar.getProgress());
                // loginType 1 broadcasts through the script page; other types post the JSON
                // directly. -2 marks this as a vote.
                if (spUtils.getInt("loginType") == 1) {
                    webViewVote(mSeekBar.getProgress(), Nick, Link, v, -2);

                } else {
                    UpVoit(mSeekBar.getProgress(), Nick, Link, v, -2);//点赞
                }
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clears the vote value, so the next dialog does not show the old figure before
                // its request returns.
                voterValue = 0.00D;
            }
        });
        alertDialog.show();


    }

    //取消点赞对话框
    private void showCancelZan(LottieAnimationView v) {
        // Confirmation before removing a vote. Yes sends weight 0 with type -1.
        AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
        builder.setTitle(R.string.prompt)
                .setMessage(R.string.cancel_vote)
                .setNegativeButton(R.string.forget_it, null)
                .setPositiveButton(R.string.yes_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (spUtils.getInt("loginType") == 1) {
                            webViewVote(0, Nick, Link, v, -1);
                        } else {
                            UpVoit(0, Nick, Link, v, -1);//取消点赞
                        }

                    }
                });
        // Stored in alertDialog, because the request callbacks dismiss whatever that field holds.
        alertDialog = builder.create();
        alertDialog.show();

    }

    //点赞或取消点赞
    private void UpVoit(int jinbi, String Name, String Link, LottieAnimationView mLottieAnimationView_like, int Types) {
        // Slider percent times 100 gives the weight, e.g. 40 becomes 4000 and 100 becomes 10000; a
        // cancel passes 0 and sends 0.
        int jinbibfb = jinbi * 100;
        myDialog = DialogUtils.createLoadingDialog(WebActivity.this, getString(R.string.please_wait));
        // 将构造的数据转为json格式
        Gson gson = new Gson();
        //创建一个Map
        Map<String, Object> comment = new HashMap<>();
        // The body becomes {"operations":[["vote",{author,permlink,voter,weight}]]}. As a HashMap
        // it has no fixed key order.
        comment.put("author", Name);  //被点赞人
        comment.put("permlink", Link);  //被点赞的文章
        comment.put("voter", spUtils.getString("username"));   //点赞人
        comment.put("weight", jinbibfb);
        //把map放进数组中
        Object[][] ops = {
                {"vote", comment}
        };

        Map<String, Object> map = new HashMap<>();
        map.put("operations", ops);


        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));

        // Posted to Http.PostBaseUrl; the callbacks run off the main thread, so each UI change
        // goes through runOnUiThread.
        Call call = OkHttpClient.initPost(Http.PostBaseUrl, body);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                WebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure closes both dialogs and shows the cancel or vote
                        // failure text followed by the exception.
                        DialogUtils.closeDialog(myDialog);
                        alertDialog.dismiss();
                        if (Types == -1) {
                            ToastUtil.showShort(WebActivity.this, getString(R.string.cancel_vote_failure) + e);
                        } else if (Types == -2) {
                            ToastUtil.showShort(WebActivity.this, getString(R.string.give_a_like_failure) + e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as text, once, before the JSON parse.
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Any occurrence of "error_description" in the raw text counts as an error. If
                    // the key is not top-level, getString throws and the catch below shows the
                    // failure text.
                    if (json.indexOf("error_description") != -1) {
                        String error = jsonObject.getString("error_description");
                        WebActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a server error only the loading dialog closes, so the weight
                                // dialog stays open for another try.
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(WebActivity.this, error);
                            }
                        });
                    } else {
                        WebActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cancel resets the animation, lowers the count and sets the tag
                                // back to "select"; a vote plays the animation, raises the count,
                                // sets "unselect" and requests points with the same weight.
                                if (Types == -1) {
                                    ToastUtil.showShort(WebActivity.this, R.string.cancel_vote_successful);
                                    mLottieAnimationView_like.setProgress(0f);
                                    likeCount = likeCount - 1;
                                    mTextView_Like.setText(likeCount + "");
                                    mLottieAnimationView_like.setTag("select");
                                } else if (Types == -2) {
                                    ToastUtil.showShort(WebActivity.this, R.string.thumb_up_success);
                                    mLottieAnimationView_like.playAnimation();
                                    likeCount = likeCount + 1;
                                    mTextView_Like.setText(likeCount + "");
                                    mLottieAnimationView_like.setTag("unselect");
                                    likeIntegral(jinbibfb, Name, Link);//点赞成功调用积分接口
                                }
                                alertDialog.dismiss();
                                DialogUtils.closeDialog(myDialog);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Text that is not JSON is handled like a network failure: both dialogs close
                    // and a failure toast shows.
                    e.printStackTrace();
                    WebActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            alertDialog.dismiss();
                            if (Types == -1) {
                                ToastUtil.showShort(WebActivity.this, getString(R.string.cancel_vote_failure) + e);
                            } else if (Types == -2) {
                                ToastUtil.showShort(WebActivity.this, getString(R.string.give_a_like_failure) + e);
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * Builds a bottom-anchored comment input dialog. It restores the saved draft, colours the send
     * button by whether text is present, and keeps or clears the draft on dismiss according to
     * typedialog.
     */
    private void showCommentDialog() {
        dialog = new Dialog(this, R.style.inputDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(this, R.layout.dialog_comment_layout, null);
        // Full-width at the bottom, with the content fully opaque and the activity behind it
        // dimmed to 0.5.
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);

        //将属性设置给窗体
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM; //显示在底部
        wl.alpha = 1.0f; //这句就是设置窗口里控件的透明度的．０.０全透明．１.０不透明．　
        wl.dimAmount = 0.5f; //背景透明度
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;

        //设置显示位置
        window.setAttributes(wl);

        //背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        EditText mEditText_Comment = view.findViewById(R.id.mEditText_Comment);
        mEditText_Comment.setHint(this.getString(R.string.comments) + Nick);
        TextView mTextView_T = view.findViewById(R.id.mTextView_T);
        // Restores the draft saved by an earlier dismiss that ended without a successful send.
        mEditText_Comment.setText(spUtils.getString("Comment"));
        // Only the colour changes: bg_color3 when there is text, white1 when empty. The send
        // button stays clickable either way.
        if (!mEditText_Comment.getText().toString().isEmpty()) {
            mTextView_T.setTextColor(getResources().getColor(R.color.bg_color3));
        } else {
            mTextView_T.setTextColor(getResources().getColor(R.color.white1));
        }
        mEditText_Comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updates the same colour on every edit, so it always matches the current text.
                if (!mEditText_Comment.getText().toString().isEmpty()) {
                    mTextView_T.setTextColor(getResources().getColor(R.color.bg_color3));
                } else {
                    mTextView_T.setTextColor(getResources().getColor(R.color.white1));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dismissing without a successful send saves the current text as the draft. After
                // a send it saves an empty draft. Either way the flag returns to "-1" for the next
                // dialog.
                if (typedialog.equals("-1")) {
                    spUtils.putString("Comment", mEditText_Comment.getText().toString());
                } else {
                    spUtils.putString("Comment", "");
                }
                typedialog = "-1";
            }
        });
        mTextView_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before sending, so a dismiss caused by success clears the draft; failure
                // paths reset it to "-1".
                typedialog = "1";
                if (spUtils.getInt("loginType") == 1) {
                    webViewComment(mEditText_Comment.getText().toString());
                } else {
                    PostComment(mEditText_Comment.getText().toString());
                }

            }
        });
        // Focuses the input when the dialog opens.
        mEditText_Comment.setFocusable(true);
        mEditText_Comment.setFocusableInTouchMode(true);
        mEditText_Comment.requestFocus();
        dialog.show();
    }

    /**
     * Posts a comment operation to Http.PostBaseUrl. It updates the comment count and notifies
     * other screens on success, and shows a toast on every outcome.
     */
    private void PostComment(String Comment) {
        myDialog = DialogUtils.createLoadingDialog(WebActivity.this, getString(R.string.send_in_the));
        // 将构造的数据转为json格式
        Gson gson = new Gson();
        //创建一个Map
        Map<String, Object> comment = new HashMap<>();
        comment.put("parent_author", Nick);
        comment.put("parent_permlink", Link);
        comment.put("author", spUtils.getString("username"));
        // Permlink is "wherein-" followed by the current time in milliseconds, so two sends in the
        // same millisecond would get the same permlink.
        comment.put("permlink", "wherein-" + System.currentTimeMillis());
        comment.put("title", "");
        // Content.WhereINTAG is appended to the typed text before it is sent.
        comment.put("body", Comment + Content.WhereINTAG);
        comment.put("json_metadata", "");
        //把map放进数组中
        Object[][] ops = {
                {"comment", comment}
        };

        Map<String, Object> map = new HashMap<>();
        map.put("operations", ops);

        // Same envelope as votes: {"operations":[["comment",{...}]]}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));

        Call call = OkHttpClient.initPost(Http.PostBaseUrl, body);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                WebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // The flag is reset before dismiss, so the dismiss listener keeps the
                        // typed text as the draft.
                        typedialog = "-1";
                        dialog.dismiss();
                        ToastUtil.showShort(WebActivity.this, getString(R.string.comment_on_failure) + e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A server error closes only the loading dialog; the input stays open with the
                    // text in it.
                    if (json.indexOf("error_description") != -1) {
                        String error = jsonObject.getString("error_description");
                        WebActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                typedialog = "-1";
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(WebActivity.this, error);
                            }
                        });
                    } else {
                        WebActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The new count comes from the label text plus one, e.g. "7"
                                // becomes 8, and is also stored in commentCount.
                                int CommentCount = Integer.parseInt(mTextView_Comment.getText().toString()) + 1;
                                commentCount = CommentCount;
                                mTextView_Comment.setText(CommentCount + "");
                                // Posts an EventMessageTypeTwoBean with type 2 on the default bus.
                                EventBus.getDefault().post(new EventMessageTypeTwoBean(2, "", ""));
                                // Dismissed while typedialog is still "1", so the dismiss listener
                                // clears the saved draft.
                                dialog.dismiss();
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(WebActivity.this, R.string.comment_success);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    WebActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Text that is not JSON keeps the input open and shows the failure
                            // text with the exception.
                            typedialog = "-1";
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(WebActivity.this, getString(R.string.comment_on_failure) + e);
                        }
                    });
                }
            }

        });
    }

    //点击按钮时候的逻辑事件，KEYCODE_BACK是返回键，可以根据需求更改
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page's own history; only when there is none does the
        // default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (WebView.canGoBack()) {
                WebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //销毁释放webview
    @Override
    protected void onDestroy() {
        // Both web views are stopped and destroyed; the main one is also set to null after
        // destroy.
        super.onDestroy();
        WebView.stopLoading();
        WebView.removeAllViews();
        WebView.destroy();
        WebView = null;
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * Reports a successful vote to Http.likeIntegral. It first gets a timestamp from Http.Time,
     * passes DES-encrypted text of it to initPost1 with the chain switch value, and sends a JSON
     * body describing the vote.
     */
    private void likeIntegral(int jinbi, String Name, String Link) {
        OkHttpClient.initGet(Http.Time)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {


                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        long time;
                        try {
                            // Uses the field gson: the local gson below is not yet in scope here.
                            JsonObject map1 = gson.fromJson(json, JsonObject.class);
                            // JsonElement.toString keeps quotes on a string value, so only a bare
                            // number parses. Any failure falls back to the device clock in
                            // milliseconds.
                            time = Long.parseLong(map1.get("result").toString());
                        } catch (Exception e) {
                            time = System.currentTimeMillis();
                        }
                        //DES加密
                        String gs = DESUtil.encryptResult(time).replace("\n", "");
                        // Content.LockScale 0 gives 100; any other value gives 50.
                        if (Content.LockScale == 0) {
                            lockScale = 100;
                        } else {
                            lockScale = 50;
                        }
                        // 将构造的数据转为json格式
                        Gson gson = new Gson();
                        //创建一个Map
                        Map<String, Object> commentAuthor = new HashMap<>();
                        commentAuthor.put("author", Name);
                        // postTime comes from getData and is null if that response has not arrived
                        // yet.
                        commentAuthor.put("created", postTime);
                        commentAuthor.put("lockScale", lockScale);
                        commentAuthor.put("permlink", Link);
                        commentAuthor.put("voter", spUtils.getString("username"));
                        // The weight sent here is the same one used in the vote, e.g. 4000 for
                        // 40%.
                        commentAuthor.put("weight", jinbi);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(commentAuthor));
                        Call call1 = OkHttpClient.initPost1(Http.likeIntegral, body, gs, spUtils1.getString("mSwitch_hive", "steem"));
                        call1.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String json = response.body().string();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    int code = jsonObject.getInt("code");
                                    // Code 1 means the points were recorded. Any other code shows
                                    // and logs the server msg; a body that is not JSON is only
                                    // printed.
                                    if (code == 1) {
                                        Log.e("cxy", "点赞积分成功");
                                    } else {
                                        ToastUtil.showShort(WebActivity.this, getString(R.string.thumb_up_integral_acquisition_failed) + jsonObject.getString("msg"));
                                        Log.e("cxy", "点赞积分错误:" + jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });

    }

    /**
     * Gets the user's full vote value and voting power, then draws the power ring and the value
     * for the current slider position.
     */
    private void getVoteValue(SeekBar mSeekBar) {
        // The stored username is appended directly to Http.getVotesValue.
        OkHttpClient.initGet(Http.getVotesValue + spUtils.getString("username"))
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Both fields must be present. A missing field, a non-JSON body or a
                            // network failure leaves the dialog showing what it had.
                            voterValue = jsonObject.getDouble("full_vote_value");
                            votingPower = (float) jsonObject.getDouble("voting_power");
                            WebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Redraws the power ring with the new votingPower, then
                                    // applies the same value formula as the slider listener.
                                    initCoverProgressBar();
                                    BigDecimal bigDecimal = new BigDecimal(mSeekBar.getProgress());
                                    BigDecimal bigDecimal_huilv = new BigDecimal(Content.HuiLv);
                                    BigDecimal bigDecimal1 = new BigDecimal(voterValue);
                                    BigDecimal d2 = new BigDecimal("100");
                                    BigDecimal d3 = bigDecimal.divide(d2, 3, BigDecimal.ROUND_HALF_UP);    //保留3位小数

                                    if (Content.ExchangeRate.equals("1")) {
                                        BigDecimal bigDecimal3 = bigDecimal1.multiply(d3).setScale(3, BigDecimal.ROUND_HALF_UP);
                                        mTextView_thumb_value.setText("$ " + bigDecimal3);
                                    } else {
                                        BigDecimal bigDecimal3 = bigDecimal1.multiply(d3).multiply(bigDecimal_huilv).setScale(3, BigDecimal.ROUND_HALF_UP);
                                        mTextView_thumb_value.setText("¥ " + bigDecimal3);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Log.e("cxy", "点赞价值获取报错：" + e.getMessage());
                        }
                    }
                });

    }

    /**
     * Attaches a new cover adapter to the current dialog's power ring. The adapter reads
     * votingPower each time it is asked for progress.
     */
    private void initCoverProgressBar() {

        List<TextWithStyle> coverTextWithStyleList = new ArrayList<>();

        // A single "VP" label at size 12, with the same colour given for both entries of the pair.
        coverTextWithStyleList.add(new TextWithStyle("VP", 12, new int[]{0xFF3796EF, 0xFF3796EF}));

        mProgressBar_vp.setCoverAdapter(new ProgressBarCoverAdapter() {

            @Override
            public List<TextWithStyle> getTextList() {
                return coverTextWithStyleList;
            }

            @Override
            public float getProgressPercent() {
                // A negative power is drawn as 0; any other value is passed through unchanged.
                if (votingPower < 0) {
                    return 0F;
                } else {
                    return votingPower;
                }

            }


            @Override
            protected int getDefaultAllAnimDuration() {
                // Fixed drawing settings: 1000 ms animation, dot drawn in front, line space 10,
                // start angle 270, text centred horizontally.
                return 1000;
            }


            @Override
            public boolean isShowDotFront() {
                return true;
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
                return Gravity.CENTER_HORIZONTAL;
            }


        });
    }

    /**
     * Loads one post's data and fills the bottom bar: payout amount and currency animation, like
     * state, vote count, comment count and postTime. Every rejected response returns early,
     * leaving the bar as it was.
     */
    public void getData(String Nick, String Link) {
        // The permlink is wrapped in literal double quotes; neither value is URL-encoded.
        OkHttpClient.initGet(Http.by_content + "?author=" + Nick + "&permlink=\"" + Link + "\"").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure changes nothing on screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body is ignored; a body starting "<!" or "<h" is treated as an
                        // HTML page and ignored too.
                        if (!result.isEmpty()) {
                            if (result.substring(0, 2).equals("<!") || result.substring(0, 2).equals("<h")) {
                                return;
                            }
                            Gson gson = new Gson();
                            PostPartBean postPartBean;
                            try {
                                // A body that fails to parse as PostPartBean ends here.
                                postPartBean = gson.fromJson(result, PostPartBean.class);
                            } catch (JsonSyntaxException e) {
                                return;
                            }
                            // Null, empty or "{}" json_metadata ends processing before any view
                            // changes.
                            if (postPartBean.getJson_metadata() != null && !postPartBean.getJson_metadata().isEmpty()) {
                                if (postPartBean.getJson_metadata().equals("{}")) {
                                    return;
                                }
                            } else {
                                return;
                            }
                            // Payout text is "amount unit", so element 0 is the amount, e.g.
                            // "1.234 X" gives "1.234". When the pending amount is "0.000", the
                            // total payout amount is used instead.
                            String[] strings = postPartBean.getPending_payout_value().split(" ");
                            String token = strings[0];
                            if (token.equals("0.000")) {
                                strings = postPartBean.getTotal_payout_value().split(" ");
                                token = strings[0];
                            }
                            // When the rate is not "1", the amount is multiplied by
                            // Content.ExchangeRate parsed as a number, e.g. 1.5 times 7 gives
                            // 10.5, and the other currency animation is chosen.
                            if (!Content.ExchangeRate.equals("1")) {
                                Double money = Double.parseDouble(token) * Double.parseDouble(Content.ExchangeRate);
                                token = money + "";
                                mLottieAnimationView_currency.setAnimation(R.raw.renmin_hive);
                            } else {
                                mLottieAnimationView_currency.setAnimation(R.raw.meiyuan_hive);
                            }

                            mLottieAnimationView_currency.setRepeatCount(LottieDrawable.INFINITE);
                            mLottieAnimationView_currency.playAnimation();
                            // Rounds to three places, half up, e.g. 10.5 shows as 10.500 and
                            // 1.2345 shows as 1.235.
                            BigDecimal bigDecimal = new BigDecimal(token).setScale(3, BigDecimal.ROUND_HALF_UP);

                            mTextView_Money.setText(bigDecimal.toString());
                            // A vote by the current user with a non-zero percent plays the
                            // animation, sets "unselect" and stops. Each other entry sets
                            // "select". An empty list leaves the tag untouched.
                            for (int i = 0; i < postPartBean.getActive_votes().size(); i++) {
                                if (postPartBean.getActive_votes().get(i).getVoter().equals(spUtils.getString("username")) && postPartBean.getActive_votes().get(i).getPercent() != 0) {
                                    mLottieAnimationView_like.playAnimation();
                                    mLottieAnimationView_like.setTag("unselect");
                                    break;
                                } else {
                                    mLottieAnimationView_like.setProgress(0f);
                                    mLottieAnimationView_like.setTag("select");
                                }

                            }
                            // The count includes votes with zero percent. It is kept in likeCount,
                            // so later votes and cancels adjust it locally.
                            likeCount = postPartBean.getActive_votes().size();
                            commentCount = postPartBean.getChildren();
                            mTextView_Like.setText(postPartBean.getActive_votes().size() + "");
                            mTextView_Comment.setText(postPartBean.getChildren() + "");
                            postTime = postPartBean.getCreated();


                        }

                    }
                });
            }
        });


    }

    /**
     * Opens the shared list fragment on its voter type. Counts are passed as strings, and postTime
     * can be null before getData returns.
     */
    private void showVoter() {
        VoterCommentFragment voterCommentFragment = new VoterCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", getString(R.string.give_a_like_1));
        bundle.putString("userName", Nick);
        bundle.putString("permLink", Link);
        bundle.putString("postCreate", postTime);
        bundle.putString("likeCount", likeCount + "");
        bundle.putString("commentCount", commentCount + "");
        voterCommentFragment.setArguments(bundle);
        voterCommentFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Same fragment and arguments as showVoter, with the comments type string selecting the
     * comment list.
     */
    private void showComment() {
        VoterCommentFragment voterCommentFragment = new VoterCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", getString(R.string.comments1));
        bundle.putString("userName", Nick);
        bundle.putString("permLink", Link);
        bundle.putString("postCreate", postTime);
        bundle.putString("likeCount", likeCount + "");
        bundle.putString("commentCount", commentCount + "");
        voterCommentFragment.setArguments(bundle);
        voterCommentFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * @param percent   点赞力度
     * @param Name      被点赞人
     * @param Link      文章
     * @param v         点赞View
     * @param likeTypes -2为点赞，-1为取消点赞
     */
    private void webViewVote(int percent, String Name, String Link, LottieAnimationView v, int likeTypes) {
        // Builds the same vote operation as UpVoit (weight percent times 100), then loads the
        // broadcast asset into mWebView. Its finished callback calls steemJS with the decrypted
        // key, the operations JSON, the username and Content.Node.
        myDialog = DialogUtils.createLoadingDialog(WebActivity.this, getString(R.string.please_wait));
        //创建一个Map
        Map<String, Object> comment = new HashMap<>();
        comment.put("author", Name);  //被点赞人
        comment.put("permlink", Link);  //被点赞的文章
        comment.put("voter", spUtils.getString("username"));   //点赞人
        comment.put("weight", percent * 100);
        //把map放进数组中
        Object[][] ops = {
                {"vote", comment}
        };

        Map<String, Object> map = new HashMap<>();
        map.put("operations", ops);
        // Cache and history are cleared and script support is turned on again, because this runs
        // on every vote.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings webSettings = mWebView.getSettings();//设置WebView属性，能够执行Javascript脚本
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过Javascript打开新的窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Exposed to the page as androidResult. The script calls setResult(error, result), and the
        // error text "null" means success. The call arrives off the main thread, so UI work goes
        // through runOnUiThread.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(String s, String s1) {
                Log.e("cxy", "err:" + s + "result:" + s1);
                if (s.equals("null")) {
                    WebActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (likeTypes == -1) {
                                ToastUtil.showShort(WebActivity.this, R.string.cancel_vote_successful);
                                // Success updates the like state the same way UpVoit does and
                                // requests points with weight percent times 100.
                                v.setProgress(0f);
                                likeCount = likeCount - 1;
                                mTextView_Like.setText(likeCount + "");
                                v.setTag("select");
                            } else if (likeTypes == -2) {
                                ToastUtil.showShort(WebActivity.this, R.string.thumb_up_success);
                                v.playAnimation();
                                likeCount = likeCount + 1;
                                mTextView_Like.setText(likeCount + "");
                                v.setTag("unselect");
                                likeIntegral(percent * 100, Name, Link);//点赞成功调用积分接口
                            }
                            alertDialog.dismiss();
                            DialogUtils.closeDialog(myDialog);
                        }
                    });
                } else {
                    WebActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            alertDialog.dismiss();
                            if (likeTypes == -1) {
                                // Error "timeout" shows the network message; any other error shows
                                // the try-again message.
                                if (s.equals("timeout")) {
                                    ToastUtil.showShort(WebActivity.this, getString(R.string.cancel_vote_failure_network_anomalies));
                                } else {
                                    ToastUtil.showShort(WebActivity.this, getString(R.string.cancel_vote_failure_just_a_moment));
                                }
                            } else if (likeTypes == -2) {
                                if (s.equals("timeout")) {
                                    ToastUtil.showShort(WebActivity.this, getString(R.string.thumb_up_failure_network_anomalies));
                                } else {
                                    ToastUtil.showShort(WebActivity.this, getString(R.string.thumb_up_failure_just_a_moment));
                                }
                            }
                        }
                    });
                }
            }
        }, "androidResult");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                // A certificate error cancels the load, so onPageFinished never runs the script.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after the asset loads, with string arguments in single quotes and the map
                // inlined as a JSON literal. If decrypt throws, the exception is only printed and
                // setResult is never called.
                super.onPageFinished(view, url);
                try {
                    String data = AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES");
                    mWebView.loadUrl("javascript:steemJS('" + data + "'," + gson.toJson(map) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
        // Loading the asset is the last step, after the bridge and client are attached, so the
        // finished callback and the bridge are ready for it.
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }

    /**
     * Sends a comment through the broadcast page. It builds the same operation as PostComment,
     * attaches the androidResult bridge and a client whose finished callback calls steemJS, then
     * loads the asset.
     */
    private void webViewComment(String Comment) {
        myDialog = DialogUtils.createLoadingDialog(WebActivity.this, getString(R.string.send_in_the));
        //创建一个Map
        Map<String, Object> comment = new HashMap<>();
        comment.put("parent_author", Nick);
        comment.put("parent_permlink", Link);
        comment.put("author", spUtils.getString("username"));
        // Same permlink scheme as PostComment: "wherein-" plus the current time in milliseconds.
        comment.put("permlink", "wherein-" + System.currentTimeMillis());
        comment.put("title", "");
        comment.put("body", Comment + Content.WhereINTAG);
        comment.put("json_metadata", "");
        //把map放进数组中
        Object[][] ops = {
                {"comment", comment}
        };

        Map<String, Object> map = new HashMap<>();
        map.put("operations", ops);
        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings webSettings = mWebView.getSettings();//设置WebView属性，能够执行Javascript脚本
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过Javascript打开新的窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(String s, String s1) {
                if (s.equals("null")) {
                    WebActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success adds one to commentCount itself rather than parsing the
                            // label, then notifies through EventBus and dismisses, which clears
                            // the draft.
                            commentCount = commentCount + 1;
                            mTextView_Comment.setText(commentCount + "");
                            EventBus.getDefault().post(new EventMessageTypeTwoBean(2, "", ""));
                            dialog.dismiss();
                            ToastUtil.showShort(WebActivity.this, R.string.comment_success);
                            DialogUtils.closeDialog(myDialog);
                        }
                    });
                } else {
                    // On error the flag is reset and only the loading dialog closes. The input
                    // stays open, and a later dismiss keeps the text as the draft.
                    typedialog = "-1";
                    DialogUtils.closeDialog(myDialog);
                    if (s.equals("timeout")) {
                        ToastUtil.showShort(WebActivity.this, getString(R.string.comment_failure_network_anomalies));
                    } else {
                        ToastUtil.showShort(WebActivity.this, getString(R.string.comment_failure_just_a_moment));
                    }
                }
            }
        }, "androidResult");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    // Same script call as the vote path, with this method's comment operations
                    // map.
                    String data = AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES");
                    mWebView.loadUrl("javascript:steemJS('" + data + "'," + gson.toJson(map) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
        // Loaded last, so the bridge and client above are in place before the page finishes.
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }
}
