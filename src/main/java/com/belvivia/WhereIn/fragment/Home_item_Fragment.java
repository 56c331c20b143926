/*
 * Shows one tab of a post feed. The tab's label is resolved to a tag, serialized with a page size
 * into a URL-encoded query on the sort endpoint held in Content.MEDTHOD, and the returned JSON
 * array fills a list shared with TempLateAdapter. Pull-to-refresh replaces the rows, and load-more
 * pages on from the last row's author and permlink. EventBus messages clear the list and query
 * again when the tab, sort order or chain changes. Row clicks reach OnClickTemp, which opens
 * viewers, profiles and dialogs, or sends vote, comment, reblog and follow operations as a JSON
 * POST or, when loginType is 1, through a local page in the WebView.
 */
package com.belvivia.WhereIn.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvivia.WhereIn.MyApplication;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.MapActivity;
import com.belvivia.WhereIn.activity.PostActivity;
import com.belvivia.WhereIn.activity.ShareActivity;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.belvivia.WhereIn.activity.WebActivity;
import com.belvivia.WhereIn.adapter.TempLateAdapter;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.ExpandableListViewBean;
import com.belvivia.WhereIn.entity.FollowBean;
import com.belvivia.WhereIn.entity.GetJsonPromBean;
import com.belvivia.WhereIn.entity.TempLateInfoBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.DESUtil;
import com.belvivia.WhereIn.util.MGson;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ClassicsFooter;
import com.belvivia.WhereIn.view.ClassicsHeader;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.RecyclerViewNoBugLinearLayoutManager;
import com.belvivia.WhereIn.view.VersionDialog;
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
import com.wzx.lib.ItemZoomRecycleView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh listener, load-more listener and adapter click target, so
 * SmartRefreshLayout and TempLateAdapter call straight back into onRefresh, onLoadMore and
 * OnClickTemp. Most request code lives in asynchronous OkHttp callbacks that read the response
 * body on the network thread and then post view changes through the host Activity held in context.
 */
public class Home_item_Fragment extends BaseLazyLoadFragment implements OnRefreshListener, OnLoadMoreListener,TempLateAdapter.OnClcikLinterface{
    /**
     * Argument key under which newInstance stores the tab title. initData and every reload branch
     * of Event read it back with getArguments().getString(KEY), so the fragment must be created
     * through newInstance or those reads fail on a null Bundle.
     */
    private static final String KEY = "title";
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayou;
    @BindView(R.id.mRecyclerView)
    ItemZoomRecycleView mRecyclerView;
    @BindView(R.id.mImageView_NoData)
    ImageView mImageView_NoData;
    @BindView(R.id.mTextView_NoData)
    TextView mTextView_NoData;
    @BindView(R.id.mTextView_NoData1)
    TextView mTextView_NoData1;
    @BindView(R.id.mButton_reload)
    Button mButton_reload;
    @BindView(R.id.mRelativeLayout_NoData)
    RelativeLayout mRelativeLayout_NoData;
    @BindView(R.id.back_top)
    ImageButton back_top;
    /**
     * Preferences file "WhereIn1". Only the key mSwitch_hive is read from it, with default
     * "steem": the value "hive" selects the line_hive loading animation and the "HIVE" currency
     * label, and the raw value is passed on to initPost1 when reporting vote points.
     */
    private SPUtils spUtils1;
    /**
     * Host Activity cast in onAttach. Most network callbacks check it for null before calling
     * runOnUiThread, and the scroll listener and the vote WebView callback check isDestroyed
     * before touching views.
     */
    private Activity context;
    private String TAG = getClass().getName();
    /**
     * Preferences file "WhereIn" holding the account state read throughout: username, loginType (1
     * selects the WebView broadcast path), userKey, the saved comment draft under "Comment" and
     * the last vote weight under "progress".
     */
    private SPUtils spUtils;
    /**
     * Row data. initData passes this same instance to the TempLateAdapter constructor,
     * getDataFragment appends into it before notifyDataSetChanged, and the position in every
     * OnClickTemp call is used as an index into it.
     */
    private List<TempLateInfoBean.ResultBean> list;
    private Gson gson = null;
    /**
     * Kept as a field so UpVoit and webViewVote can turn an adapter position into a child index
     * through findFirstVisibleItemPosition and getChildAt.
     */
    private RecyclerViewNoBugLinearLayoutManager layoutManager1 = null;
    private TempLateAdapter adapter;
    /**
     * Confirmation dialog shared by showreblogDialog and showCancelZan. The cancel-vote handler
     * dismisses it through this field, which is assigned before show, so the reference is set
     * before the button can be pressed.
     */
    private AlertDialog alertDialog;
    /**
     * Holds whichever of the bottom action sheet or the comment composer was opened last. Follow
     * success and comment success both dismiss through this field, so they close the dialog that
     * is current when the reply arrives.
     */
    private Dialog dialog;
    /**
     * Loading dialog created before each follow, reblog or comment request and closed with
     * DialogUtils.closeDialog in both the success and failure paths.
     */
    private MyDialog myDialog;
    /**
     * Title of this tab, taken from the arguments. switchdata and onRefresh compare it with
     * R.string.all to pick between the Content.ALLTAG lookup and the left-menu lookup.
     */
    private String string;
    /**
     * Comment draft flag. "-1" makes the composer's dismiss listener save the text under
     * "Comment". Sending sets it to "1", so a dismiss after a successful send clears the draft and
     * resets the flag. Failure paths set it back to "-1" so that the draft survives.
     */
    private String typedialog = "-1";
    @BindView(R.id.mWebView)
    WebView mWebView;
    private Unbinder unbinder;
    /**
     * Vote-weight dialog built in showZanDialog and dismissed by its cancel and confirm buttons.
     */
    private VersionDialog builder1;
    /**
     * Value label and voting-power ring of the vote dialog. They are stored in fields because
     * getVoteValue's asynchronous callback and initCoverProgressBar write to them after the dialog
     * is built.
     */
    private TextView mTextView_thumb_value;
    private ProgressBar mProgressBar_vp;
    /**
     * Tag sent in every feed query. It starts at a fixed default and is overwritten only when
     * switchdata or onRefresh finds a menu entry matching the label; otherwise the previous value
     * is reused. Equality with the username marks the followed-users feed, which getDataFragment
     * and onRefresh use to fall back to GetDataHot.
     */
    private String DATATAG ="hive-193186";
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;
    /**
     * Sent as lockScale when reporting vote points. likeIntegral overwrites it with 100 when
     * Content.LockScale is 0 and with 50 otherwise, so the initial value is replaced before every
     * send.
     */
    private double lockScale = 50.0;

