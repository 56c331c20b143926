/*
 * Shows a user's points history, one page at a time, for the user name passed in the Intent. Each
 * response has three record lists (getDelegators, getIntegralRecords, getPostWorths), and every
 * record becomes an IntegralGainBean row with a source label, time and signed, rounded amount. The
 * rows are sorted newest first and handed to an IntegralAdapter. The first load fills list and
 * builds the adapter when it returns; pull-to-refresh and load-more fill newList instead, then
 * replace or append the adapter's rows on the UI thread and empty newList. The page field is
 * shared by all three request paths, and tapping a "点赞" or "发帖" row opens PostPartActivity for
 * that post.
 */
package com.belvivia.WhereIn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.IntegralAdapter;
import com.belvivia.WhereIn.entity.IntegralBean;
import com.belvivia.WhereIn.entity.IntegralGainBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ClassicsFooter;
import com.belvivia.WhereIn.view.ClassicsHeader;
import com.belvivia.WhereIn.view.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own refresh, load-more and row-click listener, so the refresh layout and the
 * adapter call back into the methods below.
 */
public class IntegralDetailsActivity extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener, IntegralAdapter.OnClcikLinterface {

    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    @BindView(R.id.mRecyclerView_integral)
    RecyclerView mRecyclerView_integral;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //adpter
    private IntegralAdapter adapter;
    /**
     * Rows of the first page, filled only by getIntegralAll; the adapter is built over this list,
     * and OnClickTemp looks up the tapped row in it by position.
     */
    private List<IntegralGainBean> list;
    private Gson gson;
    /**
     * Account whose points are requested; it comes from the "userName" Intent extra and is
     * appended to the request URL as is.
     */
    private String userName;
    /**
     * Last page requested; it starts at 1, is reset to 1 on refresh, is raised before each
     * load-more and is lowered again when that request fails.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_details);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Styles the status bar and back button, prepares the lists and Gson, and starts the
     * first-page request before wiring the refresh listeners. The adapter is not created here but
     * when the first successful response arrives.
     */
    private void init() {
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //设置标题栏高度
        // 获得状态栏高度
        int statusBarHeight = ViewUtils.getStatusBarHeight(this);
        // The layout is drawn full screen under the status bar, so this spacer is given the status
        // bar's height to push the content below it.
        mTextView_bar.setHeight(statusBarHeight);
        SPUtils spUtils = new SPUtils(this, "WhereIn1");
        // The theme choice is read from "mSwitch_hive" in the "WhereIn1" preferences; any value
        // other than "hive", including the "steem" default, gets the second icon and title color.
        String string = spUtils.getString("mSwitch_hive", "steem");
        if (string.equals("hive")) {
            //蜂巢
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
        } else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
        }
        list = new ArrayList<>();
        gson = new Gson();
        mTextView_Title.setText(R.string.integral_details);
        // If the extra is missing this is null, and string concatenation then puts "null" into the
        // URL.
        userName = getIntent().getStringExtra("userName");
        getIntegralAll(page);
        //设置刷新
        setPullRefresher();
    }

    /**
     * Bound to the back image through the view binding; finish returns to the previous screen.
     */
    @OnClick({R.id.mImageView_Back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.mImageView_Back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the given page and appends its rows to list. The callback is not assumed to run on
     * the UI thread, so only the adapter creation is posted with runOnUiThread. A network failure
     * shows a toast. A response whose code is not 1, or whose JSON fails to parse, changes nothing
     * on screen.
     */
    private void getIntegralAll(int page) {
        OkHttpClient.initGet(Http.getUserIntegral + userName + "&page=" + page).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showShort(IntegralDetailsActivity.this, R.string.get_data_failure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string, because reading it consumes the response
                // stream.
                String data = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    // Only code 1 counts as success; for any other code the data object is never
                    // read.
                    if (code == 1) {
                        IntegralBean integralBean = gson.fromJson(jsonObject.getJSONObject("data").toString(), IntegralBean.class);
                        //带来的
                        if (!integralBean.getDelegators().isEmpty()) {
                            for (int i = 0; i < integralBean.getDelegators().size(); i++) {
                                IntegralGainBean integralGainBean = new IntegralGainBean();
                                if (integralBean.getDelegators().get(i).getAgentWay() == 1) {
                                    integralGainBean.setSource("WhereIn代理");
                                } else {
                                    integralGainBean.setSource("cnstm代理");
                                }
                                integralGainBean.setTime(integralBean.getDelegators().get(i).getPointsOutTime());
                                // The amount is shown with a plus sign and rounded half-up to
                                // three decimals; for example, 1.23456 becomes "+ 1.235" and 2
                                // becomes "+ 2.000".
                                integralGainBean.setIntegral("+ " + new BigDecimal(integralBean.getDelegators().get(i).getPowerValue()).setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                                list.add(integralGainBean);
                            }
                        }
                        //获取的
                        //点赞
                        if (!integralBean.getIntegralRecords().isEmpty()) {
                            for (int i = 0; i < integralBean.getIntegralRecords().size(); i++) {
                                IntegralGainBean integralGainBean = new IntegralGainBean();
                                integralGainBean.setSource("点赞");
                                integralGainBean.setTime(integralBean.getIntegralRecords().get(i).getPointsOutTime());
                                integralGainBean.setPostId(integralBean.getIntegralRecords().get(i).getPostId());
                                integralGainBean.setUserName(integralBean.getIntegralRecords().get(i).getVoter());
                                integralGainBean.setAuthor(integralBean.getIntegralRecords().get(i).getAuthor());
                                integralGainBean.setIntegral("+ " + new BigDecimal(integralBean.getIntegralRecords().get(i).getPowerValue()).setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                                list.add(integralGainBean);
                            }
                        }
                        //发帖
                        if (!integralBean.getPostWorths().isEmpty()) {
                            for (int i = 0; i < integralBean.getPostWorths().size(); i++) {
                                IntegralGainBean integralGainBean = new IntegralGainBean();
                                integralGainBean.setSource("发帖");
                                integralGainBean.setTime(integralBean.getPostWorths().get(i).getPointsOutTime());
                                integralGainBean.setPostId(integralBean.getPostWorths().get(i).getPostId());
                                integralGainBean.setUserName(integralBean.getPostWorths().get(i).getUserName());
                                integralGainBean.setIntegral("+ " + new BigDecimal(integralBean.getPostWorths().get(i).getPostWorth().doubleValue()).setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                                list.add(integralGainBean);
                            }
                        }
                        //排序
                        listSort(list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The adapter is created only once data arrives, so the list stays
                                // empty on screen until then.
                                initAdapter();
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
     * Creates the adapter over the shared list, registers this activity for row clicks and
     * attaches it with a vertical layout manager.
     */
    private void initAdapter() {
        adapter = new IntegralAdapter(this, list);
        //监听
        adapter.setOnClickLinterface(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView_integral.setLayoutManager(manager);
        mRecyclerView_integral.setAdapter(adapter);
    }

    /**
     * Setting both a header and a footer lets the pull-down and pull-up gestures reach onRefresh
     * and onLoadMore.
     */
    private void setPullRefresher() {
        //刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(this);
        //加载更多
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Reloads page 1 into newList and replaces the adapter's rows with it. finishRefresh(2000) is
     * called at once, so the spinner closes after the delay whether or not the request has
     * finished.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(2000);
        // After the reset, the next load-more asks for page 2.
        page = 1;
        OkHttpClient.initGet(Http.getUserIntegral + userName + "&page=" + page).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showShort(IntegralDetailsActivity.this, R.string.get_data_failure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                // Each response fills its own buffer.
                final List<IntegralGainBean> newList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        IntegralBean integralBean = gson.fromJson(jsonObject.getJSONObject("data").toString(), IntegralBean.class);
                        //带来的
                        if (!integralBean.getDelegators().isEmpty()) {
                            for (int i = 0; i < integralBean.getDelegators().size(); i++) {
                                IntegralGainBean integralGainBean = new IntegralGainBean();
                                if (integralBean.getDelegators().get(i).getAgentWay() == 1) {
                                    integralGainBean.setSource("WhereIn代理");
                                } else {
                                    integralGainBean.setSource("cnstm代理");
                                }
                                integralGainBean.setTime(integralBean.getDelegators().get(i).getPointsOutTime());
                                integralGainBean.setIntegral("+ " + new BigDecimal(integralBean.getDelegators().get(i).getPowerValue()).setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                                newList.add(integralGainBean);
                            }
                        }
                        //获取的
                        //点赞
                        if (!integralBean.getIntegralRecords().isEmpty()) {
                            for (int i = 0; i < integralBean.getIntegralRecords().size(); i++) {
                                IntegralGainBean integralGainBean = new IntegralGainBean();
                                integralGainBean.setSource("点赞");
                                integralGainBean.setTime(integralBean.getIntegralRecords().get(i).getPointsOutTime());
                                integralGainBean.setPostId(integralBean.getIntegralRecords().get(i).getPostId());
                                integralGainBean.setUserName(integralBean.getIntegralRecords().get(i).getVoter());
                                integralGainBean.setAuthor(integralBean.getIntegralRecords().get(i).getAuthor());
                                integralGainBean.setIntegral("+ " + new BigDecimal(integralBean.getIntegralRecords().get(i).getPowerValue()).setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                                newList.add(integralGainBean);
                            }
                        }
                        //发帖
                        if (!integralBean.getPostWorths().isEmpty()) {
                            for (int i = 0; i < integralBean.getPostWorths().size(); i++) {
                                IntegralGainBean integralGainBean = new IntegralGainBean();
                                integralGainBean.setSource("发帖");
                                integralGainBean.setTime(integralBean.getPostWorths().get(i).getPointsOutTime());
                                integralGainBean.setPostId(integralBean.getPostWorths().get(i).getPostId());
                                integralGainBean.setUserName(integralBean.getPostWorths().get(i).getUserName());
                                integralGainBean.setIntegral("+ " + new BigDecimal(integralBean.getPostWorths().get(i).getPostWorth().doubleValue()).setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                                newList.add(integralGainBean);
                            }
                        }
                        //排序
                        listSort(newList);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // newList is handed to refresh and then emptied.
                                if (adapter == null) {
                                    list.addAll(newList);
                                    initAdapter();
                                } else {
                                    adapter.refresh(newList);
                                }
                                newList.clear();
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
     * Requests the next page and appends its rows. The page number is raised before the request
     * and lowered again when the request fails, returns a non-success code or cannot be parsed, so
     * a failed load asks for the same page next time.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page = page + 1;
        Log.e("cxy", page + "");
        // The footer closes after 2000 ms whatever the outcome of the request.
        refreshLayout.finishLoadMore(2000);
        OkHttpClient.initGet(Http.getUserIntegral + userName + "&page=" + page).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                page--;
                ToastUtil.showShort(IntegralDetailsActivity.this, R.string.get_data_failure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                // Each response fills its own buffer.
                final List<IntegralGainBean> newList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        IntegralBean integralBean = gson.fromJson(jsonObject.getJSONObject("data").toString(), IntegralBean.class);
                        //带来的
                        if (!integralBean.getDelegators().isEmpty()) {
                            for (int i = 0; i < integralBean.getDelegators().size(); i++) {
                                IntegralGainBean integralGainBean = new IntegralGainBean();
                                if (integralBean.getDelegators().get(i).getAgentWay() == 1) {
                                    integralGainBean.setSource("WhereIn代理");
                                } else {
                                    integralGainBean.setSource("cnstm代理");
                                }
                                integralGainBean.setTime(integralBean.getDelegators().get(i).getPointsOutTime());
                                integralGainBean.setIntegral("+ " + new BigDecimal(integralBean.getDelegators().get(i).getPowerValue()).setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                                newList.add(integralGainBean);
                            }
                        }
                        //获取的
                        //点赞
                        if (!integralBean.getIntegralRecords().isEmpty()) {
                            for (int i = 0; i < integralBean.getIntegralRecords().size(); i++) {
                                IntegralGainBean integralGainBean = new IntegralGainBean();
                                integralGainBean.setSource("点赞");
                                integralGainBean.setTime(integralBean.getIntegralRecords().get(i).getPointsOutTime());
                                integralGainBean.setPostId(integralBean.getIntegralRecords().get(i).getPostId());
                                integralGainBean.setUserName(integralBean.getIntegralRecords().get(i).getVoter());
                                integralGainBean.setAuthor(integralBean.getIntegralRecords().get(i).getAuthor());
                                integralGainBean.setIntegral("+ " + new BigDecimal(integralBean.getIntegralRecords().get(i).getPowerValue()).setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                                newList.add(integralGainBean);
                            }
                        }
                        //发帖
                        if (!integralBean.getPostWorths().isEmpty()) {
                            for (int i = 0; i < integralBean.getPostWorths().size(); i++) {
                                IntegralGainBean integralGainBean = new IntegralGainBean();
                                integralGainBean.setSource("发帖");
                                integralGainBean.setTime(integralBean.getPostWorths().get(i).getPointsOutTime());
                                integralGainBean.setPostId(integralBean.getPostWorths().get(i).getPostId());
                                integralGainBean.setUserName(integralBean.getPostWorths().get(i).getUserName());
                                integralGainBean.setIntegral("+ " + new BigDecimal(integralBean.getPostWorths().get(i).getPostWorth().doubleValue()).setScale(3, BigDecimal.ROUND_HALF_UP).toString());
                                newList.add(integralGainBean);
                            }
                        }
                        //排序
                        listSort(newList);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // add receives the sorted page, which is emptied right after.
                                if (adapter == null) {
                                    list.addAll(newList);
                                    initAdapter();
                                } else {
                                    adapter.add(newList);
                                }
                                newList.clear();
                            }
                        });
                    } else {
                        page--;
                    }
                } catch (JSONException e) {
                    page--;
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sorts the given list in place, newest first, by parsing each row's time as "yyyy-MM-dd
     * HH:mm:ss". A row one second later than another sorts before it. If either time fails to
     * parse, the comparison returns 0 and the two rows count as equal.
     */
    private void listSort(List<IntegralGainBean> newList) {
        Collections.sort(newList, new Comparator<IntegralGainBean>() {
            @Override
            public int compare(IntegralGainBean o1, IntegralGainBean o2) {
                // A new formatter is made for every comparison, because SimpleDateFormat holds
                // mutable parse state.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date dt1 = simpleDateFormat.parse(o1.getTime());
                    Date dt2 = simpleDateFormat.parse(o2.getTime());
                    // Returning -1 when o1 is later places later times first; equal times return 0
                    // and keep the sort's stable order.
                    if (dt1.getTime() > dt2.getTime()) {
                        return -1;
                    } else if (dt1.getTime() < dt2.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }

    /**
     * Called by the adapter with the tapped position and view. For a "点赞" row it opens
     * PostPartActivity with the author as "username"; for a "发帖" row it uses the row's user name.
     * Both pass getPostId as "link". Any other source leaves through the inner break without
     * starting anything.
     */
    @Override
    public void OnClickTemp(int i, View view) {
        switch (view.getId()) {
            case R.id.mRelativeLayout_item_integral:
                if (list.get(i) != null) {
                    Intent intent = new Intent(this, PostPartActivity.class);
                    if(list.get(i).getSource().equals("点赞")) {
                        intent.putExtra("username", list.get(i).getAuthor());
                    }else if(list.get(i).getSource().equals("发帖")){
                        intent.putExtra("username", list.get(i).getUserName());
                    }else{
                        break;
                    }
                    intent.putExtra("link", list.get(i).getPostId());
                    startActivity(intent);
                }
            // After the item case finishes, execution falls through to here, which only breaks.
            default:
                break;
        }
    }
}
