/*
 * Shows the logged-in account's wallet: two balances from an account lookup, a computed power
 * figure, and a newest-first list of transfer operations taken from the account history. init
 * connects the RecyclerView to the shared list, then starts getData and TransHistory as
 * independent OkHttp requests. getData's callback in turn calls FeedPrice with the account's
 * vesting amounts, so the power figure appears only after both of those requests succeed. Parsed
 * results are applied on the UI thread through runOnUiThread, and pull-to-refresh reruns the
 * history request through onRefresh. Tapping a balance row or the title-bar text opens
 * TransferActivity with an asset type.
 */
package com.belvivia.WhereIn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.TransferAdapter;
import com.belvivia.WhereIn.entity.FeedPriceBean;
import com.belvivia.WhereIn.entity.TransferBean;
import com.belvivia.WhereIn.entity.TransferOPBean;
import com.belvivia.WhereIn.entity.UserInfo;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.MGson;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own pull-to-refresh listener, so a pull-down gesture reruns the history query
 * through onRefresh.
 */
public class MoneyActivity extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    @BindView(R.id.mRecyclerView_History)
    RecyclerView mRecyclerView_History;
    /**
     * Preference store named "WhereIn"; its "username" entry is the account that every request on
     * this screen queries.
     */
    private SPUtils spUtils;
    private Gson gson = null;
    private String TAG = getClass().getName();

    /**
     * Backing list shared by reference with the adapter. Callbacks clear and refill this same
     * instance rather than replacing it, so notifyDataSetChanged sees the new rows; it is only
     * changed on the UI thread.
     */
    private List<TransferOPBean> list;
    private TransferAdapter adapter;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayou;
    @BindView(R.id.mTextView_Power)
    TextView mTextView_Power;
    @BindView(R.id.mTextView_SBD)
    TextView mTextView_SBD;
    @BindView(R.id.mRelativeLayout_SBDTR)
    RelativeLayout mRelativeLayout_SBDTR;
    @BindView(R.id.mRelativeLayout_STEEMTR)
    RelativeLayout mRelativeLayout_STEEMTR;
    @BindView(R.id.mTextView_STEEM)
    TextView mTextView_STEEM;
    @BindView(R.id.mTextView_Text)
    TextView mTextView_Text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        // Binding has to come before init, which uses the injected views at once; binding fails if
        // any bound id is missing from activity_money.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mTextView_Title.setText(R.string.the_wallet);
        mTextView_Text.setText(R.string.transfer);
        mTextView_Text.setTextSize(16);
        spUtils = new SPUtils(this,"WhereIn");
        gson = new Gson();
        list = new ArrayList<>();
        // The adapter receives the list itself, so later clear and add calls on list change what
        // it shows.
        adapter = new TransferAdapter(this,list);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        mRecyclerView_History.setLayoutManager(manager);
        mRecyclerView_History.setAdapter(adapter);

        // A second preference file holds the chain switch. When the entry is absent it defaults to
        // "steem", so only an explicit "hive" value picks the other back icon.
        SPUtils su = new SPUtils(this, "WhereIn1");
        if (su.getString("mSwitch_hive","steem").equals("hive")){
            mImageView_Back.setImageResource(R.mipmap.return_hive);
        }else {
           mImageView_Back.setImageResource(R.mipmap.moer_back);
        }
        // The account lookup and the history request run concurrently and their callbacks may
        // arrive in either order; each writes different views, so the order does not matter.
        getData();

        TransHistory();
        setPullRefresher();
    }

    private void setPullRefresher() {
        // Installs the custom ClassicsHeader and routes pull-down gestures to onRefresh.
        refreshLayou.setRefreshHeader(new ClassicsHeader(this));
        refreshLayou.setOnRefreshListener(this);
    }

    //交易历史
    private void TransHistory() {
        // Requests the account history in one call with from=-1 and limit=10000. The callback runs
        // on an OkHttp worker thread, so anything that touches views or the adapter's list is
        // posted to the UI thread.
        OkHttpClient.initGet(Http.AccountHistory + "?account=" + spUtils.getString("username") + "&from=" + "-1" + "&limit=" + "10000").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and parsed again
                // inside the UI-thread block.
                String result = response.body().string();
                Log.i(TAG, "onResponse: ----------" + result);

                try {
                    JSONArray jsonObject = new JSONArray(result);
                    JSONObject jsonObject2;
                    String message;

                    // An error reply is a two-element array whose first item is the string "error"
                    // and whose second holds a message object; anything else is treated as
                    // history. An empty array makes get(0) throw, and the outer catch only logs
                    // it.
                    if (jsonObject.get(0).toString().equals("error")) {
                        jsonObject2 = (JSONObject) jsonObject.get(1);
                        message = jsonObject2.getString("message");
                        // Toasts must be shown from the UI thread.
                        MoneyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(MoneyActivity.this, message);
                            }
                        });

                    } else {
                        // Parsing and list changes happen on the UI thread, so the adapter never
                        // sees a half-rebuilt list while it draws.
                        MoneyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONArray jsonArray = new JSONArray(result);
                                    list.clear();
                                    for (int i = 0;i < jsonArray.length();i++){
                                        // Each history entry is itself an array; element 1 is the
                                        // operation record carrying the timestamp and op.
                                        JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                        Gson gson1 = new Gson();
                                        TransferBean transferBean = MGson.newGson().fromJson(jsonArray1.get(1).toString(),TransferBean.class);
                                        // op is an array of [type, payload]. Only entries whose
                                        // type is exactly "transfer" are kept, so, for example, a
                                        // vote entry is skipped.
                                        JSONArray jsonArray2 = new JSONArray(transferBean.getOp());
                                        if (jsonArray2.get(0).toString().equals("transfer")){
                                            TransferOPBean transferOPBean = MGson.newGson().fromJson(jsonArray2.get(1).toString(),TransferOPBean.class);
                                            // The payload has no time of its own, so the enclosing
                                            // record's timestamp is copied onto it for display.
                                            transferOPBean.setTime(transferBean.getTimestamp());
                                            list.add(transferOPBean);

                                        }
                                    }
                                    // Reverses the server's order, so the last entry returned is
                                    // shown first.
                                    Collections.reverse(list);

                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    // A malformed entry ends the loop here; the rows added so far
                                    // stay in the list, and notifyDataSetChanged is not reached.
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //账户信息
    private void getData() {
        // The lookup takes a JSON array of names built by hand: user1 becomes ["user1"], which
        // URL-encodes to %5B%22user1%22%5D.
        String userMethod = "[\"" + spUtils.getString("username") + "\"]";
        String encode = "";
        try {
            // UTF-8 is a charset every Java runtime must support, so this catch is not expected to
            // run. If it did, encode would stay empty and no name would be sent.
            encode = URLEncoder.encode(userMethod, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpClient.initGet(Http.USERMETHOD + encode).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                MoneyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips empty bodies and bodies that begin like an HTML page ("<!" or
                        // "<h"), so that only JSON text is handed to Gson.
                        if (!result.isEmpty() && !result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h")) {
                            // The response is a bare JSON array. Wrapping it as {"result": ...}
                            // lets Gson map it onto UserInfo's result list, whose first element is
                            // the requested account.
                            String result1 = "{\"result\":" + result + "}";
                            UserInfo userInfo = MGson.newGson().fromJson(result1, UserInfo.class);
                            // The power figure needs the current feed price, so it is computed in
                            // a second request. The raw asset strings are passed along, each an
                            // amount followed by a space and a unit.
                            FeedPrice(userInfo.getResult().get(0).getVesting_shares(),
                                    userInfo.getResult().get(0).getSbd_balance(),
                                    userInfo.getResult().get(0).getReceived_vesting_shares(),
                                    userInfo.getResult().get(0).getDelegated_vesting_shares());
                            // Splitting on the space keeps only the amount, so "12.345 SBD" is
                            // shown as 12.345.
                            mTextView_SBD.setText(userInfo.getResult().get(0).getSbd_balance().split(" ")[0]);

                            mTextView_STEEM.setText(userInfo.getResult().get(0).getBalance().split(" ")[0]);
                        }
                    }
                });
            }
        });
    }

    /**
     * The binding class routes clicks from these four views here, and the switch tells them apart
     * by id.
     */
    @OnClick({R.id.mImageView_Back, R.id.mRelativeLayout_SBDTR, R.id.mRelativeLayout_STEEMTR,R.id.mTextView_Text})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.mImageView_Back:
                finish();
                break;
            // The title-bar text falls through to the SBD case, so it opens the same transfer
            // screen.
            case R.id.mTextView_Text:
            case R.id.mRelativeLayout_SBDTR:
                Intent intent = new Intent(this,TransferActivity.class);
                intent.putExtra("type", "SBD");
                // Both transfer branches pass an empty TagAccount extra.
                intent.putExtra("TagAccount","");
                startActivity(intent);
                break;
            case R.id.mRelativeLayout_STEEMTR:
                Intent intent1 = new Intent(this, TransferActivity.class);
                intent1.putExtra("type", "STEEM");
                intent1.putExtra("TagAccount","");
                startActivity(intent1);
                break;
        }
    }

    //估值账户
    private void FeedPrice(String vesting_shares, String sbd_balance, String received_vesting_shares, String delegated_vesting_shares) {
        // Called only from getData's success path, so the vesting arguments always come from that
        // account record.
        OkHttpClient.initGet(Http.FeedPrice).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                MoneyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.isEmpty() && !result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h")) {
                            FeedPriceBean feedPriceBean = MGson.newGson().fromJson(result, FeedPriceBean.class);
                            // Stores the amount part of the median price's base in the static
                            // Content.FeeDBaes field, outside this class.
                            Content.FeeDBaes = feedPriceBean.getCurrent_median_history().getBase().split(" ")[0];

                            String own = vesting_shares.split(" ")[0];
                            String received = received_vesting_shares.split(" ")[0];
                            String delegated = delegated_vesting_shares.split(" ")[0];

                            // BigDecimal keeps the decimal strings exact; an amount that is not
                            // numeric throws NumberFormatException here.
                            BigDecimal ownVests = new BigDecimal(own);
                            BigDecimal delegatedVests = new BigDecimal(delegated);
                            BigDecimal vestsPerSteem = new BigDecimal(Content.Vests);

                            // Effective vests are received plus own minus delegated. Example:
                            // received 1000, own 2000 and delegated 500 give 2500; with
                            // Content.Vests at 2000, 2500 / 2000 is shown as 1.250.
                            BigDecimal effectiveVests = new BigDecimal(received).add(ownVests).subtract(delegatedVests);
                            // Scale 3 with ROUND_DOWN truncates instead of rounding, so 1.2509
                            // shows as 1.250. A zero Content.Vests makes divide throw
                            // ArithmeticException.
                            BigDecimal steemPower = effectiveVests.divide(vestsPerSteem, 3, BigDecimal.ROUND_DOWN);
                            mTextView_Power.setText(steemPower.toString());
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // This repeats the TransHistory request; like it, it clears the list before refilling it
        // so entries are not duplicated.
        OkHttpClient.initGet(Http.AccountHistory + "?account=" + spUtils.getString("username") + "&from=" + "-1" + "&limit=" + "10000").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The header is closed on failure as well, so it does not keep spinning; 2000 is
                // the delay in milliseconds before it closes.
                refreshlayout.finishRefresh(2000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // Closed before parsing, so an error reply or a malformed body still ends the
                // refresh animation.
                refreshlayout.finishRefresh(2000);
                try {
                    JSONArray jsonObject = new JSONArray(result);
                    JSONObject jsonObject2;
                    String message;

                    // Same error shape as in TransHistory: ["error", {message}] produces a toast
                    // and leaves the list unchanged.
                    if (jsonObject.get(0).toString().equals("error")) {
                        jsonObject2 = (JSONObject) jsonObject.get(1);
                        message = jsonObject2.getString("message");
                        MoneyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(MoneyActivity.this, message);
                            }
                        });

                    } else {
                        MoneyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONArray jsonArray = new JSONArray(result);
                                    if (list != null){
                                        list.clear();
                                    }

                                    for (int i = 0;i < jsonArray.length();i++){
                                        JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                        Gson gson1 = new Gson();
                                        TransferBean transferBean = MGson.newGson().fromJson(jsonArray1.get(1).toString(),TransferBean.class);
                                        JSONArray jsonArray2 = new JSONArray(transferBean.getOp());
                                        if (jsonArray2.get(0).toString().equals("transfer")){
                                            TransferOPBean transferOPBean = MGson.newGson().fromJson(jsonArray2.get(1).toString(),TransferOPBean.class);
                                            transferOPBean.setTime(transferBean.getTimestamp());
                                            list.add(transferOPBean);

                                        }
                                    }
                                    // Gives the same newest-first order as the first load.
                                    Collections.reverse(list);
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
