/*
 * Shows the votes that other accounts cast on the stored user's posts, as a list with
 * pull-to-refresh and a Lottie loading animation. initData builds the adapter over voteBeanList
 * and fetches data only when a username is stored. getData asks for up to 100 account-history
 * entries and rebuilds the list on the UI thread. It keeps "vote" operations whose author is that
 * user and whose weight is not zero, reverses their order and publishes the same list to
 * Content.voteBeanList. EventBus messages with tags 1, 11 and 7 clear the list and reload it. A
 * row click opens a profile, an in-app post screen or a web page.
 */
package com.belvivia.WhereIn.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.belvivia.WhereIn.activity.WebActivity;
import com.belvivia.WhereIn.adapter.VoteAdapter;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.TransferBean;
import com.belvivia.WhereIn.entity.VoteBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.MGson;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ClassicsHeader;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.RecyclerViewNoBugLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is both the adapter's row-click listener and the refresh layout's listener, so
 * doClick and onRefresh run with this instance's fields.
 */
public class NoticeVoteFragment extends BaseLazyLoadFragment implements VoteAdapter.OnClickLintener, OnRefreshListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    private Dialog dialog;
    private SPUtils spUtils;
    /**
     * Set in onAttach and used for runOnUiThread from the network callbacks, so every view update
     * made after a response goes through it.
     */
    private Activity context;
    private RecyclerViewNoBugLinearLayoutManager layoutManager1;
    /**
     * One list instance is shared with the adapter and with Content.voteBeanList, so it is cleared
     * and refilled in place and must never be replaced by a new list.
     */
    private List<VoteBean> voteBeanList;
    private VoteAdapter voteAdapter;
    private MyDialog myDialog;
    private String typedialog = "-1";
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;

    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayou;
    private static final String KEY = "title";
    private SPUtils spUtils1;
    @BindView(R.id.mImageView_NoData)
    ImageView mImageView_NoData;
    private String TAG = getClass().getName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity and throws ClassCastException otherwise.
        this.context = (Activity) context;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_notice_layout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, and initView can run again when
        // the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in initView, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // "WhereIn" holds the logged-in username and "WhereIn1" holds the "mSwitch_hive" choice.
        // The fragment reads both stores.
        spUtils = new SPUtils(context, "WhereIn");
        voteBeanList = new ArrayList<>();
        voteAdapter = new VoteAdapter(context, voteBeanList);
        voteAdapter.setOnClickLintener(this);
        layoutManager1 = new RecyclerViewNoBugLinearLayoutManager(context, RecyclerViewNoBugLinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager1);
        mRecyclerView.setAdapter(voteAdapter);
        // While the list is dragged or flinging, Glide requests are paused and the adapter is told
        // it is scrolling. When scrolling stops they resume, and notifyDataSetChanged rebinds
        // every row so the adapter can redraw with scrolling off.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //newState == 0，表示滚动停止
                //newState == 1，表示正在拖动
                //newState == 2，表示惯性滑动
               if (newState == 0) {
                    // Only the resume branch checks isDestroyed; the pause branch calls
                    // Glide.with(context) without that check.
                    if(!context.isDestroyed()){
                        Glide.with(context).resumeRequests();
                        voteAdapter.setScrolling(false);
                        voteAdapter.notifyDataSetChanged();
                    }
               } else {
                    Glide.with(context).pauseRequests();
                    voteAdapter.setScrolling(true);
                    voteAdapter.notifyDataSetChanged();
               }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        spUtils1 = new SPUtils(context, "WhereIn1");
        // A missing preference defaults to "steem", and any value other than "hive" selects the
        // plain loading animation.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            AVLing.setAnimation(R.raw.line_hive);
        } else {
            AVLing.setAnimation(R.raw.loading);
        }
        // The animation loops until a callback or onRefresh calls cancelAnimation.
        AVLing.setRepeatCount(LottieDrawable.INFINITE);
        // An empty stored username skips both the first fetch and the refresh listener, so nothing
        // loads until tag 1, 11 or 7 arrives.
        if (!spUtils.getString("username").isEmpty()) {
            AVLing.setVisibility(View.VISIBLE);
            getData();
            setPullRefresher();
        }
    }


    private void setPullRefresher() {
        refreshLayou.setRefreshHeader(new ClassicsHeader(context));
        refreshLayou.setOnRefreshListener(this);

    }

    public NoticeVoteFragment() {
        // Required empty public constructor
    }

    /**
     * The GET is asynchronous, and OkHttp runs its callbacks off the main thread, so each view
     * change below is wrapped in runOnUiThread. Only the 100 entries that the request returns are
     * scanned, so older votes never appear.
     */
    private void getData() {
        AVLing.playAnimation();
        // The query passes from=-1 and limit=100 to the account-history endpoint, with the stored
        // username as the account.
        OkHttpClient.initGet(Http.AccountHistory + "?account=" + spUtils.getString("username") + "&from=-1&limit=100").enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        ToastUtil.showShort(context, getString(R.string.network_error_try_again));
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                if (context != null) {
                    // The body can be read only once, so it is kept as a string and parsed again
                    // inside the UI runnable.
                    final String result = response.body().string();
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        // An error reply is an array whose first element is the string "error" and
                        // whose second is an object with a "message" field; that message is shown
                        // as a toast.
                        if (jsonArray.get(0).toString().equals("error")) {
                            final JSONObject msgJSONObject = (JSONObject) jsonArray.get(1);
                            final String message = msgJSONObject.getString("message");
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AVLing.cancelAnimation();
                                    AVLing.setVisibility(View.GONE);
                                    ToastUtil.showShort(context, message);
                                }
                            });
                        } else {
                            // On success, parsing and list rebuilding both happen on the UI
                            // thread, so the adapter never sees the list change off the main
                            // thread.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AVLing.cancelAnimation();
                                    AVLing.setVisibility(View.GONE);
                                    // The sticky tag-12 event is posted before parsing starts, so
                                    // it goes out even if parsing later fails.
                                    EventBus.getDefault().postSticky(new EventMessageBean(12, ""));
                                    // Clearing first means each fetch replaces the previous result
                                    // rather than appending duplicates.
                                    voteBeanList.clear();
                                    try {
                                        JSONArray jsonArray = new JSONArray(result);
                                        // Each entry must be an array whose element 1 is a
                                        // transaction JSON. That JSON is read into TransferBean,
                                        // and its op is itself an array of an operation name
                                        // followed by a payload.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONArray j0 = jsonArray.getJSONArray(i);
                                            Gson gson = new Gson();
                                            String s1 = j0.get(1).toString();
                                            TransferBean transferBean = MGson.newGson().fromJson(s1, TransferBean.class);
                                            JSONArray op = new JSONArray(transferBean.getOp());
                                            // Only "vote" operations are handled; any other
                                            // operation name falls through and is skipped.
                                            switch (op.get(0).toString()) {
                                                case "vote":
                                                    VoteBean voteBean = gson.fromJson(op.get(1).toString(), VoteBean.class);
                                                    // The vote's time comes from the timestamp of its
                                                    // enclosing history entry.
                                                    voteBean.setTime(transferBean.getTimestamp());
                                                    // Only votes on posts authored by the stored user
                                                    // are kept, and votes with weight 0 are dropped.
                                                    if (voteBean.getAuthor().equals(spUtils.getString("username")) && voteBeanList != null) {
                                                        if (voteBean.getWeight() != 0) {
                                                            voteBeanList.add(voteBean);
                                                        }
                                                    }
                                                    break;
                                            }
                                        }
                                        if (voteBeanList != null) {
                                            // Reversing puts the entry that came last in the reply
                                            // at the top. For example, kept votes A, B, C display
                                            // as C, B, A.
                                            Collections.reverse(voteBeanList);
                                            Content.voteBeanList = voteBeanList;
                                        }

                                        // The placeholder image shows only when no vote survived
                                        // the filters.
                                        if (!voteBeanList.isEmpty()) {
                                            mImageView_NoData.setVisibility(View.GONE);
                                        } else {
                                            mImageView_NoData.setVisibility(View.VISIBLE);

                                        }
                                        // The sticky tag-104 event carries "vote" and is posted
                                        // after the list has been rebuilt.
                                        EventBus.getDefault().postSticky(new EventMessageBean(104, "vote"));
                                        if (voteAdapter != null) {
                                            voteAdapter.notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any failure that occurs before the UI runnable starts, such as a
                        // malformed reply, is logged. The loading animation is then stopped and a
                        // toast is shown.
                        Log.e("cxy", "获取点赞报错：" + e.getMessage(), e);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AVLing.cancelAnimation();
                                AVLing.setVisibility(View.GONE);
                                ToastUtil.showShort(context, getString(R.string.network_error_try_again));
                            }
                        });
                    }
                }
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.i(TAG, "onHiddenChanged: ----------不可见" + hidden);
        } else {
            Log.i(TAG, "onHiddenChanged: ----------可见" + hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onHiddenChanged: -----onResume-----1111");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onHiddenChanged: -----onPause-----1111");
    }

    /**
     * Runs on the main thread. Tags 1 and 11 clear the list and refetch when a username is stored.
     * Tag 7 first re-attaches the refresh header and listener and picks the animation again from
     * the switch preference, then does the same reload. Other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean eventMessageBean) {
        switch (eventMessageBean.getTag()) {
            case 1:
                if (spUtils != null && !spUtils.getString("username").isEmpty()) {
                    if (voteBeanList != null) {
                        voteBeanList.clear();
                        voteAdapter.notifyDataSetChanged();
                    }
                    // The view is made visible before getData, because getData only starts
                    // playback and does not change visibility.
                    AVLing.setVisibility(View.VISIBLE);
                    getData();
                }
                break;
            case 11:
                if (!spUtils.getString("username").isEmpty()) {
                    if (voteBeanList != null) {
                        voteBeanList.clear();
                        voteAdapter.notifyDataSetChanged();
                    }
                    AVLing.setVisibility(View.VISIBLE);
                    getData();
                }

                break;
            case 7:
                // This runs even when no username is stored, so after tag 7 pull-to-refresh works
                // although initData skipped it.
                setPullRefresher();
                if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                    AVLing.setAnimation(R.raw.line_hive);
                } else {
                    AVLing.setAnimation(R.raw.loading);
                }
                if (spUtils != null && !spUtils.getString("username").isEmpty()) {
                    if (voteBeanList != null) {
                        voteBeanList.clear();
                        voteAdapter.notifyDataSetChanged();
                    }
                    AVLing.setVisibility(View.VISIBLE);
                    getData();
                }
                break;
        }

    }

    @Override
    public void doClick(View views, int position, final String url) {
        switch (views.getId()) {

            case R.id.mImageView_Head:
            case R.id.mTextView_Nick:
                Intent intent = new Intent(context, UserInfoActivity.class);
                // Opens the profile of the account that cast the vote.
                intent.putExtra("nick", voteBeanList.get(position).getVoter());
                startActivity(intent);
                break;
            case R.id.mLinearLayout_1:
                // A permlink containing "wherein-" anywhere opens PostPartActivity with its author
                // and permlink. For example, "wherein-abc" goes there. Any other permlink opens
                // WebActivity at Http.PostUrl followed by url.
                if (voteBeanList.get(position).getPermlink().indexOf("wherein-") != -1) {
                    Intent postIntent = new Intent(context, PostPartActivity.class);
                    postIntent.putExtra("username", voteBeanList.get(position).getAuthor());
                    postIntent.putExtra("link", voteBeanList.get(position).getPermlink());
                    startActivity(postIntent);
                } else {
                    Intent webIntent = new Intent(context, WebActivity.class);
                    webIntent.putExtra("nick", voteBeanList.get(position).getAuthor());
                    webIntent.putExtra("link", voteBeanList.get(position).getPermlink());
                    webIntent.putExtra("Url", Http.PostUrl + url);
                    webIntent.putExtra("Title", getString(R.string.dynamic_details));

                    startActivity(webIntent);
                }
                break;

        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The centre animation is hidden because the refresh header shows progress. getData then
        // plays it while the view stays GONE, and the callbacks hide it again.
        AVLing.cancelAnimation();
        AVLing.setVisibility(View.GONE);
        // The header closes after 2000 ms whether or not the request has finished by then.
        refreshlayout.finishRefresh(2000);
        getData();
    }
}
