/*
 * Shows, in a pull-to-refresh list, the accounts a given user follows, and lets the signed-in user
 * follow or unfollow them. The nick passed in the intent drives each GET request. init fills the
 * first page through MyFollow, onRefresh reloads it, and onLoadMore pages on from the last loaded
 * name. Row taps come back through OnClickTemp, which either opens that account's profile or calls
 * FollowUserInfo to post a follow operation. The isChick flag is shared by OnClickTemp and
 * FollowUserInfo's callbacks, and it blocks a second follow tap until the pending request answers.
 */
package com.belvivia.WhereIn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.FollowAdapter;
import com.belvivia.WhereIn.entity.FollowBean;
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

public class FollowActivity extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener, FollowAdapter.OnClcikLinterface {
    /**
     * Holds the runtime class name, used as the log tag in onRefresh.
     */
    private String TAG = getClass().getName();
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayou;
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;
    private FollowAdapter adapter;
    /**
     * Rows shown by the adapter. FollowAdapter gets this same list in init, MyFollow appends to it
     * directly, and onLoadMore reads its last entry as the paging cursor.
     */
    private List<FollowBean.ResultBean> list;
    /**
     * Account whose followings are listed, read from the "nick" extra and put into every request
     * URL as the follower parameter.
     */
    private String Nick;
    /**
     * Set from a follow or unfollow tap until that request's callback clears it. While it is set,
     * further button taps only show a warning.
     */
    private boolean isChick = false;
    /**
     * Preferences file "WhereIn", from which the signed-in account's "username" is read.
     */
    private SPUtils spUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        // Views must be bound before init runs, because init uses the bound views straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ViewUtils.setImmersionStateMode(this);
        // Lays content out under the status bar with dark status icons, so mTextView_bar is then
        // sized to the bar's height to keep the title clear of it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        // The chain choice is read from a separate preferences file, "WhereIn1". Any value but
        // "hive", including the "steem" default, gets the steem back icon, title colour and
        // loading animation.
        String user_type = new SPUtils(this, "WhereIn1").getString("mSwitch_hive", "steem");
        if (user_type.equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
            AVLing.setAnimation(R.raw.line_hive);
        }else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
            AVLing.setAnimation(R.raw.loading);
        }
        // A repeat count of -1 makes Lottie loop the animation until a request callback calls
        // cancelAnimation.
        AVLing.setRepeatCount(-1);
        mTextView_Title.setText(R.string.pay_attention_to_the_list);
        Nick = getIntent().getStringExtra("nick");
        list = new ArrayList<>();
        spUtils = new SPUtils(this, "WhereIn");
        adapter = new FollowAdapter(list, this);
        // The adapter reports row and button taps back through OnClickTemp.
        adapter.setOnClickLinterface(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The first page is requested before the refresh and load-more listeners are attached.
        MyFollow();
        setPullRefresher();
    }

    /**
     * Loads the first page of up to 15 followings, starting from startFollowing=null, and appends
     * it to list. The loading animation shows until the request answers, whether it succeeds or
     * fails.
     */
    private void MyFollow() {
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();
        /*获取关注信息*/
        String uel = Http.User_following + "follower=" + Nick + "&startFollowing=null&followType=blog&limit=15";
        // OkHttp calls back on a worker thread, so every view and list change is posted with
        // runOnUiThread.
        OkHttpClient.initGet(uel).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here on the worker thread and
                // handed to the UI runnable as a final string.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        // An empty body is skipped, a body starting "<!" or "<h" is taken as an
                        // HTML page rather than JSON and ignored, and so is a JSON error object
                        // ("{"). A body shorter than two characters makes substring throw.
                        if (!result.isEmpty() && !result.substring(0,2).equals("<!")&&!result.substring(0,2).equals("<h")&&!result.substring(0,1).equals("{")){
                            // The reply is a bare JSON array. Wrapping it as {"result":[...]} lets
                            // Gson fill FollowBean's result list. For a body [{...},{...}], the
                            // parsed object holds two ResultBean rows.
                            String r = "{" +
                                    "\"result\":" + result +
                                    "}";
                            FollowBean user_info = new Gson().fromJson(r,FollowBean.class);
                            list.addAll(user_info.getResult());
                            adapter.notifyDataSetChanged();

                        }
                    }
                });
            }

        });
    }

    /**
     * Only the back arrow is bound to this handler, and a tap on it closes the screen.
     */
    @OnClick({R.id.mImageView_Back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.mImageView_Back:
                finish();
                break;
        }
    }

    /**
     * The activity itself handles both pull-down refresh and pull-up load-more.
     */
    private void setPullRefresher() {
        refreshLayou.setRefreshHeader(new ClassicsHeader(this));
        refreshLayou.setRefreshFooter(new ClassicsFooter(this));
        refreshLayou.setOnRefreshListener(this);
        refreshLayou.setOnLoadMoreListener(this);
    }

    /**
     * Fetches the next page, starting from the following name of the last row. With nothing loaded
     * there is no cursor, so the footer is closed at once and no request is sent.
     */
    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
        if (list == null || list.isEmpty()) {
            refreshlayout.finishLoadMore();
            return;
        }

        // Example: Nick "abc" and a last row following "xyz" give a URL ending in
        // follower=abc&startFollowing=xyz&followType=blog&limit=15.
        String uel = Http.User_following + "follower=" + Nick + "&startFollowing=" + list.get(list.size() - 1)
                .getFollowing() + "&followType=blog&limit=15";
        OkHttpClient.initGet(uel).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The footer closes after a 1000 ms delay and the list is left as it was.
                refreshlayout.finishLoadMore(1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (!result.isEmpty() && !result.substring(0,2).equals("<!")&&!result.substring(0,2).equals("<h")&&!result.substring(0,1).equals("{")){
                            String r = "{" +
                                    "\"result\":" + result +
                                    "}";
                            FollowBean user_info = new Gson().fromJson(r,FollowBean.class);
                            List<FollowBean.ResultBean> lists = new ArrayList<>();
                            lists.addAll(user_info.getResult());
                            // 第一条是上一页的最后一条，去掉重复项
                            if (!lists.isEmpty()) {
                                lists.remove(0);
                            }
                            // Example: a full reply of 15 leaves 14 new rows and the footer stays
                            // open. A reply holding only the cursor row leaves none, so load-more
                            // is closed with no more data.
                            if (lists.isEmpty()) {
                                refreshlayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshlayout.finishLoadMore(1000);
                            }
                            // adapter.add receives the trimmed page even when it is empty.
                            adapter.add(lists);

                        }else {
                            // An empty, HTML or object reply ends this load-more without adding
                            // rows.
                            refreshlayout.finishLoadMore(1000);
                        }

                    }
                });
            }

        });
    }

    /**
     * Reloads the first page and hands it to adapter.refresh as a new list, not as the list field
     * itself.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        /*获取关注列表-------------------------刷新*/
        String uel = Http.User_following + "follower=" + Nick + "&startFollowing=null&followType=blog&limit=15";
        OkHttpClient.initGet(uel).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                refreshlayout.finishRefresh(2000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The refresh header is told to close after 2000 ms as soon as any reply arrives,
                // before the body is checked.
                refreshlayout.finishRefresh(2000);
                final String result = response.body().string();
                Log.i(TAG, "MyFollow: -----r--------" + result);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (!result.isEmpty() && !result.substring(0,2).equals("<!")&&!result.substring(0,2).equals("<h")&&!result.substring(0,1).equals("{")){
                            String r = "{" +
                                    "\"result\":" + result +
                                    "}";
                            FollowBean user_info = new Gson().fromJson(r,FollowBean.class);
                            List<FollowBean.ResultBean> lists = new ArrayList<>();
                            lists.addAll(user_info.getResult());
                            adapter.refresh(lists);

                        }
                    }
                });
            }

        });
    }

    /**
     * Handles taps from the adapter row at position p, told apart by the id of the tapped view.
     */
    @Override
    public void OnClickTemp(int p, View v) {
        switch (v.getId()) {
            case R.id.mLinearLayout:
                // Tapping the signed-in user's own row does nothing. Any other row opens
                // UserInfoActivity with that account as "nick".
                if (!list.get(p).getFollowing().equals(spUtils.getString("username"))){
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    intent.putExtra("nick", list.get(p).getFollowing());
                    startActivity(intent);
                }
                break;
            case R.id.mButton_Follow:
                // v is the button itself, so this lookup finds it by id within its own view tree.
                Button mButton_Follow = v.findViewById(R.id.mButton_Follow);
                if (!isChick) {
                    isChick = true;
                    // The action is chosen by comparing the button's current label with the follow
                    // and unfollow strings, which map to -1 and -2.
                    String stringFom = mButton_Follow.getText().toString();
                    if (stringFom.equals(getString(R.string.immediate_attention))) {
                        /*立即关注*/
                        FollowUserInfo(p, -1, list.get(p).getFollowing());
                    } else if (stringFom.equals(getString(R.string.cancel_the_attention))) {
                        /*取消关注*/
                        FollowUserInfo(p, -2, list.get(p).getFollowing());
                    } else {
                        // The label is neither follow nor unfollow, so the row state is reloaded.
                        // isChick is cleared here, since no request is sent.
                        isChick = false;
                        adapter.UpData(p);
                        ToastUtil.showShort(this, getString(R.string.getting_state));
                    }
                } else {
                    // A tap while a request is pending only shows a warning. The pending request's
                    // callbacks clear isChick.
                    Toast.makeText(this, getString(R.string.do_not_click_frequently), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sends a custom_json "follow" operation for name. onClick is -1 to follow, which puts "blog"
     * in "what", or -2 to unfollow, which puts an empty list. p is the row refreshed on success.
     */
    private void FollowUserInfo(final int p, final int onClick, final String name) {
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();
        // The request body is built as nested maps and arrays and serialised with Gson. The inner
        // follow operation is serialised separately and sent as a string in the "json" field.
        Gson gson = new Gson();
        //关注为blog，取消关注为空
        String[] w = onClick == -1 ? new String[]{"blog"} : onClick == -2 ? new String[]{} : null;
        //组装数据----named_operation
        Map<String, Object> follow = new HashMap<>();
        follow.put("follower", spUtils.getString("username"));
        follow.put("following", name);
        follow.put("what", w);
        // Example: follower "u", name "v" and onClick -1 give
        // ["follow",{"follower":"u","following":"v","what":["blog"]}]. Key order follows the
        // HashMap.
        Object[] operation = new Object[]{"follow", follow};
        // The signed-in account is the only posting authority, and no active authority is
        // requested.
        String[] posti = new String[]{spUtils.getString("username")};
        //组装数据----operations
        Map<String, Object> customJson = new HashMap<>();
        customJson.put("required_auths", new String[]{});
        customJson.put("required_posting_auths", posti);
        customJson.put("id", "follow");
        customJson.put("json", gson.toJson(operation));
        // The final body is {"operations":[["custom_json",{...}]]}, a single custom_json operation
        // with id "follow".
        Object[][] operations = new Object[][]{{"custom_json", customJson}};
        //组装数据,开始发请求----operations
        Map<String, Object> param1 = new HashMap<>();
        param1.put("operations", operations);
        Log.i("FansActivity", "FollowUserInfo: -------------" + gson.toJson(param1));
        //创建Body请求
        RequestBody body = FormBody.create(MediaType.parse("application/json"), gson.toJson(param1));
        //发送关注用户的请求
        OkHttpClient.initPost(Http.PostBaseUrl, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        // isChick is cleared for both actions so the button can be tapped again.
                        if (onClick == -1) {
                            isChick = false;
                            ToastUtil.showShort(FollowActivity.this, R.string.pay_attention_to_fail);
                        } else if (onClick == -2) {
                            isChick = false;
                            ToastUtil.showShort(FollowActivity.this, R.string.unfollow_failed);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                //请求成功根据具体需求展示提示信息
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        // A reply containing "signatures" is taken as a success. The row at p is
                        // then reloaded through adapter.UpData.
                        if (result.indexOf("signatures") != -1) {
                            if (onClick == -1) {
                                isChick = false;
                                ToastUtil.showShort(FollowActivity.this, R.string.focus_on_success);
                            } else if (onClick == -2) {
                                isChick = false;
                                ToastUtil.showShort(FollowActivity.this, R.string.unfollow_success);
                            }
                            adapter.UpData(p);
                        } else {
                            // Any other reply is parsed as JSON, and if it contains
                            // "error_description", that text is shown. A parse error is only
                            // printed, and isChick is cleared in every case.
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                if (result.indexOf("error_description") != -1) {
                                    isChick = false;
                                    String result1 = jsonObject.getString("error_description");
                                    ToastUtil.showShort(FollowActivity.this, result1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            isChick = false;
                        }
                    }
                });
            }

        });
    }

}
