/*
 * Shows one post or comment, fetched by the author and permlink from the Intent, with its avatar,
 * like count and direct replies, and lets the signed-in user vote, withdraw a vote or reply, on
 * that item or on any listed reply. getData loads the item, then chains get_content_replies and a
 * profile lookup; CommentAdapter shares the reply list and reports row taps back through
 * OnClickTemp. Writes go one of two ways by the stored loginType: 1 runs steemJS in the hidden
 * WebView, any other value posts a JSON operations body to Http.PostBaseUrl. Position -1 means the
 * top item; other values index the reply list.
 */
package com.belvivia.WhereIn.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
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
import com.google.gson.JsonSyntaxException;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.CommentAdapter;
import com.belvivia.WhereIn.entity.ContentRepliesBean;
import com.belvivia.WhereIn.entity.PostPartBean;
import com.belvivia.WhereIn.entity.UserInfo;
import com.belvivia.WhereIn.entity.UserInfoJsonMateBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.FormatCurrentData;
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

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Implements the adapter's click interface so that taps inside reply rows arrive in OnClickTemp
 * with the row position; the bound views below are filled by ButterKnife.bind in onCreate, so none
 * of them may be touched before that call.
 */
public class CommentPartActivity extends AppCompatActivity implements CommentAdapter.OnClcikLinterface {

    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mImageView_Head)
    ImageView mImageView_Head;
    @BindView(R.id.mTextView_Nick)
    TextView mTextView_Nick;
    @BindView(R.id.mTextView_Time)
    TextView mTextView_Time;
    @BindView(R.id.mTextView_Body)
    TextView mTextView_Body;
    @BindView(R.id.mTextView_Like)
    TextView mTextView_Like;
    @BindView(R.id.mTextView_Comment)
    TextView mTextView_Comment;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mLinearLayout_Like)
    LinearLayout mLinearLayout_Like;
    @BindView(R.id.mLinearLayout_Comment)
    LinearLayout mLinearLayout_Comment;
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mLottieAnimationView_like)
    LottieAnimationView mLottieAnimationView_like;
    @BindView(R.id.mLottieAnimationView_comment)
    LottieAnimationView mLottieAnimationView_comment;

    /**
     * Author and permlink of the top item, read from the Intent extras "nick" and "plink" in init;
     * every action with position -1 targets this pair.
     */
    private String Nick;
    private String Plink;
    /**
     * Reply rows for the top item. The same instance is handed to CommentAdapter, so
     * get_content_replies clears and refills it in place instead of replacing it, which keeps the
     * adapter's reference pointing at the shown data.
     */
    private List<ContentRepliesBean.ResultBean> list;
    private CommentAdapter adapter;
    /**
     * The bottom reply dialog opened last; the posting callbacks dismiss it on success, which runs
     * its dismiss listener and with it the draft handling.
     */
    private Dialog dialog;
    /**
     * Shared by the vote dialog and the withdraw prompt, whichever was opened last; UpVoit and
     * webViewVote dismiss it after a successful write.
     */
    private AlertDialog alertDialog;
    /**
     * Rebound to the views of each newly inflated vote dialog, so the asynchronous result of
     * getVoteValue and the slider listener write into the dialog on screen.
     */
    private TextView mTextView_thumb_value;
    private ProgressBar mProgressBar_vp;
    //弹窗时候是否按了发表评论按钮
    private String typedialog = "-1";
    //当前登陆用户VP值
    private float votingPower = 0;
    //点赞价值
    private double voterValue = 0;
    /**
     * Store "WhereIn", holding the username, loginType, the encrypted "userKey", the last vote
     * percent under "progress" and the reply draft under "Comment".
     */
    private SPUtils spUtils;
    //转盘
    private MyDialog myDialog;
    //Gson
    private Gson gson = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_part);

        // Must run before init, which reads and configures the bound views.
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView that the script broadcast paths load pages into, before the
        // activity itself is torn down.
        mWebView.destroy();
        super.onDestroy();
    }

    private void init() {
        // Content is laid out behind a status bar with dark icons; the spacer mTextView_bar is
        // then sized to the status bar height so the title row sits below it.
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        //设置返回图片
        if(new SPUtils(this,"WhereIn1").getString("mSwitch_hive","steem").equals("hive")){
            mImageView_Back.setImageResource(R.mipmap.return_hive);
        }else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
        }

        mTextView_Title.setText(R.string.comment_details);

        list = new ArrayList<>();

        gson = new Gson();
        spUtils = new SPUtils(this, "WhereIn");

        Nick = getIntent().getStringExtra("nick");
        Plink = getIntent().getStringExtra("plink");

        // The adapter must exist before getData runs, since the reply callback notifies it.
        adapter = new CommentAdapter(this, list);
        adapter.setOnClickLinterface(this);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Disables nested scrolling for the list, so its scroll is not handed on to a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        //修改点赞与评论图片颜色
        mLottieAnimationView_like.setAnimation(R.raw.like_hive);
        // Both heart and comment animations use the hive artwork whatever the back-icon setting
        // says.
        mLottieAnimationView_comment.setAnimation(R.raw.comment_hive);

        // Starts the load chain: the item first, then its replies and the author's avatar from
        // inside its callback.
        getData(Nick, Plink);
    }


    /**
     * Fetches the item from Http.by_content and fills the header. The permlink goes into the query
     * wrapped in double quotes: nick abc and link post-1 give ?author=abc&permlink="post-1". Both
     * callbacks run on OkHttp's worker thread, so every view change is posted with runOnUiThread;
     * a transport failure only shows a toast.
     */
    public void getData(final String nick, final String link) {
        String lasturl;
        lasturl = "?author=" + nick + "&permlink=" + "\"" + link + "\"";
        final String url = Http.by_content + lasturl;
        Log.e("cxy", url);
        OkHttpClient.initGet(url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(CommentPartActivity.this, R.string.network_error_please_return);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread; only the finished string is handed to the
                // UI thread.
                final String result = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.isEmpty()) {
                            // An empty body, or one starting with "<!" or "<h", is taken as an
                            // HTML page rather than JSON and ignored; malformed JSON also returns
                            // silently, leaving the header unfilled.
                            if (!result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h")) {

                                Gson gson = new Gson();
                                PostPartBean postPartBean;
                                try {
                                    postPartBean = gson.fromJson(result, PostPartBean.class);
                                } catch (JsonSyntaxException e) {
                                    return;
                                }

                                mTextView_Nick.setText(postPartBean.getAuthor());
                                mTextView_Time.setText(FormatCurrentData.getTimeRange(CommentPartActivity.this, postPartBean.getCreated()));
                                // When the body contains a blank line followed by the marker text,
                                // everything from there to the end is drawn at 10 dp, converted to
                                // pixels because the span takes pixels, while the main text keeps
                                // its size. For "Hi" followed by the blank line and marker,
                                // indexOf gives 2 and the span covers index 2 to the end.
                                if (postPartBean.getBody().contains("\n\n" + "来自于")) {
                                    SpannableStringBuilder spannableString = new SpannableStringBuilder(postPartBean.getBody());
                                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(OtherUtils.dp2px(CommentPartActivity.this, 10));
                                    spannableString.setSpan(span, postPartBean.getBody().indexOf("\n\n" + "来自于"), postPartBean.getBody().length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mTextView_Body.setText(spannableString);
                                } else {
                                    mTextView_Body.setText(postPartBean.getBody());
                                }

                                // The like count is the number of entries in active_votes,
                                // counting zero-weight entries as well.
                                mTextView_Like.setText(postPartBean.getActive_votes().size() + "");
                                for (int i = 0; i < postPartBean.getActive_votes().size(); i++) {
                                    // The signed-in user's entry counts as a vote only if its
                                    // weight or percent is non-zero; then the heart plays and the
                                    // tag becomes "unselect", so the next tap offers withdrawal.
                                    // An entry with both at zero leaves the heart as it was.
                                    if (postPartBean.getActive_votes().get(i).getVoter().equals(spUtils.getString("username"))) {
                                        //已点赞状态
                                        if (postPartBean.getActive_votes().get(i).getWeight().intValue() != 0 || postPartBean.getActive_votes().get(i).getPercent() != 0) {
                                            mLottieAnimationView_like.playAnimation();
                                            mLottieAnimationView_like.setTag("unselect");
                                        }
                                    }
                                }
                                //获取评论
                                get_content_replies(postPartBean.getAuthor(), postPartBean.getPermlink());

                                mTextView_Comment.setText(postPartBean.getChildren() + "");
                                // The account lookup takes a JSON array of names, so the author
                                // becomes ["name"] and is URL-encoded into the query; if encoding
                                // throws, encode stays empty and the request goes out without a
                                // name.
                                String username = "[\"" + postPartBean.getAuthor() + "\"]";
                                String encode = "";
                                try {
                                    encode = URLEncoder.encode(username, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                OkHttpClient.initGet(Http.USERMETHOD + encode).enqueue(new Callback() {
                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        final String result = response.body().string();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!result.isEmpty() && !result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h")) {
                                                    // The endpoint answers with a bare array, so it is
                                                    // wrapped as {"result": [...]} to fit UserInfo; an
                                                    // empty array shows the fallback head image.
                                                    String userinfo = "{\"result\":" + result + "}";
                                                    Gson gson = new Gson();
                                                    UserInfo userInfo = gson.fromJson(userinfo, UserInfo.class);
                                                    if (userInfo.getResult().isEmpty()) {
                                                        mImageView_Head.setImageResource(R.mipmap.error_head);
                                                    } else {
                                                        // The avatar URL sits in the account's json_metadata
                                                        // string under profile.profile_image; null, empty or
                                                        // "{}" metadata falls back to the default head
                                                        // image.
                                                        if (userInfo.getResult().get(0).getJson_metadata() != null && !userInfo.getResult().get(0).getJson_metadata().isEmpty() && !userInfo.getResult().get(0).getJson_metadata().equals("{}")) {
                                                            UserInfoJsonMateBean userInfoJsonMateBean = gson.fromJson(userInfo.getResult().get(0).getJson_metadata(), UserInfoJsonMateBean.class);
                                                            DrawableCrossFadeFactory factory =
                                                                    new DrawableCrossFadeFactory.Builder(300)
                                                                            .setCrossFadeEnabled(true)
                                                                            .build();
                                                            // The load is skipped once the activity is
                                                            // finishing, since this response can arrive after
                                                            // the user has left; the placeholder shows while
                                                            // loading and the image fades in over 300 ms.
                                                            if (!CommentPartActivity.this.isFinishing()) {
                                                                Glide.with(CommentPartActivity.this).
                                                                        load(userInfoJsonMateBean.getProfile().getProfile_image())
                                                                        .apply(new RequestOptions().placeholder(R.mipmap.error_head))
                                                                        .transition(DrawableTransitionOptions.with(factory)).into(new SimpleTarget<Drawable>() {
                                                                    @Override
                                                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                                        mImageView_Head.setImageDrawable(resource);
                                                                    }
                                                                });
                                                            }

                                                        } else {
                                                            mImageView_Head.setImageResource(R.mipmap.error_head);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(Call call, IOException e) {

                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the direct replies of the given item from Http.by_replies, with the same
     * quoted-permlink query as getData. A body of "[]" or one starting like HTML changes nothing,
     * so a reload that returns no replies leaves the rows already shown; otherwise the list is
     * cleared, refilled and the adapter told the whole set changed. Network failure is ignored.
     */
    private void get_content_replies(String author, String permlink) {
        String lasturl = "?author=" + author + "&permlink=" +
                "\"" + permlink + "\"";
        final String url = Http.by_replies + lasturl;

        OkHttpClient.initGet(url).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null || result.equals("[]") || result.startsWith("<!") || result.startsWith("<h")) {

                        } else {
                            // Wrapped as {"result": [...]} so the bare array maps onto
                            // ContentRepliesBean.
                            String comment = "{\"result\":" + result + "}";
                            Gson gson = new Gson();
                            ContentRepliesBean contentRepliesBean = gson.fromJson(comment, ContentRepliesBean.class);
                            if (list != null) {
                                list.clear();
                            }
                            list.addAll(contentRepliesBean.getResult());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Handles taps on the header views bound by ButterKnife. For the like row, the heart's tag
     * decides: "select" means not yet voted and opens the weight dialog, any other value opens the
     * withdraw prompt; -1 marks the top item in every dialog.
     */
    @OnClick({R.id.mImageView_Back, R.id.mImageView_Head, R.id.mLinearLayout_Like, R.id.mLinearLayout_Comment})
    public void OnClickLintener(View view) {
        switch (view.getId()) {
            case R.id.mImageView_Back:
                finish();
                break;
            case R.id.mImageView_Head:
                // Tapping your own avatar does nothing; any other author opens their profile.
                if(!spUtils.getString("username").equals(Nick)){
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.putExtra("nick", Nick);
                    startActivity(intent);
                }
                break;
            case R.id.mLottieAnimationView_like:
            case R.id.mLinearLayout_Like:
                // The heart is looked up inside the tapped like row, so its tag reflects that
                // row's state.
                LottieAnimationView lottieAnimationView_like = view.findViewById(R.id.mLottieAnimationView_like);
                if (lottieAnimationView_like.getTag().equals("select")) {
                    showZanDialog(-1, lottieAnimationView_like);
                } else {
                    showCancelZan(-1, lottieAnimationView_like);
                }
                break;
            case R.id.mLinearLayout_Comment:
                showCommentDialog(-1);
                break;
        }
    }

    /**
     * Called by CommentAdapter for taps inside the reply row at position; the same tag rule as the
     * header chooses between voting and withdrawal, and position is passed on so the dialogs and
     * requests target list.get(position).
     */
    @Override
    public void OnClickTemp(int position, View view) {
        switch (view.getId()) {
            case R.id.mCircleImageView_Head:
                // Own replies are skipped the same way as the header avatar.
                if(!spUtils.getString("username").equals(list.get(position).getAuthor())){
                    Intent intent1 = new Intent(this, UserInfoActivity.class);
                    intent1.putExtra("nick", list.get(position).getAuthor());
                    startActivity(intent1);
                }
                break;
            case R.id.mLottieAnimationView_like:
            case R.id.mLinearLayout_Like:
                ImageView lottieAnimationView_like = view.findViewById(R.id.mLottieAnimationView_like);
                if (lottieAnimationView_like.getTag().equals("select")) {
                    showZanDialog(position, mLottieAnimationView_like);
                } else {
                    showCancelZan(position, mLottieAnimationView_like);
                }
                break;
            case R.id.mRelativeLayout_comment:
                showCommentDialog(position);
                break;
            // Opens the full thread of that reply, passing its author, permlink and category.
            case R.id.mTextView_more:
                Intent intent = new Intent(this, MoerCommentActivity.class);
                intent.putExtra("username", list.get(position).getAuthor());
                intent.putExtra("link", list.get(position).getPermlink());
                intent.putExtra("category", list.get(position).getCategory());
                startActivity(intent);

                break;
        }
    }

    //取消点赞弹窗
    private void showCancelZan(final int position, final LottieAnimationView view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.prompt).setMessage(getResources().getString(R.string.cancel_vote))
                .setNegativeButton(getResources().getString(R.string.forget_it), null)
                .setPositiveButton(getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (position == -1) {
                            if (spUtils.getInt("loginType") == 1) {
                                webViewVote(position, 0, Nick, Plink, view, -1);
                            } else {
                                UpVoit(position, 0, Nick, Plink, view, -1);
                            }
                        } else {
                            if (spUtils.getInt("loginType") == 1) {
                                webViewVote(position, 0, list.get(position).getAuthor(), list.get(position).getPermlink(), view, -1);
                            } else {
                                UpVoit(position, 0, list.get(position).getAuthor(), list.get(position).getPermlink(), view, -1);
                            }
                        }
                    }
                });
        alertDialog = builder.create();
        alertDialog.show();
    }

    //点赞dialog
    private void showZanDialog(final int position, final LottieAnimationView imageView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_seerbar_layout, null);
        final SeekBar mSeekBar = view.findViewById(R.id.mSeekBar);
        final TextView mTextView_SuanLi = view.findViewById(R.id.mTextView_SuanLi);
        mTextView_thumb_value = view.findViewById(R.id.mTextView_thumb_value);
        mProgressBar_vp = view.findViewById(R.id.mProgressBar_vp);

        TextView mTextView_C = view.findViewById(R.id.mTextView_C);
        TextView mTextView_T = view.findViewById(R.id.mTextView_T);

        alertDialog = builder.setView(view).create();

        // The last percent stored under "progress" is restored; -1 is treated as none saved, and
        // the label then reads 100% while the slider keeps its layout default. The listener is
        // attached afterwards, so this restore does not recompute the value label.
        if (spUtils.getInt("progress") != -1) {
            mTextView_SuanLi.setText(spUtils.getInt("progress") + "%");
            mSeekBar.setProgress(spUtils.getInt("progress"));
        } else {
            mTextView_SuanLi.setText("100%");
        }
        // Fetched afresh on every open; until it answers, voterValue is 0 and moving the slider
        // previews zero.
        getVoteValue(mSeekBar);


        mTextView_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Percent never goes below 1: setProgress(1) re-enters this listener with 1, which
                // writes the label and value, and this outer call then returns.
                if (progress < 1) {
                    mSeekBar.setProgress(1);
                    mTextView_SuanLi.setText("1%");
                    return;
                } else {
                    mTextView_SuanLi.setText(progress + "%");
                }
                // Preview = full vote value × percent/100, the ratio rounded to three places and
                // the product too. With voterValue 0.5 at 40%: 0.5 × 0.400 gives "$ 0.200". When
                // Content.ExchangeRate is not "1" the product is also multiplied by Content.HuiLv
                // and shown with "¥"; a rate of 7 gives "¥ 1.400".
                BigDecimal div = new BigDecimal(Content.HuiLv);
                BigDecimal big_voterValue = new BigDecimal(voterValue);
                BigDecimal big_progress = new BigDecimal(progress);
                BigDecimal big = new BigDecimal("100");
                BigDecimal voter = big_progress.divide(big, 3, BigDecimal.ROUND_HALF_UP);
                if (Content.ExchangeRate.equals("1")) {
                    BigDecimal bigDecimal = big_voterValue.multiply(voter).setScale(3, BigDecimal.ROUND_HALF_UP);
                    mTextView_thumb_value.setText("$ " + bigDecimal);
                } else {
                    BigDecimal voterNub = big_voterValue.multiply(voter).multiply(div).setScale(3, BigDecimal.ROUND_HALF_UP);
                    mTextView_thumb_value.setText("¥ " + voterNub);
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
            public void onClick(View v) {
                // The dialog is not closed here; the write's callback closes it on success.
                if (position == -1) {
                    if (spUtils.getInt("loginType") == 1) {
                        webViewVote(position, mSeekBar.getProgress(), Nick, Plink, imageView, -2);
                    } else {
                        UpVoit(position, mSeekBar.getProgress(), Nick, Plink, imageView, -2);
                    }
                } else {
                    if (spUtils.getInt("loginType") == 1) {
                        webViewVote(position, mSeekBar.getProgress(), list.get(position).getAuthor(), list.get(position).getPermlink(), imageView, -2);
                    } else {
                        UpVoit(position, mSeekBar.getProgress(), list.get(position).getAuthor(), list.get(position).getPermlink(), imageView, -2);
                    }
                }
            }
        });

        // Resetting voterValue keeps one dialog's value from being previewed in the next before
        // that dialog's own fetch completes.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                voterValue = 0;
            }
        });
        alertDialog.show();
    }

    //点赞
    private void UpVoit(final int position, int Weight, String nick, String link, final LottieAnimationView imageView, final int tag) {
        myDialog = DialogUtils.createLoadingDialog(this, getString(R.string.please_wait));

        Gson gson = new Gson();

        Map<String, Object> map = new HashMap<>();
        map.put("author", nick);
        map.put("permlink", link);
        map.put("voter", spUtils.getString("username"));
        // The percent is scaled to hundredths of a percent: 40 becomes 4000, 100 becomes 10000,
        // and a withdrawal's 0 stays 0.
        map.put("weight", Weight * 100);
        Object[][] params = {{"vote", map}};
        Map<String, Object[][]> map1 = new HashMap<>();
        map1.put("operations", params);

        // Gson writes the two-dimensional array as nested JSON arrays, giving the [["vote",
        // {...}]] shape.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), gson.toJson(map1));

        OkHttpClient.initPost(Http.PostBaseUrl, requestBody).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        alertDialog.dismiss();
                        if (tag == -1) {
                            // A transport failure closes both the spinner and the open vote or
                            // withdraw dialog, and appends the exception text to the toast.
                            ToastUtil.showShort(CommentPartActivity.this, getString(R.string.cancel_vote_failure) + e);
                        } else if (tag == -2) {
                            ToastUtil.showShort(CommentPartActivity.this, getString(R.string.give_a_like_failure) + e);
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                // The body must parse as JSON first; a non-JSON body lands in the JSONException
                // branch with a "try again shortly" toast for the matching action.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A body containing the text error_description is a rejection: its message is
                    // shown and the spinner closed, while the dialog stays open.
                    if (result.indexOf("error_description") != -1) {
                        final String error = jsonObject.getString("error_description");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(CommentPartActivity.this, error);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                if (tag == -1) {
                                    ToastUtil.showShort(CommentPartActivity.this, R.string.cancel_vote_successful);
                                    // For the header, the heart is reset to its first frame, the
                                    // count parsed back from mTextView_Like drops by one, and the
                                    // tag returns to "select" so the next tap votes again. The
                                    // count lives only in the label, so it must hold a plain
                                    // integer as set by getData.
                                    if (position == -1) {
                                        mLottieAnimationView_like.setProgress(0);
                                        int lickNub = Integer.parseInt(mTextView_Like.getText().toString());
                                        lickNub = lickNub - 1;
                                        mTextView_Like.setText(lickNub + "");

                                        imageView.setTag("select");
                                    } else {
                                        adapter.UpDataCan(position);
                                    }
                                } else if (tag == -2) {
                                    ToastUtil.showShort(CommentPartActivity.this, R.string.thumb_up_success);
                                    // Upvote success plays the heart, adds one to the shown count
                                    // and sets "unselect", so the next tap offers withdrawal.
                                    if (position == -1) {
                                        mLottieAnimationView_like.playAnimation();
                                        //点赞数+1
                                        int lickNub = Integer.parseInt(mTextView_Like.getText().toString());
                                        lickNub = lickNub + 1;
                                        mTextView_Like.setText(lickNub + "");

                                        imageView.setTag("unselect");
                                    } else {
                                        adapter.UpData(position);
                                    }
                                }
                                // Both the dialog and the spinner are closed only on success.
                                alertDialog.dismiss();
                                DialogUtils.closeDialog(myDialog);
                            }
                        });


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(CommentPartActivity.this, tag == -1 ? R.string.cancel_vote_failure_just_a_moment : R.string.thumb_up_failure_just_a_moment);
                        }
                    });
                }

            }
        });
    }

    //评论dialog
    private void showCommentDialog(final int position) {
        dialog = new Dialog(this, R.style.inputDialog);
        typedialog = "-1";
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = View.inflate(this, R.layout.dialog_comment_layout, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // The window sits at the bottom, full width, opaque, and dims what is behind it by half;
        // FLAG_DIM_BEHIND makes dimAmount take effect.
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;      //设置本身透明度
        lp.dimAmount = 0.5f;      //设置黑暗度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        w.setAttributes(lp);
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        EditText mEditText_Comment = contentView.findViewById(R.id.mEditText_Comment);
        if (position == -1) {
            mEditText_Comment.setHint(getString(R.string.comments) + Nick);
        } else {
            mEditText_Comment.setHint(getString(R.string.comments) + list.get(position).getAuthor());
        }
        TextView mTextView_T = contentView.findViewById(R.id.mTextView_T);

        mEditText_Comment.setText(spUtils.getString("Comment"));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // typedialog stays "-1" unless the send button was pressed, so text typed but not
                // sent is kept as a draft and restored next time; after a successful send, the
                // draft is cleared.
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
                // Whitespace-only text is refused before anything is marked as sent.
                if (mEditText_Comment.getText().toString().trim().isEmpty()) {
                    ToastUtil.showShort(CommentPartActivity.this, R.string.comments_cannot_be_empty);
                } else {
                    typedialog = "1";
                    if (spUtils.getInt("loginType") == 1) {
                        webViewComment(position, mEditText_Comment.getText().toString());
                    } else {
                        PostComment(position, mEditText_Comment.getText().toString());
                    }
                }


            }
        });
        //设置输入框
        mEditText_Comment.setFocusable(true);
        mEditText_Comment.setFocusableInTouchMode(true);

        // Focus is requested so the input is ready for typing as soon as the sheet shows.
        mEditText_Comment.requestFocus();
        dialog.show();

    }

    //发表评论
    private void PostComment(int position, String text) {
        myDialog = DialogUtils.createLoadingDialog(this, getString(R.string.send_in_the));
        Gson gson = new Gson();

        String link = "";
        String nick = "";
        if (position == -1) {
            link = Plink;
            nick = Nick;
        } else {
            link = list.get(position).getPermlink();
            nick = list.get(position).getAuthor();
        }

        Map<String, String> map2 = new HashMap<>();
        map2.put("parent_author", nick);
        map2.put("parent_permlink", link);
        map2.put("author", spUtils.getString("username"));
        map2.put("permlink", "wherein" + System.currentTimeMillis());
        map2.put("title", "");
        map2.put("body", text + Content.WhereINTAG);
        map2.put("json_metadata", "");
        Object[][] params = {{"comment", map2}};
        Map<String, Object[][]> map1 = new HashMap<>();
        map1.put("operations", params);

        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), gson.toJson(map1));

        OkHttpClient.initPost(Http.PostBaseUrl, requestBody).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each failure resets typedialog to "-1" before anything closes the
                        // dialog, so the text is kept as a draft; here the dismiss right after
                        // saves it at once.
                        typedialog = "-1";
                        DialogUtils.closeDialog(myDialog);
                        dialog.dismiss();
                        ToastUtil.showShort(CommentPartActivity.this, R.string.comment_failed_network_error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A body containing error_description is a rejection; the dialog stays open
                    // with the text still in it.
                    if (result.indexOf("error_description") != -1) {
                        final String error = jsonObject.getString("error_description");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                typedialog = "-1";
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(CommentPartActivity.this, error);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(CommentPartActivity.this, R.string.comment_success);
                                // Dismissing while typedialog is still "1" clears the draft; the
                                // top item's replies are then reloaded, also when the reply went
                                // to a listed comment.
                                dialog.dismiss();

                                get_content_replies(Nick, Plink);

                                DialogUtils.closeDialog(myDialog);
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            typedialog = "-1";
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(CommentPartActivity.this, R.string.comment_failure_just_a_moment);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses this activity's Glide requests while it is in the background, including a pending
        // avatar load.
        Glide.with(this).pauseRequests();
    }


    //获取当前账号VP与点赞价值
    private void getVoteValue(final SeekBar mSeekBar) {
        OkHttpClient.initGet(Http.getVotesValue + spUtils.getString("username")).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    voterValue = jsonObject.getDouble("full_vote_value");
                    votingPower = (float) jsonObject.getDouble("voting_power");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            initCoverProgressBar();
                            BigDecimal big_progress = new BigDecimal(mSeekBar.getProgress());
                            BigDecimal div = new BigDecimal(Content.HuiLv);
                            BigDecimal big_voterValue = new BigDecimal(voterValue);

                            BigDecimal big = new BigDecimal("100");
                            BigDecimal voter = big_progress.divide(big, 3, BigDecimal.ROUND_HALF_UP);

                            if (Content.ExchangeRate.equals("1")) {
                                BigDecimal bigDecimal = big_voterValue.multiply(voter).setScale(3, BigDecimal.ROUND_HALF_UP);
                                mTextView_thumb_value.setText("$ " + bigDecimal);
                            } else {
                                BigDecimal voterNub = big_voterValue.multiply(voter).multiply(div).setScale(3, BigDecimal.ROUND_HALF_UP);
                                mTextView_thumb_value.setText("¥ " + voterNub);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("cxy", "点赞价值获取报错：" + e.getMessage());
                }
            }
        });
    }

    //初始化VP进度条
    private void initCoverProgressBar() {
        List<TextWithStyle> coverTextWithStyleList = new ArrayList<>();
        // The label is "VP" at size 12, with its colour pair given as two equal values.
        TextWithStyle textWithStyle = new TextWithStyle("VP", 12, new int[]{0xFF3796EF, 0xFF3796EF});

        coverTextWithStyleList.add(textWithStyle);

        mProgressBar_vp.setCoverAdapter(new ProgressBarCoverAdapter() {
            @Override
            public List<TextWithStyle> getTextList() {
                return coverTextWithStyleList;
            }

            @Override
            public float getProgressPercent() {
                float percent;

                if (votingPower < 0) {
                    percent = 0;
                } else {
                    percent = votingPower;
                }

                return percent;
            }

            @Override
            protected int getDefaultAllAnimDuration() {
                return 1000;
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
            public float getLineSpace() {
                return 10;
            }

            @Override
            public boolean isShowDotFront() {
                return true;
            }

        });
    }

    /**
     * Broadcasts a vote through the WebView for loginType 1. It builds the same operations map as
     * UpVoit, enables scripts and storage, registers the androidResult bridge, then loads
     * steemBroadcast.html from assets; when the page finishes, steemJS receives the decrypted
     * stored key, the operations JSON, the username and Content.Node, and the script reports back
     * through setResult.
     */
    private void webViewVote(final int position, int weight, String nick, String link, final ImageView view, final int tag) {
        myDialog = DialogUtils.createLoadingDialog(this, getString(R.string.please_wait));

        Map<String, Object> map = new HashMap<>();
        map.put("author", nick);
        map.put("permlink", link);
        map.put("voter", spUtils.getString("username"));
        map.put("weight", weight * 100);
        Object[][] params = {{"vote", map}};
        final Map<String, Object[][]> trxmap = new HashMap<>();
        trxmap.put("operations", params);

        // Cache and history are cleared so each broadcast starts from a fresh page load.
        mWebView.clearCache(true);
        mWebView.clearHistory();

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setLoadWithOverviewMode(true);//内容缩放至屏幕宽度
        webSettings.setJavaScriptEnabled(true);//JS支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);//是否使用地理定位
        webSettings.setDomStorageEnabled(true);//设置适应localStorage
        webSettings.setDatabaseEnabled(true);//启用数据库存储
        webSettings.setBlockNetworkImage(false);//是否显示网络图片

        // Registered under the same name on every call and before the page loads, so the script
        // can reach it. setResult can arrive off the UI thread, hence runOnUiThread for every view
        // change.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, final String result) {
                Log.e("cxy", "err:" + err + "result:" + result);

                // Success is signalled by err equal to the text "null", and that branch mirrors
                // UpVoit's header and row updates. Any other err is a failure, "timeout" choosing
                // the network wording; failures close only the spinner.
                if (err.equals("null")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tag == -1) {
                                ToastUtil.showShort(CommentPartActivity.this, R.string.cancel_vote_successful);
                                if (position == -1) {
                                    mLottieAnimationView_like.setProgress(0);
                                    int lickNub = Integer.parseInt(mTextView_Like.getText().toString());
                                    lickNub = lickNub - 1;
                                    mTextView_Like.setText(lickNub + "");

                                    view.setTag("select");
                                } else {
                                    adapter.UpDataCan(position);
                                }
                            } else if (tag == -2) {
                                ToastUtil.showShort(CommentPartActivity.this, R.string.thumb_up_success);
                                if (position == -1) {
                                    mLottieAnimationView_like.playAnimation();
                                    //点赞数+1
                                    int lickNub = Integer.parseInt(mTextView_Like.getText().toString());
                                    lickNub = lickNub + 1;
                                    mTextView_Like.setText(lickNub + "");

                                    view.setTag("unselect");
                                } else {
                                    adapter.UpData(position);
                                }
                            }
                            alertDialog.dismiss();
                            DialogUtils.closeDialog(myDialog);
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            if (tag == -1) {
                                if (err.equals("timeout")) {
                                    ToastUtil.showShort(CommentPartActivity.this, getString(R.string.cancel_vote_failure_network_anomalies));
                                } else {
                                    ToastUtil.showShort(CommentPartActivity.this, getString(R.string.cancel_vote_failure_just_a_moment));
                                }
                            } else if (tag == -2) {
                                if (err.equals("timeout")) {
                                    ToastUtil.showShort(CommentPartActivity.this, getString(R.string.thumb_up_failure_network_anomalies));
                                } else {
                                    ToastUtil.showShort(CommentPartActivity.this, getString(R.string.thumb_up_failure_just_a_moment));
                                }
                            }
                        }
                    });
                }
            }
        }, "androidResult");


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // An SSL error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are loaded in this same WebView rather than handed elsewhere.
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

                // Runs after each finished page load: the stored "userKey" is decrypted here and
                // placed straight into the script call, and trxmap is serialised with the
                // activity's Gson. If decryption throws, the error is only printed and no script
                // call is made.
                try {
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
        //加载assets目录下的html     js文件位置
        mWebView.loadUrl("file:///android_asset/" + "steemBroadcast.html");

    }

    /**
     * Reply counterpart of webViewVote: builds the comment operation as PostComment does, but with
     * a permlink of "wherein-" plus the current milliseconds, and broadcasts it through the same
     * page and steemJS call.
     */
    private void webViewComment(int position, final String text) {
        myDialog = DialogUtils.createLoadingDialog(this, getString(R.string.send_in_the));

        String link = "";
        String nick = "";
        if (position == -1) {
            link = Plink;
            nick = Nick;
        } else {
            link = list.get(position).getPermlink();
            nick = list.get(position).getAuthor();
        }

        Map<String, String> map2 = new HashMap<>();
        map2.put("parent_author", nick);
        map2.put("parent_permlink", link);
        map2.put("author", spUtils.getString("username"));
        map2.put("permlink", "wherein-" + System.currentTimeMillis());
        map2.put("title", "");
        map2.put("body", text + Content.WhereINTAG);
        map2.put("json_metadata", "");
        Object[][] params = {{"comment", map2}};
        final Map<String, Object[][]> trxmap = new HashMap<>();
        trxmap.put("operations", params);

        mWebView.clearCache(true);
        mWebView.clearHistory();

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setLoadWithOverviewMode(true);//内容缩放至屏幕宽度
        webSettings.setJavaScriptEnabled(true);//JS支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);//是否使用地理定位
        webSettings.setDomStorageEnabled(true);//设置适应localStorage
        webSettings.setDatabaseEnabled(true);//启用数据库存储
        webSettings.setBlockNetworkImage(false);//是否显示网络图片

        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, final String result) {
                // On success the reply dialog is dismissed while typedialog is still "1", clearing
                // the draft, and the top item's replies are reloaded; on failure typedialog
                // returns to "-1" and the dialog stays open, with "timeout" choosing the network
                // wording.
                if (err.equals("null")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(CommentPartActivity.this, getResources().getString(R.string.comment_success));
                            dialog.dismiss();

                            get_content_replies(Nick, Plink);

                            DialogUtils.closeDialog(myDialog);
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            typedialog = "-1";
                            DialogUtils.closeDialog(myDialog);
                            if (err.equals("timeout")) {
                                ToastUtil.showShort(CommentPartActivity.this, getString(R.string.comment_failure_network_anomalies));
                            } else {
                                ToastUtil.showShort(CommentPartActivity.this, getString(R.string.comment_failure_just_a_moment));
                            }
                        }
                    });
                }
            }
        }, "androidResult");


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // As in webViewVote, an SSL error cancels the load.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay inside this WebView, as for votes.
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

                try {
                    // Same script call as in webViewVote, here carrying the comment operation in
                    // trxmap.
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
        //加载assets目录下的html     js文件位置
        mWebView.loadUrl("file:///android_asset/" + "steemBroadcast.html");

    }

}
