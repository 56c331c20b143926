/*
 * Loads posts page by page from the chain listing chosen by the title argument. initData sets up
 * the list, the loading animation and the refresh callbacks, then reload fetches the first page.
 * load builds the query and sends it. show runs on the UI thread: it drops the repeated anchor on
 * load-more, remembers the last post as the next anchor, filters by device, and then appends or
 * replaces. list is handed to TempLateAdapter, and whether it is empty after adapter.refresh
 * decides if the no-data screen shows.
 */
package com.belvivia.WhereIn.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.MapActivity;
import com.belvivia.WhereIn.activity.PostPartActivity;
import com.belvivia.WhereIn.activity.ShareActivity;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.belvivia.WhereIn.activity.WebActivity;
import com.belvivia.WhereIn.adapter.TempLateAdapter;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.GetJsonPromBean;
import com.belvivia.WhereIn.entity.TempLateInfoBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ClassicsFooter;
import com.belvivia.WhereIn.view.ClassicsHeader;
import com.belvivia.WhereIn.view.RecyclerViewNoBugLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebView;
import com.wzx.lib.ItemZoomRecycleView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * One page of posts for the sort named by its title (latest, popular, hottest) and the tag
 * Content.TAG, with pull-to-refresh and load-more; reloads when the Hot tab's toggle posts
 * EventBus tag 8 or the chain switch posts tag 7. Optional arguments: "tag" fixes the tag,
 * "device" keeps only posts whose metadata device equals it.
 */
public class TempLateFragment extends BaseLazyLoadFragment implements OnRefreshListener, OnLoadMoreListener, TempLateAdapter.OnClcikLinterface {
    /**
     * Argument key for the tab title; load compares the title with localized strings to pick the
     * listing.
     */
    private static final String KEY = "title";
    @BindView(R.id.mRecyclerView)
    ItemZoomRecycleView mRecyclerView;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayou;
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;
    @BindView(R.id.back_top)
    ImageButton back_top;
    @BindView(R.id.mRelativeLayout_NoData)
    RelativeLayout mRelativeLayout_NoData;
    @BindView(R.id.mWebView)
    WebView mWebView;
    private Activity context;
    private Unbinder unbinder;
    /**
     * Handed to the adapter. onLoadMore and show check whether it is empty to tell a blank page
     * from a loaded one.
     */
    private final List<TempLateInfoBean.ResultBean> list = new ArrayList<>();
    /**
     * Null until the first non-empty answer arrives.
     */
    private TempLateInfoBean.ResultBean last;
    private TempLateAdapter adapter;
    private final Gson gson = new Gson();

