/*
 * Shows the followers of the account passed in the "nick" extra, fetched 15 at a time by GET
 * requests and drawn by FansAdapter in a vertical RecyclerView. The initial load, pull-to-refresh
 * and load-more each wrap the JSON array reply in a {"result": ...} object for Gson. They then
 * append to, replace or page into the adapter, and load-more keys each page on the last follower
 * shown. Tapping a row opens that follower's profile. The row's button posts a custom_json follow
 * operation built from the stored username, and isChick blocks a second request until the first
 * one answers.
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
import com.belvivia.WhereIn.adapter.FansAdapter;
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
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FansActivity extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener, FansAdapter.OnClcikLinterface {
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
    private FansAdapter adapter;
    /**
     * The same list object is handed to FansAdapter. MyFollower appends to it directly, and
     * OnClickTemp and onLoadMore read rows from it by position.
     */
    private List<FollowBean.ResultBean> list;
    private String TAG=getClass().getName();
    /**
     * Account whose followers are listed, taken from the "nick" extra and used as the following
     * parameter of every list request.
     */
    private String UserName;
    /**
     * Set while a follow or unfollow request is in flight. OnClickTemp rejects further button taps
     * with a toast until a failure or response handler clears it.
     */
    private boolean isChick=false;
    /**
     * The "WhereIn" store, which supplies the logged-in username. It is separate from the
     * "WhereIn1" store that init reads for the theme choice.
     */
    private SPUtils spUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ViewUtils.setImmersionStateMode(this);
        // Draws the layout behind the status bar with dark icons; mTextView_bar is then sized to
        // the status bar height so it acts as a spacer.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        SPUtils spUtils1 = new SPUtils(this, "WhereIn1");
        // Reads the theme choice, defaulting to "steem"; only the exact value "hive" selects the
        // hive back icon, title colour and loading animation.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
            AVLing.setAnimation(R.raw.line_hive);
        } else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
            AVLing.setAnimation(R.raw.loading);
        }
        // A repeat count of -1 loops the loading animation until a response handler cancels it.
        AVLing.setRepeatCount(-1);
        mTextView_Title.setText(R.string.fan_list);
        UserName=getIntent().getStringExtra("nick");
        list=new ArrayList<>();
        spUtils=new SPUtils(this,"WhereIn");
        adapter=new FansAdapter(list,this);
        // Row taps and follow-button taps come back through OnClickTemp.
        adapter.setOnClickLinterface(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Starts the first page request; the refresh and load-more listeners are attached only
        // afterwards.
        MyFollower();
        setPullRefresher();
    }
    /**
     * Fetches the first page while the loading animation is shown, then appends it to the shared
     * list.
     */
    private void MyFollower() {
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();
        // The literal text null is sent as startFollower for the first page, the same query
        // onRefresh uses.
        String jsonRequest = Http.User_follower+"following="+UserName+ "&startFollower=null&followType=blog&limit=15";
        Call call = OkHttpClient.initGet(jsonRequest);
        call.enqueue(new Callback() {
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
                // The body is read on OkHttp's callback thread; only the finished string is handed
                // to the UI thread.
                String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        // Responses starting with "<!" or "<h" are HTML error pages, and "{" a JSON
                        // error object; both are ignored. The isEmpty check has to come first,
                        // because substring(0,2) throws on shorter strings.
                        if (!result.isEmpty()&&!result.substring(0,2).equals("<!")&&!result.substring(0,2).equals("<h")&&!result.substring(0,1).equals("{")){
                            // The reply is a bare array, so it is wrapped to match FollowBean's
                            // result field; for example, [{...},{...}] becomes
                            // {"result":[{...},{...}]}.
                            String json = "{\"result\":" + result + "}";
                            FollowBean followBean = new Gson().fromJson(json, FollowBean.class);
                            // Appends to the list the adapter was built with, then redraws all
                            // rows.
                            list.addAll(followBean.getResult());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }
    /**
     * Only the back image is bound to this handler; it closes the screen.
     */
    @OnClick({R.id.mImageView_Back})
    public void OnClick(View view){
        if (view.getId()==R.id.mImageView_Back){
            finish();
        }
    }
    /**
     * Installs the custom header and footer and routes pull and load gestures to this activity's
     * onRefresh and onLoadMore.
     */
    private void setPullRefresher() {
        refreshLayou.setRefreshHeader(new ClassicsHeader(this));
        refreshLayou.setRefreshFooter(new ClassicsFooter(this));
        refreshLayou.setOnRefreshListener(this);
        refreshLayou.setOnLoadMoreListener(this);
    }
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (list!=null&&!list.isEmpty()){
            // Paging is keyed on the last follower shown; the server includes that starting entry
            // again, so it is removed from the new page below. With an empty list there is no key
            // and load-more only closes the footer.
            String json = Http.User_follower + "following=" + UserName + "&startFollower="+list.get(list.size()-1).getFollower()+ "&followType=blog&limit=15";
            Call call = OkHttpClient.initGet(json);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    refreshlayout.finishLoadMore(1000);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The footer is closed as soon as a reply arrives, before the body is parsed,
                    // and again on whichever branch below runs.
                    refreshlayout.finishLoadMore(1000);
                    String result=response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!result.isEmpty()&&!result.substring(0,2).equals("<!")&&!result.substring(0,2).equals("<h")&&!result.substring(0,1).equals("{")){
                                String json="{\"result\":"+result+"}";
                                FollowBean followBean=new Gson().fromJson(json,FollowBean.class);
                                // Worked example: with 15 rows shown, the request starts at row
                                // 15's follower. A 15-entry reply drops its first entry and adds
                                // 14 new rows. A reply holding only that start entry leaves an
                                // empty page, which marks the end of the data.
                                List<FollowBean.ResultBean> list1=new ArrayList<>();
                                list1.addAll(followBean.getResult());
                                if (!list1.isEmpty()){
                                    list1.remove(0);
                                }
                                if (list1.isEmpty()){
                                    refreshlayout.finishLoadMoreWithNoMoreData();
                                }else {
                                    refreshlayout.finishLoadMore(1000);
                                }
                                // Passes the page with its first entry dropped to the adapter's
                                // add method, even when it is empty.
                                adapter.add(list1);
                            }else {
                                // Replies that fail the filter (empty, HTML or a JSON object) just
                                // close the footer and leave load-more enabled.
                                refreshlayout.finishLoadMore(1000);
                            }
                        }
                    });
                }
            });
        }else {
            refreshlayout.finishLoadMore();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts from the first page with the same query as MyFollower.
        String json = Http.User_follower + "following=" + UserName + "&startFollower=null&followType=blog&limit=15";
        Call call = OkHttpClient.initGet(json);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The header finishes with a 2000 ms delay after both failure and success.
                refreshlayout.finishRefresh(2000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                refreshlayout.finishRefresh(2000);
                String result=response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.isEmpty()&&!result.substring(0,2).equals("<!")&&!result.substring(0,2).equals("<h")&&!result.substring(0,1).equals("{")){
                            String json="{\"result\":"+result+"}";
                            FollowBean followBean=new Gson().fromJson(json,FollowBean.class);
                            List<FollowBean.ResultBean> list1=new ArrayList<>();
                            list1.addAll(followBean.getResult());
                            // Hands the new first page to adapter.refresh; a reply that fails the
                            // filter leaves the shown rows unchanged.
                            adapter.refresh(list1);
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles taps that FansAdapter reports for the row at position, told apart by the tapped
     * view's id.
     */
    @Override
    public void OnClickTemp(int position, View view) {
        switch (view.getId()){
            case R.id.mLinearLayout:
                // The logged-in user's own row does not open a profile screen.
                if (!list.get(position).getFollower().equals(spUtils.getString("username"))){
                    Intent intent=new Intent(this, UserInfoActivity.class);
                    intent.putExtra("nick",list.get(position).getFollower());
                    startActivity(intent);
                }
                break;
            case R.id.mButton_Follow:
                // view is the tapped button itself, so findViewById returns that same view.
                Button mButton_Follow=view.findViewById(R.id.mButton_Follow);
                if (!isChick){
                    isChick=true;
                    String TextTitle=mButton_Follow.getText().toString();
                    // The action follows the button's current label: the follow label sends TabOs
                    // -1 and the unfollow label sends -2. Any other label means the state is not
                    // known yet, so the row is passed to UpData, the user is told it is being
                    // fetched, and isChick is cleared at once.
                    if (TextTitle.equals(getString(R.string.immediate_attention))){
                        FollowUserInfo(position,-1,list.get(position).getFollower());
                    }else if (TextTitle.equals(getString(R.string.cancel_the_attention))){
                        FollowUserInfo(position,-2,list.get(position).getFollower());
                    } else {
                        isChick=false;
                        adapter.UpData(position);
                        ToastUtil.showShort(this,R.string.getting_state);
                    }
                }else {
                    Toast.makeText(this,R.string.do_not_click_frequently,Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * 关注开始
     * @param position
     * @param TabOs
     * @param blogId
     */
    private void FollowUserInfo(int position,int TabOs,String blogId) {
        // Builds a broadcast body for a follow change and POSTs it to Http.PostBaseUrl. TabOs -1
        // follows with what = ["blog"], and -2 unfollows with an empty what. blogId is the account
        // being followed, and the stored username acts as both follower and posting authority.
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();
        Gson gson=new Gson();
        String[] what=null;
        if (TabOs ==-1){
            what=new String[]{"blog"};
        }else if (TabOs ==-2){
            what=new String[]{};
        }
        //构造json_array内容
        Map<String,Object> json_map_content =new HashMap<>();
        json_map_content.put("follower",spUtils.getString("username"));
        json_map_content.put("following",blogId);
        json_map_content.put("what",what);

        // Example with follower A and blogId B: the payload serialises to
        // ["follow",{"follower":"A","following":"B","what":["blog"]}], with key order taken from
        // the HashMap.
        final Object[] json_array = {"follow",json_map_content};
        String[] posting_Auths=new String[]{spUtils.getString("username")};
        //构造operation列表
        final Map<String,Object> json_map =new HashMap<>();
        json_map.put("required_auths",new String[]{});
        json_map.put("required_posting_auths",posting_Auths);
        json_map.put("id","follow");
        // The follow payload is turned into a string first, so it sits inside the operation as a
        // JSON string rather than a nested object.
        json_map.put("json",gson.toJson(json_array));
        // Each operation is a [name, body] pair; here there is a single custom_json operation
        // whose id is follow.
        final Object[][] operationsm = {{"custom_json", json_map}};

        final Map<String, Object> transaction_details = new HashMap<>();
        transaction_details.put("operations",operationsm);

        Log.i("FansActivity", "FollowUserInfo: ---------------------"+gson.toJson(transaction_details));

        MediaType json = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(json,gson.toJson(transaction_details));

        Call call = OkHttpClient.initPost(Http.PostBaseUrl,requestBody);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        // A failure clears isChick and shows the follow or unfollow failure
                        // message, chosen by TabOs.
                        if (TabOs==-1){
                            isChick=false;
                            ToastUtil.showShort(FansActivity.this,R.string.pay_attention_to_fail);
                        }else if (TabOs==-2){
                            isChick=false;
                            ToastUtil.showShort(FansActivity.this,R.string.unfollow_failed);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json=response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AVLing.cancelAnimation();
                        AVLing.setVisibility(View.GONE);
                        // A reply containing the text signatures counts as success, and the row at
                        // position is then passed to the adapter's UpData.
                        if (json.indexOf("signatures")!=-1){
                            if (TabOs==-1){
                                isChick=false;
                                ToastUtil.showShort(FansActivity.this,R.string.focus_on_success);
                            }else if (TabOs==-2){
                                isChick=false;
                                ToastUtil.showShort(FansActivity.this,R.string.unfollow_success);
                            }
                            adapter.UpData(position);
                        }else {
                            try {
                                // Otherwise the reply is parsed as JSON, and its error_description
                                // is shown when the text contains that key; a reply that is not
                                // JSON only prints a stack trace.
                                JSONObject jsonObject=new JSONObject(json);
                                if (json.indexOf("error_description")!=-1){
                                    isChick=false;
                                    String error_description=jsonObject.getString("error_description");
                                    ToastUtil.showShort(FansActivity.this,error_description);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // isChick is cleared on every reply without signatures, whether or not
                            // an error message was shown.
                            isChick=false;
                        }
                    }
                });
            }
        });
    }
}
