/*
 * Shows the signed-in account's replies in a pull-to-refresh list, fetched from a JSON-RPC node
 * with bridge.get_account_posts, and lets the user open an author's profile, open the parent post,
 * or reply through a bottom dialog. initData builds the adapter, then getData fills
 * commentBeanList. onRefresh replaces that list, onLoadMore extends it using the last item as a
 * cursor, and EventBus events 1, 7 and 11 clear and reload it. A reply is sent either by posting a
 * comment operation to Http.PostBaseUrl or, when loginType is 1, by running a script page in the
 * hidden WebView that answers through a JavaScript bridge. Both send paths share the typedialog
 * flag and the "Comment" preference with the reply dialog, and OkHttp callbacks pass their UI work
 * to context.runOnUiThread.
 */
package com.belvivia.WhereIn.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.CommentPartActivity;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.belvivia.WhereIn.activity.WebActivity;
import com.belvivia.WhereIn.adapter.NoticeCommentAdapter;
import com.belvivia.WhereIn.entity.CommentBean;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.TempLateInfoBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ClassicsFooter;
import com.belvivia.WhereIn.view.ClassicsHeader;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.RecyclerViewNoBugLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeFragment extends BaseLazyLoadFragment implements NoticeCommentAdapter.OnClickLintener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Runtime class name, used only as the log tag in PostComment.
     */
    private String TAG = getClass().getName();

    /**
     * Looping Lottie loader shown while the first page or a reload is in flight; getData starts it
     * and both of getData's callbacks hide it.
     */
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayou;
    private Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mImageView_NoData)
    ImageView mImageView_NoData;
    /**
     * Hidden WebView used only by webViewComment to run the broadcast script page; it is destroyed
     * in onDestroyView.
     */
    @BindView(R.id.mWebView)
    WebView mWebView;
    private NoticeCommentAdapter commentAdapter;
    private RecyclerViewNoBugLinearLayoutManager layoutManager;
    /**
     * The single list shared with commentAdapter: getData clears and refills it in place, and
     * doClicke and onLoadMore index into it, so it must never be swapped for a new instance.
     */
    private List<CommentBean.ResultBean> commentBeanList;
    /**
     * Host Activity captured in onAttach; every network callback uses it to get back onto the UI
     * thread.
     */
    private Activity context;
    /**
     * Preferences file "WhereIn", holding the username, loginType, userKey and the saved reply
     * draft under "Comment".
     */
    private SPUtils spUtils;
    /**
     * Preferences file "WhereIn1", read only for the "mSwitch_hive" choice of loader animation.
     */
    private SPUtils spUtils1;
    /**
     * The current reply dialog; setComment replaces it on each open, and the send callbacks
     * dismiss whichever one is current.
     */
    private Dialog dialog;
    /**
     * Set to "1" once the send button is tapped. While it stays "-1", closing the reply dialog
     * keeps the draft text in the "Comment" preference. It is set back to "-1" when a send
     * fails and after each close.
     */
    private String typedialog = "-1";
    //提示框
    private MyDialog myDialog;
    private final static String KEY = "title";
    /**
     * Created in initData and reused by getData, onLoadMore and the WebView page-finished hook, so
     * those must not run before initData.
     */
    private Gson gson = null;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_notice_layout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Binding must happen before initData touches any @BindView field, or they are still null.
        unbinder = ButterKnife.bind(this, view);
        // initView can run again when the view is recreated, so the check stops a second
        // registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register in initView and stops Event from touching
        // views that no longer exist.
        EventBus.getDefault().unregister(this);
        mWebView.destroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes the host required to be an Activity; any other Context throws
        // ClassCastException here.
        this.context = (Activity) context;
    }

    @Override
    public void initData() {
        gson = new Gson();
        spUtils = new SPUtils(context, "WhereIn");
        commentBeanList = new ArrayList<>();
        // The adapter holds the same list object that getData and Event later clear and refill.
        commentAdapter = new NoticeCommentAdapter(context, commentBeanList);
        commentAdapter.setOnClickLintener(this);
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // While the list moves, Glide requests are paused and the adapter is told it is scrolling,
        // and both are undone when it comes to rest. notifyDataSetChanged rebinds the rows so they
        // can react to the new scrolling flag.
        mRecyclerView.setAdapter(commentAdapter);
        //设置滑动监听器
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                //滚动时暂停Glide加载
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滚动
                    if (!context.isDestroyed()) {
                        // Resuming is skipped once the Activity is destroyed, because Glide.with
                        // refuses a destroyed Activity.
                        Glide.with(context).resumeRequests();
                        commentAdapter.setScrolling(false);
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    //正在滚动
                    Glide.with(context).pauseRequests();
                    commentAdapter.setScrolling(true);
                    commentAdapter.notifyDataSetChanged();
                }
                super.onScrollStateChanged(recyclerView, scrollState);
            }
        });
        //加载动画
        spUtils1 = new SPUtils(context, "WhereIn1");
        //切换不同的加载动画
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            AVLing.setAnimation(R.raw.line_hive);
        } else {
            AVLing.setAnimation(R.raw.loading);
        }
        // Any value of "mSwitch_hive" other than "hive", including the missing default "steem",
        // selects the plain loading animation.
        AVLing.setRepeatCount(ValueAnimator.INFINITE);
        AVLing.setVisibility(View.VISIBLE);
        //请求首页
        getData();
        //初始化上拉加载，下拉刷新
        setPullRefresher();
    }

    /**
     * Used at start-up and again on event 7; it installs a fresh header and footer and points both
     * gestures back at this fragment.
     */
    private void setPullRefresher() {
        refreshLayou.setRefreshHeader(new ClassicsHeader(context));
        refreshLayou.setRefreshFooter(new ClassicsFooter(context));
        refreshLayou.setOnRefreshListener(this);
        refreshLayou.setOnLoadMoreListener(this);
    }

    /**
     * Fetches the first page of replies, up to 100, for the saved username and replaces the list.
     * The request has no cursor, so a reload always starts from the newest reply.
     */
    private void getData() {
        //动画开启
        AVLing.playAnimation();
        //获取个人用户的评论
        JSONObject Raw = new JSONObject();
        JSONObject RawInfo = new JSONObject();
        try {
            Raw.put("sort", "replies");
            Raw.put("account", spUtils.getString("username"));
            Raw.put("limit", 100);
            RawInfo.put("id", 1);
            RawInfo.put("jsonrpc", "2.0");
            RawInfo.put("method", "bridge.get_account_posts");
            // The body has the form
            // {"id":1,"jsonrpc":"2.0","method":"bridge.get_account_posts","params":{"sort":"replies","account":name,"limit":100}}.
            RawInfo.put("params", Raw);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("WhereInLog", "请求：" + RawInfo.toString());
        // The JSON is sent as the raw request body with an application/json type, not as form
        // fields.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), RawInfo.toString());
        Call commentcall = OkHttpClient.initPost(Content.Node, requestBody);
        commentcall.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //动画加载
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        // On a network failure the old list stays on screen; only the loader is
                        // hidden and a toast shown.
                        ToastUtil.showShort(context, R.string.network_error_try_again);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread because string() does blocking I/O; only
                // the finished string is handed to the UI thread.
                final String result = response.body().string();
                Log.e("WhereInLog", "回来的："+result);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //动画加载
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        try {
                            // An empty body changes nothing but hiding the loader.
                            if (!result.isEmpty()) {
                                // A body that starts with "<!" or "<h" is taken as an HTML error
                                // page and skipped. A one-character body makes substring throw,
                                // and the catch below only logs it.
                                if (result.substring(0, 2).equals("<!") || result.substring(0, 2).equals("<h")) {
                                    //服务器返回的错误页面，不处理
                                } else {
                                    CommentBean commentBean = gson.fromJson(result, CommentBean.class);
                                    // The list is cleared in place, not replaced, so the adapter's
                                    // reference stays valid.
                                    if (!commentBeanList.isEmpty()) {
                                        commentBeanList.clear();
                                    }
                                    // A result missing from the JSON makes getResult return null
                                    // and addAll throw; the catch below logs it and the cleared
                                    // list is left empty.
                                    commentBeanList.addAll(commentBean.getResult());
                                    if (!commentBeanList.isEmpty()) {
                                        mImageView_NoData.setVisibility(View.GONE);
                                    } else {
                                        mImageView_NoData.setVisibility(View.VISIBLE);
                                    }
                                    //发消息到另一个页面去
                                    EventBus.getDefault().postSticky(new EventMessageBean(103, "comment"));
                                    // The sticky event (tag 103, "comment") is posted on every
                                    // successful parse, even an empty one, so a subscriber that
                                    // registers later still receives it.
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("WhereInLog", "获取评论报错：" + e.getMessage(), e);
                        }

                    }
                });

            }
        });

    }

    /**
     * Reload triggers from elsewhere in the app, delivered on the main thread. Tags 1, 7 and 11
     * each clear the list and refetch when a username is saved; tag 7 also rebuilds the
     * pull-to-refresh parts and reselects the loader animation first, and other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean eventMessageBean) {
        switch (eventMessageBean.getTag()) {
            case 1:
                if (spUtils != null && !spUtils.getString("username").isEmpty()) {
                    //清空列表
                    if (commentBeanList != null) {
                        commentBeanList.clear();
                        // Clearing before the refetch empties the screen at once instead of
                        // showing the old account's replies until the response arrives.
                        commentAdapter.notifyDataSetChanged();
                    }
                    //发动画
                    AVLing.setVisibility(View.VISIBLE);
                    getData();
                }
                break;
            case 7:
                // Reinstalling the header and footer lets their look follow the setting that may
                // have just changed.
                setPullRefresher();
                //切换不同的加载动画
                if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                    AVLing.setAnimation(R.raw.line_hive);
                } else {
                    AVLing.setAnimation(R.raw.loading);
                }
                if (spUtils != null && !spUtils.getString("username").isEmpty()) {
                    //清空列表
                    if (commentBeanList != null) {
                        commentBeanList.clear();
                        commentAdapter.notifyDataSetChanged();
                    }
                    //发动画
                    AVLing.setVisibility(View.VISIBLE);
                    getData();
                }
                break;
            case 11:
                // Unlike tags 1 and 7, this branch reads spUtils without a null check, so it
                // assumes initData has already run.
                if (!spUtils.getString("username").isEmpty()) {
                    //清空列表
                    if (commentBeanList != null) {
                        commentBeanList.clear();
                        commentAdapter.notifyDataSetChanged();
                    }
                    //发动画
                    AVLing.setVisibility(View.VISIBLE);
                    getData();
                }
                break;
        }
    }

    @Override
    public void doClicke(View v, final int postion) {
        switch (v.getId()) {
            case R.id.mTextView_Nick:
            case R.id.mImageView_Head:
                //详情信息
                if (commentBeanList.get(postion) != null && !spUtils.getString("username").equals(commentBeanList.get(postion).getAuthor())) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("nick", commentBeanList.get(postion).getAuthor());
                    startActivity(intent);
                }
                break;
            case R.id.mTextView_to:
            case R.id.mImageView_to:
                //跳转到评论
                if (commentBeanList.get(postion) != null) {
                    // The loading dialog stays up until the lookup answers; every response path
                    // closes it before any navigation.
                    myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.about_to_open));
                    Log.e("WhereInLog", Http.by_content + "?author=" + commentBeanList.get(postion).getParent_author() + "&permlink=\"" + commentBeanList.get(postion).getParent_permlink()+"\"");
                    // The parent post is looked up by its author and permlink, with the permlink
                    // wrapped in double quotes in the query string.
                    Call call = OkHttpClient.initGet(Http.by_content + "?author=" + commentBeanList.get(postion).getParent_author() + "&permlink=\"" + commentBeanList.get(postion).getParent_permlink()+"\"");
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtils.closeDialog(myDialog);
                                    ToastUtil.showShort(context, R.string.open_the_failure);
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read off the UI thread; the position is captured as
                            // final so the callback routes the same row even if the list changes
                            // meanwhile.
                            final String result = response.body().string();
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!result.isEmpty()) {
                                        // When the response is an error page, only the loading
                                        // dialog is closed on this path.
                                        if (result.substring(0, 2).equals("<!") || result.substring(0, 2).equals("<h")) {
                                            //服务器返回的错误页面，不处理
                                            DialogUtils.closeDialog(myDialog);
                                        } else {
                                            DialogUtils.closeDialog(myDialog);
                                            Gson gson = new Gson();
                                            TempLateInfoBean.ResultBean bean;
                                            try {
                                                // A body that Gson cannot parse ends the tap
                                                // silently, after the loading dialog has already
                                                // closed.
                                                bean = gson.fromJson(result, TempLateInfoBean.ResultBean.class);
                                            } catch (JsonSyntaxException e) {
                                                return;
                                            }
                                            // A parent permlink containing "wherein" marks content
                                            // from this app, which opens a native screen; any
                                            // other parent opens in WebActivity at Http.PostUrl
                                            // plus the post's url field.
                                            if(commentBeanList.get(postion).getParent_permlink().indexOf("wherein") != -1) {
                                                // An empty title together with a body lacking the
                                                // media host string opens the comment view, which
                                                // takes the "nick" and "plink" extras; anything else
                                                // opens the post view, which takes "username" and
                                                // "link".
                                                if (bean.getTitle().isEmpty() && !bean.getBody().contains("media-bucket.example")) {
                                                    Intent intent = new Intent(context, CommentPartActivity.class);
                                                    intent.putExtra("nick", commentBeanList.get(postion).getParent_author());
                                                    intent.putExtra("plink", commentBeanList.get(postion).getParent_permlink());
                                                    startActivity(intent);
                                                } else {
                                                    //详情信息
                                                    Intent intent = new Intent(context, PostPartActivity.class);
                                                    intent.putExtra("username", commentBeanList.get(postion).getParent_author());
                                                    intent.putExtra("link", commentBeanList.get(postion).getParent_permlink());
                                                    startActivity(intent);
                                                }
                                            }else{
                                                Intent intent = new Intent(context, WebActivity.class);
                                                intent.putExtra("nick", commentBeanList.get(postion).getParent_author());
                                                intent.putExtra("link", commentBeanList.get(postion).getParent_permlink());
                                                // The url field from the lookup is appended to the
                                                // fixed Http.PostUrl base to form the page address.
                                                intent.putExtra("Url", Http.PostUrl + bean.getUrl());
                                                intent.putExtra("Title", getString(R.string.dynamic_details));
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });

                }
                break;
            case R.id.mTextView_comment:
                //弹出评论框
                if (commentBeanList.get(postion) != null) {
                    // The reply goes to the row's own author and permlink, not to its parent.
                    setComment(commentBeanList.get(postion).getAuthor(), commentBeanList.get(postion).getPermlink());
                }
                break;

        }
    }

    /**
     * Builds and shows a bottom-anchored reply dialog aimed at the given author and permlink. It
     * refills the last unsent draft, tints the send label by whether there is any text, and on
     * send picks the WebView or HTTP path from loginType.
     */
    private void setComment(final String author, final String permlink) {
        dialog = new Dialog(context, R.style.inputDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(context, R.layout.dialog_comment_layout, null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Width MATCH_PARENT and BOTTOM gravity make the dialog a full-width sheet along the
        // bottom; dimAmount 0.5 with FLAG_DIM_BEHIND half-darkens the screen above it.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final EditText mEditText_Comment = (EditText) v.findViewById(R.id.mEditText_Comment);
        mEditText_Comment.setHint(getString(R.string.comments) + author);
        final TextView mTextView_T = (TextView) v.findViewById(R.id.mTextView_T);
        // The saved draft is loaded before the watcher is attached, so this first tint is set by
        // hand just below.
        mEditText_Comment.setText(spUtils.getString("Comment"));
        if (!mEditText_Comment.getText().toString().isEmpty()) {
            mTextView_T.setTextColor(getResources().getColor(R.color.bg_color3));
        } else {
            mTextView_T.setTextColor(getResources().getColor(R.color.white1));
        }
        mEditText_Comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send label uses bg_color3 when there is text and white1 when the box is
                // empty; the tap handler does not check this, so sending empty text is still
                // possible.
                if (!mEditText_Comment.getText().toString().isEmpty()) {
                    mTextView_T.setTextColor(getResources().getColor(R.color.bg_color3));
                } else {
                    mTextView_T.setTextColor(getResources().getColor(R.color.white1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A close while typedialog is "-1" (back, outside tap, or failed send) saves the
                // text as a draft; a close after a successful send clears it. The flag is then
                // reset so the next dialog starts unsent.
                if (typedialog.equals("-1")) {
                    //缓存评论
                    spUtils.putString("Comment", mEditText_Comment.getText().toString());
                } else {
                    //清除缓存
                    spUtils.putString("Comment", "");
                }
                typedialog = "-1";
            }
        });

        mTextView_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the flag before sending means a later successful dismiss clears the
                // draft; each failure path sets it back to "-1".
                typedialog = "1";
                // loginType 1 sends through the in-page script in mWebView; any other value,
                // including an unset one, posts to the relay URL.
                if (spUtils.getInt("loginType") == 1) {
                    //WevView   提交评论
                   webViewComment(mEditText_Comment.getText().toString(), author, permlink);
                } else {
                    //提交评论
                    PostComment(mEditText_Comment.getText().toString(), author, permlink);
                }

            }
        });
        mEditText_Comment.setFocusable(true);
        mEditText_Comment.setFocusableInTouchMode(true);
        mEditText_Comment.requestFocus();
        dialog.show();
    }

    /**
     * Posts one comment operation to Http.PostBaseUrl and reports the outcome. The reply dialog
     * closes only on success or network failure, so a server-side error leaves the text open for
     * another try.
     */
    private void PostComment(String Content1, String author, String permlink) {
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.send_in_the));
        Gson gson = new Gson();
        Map<String, Object> comment = new HashMap<String, Object>();
        String mAuthor = author;
        String mPermlink = permlink;
        String title = "";
        // Content.WhereINTAG is appended to every reply body.
        String body = Content1 + Content.WhereINTAG;
        String dataMine = "";
        comment.put("parent_author", mAuthor);
        comment.put("parent_permlink", mPermlink);
        comment.put("author", spUtils.getString("username"));
        // The new permlink is "wherein-" plus the current milliseconds, so two sends in the same
        // millisecond by the same author would produce the same permlink.
        comment.put("permlink", "wherein-" + System.currentTimeMillis());
        comment.put("title", title);
        comment.put("body", body);
        comment.put("json_metadata", dataMine);
        //要中转的
        Object[][] comment_ops = new Object[][]{
                new Object[]{"comment", comment}
        };
        Map<String, Object> DataMap = new HashMap<>();
        //要广播的
        DataMap.put("operations", comment_ops);
        // Gson writes the nested array as [["comment",{...}]], so the body has the form
        // {"operations":[["comment",{parent_author,parent_permlink,author,permlink,title,body,json_metadata}]]}.
        String DataMapJson = gson.toJson(DataMap);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), DataMapJson);
        Call call = OkHttpClient.initPost(Http.PostBaseUrl, requestBody);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // Resetting the flag before dismissing makes onDismiss save the typed text
                        // as a draft.
                        typedialog = "-1";
                        dialog.dismiss();
                        ToastUtil.showShort(context, getString(R.string.comment_on_failure) + e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // This logs the full server reply.
                Log.i(TAG, "onResponse: -----------" + result);
                // A body that is not valid JSON is logged, and the loading dialog is closed with a
                // failure message.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any reply containing the text "error_description" is treated as a failure,
                    // and that field's value is shown as the toast.
                    if (result.indexOf("error_description") != -1) {
                        final String msg = jsonObject.getString("error_description");
                        //评论失败
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On this path the reply dialog stays open, so the flag reset only
                                // matters if the user closes it later.
                                typedialog = "-1";
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(context, msg);
                            }
                        });
                    } else {
                        //评论成功
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, R.string.comment_success);
                                // typedialog is still "1" here, so this dismiss clears the saved
                                // draft.
                                dialog.dismiss();
                                DialogUtils.closeDialog(myDialog);
                            }
                        });

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            typedialog = "-1";
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(context, R.string.comment_failure_just_a_moment);
                        }
                    });
                }


            }
        });


    }

    //Webview评论
    private void webViewComment(String content, String author, String permlink) {
        // Same comment operation as PostComment, but broadcast by the script in
        // steemBroadcast.html inside mWebView, which answers through androidResult.setResult.
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.send_in_the));

        Map<String, Object> comment1 = new HashMap<String, Object>();
        String mAuthor = author;
        String mPermlink = permlink;
        String title = "";
        String body = content + Content.WhereINTAG;
        String dataMine = "";
        comment1.put("parent_author", mAuthor);
        comment1.put("parent_permlink", mPermlink);
        comment1.put("author", spUtils.getString("username"));
        // The permlink is built the same way as in PostComment: "wherein-" plus the current
        // milliseconds.
        comment1.put("permlink", "wherein-" + System.currentTimeMillis());
        comment1.put("title", title);
        comment1.put("body", body);
        comment1.put("json_metadata", dataMine);
        //要中转的
        Object[][] comment_ops1 = new Object[][]{
                new Object[]{"comment", comment1}
        };
        final Map<String, Object> DataMap1 = new HashMap<>();
        //要广播的
        DataMap1.put("operations", comment_ops1);

        //Webview
        mWebView.clearCache(true);
        // Clearing cache and history makes each send load the broadcast page fresh, so its
        // page-finished hook fires again.
        mWebView.clearHistory();
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setLoadWithOverviewMode(true);
        // JavaScript and DOM storage must be on for the page's script and the androidResult bridge
        // to work.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);

        webSetting.setBlockNetworkImage(false);
        // Each send registers a fresh bridge object, and the WebView client below captures this
        // call's DataMap1, so the page always sends the latest comment.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, String data) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (err.equals("null")) {
                            ToastUtil.showShort(context, R.string.comment_success);
                            // As in PostComment, typedialog is still "1" on success, so this
                            // dismiss clears the draft.
                            dialog.dismiss();
                            DialogUtils.closeDialog(myDialog);
                        } else {
                            typedialog = "-1";
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(context, err.equals("timeout") ? getString(R.string.comment_failure_network_anomalies) : getString(R.string.comment_failure_just_a_moment));
                        }
                    }
                });

            }
        }, "androidResult");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
                // 证书无效时拒绝加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //网页内跳转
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
                    // After the page loads, steemJS is called with four arguments: the decrypted
                    // userKey, the operations JSON as an object literal, the username and the node
                    // address. The first and third are wrapped in single quotes, so a quote in
                    // either would break the script.
                    mWebView.loadUrl("javascript:steemJS('" + AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES") + "'," + gson.toJson(DataMap1) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");
                } catch (Exception e) {
                    // If decryption throws, nothing is called, so the loading dialog stays up with
                    // no toast.
                    e.printStackTrace();
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // Loading the asset page starts the sequence: the page finishes, the hook above calls
        // steemJS, and the page replies through setResult.
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The loader is hidden because the pull header already shows progress.
        AVLing.cancelAnimation();
        AVLing.setVisibility(View.GONE);
        // The header closes on a 2000 ms delay rather than when the data arrives.
        refreshLayout.finishRefresh(2000);
        // Refresh reuses getData, which replaces the list with the newest 100 replies, discarding
        // pages added by onLoadMore.
        getData();
    }

    /**
     * Fetches the next page after the last shown reply. With nothing loaded there is no cursor, so
     * the footer is closed at once.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //从最后一条开始加载更多
        if (commentBeanList == null || commentBeanList.isEmpty()) {
            refreshLayou.finishLoadMore();
        } else {
            JSONObject Raw = new JSONObject();
            JSONObject RawInfo = new JSONObject();
            try {
                Raw.put("sort", "replies");
                Raw.put("account", spUtils.getString("username"));
                Raw.put("limit", 100);
                // The last item's author and permlink form the cursor; the node starts the page at
                // that item, so the response repeats it as its first entry.
                Raw.put("start_author", commentBeanList.get(commentBeanList.size() - 1).getAuthor());
                Raw.put("start_permlink", commentBeanList.get(commentBeanList.size() - 1).getPermlink());
                RawInfo.put("id", 1);
                RawInfo.put("jsonrpc", "2.0");
                RawInfo.put("method", "bridge.get_account_posts");
                RawInfo.put("params", Raw);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), RawInfo.toString());
            Call commentcall = OkHttpClient.initPost(Content.Node, requestBody);
            commentcall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //刷新结束
                            refreshLayou.finishLoadMore();
                            ToastUtil.showShort(context, R.string.network_error_try_again);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String result = response.body().string();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //刷新结束
                            refreshLayou.finishLoadMore();
                            if (!result.isEmpty()) {
                                if (result.substring(0, 2).equals("<!") || result.substring(0, 2).equals("<h")) {
                                    //服务器返回的错误页面，不处理
                                } else {
                                    // Unlike getData, this parse has no catch, so a malformed body
                                    // throws inside the UI runnable.
                                    CommentBean commentBean = gson.fromJson(result, CommentBean.class);
                                    final List<CommentBean.ResultBean> commentBeans = new ArrayList<>();
                                    // An empty or missing page returns early, with finishLoadMore
                                    // already called above.
                                    if (commentBean.getResult() == null || commentBean.getResult().isEmpty()) {
                                        return;
                                    }
                                    commentBeans.addAll(commentBean.getResult());
                                    //去掉第一条重复的
                                    if (!commentBeans.isEmpty()) {
                                        // Dropping the first entry removes the repeated cursor
                                        // item. For example, a full page of 100 adds 99 new rows,
                                        // and a page holding only the cursor adds none.
                                        commentBeans.remove(0);
                                    }
                                    //添加数据Recyclerview
                                    commentAdapter.add(commentBeans);
                                }
                            }

                        }
                    });

                }
            });
        }
    }
}