    public static TempLateFragment newInstance(String title) {
        TempLateFragment fragment = new TempLateFragment();
        Bundle args = new Bundle();
        args.putString(KEY, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_temp_layout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        unbinder = ButterKnife.bind(this, view);
        // Registered once per view. Event checks adapter because an event can arrive before
        // initData has run.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        adapter = new TempLateAdapter(context, list);
        adapter.setOnClickLinterface(this);
        // The scroll listener casts this manager to LinearLayoutManager, so it must stay one.
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setActivity(context);
        mRecyclerView.setOriId(R.id.mBanner);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The back-to-top button shows once the first visible index passes 1, that is,
                // from the third row on.
                back_top.setVisibility(first > 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        back_top.setOnClickListener(v -> mRecyclerView.smoothScrollToPosition(0));
        AVLing.setRepeatCount(LottieDrawable.INFINITE);
        // Picks the loading animation from the chain stored under mSwitch_hive in the WhereIn1
        // preferences, with steem as the default.
        AVLing.setAnimation(new SPUtils(context, "WhereIn1").getString("mSwitch_hive", "steem").equals("hive") ? R.raw.line_hive : R.raw.loading);
        refreshLayou.setRefreshHeader(new ClassicsHeader(context));
        refreshLayou.setRefreshFooter(new ClassicsFooter(context));
        refreshLayou.setOnRefreshListener(this);
        refreshLayou.setOnLoadMoreListener(this);
        reload();
    }

    private void reload() {
        mRelativeLayout_NoData.setVisibility(View.GONE);
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();
        // reload fetches a fresh first page behind the full-screen animation; pull-to-refresh
        // calls load(false) directly and uses the header as its indicator.
        load(false);
    }

    /**
     * Requests 20 posts; with more, the page starts at the last post fetched (the server repeats that
     * anchor first, so it is dropped).
     */
    private void load(final boolean more) {
        // A title that is neither popular nor the hottest falls back to by_created.
        String title = getArguments().getString(KEY);
        String url = title.equals(getString(R.string.popular)) ? Http.by_trending
                : title.equals(getString(R.string.the_hottest)) ? Http.by_hot : Http.by_created;
        GetJsonPromBean bean = new GetJsonPromBean();
        bean.setTag(getArguments().getString("tag", Content.TAG));
        // On load-more the 20 include the repeated anchor, so at most 19 new posts arrive per
        // page.
        bean.setLimit("20");
        if (more) {
            // last is set here because onLoadMore asks for more only when list holds posts, and
            // that needs an earlier non-empty answer.
            bean.setStart_author(last.getAuthor());
            bean.setPermlink(last.getPermlink());
        }
        String query = "";
        try {
            query = URLEncoder.encode(gson.toJson(bean), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpClient.initGet(url + "?query=" + query).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The empty string stands for failure in show, because it does not start with "[".
                show(more, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                show(more, response.body().string());
            }
        });
    }

    private void show(final boolean more, final String result) {
        if (context == null) {
            return;
        }
        context.runOnUiThread(() -> {
            // ButterKnife nulls the bound fields when onDestroyView unbinds them, so an answer
            // that arrives after the view is gone is dropped here.
            if (refreshLayou == null) {
                return;
            }
            AVLing.cancelAnimation();
            AVLing.setVisibility(View.GONE);
            // Called for every answer, whether a pull, a reload or a load-more started the
            // request.
            refreshLayou.finishRefresh(0);
            // Anything other than a JSON array counts as failure: the empty string from onFailure,
            // or an error object. The no-data screen appears only when nothing is shown yet;
            // otherwise a toast appears and the loaded posts stay.
            if (!result.startsWith("[")) {
                refreshLayou.finishLoadMore(0);
                if (list.isEmpty()) {
                    noData(R.mipmap.nowifi, R.string.network_anomalies);
                } else {
                    ToastUtil.showShort(context, R.string.network_error_try_again);
                }
                return;
            }
            // Wrapping the bare array lets it parse into TempLateInfoBean's result list.
            List<TempLateInfoBean.ResultBean> posts = gson.fromJson("{\"result\":" + result + "}", TempLateInfoBean.class).getResult();
            if (more && !posts.isEmpty()) {
                posts.remove(0);
            }
            // end is decided after the anchor is removed, so an answer that holds only the anchor
            // means there are no more posts. For example, 20 posts come back, the anchor is
            // dropped and 19 remain, so this is not the end; 1 post comes back, 0 remain, and it
            // is the end.
            boolean end = posts.isEmpty();
            if (!end) {
                // Taken before the device filter, so a page whose posts are all filtered out still
                // moves the anchor forward.
                last = posts.get(posts.size() - 1);
            }
            String device = getArguments().getString("device");
            // The loop condition tests device first, so without a device argument nothing is
            // removed. A post whose metadata cannot be read gives empty text from meta and is
            // removed.
            for (Iterator<TempLateInfoBean.ResultBean> it = posts.iterator(); device != null && it.hasNext(); ) {
                if (!device.equals(meta(it.next(), "device"))) {
                    it.remove();
                }
            }
            if (more) {
                // When the device filter empties a page that is not the last, nothing is added,
                // yet the footer still allows another load-more from the advanced anchor.
                adapter.add(posts);
                if (end) {
                    // Stops the footer from asking for further pages.
                    refreshLayou.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayou.finishLoadMore(0);
                }
            } else {
                // A first page replaces everything shown. If filtering leaves it empty, the
                // no-data screen appears instead of a blank list.
                adapter.refresh(posts);
                if (list.isEmpty()) {
                    noData(R.mipmap.nodatas, R.string.no_data_was_found);
                }
            }
        });
    }

    /**
     * Reuses the single no-data panel for both network failure and empty results, resetting its
     * image and texts each time.
     */
    private void noData(int image, int text) {
        mRelativeLayout_NoData.setVisibility(View.VISIBLE);
        ((ImageView) mRelativeLayout_NoData.findViewById(R.id.mImageView_NoData)).setImageResource(image);
        ((TextView) mRelativeLayout_NoData.findViewById(R.id.mTextView_NoData)).setText(text);
        ((TextView) mRelativeLayout_NoData.findViewById(R.id.mButton_reload)).setText(R.string.reload_the);
    }

    /**
     * Returns the named metadata value as text. It gives empty text when the key is missing or the
     * metadata is null or invalid JSON, because the JSONObject constructor throws and the catch
     * covers it. Callers can therefore compare the result with equals directly.
     */
    private static String meta(TempLateInfoBean.ResultBean post, String key) {
        try {
            return new JSONObject(post.getJson_metadata()).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean bean) {
        // Tags 7 and 8 both restart from the first page. list is cleared and the adapter is told
        // before reload, so the old posts vanish at once. The adapter check skips pages whose
        // initData has not run yet; those load fresh when first shown.
        if ((bean.getTag() == 7 || bean.getTag() == 8) && adapter != null) {
            list.clear();
            adapter.notifyDataSetChanged();
            reload();
        }
    }

    @OnClick({R.id.mButton_reload})
    public void OnClick(View view) {
        reload();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With nothing shown there is no anchor in last, so load-more just closes the footer.
        if (list.isEmpty()) {
            refreshLayout.finishLoadMore(0);
        } else {
            load(true);
        }
    }

    /**
     * Author taps open the profile, the place its map, reblog and menu the share screen; any other
     * tap opens the post (this app's posts natively, others as web page), where it is voted on and
     * commented.
     */
    @Override
    public void OnClickTemp(int position, View view, double Altitude, double Latitude) {
        TempLateInfoBean.ResultBean post = list.get(position);
        Intent intent;
        switch (view.getId()) {
            case R.id.mImageView_Head:
            case R.id.mLinearLayout_top:
                intent = new Intent(context, UserInfoActivity.class).putExtra("nick", post.getAuthor());
                break;
            case R.id.mLinearLayout_Address:
                // The callback's Altitude is sent as the Latitude extra and its Latitude as the
                // Longitude extra.
                intent = new Intent(context, MapActivity.class).putExtra("Latitude", Altitude).putExtra("Longitude", Latitude);
                break;
            case R.id.mImageView_Reblog:
            case R.id.mImageView_Menu:
                intent = new Intent(context, ShareActivity.class).putExtra("nick", post.getAuthor()).putExtra("link", post.getPermlink());
                break;
            default:
                // A post opens natively only when its metadata app is exactly wherein/1.0. isKill
                // is true only when device is exactly steemkillers. Missing or unreadable metadata
                // gives empty text, so such posts open in the web view.
                if (meta(post, "app").equals("wherein/1.0")) {
                    intent = new Intent(context, PostPartActivity.class).putExtra("username", post.getAuthor())
                            .putExtra("link", post.getPermlink()).putExtra("isKill", meta(post, "device").equals("steemkillers"));
                } else {
                    intent = new Intent(context, WebActivity.class).putExtra("nick", post.getAuthor()).putExtra("link", post.getPermlink())
                            .putExtra("Url", Http.PostUrl + post.getUrl()).putExtra("Title", getString(R.string.dynamic_details));
                }
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView; the next onCreateView registers again, and
        // initData runs again for the new view.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
