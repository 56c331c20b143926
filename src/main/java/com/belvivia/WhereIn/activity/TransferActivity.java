/*
 * Runs the wallet transfer screen: the user picks a recipient, a currency and an amount, the
 * screen checks the recipient account exists, and a hidden WebView page signs and sends the
 * transfer in JavaScript. init sets up the views from the intent extras and the stored chain
 * switch, then starts two background requests, one for the user's balances and one for transfer
 * history. Those callbacks store the balances in SBD and STEEM, which cap the amount field, and
 * fill opBeanList, which the history adapter shares. Tapping the transfer button needs isOK, which
 * only nextOne sets; any edit to the recipient clears it. Transfer then loads a local HTML page,
 * and the page reports back through the androidResult bridge.
 */
package com.belvivia.WhereIn.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.TransferAdapter;
import com.belvivia.WhereIn.entity.TransferBean;
import com.belvivia.WhereIn.entity.TransferOPBean;
import com.belvivia.WhereIn.entity.UserInfo;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.MGson;
import com.belvivia.WhereIn.util.OtherUtils;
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
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包加密转账界面
 */
public class TransferActivity extends AppCompatActivity implements OnRefreshListener {
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mButton_t)
    TextView mButton_t;
    @BindView(R.id.mRecyclerView_History)
    RecyclerView mRecyclerView_History;
    @BindView(R.id.mEditText_Nick)
    EditText mEditText_Nick;
    @BindView(R.id.mSpinner)
    Spinner mSpinner;
    @BindView(R.id.mEditText_num)
    EditText mEditText_num;
    @BindView(R.id.mEditText_Remake)
    EditText mEditText_Remake;
    @BindView(R.id.mTextView_text)
    TextView mTextView_text;
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;
    @BindView(R.id.refreshLayou)
    SmartRefreshLayout refreshLayou;
    @BindView(R.id.mWebView_transfer)
    WebView mWebView_transfer;
    @BindView(R.id.mImageView_Head)
    ImageView mImageView_Head;
    @BindView(R.id.mImageView_correct)
    ImageView mImageView_correct;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mTextView_prompt)
    TextView mTextView_prompt;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mTextView_record_text)
    TextView mTextView_record_text;
    /**
     * Log tag built from the runtime class name.
     */
    private String TAG = getClass().getName();
    private TransferAdapter transferAdapter;
    /**
     * Spinner adapter over list; positions 0 and 1 are the main coin and the dollar coin, which
     * init's setSelection relies on.
     */
    private ArrayAdapter<String> adapter;
    private List<String> list;//交易币种
    /**
     * The adapter keeps this same instance, so refreshes must clear and refill it rather than
     * assign a new list.
     */
    private List<TransferOPBean> opBeanList;//历史记录
    /**
     * Currency symbol used in the transfer amount; the spinner listener maps HIVE to STEEM and HBD
     * to SBD, so only these two values are compared elsewhere.
     */
    private String TYPE = "STEEM";
    private String TagAccount = "";
    private SPUtils spUtils;
    /**
     * Preferences file that holds the chain switch (mSwitch_hive); spUtils holds username,
     * loginType and userKey.
     */
    private SPUtils spUtils1;
    /**
     * Balance strings in the form "<amount> <symbol>". The amount watcher takes split(" ")[0] as
     * the maximum, so "0.000" blocks any positive amount until UserMoney replaces them.
     */
    private String SBD = "0.000 SBD";
    private String STEEM = "0.000 STEEM";
    private Gson gson;
    /**
     * Re-entrancy guard: while false, the amount watcher ignores the change its own clear/append
     * causes.
     */
    private boolean flag = true;
    /**
     * True only after nextOne confirmed the typed recipient exists; any edit to the recipient
     * field sets it back to false.
     */
    private boolean isOK = false;
    /**
     * True while a recipient lookup is in flight; the transfer button refuses to proceed until it
     * clears.
     */
    private boolean isValidation = false;
    private Locale locale;
    /**
     * Tracks whether the key dialog currently shows the key in plain text; it is toggled by the
     * eye icon.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        setContentView(R.layout.activity_transfer);
        //绑定
        ButterKnife.bind(this);
        //初始化界面
        init();
    }


    //初始化界面
    private void init() {
        // Draws content under the status bar with dark icons; mTextView_bar is then sized to the
        // status bar height so the title is not covered.
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        // The extras choose the initial spinner position and prefill the recipient; TYPE is
        // compared with equals below, so a "type" extra is expected.
        TYPE = getIntent().getStringExtra("type");
        TagAccount = getIntent().getStringExtra("TagAccount");
        mTextView_Title.setText(R.string.transfer);
        //初始化
        list = new ArrayList<>();
        opBeanList = new ArrayList<>();
        spUtils1 = new SPUtils(this, "WhereIn1");
        spUtils = new SPUtils(this, "WhereIn");
        gson = new Gson();
        // From Android N the first entry of the user's locale list is used; below that
        // Locale.getDefault. Only the language code is later compared with "en".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            //7.0以下,使用原来的方法获取Locale
            locale = Locale.getDefault();
        }
        // The chain switch defaults to "steem". It decides the back icon, the two spinner labels,
        // the loading animation and the title colour.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            list.add("HIVE");
            list.add("HBD");
            AVLing.setAnimation(R.raw.line_hive);
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
        } else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            list.add("STEEM");
            list.add("SBD");
            AVLing.setAnimation(R.raw.loading);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
        }
        // The loading animation loops until TransHistory or its failure path cancels it.
        AVLing.setRepeatCount(ValueAnimator.INFINITE);
        //绑定Adapter
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        //设置下拉样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //绑定adapter
        mSpinner.setAdapter(adapter);
        //初始化适配器列表
        transferAdapter = new TransferAdapter(this, opBeanList);
        //设置管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //绑定管理器和适配器
        mRecyclerView_History.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the history list scrolls with its parent layout instead of on
        // its own.
        mRecyclerView_History.setNestedScrollingEnabled(false);
        mRecyclerView_History.setAdapter(transferAdapter);
        //显示用户传过来的信息
        if (TYPE.equals("SBD") || TYPE.equals("HBD"))
            mSpinner.setSelection(1, true);
        else
            mSpinner.setSelection(0, true);
        mEditText_Nick.setText(TagAccount);
        // Puts the cursor after the prefilled recipient name.
        mEditText_Nick.setSelection(mEditText_Nick.getText().toString().length());
        if (locale.getLanguage().equals("en")) {
            // English labels get a smaller size from the sp_10 dimension, given in raw pixels.
            mTextView_record_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_10));
        }

        //设置下拉菜单点击事件
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //获取选中
                TYPE = adapter.getItem(i);
                // HIVE and HBD are folded into STEEM and SBD so the balance cap, hint and transfer
                // amount use one pair of names on either chain.
                if (TYPE.equals("HIVE")) {
                    TYPE = "STEEM";
                } else if (TYPE.equals("HBD")) {
                    TYPE = "SBD";
                }

                // The hint shows the cached balance for the chosen coin; before UserMoney returns
                // this is the "0.000" default.
                if (TYPE.equals("SBD")) {
                    mEditText_num.setHint(getString(R.string.most_convertible) + SBD);
                } else {
                    mEditText_num.setHint(getString(R.string.most_convertible) + STEEM);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //监听输入框
        mEditText_Nick.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus with a non-blank name starts the account lookup; gaining focus
                // hides the previous check mark until the next lookup.
                if (!b) {
                    if (mEditText_Nick.getText().toString().trim().isEmpty())
                        return;
                    mProgressBar.setVisibility(View.VISIBLE);
                    nextOne();
                } else {
                    mImageView_correct.setVisibility(View.GONE);
                }
            }
        });
        //监听修改用户名
        mEditText_Nick.addTextChangedListener(new TextWatcher() {
            // All three callbacks clear isOK, so any change to the recipient forces a new lookup
            // before a transfer.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isOK = false;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isOK = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                isOK = false;
            }
        });
        mEditText_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Normalises the typed amount and caps it at the balance. For "05" the leading
                // zero is dropped, giving "5". A lone "." becomes "0". A trailing "." as in "1."
                // is left alone so more digits can follow.
                if (!editable.toString().isEmpty()) {
                    // Writes below run with flag false, so the call they trigger returns at once;
                    // the early returns inside the try edit while flag is still true, so the
                    // watcher runs again on the new text.
                    if (flag) {
                        String text = editable.toString();
                        int idx = text.indexOf(".");
                        int idx2 = text.indexOf("0");
                        BigDecimal decimal;
                        try {
                            // A decimal point typed first is replaced by "0".
                            if (idx == 0) {
                                editable.clear();
                                editable.append("0");
                                return;
                            }

                            // Text ending in the decimal point is kept as typed until a digit
                            // follows.
                            if (idx == editable.length() - 1) {
                                return;
                            }

                            // Strips one leading zero unless it sits before the point: "007" gives
                            // "07", and the re-run gives "7", while "0.5" is kept because its
                            // point is at index 1.
                            if ((idx2 == 0) && (idx != 1) && (text.length() > 1)) {
                                editable.clear();
                                editable.append(text.substring(1, text.length()));
                                return;
                            }

                            // Text BigDecimal cannot parse hits the catch and is left as typed.
                            decimal = new BigDecimal(editable.toString());
                        } catch (Exception e) {
                            return;
                        }

                        // Over-balance amounts are replaced by the balance: with STEEM "12.345
                        // STEEM" and input "20", text becomes "12.345" and a toast shows the
                        // maximum.
                        if (TYPE.equals("STEEM")) {
                            if (decimal.compareTo(new BigDecimal(STEEM.split(" ")[0])) == 1) {
                                text = STEEM.split(" ")[0];
                                ToastUtil.showShort(TransferActivity.this, getString(R.string.current_maximum_transfer) + STEEM);
                            }
                        } else {
                            if (decimal.compareTo(new BigDecimal(SBD.split(" ")[0])) == 1) {
                                text = SBD.split(" ")[0];
                                ToastUtil.showShort(TransferActivity.this, getString(R.string.current_maximum_transfer) + SBD);
                            }
                        }
                        flag = false;
                        editable.clear();
                        // Keeps at most three decimals, using the point position of the typed
                        // text: "1.23456" has idx 1 and five decimals, so it becomes "1.234".
                        if (idx > 0 && (text.length() - idx - 1) > 3)
                            text = text.substring(0, idx + 4);
                        editable.append(text);
                        flag = true;
                    }
                }
            }
        });
        //获取转账历史记录
        TransHistory();
        //获取用户金额
        UserMoney(spUtils.getString("username"));
        //下拉刷新控件初始化
        setPullRefresher();
    }

    //下拉刷新控件初始化
    private void setPullRefresher() {
        // The header is drawn by ClassicsHeader, and pulling down calls this activity's onRefresh.
        refreshLayou.setRefreshHeader(new ClassicsHeader(this));
        refreshLayou.setOnRefreshListener(this);
    }

    /**
     * 获取用户金额
     */
    private void UserMoney(String username) {
        // The account API takes a JSON array of names, for example ["alice"], URL-encoded as a
        // query value.
        String username1 = "[\"" + username + "\"]";
        String Name = "";
        try {
            Name = URLEncoder.encode(username1, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The shared OkHttpClient helper builds a GET request, and enqueue delivers onResponse on
        // a background thread, hence the runOnUiThread below. A failed request leaves the "0.000"
        // balances in place.
        OkHttpClient.initGet(Http.USERMETHOD + Name).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Bodies that start like an HTML page ("<!" or "<h") are treated as a
                        // server error page and skipped.
                        if (result.isEmpty() || result.substring(0, 2).equals("<!") || result.substring(0, 2).equals("<h"))
                            return;
                        // Wraps the raw array in an object so Gson can map it to UserInfo's result
                        // list; only the first account's balances are read.
                        String temp = "{\"result\":" + result + "}";
                        UserInfo userInfo = gson.fromJson(temp, UserInfo.class);
                        SBD = userInfo.getResult().get(0).getSbd_balance();
                        STEEM = userInfo.getResult().get(0).getBalance();
                        // Same hint as the spinner listener, but English text gets an 11sp span
                        // over the whole string so the longer label fits.
                        if (TYPE.equals("SBD"))
                            if (locale.getLanguage().equals("en")) {
                                SpannableString spannableString = new SpannableString(getString(R.string.most_convertible) + SBD);
                                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(11, true);
                                spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mEditText_num.setHint(new SpannedString(spannableString));
                            } else {
                                mEditText_num.setHint(new SpannedString(getString(R.string.most_convertible) + SBD));
                            }
                        else if (locale.getLanguage().equals("en")) {
                            SpannableString spannableString = new SpannableString(getString(R.string.most_convertible) + STEEM);
                            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(11, true);
                            spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mEditText_num.setHint(new SpannedString(spannableString));
                        } else {
                            mEditText_num.setHint(new SpannedString(getString(R.string.most_convertible) + STEEM));
                        }
                    }
                });

            }
        });
    }

    //点击事件
    @OnClick({R.id.mButton_t, R.id.mImageView_Back, R.id.mImageView_Head})
    public void OnClick(View view) {
        // Click handler bound by ButterKnife to the back button, the avatar and the transfer
        // button.
        switch (view.getId()) {
            case R.id.mImageView_Back://退出
                finish();
                break;
            case R.id.mImageView_Head://获取用户详细信息
                if (mEditText_Nick.getText().toString().trim().isEmpty()) {
                    ToastUtil.showShort(TransferActivity.this, R.string.username_annot_be_empty);
                    return;
                }
                // Stored usernames are compared in lower case; opening the details page for the
                // signed-in account is refused.
                if (mEditText_Nick.getText().toString().trim().toLowerCase().equals(spUtils.getString("username"))) {
                    ToastUtil.showShort(TransferActivity.this, R.string.login_account);
                    return;
                }
                Intent intent = new Intent(TransferActivity.this, UserInfoActivity.class);
                intent.putExtra("nick", mEditText_Nick.getText().toString().trim().toLowerCase());
                startActivity(intent);
                break;
            case R.id.mButton_t://转账
                String nick = mEditText_Nick.getText().toString().trim().toLowerCase();
                String num = mEditText_num.getText().toString().trim();
                String remake = mEditText_Remake.getText().toString().trim();
                // Checks run in order: recipient present, amount non-empty and not zero, no lookup
                // in flight, recipient verified. The first failure shows a toast and stops.
                if (nick.isEmpty()) {
                    ToastUtil.showShort(TransferActivity.this, R.string.receiver_account_cannot_be_empty);
                    return;
                } else if (num.isEmpty() || Double.parseDouble(num) == 0.0) {
                    ToastUtil.showShort(TransferActivity.this, R.string.amount_cannot_be_empty);
                    return;
                }
                if (isValidation) {
                    ToastUtil.showShort(TransferActivity.this, R.string.verifying_transfer_username);
                    return;
                }
                // An unverified recipient starts a lookup and stops; the user taps again once isOK
                // is set.
                if (!isOK) {
                    nextOne();
                    ToastUtil.showShort(TransferActivity.this, R.string.verifying_transfer_username);
                    return;
                }
                try {
                    // loginType 1 means a key is already stored: it is decrypted with AESUtil and
                    // sent as type 0, so no key dialog is involved.
                    if (spUtils.getInt("loginType") == 1) {//使用已保存的密钥
                        String key = AESUtil.decrypt(spUtils.getString("userKey"), "AES_KEY_16_BYTES");
                        Transfer(nick, num, remake, key, 0);
                    } else {//弹窗输入Active Key
                        // Otherwise the active key is typed into a dialog kept in builder; the
                        // confirm button passes type 1 so the result handler can dismiss it.
                        final View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_key_input_layout, null);
                        EditText mEditText_password = view1.findViewById(R.id.mEditText_password);
                        ImageView mImageView_winfo = view1.findViewById(R.id.mImageView_winfo);
                        TextView mTextView_false = view1.findViewById(R.id.mTextView_false);
                        TextView mTextView_true = view1.findViewById(R.id.mTextView_true);
                        builder = new VersionDialog(this, 0, 0, view1, R.style.DialogTheme);
                        builder.getWindow().setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);
                        mEditText_password.setHint(R.string.please_enter_your_active_key);
                        mEditText_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        mImageView_winfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Switches between the plain and the masked input type and moves
                                // the cursor back to the end, because changing the input type
                                // resets the selection.
                                if (!isClick) {
                                    mEditText_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                    if (mEditText_password.getText().toString().length() != 0)
                                        mEditText_password.setSelection(mEditText_password.getText().toString().length());//光标移到末尾
                                    mImageView_winfo.setImageResource(R.mipmap.winfo_show);
                                    isClick = true;
                                } else {
                                    mEditText_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                    if (mEditText_password.getText().toString().length() != 0)
                                        mEditText_password.setSelection(mEditText_password.getText().toString().length());//光标移到末尾
                                    mImageView_winfo.setImageResource(R.mipmap.winfo_hide);
                                    isClick = false;
                                }
                            }
                        });
                        mTextView_false.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                builder.dismiss();
                            }
                        });
                        mTextView_true.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A blank key is rejected before any WebView work starts.
                                if (mEditText_password.getText().toString().trim().isEmpty()) {
                                    ToastUtil.showShort(TransferActivity.this, R.string.key_cannot_be_empty);
                                    return;
                                }
                                Transfer(nick, num, remake, mEditText_password.getText().toString(), 1);
                            }
                        });
                        Window window = builder.getWindow();
                        if (window == null) {
                            return;
                        }
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        // Dialog width is the screen width minus 60dp, the same as the result
                        // dialog in Transfer.
                        layoutParams.width = getResources().getDisplayMetrics().widthPixels - OtherUtils.dp2px(this, 60);
                        window.setAttributes(layoutParams);
                        builder.show();
                    }
                } catch (Exception e) {
                    // Exceptions from key decryption or dialog setup are only printed; no transfer
                    // is attempted in that case.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 获取转账历史记录
     */
    private void TransHistory() {
        // The animation shows until the first load ends, either in the failure callback or in the
        // error and success branches below.
        AVLing.setVisibility(View.VISIBLE);
        AVLing.playAnimation();
        // from=-1 with limit=100 asks for the latest 100 history entries of the signed-in account.
        OkHttpClient.initGet(Http.AccountHistory + "?account=" + spUtils.getString("username") + "&from=-1&limit=100").enqueue(new Callback() {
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
                final String result = response.body().string();
                Log.i(TAG, "onResponse: ----------" + result);
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // The API reports failure as an array whose first item is "error" and whose
                    // second item is an object with a message.
                    if (jsonArray.get(0).toString().equals("error")) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(1);
                        final String message = jsonObject.getString("message");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AVLing.cancelAnimation();
                                AVLing.setVisibility(View.GONE);
                                ToastUtil.showShort(TransferActivity.this, message);
                            }
                        });
                    } else {//解析
                        // Parsing runs on a separate thread into a local list. opBeanList is only
                        // replaced on the UI thread, right before the adapter is notified.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONArray jsonArray = new JSONArray(result);
                                    final List<TransferOPBean> beans = new ArrayList<>();
                                    // Each entry is an array whose second item holds the
                                    // operation; only operations named "transfer" are kept, with
                                    // the entry's timestamp copied onto the bean.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                        TransferBean transferBean = MGson.newGson().fromJson(jsonArray1.get(1).toString(), TransferBean.class);
                                        // 转账
                                        JSONArray op = new JSONArray(transferBean.getOp());
                                        if (op.get(0).toString().equals("transfer")) {
                                            TransferOPBean transferOPBean = MGson.newGson().fromJson(op.get(1).toString(), TransferOPBean.class);
                                            transferOPBean.setTime(transferBean.getTimestamp());
                                            beans.add(transferOPBean);
                                        }
                                    }
                                    // Reversing puts the last returned entry at the top of the
                                    // list.
                                    Collections.reverse(beans);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            opBeanList.clear();
                                            opBeanList.addAll(beans);
                                            AVLing.cancelAnimation();
                                            AVLing.setVisibility(View.GONE);
                                            // An empty result shows the empty-state text instead
                                            // of the list.
                                            if (opBeanList.size() == 0) {
                                                mTextView_text.setVisibility(View.VISIBLE);
                                                mRecyclerView_History.setVisibility(View.GONE);
                                            } else {
                                                mTextView_text.setVisibility(View.GONE);
                                                mRecyclerView_History.setVisibility(View.VISIBLE);
                                                transferAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The active-key dialog from OnClick; it exists only in the type 1 path, which is why the
     * result handler dismisses it only for type 1.
     */
    private VersionDialog builder;
    private MyDialog myDialog;

    /**
     * 转账方法
     *
     * @param Nick   收款账户
     * @param num    金额
     * @param Remark 备注
     * @param key    Active Key
     * @param type   1表示密钥来自输入弹窗
     */
    private void Transfer(final String Nick, final String num, final String Remark, final String key, final int type) {
        // The loading dialog stays up until the page calls setResult.
        myDialog = DialogUtils.createLoadingDialog(this, getString(R.string.is_the_transfer));
        // Cache and history are cleared so each transfer reloads the local page from scratch.
        mWebView_transfer.clearCache(true);
        mWebView_transfer.clearHistory();
        final WebSettings webSettings = mWebView_transfer.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Exposes setResult to the page as window.androidResult. The page calls it on a WebView
        // thread, so all UI work is posted to the UI thread.
        mWebView_transfer.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String err, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        final View view = LayoutInflater.from(TransferActivity.this).inflate(R.layout.dialog_transfer_layout, null);
                        TextView mTextView_text = (TextView) view.findViewById(R.id.mTextView_text);
                        TextView mTextView_true = (TextView) view.findViewById(R.id.mTextView_true);
                        // A fresh result dialog is built for each callback; its only button closes
                        // it.
                        final VersionDialog builder1 = new VersionDialog(TransferActivity.this, 0, 0, view, R.style.DialogTheme);
                        builder1.getWindow().setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);
                        Window window = builder1.getWindow();
                        if (window == null) {
                            return;
                        }
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        layoutParams.width = getResources().getDisplayMetrics().widthPixels - OtherUtils.dp2px(TransferActivity.this, 60);
                        window.setAttributes(layoutParams);
                        mTextView_true.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                builder1.dismiss();
                            }
                        });
                        // The page passes the text "null" as err on success; any other value is a
                        // failure message.
                        if (err.equals("null")) {
                            Log.e("cxy", result);
                            //解析返回值
                            if (type == 1)
                                builder.dismiss();
                            mTextView_text.setText(R.string.transfer_success_1);
                            builder1.show();
                        } else {
                            // A missing-authority error means a wrong key, so only a toast is
                            // shown and the key dialog stays open for another try.
                            if (err.contains("missing required active authority"))
                                ToastUtil.showShort(TransferActivity.this, R.string.active_key_error);
                            else {
                                if (type == 1)
                                    builder.dismiss();
                                // "timeout" gets the network message; other errors are appended to
                                // the generic failure text.
                                mTextView_text.setText(err.equals("timeout") ? getString(R.string.transfer_failure_network_anomalies) : getString(R.string.transfer_failure_just_a_moment) + err);
                                builder1.show();
                            }
                        }
                        Log.e("cxy", "err:" + err + "result:" + result);
                    }
                });
            }
        }, "androidResult");
        mWebView_transfer.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On a certificate error the load is cancelled rather than continued.
                handler.cancel();//证书错误时取消加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Navigations are loaded in this same WebView, and returning true stops the
                // default handling.
                mWebView_transfer.loadUrl(s);
                return true;  // 在当前WebView中加载url
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Runs when steemTransfer.html has loaded; the transfer call needs the page's
                // transferJS function, so it can only be injected now.
                super.onPageFinished(webView, s);
                try {
                    // The amount is sent with exactly three decimals, rounded half up: "1.2"
                    // becomes "1.200" and "0.0005" becomes "0.001", followed by a space and TYPE.
                    BigDecimal bigDecimal = new BigDecimal(num).setScale(3, BigDecimal.ROUND_HALF_UP);
                    Log.e("cxy", "转账：" + spUtils.getString("username") + " -> " + Nick + " " + bigDecimal.toString() + " " + TYPE);
                    //参数转为转义后的JS字符串
                    mWebView_transfer.loadUrl("javascript:transferJS(" + JSONObject.quote(key) + "," + JSONObject.quote(spUtils.getString("username")) + "," + JSONObject.quote(Nick) + "," + JSONObject.quote(bigDecimal.toString() + " " + TYPE) + "," + JSONObject.quote(Remark) + "," + JSONObject.quote(Content.Node) + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // A page load error only shows a toast; the loading dialog is not closed here.
                Toast.makeText(TransferActivity.this, R.string.transfer_failure_just_a_moment_1, Toast.LENGTH_LONG).show();
            }
        });
        // Loading the bundled page starts the chain: onPageFinished calls transferJS, and the page
        // answers through setResult.
        mWebView_transfer.loadUrl("file:///android_asset/steemTransfer.html");
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes tearing down.
        mWebView_transfer.destroy();
        super.onDestroy();
    }

    //下拉刷新
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Pull-to-refresh repeats the TransHistory request, but parses on the OkHttp callback
        // thread and does not use the loading animation.
        OkHttpClient.initGet(Http.AccountHistory + "?account=" + spUtils.getString("username") + "&from=-1&limit=100").enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // finishRefresh(2000) closes the header after a 2000 ms delay, on both failure and
                // success.
                refreshlayout.finishRefresh(2000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                refreshlayout.finishRefresh(2000);
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.get(0).toString().equals("error")) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(1);
                        final String message = jsonObject.getString("message");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(TransferActivity.this, message);
                            }
                        });
                    } else {
                        try {
                            JSONArray jsonArray1 = new JSONArray(result);
                            final List<TransferOPBean> beans = new ArrayList<>();
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONArray jsonArray2 = jsonArray1.getJSONArray(i);
                                TransferBean transferBean = MGson.newGson().fromJson(jsonArray2.get(1).toString(), TransferBean.class);
                                // 转账
                                JSONArray op = new JSONArray(transferBean.getOp());
                                if (op.get(0).toString().equals("transfer")) {
                                    TransferOPBean transferOPBean = MGson.newGson().fromJson(op.get(1).toString(), TransferOPBean.class);
                                    transferOPBean.setTime(transferBean.getTimestamp());
                                    beans.add(transferOPBean);
                                }
                            }
                            Collections.reverse(beans);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is created in init, so it is cleared and refilled
                                    // in place, keeping the adapter's reference valid.
                                    if (opBeanList != null) {
                                        opBeanList.clear();
                                    }
                                    opBeanList.addAll(beans);
                                    if (opBeanList.size() == 0) {
                                        mTextView_text.setVisibility(View.VISIBLE);
                                        mRecyclerView_History.setVisibility(View.GONE);
                                    } else {
                                        mTextView_text.setVisibility(View.GONE);
                                        mRecyclerView_History.setVisibility(View.VISIBLE);
                                        transferAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks that the typed recipient account exists and sets isOK, which the transfer button
     * requires. isValidation blocks transfers while the check runs.
     */
    private void nextOne() {
        isValidation = true;
        mImageView_correct.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTextView_prompt.setVisibility(View.GONE);
        // The name is trimmed and lower-cased, the same form that OnClick sends to Transfer.
        final String username = mEditText_Nick.getText().toString().trim().toLowerCase();
        String username1 = "[\"" + username + "\"]";
        String Name = "";
        try {
            Name = URLEncoder.encode(username1, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpClient.initGet(Http.USERMETHOD + Name).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showShort(TransferActivity.this, R.string.network_error_try_again);
                isValidation = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // Cleared on any response before the UI update, so a transfer tap can start a new
                // check even if parsing is still pending.
                isValidation = false;
                // The account API returns an empty array for an unknown name; that and an empty
                // body count as not found.
                if (result.isEmpty() || result.equals("[]")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isOK = false;
                            mTextView_prompt.setText(R.string.username_does_not_exist);
                            mTextView_prompt.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            mImageView_correct.setImageResource(R.mipmap.pay_error);
                            mImageView_correct.setVisibility(View.VISIBLE);
                            mImageView_Head.setImageResource(R.mipmap.error_head);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isOK = true;
                            mProgressBar.setVisibility(View.GONE);
                            mImageView_correct.setImageResource(R.mipmap.pay_correct);
                            mImageView_correct.setVisibility(View.VISIBLE);
                            mTextView_prompt.setVisibility(View.GONE);
                            // Glide refuses to load into a destroyed activity, so the avatar is
                            // skipped if the user has already left.
                            if (!isDestroyed()) {
                                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                                String url = "https://steemitimages.com/u/" + username + "/avatar/small";
                                RequestOptions ro = new RequestOptions().placeholder(R.mipmap.error_head);
                                // A random ObjectKey signature makes every load a cache miss, so
                                // the avatar is fetched again each time. The error_head image
                                // shows until it arrives.
                                Glide.with(TransferActivity.this).load(url).apply(ro.signature(new ObjectKey(Math.random()))).transition(DrawableTransitionOptions.with(factory)).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        mImageView_Head.setImageDrawable(resource);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }
}
