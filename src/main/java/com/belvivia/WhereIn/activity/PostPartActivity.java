/*
 * Shows one post in detail and lets the signed-in user vote, comment, follow, reblog, delete or
 * share it. init() reads the author and permlink from the launching Intent and calls getData,
 * whose reply fills the header, tags, payout, like and comment counts, and the one-item list
 * behind the RecyclerView. Every write is sent one of two ways. When the "loginType" preference is
 * 1 the write goes through the hidden WebView and the steemBroadcast.html page; otherwise it is
 * POSTed as an "operations" JSON body to Http.PostBaseUrl. Both paths share the fields myDialog,
 * dialog, alertDialog, likeCount and commentCount, and all UI changes are posted back with
 * runOnUiThread.
 */
package com.belvivia.WhereIn.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonObject;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.PostPartAdapter;
import com.belvivia.WhereIn.db.SQLUtils;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.EventMessageTypeTwoBean;
import com.belvivia.WhereIn.entity.FollowBean;
import com.belvivia.WhereIn.entity.PostPartBean;
import com.belvivia.WhereIn.entity.PostPortJsonBean;
import com.belvivia.WhereIn.fragment.VoterCommentFragment;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.DESUtil;
import com.belvivia.WhereIn.util.FormatCurrentData;
import com.belvivia.WhereIn.util.MGson;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.RecyclerViewNoBugLinearLayoutManager;
import com.belvivia.WhereIn.view.ViewUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vegen.open.library.ProgressBar;
import com.vegen.open.library.ProgressBarCoverAdapter;
import com.vegen.open.library.TextWithStyle;
import com.wzx.lib.ItemZoomRecycleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PostPartActivity extends AppCompatActivity {
    /**
     * Log tag built from the runtime class name, so it stays correct for any subclass.
     */
    private String TAG = this.getClass().getName();

    /**
     * Reassigned by both showCommentDialog and showButtonDialog, so it always refers to whichever
     * of those bottom sheets was opened last; callbacks that call dialog.dismiss() act on that
     * one.
     */
    private Dialog dialog;  //底部Dialog
    /**
     * Backing list shared with the adapter; getData appends the single parsed post, so it holds at
     * most one entry per successful load.
     */
    private List<PostPartBean> list;
    @BindView(R.id.mRecyclerView)
    ItemZoomRecycleView mRecyclerView;
    private PostPartAdapter adapter;
    /**
     * Author of the post being shown, taken from the "username" extra; it is not necessarily the
     * signed-in user, whose name is read from spUtils "username".
     */
    private String Username;
    /**
     * Permlink of the post, from the "link" extra; with Username it identifies the post in every
     * request built here.
     */
    private String plink;
    /**
     * Comment-draft flag read by the comment dialog's dismiss listener: "-1" means no successful
     * send, so the draft is saved; any other value clears it. Send paths set it to "1" and failure
     * paths set it back to "-1".
     */
    private String typedialog = "-1";
    private AlertDialog alertDialog;
    /**
     * Preference file "WhereIn", which holds the signed-in "username", "loginType", "userKey", the
     * comment draft and the last vote "progress".
     */
    private SPUtils spUtils;
    /**
     * Preference file "WhereIn1", read here only for "mSwitch_hive" ("steem" by default), which
     * picks icons, animations and the transfer label and is sent along with the like-integral
     * request.
     */
    private SPUtils spUtils1;
    /**
     * Post path from the loaded bean, appended to Http.PostUrl when the link is copied; it stays
     * empty until getData succeeds.
     */
    private String Url = "";
    /**
     * Value of the "isKill" extra (false when absent), passed straight to the adapter.
     */
    private Boolean isKill;
    private Gson gson = null;
    /**
     * Creation time string of the post, filled by getData and reused by the delete and edit age
     * checks, the integral requests and the voter and comment sheets.
     */
    private String PostTime = "";
    /**
     * Sent as "lockScale" in likeIntegral, which overwrites it with 100 or 50 from
     * Content.LockScale before each use.
     */
    private double lockScale = 50;
    /**
     * Loading dialog shared by every send method; each send replaces it, and its callbacks close
     * whatever instance is current at that moment.
     */
    private MyDialog myDialog;
    /**
     * Value of a full-weight vote, set by getVoteValue and reset to 0 when the vote dialog closes,
     * so a reopened dialog shows 0 until a fresh value arrives.
     */
    private double voterValue = 0;
    /**
     * View of the currently open vote dialog, reassigned on each showZanDialog call and written by
     * getVoteValue when its reply arrives.
     */
    private TextView mTextView_thumb_value;
    /**
     * Voting power from the getVotesValue reply; initCoverProgressBar shows it, with negative
     * values clamped to 0.
     */
    private float votingPower = 0;
    private ProgressBar mProgressBar_vp;
    /**
     * Number of votes with a nonzero percent, counted in getData and then moved by ±1 after a vote
     * or unvote succeeds; the like TextView always shows this field.
     */
    private int likeCount = 0;
    /**
     * Comment count from the post's children value, raised by 1 after each successful comment and
     * passed to the voter and comment sheets.
     */
    private int commentCount = 0;
    /**
     * Locale used to choose between English-only and English_Chinese tag labels; it is set once in
     * init.
     */
    private Locale locale;

    @BindView(R.id.TagFlowLayout)
    TagFlowLayout TagFlowLayout;

    @BindView(R.id.mImageView_Head)
    ImageView mImageView_Head;

    @BindView(R.id.mTextView_FromApp)
    TextView mTextView_FromApp;

    @BindView(R.id.mTextView_Nick)
    TextView mTextView_Nick;

    @BindView(R.id.mTextView_integral)
    TextView mTextView_integral;

    @BindView(R.id.mTextView_Time)
    TextView mTextView_Time;

    @BindView(R.id.mTextView_Body_T)
    TextView mTextView_Body_T;

    @BindView(R.id.mTextView_Dev)
    TextView mTextView_Dev;

    @BindView(R.id.mTextView_Money)
    TextView mTextView_Money;

    @BindView(R.id.mTextView_Text_body)
    TextView mTextView_Text_body;

    @BindView(R.id.mTextView_Like)
    TextView mTextView_Like;

    @BindView(R.id.mTextView_Comment)
    TextView mTextView_Comment;

    @BindView(R.id.mImageView_Menu)
    ImageView mImageView_Menu;

    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;

    @BindView(R.id.mLottieAnimationView_like)
    LottieAnimationView mLottieAnimationView_like;

    @BindView(R.id.mLottieAnimationView_currency)
    LottieAnimationView mLottieAnimationView_currency;

    @BindView(R.id.mLottieAnimationView)
    LottieAnimationView mLottieAnimationView;

    @BindView(R.id.mLottieAnimationView_comment)
    LottieAnimationView mLottieAnimationView_comment;

    @BindView(R.id.mTextView_Text)
    TextView mTextView_Text;

    @BindView(R.id.mTextView_B)
    TextView mTextView_B;

    @BindView(R.id.mWebView)
    WebView mWebView;
    /**
     * Cross-fade of 300 ms built in init; the avatar load in getData builds its own local copy
     * with the same settings.
     */
    private DrawableCrossFadeFactory drawableCrossFadeFactory;
    /**
     * Layout manager for the zooming RecyclerView, created in init before the adapter is attached.
     */
    private RecyclerViewNoBugLinearLayoutManager layoutManager1 = null;

    @BindView(R.id.mLinearLayout_Like)
    LinearLayout mLinearLayout_Like;

    @BindView(R.id.mLinearLayout_Comment)
    LinearLayout mLinearLayout_Comment;

    /**
     * Spacer view sized to the status-bar height so content under the transparent status bar is
     * pushed down.
     */
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the bottom comment
        // input visible.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_post_part);
        // ButterKnife fills every @BindView field and wires OnClickLintener; it must run after
        // setContentView, because the views come from that layout.
        ButterKnife.bind(this);
        // All setup is done in init, including the first network request.
        init();
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Sets up the window, reads the Intent extras, prepares the loading animation and the icons
     * for the current chain, starts getData and then attaches the adapter. Its callbacks reach the
     * UI thread only through runOnUiThread, which runs after init returns, so list and adapter
     * already exist when they are used.
     */
    public void init() {
        //设置状态栏透明
        ViewUtils.setImmersionStateMode(this);
        //在设置状态栏透明陪的基础上把布局向上移，表示想上移动了一个状态栏的长度
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Status-bar height gives the spacer its exact size, because the layout is drawn under the
        // status bar.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        // From API 24 the first entry of the user's locale list is used; older versions fall back
        // to Locale.getDefault().
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        // The two preference files hold different settings; see the field notes for what each one
        // supplies.
        spUtils = new SPUtils(this, "WhereIn");
        spUtils1 = new SPUtils(this, "WhereIn1");
        // The edit-post label gets its text here but is hidden a few lines below, so it stays out
        // of view unless something shows it again.
        mTextView_Text.setText(R.string.modify_post);
        gson = new Gson();

        Intent intent = getIntent();
        Username = intent.getStringExtra("username");
        plink = intent.getStringExtra("link");
        // Defaults to false when the caller leaves out the "isKill" extra.
        isKill = intent.getBooleanExtra("isKill", false);

        // Loading animation loops until getData's success or failure callback cancels and hides
        // it.
        mLottieAnimationView.setAnimation(R.raw.xiangqing_loading);
        mLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        mLottieAnimationView.playAnimation();

        // "mSwitch_hive" defaults to "steem"; only the exact value "hive" switches to the hive
        // back and menu icons.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mImageView_Menu.setImageResource(R.mipmap.more_hive);
        } else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mImageView_Menu.setImageResource(R.mipmap.more);
        }

        mTextView_Text.setVisibility(View.GONE);

        // 300 ms cross-fade; setCrossFadeEnabled(true) fades out the placeholder as the image
        // fades in.
        drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        // Only the animations are set here; getData later plays the like animation or sets its
        // progress to 0, depending on whether the user has voted.
        mLottieAnimationView_like.setAnimation(R.raw.like_hive);
        mLottieAnimationView_comment.setAnimation(R.raw.comment_hive);

        // Starts the async fetch; the list and adapter below are created before its UI-thread
        // callback can run.
        getData(Username, plink);


        // A new empty list for each init; getData appends the post to this same instance and then
        // calls notifyDataSetChanged.
        list = new ArrayList<>();
        adapter = new PostPartAdapter(this, list);
        layoutManager1 = new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager1);
        mRecyclerView.setAdapter(adapter);
        // Passed before any data arrives, so the adapter already knows the flag when it binds the
        // first item.
        adapter.setKill(isKill);

        // Turning off nested scrolling lets the enclosing scroll container handle flings instead
        // of the list.
        mRecyclerView.setNestedScrollingEnabled(false);


        // The zooming RecyclerView gets the activity and, on the next line, the id of the view it
        // uses as its zoom background.
        mRecyclerView.setActivity(this);
        //设置放大的背景
        mRecyclerView.setOriId(R.id.mBanner);
    }


    /**
     * Loads one post by author and permlink and fills the page from it. Empty bodies and bodies
     * that are not JSON, such as HTML pages, are ignored; only the loading animation is
     * removed. The parsed bean is added to the adapter list, and the header, tags, payout, vote
     * state and counts are set from its fields. On network failure a toast is shown instead.
     */
    public void getData(String Username, String p) {
        // The permlink is wrapped in literal double quotes and neither part is URL-encoded; for
        // example author alice and permlink my-post give ?author=alice&permlink="my-post".
        String url = Http.by_content + "?author=" + Username + "&permlink=\"" + p + "\"";
        Log.i(TAG, "getData: ------------" + url);
        OkHttpClient.initGet(url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLottieAnimationView.cancelAnimation();
                        mLottieAnimationView.setVisibility(View.GONE);
                        ToastUtil.showShort(PostPartActivity.this, getString(R.string.network_error_try_again));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread, because the response must not be consumed
                // on the UI thread; only the finished string is handed over.
                String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loader is stopped in every outcome, including empty or HTML replies,
                        // so it never keeps spinning.
                        mLottieAnimationView.cancelAnimation();
                        mLottieAnimationView.setVisibility(View.GONE);
                        if (result.isEmpty()) {
                        } else {
                            // A reply that starts like an HTML document ("<!DOCTYPE" or "<html")
                            // is treated as an error page and skipped, so Gson never parses
                            // markup.
                            if (result.substring(0, 2).equals("<!") || result.substring(0, 2).equals("<h")) {

                            } else {
                                Gson gson = new Gson();
                                PostPartBean bean;
                                try {
                                    bean = gson.fromJson(result, PostPartBean.class);
                                } catch (JsonSyntaxException e) {
                                    return;
                                }
                                // These views start hidden in the layout and are shown only once a
                                // real JSON reply has arrived.
                                mImageView_Head.setVisibility(View.VISIBLE);
                                mTextView_B.setVisibility(View.VISIBLE);

                                mLinearLayout_Comment.setVisibility(View.VISIBLE);
                                mLinearLayout_Like.setVisibility(View.VISIBLE);
                                mTextView_Body_T.setVisibility(View.VISIBLE);

                                // The adapter is notified further down, after the metadata
                                // branch, so the new item is bound with or without usable
                                // metadata.
                                list.add(bean);

                                // PostTime and Url are saved before the metadata check, so delete,
                                // edit, copy-link and the sheets still work when the metadata is
                                // missing.
                                PostTime = bean.getCreated();
                                Url = bean.getUrl();

                                // Metadata arrives as a JSON string inside the post; null, empty,
                                // "{}" or metadata Gson cannot read skips only the tag, app,
                                // device and text handling below.
                                PostPortJsonBean metadata = null;
                                if (bean.getJson_metadata() != null && !bean.getJson_metadata().isEmpty() && !bean.getJson_metadata().equals("{}")) {
                                    try {
                                        metadata = gson.fromJson(bean.getJson_metadata(), PostPortJsonBean.class);
                                    } catch (JsonParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                final PostPortJsonBean postPortJsonBean = metadata;
                                if (postPortJsonBean != null) {
                                    // The adapter's tag list comes from the metadata, and each tag
                                    // is looked up in the local SQL dictionary when its view is
                                    // built.
                                    TagFlowLayout.setAdapter(new TagAdapter<String>(postPortJsonBean.getTags()) {
                                        @Override
                                        public View getView(FlowLayout flowLayout, int i, String o) {
                                            // Inflated with the flow layout as parent but not
                                            // attached (false); the flow layout attaches the
                                            // returned view itself.
                                            TextView tv = (TextView) LayoutInflater.from(PostPartActivity.this).inflate(R.layout.item_tagflowlayouttype1_layout, TagFlowLayout, false);

                                            // The tag is passed through sqlLiteral so a quote
                                            // inside it cannot end the SQL literal. The same query
                                            // runs up to three times per tag: once to test and
                                            // once each for the English and Chinese fields.
                                            if (!SQLUtils.QuerySQL(PostPartActivity.this, sqlLiteral(postPortJsonBean.getTags().get(i))).isEmpty()) {
                                                String e = SQLUtils.QuerySQL(PostPartActivity.this, sqlLiteral(postPortJsonBean.getTags().get(i))).get(0).getEnglish();
                                                String c = SQLUtils.QuerySQL(PostPartActivity.this, sqlLiteral(postPortJsonBean.getTags().get(i))).get(0).getChinese();
                                                // Only a "zh" language shows English_Chinese (for
                                                // example "travel_旅行"); every other language shows
                                                // the English text alone, and unknown tags show the
                                                // raw tag.
                                                if (locale.getLanguage().equals("zh")) {
                                                    tv.setText(e + "_" + c);
                                                } else {
                                                    tv.setText(e);
                                                }
                                            } else {
                                                tv.setText(postPortJsonBean.getTags().get(i));
                                            }
                                            return tv;
                                        }

                                    });

                                    TagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                        @Override
                                        public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                                            // Content.HomeTAG holds the last tag opened; tapping
                                            // that same tag again does nothing, which avoids
                                            // stacking identical search screens.
                                            if (!Content.HomeTAG.equals(postPortJsonBean.getTags().get(i))) {
                                                // Set before startActivity, so this tag counts as
                                                // the current one as soon as the search opens.
                                                Content.HomeTAG = postPortJsonBean.getTags().get(i);
                                                Intent intent = new Intent(PostPartActivity.this, SearchDataActivity.class);
                                                intent.putExtra("text", postPortJsonBean.getTags().get(i));
                                                // Type "0" is passed to SearchDataActivity with the
                                                // tag text as the query.
                                                intent.putExtra("type", "0");
                                                startActivity(intent);
                                            }
                                            // Returning false leaves the tap free for the flow
                                            // layout's own handling, such as selection state.
                                            return false;

                                        }
                                    });

                                    if (postPortJsonBean.getApp() != null && !postPortJsonBean.getApp().isEmpty()) {
                                        // Only the part before the first "/" is shown; for example
                                        // "someapp/2.1" shows "someapp". A value with no "/" is
                                        // shown whole.
                                        String[] str = postPortJsonBean.getApp().split("/");
                                        mTextView_FromApp.setText(str[0]);
                                    }

                                    //设备名称
                                    mTextView_Dev.setText(postPortJsonBean.getDevice());

                                    mTextView_Text_body.setText(postPortJsonBean.getText());
                                }

                                    // Refreshes the RecyclerView so it binds the post that was
                                    // just added to list.
                                    adapter.notifyDataSetChanged();
                                    mTextView_Nick.setText(bean.getAuthor());
                                    // The raw creation time is turned into a relative range by
                                    // FormatCurrentData for display.
                                    mTextView_Time.setText(FormatCurrentData.getTimeRange(PostPartActivity.this, bean.getCreated()));
                                    mTextView_Body_T.setText(bean.getTitle());

                                    //汇率
                                    String dollar = bean.getPending_payout_value().split(" ")[0];
                                    // The payout strings look like "1.234 SBD", so split(" ")[0]
                                    // keeps the number. A pending value of exactly "0.000" means
                                    // payout has already happened, so the total paid-out value is
                                    // shown instead.
                                    if (dollar.equals("0.000")) {
                                        dollar = bean.getTotal_payout_value().split(" ")[0];
                                    }
                                    // ExchangeRate "1" means show dollars as they are; any other
                                    // value is a multiplier. For example 1.234 × 7 gives 8.638,
                                    // and the currency animation switches to the yuan one.
                                    if (!Content.ExchangeRate.equals("1")) {
                                        double value = Double.parseDouble(dollar) * Double.parseDouble(Content.ExchangeRate);
                                        dollar = "" + value;
                                        mLottieAnimationView_currency.setAnimation(R.raw.renmin_hive);
                                    } else {
                                        //美元
                                        mLottieAnimationView_currency.setAnimation(R.raw.meiyuan_hive);
                                    }
                                    // The currency animation loops for as long as the page is
                                    // open.
                                    mLottieAnimationView_currency.setRepeatCount(ValueAnimator.INFINITE);
                                    mLottieAnimationView_currency.playAnimation();

                                    // Fixes the shown amount to three decimals with HALF_UP, which
                                    // removes floating noise from the multiply; for example
                                    // 8.638000000000001 becomes 8.638 and 2.5 becomes 2.500.
                                    BigDecimal value = new BigDecimal(dollar).setScale(3, BigDecimal.ROUND_HALF_UP);
                                    // The delete check in showButtonDialog compares this text with
                                    // "0.000", so the three-decimal format matters.
                                    mTextView_Money.setText(value.toString());

                                    // Scans the active votes for the signed-in user with a nonzero
                                    // percent. If found, the like animation plays and the tag
                                    // becomes "unselect" (a tap will offer to cancel); until then
                                    // each pass resets progress to 0 and tag "select" (a tap will
                                    // open the vote dialog).
                                    for (int i = 0; i < bean.getActive_votes().size(); i++) {
                                        // A percent of 0 is a removed vote, so it does not count
                                        // as the user having liked the post.
                                        if (bean.getActive_votes().get(i).getVoter().equals(spUtils.getString("username"))
                                                && bean.getActive_votes().get(i).getPercent() != 0) {
                                            mLottieAnimationView_like.playAnimation();
                                            mLottieAnimationView_like.setTag("unselect");
                                            // Stops the scan so a later iteration cannot reset the
                                            // tag to "select".
                                            break;
                                        }
                                        mLottieAnimationView_like.setProgress(0);
                                        mLottieAnimationView_like.setTag("select");
                                    }

                                    // likeCount keeps whatever value it already held and adds
                                    // every vote with a nonzero percent; for example three votes
                                    // of which one has percent 0 give 2 on a fresh page.
                                    for (int i = 0; i < bean.getActive_votes().size(); i++) {
                                        if (bean.getActive_votes().get(i).getPercent() != 0) {
                                            likeCount = likeCount + 1;
                                        }
                                    }

                                    mTextView_Like.setText("" + likeCount);

                                    // commentCount comes from the children field, the same number
                                    // shown on the comment label.
                                    commentCount = bean.getChildren();
                                    mTextView_Comment.setText("" + bean.getChildren());

                                    //头像
                                    DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                                    // Avatar address built from the author name for the small
                                    // size; the local variable hides the Http class inside this
                                    // block.
                                    String Http = "https://steemitimages.com/u/" + bean.getAuthor() + "/avatar/small";
                                    // Glide cannot start a load for a destroyed activity, and this
                                    // callback may arrive after the user has left the page, so the
                                    // load is skipped in that case.
                                    if (!isDestroyed()) {
                                        // A SimpleTarget hands the drawable to the head ImageView
                                        // by hand; the placeholder only takes effect through the
                                        // target.
                                        Glide.with(PostPartActivity.this).load(Http).apply(new RequestOptions().placeholder(R.mipmap.error_head)).
                                                transition(DrawableTransitionOptions.with(drawableCrossFadeFactory)).into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                mImageView_Head.setImageDrawable(resource);
                                            }
                                        });
                                    }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Makes a quoted SQL string literal: it wraps the value in single quotes and doubles any
     * single quote inside it, so "it's" becomes 'it''s'. A null value becomes the text 'null'
     * through String.valueOf.
     */
    private static String sqlLiteral(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }


    /**
     * Opens the bottom comment sheet with the saved draft filled in. The send label turns the
     * highlight colour whenever the input is not empty. Tapping send rejects blank text (after
     * trim) and otherwise posts through the WebView or HTTP path according to loginType. On
     * dismiss the draft is saved or cleared according to typedialog.
     */
    private void showCommentDialog() {
        typedialog = "-1";

        // Assigned to the shared dialog field so the send callbacks can dismiss this sheet after a
        // successful comment.
        dialog = new Dialog(this, R.style.inputDialog);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated without a parent because the Dialog becomes its container in the next step.
        View view = View.inflate(this, R.layout.dialog_comment_layout, null);

        dialog.setContentView(view);
        // Tapping outside closes the sheet, which fires the dismiss listener and keeps the draft.
        dialog.setCanceledOnTouchOutside(true);
        // The width, gravity and dim settings below take effect only through this window's
        // attributes.
        Window window = dialog.getWindow();

        //获取Dialog的显示属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置位置
        lp.gravity = Gravity.BOTTOM;
        //设置背景透明度
        lp.alpha = 1f;
        //设置黑暗度
        lp.dimAmount = 0.5f;
        //设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置参数
        window.setAttributes(lp);

        // FLAG_DIM_BEHIND makes the 0.5 dimAmount set above actually darken the page behind the
        // sheet.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        EditText mEditText_Comment = view.findViewById(R.id.mEditText_Comment);
        // The hint is the localised comments string directly followed by the post author's name.
        mEditText_Comment.setHint(getString(R.string.comments) + Username);

        TextView mTextView_T = view.findViewById(R.id.mTextView_T);

        // Fills in the draft saved by the last dismiss; the colour check below then reflects that
        // text at once.
        mEditText_Comment.setText(spUtils.getString("Comment"));

        // The send label starts grey (white1) for an empty draft and highlighted (bg_color3)
        // otherwise; the watcher below keeps this in sync.
        if (mEditText_Comment.getText().toString().isEmpty()) {
            mTextView_T.setTextColor(getResources().getColor(R.color.white1));
        } else {
            mTextView_T.setTextColor(getResources().getColor(R.color.bg_color3));
        }

        // Only onTextChanged does any work; it repeats the same empty check after each edit.
        mEditText_Comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mEditText_Comment.getText().toString().isEmpty()) {
                    mTextView_T.setTextColor(getResources().getColor(R.color.white1));
                } else {
                    mTextView_T.setTextColor(getResources().getColor(R.color.bg_color3));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //对话框取消 记录数据
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Draft handling on dismiss: if nothing has been sent yet ("-1"), the current text is
            // saved; otherwise the draft is cleared. After a successful send typedialog stays "1"
            // until the sheet is opened again.
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (typedialog.equals("-1")) {
                    spUtils.putString("Comment", mEditText_Comment.getText().toString());
                } else {
                    spUtils.putString("Comment", "");
                }
            }
        });
        mTextView_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A comment made only of whitespace counts as empty, but the untrimmed text is
                // what gets sent.
                if (mEditText_Comment.getText().toString().trim().isEmpty()) {
                    ToastUtil.showShort(PostPartActivity.this, R.string.comments_cannot_be_empty);
                } else {
                    // Marked as sent before the request starts, so a dismiss that fires during a
                    // successful send clears the draft; the failure callbacks set it back to "-1".
                    typedialog = "1";
                    // loginType 1 sends through the WebView page; any other value uses the HTTP
                    // endpoint.
                    if (spUtils.getInt("loginType") == 1) {
                        //webview评论
                        webViewComment(mEditText_Comment.getText().toString());
                    } else {
                        PostComment(mEditText_Comment.getText().toString());
                    }
                }
            }
        });

        // Focus is requested before show() so the input is already active when the sheet appears.
        mEditText_Comment.setFocusable(true);
        mEditText_Comment.setFocusableInTouchMode(true);
        mEditText_Comment.requestFocus();

        dialog.show();


    }


    /**
     * POSTs a single comment operation replying to this post and signed as the stored user. On
     * success it raises commentCount, posts an EventBus event, closes the sheet and shows a toast.
     * A reply that contains "error_description" shows that message, and a network failure closes
     * both dialogs and resets typedialog.
     */
    private void PostComment(String comment) {
        // The loading dialog goes into the shared field so the callbacks can close it.
        myDialog = DialogUtils.createLoadingDialog(PostPartActivity.this, getString(R.string.send_in_the));

        Gson gson = new Gson();

        Map<String, Object> map = new HashMap<>();
        // The parent fields point at this post, which makes the new comment a direct reply to it.
        map.put("parent_author", Username);
        map.put("parent_permlink", plink);
        map.put("author", spUtils.getString("username"));
        // The permlink is "wherein-" followed by the current millisecond time, which makes it
        // unique for each send by the same author.
        map.put("permlink", "wherein-" + System.currentTimeMillis());
        map.put("title", "");
        // Content.WhereINTAG is appended to every comment body; the HTTP and WebView paths add it
        // in the same way.
        map.put("body", comment + Content.WhereINTAG);
        map.put("json_metadata", "");
        // Request shape is {"operations":[["comment",{...}]]}: a list of operations, each a
        // two-item array of name and payload.
        Object[][] ARRAY = {{"comment", map}};
        Map<String, Object[][]> Map1 = new HashMap<>();
        Map1.put("operations", ARRAY);
        Log.i(TAG, "PostComment: --------------------" + gson.toJson(Map1));
        // Sent as application/json to Http.PostBaseUrl; the later write methods build their bodies
        // the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(Map1));
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reset to "-1" before dialog.dismiss() so the dismiss listener keeps the
                        // draft after a failed send.
                        typedialog = "-1";
                        DialogUtils.closeDialog(myDialog);
                        dialog.dismiss();
                        ToastUtil.showShort(PostPartActivity.this, R.string.comment_failed_network_error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The local String named View hides android.view.View for the rest of this
                // callback.
                String View = response.body().string();
                Log.i(TAG, "onResponse: -----------" + View);
                JSONObject jsonObject = null;
                try {
                    // A reply that is not JSON throws here and goes to the catch, which resets
                    // typedialog, closes the loading dialog and shows a failure toast.
                    jsonObject = new JSONObject(View);
                    // Any reply containing the text "error_description" counts as an error, and
                    // that field's value is shown as the toast.
                    if (View.indexOf("error_description") != -1) {
                        String msg = jsonObject.getString("error_description");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // After a server error the comment sheet stays open, so the user
                                // can edit and send again.
                                typedialog = "-1";
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(PostPartActivity.this, msg);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The count is raised locally instead of fetching the post again;
                                // the label shows the new commentCount.
                                commentCount = commentCount + 1;
                                mTextView_Comment.setText("" + commentCount);
                                // Event type 2 with empty strings is posted to EventBus for other
                                // screens to react to.
                                EventBus.getDefault().post(new EventMessageTypeTwoBean(2, "", ""));
                                // Dismissed while typedialog is still "1", so the listener clears
                                // the saved draft.
                                dialog.dismiss();
                                ToastUtil.showShort(PostPartActivity.this, R.string.comment_success);
                                DialogUtils.closeDialog(myDialog);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Runs on the OkHttp thread, so the reset and UI update are posted back.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            typedialog = "-1";
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(PostPartActivity.this, R.string.comment_failure_just_a_moment);
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One ButterKnife handler for every clickable id in the list; each case below starts a screen,
     * a sheet or a dialog.
     */
    @OnClick({R.id.mImageView_Back, R.id.mImageView_Menu,
            R.id.mImageView_Head, R.id.mTextView_Comment, R.id.mImageView_Reblog, R.id.mTextView_Text, R.id.mTextView_Like, R.id.mLottieAnimationView_like, R.id.mLottieAnimationView_comment})
    public void OnClickLintener(View view) {
        switch (view.getId()) {
            case R.id.mImageView_Back:
                finish();
                break;
            case R.id.mTextView_Comment:
                // The comment label opens the shared voter/comment sheet in comment mode; the like
                // label does the same in vote mode.
                showComment();
                break;
            case R.id.mTextView_Like:
                showVoter();
                break;
            case R.id.mImageView_Head:
                // The author's profile opens only when the author is not the signed-in user.
                if (!spUtils.getString("username").equals(Username)) {
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.putExtra("nick", Username);
                    startActivity(intent);
                }
                break;
            case R.id.mTextView_Text:
                // The edit screen gets the author as "nick" and the permlink as "link", the same
                // extras used for sharing.
                Intent intent5 = new Intent(this, AmendCommentActivity.class);
                intent5.putExtra("nick", Username);
                intent5.putExtra("link", plink);
                startActivity(intent5);
                break;
            case R.id.mImageView_Menu:
                // Own posts get menu type 1 (the layout with delete and edit); everyone else gets
                // type -1.
                if (Username.equals(spUtils.getString("username"))) {
                    showButtonDialog(1);
                } else {
                    showButtonDialog(-1);
                }
                break;
            case R.id.mImageView_Reblog:
                //分享
                Intent intent2 = new Intent(this, ShareActivity.class);
                // Reblog icon opens ShareActivity with the same nick and link extras used by the
                // menu's share item.
                intent2.putExtra("nick", Username);
                intent2.putExtra("link", plink);
                startActivity(intent2);
                break;
            case R.id.mLottieAnimationView_like:
                //点赞
                if (spUtils.getString("username", "").isEmpty()) {
                    // With no saved username, the like and comment icons open the login screen
                    // instead.
                    Intent intent1 = new Intent(this, LoginRegActivity.class);
                    startActivity(intent1);
                } else {
                    // The clicked view is the like animation itself, and findViewById on a view
                    // returns that view when the id matches, so this is the same
                    // LottieAnimationView.
                    LottieAnimationView mLottieAnimationView_like1 = (LottieAnimationView) view.findViewById(R.id.mLottieAnimationView_like);
                    // The tag set by getData or a vote result decides what a tap does: "select"
                    // opens the weight dialog, anything else asks to cancel the vote.
                    if (mLottieAnimationView_like1.getTag().equals("select")) {
                        showZanDialog(mLottieAnimationView_like1);
                    } else {
                        showCancelZan(mLottieAnimationView_like1);
                    }
                }
                break;
            case R.id.mLottieAnimationView_comment:
                if (spUtils.getString("username", "").isEmpty()) {
                    Intent intent1 = new Intent(this, LoginRegActivity.class);
                    startActivity(intent1);
                } else {
                    showCommentDialog();
                }
                break;
        }
    }

    /**
     * Builds the bottom action sheet; type 1 inflates the own-post layout and any other value the
     * general one. Listeners are attached to every id without null checks, so both layouts must
     * contain share, copy, cancel, follow, transfer, delete, edit and the loading animation. The
     * follow state is fetched before the sheet is shown.
     */
    private void showButtonDialog(int type) {
        // Replaces the shared dialog field, so follow callbacks later dismiss this sheet.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view;
        if (type == 1) {
            view = LayoutInflater.from(this).inflate(R.layout.dialog_muenpost_layout, null);
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.dialog_muen_layout, null);
        }
        view.findViewById(R.id.mTextView_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share action dismisses the sheet, copies the post link, and then opens
                // ShareActivity.
                dialog.dismiss();
                // The link is Http.PostUrl followed by the post's url path; it is only the base
                // until getData sets Url.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(Http.PostUrl + Url);
                Intent intent = new Intent(PostPartActivity.this, ShareActivity.class);
                intent.putExtra("nick", Username);
                intent.putExtra("link", plink);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.mButton_shareURL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(Http.PostUrl + Url);
                // Copy-only action: the toast confirms the copy and the sheet closes, with no
                // navigation.
                ToastUtil.showShort(PostPartActivity.this, R.string.copy_link);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView follow = view.findViewById(R.id.mButton_Follow);
        TextView mButton_zz = view.findViewById(R.id.mButton_zz);
        TextView mButton_Delete = view.findViewById(R.id.mButton_Delete);
        TextView mButton_Amend = view.findViewById(R.id.mButton_Amend);
        // The loading animation sits in place of the follow label while isFans is working.
        LottieAnimationView AVLingView = view.findViewById(R.id.AVLingView);
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            AVLingView.setAnimation(R.raw.line_hive);
        } else {
            AVLingView.setAnimation(R.raw.loading);
        }
        AVLingView.setRepeatCount(ValueAnimator.INFINITE);
        // Label is the transfer string followed by "HIVE" or "STEEM", matching the same chain
        // setting.
        mButton_zz.setText(getString(R.string.transfer_steem) + (spUtils1.getString("mSwitch_hive", "steem").equals("hive") ? "HIVE" : "STEEM"));
        mButton_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete is offered only when the displayed comment and like counts are "0", the
                // shown payout is "0.000", and OtherUtils.getPastDate(PostTime) returns true;
                // otherwise the over-seven-days toast is shown.
                if (mTextView_Comment.getText().toString().equals("0")
                        && mTextView_Like.getText().toString().equals("0")
                        && mTextView_Money.getText().toString().equals("0.000")
                        && OtherUtils.getPastDate(PostTime)) {
                    dialog.dismiss();
                    // The sheet closes first, then a confirmation dialog asks before anything is
                    // sent.
                    showdeleteDialog();
                } else {
                    ToastUtil.showShort(PostPartActivity.this, R.string.over_seven_days);
                }
            }
        });
        mButton_Amend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing uses the same getPastDate check on the creation time but does not look
                // at votes, comments or payout.
                if (OtherUtils.getPastDate(PostTime)) {
                    Intent intent5 = new Intent(PostPartActivity.this, AmendCommentActivity.class);
                    intent5.putExtra("nick", Username);
                    intent5.putExtra("link", plink);
                    startActivity(intent5);
                    dialog.dismiss();
                } else {
                    ToastUtil.showShort(PostPartActivity.this, R.string.over_seven_days1);
                }
            }
        });
        mButton_zz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //转让
                dialog.dismiss();
                // The sheet is already dismissed; the user is sent to log in when no username is
                // saved, or else asked to confirm the reblog.
                if (spUtils.getString("username", "").isEmpty()) {
                    Intent intent = new Intent(PostPartActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                } else {
                    showreblogDialog();
                }
            }
        });

        // Starts the follow-state request now, so the label shows follow, unfollow or retry by the
        // time the user reads it.
        isFans(follow, AVLingView);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not logged in: close the sheet and open the login screen.
                if (spUtils.getString("username", "").isEmpty()) {
                    dialog.dismiss();
                    Intent intent = new Intent(PostPartActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                } else {
                    // The action is chosen by comparing the label with the localised strings: the
                    // follow text sends a follow (tag -1), the unfollow text sends an unfollow
                    // (tag -2), and anything else (the retry text) checks the state again.
                    if (follow.getText().equals(PostPartActivity.this.getString(R.string.immediate_attention))) {
                        //立即关注
                        if (spUtils.getInt("loginType") == 1) {
                            // loginType 1 sends through the WebView page; the HTTP path below
                            // takes the same tag values.
                            webViewFollow(-1, Username);
                        } else {
                            FollowUserInfo(-1, Username);
                        }
                    } else if (follow.getText().equals(PostPartActivity.this.getString(R.string.cancel_the_attention))) {
                        //取消关注
                        if (spUtils.getInt("loginType") == 1) {
                            webViewFollow(-2, Username);
                        } else {
                            FollowUserInfo(-2, Username);
                        }
                    } else {
                        //再次请求是否关注
                        isFans(follow, AVLingView);
                    }
                }
            }
        });

        // Content is set before the window attributes are read, so the attributes apply to the
        // window that holds this view.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Returns without showing the sheet if there is no window to style.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        // Bottom gravity and MATCH_PARENT width make the dialog a full-width bottom sheet.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
    }


    /**
     * Sends a custom_json follow operation; tag -1 follows (what = ["blog"]) and tag -2 unfollows
     * (what = []). Any other tag leaves what null. A reply containing "signatures" counts
     * as success and closes the sheet; a reply containing "error_description" shows that message.
     */
    private void FollowUserInfo(int tag, String nick) {
        myDialog = DialogUtils.createLoadingDialog(PostPartActivity.this, getString(R.string.send_in_the));
        String[] strings = null;
        if (tag == -1) {
            strings = new String[1];
            strings[0] = "blog";
        } else if (tag == -2) {
            strings = new String[]{};
        }
        // The inner follow object names the signed-in user as follower and nick as the account
        // being followed.
        Map<String, Object> Json1 = new HashMap<>();
        Json1.put("follower", spUtils.getString("username"));
        Json1.put("following", nick);
        Json1.put("what", strings);

        // Serialised on its own as ["follow",{...}], so the operation's "json" field carries it as
        // a JSON string, not a nested object.
        Object[] OBJECT = {"follow", Json1};

        String[] strings1 = new String[1];
        strings1[0] = spUtils.getString("username");

        Map<String, Object> Operations_comment = new HashMap<>();
        // No active authorities are needed; only the signed-in user's posting authority is listed.
        Operations_comment.put("required_auths", new String[0]);
        Operations_comment.put("required_posting_auths", strings1);
        // The custom_json id is "follow", the namespace the reblog operation below uses as well.
        Operations_comment.put("id", "follow");
        Operations_comment.put("json", gson.toJson(OBJECT));

        // Wraps the custom_json into the same {"operations":[[name, payload]]} shape used by the
        // other writes.
        Object[][] ARRAY = {{"custom_json", Operations_comment}};
        Map<String, Object[][]> Map1 = new HashMap<>();
        Map1.put("operations", ARRAY);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(Map1));
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // The failure toast follows the tag; any other tag closes the loading
                        // dialog without a message.
                        if (tag == -1) {
                            ToastUtil.showShort(PostPartActivity.this, R.string.pay_attention_to_fail);
                        } else if (tag == -2) {
                            ToastUtil.showShort(PostPartActivity.this, R.string.unfollow_failed);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String View = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // Success is detected by "signatures" appearing anywhere in the reply, not
                        // by a status field.
                        if (View.indexOf("signatures") != -1) {
                            // The sheet closes only on success, so on failure the user can try
                            // again from the same sheet.
                            dialog.dismiss();
                            if (tag == -1) {
                                ToastUtil.showShort(PostPartActivity.this, R.string.focus_on_success);
                            } else if (tag == -2) {
                                ToastUtil.showShort(PostPartActivity.this, R.string.unfollow_success);
                            }
                        } else {
                            try {
                                // Replies that are not JSON are only logged through the catch; the
                                // loading dialog is already closed above.
                                JSONObject jsonObject = new JSONObject(View);
                                if (View.indexOf("error_description") != -1) {
                                    String msg = jsonObject.getString("error_description");
                                    ToastUtil.showShort(PostPartActivity.this, msg);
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

    //是否关注
    private void isFans(TextView textView, LottieAnimationView AVLingView) {
        // Hides the follow label and shows the loop animation until the request finishes, whatever
        // the result.
        textView.setVisibility(View.GONE);
        AVLingView.setVisibility(View.VISIBLE);
        AVLingView.playAnimation();
        // Asks for at most one following entry for the signed-in user, starting at the post author
        // with follow type blog.
        OkHttpClient.initGet(Http.User_following + "follower=" + spUtils.getString("username") + "&startFollowing=" + Username + "&followType=blog&limit=1").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PostPartActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the label comes back as the retry text, which the follow
                        // click handler treats as "check again".
                        textView.setVisibility(View.VISIBLE);
                        AVLingView.cancelAnimation();
                        AVLingView.setVisibility(View.GONE);
                        textView.setText(R.string.click_retry);
                        ToastUtil.showShort(PostPartActivity.this, R.string.failed_to_get_attention_status);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                PostPartActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textView.setVisibility(View.VISIBLE);
                        AVLingView.cancelAnimation();
                        AVLingView.setVisibility(View.GONE);
                        // Empty, HTML and error-object ("{") replies only restore the label,
                        // leaving it with whatever text the layout gave it.
                        if (result.isEmpty()) {
                        } else {
                            if (result.substring(0, 2).equals("<!") || result.substring(0, 2).equals("<h") || result.substring(0, 1).equals("{")) {

                            } else {
                                // The reply is a bare JSON array, so it is wrapped as
                                // {"result":[...]} to fit FollowBean's single result field.
                                String Json = "{\"result\":" + result + "}";
                                FollowBean bean = MGson.newGson().fromJson(Json, FollowBean.class);

                                if (!bean.getResult().isEmpty()) {
                                    // The user already follows the author only if the first
                                    // returned entry is the author; any other first entry, or an
                                    // empty list, means not followed.
                                    if (Username.equals(bean.getResult().get(0).getFollowing())) {
                                        textView.setText(R.string.cancel_the_attention);
                                    } else {
                                        textView.setText(R.string.immediate_attention);
                                    }
                                } else {
                                    textView.setText(R.string.immediate_attention);
                                }
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Asks for confirmation before deleting; "yes" runs the WebView or HTTP delete according to
     * loginType, and the negative button only closes the dialog.
     */
    private void showdeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.prompt).setMessage(R.string.delete_posts_question).setNegativeButton(R.string.forget_it, null)
                .setPositiveButton(R.string.yes_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (spUtils.getInt("loginType") == 1) {
                            webViewDeletePost();
                        } else {
                            DeletePost();
                        }
                    }
                });
        // Saved in the shared alertDialog field, which the vote flows also assign and dismiss.
        alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * POSTs a delete_comment operation for the stored username and this permlink. A reply
     * containing "signatures" posts sticky event 88 and finishes the activity; a reply containing
     * "error_description" shows that message.
     */
    private void DeletePost() {
        myDialog = DialogUtils.createLoadingDialog(PostPartActivity.this, getString(R.string.delete_the));
        Map<String, Object> Json1 = new HashMap<>();
        // The author sent is the signed-in user, not Username; the menu offers delete only when
        // the two are the same.
        Json1.put("author", spUtils.getString("username"));
        Json1.put("permlink", plink);
        Object[][] ARRAY = {{"delete_comment", Json1}};
        Map<String, Object[][]> Map1 = new HashMap<>();
        Map1.put("operations", ARRAY);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(Map1));
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(PostPartActivity.this, getString(R.string.network_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String View = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "run: -------------------------" + View);
                        DialogUtils.closeDialog(myDialog);
                        // The same "signatures" substring test used by the follow and reblog
                        // replies.
                        if (View.indexOf("signatures") != -1) {
                            ToastUtil.showShort(PostPartActivity.this, R.string.delete_success);
                            // Sticky, so a screen that registers after this activity closes still
                            // receives event 88.
                            EventBus.getDefault().postSticky(new EventMessageBean(88, "t"));
                            // finish() runs only on success; on error the page stays open.
                            finish();
                        } else {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(View);
                                if (View.indexOf("error_description") != -1) {
                                    String msg = jsonObject.getString("error_description");
                                    ToastUtil.showShort(PostPartActivity.this, msg);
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
     * Asks for confirmation before reblogging; "yes" picks the WebView or HTTP reblog according to
     * loginType.
     */
    private void showreblogDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.prompt).setMessage(R.string.whether_forward).setNegativeButton(R.string.forget_it, null)
                .setPositiveButton(R.string.yes_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (spUtils.getInt("loginType") == 1) {
                            webViewForwarding();
                        } else {
                            ReblogPost();
                        }
                    }
                });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sends a reblog as a custom_json operation: the inner JSON string is
     * ["reblog",{account,author,permlink}] and the id is "follow". Success is "signatures" in the
     * reply and only shows a toast; nothing on the page changes.
     */
    private void ReblogPost() {
        myDialog = DialogUtils.createLoadingDialog(PostPartActivity.this, getString(R.string.in_the_forward));
        Map<String, Object> Json1 = new HashMap<>();
        // account is the signed-in user doing the reblog, while author and permlink point at this
        // post.
        Json1.put("account", spUtils.getString("username"));
        Json1.put("author", Username);
        Json1.put("permlink", plink);

        Object[] OBJECT = {"reblog", Json1};

        String[] strings1 = new String[1];
        strings1[0] = spUtils.getString("username");

        Map<String, Object> Operations_comment = new HashMap<>();
        Operations_comment.put("required_auths", new String[0]);
        Operations_comment.put("required_posting_auths", strings1);
        // The reblog uses the same custom_json id as the follow operation; only the inner array's
        // first item tells them apart.
        Operations_comment.put("id", "follow");
        Operations_comment.put("json", gson.toJson(OBJECT));

        Object[][] ARRAY = {{"custom_json", Operations_comment}};
        Map<String, Object[][]> Map1 = new HashMap<>();
        Map1.put("operations", ARRAY);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(Map1));
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(PostPartActivity.this, R.string.network_error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String View = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "run: -------------------------" + View);
                        DialogUtils.closeDialog(myDialog);
                        if (View.indexOf("signatures") != -1) {
                            ToastUtil.showShort(PostPartActivity.this, R.string.forward_success);
                        } else {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(View);
                                if (View.indexOf("error_description") != -1) {
                                    String msg = jsonObject.getString("error_description");
                                    ToastUtil.showShort(PostPartActivity.this, msg);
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
     * Opens the vote dialog with a weight slider, a VP ring and a live value estimate. The slider
     * starts from the saved "progress" preference, and getVoteValue fills in the full-vote value
     * asynchronously. Confirming saves the chosen weight and sends the vote as tag -2 through the
     * WebView or HTTP path. Dismissing resets voterValue to 0.
     */
    private void showZanDialog(LottieAnimationView mLottieAnimationView_like) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_seerbar_layout, null);

        SeekBar mSeekBar = inflate.findViewById(R.id.mSeekBar);
        TextView mTextView_SuanLi = inflate.findViewById(R.id.mTextView_SuanLi);
        // These two fields point at the views of the dialog opened last; getVoteValue and
        // initCoverProgressBar write into whatever they point to when the reply arrives.
        mTextView_thumb_value = inflate.findViewById(R.id.mTextView_thumb_value);
        mProgressBar_vp = inflate.findViewById(R.id.mProgressBar_vp);


        TextView mTextView_C = inflate.findViewById(R.id.mTextView_C);
        TextView mTextView_T = inflate.findViewById(R.id.mTextView_T);

        // Stored in alertDialog, so the vote callbacks can dismiss this dialog when the vote
        // finishes.
        alertDialog = builder.setView(inflate).create();

        // A saved progress of -1 is treated as "never chosen": the label shows 100% and the slider
        // keeps its layout value.
        if (spUtils.getInt("progress") != -1) {
            mTextView_SuanLi.setText(spUtils.getInt("progress") + "%");
            mSeekBar.setProgress(spUtils.getInt("progress"));
        } else {
            mTextView_SuanLi.setText("100%");
        }

        // Called after the slider position is restored, so the first estimate uses the restored
        // progress.
        getVoteValue(mSeekBar);

        mTextView_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress below 1 is pushed to 1, so a vote from this dialog is never sent with
                // weight 0 (0 is the unvote value).
                if (progress < 1) {
                    mSeekBar.setProgress(1);
                    mTextView_SuanLi.setText("1%");
                    return;
                } else {
                    mTextView_SuanLi.setText(progress + "%");
                }

                //计算价值
                BigDecimal b1 = new BigDecimal(Content.HuiLv);
                // The estimate is voterValue × progress / 100, with the percentage fraction
                // rounded to three places. For example voterValue 0.5 at 40% gives 0.400 × 0.5 =
                // 0.200, shown as "$ 0.200".
                BigDecimal b2 = new BigDecimal(voterValue);
                // divide uses scale 3 and HALF_UP, so the fraction is exact for whole percents: 40
                // becomes 0.400.
                BigDecimal b3 = new BigDecimal(progress).divide(new BigDecimal("100"), 3, BigDecimal.ROUND_HALF_UP);
                // ExchangeRate "1" shows dollars; otherwise the dollar amount is multiplied by
                // Content.HuiLv and shown with ¥. For example 0.200 × 7 = 1.400 shows "¥ 1.400".
                if (Content.ExchangeRate.equals("1")) {
                    BigDecimal b4 = b2.multiply(b3).setScale(3, BigDecimal.ROUND_HALF_UP);
                    //$ 美元 ￥ 人民币
                    mTextView_thumb_value.setText("$ " + b4);
                } else {
                    BigDecimal b4 = b2.multiply(b3).multiply(b1).setScale(3, BigDecimal.ROUND_HALF_UP);
                    mTextView_thumb_value.setText("¥ " + b4);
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
            public void onClick(View view) {
                // The chosen weight is saved before sending, so the next dialog starts at the same
                // percent even if the vote fails.
                spUtils.putInt("progress", mSeekBar.getProgress());
                if (spUtils.getInt("loginType") == 1) {
                    // Tag -2 marks an upvote: on success the like state turns on, likeCount goes
                    // up and likeIntegral is called.
                    webViewVote(mSeekBar.getProgress(), Username, plink, mLottieAnimationView_like, -2);
                } else {
                    UpVoit(mSeekBar.getProgress(), Username, plink, mLottieAnimationView_like, -2);
                }
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clears the full-vote value so a reopened dialog cannot show an old estimate
                // before getVoteValue answers again.
                voterValue = 0;
            }
        });
        alertDialog.show();
    }

    /**
     * Asks whether to remove the user's vote; "yes" sends weight 0 with tag -1 through the WebView
     * or HTTP path.
     */
    private void showCancelZan(LottieAnimationView mLottieAnimationView_like) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.prompt).setMessage(R.string.cancel_vote).setNegativeButton(R.string.forget_it, null)
                .setPositiveButton(R.string.yes_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (spUtils.getInt("loginType") == 1) {
                            // Progress 0 becomes weight 0, which removes the vote instead of
                            // casting one.
                            webViewVote(0, Username, plink, mLottieAnimationView_like, -1);
                        } else {
                            UpVoit(0, Username, plink, mLottieAnimationView_like, -1);
                        }
                    }
                });
        // Replaces the shared alertDialog, which the vote callback later dismisses when the unvote
        // finishes.
        alertDialog = builder.create();
        alertDialog.show();
    }


    //点赞
    private void UpVoit(final int pro, String Username, String plink, LottieAnimationView mLottieAnimationView_like, int tag) {
        // POSTs a vote on this post signed by the stored user. weight is the percent × 100, so 40
        // becomes 4000, 100 becomes 10000 and 0 removes the vote. Tag -1 (unvote) or -2 (upvote)
        // decides the toasts and how likeCount and the like tag change; an upvote also starts
        // likeIntegral with the same weight.
        int weight = pro * 100;
        myDialog = DialogUtils.createLoadingDialog(PostPartActivity.this, getString(R.string.please_wait));
        Gson gson = new Gson();

        Map<String, Object> map = new HashMap<>();
        map.put("author", Username);
        map.put("permlink", plink);
        map.put("voter", spUtils.getString("username"));
        // The weight is sent as an integer in basis points of the slider percent.
        map.put("weight", weight);
        Object[][] ARRAY = {{"vote", map}};
        Map<String, Object[][]> Map1 = new HashMap<>();
        Map1.put("operations", ARRAY);
        Log.i(TAG, "UpVoit: -------------" + gson.toJson(Map1));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(Map1));
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PostPartActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // On network failure the vote dialog closes too, and the exception text is
                        // appended to the toast.
                        alertDialog.dismiss();
                        if (tag == -1) {
                            ToastUtil.showShort(PostPartActivity.this, getString(R.string.cancel_vote_failure) + e);
                        } else if (tag == -2) {
                            ToastUtil.showShort(PostPartActivity.this, getString(R.string.give_a_like_failure) + e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String View = response.body().string();
                Log.i(TAG, "onResponse: -----------" + View);
                JSONObject jsonObject = null;
                try {
                    // A reply that is not JSON throws here; the catch closes the loading dialog
                    // and shows a failure toast, and nothing on the page changes.
                    jsonObject = new JSONObject(View);
                    // On an "error_description" reply only the loading dialog closes, so the vote
                    // dialog stays open for another try.
                    if (View.indexOf("error_description") != -1) {
                        String msg = jsonObject.getString("error_description");
                        PostPartActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(PostPartActivity.this, msg);
                            }
                        });
                    } else {
                        PostPartActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Unvote: reset the animation, take one from likeCount and set the
                                // tag to "select" so the next tap opens the weight dialog.
                                if (tag == -1) {
                                    ToastUtil.showShort(PostPartActivity.this, R.string.cancel_vote_successful);
                                    mLottieAnimationView_like.setProgress(0);
                                    likeCount = likeCount - 1;
                                    mTextView_Like.setText("" + likeCount);
                                    mLottieAnimationView_like.setTag("select");
                                } else if (tag == -2) {
                                    ToastUtil.showShort(PostPartActivity.this, R.string.thumb_up_success);
                                    mLottieAnimationView_like.playAnimation();

                                    likeCount = likeCount + 1;
                                    mTextView_Like.setText("" + likeCount);

                                    mLottieAnimationView_like.setTag("unselect");
                                    // Integral reporting starts only after a successful upvote and
                                    // gets the same basis-point weight that was sent.
                                    likeIntegral(weight, Username, plink);
                                }
                                // Both dialogs close after success, whichever tag was used.
                                alertDialog.dismiss();
                                DialogUtils.closeDialog(myDialog);
                            }
                        });
                    }
                } catch (JSONException e) {
                    PostPartActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            if (tag == -1) {
                                ToastUtil.showShort(PostPartActivity.this, R.string.cancel_vote_failure_just_a_moment);
                            } else if (tag == -2) {
                                ToastUtil.showShort(PostPartActivity.this, R.string.thumb_up_failure_just_a_moment);
                            }
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }


    //获取帖子积分
    private void getIntegral() {
        // Asks for the post's integral worth by author, permlink and created time, and fills
        // mTextView_integral from the reply. Network failures are ignored.
        OkHttpClient.initGet(Http.getPostIntegral + "?author=" + Username + "&postId=" + plink + "&created=" + PostTime).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // code 1 means the data object is present; any other code shows
                            // "0.000".
                            if (object.getInt("code") == 1) {
                                JSONObject data = object.getJSONObject("data");
                                // postWorth is converted through its string form and rounded to
                                // three places before it is scaled.
                                BigDecimal Balance = new BigDecimal(data.getDouble("postWorth") + "").setScale(3, BigDecimal.ROUND_HALF_UP);
                                BigDecimal mBigDecimal = Balance.divide(new BigDecimal("1000"), 3, BigDecimal.ROUND_HALF_UP);
                                BigDecimal mDecimal = Balance.divide(new BigDecimal("10000"), 3, BigDecimal.ROUND_HALF_UP);

                                double mString = Double.parseDouble(Balance.toString());
                                // Values from 1000 up to 9999.999 are shown in thousands with "k"
                                // (1500 becomes "1.500k"); 10000 and above are shown in
                                // ten-thousands with "w" (12345.679 becomes "1.235w"); anything
                                // smaller is shown as is.
                                if (mString >= 1000 && mString < 10000) {
                                    mTextView_integral.setText(mBigDecimal.toString() + "k");
                                } else if (mString >= 10000) {
                                    mTextView_integral.setText(mDecimal.toString() + "w");
                                } else {
                                    mTextView_integral.setText(Balance.toString());
                                }
                            } else {
                                mTextView_integral.setText("0.000");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    //点赞获取积分
    private void likeIntegral(int pro, String author, String p) {
        // Reports a successful upvote to the integral service. It first gets a server timestamp
        // from Http.Time, falls back to the local clock if that fails to parse, encrypts the
        // timestamp, and POSTs the vote details with that value through initPost1. Every step runs
        // on OkHttp threads.
        OkHttpClient.initGet(Http.Time).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                long time = 0;
                try {
                    JsonObject jsonObject = gson.fromJson(s, JsonObject.class);
                    // The "result" field is converted with toString(), so it parses only when the
                    // JSON holds a bare number; a quoted or missing value throws and the fallback
                    // below is used.
                    time = Long.parseLong(jsonObject.get("result").toString());
                } catch (Exception e) {
                    // Any failure to read the server time uses the device's current milliseconds
                    // instead, so the report still goes out.
                    time = System.currentTimeMillis(); //如果时间戳获取异常
                }
                String encrypt = DESUtil.encryptResult(time);
                // Line breaks are removed from the encoded value, so initPost1 receives it as a
                // single line.
                encrypt = encrypt.replace("\n","");
                // Content.LockScale 0 sends lockScale 100; any other value sends 50.
                if(Content.LockScale==0){
                    lockScale = 100.00;
                }else {
                    lockScale = 50.00;
                }
                Map<String, Object> mMap = new HashMap<>();
                mMap.put("author", author);
                // created uses PostTime from getData, so it is empty if the post never loaded.
                mMap.put("created", PostTime);
                mMap.put("lockScale", lockScale);
                mMap.put("permlink", p);
                mMap.put("voter", spUtils.getString("username"));
                mMap.put("weight", pro);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(mMap));
                // initPost1 gets the encrypted time and the chain setting ("steem" by default)
                // along with the JSON body.
                OkHttpClient.initPost1(Http.likeIntegral,body,encrypt,spUtils1.getString("mSwitch_hive", "steem")).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String s1 = response.body().string();
                        try {
                            JSONObject object = new JSONObject(s1);
                            // code 1 counts as success and is only logged; any other code shows
                            // the server's msg after the failure text.
                            if (object.getInt("code") == 1) {
                                Log.e("cxy", "点赞积分成功");
                            } else {
                                ToastUtil.showShort(PostPartActivity.this,getString(R.string.thumb_up_integral_acquisition_failed)+object.getString("msg"));
                                Log.e("cxy", "点赞积分错误:"+object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
            }
        });
    }

    //获取点赞价值
    private void getVoteValue(SeekBar mSeekBar) {
        // Fetches the signed-in user's full vote value and voting power, stores them in voterValue
        // and votingPower, then on the UI thread draws the VP ring and refreshes the estimate for
        // the slider's current position. Network failures and parse errors are only logged or
        // ignored, so the estimate stays at 0.
        OkHttpClient.initGet(Http.getVotesValue + spUtils.getString("username")).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject loginrResult1 = new JSONObject(result);
                    // Both fields are written on the OkHttp thread before the UI runnable is
                    // posted, so the runnable reads the fresh values.
                    voterValue = loginrResult1.getDouble("full_vote_value");
                    votingPower = (float) loginrResult1.getDouble("voting_power");
                    PostPartActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //设置VP值
                            initCoverProgressBar();

                            // Same formula as the slider listener (value × progress / 100, and ×
                            // HuiLv when ExchangeRate is not "1"), so the first estimate matches
                            // later slider moves.
                            BigDecimal mbbp = new BigDecimal(mSeekBar.getProgress());
                            BigDecimal b1 = new BigDecimal(Content.HuiLv);
                            BigDecimal b2 = new BigDecimal(voterValue);
                            BigDecimal b3 = mbbp.divide(new BigDecimal("100"), 3, BigDecimal.ROUND_HALF_UP);
                            //计算价值
                            if (Content.ExchangeRate.equals("1")) {
                                BigDecimal b4 = b2.multiply(b3).setScale(3, BigDecimal.ROUND_HALF_UP);
                                //$ 美元 ￥ 人民币
                                mTextView_thumb_value.setText("$ " + b4);
                            } else {
                                BigDecimal b4 = b2.multiply(b3).multiply(b1).setScale(3, BigDecimal.ROUND_HALF_UP);
                                mTextView_thumb_value.setText("¥ " + b4);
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
     * Gives the VP progress bar a cover adapter with one "VP" label of size 12 in a single blue
     * colour pair. The percent is votingPower as read when the bar asks, with negative values
     * shown as 0. The other overrides fix a 1000 ms animation, a line space of 10, a start angle
     * of 270, text gravity 1 and a dot drawn in front.
     */
    private void initCoverProgressBar() {
        List<TextWithStyle> coverTextWithStyleList = new ArrayList<>();
        // Built once per call and returned by getTextList each time the bar asks for it.
        coverTextWithStyleList.add(new TextWithStyle("VP", 12, new int[]{0xFF3796EF, 0xFF3796EF}));
        mProgressBar_vp.setCoverAdapter(new ProgressBarCoverAdapter() {
            @Override
            public List<TextWithStyle> getTextList() {
                return coverTextWithStyleList;
            }

            @Override
            public float getProgressPercent() {
                // Clamps below at 0 only; a value above the bar's range is passed through
                // unchanged.
                if (votingPower < 0) {
                    return 0;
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


    //赞赏
    private void showVoter() {
        // Opens the shared sheet in vote mode; it gets the localised like label as "type" plus the
        // post's ids, created time and current counts as strings.
        VoterCommentFragment dialog1 = new VoterCommentFragment();//Dialog框
        Bundle bundle = new Bundle();
        bundle.putString("type", getString(R.string.give_a_like_1));
        bundle.putString("userName", Username);
        bundle.putString("permLink", plink);
        bundle.putString("postCreate", PostTime);
        // The counts are passed as they stand now, so any local changes from earlier votes or
        // comments are included.
        bundle.putString("likeCount", "" + likeCount);
        bundle.putString("commentCount", "" + commentCount);

        dialog1.setArguments(bundle);
        dialog1.show(getSupportFragmentManager(), "");
    }

    private void showComment() {
        // Same arguments as showVoter except "type", which is the localised comments label; the
        // sheet tells the two modes apart by that string.
        VoterCommentFragment dialog1 = new VoterCommentFragment();//Dialog框
        Bundle bundle = new Bundle();
        bundle.putString("type", getString(R.string.comments1));
        bundle.putString("userName", Username);
        bundle.putString("permLink", plink);
        bundle.putString("postCreate", PostTime);
        bundle.putString("likeCount", "" + likeCount);
        bundle.putString("commentCount", "" + commentCount);

        dialog1.setArguments(bundle);
        dialog1.show(getSupportFragmentManager(), "");
    }


    //点赞
    private void webViewVote(final int pro, String Username, String plink, LottieAnimationView mLottieAnimationView_like, int tag) {
        // Sends a vote through the WebView page instead of HTTP. It builds the same vote operation
        // with weight = percent × 100, sets up the WebView, registers the result bridge and loads
        // the local broadcast page. Once the page finishes loading, the operation is passed to the
        // page's steemJS. The tag (-1 unvote, -2 upvote) decides the result handling, just as in
        // UpVoit.
        myDialog = DialogUtils.createLoadingDialog(PostPartActivity.this, getString(R.string.please_wait));
        Map<String, Object> map = new HashMap<>();
        map.put("author", Username);
        map.put("permlink", plink);
        map.put("voter", spUtils.getString("username"));
        // Same basis-point conversion as UpVoit: 25 becomes 2500 and 0 becomes 0.
        map.put("weight", pro * 100);
        Object[][] ARRAY = {{"vote", map}};
        Map<String, Object[][]> Map1 = new HashMap<>();
        Map1.put("operations", ARRAY);

        // Cache and history are cleared before each broadcast, so the page loads fresh for this
        // operation.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        //设置支持JS
        settings.setJavaScriptEnabled(true);
        // JavaScript plus DOM storage and database support are turned on, as the local page needs
        // them to run its broadcast script.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setBlockNetworkImage(false);

        // Exposed to the page as "androidResult"; the page calls setResult(err, result) when the
        // broadcast ends. The bridge method runs on a WebView background thread, which is why
        // every UI change below goes through runOnUiThread.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, String result) {
                Log.e("cxy", "err:" + err + "result:" + result);
                // The page reports success as the string "null" in err; any other value is a
                // failure.
                if (err.equals("null")) {
                    //发布成功
                    PostPartActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tag == -1) {
                                ToastUtil.showShort(PostPartActivity.this, R.string.cancel_vote_successful);
                                mLottieAnimationView_like.setProgress(0);
                                likeCount = likeCount - 1;
                                mTextView_Like.setText("" + likeCount);
                                mLottieAnimationView_like.setTag("select");
                            } else if (tag == -2) {
                                ToastUtil.showShort(PostPartActivity.this, R.string.thumb_up_success);
                                mLottieAnimationView_like.playAnimation();
                                likeCount = likeCount + 1;
                                mTextView_Like.setText("" + likeCount);
                                mLottieAnimationView_like.setTag("unselect");
                                // The integral report gets the same basis-point weight the page
                                // broadcast.
                                likeIntegral(pro * 100, Username, plink);
                            }
                            // Closes the vote dialog after either an unvote or an upvote succeeds.
                            alertDialog.dismiss();
                            DialogUtils.closeDialog(myDialog);
                        }
                    });
                } else {
                    //发布失败
                    PostPartActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            alertDialog.dismiss();
                            if (tag == -1) {
                                // err "timeout" selects the network-problem message; any other
                                // error selects the "try again shortly" message.
                                ToastUtil.showShort(PostPartActivity.this, err.equals("timeout") ? getString(R.string.cancel_vote_failure_network_anomalies) : getString(R.string.cancel_vote_failure_just_a_moment));
                            } else if (tag == -2) {
                                ToastUtil.showShort(PostPartActivity.this, err.equals("timeout") ? getString(R.string.thumb_up_failure_network_anomalies) : getString(R.string.thumb_up_failure_just_a_moment));
                            }

                        }
                    });
                }
            }
        }, "androidResult");

        // Client for this broadcast: SSL errors cancel the load, redirects are loaded inside the
        // same WebView, and the broadcast is triggered from onPageFinished.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling the handler aborts the load when the certificate check fails.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重定向到新的链接
                mWebView.loadUrl(url);
                // Returning true after loadUrl keeps every navigation inside this hidden WebView.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //加载成功后
                try {
                    // The stored "userKey" preference is decrypted with AESUtil and the fixed key
                    // string given here, and the result is passed to the page as its first
                    // argument; a decrypt failure is only printed and nothing is broadcast.
                    String encrypt = AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES");
                    // Calls steemJS(key, operations, username, node): the operations map is
                    // inserted as a JSON literal and the other three values as single-quoted
                    // strings, with Content.Node naming the node to broadcast to.
                    mWebView.loadUrl("javascript:steemJS('" + encrypt + "'," + gson.toJson(Map1) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);

            }
        });
        //加载assets目录下的html文件
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }


    /**
     * WebView counterpart of PostComment: it builds the same comment operation (permlink
     * "wherein-" plus current millis, body plus WhereINTAG), loads the local broadcast page and
     * lets the page send it once loaded. On success commentCount goes up, the EventBus event is
     * posted and the comment sheet closes.
     */
    private void webViewComment(String bodyMsg) {
        myDialog = DialogUtils.createLoadingDialog(PostPartActivity.this, getString(R.string.please_wait));

        Map<String, Object> map = new HashMap<>();
        map.put("parent_author", Username);
        map.put("parent_permlink", plink);
        map.put("author", spUtils.getString("username"));
        // Each attempt gets a new millisecond permlink, so a retry after failure creates a new
        // comment instead of editing the old one.
        map.put("permlink", "wherein-" + System.currentTimeMillis());
        map.put("title", "");
        map.put("body", bodyMsg + Content.WhereINTAG);
        map.put("json_metadata", "");
        Object[][] ARRAY = {{"comment", map}};
        Map<String, Object[][]> Map1 = new HashMap<>();
        Map1.put("operations", ARRAY);

        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        //设置支持JS
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setBlockNetworkImage(false);

        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, String result) {
                // Success runs on the UI thread and, like the HTTP path, keeps typedialog at "1",
                // so the sheet's dismiss clears the saved draft.
                if (err.equals("null")) {
                    //发布成功
                    PostPartActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commentCount = commentCount + 1;
                            mTextView_Comment.setText("" + commentCount);
                            EventBus.getDefault().post(new EventMessageTypeTwoBean(2, "", ""));
                            dialog.dismiss();
                            ToastUtil.showShort(PostPartActivity.this, R.string.comment_success);
                            DialogUtils.closeDialog(myDialog);
                        }
                    });
                } else {
                    // On failure the comment sheet stays open, and typedialog goes back to "-1".
                    PostPartActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            typedialog = "-1";
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(PostPartActivity.this, err.equals("timeout") ? getString(R.string.comment_failure_network_anomalies) : getString(R.string.comment_failure_just_a_moment));
                        }
                    });
                }
            }
        }, "androidResult");

        // Same client setup as webViewVote; the onPageFinished below sends this comment's
        // operations map.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重定向到新的链接
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //加载成功后
                try {
                    String encrypt = AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES");
                    // This Map1 is the comment operation built at the top of this method, captured
                    // by the client.
                    mWebView.loadUrl("javascript:steemJS('" + encrypt + "'," + gson.toJson(Map1) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);

            }
        });

        //加载assets目录下的html文件
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }

    /**
     * WebView counterpart of ReblogPost: it builds the same custom_json with id "follow" whose
     * inner JSON string is ["reblog",{account,author,permlink}], and the page broadcasts it. The
     * result only closes the loading dialog and shows a toast.
     */
    private void webViewForwarding() {
        myDialog = DialogUtils.createLoadingDialog(PostPartActivity.this, getString(R.string.in_the_forward));

        Map<String, Object> Json1 = new HashMap<>();
        Json1.put("account", spUtils.getString("username"));
        Json1.put("author", Username);
        Json1.put("permlink", plink);

        Object[] OBJECT = {"reblog", Json1};

        String[] strings1 = new String[1];
        strings1[0] = spUtils.getString("username");

        Map<String, Object> Operations_comment = new HashMap<>();
        Operations_comment.put("required_auths", new String[0]);
        Operations_comment.put("required_posting_auths", strings1);
        Operations_comment.put("id", "follow");
        // The inner reblog array is serialised to a string before it goes in, as the custom_json
        // "json" field requires.
        Operations_comment.put("json", gson.toJson(OBJECT));

        Object[][] ARRAY = {{"custom_json", Operations_comment}};
        Map<String, Object[][]> Map1 = new HashMap<>();
        Map1.put("operations", ARRAY);

        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        //设置支持JS
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setBlockNetworkImage(false);

        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, String result) {
                PostPartActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // "null" means success; "timeout" and other errors choose between the two
                        // forward-failure messages.
                        if (err.equals("null")) {
                            ToastUtil.showShort(PostPartActivity.this, R.string.forward_success);
                        } else {
                            ToastUtil.showShort(PostPartActivity.this, err.equals("timeout") ? getString(R.string.forward_failure_network_anomalies) : getString(R.string.forward_failure_just_a_moment));
                        }
                    }
                });
            }
        }, "androidResult");

        // Same client setup as the other WebView writes; onPageFinished sends this reblog
        // operation.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重定向到新的链接
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //加载成功后
                try {
                    String encrypt = AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES");
                    // The payload passed here is the reblog custom_json built above.
                    mWebView.loadUrl("javascript:steemJS('" + encrypt + "'," + gson.toJson(Map1) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);

            }
        });

        //加载assets目录下的html文件
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }


    /**
     * WebView counterpart of FollowUserInfo: tag -1 sends what ["blog"] and tag -2 sends what
     * [] inside a custom_json follow operation. On success the action sheet closes and a
     * tag-specific toast is shown; on failure the sheet stays open with a timeout or general
     * message.
     */
    private void webViewFollow(int tag, String nick) {
        myDialog = DialogUtils.createLoadingDialog(PostPartActivity.this, getString(R.string.send_in_the));
        String[] strings = null;
        if (tag == -1) {
            strings = new String[1];
            strings[0] = "blog";
        } else if (tag == -2) {
            strings = new String[]{};
        }
        Map<String, Object> Json1 = new HashMap<>();
        Json1.put("follower", spUtils.getString("username"));
        Json1.put("following", nick);
        // A tag other than -1 or -2 leaves what null, which Gson leaves out of the serialised
        // object.
        Json1.put("what", strings);

        // Serialised as ["follow",{...}] and placed as a string in the operation's json field.
        Object[] OBJECT = {"follow", Json1};

        String[] strings1 = new String[1];
        strings1[0] = spUtils.getString("username");

        Map<String, Object> Operations_comment = new HashMap<>();
        Operations_comment.put("required_auths", new String[0]);
        Operations_comment.put("required_posting_auths", strings1);
        Operations_comment.put("id", "follow");
        Operations_comment.put("json", gson.toJson(OBJECT));

        Object[][] ARRAY = {{"custom_json", Operations_comment}};
        Map<String, Object[][]> Map1 = new HashMap<>();
        Map1.put("operations", ARRAY);

        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        //设置支持JS
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setBlockNetworkImage(false);

        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, String result) {
                PostPartActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // The sheet closes only on success; the follow label is not refreshed
                        // here.
                        if (err.equals("null")) {
                            dialog.dismiss();
                            if (tag == -1) {
                                ToastUtil.showShort(PostPartActivity.this, R.string.focus_on_success);
                            } else if (tag == -2) {
                                ToastUtil.showShort(PostPartActivity.this, R.string.unfollow_success);
                            }
                        } else {
                            if (tag == -1) {
                                ToastUtil.showShort(PostPartActivity.this, err.equals("timeout") ? getString(R.string.focus_on_failure_network_anomalies) : getString(R.string.focus_on_failure_just_a_moment));
                            } else if (tag == -2) {
                                ToastUtil.showShort(PostPartActivity.this, err.equals("timeout") ? getString(R.string.cancel_attention_failure_network_anomalies) : getString(R.string.fcancel_attention_failure_just_a_moment));
                            }
                        }

                    }
                });
            }
        }, "androidResult");

        // Same client setup as the other WebView writes; onPageFinished sends this follow
        // operation.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重定向到新的链接
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //加载成功后
                try {
                    String encrypt = AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES");
                    // The payload passed here is the follow custom_json built above.
                    mWebView.loadUrl("javascript:steemJS('" + encrypt + "'," + gson.toJson(Map1) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);

            }
        });

        //加载assets目录下的html文件
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }


    //通过WebView删除帖子
    private void webViewDeletePost() {
        // WebView counterpart of DeletePost: it broadcasts delete_comment for the signed-in user
        // and this permlink. On success it posts sticky event 88 and finishes the activity; on
        // failure it shows a timeout or general message and stays open.
        myDialog = DialogUtils.createLoadingDialog(PostPartActivity.this, getString(R.string.delete_the));

        Map<String, Object> Json1 = new HashMap<>();
        // The author is the signed-in user; the menu offers delete only on the user's own posts.
        Json1.put("author", spUtils.getString("username"));
        Json1.put("permlink", plink);
        Object[][] ARRAY = {{"delete_comment", Json1}};
        Map<String, Object[][]> Map1 = new HashMap<>();
        Map1.put("operations", ARRAY);


        mWebView.clearCache(true);
        mWebView.clearHistory();
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        //设置支持JS
        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setBlockNetworkImage(false);

        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, String result) {
                PostPartActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        if (err.equals("null")) {
                            ToastUtil.showShort(PostPartActivity.this, R.string.delete_success);
                            // Sticky, as in DeletePost, so a screen registered after this one
                            // finishes still receives event 88.
                            EventBus.getDefault().postSticky(new EventMessageBean(88, "t"));
                            // The activity closes only after the page reports success.
                            finish();
                        } else {
                            ToastUtil.showShort(PostPartActivity.this, err.equals("timeout") ? getString(R.string.delete_failure_network_anomalies) : getString(R.string.delete_failure_just_a_moment));
                        }
                    }
                });
            }
        }, "androidResult");

        // Same client setup as the other WebView writes; onPageFinished sends the delete
        // operation.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重定向到新的链接
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //加载成功后
                try {
                    String encrypt = AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES");
                    // The payload passed here is the delete_comment operation built at the top of
                    // this method.
                    mWebView.loadUrl("javascript:steemJS('" + encrypt + "'," + gson.toJson(Map1) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);

            }
        });

        //加载assets目录下的html文件
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }


}
