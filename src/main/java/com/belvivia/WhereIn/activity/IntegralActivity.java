/*
 * Loads a user's point balances from the server, shows them, and lets the user ask to unlock part
 * of the locked amount. On creation it binds views, picks the back icon from a stored preference,
 * reads the user name from the launching Intent and starts the balance request; pull-to-refresh
 * repeats that request. The unlock dialog cleans up the typed amount and caps it at the locked
 * balance currently shown. It then fetches a server time, encrypts it with DESUtil and sends the
 * unlock request with it, reloading the balances on success. Network callbacks run off the UI
 * thread, so the balance text updates are posted with runOnUiThread.
 */
package com.belvivia.WhereIn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.IntegralBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.DESUtil;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ClassicsHeader;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.VersionDialog;
import com.belvivia.WhereIn.view.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分页面，显示积分并可申请解锁
 */

public class IntegralActivity extends AppCompatActivity implements OnRefreshListener {

    /**
     * Spacer at the top of the layout; init sets its height to the status bar height so the
     * content starts below the see-through status bar.
     */
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    @BindView(R.id.mTextView_integral)
    TextView mTextView_integral;
    @BindView(R.id.mTextView_available)
    TextView mTextView_available;
    @BindView(R.id.mTextView_unlock)
    TextView mTextView_unlock;
    /**
     * Besides showing the locked balance, its text is the upper limit, the hint and the Max value
     * in the unlock dialog, so the dialog relies on the last successful load.
     */
    @BindView(R.id.mTextView_locked)
    TextView mTextView_locked;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Loading dialog for the current unlock request; it is replaced on each confirm and closed by
     * each outcome of that request.
     */
    private MyDialog myDialog;
    /**
     * Shared by the balance parse and the server-time parse.
     */
    private Gson gson;
    /**
     * Taken from the "userName" Intent extra; used in the balance URL and the unlock query, and
     * passed on to the details screen.
     */
    private String userName;
    /**
     * Store holding the "mSwitch_hive" setting, which is sent with the unlock request (default
     * "steem").
     */
    private SPUtils spUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        // Must follow setContentView because binding searches the inflated layout; until then the
        // @BindView fields are null.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //设置沉浸式模式
        ViewUtils.setImmersionStateMode(this);
        //设置黑色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //获得状态栏高度
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        // Only the exact value "hive" selects the hive back icon; any other value, including the
        // default "steem", gets the other icon.
        if ((new SPUtils(this,"WhereIn1").getString("mSwitch_hive","steem")).equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
        }else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
        }

        gson = new Gson();
        spUtils = new SPUtils(this,"WhereIn1");
        mTextView_Title.setText("whereinPower");
        // Read before getIntegralAll runs, since the request URL is built from it.
        userName = getIntent().getStringExtra("userName");
        setPullRefresher();
        getIntegralAll();
    }

    private void setPullRefresher() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Asynchronously fetches page 1 of the user's point data. Only a reply with code 1 updates the
     * four balance texts; any other code leaves the old values without a message, and a JSON parse
     * error shows a failure toast.
     */
    private void getIntegralAll() {
        Call call = OkHttpClient.initGet(Http.getUserIntegral + userName +"&page=1");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showShort(IntegralActivity.this,R.string.get_data_failure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as text; the body can be consumed only once.
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 1) {
                        // The "data" object is parsed again by Gson into IntegralBean; its user
                        // part carries the four balances.
                        IntegralBean integral = gson.fromJson(jsonObject.getJSONObject("data").toString(),IntegralBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //设置数据精度
                                BigDecimal bigDecimal = BigDecimal.valueOf(integral.getUser().getWhereinPower());
                                // BigDecimal.valueOf(double) starts from the double's shortest
                                // decimal string, so 0.1 stays 0.1 instead of its long binary
                                // expansion.
                                BigDecimal bigDecimal2 = BigDecimal.valueOf(integral.getUser().getUsablePower());
                                BigDecimal bigDecimal3 = BigDecimal.valueOf(integral.getUser().getUnlocking());
                                BigDecimal bigDecimal4 = BigDecimal.valueOf(integral.getUser().getLockPower());

                                // ROUND_DOWN cuts each value to three decimals and never rounds
                                // up, e.g. 12.34567 shows as 12.345 and 0.9999 as 0.999.
                                BigDecimal wherein = bigDecimal.setScale(3, BigDecimal.ROUND_DOWN);
                                BigDecimal available = bigDecimal2.setScale(3, BigDecimal.ROUND_DOWN);
                                BigDecimal unlock = bigDecimal3.setScale(3, BigDecimal.ROUND_DOWN);
                                BigDecimal locked = bigDecimal4.setScale(3, BigDecimal.ROUND_DOWN);

                                mTextView_integral.setText(wherein.toString());
                                mTextView_available.setText(available.toString());
                                mTextView_unlock.setText(unlock.toString());
                                mTextView_locked.setText(locked.toString());
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShort(IntegralActivity.this,R.string.get_data_failure);
                }
            }
        });
    }

    @OnClick({R.id.mImageView_Back,R.id.mTextView_details,R.id.mRelativeLayout_available,R.id.mRelativeLayout_unlock,R.id.mRelativeLayout_locked})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImageView_Back:
                this.finish();
                break;
            case R.id.mTextView_details:
                // Opens the details screen for the same user.
                Intent intent = new Intent(IntegralActivity.this, IntegralDetailsActivity.class);
                intent.putExtra("userName", userName);
                startActivity(intent);
                break;
            case R.id.mRelativeLayout_locked:
                showLocked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getIntegralAll();
        // Closes the refresh header after 2000 ms whether or not the request has finished.
        refreshlayout.finishRefresh(2000);
    }


    /**
     * Guards afterTextChanged against re-entry: rewriting the Editable fires the watcher again,
     * and while flag is false that nested call is skipped.
     */
    private boolean flag = true;
    // 显示积分解锁
    private void showLocked() {
        // Builds a new dialog view each time, with an amount field plus Max, cancel and confirm
        // buttons.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_locking_layout, null);
        EditText mEditText_locking = view.findViewById(R.id.mEditText_locking);
        TextView mTextView_max = view.findViewById(R.id.mTextView_max);
        TextView mTextView_false = view.findViewById(R.id.mTextView_false);
        TextView mTextView_true = view.findViewById(R.id.mTextView_true);

        // 初始化dialog
        VersionDialog builder = new VersionDialog(IntegralActivity.this,0,0,view, R.style.DialogTheme);
        builder.getWindow().setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);

        mTextView_max.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Max fills the field with the locked balance, which the watcher then checks like
                // typed input.
                mEditText_locking.setText(mTextView_locked.getText().toString());
            }
        });
        // The hint shows the locked balance so the largest possible amount is visible.
        mEditText_locking.setHint(mTextView_locked.getText().toString());
        mEditText_locking.setHintTextColor(Color.parseColor("#dddddd"));
        mEditText_locking.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Cleans up the amount: ".5" becomes "0"; "12." is left alone so decimals can
                // follow; a leading zero not followed by a dot is removed, so "05" becomes "5" and
                // "00.5" becomes "0.5". These rewrites happen while flag is still true, so the
                // watcher runs again on the new text. Text that BigDecimal cannot parse is left as
                // it is.
                if (!editable.toString().isEmpty() && flag) {
                    String temp = editable.toString();
                    int posDot = temp.indexOf(".");
                    int wei = temp.indexOf("0");
                    BigDecimal package_money;
                    try {
                        if (posDot == 0){
                            editable.clear();
                            editable.append("0");
                            return;
                        }
                        if (posDot == editable.length() - 1){
                            return;
                        }
                        if (wei == 0 &&  (posDot != 1) && temp.length() > 1){
                            editable.clear();
                            editable.append(temp.substring(1, temp.length()));
                            return;
                        }

                        package_money = new BigDecimal(editable.toString());
                    } catch (Exception e) {
                        return;
                    }

                    // compareTo ignores scale, so "5.0" and "5" count as equal; only a larger
                    // amount is replaced by the locked balance, with a toast giving the maximum.
                    int a = package_money.compareTo(new BigDecimal(mTextView_locked.getText().toString())); // 如果a==0 相等 ,-1 小于  1 大于
                    if (a == 1){   // 有余额 用余额与输入框进行比对，如果大于余额
                        temp = mTextView_locked.getText().toString();
                        ToastUtil.showShort(IntegralActivity.this,getString(R.string.current_maximum_unlock) + mTextView_locked.getText().toString()+ getString(R.string.integral));
                    }

                    // Cleared before clear/append so the callbacks fired by this rewrite return at
                    // once; set back afterwards.
                    flag = false;
                    editable.clear();
                    if (posDot > 0) {
                        // Keeps at most three digits after the dot, matching the balance display,
                        // e.g. "1.23456" becomes "1.234".
                        if (temp.length() - posDot - 1 > 3) {
                            editable.append(temp.substring(0, posDot + 4));
                        } else {
                            editable.append(temp);
                        }
                    } else {
                        editable.append(temp);
                    }
                    flag = true;
                }
            }
        });

        mTextView_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without sending anything.
                builder.dismiss();
            }
        });
        mTextView_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirm needs text that parses to a nonzero number; otherwise it shows a toast
                // and sends nothing.
                if (!mEditText_locking.getText().toString().isEmpty() && Double.parseDouble(mEditText_locking.getText().toString()) != 0){
                    myDialog = DialogUtils.createLoadingDialog(IntegralActivity.this, getString(R.string.initiate_unlock_request));
                    // The first request gets a server time, which is then encrypted for the unlock
                    // call.
                    Call call = OkHttpClient.initGet(Http.Time);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtil.showShort(IntegralActivity.this,R.string.network_error_try_again);
                            DialogUtils.closeDialog(myDialog);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String json = response.body().string();
                            long time;
                            try {
                                // Parses the "result" member as a long; if it is missing or not a
                                // plain number, the device time in milliseconds is used instead.
                                time = Long.parseLong(gson.fromJson(json, JsonObject.class).get("result").toString());
                            } catch (Exception e) {
                                time = System.currentTimeMillis();
                            }
                            // The encrypted result has its line breaks removed so it goes to
                            // initGet1 as one line.
                            String todes = DESUtil.encryptResult(time).replace("\n", ""); // des 加密
                            // The amount is read from the field at this moment, not when confirm
                            // was pressed, and is sent with the user name, the encrypted time and
                            // the "mSwitch_hive" setting.
                            Call call1 = OkHttpClient.initGet1(Http.ToUnlock + "?username=" + userName + "&unlockingValue=" + mEditText_locking.getText().toString(), todes,spUtils.getString("mSwitch_hive","steem"));
                            call1.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    ToastUtil.showShort(IntegralActivity.this,R.string.network_error_try_again);
                                    DialogUtils.closeDialog(myDialog);
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String json = response.body().string();
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        // Comparing the code as a string is the same as code == 1.
                                        // On success both dialogs close and the balances reload;
                                        // otherwise the server's "msg" is shown.
                                        if (String.valueOf(jsonObject.getInt("code")).equals("1")) {
                                            builder.dismiss();
                                            DialogUtils.closeDialog(myDialog);
                                            getIntegralAll();
                                            ToastUtil.showShort(IntegralActivity.this,R.string.unlock_application_successfully);
                                        } else {
                                            DialogUtils.closeDialog(myDialog);
                                            ToastUtil.showShort(IntegralActivity.this,getString(R.string.unlock_application_failed) + jsonObject.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        DialogUtils.closeDialog(myDialog);
                                        ToastUtil.showShort(IntegralActivity.this,R.string.network_error_try_again);
                                    }
                                }
                            });
                        }
                    });

                }else {
                    ToastUtil.showShort(IntegralActivity.this,R.string.unlock_integral_cannot);
                }
            }
        });
        // The listeners are set up before the dialog is shown.
        builder.show();
    }



}