    /**
     * Keeps the attaching Context as an Activity. The cast throws ClassCastException if the host
     * is not an Activity, and runOnUiThread and isDestroyed depend on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context  = (Activity)context;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_temp_layout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this,view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops Event from reaching views that no longer exist.
        EventBus.getDefault().unregister(this);
        // Releases the WebView that the webView* methods reuse for every broadcast.
        mWebView.destroy();
    }

    /**
     * Called by the lazy-load base class and again by the reload button. Each call builds a new
     * list and adapter, attaches another scroll listener, sets Content.MEDTHOD back to
     * newest-first and loads only when a username is stored. The pull listeners are attached even
     * when nothing is loaded.
     */
    @Override
    public void initData() {
        // getArguments() is null unless the fragment came from newInstance, so this read depends
        // on that factory.
        string = getArguments().getString(KEY);
        spUtils = new SPUtils(MyApplication.getContext(),"WhereIn");
        spUtils1 = new SPUtils(MyApplication.getContext(),"WhereIn1");
        // A fresh list and adapter on each call mean a reload from the error panel starts with no
        // rows, with nothing kept from earlier pages.
        list = new ArrayList<>();
        gson = new Gson();
        adapter = new TempLateAdapter(context,list);
        adapter.setOnClickLinterface(this);
        // Vertical, not reversed. The same manager is used later to map positions to visible
        // children.
        layoutManager1 = new RecyclerViewNoBugLinearLayoutManager(context, RecyclerView.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager1);
        mRecyclerView.setAdapter(adapter);
        // Gives the zooming RecyclerView the host Activity and the id of the banner view inside
        // each row, the same id that OnClickTemp handles as R.id.mBanner.
        mRecyclerView.setActivity(context);
        mRecyclerView.setOriId(R.id.mBanner);
        // Turns off nested scrolling so the RecyclerView does not hand scroll deltas to
        // nested-scrolling parents.
        mRecyclerView.setNestedScrollingEnabled(false);
//         滚动到顶部
        back_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
//        Glide 调用
        Glide.with(context).resumeRequests();
//        Fresco 调用
        Fresco.getImagePipeline().resume();
        // Pauses Glide and Fresco image loading while the list is dragged or flinging and resumes
        // it when scrolling settles, so rows flying past do not start downloads. The back-to-top
        // button is hidden during motion and shown after settling only when the first visible row
        // index is above 1. For example, index 2 shows it and index 1 hides it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Read before the state test, but only the idle branch uses it.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Glide.with rejects a destroyed Activity, so the idle branch does nothing
                    // once the host is gone.
                    if (!context.isDestroyed()){
                        //Glide 调用
                        Glide.with(context).resumeRequests();
                        //Fresco 调用
                        Fresco.getImagePipeline().resume();
                        if (firstVisibleItemPosition > 1) {
                            back_top.setVisibility(View.VISIBLE);
                        } else {
                            back_top.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // Glide 调用
                    Glide.with(context).pauseRequests();
                    //Fresco 调用
                    Fresco.getImagePipeline().pause();
                    // Hidden on every non-idle state, so the button never appears mid-scroll.
                    back_top.setVisibility(View.INVISIBLE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Loops until getDataFragment's callbacks call cancelAnimation. Event tag 7 later swaps
        // the animation according to the chain switch.
        AVLing.setRepeatCount(LottieDrawable.INFINITE);
        AVLing.setAnimation(R.raw.index_loading);
        Log.i(TAG, "switchdata: ---------------"+string);
        // Static sort endpoint shared through Content and read by switchdata, onRefresh and
        // onLoadMore. Resetting it here means every initData call returns to the by_created
        // endpoint, whatever sort was chosen before.
        Content.MEDTHOD = Http.by_created;
        // The first load is skipped when no username is stored. In that case no request is sent
        // and the list stays empty until an event or the user triggers a load.
        if (!spUtils.getString("username").isEmpty()){
            switchdata(string);
        }
        // Installs a header, a footer and this fragment as both listeners, so pulling works even
        // when the first load was skipped.
        setPullRefresher();

    }

    /**
     * Reload hub driven by EventBus on the main thread. Tags 1 (only with message "t"), 3, 6, 7
     * and 1111 clear the rows, notify the adapter, show the loader and rerun switchdata with the
     * tab title. Tag 7 also rebuilds the pull header and picks the loader by chain, and tag 1111
     * first changes the sort endpoint. Any other tag is ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean bean) {
        switch (bean.getTag()) {
            case 1:
                if (context != null){
                    if (adapter != null){
                        // Tag 1 reloads only for the message "t"; any other text under tag 1
                        // leaves the feed as it is.
                        if (bean.getMesssage().equals("t")) {
                            spUtils = new SPUtils(context, "WhereIn");
                            string = getArguments().getString(KEY);
                            // Clearing before notifyDataSetChanged lets the RecyclerView drop the
                            // old rows at once instead of showing them until the new response
                            // arrives.
                            if (list != null){
                                list.clear();
                            }
                            if (adapter == null){
                                spUtils = new SPUtils(context, "WhereIn");
                                list = new ArrayList<>();
                                gson = new Gson();
                                adapter = new TempLateAdapter(context, list);
                                adapter.setOnClickLinterface(this);
                                layoutManager1 = new RecyclerViewNoBugLinearLayoutManager(context, RecyclerView.VERTICAL,false);
                                mRecyclerView.setLayoutManager(layoutManager1);
                                mRecyclerView.setAdapter(adapter);
                            }
                            // Needed after the clear, because the adapter was not told about the
                            // removal and would otherwise still report the old row count.
                            adapter.notifyDataSetChanged();
                            Log.i(TAG, "switchdata: ---------------"+string);
                            // getDataFragment also shows and plays the loader; making it visible
                            // here covers the moment before that call.
                            AVLing.setVisibility(View.VISIBLE);
                            // Uses the freshly read tab title, so a changed Content.ALLTAG or sort
                            // endpoint takes effect on this request.
                            switchdata(string);
                        }
                    }
                }
                break;
            // Same reload as tag 1 but unconditional, with no check on the message, the context or
            // the adapter.
            case 3:
                string = getArguments().getString(KEY);
                if (list != null){
                    list.clear();
                }
                if (adapter == null){
                    spUtils = new SPUtils(context, "WhereIn");
                    list = new ArrayList<>();
                    gson = new Gson();
                    adapter = new TempLateAdapter(context, list);
                    adapter.setOnClickLinterface(this);
                    layoutManager1 = new RecyclerViewNoBugLinearLayoutManager(context, RecyclerView.VERTICAL,false);
                    mRecyclerView.setLayoutManager(layoutManager1);
                    mRecyclerView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                AVLing.setVisibility(View.VISIBLE);
                switchdata(string);
                break;
            // Identical to tag 3: clear, notify, show the loader and query again with the current
            // endpoint and tab.
            case 6:
                string = getArguments().getString(KEY);
                if (list != null){
                    list.clear();
                }
                if (adapter == null){
                    spUtils = new SPUtils(context, "WhereIn");
                    list = new ArrayList<>();
                    gson = new Gson();
                    adapter = new TempLateAdapter(context, list);
                    adapter.setOnClickLinterface(this);
                    layoutManager1 = new RecyclerViewNoBugLinearLayoutManager(context, RecyclerView.VERTICAL,false);
                    mRecyclerView.setLayoutManager(layoutManager1);
                    mRecyclerView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                AVLing.setVisibility(View.VISIBLE);
                switchdata(string);
                break;
            // Chain switch: header and footer are recreated, the loading animation is chosen from
            // mSwitch_hive ("hive" gives line_hive, anything else gives loading), and the feed is
            // cleared and fetched again.
            case 7:
                // New header and footer instances replace those from initData.
                setPullRefresher();
                if (spUtils1.getString("mSwitch_hive","steem").equals("hive")){
                    AVLing.setAnimation(R.raw.line_hive);
                }else {
                    AVLing.setAnimation(R.raw.loading);
                }
                string = getArguments().getString(KEY);
                if (list != null){
                    list.clear();
                }
                if (adapter == null){
                    spUtils = new SPUtils(context, "WhereIn");
                    list = new ArrayList<>();
                    gson = new Gson();
                    adapter = new TempLateAdapter(context, list);
                    adapter.setOnClickLinterface(this);
                    layoutManager1 = new RecyclerViewNoBugLinearLayoutManager(context, RecyclerView.VERTICAL,false);
                    mRecyclerView.setLayoutManager(layoutManager1);
                    mRecyclerView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                AVLing.setVisibility(View.VISIBLE);
                switchdata(string);
                break;
            // Sort switch. The message is compared with three localized labels to pick by_created,
            // by_hot or by_trending. A message matching none keeps the current endpoint but still
            // clears and reloads the list.
            case 1111:
                // Matching uses getString, so the sender must post the text in the same locale
                // that this fragment resolves.
                if (bean.getMesssage().equals(getString(R.string.the_latest))){
                    Content.MEDTHOD = Http.by_created;
                }else if (bean.getMesssage().equals(getString(R.string.the_hottest))){
                    Content.MEDTHOD = Http.by_hot;
                } else if (bean.getMesssage().equals(getString(R.string.popular))){
                    Content.MEDTHOD = Http.by_trending;
                }
                string = getArguments().getString(KEY);
                if (list != null){
                    list.clear();
                }
                if (adapter == null){
                    spUtils = new SPUtils(context, "WhereIn");
                    list = new ArrayList<>();
                    gson = new Gson();
                    adapter = new TempLateAdapter(context, list);
                    adapter.setOnClickLinterface(this);
                    layoutManager1 = new RecyclerViewNoBugLinearLayoutManager(context, RecyclerView.VERTICAL,false);
                    mRecyclerView.setLayoutManager(layoutManager1);
                    mRecyclerView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                Log.i(TAG, "switchdata: ---------------"+string);
                AVLing.setVisibility(View.VISIBLE);
                switchdata(string);
                break;
        }
    }

    /**
     * Turns a tab label into DATATAG and starts the first page. For the all tab, Content.ALLTAG is
     * either the follow label (the literal "关注" or R.string.focus_on), which uses the username as
     * tag with the by_feed endpoint, or it is matched against top-level menu entries. Other tabs
     * are matched against child entries. A Chinese-name match stores that entry's English name,
     * and an English-name match stores the label itself.
     */
    private void switchdata(String string) {
        // The local menu list shadows the rows field inside this method.
        List<ExpandableListViewBean> list = OtherUtils.expand(context);
        Log.i(TAG, "switchdata: ---------------"+string);
        // The all tab reads its tag from the static Content.ALLTAG rather than from the label
        // itself.
        if (string.equals(context.getString(R.string.all))){
            /* 右滑全部菜单的标签 */
            String tag = Content.ALLTAG;
            // A follow label switches the endpoint to by_feed. That endpoint stays in
            // Content.MEDTHOD for later refresh and paging until initData or tag 1111 replaces it.
            if (tag.equals("关注") || tag.equals(context.getString(R.string.focus_on))){
            /* 点击关注菜单的标签 */
                DATATAG  = spUtils.getString("username");
                // With the username as tag, getDataFragment can detect this feed by comparing
                // DATATAG with the username.
                Content.MEDTHOD = Http.by_feed;
            }else {
                // The loop does not stop at the first match, so when several entries match the
                // last one wins. With no match, DATATAG keeps its previous value.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getChinese().equals(tag)){
                        DATATAG  = list.get(i).getEnglish();
                    }else if (list.get(i).getEnglish().equals(tag)){
                        DATATAG = tag;
                    }
                }
            }
        }else {
            // Entries with a null child list are skipped; every child of each remaining entry is
            // compared by both its Chinese and its English name.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getList() != null){
                    for (int j = 0; j < list.get(i).getList().size(); j++) {
                        //            左侧菜单的标签
                        if (list.get(i).getList().get(j).getChinese().equals(string)) {
                            DATATAG = list.get(i).getList().get(j).getEnglish();
                        } else if (list.get(i).getList().get(j).getEnglish().equals(string)) {
                            DATATAG = string;
                        }
                    }
                }
            }
        }
        // First page: only the tag and a limit of "20" are set, with no start author or permlink,
        // so the query begins at the head of the feed.
        GetJsonPromBean bean = new GetJsonPromBean();
        bean.setTag(DATATAG);
        bean.setLimit("20");
        // Gson serializes the bean with the shared instance created in initData.
        String json =gson.toJson(bean);
        String tags = "";
        try {
            // Percent-encodes the JSON for use as a query value; braces and quotes become %XX
            // escapes and spaces become "+". UTF-8 is always available, so the catch leaves tags
            // empty only in theory.
            tags = URLEncoder.encode(json,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The final request is the endpoint followed by "?query=" and the encoded JSON.
        String URL = Content.MEDTHOD+"?query="+tags;
        getDataFragment(URL);
    }

    /**
     * Runs one feed request and shows its result. The refresh layout is hidden and the looping
     * loader shown while waiting. A network failure shows the no-wifi panel whose button reads
     * reload_the; OnClick treats that label as "run initData again". The shared list is only
     * appended to, so callers clear it first when they want a fresh feed.
     */
    private void getDataFragment(String URL) {
        // Hiding the refresh layout prevents pulls while the request is in flight; both callbacks
        // make it visible again.
        refreshLayou.setVisibility(View.GONE);
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();
        mRelativeLayout_NoData.setVisibility(View.GONE);
        Log.i(TAG, "getDataFragment: ----------------"+URL);
        // enqueue runs the call asynchronously, and both callbacks arrive on OkHttp's threads.
        OkHttpClient.initGet(URL).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                //                网络异常
                if (context != null){
                    // View changes must run on the main thread, so they are posted to the host
                    // Activity.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayou.setVisibility(View.VISIBLE);
                            AVLing.cancelAnimation();
                            AVLing.setVisibility(View.GONE);
                            mImageView_NoData.setImageResource(R.mipmap.nowifi);
                            mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                            mTextView_NoData.setText(R.string.network_anomalies);
                            mTextView_NoData1.setText(R.string.check_the_network);
                            // This button label is what OnClick inspects to choose a reload
                            // instead of opening the post screen.
                            mButton_reload.setText(R.string.reload_the);
                        }
                    });
                }
            }
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // string() reads and closes the body on this network thread, so the main thread
                // only parses text.
                final String result = response.body().string();
                Log.i(TAG, "getDataFragment: ----------------"+result);
                // A null context means the fragment is detached and the result is dropped.
                if (context != null){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AVLing.cancelAnimation();
                            AVLing.setVisibility(View.GONE);
                            refreshLayou.setVisibility(View.VISIBLE);
                            // The feed endpoint answers a page with a bare JSON array. For
                            // example, "[{...}]" passes, while "<!DOCTYPE ..." or "{"error":...}"
                            // falls to the else branch as a failed chain connection.
                            if (!result.isEmpty() && !result.substring(0,2).equals("<!") && !result.substring(0,1).equals("{")){
                                // Wrapping the array as {"result":[...]} lets Gson map it onto
                                // TempLateInfoBean, whose getResult holds the posts.
                                String results = "{\"result\":"+result+"}";
                                TempLateInfoBean templateInfo = gson.fromJson(results,TempLateInfoBean.class);
                                // Appends into the list the adapter was built with. The GetDataHot
                                // fallback reaches this same point, so its rows are added to
                                // whatever is already there.
                                list.addAll(templateInfo.getResult());
                                // Emptiness is checked on the whole list after appending, so a
                                // non-empty earlier page suppresses the no-data panel.
                                if (list.isEmpty()){
                                    // The followed-users feed is recognized by DATATAG equal to
                                    // the username. An empty result there fetches the hot fallback
                                    // instead of showing "no data".
                                    if (DATATAG.equals(spUtils.getString("username"))){
                                        GetDataHot();
                                    }else {
                                        // The no-data panel relabels its button as
                                        // post_immediately, which OnClick turns into opening
                                        // PostActivity.
                                        mImageView_NoData.setImageResource(R.mipmap.nodatas);
                                        mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                                        mTextView_NoData.setText(R.string.no_data_was_found);
                                        mTextView_NoData1.setText(R.string.post_first_post);
                                        mButton_reload.setText(R.string.post_immediately);
                                    }
                                }else {
                                    // Only a non-empty list triggers a redraw; the panel stays
                                    // hidden, as it was hidden before the request.
                                    adapter.notifyDataSetChanged();
                                }
                            }else {
                                // Rejected bodies leave the rows untouched and show the panel
                                // together with a long toast.
                                mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                                ToastUtil.showLong(context,R.string.chain_connection_failed);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fallback used when the followed-users feed is empty. It queries by_hot directly with a fixed
     * tag and a limit of "10" and goes through getDataFragment. DATATAG and Content.MEDTHOD are
     * not changed, so a later refresh or load-more still uses the follow-feed tag and endpoint.
     */
    private void GetDataHot() {
        GetJsonPromBean bean = new GetJsonPromBean();
        bean.setTag("hive-193186");
        bean.setLimit("10");
        String json =gson.toJson(bean);
        String tag = "";
        try {
            tag = URLEncoder.encode(json,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The by_hot endpoint is used directly rather than through Content.MEDTHOD, so this
        // request does not change the sort that other requests use.
        String urle = Http.by_hot+"?query="+tag;
        getDataFragment(urle);
    }

    /**
     * Creates a new header and footer each time it is called and routes both gestures to onRefresh
     * and onLoadMore here.
     */
    private void setPullRefresher(){
        refreshLayou.setRefreshHeader(new ClassicsHeader(context));
        refreshLayou.setRefreshFooter(new ClassicsFooter(context));
        refreshLayou.setOnRefreshListener(this);
        refreshLayou.setOnLoadMoreListener(this);
    }

    /**
     * Dispatches row clicks by the clicked view's id. position indexes the rows list. The two
     * doubles go to the map as the "Latitude" and "Longitude" extras, and for image clicks
     * Altitude cast to int is the photo pager's start index.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void OnClickTemp(int position ,View view,double Altitude,double Latitude) {
        switch (view.getId()){
            // The banner, the image and the whole row behave the same. Posts whose metadata app is
            // "wherein/1.0" open the photo pager; all other posts open their page in WebActivity.
            case R.id.mBanner:
            case R.id.mImageView:
            case R.id.mRelativeLayout:
                // Image URLs come from json_metadata, where "image" is read as a string and parsed
                // again as a JSON array. Each element is turned into a String with String.valueOf.
                List<String> listimage = new ArrayList<>();
                    String app = "";
                    try {
                        // A metadata parse failure lands in the catch with app still empty, which
                        // sends the click to WebActivity. A failure after app is read leaves only
                        // the images parsed so far.
                        JSONObject jo = new JSONObject(list.get(position).getJson_metadata());
                        app = jo.getString("app");
                        JSONArray jsonArray = new JSONArray(jo.getString("image"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            listimage.add(String.valueOf(jsonArray.get(i)));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // For these posts an empty image list makes the click do nothing.
                    if (!app.isEmpty() && app.equals("wherein/1.0")){
                        if (listimage.isEmpty()){
                           return;
                        }else {
                            // The cast to int truncates the start index, so 2.0 opens the third
                            // image. Saving is enabled into a "WhereIn" folder on external
                            // storage.
                            new PhotoPagerConfig.Builder(context)
                                    .setBigImageUrls(listimage)
                                    .setPosition((int) Altitude)
                                    .setSavaImage(true)
                                    .setSaveImageLocalPath(Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhereIn").build();
                        }
                    }else {
                        // The page address is Http.PostUrl followed by the row's url field; the
                        // author and permlink travel as "nick" and "link".
                        Intent intent2 = new Intent(context, WebActivity.class);
                        intent2.putExtra("nick", list.get(position).getAuthor());
                        intent2.putExtra("link", list.get(position).getPermlink());
                        intent2.putExtra("Url", Http.PostUrl + list.get(position).getUrl());
                        intent2.putExtra("Title",getString(R.string.dynamic_details));
                        startActivity(intent2);
                    }

                break;
            // Opens the bottom list of this post's comments through showComment.
            case R.id.mTextView_Comment:
                //                弹出评论时的view
                showComment(position);
                break;
            // Opens the composer with the row's author and permlink as the parent of the new
            // comment.
            case R.id.mLinearLayout_Comment:
                setComment(position, list.get(position).getAuthor(), list.get(position).getPermlink(),0);
                break;
            // Opens the bottom list of this post's voters through showVoter.
            case R.id.mTextView_like:
                //                弹出点赞时的view
                showVoter(position);
                break;
            // The avatar and header row open the author's profile. Clicks on the user's own avatar
            // do nothing.
            case R.id.mImageView_Head:
            case R.id.mLinearLayout_top:
                if (!spUtils.getString("username").equals(list.get(position).getAuthor())){
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("nick", list.get(position).getAuthor());
                    startActivity(intent);
                }
                break;
            // On the user's own post the menu skips the action sheet: the link is copied to the
            // clipboard and ShareActivity opens directly. Other authors' posts get
            // showButtonDialog.
            case R.id.mImageView_Menu:
                if (list.get(position).getAuthor().equals(spUtils.getString("username"))){
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将链接放到系统剪贴板里。
                    cm.setText(Http.PostUrl + list.get(position).getUrl());
                    Intent intent = new Intent(context, ShareActivity.class);
                    intent.putExtra("nick", list.get(position).getAuthor());
                    intent.putExtra("link", list.get(position).getPermlink());
                    startActivity(intent);
                }else {
                    showButtonDialog(position);
                }
                break;
            // The like animation's tag decides the action: "select" opens the vote-weight dialog,
            // and any other tag opens the cancel-vote confirmation. The tag itself is set outside
            // this method.
            case R.id.mLottieAnimationView_like:
                LottieAnimationView mimageview = (LottieAnimationView) view.findViewById(R.id.mLottieAnimationView_like);
                if (mimageview.getTag().equals("select")){
                    showZanDialog(position);// 弹出点赞的dialog
                }else {
                    showCancelZan(position);// 弹出取消点赞的dialog
                }
                break;
            case R.id.mImageView_Reblog:
                Intent intent = new Intent(context, ShareActivity.class);
                intent.putExtra("nick", list.get(position).getAuthor());
                intent.putExtra("link", list.get(position).getPermlink());
                startActivity(intent);
                break;
            // Starts MapActivity with Altitude stored under "Latitude" and Latitude stored under
            // "Longitude", exactly as the adapter passed them.
            case R.id.mLinearLayout_Address:
                // 查看位置
                Intent intent1 = new Intent(context, MapActivity.class);
                intent1.putExtra("Latitude",Altitude);
                intent1.putExtra("Longitude",Latitude);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh. The tag is resolved again, the first 20 posts are fetched, and on success a
     * new list is passed to adapter.refresh. Unlike switchdata, only Chinese menu names are
     * matched and the follow label is recognized only through R.string.focus_on. A failure keeps
     * the current rows and shows the error panel only when the list is empty.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The header is closed with a 2000 ms delay as soon as the pull starts, independent of
        // when the request answers.
        refreshlayout.finishRefresh(2000);
        // The local menu list shadows the rows field. The outer field is reached as
        // Home_item_Fragment.this.list in the failure callback.
        List<ExpandableListViewBean> list = OtherUtils.expand(context);
        Log.i(TAG, "switchdata: ---------------"+string);
        if (string.equals(getString(R.string.all))){
            /* 右滑全部菜单的标签 */
            String allTag = Content.ALLTAG;
            // Only the resource string is compared here. A Content.ALLTAG equal to the literal
            // "关注" falls into the menu search instead of the follow feed.
            if (allTag.equals(getString(R.string.focus_on))){
            /* 点击关注菜单的标签 */
                DATATAG  = spUtils.getString("username");
                Content.MEDTHOD = Http.by_feed;
            }else {
                // Only Chinese names are matched. An English tag leaves DATATAG at its previous
                // value, which is typically the value that switchdata stored for this tab.
                for (int i = 0; i < list.size(); i++) {

                    //            左侧菜单的标签
                    if (list.get(i).getChinese().equals(allTag)) {
                        //                        直接存放英文
                        DATATAG = list.get(i).getEnglish();
                    }
                }
            }
        }else {
            // Entries with a null or empty child list are skipped before the inner loop.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getList() != null && !list.get(i).getList().isEmpty()){
                    for (int j = 0; j < list.get(i).getList().size(); j++) {
                        //            左侧菜单的标签
                        if (list.get(i).getList().get(j).getChinese().equals(string)) {
                            //                        直接存放英文
                            DATATAG = list.get(i).getList().get(j).getEnglish();
                        }
                    }
                }
            }
        }


        // Same first-page query as switchdata: the current tag, a limit of "20" and no start
        // point.
        GetJsonPromBean bean = new GetJsonPromBean();
        bean.setTag(DATATAG);
        bean.setLimit("20");
        String json =gson.toJson(bean);
        String tag = "";
        try {
            tag = URLEncoder.encode(json,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String URL = Content.MEDTHOD+"?query="+tag;
        // Unlike getDataFragment, no loader is shown and the existing rows stay visible while the
        // request runs.
        OkHttpClient.initGet(URL).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (context != null){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The error panel appears only when no rows are showing; otherwise the
                            // rows stay and only a short toast is shown.
                            if (Home_item_Fragment.this.list.isEmpty()){
                                mImageView_NoData.setImageResource(R.mipmap.nowifi);
                                mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                                mTextView_NoData.setText(R.string.network_anomalies);
                                mTextView_NoData1.setText(R.string.check_the_network);
                                mButton_reload.setText(R.string.reload_the);
                            }
//                网络异常
                            ToastUtil.showShort(context,R.string.network_error_try_again);
                        }
                    });
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                final String result = response.body().string();
                Log.i(TAG, "getDataFragment: ----------------"+result);
                if (context != null){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same acceptance rule as the first load: a non-empty body that starts
                            // with neither "<!" nor "{" is parsed as a JSON array.
                            if (!result.isEmpty() && !result.substring(0,2).equals("<!") && !result.substring(0,1).equals("{")){
                                String results = "{\"result\":"+result+"}";
                                TempLateInfoBean templateInfo = gson.fromJson(results,TempLateInfoBean.class);
                                // A new local list is handed to adapter.refresh. The empty check
                                // below applies to this new page, not to the rows field.
                                List<TempLateInfoBean.ResultBean> list = new ArrayList<>();
                                list.addAll(templateInfo.getResult());
                                // Replacement of the rows is left to TempLateAdapter.refresh.
                                adapter.refresh(list);
                                // An empty followed-users feed falls back to GetDataHot, which
                                // appends through getDataFragment.
                                if (list.isEmpty()){
                                    if (DATATAG.equals(spUtils.getString("username"))){
                                        GetDataHot();
                                    }else {
                                        mImageView_NoData.setImageResource(R.mipmap.nodatas);
                                        mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                                        mTextView_NoData.setText(R.string.no_data_was_found);
                                        mTextView_NoData1.setText(R.string.post_first_post);
                                        mButton_reload.setText(R.string.post_immediately);
                                    }
                                }else {
                                    // Hides a panel left from an earlier failure or empty result
                                    // now that rows exist.
                                    mRelativeLayout_NoData.setVisibility(View.GONE);
                                }
                            }else {
                                // A rejected body keeps the existing rows and shows the panel with
                                // a long toast.
                                mRelativeLayout_NoData.setVisibility(View.VISIBLE);
                                ToastUtil.showLong(context,R.string.chain_connection_failed);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Cursor paging. The last row's author and permlink go into the query as the start point with
     * a limit of "20", and the first returned entry is removed before adding, since the query
     * starts at the row already shown. A full page therefore adds at most 19 new rows.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // With no rows there is no cursor, so the footer just closes after 1000 ms.
        if (list != null && !list.isEmpty()){
            GetJsonPromBean bean = new GetJsonPromBean();
            bean.setTag(DATATAG);
            bean.setLimit("20");
            // The cursor is always the last element of the rows field.
            bean.setStart_author(list.get(list.size()-1).getAuthor());
            // The author and permlink together identify the post where the next page begins.
            bean.setPermlink(list.get(list.size()-1).getPermlink());
            String json =gson.toJson(bean);
            String tag = "";
            try {
                tag = URLEncoder.encode(json,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String URL = Content.MEDTHOD+"?query="+tag;
            Log.i(TAG, "onLoadmore: --------------"+URL);
            OkHttpClient.initGet(URL).enqueue(new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    // A network failure only closes the footer after 2000 ms, without a toast.
                    refreshlayout.finishLoadMore(2000);
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                    final String result = response.body().string();
                    if (context != null){
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This check rejects bodies starting with "<!", "<h" or "{".
                                if (!result.isEmpty() && !result.substring(0,2).equals("<!") && !result.substring(0,2).equals("<h") && !result.substring(0,1).equals("{")){
                                    // The page array is wrapped as {"result":[...]} for Gson, as
                                    // in the first load.
                                    String results = "{\"result\":"+result+"}";
                                    TempLateInfoBean templateInfo = gson.fromJson(results,TempLateInfoBean.class);
                                    List<TempLateInfoBean.ResultBean> lists = new ArrayList<>();
                                    lists.addAll(templateInfo.getResult());
                                    // The removal is guarded so an empty page does not throw
                                    // IndexOutOfBoundsException.
                                    if (!lists.isEmpty()){
                                        lists.remove(0);
                                    }
                                    // Appending is left to TempLateAdapter.add.
                                    adapter.add(lists);
                                }else {
                                    ToastUtil.showLong(context,R.string.chain_connection_failed);
                                }
                                // The footer is closed in both branches, so the load-more spinner
                                // always stops.
                                refreshlayout.finishLoadMore(2000);
                            }
                        });
                    }

                }
            });
        }else {
            // Immediate cases still get a delay before the footer closes.
            refreshlayout.finishLoadMore(1000);
        }
    }

    /**
     * Sets the Follow label to follow or unfollow. It asks for at most one followed account,
     * starting at the post author, in the current user's blog follows. If the first returned
     * following equals the author, the user already follows them. For example, following "b" when
     * asking from "b" returns "b" and shows cancel_the_attention. A spinner replaces the label
     * while the request runs.
     */
    private void isFans(int position, TextView t, LottieAnimationView avLoadingIndicatorView) {
        // The label is hidden while checking, so it cannot be clicked during the request.
        t.setVisibility(View.GONE);
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.playAnimation();
        // The follower, start and type are passed as plain query parameters without URL encoding.
        OkHttpClient.initGet(Http.User_following + "follower=" + spUtils.getString("username")
                + "&startFollowing=" + list.get(position).getAuthor() + "&followType=blog&limit=1").enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // cancel is called on a call that has already failed.
                call.cancel();
                // A failure shows click_retry. The Follow click handler matches neither follow
                // label for this text and calls isFans again.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        t.setVisibility(View.VISIBLE);
                        avLoadingIndicatorView.cancelAnimation();
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        t.setText(R.string.click_retry);
                        ToastUtil.showShort(context,R.string.failed_to_get_attention_status);
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        t.setVisibility(View.VISIBLE);
                        avLoadingIndicatorView.cancelAnimation();
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        // An empty or rejected body restores the label with its previous text and
                        // changes nothing else.
                        if (!result.isEmpty()){
                            if (!result.substring(0,2).equals("<!") && !result.substring(0,2).equals("<h") && !result.substring(0,1).equals("{")){
                                String results = "{\"result\":"+result+"}";
                                // The following array is wrapped as {"result":[...]} and parsed
                                // with an instance from MGson.newGson.
                                FollowBean bean = MGson.newGson().fromJson(results,FollowBean.class);
                                // An empty list means no follow at or after the author, so the
                                // label offers to follow.
                                if (!bean.getResult().isEmpty()){
                                    // The listing starts at the author but can begin with the next
                                    // followed account when the author is not followed, so the
                                    // name must be compared.
                                    if (list.get(position).getAuthor().equals(bean.getResult().get(0).getFollowing())){
                                        t.setText(R.string.cancel_the_attention);
                                    }else {
                                        t.setText(R.string.immediate_attention);
                                    }
                                }else {
                                    t.setText(R.string.immediate_attention);
                                }

                            }
                        }

                    }
                });
            }
        });
    }
    /**
     * 显示按钮的样式dialog
     * positing 下标
     */
    private void showButtonDialog(final int position) {
        //创建底部dialog
        dialog = new Dialog(context,R.style.ActionSheetDialogStyle);
        //        获取布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_muen_layout,null);
        // The bottom action sheet offers share, copy link, follow toggle, transfer and cancel. It
        // is stored in the shared dialog field, so a successful follow or unfollow can dismiss it.
        // Share copies the post link and opens ShareActivity, and copy link only fills the
        // clipboard and toasts.
        contentView.findViewById(R.id.mTextView_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before opening ShareActivity, so it is not left behind
                // the new screen.
                dialog.dismiss();
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将链接放到系统剪贴板里。
                cm.setText(Http.PostUrl + list.get(position).getUrl());
                Intent intent = new Intent(context, ShareActivity.class);
                intent.putExtra("nick", list.get(position).getAuthor());
                intent.putExtra("link", list.get(position).getPermlink());
                startActivity(intent);
            }
        });
        //        复制链接
        contentView.findViewById(R.id.mButton_shareURL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将链接放到系统剪贴板里。
                cm.setText(Http.PostUrl + list.get(position).getUrl());
                ToastUtil.showShort(context,R.string.copy_link);
                dialog.dismiss();
            }
        });
        // The follow label's text drives the toggle below, and isFans fills it in asynchronously.
        TextView t = (TextView) contentView.findViewById(R.id.mButton_Follow);
        LottieAnimationView avLoadingIndicatorView = (LottieAnimationView) contentView.findViewById(R.id.AVLingView);
        // The spinner animation follows the chain switch, with "steem" as the default when nothing
        // is saved.
        if (spUtils1.getString("mSwitch_hive","steem").equals("hive")){
            avLoadingIndicatorView.setAnimation(R.raw.line_hive);
        }else {
            avLoadingIndicatorView.setAnimation(R.raw.loading);
        }
        // Loops until isFans cancels it.
        avLoadingIndicatorView.setRepeatCount(LottieDrawable.INFINITE);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView mButton_zz = (TextView) contentView.findViewById(R.id.mButton_zz);
        // The button text is transfer_steem followed by "HIVE" or "STEEM" according to
        // mSwitch_hive.
        mButton_zz.setText(getString(R.string.transfer_steem)+(spUtils1.getString("mSwitch_hive","steem").equals("hive")?"HIVE":"STEEM"));
        // This button dismisses the sheet and opens the reblog confirmation of showreblogDialog.
        mButton_zz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showreblogDialog(position);
            }
        });
        // The follow status check starts before the sheet is shown, so the label may switch while
        // the sheet is open.
        isFans(position, t, avLoadingIndicatorView);
        // The click acts on the current label: immediate_attention sends a follow (-1),
        // cancel_the_attention sends an unfollow (-2), and any other text, such as click_retry,
        // checks again. loginType 1 broadcasts through the WebView and other values POST to the
        // server.
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (t.getText().equals(getString(R.string.immediate_attention))){
                    if (spUtils.getInt("loginType") == 1){
                        webViewFollow(position,-1,list.get(position).getAuthor());
                    }else {
                        FollowUserInfo(position,-1,list.get(position).getAuthor());
                    }

                }else if (t.getText().equals(getString(R.string.cancel_the_attention))){
                    if (spUtils.getInt("loginType") == 1){
                        webViewFollow(position,-2,list.get(position).getAuthor());
                    }else {
                        FollowUserInfo(position,-2,list.get(position).getAuthor());
                    }
                }else {
                    // Reached for click_retry or any label text left from the layout.
                    isFans(position, t, avLoadingIndicatorView);
                }

            }
        });
        //        显示对话框
        dialog.setContentView(contentView);
        //规定自定义dialog弹出坐标，位置等
        Window dialogWindow = dialog.getWindow();
        // Without a window the method returns before show, so the sheet never appears.
        if (dialogWindow == null){
            return;
        }
        //获取屏幕参数
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        //透明度
        layoutParams.alpha = 1f;
        //靠近底部位置
        layoutParams.gravity = Gravity.BOTTOM;
        //宽
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        //最后设置参数
        dialogWindow.setAttributes(layoutParams);
        //显示dialog
        dialog.show();
    }

    /**
     * 设置关注or取消关注
     * @param position
     * @param what
     * @param fs
     */
    private void FollowUserInfo(int position, int what, String fs) {
        // Sends a follow or unfollow as a custom_json operation with id "follow" and the user as
        // the only posting authority. The inner ["follow",{follower,following,what}] array is
        // stored as a JSON string under "json", and the whole operation is wrapped as
        // {"operations":[["custom_json",{...}]]}. A response containing "signatures" counts as
        // success.
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.send_in_the));
        // what -1 gives ["blog"] (follow) and -2 gives [] (unfollow). Any other code leaves the
        // array null.
        String[] whats = null;
        if (what == -1) {
            whats = new String[]{"blog"};
        }else if (what == -2){
            whats = new String[]{};
        }
        // Raw maps let Gson serialize the nested arrays and maps as plain JSON.
        Map map = new HashMap();
        map.put("follower", spUtils.getString("username"));
        map.put("following", fs);
        map.put("what", whats);

        // Operations are written as a two-element array: the operation name, then its fields.
        Object[] objects = new Object[]{"follow",map};
        // The user is the only posting authority, and required_auths is empty.
        String[] auths = {spUtils.getString("username")};
        Map userkey = new HashMap();
        String[] auth = new String[]{};
        userkey.put("required_auths", auth);
        userkey.put("required_posting_auths", auths);
        userkey.put("id","follow");
        // The inner operation is serialized first, so "json" holds a string. For example,
        // following "b" as "a" gives "[\"follow\",{...}]" with escaped quotes.
        userkey.put("json",gson.toJson(objects));

        Object[] operations = new Object[]{"custom_json",userkey};
        Object[] op = {operations};
        Map trx = new HashMap();
        trx.put("operations", op);

        // Posts the JSON text as an application/json body, not as form fields.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), gson.toJson(trx));
        OkHttpClient.initPost(Http.PostBaseUrl,requestBody).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                call.cancel();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // The failure toast depends on the direction: follow failed or unfollow
                        // failed.
                        if (what == -1) {
                            ToastUtil.showShort(context,R.string.pay_attention_to_fail);
                        }else if (what == -2){
                            ToastUtil.showShort(context,R.string.unfollow_failed);
                        }

                    }
                });

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // Success is recognized only by the word "signatures" appearing in the
                        // reply text.
                        int index = result.indexOf("signatures");
                        if (index != -1){
                            // The action sheet is closed only on success, so after an error it
                            // stays open for another try.
                            dialog.dismiss();
                            if (what == -1) {
                                ToastUtil.showShort(context,R.string.focus_on_success);
                            }else if (what == -2){
                                ToastUtil.showShort(context,R.string.unfollow_success);
                            }
                            // The row is updated through adapter.UpData(position).
                            adapter.UpData(position);
                        }else {
                            // A reply that is not JSON is only printed, and the user sees no
                            // message beyond the closed loading dialog.
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int index1 = result.indexOf("error_description");
                                if (index1 != -1){
                                    String error = jsonObject.getString("error_description");
                                    ToastUtil.showShort(context,error);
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
     * 点击转发弹出dialog
     * @param positing
     */
    private void showreblogDialog(final int positing) {
        // Confirms a reblog. "Yes" picks the WebView path when loginType is 1 and the POST path
        // otherwise; the negative button has no listener and only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.prompt).setMessage(R.string.whether_forward)
                .setNegativeButton(R.string.forget_it, null)
                .setPositiveButton(R.string.yes_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Both paths read the post from the rows list at the given index.
                        if (spUtils.getInt("loginType") == 1){
                            webViewForwarding(positing);
                        }else {
                            ReblogPost(positing);
                        }
                    }
                });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 转发文章
     * @param position
     */
    private void ReblogPost(int position) {
        // Reblogs a post as a custom_json with id "follow" whose json string is
        // ["reblog",{account,author,permlink}], signed under the user's posting authority. Success
        // is detected by "signatures" in the reply, and no row is changed afterwards.
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.in_the_forward));
        // account is the current user, and author and permlink identify the reblogged post.
        Map map = new HashMap();
        map.put("account", spUtils.getString("username"));
        map.put("author", list.get(position).getAuthor());
        map.put("permlink", list.get(position).getPermlink());
        Object[] objects = new Object[]{"reblog",map};
        String[] auths = {spUtils.getString("username")};
        Map userkey = new HashMap();
        String[] auth = new String[]{};
        userkey.put("required_auths", auth);
        userkey.put("required_posting_auths", auths);
        // The reblog travels under the same custom_json id "follow" that FollowUserInfo uses.
        userkey.put("id","follow");
        userkey.put("json",gson.toJson(objects));

        Object[] operations = new Object[]{"custom_json",userkey};
        Object[] op = {operations};
        Map trx = new HashMap();
        trx.put("operations", op);

        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), gson.toJson(trx));
        OkHttpClient.initPost(Http.PostBaseUrl,requestBody).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                call.cancel();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(context,R.string.network_error);
                    }
                });

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // Success only shows a toast; the row is not updated after a reblog.
                        int index = result.indexOf("signatures");
                        if (index != -1){
                            ToastUtil.showShort(context,R.string.forward_success);
                        }else {
                            // An error reply is shown as its error_description, and non-JSON text
                            // is only printed.
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int index1 = result.indexOf("error_description");
                                if (index1 != -1){
                                    String error = jsonObject.getString("error_description");
                                    ToastUtil.showShort(context,error);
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
     * 发布评论
     * @param position 下标
     */
    @SuppressLint({"InflateParams", "RestrictedApi"})
    private void setComment(int position, String author, String link, final int type) {
        //        Dialog弹出输入框
        dialog = new Dialog(context, R.style.inputDialog);
        // Opens the comment composer as a dimmed bottom dialog. A saved draft from "Comment" is
        // restored, the send label is colored by whether text is present, and closing saves or
        // clears the draft according to typedialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The composer replaces the shared dialog field, so a later comment success dismisses this
        // composer.
        View view = View.inflate(context, R.layout.dialog_comment_layout, null);
        dialog.setContentView(view); //自定义布局应该在这里添加，要在dialog.show()的前面
        // Touching outside dismisses, which runs the draft-saving listener below.
        dialog.setCanceledOnTouchOutside(true);//点击外部可以取消
        //        调整dialog背景大小
        Window window = dialog.getWindow();
        // getWindow can be null for a Dialog; this path assumes it is not.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;    //dialog显示在底部
        params.alpha = 1f;   //设置背景   0.0-1.0
        params.dimAmount = 0.5f; //设置背景黑暗度
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //设置dialog宽度为屏幕的
        window.setAttributes(params);
        // FLAG_DIM_BEHIND makes the dimAmount set above take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The hint reads comments followed by the parent author's name.
        EditText mEditText_Comment = (EditText) view.findViewById(R.id.mEditText_Comment);
        mEditText_Comment.setHint(getString(R.string.comments) + author);
        TextView mTextView_T = (TextView) view.findViewById(R.id.mTextView_T);
        // Restores the text left when the composer last closed without sending.
        mEditText_Comment.setText(spUtils.getString("Comment"));
        // The send label color is set once here to match the restored text and then updated on
        // every change.
        if (!mEditText_Comment.getText().toString().isEmpty()){
            mTextView_T.setTextColor(getResources().getColor(R.color.bg_color3));
        }else {
            mTextView_T.setTextColor(getResources().getColor(R.color.white1));
        }
        // Only onTextChanged reacts; the other two callbacks are empty.
        mEditText_Comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mEditText_Comment.getText().toString().isEmpty()){
                    mTextView_T.setTextColor(getResources().getColor(R.color.bg_color3));
                }else {
                    mTextView_T.setTextColor(getResources().getColor(R.color.white1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // While typedialog is "-1" (nothing sent, or sending failed) closing saves the text as a
        // draft. After a successful send the flag is "1", so the draft is cleared and the flag
        // reset.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (typedialog.equals("-1")){
                    spUtils.putString("Comment",mEditText_Comment.getText().toString());
                }else {
                    // Clearing here means the next composer opens empty after a successful
                    // comment.
                    spUtils.putString("Comment","");
                    typedialog = "-1";
                }
            }
        });
        // Sends the comment on click of the send label.
        mTextView_T.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only text is rejected, but non-empty text is sent as typed, without
                // trimming.
                if (mEditText_Comment.getText().toString().trim().isEmpty()) {
//                    评论不能为空
                    ToastUtil.showShort(context,R.string.comments_cannot_be_empty);
                } else {
                    // Set before sending so that the dismiss triggered by success clears the
                    // draft. Failure callbacks set it back to "-1".
                    typedialog = "1";
                    // loginType 1 broadcasts through the WebView, and any other value posts JSON
                    // to the server.
                    if (spUtils.getInt("loginType") == 1){
                        webViewComment(position,mEditText_Comment.getText().toString() ,author,link);
                    }else {
                        PostComment(position, mEditText_Comment.getText().toString() ,author,link);
                    }
                }

            }
        });
        // Focus is requested so typing can begin as soon as the dialog is shown.
        mEditText_Comment.setFocusable(true);
        mEditText_Comment.setFocusableInTouchMode(true);
        mEditText_Comment.requestFocus();
        // Shown last, after the content and listeners are in place.
        dialog.show();
    }
    /**
     * 发送评论请求
     * @param position
     */
    private void PostComment(int position,String comment,String author,String permlink) {
        // Posts a reply comment as [["comment",{...}]]. The parent is the row's author and
        // permlink, the new permlink is "wherein-" plus the current epoch milliseconds (for
        // example "wherein-12345"), the title is empty and Content.WhereINTAG is appended to the
        // body. A reply without "error_description" counts as success.
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.send_in_the));
        // The local Gson shadows the shared field in this method.
        Gson gson = new Gson();
        Map map = new HashMap();
        map.put("parent_author", author);
        map.put("parent_permlink", permlink);
        map.put("author", spUtils.getString("username"));
        // Millisecond time keeps the permlinks of successive comments from one account distinct.
        map.put("permlink","wherein-"+System.currentTimeMillis());
        map.put("title","");
        // The tag is appended after the user's text every time.
        map.put("body",comment+Content.WhereINTAG);
        map.put("json_metadata","");
        Object[] objects = new Object[]{"comment",map};
        // A comment is sent as a bare operation, not wrapped in custom_json as follow and reblog
        // are.
        Object  [] operations = new Object[]{objects};
        Map trx = new HashMap();
        trx.put("operations", operations);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), gson.toJson(trx));
        OkHttpClient.initPost(Http.PostBaseUrl,requestBody).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                call.cancel();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        typedialog = "-1";
                        DialogUtils.closeDialog(myDialog);
                        // A network failure closes the composer. typedialog was reset just before,
                        // so the dismiss listener saves the text as a draft.
                        dialog.dismiss();
                        ToastUtil.showShort(context,R.string.comment_failed_network_error);
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                // The result JSON is parsed before looking for "error_description". A non-JSON
                // reply lands in the catch, which closes the loading dialog and shows a failure.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int index = result.indexOf("error_description");
                    // The error branch keeps the composer open and resets typedialog, so a later
                    // close still saves the draft.
                    if (index != -1){
                        String error = jsonObject.getString("error_description");
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is reset on the main thread together with the toast.
                                typedialog = "-1";
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(context,error);
                            }
                        });
                    }else {
                        // With no error_description in a JSON reply, the comment counts as sent:
                        // the row is refreshed and the composer closed, clearing the draft.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,R.string.comment_success);
                                // The row's comment display is refreshed through
                                // adapter.NotifyItemChanged.
                                adapter.NotifyItemChanged(position);
                                dialog.dismiss();
                                DialogUtils.closeDialog(myDialog);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Set on the network thread before the toast is posted, so the draft is kept
                    // if the composer is closed later.
                    typedialog = "-1";
                    e.printStackTrace();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(context,R.string.comment_failure_just_a_moment);
                        }
                    });
                }
            }
        });
    }

    /**
     * Vote-weight dialog with a 1–100 percent seek bar. The starting weight comes from "progress"
     * when it is not -1. Each move shows the estimated vote value: voterValue × progress / 100 cut
     * to 3 decimals, multiplied by Content.HuiLv unless Content.ExchangeRate is "1". For example,
     * voterValue 0.5 at 40% gives "$ 0.200", or "¥ 1.400" with HuiLv 7.
     */
    @SuppressLint("SetTextI18n")
    private void showZanDialog(int position) {
        // The seek bar, the value label and the VP ring all come from this one inflated layout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_seerbar_layout,null);
        SeekBar mSeekBar = (SeekBar) contentView.findViewById(R.id.mSeekBar);
        TextView SuanLi = (TextView) contentView.findViewById(R.id.mTextView_SuanLi);
        // Stored in fields so getVoteValue's callback can write to them after the dialog is built.
        mTextView_thumb_value = (TextView) contentView.findViewById(R.id.mTextView_thumb_value);
        mProgressBar_vp = (ProgressBar) contentView.findViewById(R.id.mProgressBar_vp);
        //      取消键监听器
        TextView quxiao = (TextView) contentView.findViewById(R.id.mTextView_C);
        //   完成键监听器
        TextView wancheng = (TextView) contentView.findViewById(R.id.mTextView_T);
        //        显示dialog
        builder1 = new VersionDialog(context
                , 0, 0, contentView, R.style.DialogTheme);
        // getWindow is assumed non-null for this dialog.
        builder1.getWindow().setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);
        // -1 is treated as "no saved weight". In that case only the text reads 100% and the seek
        // bar keeps its layout value.
        if (spUtils.getInt("progress") != -1){
            SuanLi.setText(spUtils.getInt("progress")+"%");
            mSeekBar.setProgress(spUtils.getInt("progress"));
        }else {
            // The seek bar is not moved in this branch.
            SuanLi.setText("100%");
        }
        // Starts fetching the vote value and voting power; the label and ring fill in when it
        // answers.
        getVoteValue(mSeekBar);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder1.dismiss();
            }
        });
        // The listener is attached after the saved progress is set, so restoring the weight does
        // not recompute the value text.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Zero is pushed back to 1. The setProgress(1) call runs this listener again with
                // 1, which computes the value text for 1%.
                if (progress < 1){
                    mSeekBar.setProgress(1);
                    SuanLi.setText("1%");
                    return;
                }else {
                    SuanLi.setText(progress+"%");
                }
                // Until getVoteValue answers, voterValue is 0, so every weight shows a value of
                // zero.
                BigDecimal parseFloat = new BigDecimal(Content.HuiLv);
                BigDecimal parseFloats = new BigDecimal(voterValue);
                BigDecimal Mprogress = new BigDecimal(progress);
                BigDecimal Float100 = new BigDecimal("100");
                // Percent becomes a fraction cut to three places: 40 gives 0.400 and 7 gives
                // 0.070.
                BigDecimal percentage = (Mprogress.divide(Float100,3, BigDecimal.ROUND_DOWN));
                // An ExchangeRate of "1" displays dollars; any other value converts with HuiLv and
                // shows yuan.
                if (Content.ExchangeRate.equals("1")){
                    // Rounding mode 1 is BigDecimal.ROUND_DOWN, so the value is truncated, never
                    // rounded up.
                    BigDecimal CurrencyValue =(parseFloats.multiply(percentage)).setScale(3, 1);
                    mTextView_thumb_value.setText("$ "+CurrencyValue);
                }else {
                    // Same product multiplied by HuiLv before truncating to three places.
                    BigDecimal RMBValue =(parseFloats.multiply(percentage).multiply(parseFloat)).setScale(3, 1);
                    mTextView_thumb_value.setText("¥ "+RMBValue);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Confirm saves the weight, closes the dialog and sends the vote with code -2.
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved so the next vote dialog starts at the same weight.
                spUtils.putInt("progress",mSeekBar.getProgress());
                builder1.dismiss();
                // The post's created time is passed along for the vote-points report that follows
                // a successful upvote.
                if (spUtils.getInt("loginType") == 1){
                    webViewVote(position,mSeekBar.getProgress(),list.get(position).getAuthor(),list.get(position).getPermlink(),list.get(position).getCreated(),-2);
                }else {
                    UpVoit(position, mSeekBar.getProgress(), list.get(position).getAuthor(), list.get(position).getPermlink(), list.get(position).getCreated(), -2);
                }
            }
        });
        // The dismiss listener runs on cancel, on confirm and on back.
        builder1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Reset so a dialog opened later shows zero until its own fetch answers, instead
                // of the previous value.
                voterValue = 0;
            }
        });
        builder1.show();
    }

    /**
     * 显示取消点赞dialog
     */
    private void showCancelZan(int position) {
        // Confirms removing a vote. "Yes" sends a vote with weight 0 and code -1 through the
        // WebView or the POST path according to loginType.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.prompt).setMessage(R.string.cancel_vote)
                .setNegativeButton(R.string.forget_it, null)
                .setPositiveButton(R.string.yes_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // alertDialog was assigned from builder.create() before show, so it refers
                        // to this dialog.
                        alertDialog.dismiss();
                        // A weight of 0 removes the existing vote, and code -1 selects the
                        // cancel-vote messages.
                        if (spUtils.getInt("loginType") == 1){
                            webViewVote(position,0,list.get(position).getAuthor(),list.get(position).getPermlink(),list.get(position).getCreated(),-1);
                        }else {
                            UpVoit(position, 0, list.get(position).getAuthor(), list.get(position).getPermlink(), list.get(position).getCreated(), -1);
                        }
                    }
                });
        alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * 点赞
     */
    private void UpVoit(int position,int progress,String author ,String Permlink ,String time ,int i) {
        // Shows a progress bar in the row while voting. The child index is position minus the
        // first visible position, so with first visible 3 and position 5 the third child is used.
        // A negative offset, or a row scrolled out so that getChildAt returns null, is skipped.
        if ((position - layoutManager1.findFirstVisibleItemPosition()) >= 0){
            // getChildAt counts only attached children, so the index must be relative to the first
            // visible row.
            View view = layoutManager1.getChildAt(position - layoutManager1.findFirstVisibleItemPosition());
            // getChildViewHolder returns the TempLateAdapter holder for a direct child of this
            // RecyclerView.
            if (view != null && mRecyclerView.getChildViewHolder(view) != null){
                TempLateAdapter.ViewHolder holder = (TempLateAdapter.ViewHolder) mRecyclerView.getChildViewHolder(view);
                holder.getProgressBar1().setVisibility(View.VISIBLE);
                holder.getmLottieAnimationView().setVisibility(View.GONE);
            }
        }
        // The weight is in hundredths of a percent: 40% becomes 4000, 100% becomes 10000 and 0
        // removes the vote.
        int progress1 = progress*100;
        Gson gson = new Gson();
        Map map = new HashMap();
        map.put("author", author);
        map.put("permlink", Permlink);
        map.put("voter", spUtils.getString("username"));
        // voter is always the stored username.
        map.put("weight", progress1);
        // Sent as [["vote",{author,permlink,voter,weight}]] to Http.PostBaseUrl.
        Object[] objects = new Object[]{"vote" ,map};
        Object[]  operations = new Object[]{objects};
        Map trx = new HashMap();
        trx.put("operations", operations);
        // The shared field's Gson is shadowed by the local instance here.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), gson.toJson(trx));
        OkHttpClient.initPost(Http.PostBaseUrl,requestBody).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ((position - layoutManager1.findFirstVisibleItemPosition()) >= 0){
                            View view = layoutManager1.getChildAt(position - layoutManager1.findFirstVisibleItemPosition());
                            if (view != null && mRecyclerView.getChildViewHolder(view) != null){
                                TempLateAdapter.ViewHolder holder = (TempLateAdapter.ViewHolder) mRecyclerView.getChildViewHolder(view);
                                holder.getProgressBar1().setVisibility(View.GONE);
                                holder.getmLottieAnimationView().setVisibility(View.VISIBLE);
                            }
                        }
                        // Code -1 is a cancel and -2 an upvote. The exception text is appended to
                        // the toast.
                        if (i == -1){
                            ToastUtil.showShort(context,getString(R.string.cancel_vote_failure)+e);
                        }else if (i == -2){
                            ToastUtil.showShort(context,getString(R.string.give_a_like_failure)+e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                // A JSON reply with error_description restores the row and shows the message. A
                // reply without it counts as success, and non-JSON falls to the catch, which
                // restores the row.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The search is on the raw text, so a field named error_description anywhere
                    // in the reply counts as an error.
                    int index = result.indexOf("error_description");
                    if (index != -1){
                        String error = jsonObject.getString("error_description");
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,error);
                                if ((position - layoutManager1.findFirstVisibleItemPosition()) >= 0){
                                    View view = layoutManager1.getChildAt(position - layoutManager1.findFirstVisibleItemPosition());
                                    if (view != null && mRecyclerView.getChildViewHolder(view) != null){
                                        TempLateAdapter.ViewHolder holder = (TempLateAdapter.ViewHolder) mRecyclerView.getChildViewHolder(view);
                                        holder.getProgressBar1().setVisibility(View.GONE);
                                        holder.getmLottieAnimationView().setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    }else {
                        // On success the progress bar is not hidden here; the row is updated
                        // through the adapter instead.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (i == -1){
//                                    取消点赞成功
                                    ToastUtil.showShort(context,R.string.cancel_vote_successful);
                                    // Cancel success updates the row through adapter.UpDataCan.
                                    adapter.UpDataCan(position);
                                }else if (i == -2){
//                                    点赞成功
                                    ToastUtil.showShort(context,R.string.thumb_up_success);
                                    adapter.UpData(position);
                                    // Only a successful upvote reports points, using the scaled
                                    // weight (for example 4000) and the post's created time.
                                    likeIntegral(progress1,author,Permlink,time,position);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is treated as a failure with the "try again later"
                    // wording.
                    e.printStackTrace();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ((position - layoutManager1.findFirstVisibleItemPosition()) >= 0){
                                View view = layoutManager1.getChildAt(position - layoutManager1.findFirstVisibleItemPosition());
                                if (view != null && mRecyclerView.getChildViewHolder(view) != null){
                                    TempLateAdapter.ViewHolder holder = (TempLateAdapter.ViewHolder) mRecyclerView.getChildViewHolder(view);
                                    holder.getProgressBar1().setVisibility(View.GONE);
                                    holder.getmLottieAnimationView().setVisibility(View.VISIBLE);
                                }
                            }
                            if (i == -1){
                                ToastUtil.showShort(context,R.string.cancel_vote_failure_just_a_moment);
                            }else if (i == -2){
                                ToastUtil.showShort(context,R.string.thumb_up_failure_just_a_moment);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 定位等权限的申请结果
     */
    private PermissionListener permissionListener = new PermissionListener() {
        // After location permissions are granted, a logged-in user goes to PostActivity and others
        // get a login toast.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Login is checked again because the permission prompt can be reached without a stored
            // username.
            if (!spUtils.getString("username").isEmpty()){
                startActivity(new Intent(context, PostActivity.class));
            }else {
                ToastUtil.showShort(context,R.string.login_false);
            }
        }
        // Only permissions denied permanently lead to the settings dialog; a simple denial does
        // nothing.
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // hasAlwaysDeniedPermission checks for permissions the user blocked from being asked
            // again.
            if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                AndPermission.defaultSettingDialog(context, REQUEST_CODE_SETTING).show();
            }
        }
    };
    /**
     * Request code passed to the settings dialog.
     */
    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * Requests phone state plus coarse and fine location, showing the library's rationale dialog
     * when it asks for one. The result arrives in permissionListener.
     */
    private void mapApply() {
        // OnClick checks only coarse location, but all three permissions are requested here.
        AndPermission.with(context).permission(Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(context, rationale).show();
                    }
                })
                .start();
    }

    /**
     * The empty-state button's label decides what it does: reload_the reruns initData, and any
     * other label (post_immediately) opens PostActivity when coarse location is granted or
     * requests the permissions first.
     */
    @OnClick({R.id.mButton_reload})
    public void OnClick(View view){
        // Only the reload button is bound, so the default case is never taken by a ButterKnife
        // click.
        switch (view.getId()){
            case R.id.mButton_reload:
//                重新加载或者 发帖
                if (mButton_reload.getText().toString().equals(getString(R.string.reload_the))){
                    // initData builds a new list and adapter, resets the sort to newest-first and
                    // loads only if a username is stored.
                    initData();
                }else {
                    //权限是否存在
                    if (AndPermission.hasPermission(context,Manifest.permission.ACCESS_COARSE_LOCATION)){
                        // Only coarse location is checked before opening the post screen.
                        startActivity(new Intent(context, PostActivity.class));
                    }else {
                        // Missing permission leads to the request, and the listener then opens
                        // PostActivity.
                        mapApply();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建实例
     * @param param1 标签标题
     * @return A new instance of fragment Home_item_Fragment.
     */
    public static Home_item_Fragment newInstance(String param1) {
        // The only argument is the tab title under KEY; everything else is built in initData.
        Home_item_Fragment fragment = new Home_item_Fragment();
        Bundle args = new Bundle();
        args.putString(KEY, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 上报点赞积分
     * @param progress2
     */
    private void likeIntegral(int progress2,String author,String permlink,String time,int position) {
        // Reports vote points after an upvote. Server time is fetched, encrypted with DESUtil and
        // sent together with the chain name through initPost1, along with the vote details. Both
        // network failures are ignored silently. A reply code of 1 only logs success, and any
        // other code shows its msg in a toast.
        OkHttpClient.initGet(Http.Time).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                long lTime;
                // Any failure parsing the time reply, such as bad JSON or a missing result, falls
                // back to the device clock.
                try {
                    JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                    // toString keeps a number's digits but wraps a string in quotes.
                    // {"result":1234} gives 1234, while {"result":"1234"} gives "\"1234\"", which
                    // parseLong rejects, so device time is used.
                    String eSignatures = jsonObject.get("result").toString();
                    lTime = Long.parseLong(eSignatures);
                } catch (Exception e) {
                    // Device time in milliseconds replaces the server time.
                    lTime = System.currentTimeMillis();
                }
                // Newlines are removed from the encrypted text so it passes as a single value.
                String TIME = DESUtil.encryptResult(lTime).replace("\n", "");
                // Content.LockScale 0 gives lockScale 100; any other value gives 50.
                if (Content.LockScale == 0){
                    lockScale = 100;
                }else {
                    lockScale = 50;
                }
                // Body fields: author, post created time, lockScale, permlink, voter and the
                // weight scaled by 100.
                Map map = new HashMap();
                map.put("author",author);
                map.put("created",time);
                map.put("lockScale",lockScale);
                map.put("permlink",permlink);
                map.put("voter", spUtils.getString("username"));
                map.put("weight", progress2);
                // RequestBody.create sends the map's JSON as an application/json body.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
                // The chain name from mSwitch_hive, defaulting to "steem", is passed with the
                // encrypted time.
                OkHttpClient.initPost1(Http.likeIntegral,body,TIME,spUtils1.getString("mSwitch_hive"
                        ,"steem")).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {

                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        final String result  = response.body().string();
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                              try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws when "code" is missing, and the catch only prints
                                // it.
                                int code = jsonObject.getInt("code");
                                // Code 1 means the points were recorded; nothing is shown to the
                                // user.
                                if (code == 1){
                                    Log.e("cxy","点赞积分成功");
                                }else {
                                    // Failure shows the server's msg after a localized prefix.
                                    ToastUtil.showShort(context,context.getString(R.string.thumb_up_integral_acquisition_failed)+jsonObject.getString("msg"));
                                    Log.e("cxy","点赞积分错误:" +jsonObject.getString("msg"));

                                }
                              }catch (Exception e){
                                e.printStackTrace();
                              }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * 获取点赞价值和投票能量
     * @param mSeekBar 点赞比例进度条
     */
    private void getVoteValue(SeekBar mSeekBar) {
        // Loads the user's full vote value and voting power for the vote dialog, then draws the VP
        // ring and the value for the current weight. A network failure or parse error leaves both
        // fields as they were and the label untouched.
        OkHttpClient.initGet(Http.getVotesValue+spUtils.getString("username")).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String result = response.body().string();
                // Any exception, including a missing field, is only logged, and no UI update is
                // posted.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Stored in fields so the seek-bar listener can recompute the value on later
                    // moves.
                    voterValue = jsonObject.getDouble("full_vote_value");
                    // Read by getProgressPercent when the ring is drawn.
                    votingPower = (float) jsonObject.getDouble("voting_power");
                    // The views belong to the dialog, so they are updated on the main thread.
                    context.runOnUiThread(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // The ring is configured only after votingPower holds the fetched
                            // value.
                            initCoverProgressBar();
                            // Uses the weight currently on the seek bar, which may already differ
                            // from the saved one.
                            BigDecimal Mprogress = new BigDecimal(mSeekBar.getProgress());
                            BigDecimal parseFloat = new BigDecimal(Content.HuiLv);
                            BigDecimal parseFloats = new BigDecimal(voterValue);
                            BigDecimal Float100 = new BigDecimal("100");
                            BigDecimal percentage = (Mprogress.divide(Float100,3, BigDecimal.ROUND_DOWN));
                            if (Content.ExchangeRate.equals("1")){
                                BigDecimal CurrencyValue =(parseFloats.multiply(percentage)).setScale(3, 1);
                                mTextView_thumb_value.setText("$ "+CurrencyValue);
                            }else {
                                BigDecimal RMBValue =(parseFloats.multiply(percentage).multiply(parseFloat)).setScale(3, 1);
                                mTextView_thumb_value.setText("¥ "+RMBValue);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("cxy","点赞价值获取报错：" + e.getMessage());
                }

            }
        });
    }
    /**
     * Voting power shown by the VP ring; negative values are drawn as 0.
     */
    private float votingPower = 0f;
    /**
     * Full value of a 100% vote. It is 0 until getVoteValue answers and is reset to 0 when the
     * vote dialog closes.
     */
    private double voterValue = 0;
    /**
     * Sets a fixed-style cover adapter on the VP ring: one "VP" label of size 12, a 1000 ms
     * animation, start angle 270, line spacing 10, a front dot and text gravity 1. The percent
     * comes from votingPower at draw time.
     */
    private void initCoverProgressBar() {
        List<TextWithStyle> coverTextWithStyleList = new ArrayList<>();
        // Text and color pair passed to the ring's label style.
        coverTextWithStyleList.add(new TextWithStyle("VP", 12, new int[]{0xFF3796EF,0xFF3796EF}));
        mProgressBar_vp.setCoverAdapter(
                new ProgressBarCoverAdapter() {
                    @Override
                    public List<TextWithStyle> getTextList() {
                        return coverTextWithStyleList;
                    }

                    // Read when the ring draws, so it shows whatever votingPower holds at that
                    // moment.
                    @Override
                    public float getProgressPercent() {
                        // Negative values are drawn as zero; the upper end is not limited here.
                        return votingPower < 0 ? 0 : votingPower;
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
                    public float getLineSpace() {
                        return 10;
                    }

                    @Override
                    public boolean isShowDotFront() {
                        return true;
                    }

                    @Override
                    public int getTextGravity() {
                        return 1;
                    }
                });
    }

    /**
     * 弹出点赞用户的弹窗
     * @param position
     */
    private void showVoter(int position) {
        // Opens the shared voter/comment sheet on its voters view. The like count is the number of
        // active votes with a non-zero percent: five entries with two at zero give "3". The
        // comment count is the post's children value.
        int numberlike = 0;
        // Every entry is scanned, and entries with percent 0 are not counted.
        for (int j = 0; j < list.get(position).getActive_votes().size(); j++) {
            if (list.get(position).getActive_votes().get(j).getPercent() != 0){
                numberlike +=1;
            }
        }
        // VoterCommentFragment chooses its view from the "type" argument.
        VoterCommentFragment voterCommentFragment = new VoterCommentFragment();
        Bundle arguments = new Bundle();
        arguments.putString(  "type",getString(R.string.give_a_like_1));
        arguments.putString(  "userName",list.get(position).getAuthor());
        arguments.putString(  "permLink",list.get(position).getPermlink());
        arguments.putString(  "postCreate",list.get(position).getCreated());
        // Counts travel as strings built by string concatenation.
        arguments.putString(  "likeCount",numberlike+"");
        // children is sent as the comment count.
        arguments.putString(  "commentCount",list.get(position).getChildren()+"");
        voterCommentFragment.setArguments(arguments);
        // Shown with an empty tag through the fragment manager.
        voterCommentFragment.show(getFragmentManager(),"");
    }

    /**
     * 弹出评论用户的弹窗
     * @param position
     */
    private void showComment(int position) {
        // Same count and arguments as showVoter, but "type" is the comments label, so the sheet
        // opens on comments.
        int numberlike = 0;
        for (int j = 0; j < list.get(position).getActive_votes().size(); j++) {
            if (list.get(position).getActive_votes().get(j).getPercent() != 0){
                numberlike +=1;
            }
        }
        // The same dialog fragment serves both lists; only the type string differs.
        VoterCommentFragment voterCommentFragment = new VoterCommentFragment();
        Bundle arguments = new Bundle();
        arguments.putString(  "type",getString(R.string.comments1));
        arguments.putString(  "userName",list.get(position).getAuthor());
        arguments.putString(  "permLink",list.get(position).getPermlink());
        arguments.putString(  "postCreate",list.get(position).getCreated());
        arguments.putString(  "likeCount",numberlike+"");
        arguments.putString(  "commentCount",list.get(position).getChildren()+"");
        voterCommentFragment.setArguments(arguments);
        voterCommentFragment.show(getFragmentManager(),"");
    }

    /**
     * Upvote or cancel for loginType 1. It marks the row busy, builds the same vote operation as
     * UpVoit, then loads steemBroadcast.html and, when the page finishes, calls its steemJS
     * function with the decrypted userKey, the operations JSON, the username and Content.Node. The
     * result comes back through setResult on the "androidResult" object.
     */
    private void webViewVote(int position, int progress, String author, String Permlink, String time, int i) {
        // Marks the row busy exactly as UpVoit does.
        if ((position - layoutManager1.findFirstVisibleItemPosition()) >= 0) {
            View view = layoutManager1.getChildAt(position - layoutManager1.findFirstVisibleItemPosition());
            if (view != null && mRecyclerView.getChildViewHolder(view) != null) {
                TempLateAdapter.ViewHolder holder = (TempLateAdapter.ViewHolder) mRecyclerView.getChildViewHolder(view);
                holder.getProgressBar1().setVisibility(View.VISIBLE);
                holder.getmLottieAnimationView().setVisibility(View.GONE);
            }
        }
        // The operation matches UpVoit, including the weight in hundredths of a percent.
        Map map = new HashMap();
        map.put("author", author);
        map.put("permlink", Permlink);
        map.put("voter", spUtils.getString("username"));
        // A 40% vote becomes 4000 here as well.
        map.put("weight", progress * 100);
        Object[] objects = new Object[]{"vote", map};
        Object[] operations = new Object[]{objects};
        Map trx = new HashMap();
        trx.put("operations", operations);

        // Clearing the cache and history before each broadcast makes the asset page load fresh.
        mWebView.clearCache(true);//清除缓存
        mWebView.clearHistory();//清除历史记录
        // JavaScript must be enabled for steemJS to run and for androidResult to be reachable.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
//        设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //        允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        // Registered before loadUrl because a JavaScript interface becomes visible to a page only
        // on the next load. Each webView* method registers its own object under the same name
        // "androidResult", replacing the previous one.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(String err, String result) {
                Log.e("cxy", "err:" + err + "result:" + result);
                // A result arriving after the host is destroyed is dropped.
                if (context.isDestroyed()){
                    return;
                }
                // err equal to the text "null" means success; any other value is a failure, and
                // "timeout" selects the network wording.
                if (err.equals("null")) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code -1 is a cancel and -2 an upvote, as in UpVoit.
                            if (i == -1) {
//                                    取消点赞成功
                                ToastUtil.showShort(context, R.string.cancel_vote_successful);
                                adapter.UpDataCan(position);
                            } else if (i == -2) {
//                                    点赞成功
                                ToastUtil.showShort(context, R.string.thumb_up_success);
                                adapter.UpData(position);
                                likeIntegral(progress * 100, author, Permlink, time, position);
                            }
                        }
                    });
                } else {
                    // Failures restore the row's like animation; success leaves that to the
                    // adapter updates.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ((position - layoutManager1.findFirstVisibleItemPosition()) >= 0) {
                                View view = layoutManager1.getChildAt(position - layoutManager1.findFirstVisibleItemPosition());
                                if (view != null && view != null && mRecyclerView.getChildViewHolder(view) != null) {
                                    TempLateAdapter.ViewHolder holder = (TempLateAdapter.ViewHolder) mRecyclerView.getChildViewHolder(view);
                                    holder.getProgressBar1().setVisibility(View.GONE);
                                    holder.getmLottieAnimationView().setVisibility(View.VISIBLE);
                                }
                            }
                            // The "timeout" error gets the network message; any other error gets
                            // the "try again later" message.
                            if (i == -1) {
                                ToastUtil.showShort(context, (err.equals("timeout") ? getString(R.string.cancel_vote_failure_network_anomalies) : getString(R.string.cancel_vote_failure_just_a_moment)));
                            } else if (i == -2) {
                                ToastUtil.showShort(context, (err.equals("timeout") ? getString(R.string.thumb_up_failure_network_anomalies) : getString(R.string.thumb_up_failure_just_a_moment)));
                            }
                        }
                    });
                }
            }
        }, "androidResult");
        // Each webView* method installs its own client, so the most recent one decides which
        // steemJS call runs when a page finishes.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Pages with certificate errors are not loaded.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every link is loaded inside this same WebView.
                mWebView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // The steemJS call runs from onPageFinished because the function exists only after
                // the asset page has loaded.
                super.onPageFinished(webView, s);
                try {
                    // The key, the username and the node are single-quoted and the operations are
                    // passed as a raw object literal. If decryption throws, the call is skipped
                    // and only printed, so setResult never arrives.
                    mWebView.loadUrl("javascript:steemJS('" + AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES") + "'," + gson.toJson(trx) + ",'" + spUtils.getString("username") + "','" + Content.Node + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Load errors are passed to the default handling without any extra action.
                super.onReceivedError(webView, i, s, s1);
            }
        });
        //加载本地的html文件(assets目录下，file:///表示assets目录)
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");

    }

    /**
     * WebView counterpart of PostComment: the same comment operation, loaded through
     * steemBroadcast.html. Success refreshes the row and closes the composer and the loading
     * dialog.
     */
    private void webViewComment(int position,String comment,String author,String permlink) {
        // The loading dialog stays until setResult arrives, or indefinitely if steemJS is never
        // called.
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.send_in_the));
        Map map = new HashMap();
        map.put("parent_author", author);
        map.put("parent_permlink", permlink);
        map.put("author", spUtils.getString("username"));
        map.put("permlink","wherein-"+System.currentTimeMillis());
        map.put("title","");
        map.put("body",comment+ Content.WhereINTAG);
        map.put("json_metadata","");
        Object[] objects = new Object[]{"comment",map};
        Object  [] operations = new Object[]{objects};
        Map trx = new HashMap();
        trx.put("operations", operations);

        // Setup matches webViewVote: a fresh cache, JavaScript on, the "androidResult" interface
        // registered before the page loads.
        mWebView.clearCache(true);//清除缓存
        mWebView.clearHistory();//清除历史记录
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
//        设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
//        允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        // Replaces whatever object an earlier broadcast registered under "androidResult".
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(String err, String result) {
                // Success dismisses the composer. typedialog was set to "1" when sending, so the
                // draft is cleared.
                if (err.equals("null")){
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(context,R.string.comment_success);
                            adapter.NotifyItemChanged(position);
                            dialog.dismiss();
                            DialogUtils.closeDialog(myDialog);
                        }
                    });
                }else {
                    // This failure branch is posted to the main thread through runOnUiThread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failure resets typedialog so closing the still-open composer keeps
                            // the draft.
                            typedialog = "-1";
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(context, (err.equals("timeout")? getString(R.string.comment_failure_network_anomalies):getString(R.string.comment_failure_just_a_moment)));
                        }
                    });
                }
            }
        },"androidResult");
        // Same client behavior as in webViewVote; only the operations captured in trx differ.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                mWebView.loadUrl(s);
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
                    // Runs the same steemJS call with this comment's operations once the page has
                    // loaded.
                    mWebView.loadUrl("javascript:steemJS('"+ AESUtil.decrypt(spUtils.getString("userKey"),"AES_KEY_16_BYTES")+"'," + gson.toJson(trx)+",'"+spUtils.getString("username")+"','"+Content.Node+"')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });
        //加载本地的html文件(assets目录下，file:///表示assets目录)
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }

    /**
     * WebView counterpart of ReblogPost: the same custom_json reblog operation with id "follow",
     * broadcast through the asset page.
     */
    private void webViewForwarding(int position) {
        // Closed in both branches of setResult.
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.in_the_forward));
        Map map = new HashMap();
        map.put("account", spUtils.getString("username"));
        map.put("author", list.get(position).getAuthor());
        map.put("permlink", list.get(position).getPermlink());
        Object[] objects = new Object[]{"reblog",map};
        String[] auths = {spUtils.getString("username")};
        Map userkey = new HashMap();
        String[] auth = new String[]{};
        userkey.put("required_auths", auth);
        userkey.put("required_posting_auths", auths);
        userkey.put("id","follow");
        userkey.put("json",gson.toJson(objects));

        Object[] operations = new Object[]{"custom_json",userkey};
        Object[] op = {operations};
        Map trx = new HashMap();
        trx.put("operations", op);

        mWebView.clearCache(true);//清除缓存
        mWebView.clearHistory();//清除历史记录
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
//        设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
//        允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        // Replaces the previous "androidResult" object for this broadcast.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(String err, String result) {
                // The handler always hops to the main thread before closing the loading dialog.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        // Success only shows a toast; no row is changed after a reblog.
                        if (err.equals("null")){
                            ToastUtil.showShort(context,R.string.forward_success);
                        }else {
                            ToastUtil.showShort(context, (err.equals("timeout")? getString(R.string.forward_failure_network_anomalies):getString(R.string.forward_failure_just_a_moment)));

                        }
                    }
                });
            }
        },"androidResult");
        // Same client setup as the other broadcasts.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                mWebView.loadUrl(s);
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
                    // Passes the reblog operations to steemJS once the page has loaded.
                    mWebView.loadUrl("javascript:steemJS('"+ AESUtil.decrypt(spUtils.getString("userKey"),"AES_KEY_16_BYTES")+"'," + gson.toJson(trx)+",'"+spUtils.getString("username")+"','"+Content.Node+"')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });
        //加载本地的html文件(assets目录下，file:///表示assets目录)
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }

    /**
     * Same follow and unfollow encoding as FollowUserInfo (-1 for blog, -2 for an empty list),
     * but broadcast through the WebView.
     */
    private void webViewFollow(int position, int what, String fs) {
        // The loading dialog is closed in either branch of setResult.
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.send_in_the));
        String[] whats = null;
        if (what == -1) {
            whats = new String[]{"blog"};
        }else if (what == -2){
            whats = new String[]{};
        }
        Map map = new HashMap();
        map.put("follower", spUtils.getString("username"));
        map.put("following", fs);
        map.put("what", whats);

        Object[] objects = new Object[]{"follow",map};
        String[] auths = {spUtils.getString("username")};
        Map userkey = new HashMap();
        String[] auth = new String[]{};
        userkey.put("required_auths", auth);
        userkey.put("required_posting_auths", auths);
        userkey.put("id","follow");
        userkey.put("json",gson.toJson(objects));

        Object[] operations = new Object[]{"custom_json",userkey};
        Object[] op = {operations};
        Map trx = new HashMap();
        trx.put("operations", op);

        mWebView.clearCache(true);//清除缓存
        mWebView.clearHistory();//清除历史记录
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
//        设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
//        允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        // Replaces the previous "androidResult" object so this follow's result reaches this
        // handler.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(String err, String result) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog closes first in both branches.
                        DialogUtils.closeDialog(myDialog);
                        if (err.equals("null")){
                            // Success closes the action sheet held in the shared dialog field.
                            dialog.dismiss();
                            if (what == -1) {
                                ToastUtil.showShort(context,R.string.focus_on_success);
                            }else if (what == -2){
                                ToastUtil.showShort(context,R.string.unfollow_success);
                            }
                            // The row is updated through adapter.UpData(position), as in
                            // FollowUserInfo.
                            adapter.UpData(position);
                        }else {
                            // Failure keeps the sheet open and picks the network or "try again
                            // later" wording for each direction.
                            if (what == -1) {
                                ToastUtil.showShort(context,(err.equals("timeout")? getString(R.string.focus_on_failure_network_anomalies):getString(R.string.focus_on_failure_just_a_moment)));
                            }else if (what == -2){
                                ToastUtil.showShort(context,(err.equals("timeout")? getString(R.string.cancel_attention_failure_network_anomalies):getString(R.string.fcancel_attention_failure_just_a_moment)));

                            }
                        }


                    }
                });
            }
        },"androidResult");
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                mWebView.loadUrl(s);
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
                    // Passes the follow operations to steemJS once the page has loaded.
                    mWebView.loadUrl("javascript:steemJS('"+ AESUtil.decrypt(spUtils.getString("userKey"),"AES_KEY_16_BYTES")+"'," + gson.toJson(trx)+",'"+spUtils.getString("username")+"','"+Content.Node+"')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });
        //加载本地的html文件(assets目录下，file:///表示assets目录)
        mWebView.loadUrl("file:///android_asset/steemBroadcast.html");
    }



}
