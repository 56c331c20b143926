/*
 * Collects a new account's username, phone number, SMS code and password, checks each one locally
 * and against the server, takes a WeChat Pay payment, and then sends the registration. In init, a
 * text watcher on each field sets one of the isUsername, isPhone, isCode and isPassword flags and
 * then calls isOk, which enables the get-code and pay buttons; surplusAccount sets isCreat from
 * the server's count. A pay click runs nextTwo to check the code, then nextThree to fetch an order
 * and send the pay request. The pay result comes to the listener registered in onResume, and on
 * success that listener shows the wait dialog and calls nextFour. The wait dialog's button reads
 * ifThen to open login, close the dialog or query the order again. Network callbacks run off the
 * main thread and post every view change through runOnUiThread.
 */
package com.belvivia.WhereIn.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.LocaleList;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.GetCodeResultBean;
import com.belvivia.WhereIn.entity.GetPendingBean;
import com.belvivia.WhereIn.entity.OrderFormBean;
import com.belvivia.WhereIn.entity.RegisterResultBean;
import com.belvivia.WhereIn.entity.VerificationCodeBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.util.WXPayUtils;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.ViewUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PayActivity extends AppCompatActivity {

    /**
     * Blank bar placed at the top of the layout; init sets its height to the status bar height so
     * the content below is not hidden under the status bar.
     */
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;

    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    @BindView(R.id.mEditText_username)
    EditText mEditText_username;
    @BindView(R.id.mImageView_correct)
    ImageView mImageView_correct;
    @BindView(R.id.mEditText_phone)
    EditText mEditText_phone;
    @BindView(R.id.mTextView_username)
    TextView mTextView_username;
    @BindView(R.id.mTextView_phone)
    TextView mTextView_phone;

    @BindView(R.id.mEditText_verification_code)
    EditText mEditText_verification_code;
    @BindView(R.id.mButton_get_code)
    TextView mButton_get_code;
    @BindView(R.id.mEditText_password)
    EditText mEditText_password;
    @BindView(R.id.mImageView_winfo)
    ImageView mImageView_winfo;
    @BindView(R.id.mEditText_password1)
    EditText mEditText_password1;
    @BindView(R.id.mImageView_winfo1)
    ImageView mImageView_winfo1;

    @BindView(R.id.mTextView_money)
    TextView mTextView_money;
    @BindView(R.id.mButton_pay)
    TextView mButton_pay;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.mTextView_surplus)
    TextView mTextView_surplus;
    @BindView(R.id.mProgressBar1)
    ProgressBar mProgressBar1;

    /**
     * Set by the username watcher: true only while the text matches the account-name pattern. Both
     * buttons in isOk need it.
     */
    private boolean isUsername = false;
    /**
     * Set by the phone watcher from OtherUtils.isPhone; both buttons in isOk need it.
     */
    private boolean isPhone = false;
    /**
     * True only while the verification code has exactly 6 characters; only the pay button needs
     * it.
     */
    private boolean isCode = false;
    /**
     * Decided last by whichever password watcher ran most recently: true only when the two fields
     * match and are non-empty.
     */
    private boolean isPassword = false;
    /**
     * Set only by surplusAccount. It stays false until the server returns code 1, so both buttons
     * stay disabled until then.
     */
    private boolean isCreat = false;

    /**
     * Whether the first password field shows its text in plain; each click on mImageView_winfo
     * flips it.
     */
    private boolean isClick = false;
    /**
     * Same toggle for the confirm field, flipped by clicks on mImageView_winfo1.
     */
    private boolean isClick1 = false;
    /**
     * Replaced by each startAlphaAnimation call, so it holds only the animation that was started
     * last.
     */
    private AlphaAnimation alphaAnimation;

    /**
     * Outcome state read by the wait dialog's button. The value is -4 at start and after a reset;
     * -3 and -2 after one or two order queries that found nothing; -1 once creation has failed; 1
     * once the account exists. Example: -4 to -3 to -2 to -1 after three empty order queries.
     */
    private int ifThen = -4;
    /**
     * True while the code countdown runs; isOk then keeps the get-code button disabled even when
     * every field is valid.
     */
    private boolean isAccess = false;

    //微信支付Util
    private WXPayUtils wxPayUtils;
    //订单号
    private String out_trade_no = "";

    /**
     * Countdown started by getCode. It is cancelled when that request fails and when the activity
     * is destroyed.
     */
    private CountDownTimer countDownTimer;

    /**
     * Loading dialog shared by the pay chain and the order refresh. Every end of those flows
     * (failure, error or pay result) closes it with DialogUtils.closeDialog.
     */
    private MyDialog myDialog;

    //点击完微信支付显示的等待对话框
    private Dialog waitDialog;
    //点击完微信支付显示的等待对话框布局
    private View view;

    /**
     * Created in init. It builds every JSON request body and parses every response in this
     * activity.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Binding must happen before init, because init reads every @BindView field.
        ButterKnife.bind(this);
        OtherUtils.config(PayActivity.this);
        init();
    }

    /**
     * Sets up the status bar and theme, localizes hints, starts the pending-account request and
     * attaches the validation watchers. Every watcher ends with isOk, so the button states always
     * follow the latest flags.
     */
    private void init() {

        // The fullscreen flag below lays the content under the status bar, so this spacer takes up
        // exactly that height.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        // LAYOUT_FULLSCREEN draws the layout behind the status bar. LIGHT_STATUS_BAR asks for dark
        // status icons on a light background.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        SPUtils spUtils = new SPUtils(this, "WhereIn1");
        // Theme switch read from the "WhereIn1" preferences. The default is "steem", and only the
        // exact value "hive" picks the hive back icon and title color.
        String mSP_hive = spUtils.getString("mSwitch_hive", "steem");
        if (mSP_hive.equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
        } else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
        }

        Locale locale;
        // On API 24 and up, the first entry of the user's locale list is used. Older releases have
        // only Locale.getDefault.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        // Only for English are the five hints wrapped in an 11dp size span (the true argument
        // means dip units). Other languages keep the hint size the layout gives.
        if (language.equals("en")) {
            SpannableString spannableString = new SpannableString(getString(R.string.pay_steem_name));
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(11, true);
            // The span covers the whole hint string; EXCLUSIVE_EXCLUSIVE keeps it from growing,
            // which does not matter for a fixed hint.
            spannableString.setSpan(ass, 0, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEditText_username.setHint(new SpannedString(spannableString));

            SpannableString spannableString2 = new SpannableString(getString(R.string.pay_phone));
            AbsoluteSizeSpan ass2 = new AbsoluteSizeSpan(11, true);
            spannableString2.setSpan(ass2, 0, spannableString2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEditText_phone.setHint(new SpannedString(spannableString2));

            SpannableString spannableString3 = new SpannableString(getString(R.string.password_rules));
            AbsoluteSizeSpan ass3 = new AbsoluteSizeSpan(11, true);
            spannableString3.setSpan(ass3, 0, spannableString3.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEditText_password.setHint(new SpannedString(spannableString3));

            SpannableString spannableString4 = new SpannableString(getString(R.string.confirm_password));
            AbsoluteSizeSpan ass4 = new AbsoluteSizeSpan(11, true);
            spannableString4.setSpan(ass4, 0, spannableString4.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEditText_password1.setHint(new SpannedString(spannableString4));

            SpannableString spannableString5 = new SpannableString(getString(R.string.verification_code_hint));
            AbsoluteSizeSpan ass5 = new AbsoluteSizeSpan(11, true);
            spannableString5.setSpan(ass5, 0, spannableString5.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mEditText_verification_code.setHint(new SpannedString(spannableString5));
        }

        // Runs asynchronously. isCreat is still false when isOk runs next, so both buttons start
        // disabled.
        surplusAccount();

        // All flags are false at this point, so this call disables both buttons and gives them the
        // inactive style.
        isOk();
        //Gson
        gson = new Gson();
        //微信支付
        wxPayUtils = WXPayUtils.getInstance();
        mEditText_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field again instead of using charSequence; the result is the same
                // text, already changed.
                String username = mEditText_username.getText().toString();

                // A lowercase letter followed by 2 to 15 characters from lowercase letters, digits
                // or hyphen, so 3 to 16 characters in total. "abc" and "a-1" pass; "ab" is too
                // short and "1abc" starts with a digit.
                if (username.matches("^[a-z][0-9a-z-]{2,15}$")) {
                    mImageView_correct.setVisibility(View.GONE);
                    isUsername = true;
                    mTextView_username.setVisibility(View.GONE);
                } else {
                    isUsername = false;
                    mTextView_username.setText(R.string.incorrect_nickname);
                    mTextView_username.setVisibility(View.VISIBLE);

                    // Only on invalid text, every character outside a-z, 0-9 and hyphen is
                    // removed. Example: "Ab_c" becomes "bc". The setText call fires this watcher
                    // again on the stripped text, which then equals its own stripped form, so the
                    // recursion stops after one pass.
                    Pattern p = Pattern.compile("[^a-z0-9-]");
                    Matcher m = p.matcher(username);
                    String result = m.replaceAll("").trim();
                    // Text that is invalid only by length or by its first character ("ab", "1abc")
                    // has nothing to strip, so it stays as typed and the error text stays shown.
                    if (!username.equals(result)) {
                        mEditText_username.setText(result);
                        // setText puts the cursor at the start, so it is moved back to the end for
                        // further typing.
                        mEditText_username.setSelection(result.length());
                    }
                }
                isOk();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEditText_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The server availability check runs only when focus leaves the field and the
                // format is already valid. The spinner shows until nextOne's response arrives.
                if (!hasFocus) {
                    if (isUsername) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        nextOne();
                    } else {
                        mImageView_correct.setVisibility(View.GONE);
                    }
                } else {
                    // Hides the last availability mark when the user comes back to edit, so a
                    // stale result is not shown for new text.
                    mImageView_correct.setVisibility(View.GONE);
                }
            }
        });

        mEditText_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String phone;
                phone = mEditText_phone.getText().toString();
                // The format rule is in OtherUtils.isPhone. An invalid number shows
                // mTextView_phone, whose text comes from the layout.
                if (!OtherUtils.isPhone(phone)) {
                    isPhone = false;
                    mTextView_phone.setVisibility(View.VISIBLE);
                } else {
                    isPhone = true;
                    mTextView_phone.setVisibility(View.GONE);
                }
                isOk();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEditText_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String code = mEditText_verification_code.getText().toString();
                // The code counts as complete at exactly 6 characters. Example: "12345" and
                // "1234567" both leave isCode false.
                if (code == null || code.isEmpty() || code.length() != 6) {
                    isCode = false;
                } else {
                    isCode = true;
                }
                isOk();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Class TEXT plus the PASSWORD variation masks the characters. The eye toggle in OnClick
        // switches this type to show or hide the text.
        mEditText_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEditText_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String password = mEditText_password.getText().toString();
                // When OtherUtils.isNumeric judges the password numeric, the text turns red and
                // isPassword is cleared. Characters other than ASCII letters and digits are
                // stripped the same way as in the username watcher.
                if (OtherUtils.isNumeric(password)) {
                    mEditText_password.setTextColor(getResources().getColor(R.color.red));
                    isPassword = false;

                    Pattern p = Pattern.compile("[^a-zA-Z0-9]");
                    Matcher m = p.matcher(password);
                    String result = m.replaceAll("").trim();
                    if (!password.equals(result)) {
                        mEditText_password.setText(result);
                        mEditText_password.setSelection(result.length());
                    }


                } else {
                    // A text that is not numeric gets the normal color back; whether it is
                    // accepted is decided by the match check below.
                    mEditText_password.setTextColor(getResources().getColor(R.color.main2));
                }
                // The password is valid only when both fields are non-empty, equal and not
                // numeric. This check runs after the numeric check, so it decides isPassword in the end.
                if (mEditText_password1.getText().toString().equals(mEditText_password.getText().toString())
                        && !OtherUtils.isNumeric(mEditText_password.getText().toString())
                        && !mEditText_password.getText().toString().isEmpty()
                        && !mEditText_password1.getText().toString().isEmpty()) {
                    isPassword = true;
                    mEditText_password1.setTextColor(getResources().getColor(R.color.main2));
                } else {
                    mEditText_password1.setTextColor(getResources().getColor(R.color.red));
                    isPassword = false;
                }

                isOk();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEditText_password1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEditText_password1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The confirm field's own watcher, so editing either field recomputes isPassword.
                String password = mEditText_password1.getText().toString();
                // A numeric confirm text is red and invalid, and is stripped to ASCII letters and
                // digits the same way.
                if (OtherUtils.isNumeric(password)) {
                    mEditText_password1.setTextColor(getResources().getColor(R.color.red));
                    isPassword = false;

                    Pattern p = Pattern.compile("[^a-zA-Z0-9]");
                    Matcher m = p.matcher(password);
                    String result = m.replaceAll("").trim();
                    if (!password.equals(result)) {
                        mEditText_password1.setText(result);
                        mEditText_password1.setSelection(result.length());
                    }
                } else {
                    // Only a non-numeric confirm text reaches this comparison. It counts as valid
                    // when both fields are equal and non-empty, and the confirm field's color
                    // shows the result.
                    if (mEditText_password1.getText().toString().equals(mEditText_password.getText().toString())
                            && !mEditText_password.getText().toString().isEmpty()
                            && !mEditText_password1.getText().toString().isEmpty()) {
                        isPassword = true;
                        mEditText_password1.setTextColor(getResources().getColor(R.color.main2));
                    } else {
                        mEditText_password1.setTextColor(getResources().getColor(R.color.red));
                        isPassword = false;
                    }
                }
                isOk();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * ButterKnife sends clicks from these five views to this single handler, which branches on the
     * view id.
     */
    @OnClick({R.id.mButton_get_code,
            R.id.mButton_pay,
            R.id.mImageView_winfo,
            R.id.mImageView_winfo1,
            R.id.mImageView_Back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.mButton_get_code:
                getCode();
                break;
            case R.id.mButton_pay:
                // Paying requires WeChat to be installed and to support payment. The loading
                // dialog opened here stays up through nextTwo and nextThree until a failure or the
                // pay result closes it.
                if (wxPayUtils.getOpenWXApp(this) && wxPayUtils.getPaySupported(this)) {
                    myDialog = DialogUtils.createLoadingDialog(this,
                            getString(R.string.verifying_registration));
                    nextTwo();
                } else {
                    ToastUtil.showShort(this, R.string.install_the_latest_wechat);
                }
                break;
            case R.id.mImageView_winfo:
                if (!isClick) {
                    // Without TYPE_CLASS_TEXT, the type no longer matches the text-password pair,
                    // so the field stops masking and shows the text in plain; the icon switches to
                    // the shown state.
                    mEditText_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mImageView_winfo.setImageResource(R.mipmap.winfo_show);
                    isClick = true;

                } else {
                    // Putting back class TEXT with the PASSWORD variation masks the text again.
                    mEditText_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mImageView_winfo.setImageResource(R.mipmap.winfo_hide);
                    isClick = false;
                }
                break;
            case R.id.mImageView_winfo1:
                if (!isClick1) {
                    // Same show and hide toggle for the confirm field.
                    mEditText_password1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mImageView_winfo1.setImageResource(R.mipmap.winfo_show);
                    isClick1 = true;

                } else {
                    mEditText_password1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mImageView_winfo1.setImageResource(R.mipmap.winfo_hide);
                    isClick1 = false;
                }
                break;
            case R.id.mImageView_Back:
                finish();
                break;
        }
    }

    //一区块第一步验证用户名是否可用
    private void nextOne() {
        // Builds a one-element JSON array of the name and URL-encodes it into the query. Example:
        // abc becomes ["abc"], sent as %5B%22abc%22%5D after Http.USERMETHOD.
        String username = mEditText_username.getText().toString();
        String s = "[\"" + username + "\"]";

        String b = "";
        try {
            // UTF-8 is always available on Java, so b gets the encoded array; on the catch path it
            // would stay empty.
            b = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = Http.USERMETHOD + b;
        OkHttpClient.initGet(url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread, so the toast is posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(PayActivity.this, R.string.network_error_try_again);

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread, and only the view updates are posted to
                // the main thread.
                String s = response.body().string();
                // An empty body or "[]" means no account matched, so the name is free and gets the
                // correct mark. Any other body counts as the name being taken.
                if (s.isEmpty() || s.equals("[]")) {
                    //显示此用户名能使用
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setVisibility(View.GONE);
                            mImageView_correct.setImageResource(R.mipmap.pay_correct);
                            mImageView_correct.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTextView_username.setText(R.string.username_already_exists);
                            mTextView_username.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                            mImageView_correct.setImageResource(R.mipmap.pay_error);
                            mImageView_correct.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    //二区块验证验证码
    private void nextTwo() {

        // Checks the SMS code on the server before any payment. The body is a JSON object with
        // keys Phone, Code and Type "reg".
        String phone = mEditText_phone.getText().toString();
        String code = mEditText_verification_code.getText().toString();

        Map<String, String> param = new HashMap<>();
        param.put("Phone", phone);
        param.put("Code", code);
        param.put("Type", "reg");
        String content = gson.toJson(param);

        // FormBody.create resolves to the static RequestBody.create, so the body is the raw JSON
        // string with a JSON media type, not form fields.
        RequestBody body = FormBody.create(MediaType.parse("application/json"), content);
        OkHttpClient.initPost(Http.ValidateCode, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(PayActivity.this, R.string.network_error_try_again);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing sits inside try, so a body that is not valid JSON, or one that
                        // parses to null, closes the dialog and shows the server error toast.
                        try {
                            VerificationCodeBean verificationCodeBean = gson.fromJson(result, VerificationCodeBean.class);
                            // When the code is accepted, the loading dialog stays open and control
                            // goes on to nextThree, which fetches the order.
                            if (verificationCodeBean.getResult()) {
                                nextThree();
                            } else {
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(PayActivity.this, R.string.verification_code_error);
                            }
                        } catch (Exception e) {
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(PayActivity.this, R.string.the_server_is_missing);
                        }
                    }
                });
            }
        });

    }

    //三区块调起微信支付
    private void nextThree() {
        // Requests a new unified order with no parameters; the server's response holds every field
        // needed for the WeChat pay request.
        OkHttpClient.initGet(Http.Unified_order).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(PayActivity.this, R.string.network_error_try_again);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // An empty body, or one starting with "<!" or "<h" as an HTML page does, ends the
                // callback here, and no pay request is sent.
                if (result.isEmpty() || result.substring(0, 2).equals("<!") || result.substring(0, 2).equals("<h")) {
                    return;
                }

                // The request is built and sent on a new plain thread, not the main thread; it
                // parses the order and fills a PayReq from it.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {

                        OrderFormBean orderFormBean = gson.fromJson(result, OrderFormBean.class);
                        // Kept for nextFour's registration body and for the order query in the
                        // wait dialog.
                        out_trade_no = orderFormBean.getOut_trade_no();

                        PayReq request = new PayReq();
                        request.appId = orderFormBean.getAppid();
                        request.partnerId = orderFormBean.getMch_id();
                        request.prepayId = orderFormBean.getPrepay_id();
                        // Fixed package value that the WeChat SDK uses for app payment requests;
                        // the signature comes from the server's order response.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = orderFormBean.getNonce_str();
                        request.timeStamp = orderFormBean.getTimestamp();
                        request.sign = orderFormBean.getTwoSign();
                        // The pay result does not come back here; it arrives through the listener
                        // registered in onResume.
                        wxPayUtils.sendReq(PayActivity.this, request);

                    }
                };

                new Thread(payRunnable).start();

            }
        });
    }

    //微信支付成功后四区块调起注册
    private void nextFour() {

        // Registers the account after a successful payment. The body carries the name under key
        // "Steem", plus phone, code, password and OutTradeNo, which ties it to the paid order.
        String name = mEditText_username.getText().toString();
        String phone = mEditText_phone.getText().toString();
        String code = mEditText_verification_code.getText().toString();
        String pass = mEditText_password.getText().toString();

        Map<String, String> param = new HashMap<>();
        param.put("Steem", name);
        param.put("Phone", phone);
        param.put("Code", code);
        param.put("Pass", pass);
        param.put("OutTradeNo", out_trade_no);
        String content = gson.toJson(param);

        RequestBody body = FormBody.create(MediaType.parse("application/json"), content);
        OkHttpClient.initPost(Http.REG, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // view is the wait dialog layout. The ERR_OK branch calls showWaitDialog
                        // before nextFour, so it is inflated before any of these callbacks run.
                        ImageView mImageView_circle1 = view.findViewById(R.id.mImageView_circle1);
                        ImageView mImageView_square1 = view.findViewById(R.id.mImageView_square1);
                        ImageView mImageView_cross1 = view.findViewById(R.id.mImageView_cross1);
                        ImageView mImageView_circle2 = view.findViewById(R.id.mImageView_circle2);
                        ImageView mImageView_square2 = view.findViewById(R.id.mImageView_square2);
                        ImageView mImageView_cross2 = view.findViewById(R.id.mImageView_cross2);
                        ImageView mImageView_wait = view.findViewById(R.id.mImageView_wait);
                        Button mButton_establish = view.findViewById(R.id.mButton_establish);

                        // Hides the six pulsing icons, swaps in the failure image and enables the
                        // button so the user can act.
                        mImageView_circle1.setVisibility(View.GONE);
                        mImageView_square1.setVisibility(View.GONE);
                        mImageView_cross1.setVisibility(View.GONE);
                        mImageView_circle2.setVisibility(View.GONE);
                        mImageView_square2.setVisibility(View.GONE);
                        mImageView_cross2.setVisibility(View.GONE);
                        mImageView_wait.setImageResource(R.mipmap.establish_failure);
                        mButton_establish.setBackgroundResource(R.drawable.shape_register_code);
                        mButton_establish.setEnabled(true);

                        // A timeout cause leaves ifThen unchanged (for example -4), so a button
                        // click runs an order query. Any other failure sets -1, so the click only
                        // closes the dialog, and the toast points to a refund.
                        if (e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {
                            mButton_establish.setText(R.string.timeout_click_refresh);
                        } else {
                            ifThen = -1;
                            mButton_establish.setText(R.string.failed_create);
                            ToastUtil.showLong(PayActivity.this, R.string.network_error_refund);
                        }

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body goes to the log under a fixed tag before it is parsed on the main
                // thread.
                final String result = response.body().string();
                Log.e("cxy12121", result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageView mImageView_wait = view.findViewById(R.id.mImageView_wait);
                        Button mButton_establish = view.findViewById(R.id.mButton_establish);

                        // An empty or HTML body counts as a failed creation: ifThen becomes -1 and
                        // the same failure visuals are shown as on a network error.
                        if (result.isEmpty() || result.substring(0, 2).equals("<!") || result.substring(0, 2).equals("<h")) {
                            ifThen = -1;

                            ImageView mImageView_circle1 = view.findViewById(R.id.mImageView_circle1);
                            ImageView mImageView_square1 = view.findViewById(R.id.mImageView_square1);
                            ImageView mImageView_cross1 = view.findViewById(R.id.mImageView_cross1);
                            ImageView mImageView_circle2 = view.findViewById(R.id.mImageView_circle2);
                            ImageView mImageView_square2 = view.findViewById(R.id.mImageView_square2);
                            ImageView mImageView_cross2 = view.findViewById(R.id.mImageView_cross2);

                            mImageView_circle1.setVisibility(View.GONE);
                            mImageView_square1.setVisibility(View.GONE);
                            mImageView_cross1.setVisibility(View.GONE);
                            mImageView_circle2.setVisibility(View.GONE);
                            mImageView_square2.setVisibility(View.GONE);
                            mImageView_cross2.setVisibility(View.GONE);
                            mImageView_wait.setImageResource(R.mipmap.establish_failure);
                            mButton_establish.setBackgroundResource(R.drawable.shape_register_code);
                            mButton_establish.setText(R.string.failed_create);
                            ToastUtil.showLong(PayActivity.this, R.string.network_error_refund1);
                            return;
                        }
                        // Unlike the other parses, this one has no try, so a body that is not
                        // valid JSON throws on the main thread.
                        RegisterResultBean registerResultBean = gson.fromJson(result, RegisterResultBean.class);
                        mButton_establish.setEnabled(true);
                        // Code "1" means the account was created: a success image, a login label
                        // and ifThen 1, so the next click opens LoginActivity.
                        if (registerResultBean.getCode().equals("1")) {
                            mImageView_wait.setImageResource(R.mipmap.establish_succeed);
                            mButton_establish.setBackgroundResource(R.drawable.shape_register_radius);
                            mButton_establish.setText(R.string.to_login);
                            mButton_establish.setTextColor(getResources().getColor(R.color.text_bag));
                            ifThen = 1;
                        } else {
                            // Any other code sets ifThen to -1; a click then only closes the
                            // dialog, and the toast mentions a refund.
                            ifThen = -1;

                            ImageView mImageView_circle1 = view.findViewById(R.id.mImageView_circle1);
                            ImageView mImageView_square1 = view.findViewById(R.id.mImageView_square1);
                            ImageView mImageView_cross1 = view.findViewById(R.id.mImageView_cross1);
                            ImageView mImageView_circle2 = view.findViewById(R.id.mImageView_circle2);
                            ImageView mImageView_square2 = view.findViewById(R.id.mImageView_square2);
                            ImageView mImageView_cross2 = view.findViewById(R.id.mImageView_cross2);

                            mImageView_circle1.setVisibility(View.GONE);
                            mImageView_square1.setVisibility(View.GONE);
                            mImageView_cross1.setVisibility(View.GONE);
                            mImageView_circle2.setVisibility(View.GONE);
                            mImageView_square2.setVisibility(View.GONE);
                            mImageView_cross2.setVisibility(View.GONE);
                            mImageView_wait.setImageResource(R.mipmap.establish_failure);
                            mButton_establish.setBackgroundResource(R.drawable.shape_register_code);
                            mButton_establish.setText(R.string.failed_create);
                            ToastUtil.showLong(PayActivity.this, R.string.network_error_refund1);
                        }
                    }
                });
            }
        });
    }

    //获取验证码
    private void getCode() {

        // The countdown starts before the code request is sent. If the request fails, onFailure
        // cancels the countdown and restores the button.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick so that an isOk call from a watcher during the countdown
                // cannot enable the button again.
                isAccess = true;
                mButton_get_code.setEnabled(false);
                // The label shows the remaining seconds minus one. Example: the first tick at
                // about 59998 ms gives round(59.998) - 1 = 59, and a tick at 1500 ms gives
                // round(1.5) - 1 = 1.
                mButton_get_code.setText(Math.round((double) millisUntilFinished / 1000) - 1 + getString(R.string.seconds));
                mButton_get_code.setBackgroundResource(R.drawable.shape_register_code);
                mButton_get_code.setTextColor(getResources().getColor(R.color.TextColor1));

            }

            @Override
            public void onFinish() {
                // Clears isAccess and gives the button its active look back; the next watcher's
                // isOk call re-applies the field checks.
                isAccess = false;
                mButton_get_code.setEnabled(true);
                mButton_get_code.setBackgroundResource(R.drawable.shape_register_radius);
                mButton_get_code.setTextColor(getResources().getColor(R.color.text_bag));
                mButton_get_code.setText(R.string.get_code);
            }

        }.start();

        // Requests an SMS code for registration; the body is JSON with keys Phone and Type "reg".
        String phone = mEditText_phone.getText().toString();
        Map<String, String> param = new HashMap<>();
        param.put("Phone", phone);
        param.put("Type", "reg");
        String content = gson.toJson(param);

        RequestBody body = FormBody.create(MediaType.parse("application/json"), content);
        OkHttpClient.initPost(Http.PostCode, body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (countDownTimer != null) {
                            // cancel does not call onFinish, so it is called directly to reset
                            // isAccess and the button at once.
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                        ToastUtil.showShort(PayActivity.this, R.string.network_error_try_again);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            GetCodeResultBean getCodeResultBean = gson.fromJson(result, GetCodeResultBean.class);
                            // Code 1 means the SMS was sent. Otherwise the first server message is
                            // shown; an empty or missing list throws, and the catch shows the
                            // generic send-error toast instead.
                            if (getCodeResultBean.getCode() == 1) {
                                ToastUtil.showShort(PayActivity.this, R.string.verification_code_phone);
                            } else {
                                List<GetCodeResultBean.ResultBean> list = getCodeResultBean.getMessage();
                                ToastUtil.showShort(PayActivity.this, list.get(0).getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtil.showShort(PayActivity.this, R.string.error_sending_verification_code);
                        }
                    }
                });
            }
        });
    }

    /**
     * 调起微信支付成功后的回调
     */
    @Override
    protected void onResume() {
        // Registers a new listener on the shared WXPayUtils on every resume. Coming back from the
        // WeChat app resumes this activity, so the pay result reaches the current instance.
        super.onResume();
        WXPayUtils.getInstance().setListener(new WXPayUtils.WXPayResponseListener() {
            @Override
            public void response(BaseResp resp) {
                // Only pay command responses are handled; a cancel closes the loading dialog
                // without any message.
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    switch (resp.errCode) {

                        //resp.errCode == -2; 用户取消
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            DialogUtils.closeDialog(myDialog);
                            break;
                        //resp.errCode == -1; 支付错误
                        case BaseResp.ErrCode.ERR_COMM:
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(PayActivity.this, R.string.payment_failed);
                            break;
                        //resp.errCode == 0;  返回成功
                        case BaseResp.ErrCode.ERR_OK:
                            //支付成功
                            DialogUtils.closeDialog(myDialog);
                            // The order matters: showWaitDialog inflates view, and nextFour's
                            // callbacks read that view.
                            showWaitDialog();
                            nextFour();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 设置按钮是否可点
     */
    private void isOk() {
        // The get-code button needs every field valid except the code, plus pending accounts
        // (isCreat) and no countdown running. The pay button below also needs the code but ignores
        // the countdown.
        if (isCreat && isUsername && isPhone && isPassword && !isAccess) {
            mButton_get_code.setEnabled(true);
            mButton_get_code.setBackgroundResource(R.drawable.shape_register_radius);
            mButton_get_code.setTextColor(getResources().getColor(R.color.text_bag));
        } else {
            mButton_get_code.setEnabled(false);
            mButton_get_code.setBackgroundResource(R.drawable.shape_register_code);
            mButton_get_code.setTextColor(getResources().getColor(R.color.TextColor1));
        }
        if (isCreat && isUsername && isPhone && isCode && isPassword) {
            mButton_pay.setEnabled(true);
            mButton_pay.setBackgroundResource(R.drawable.shape_register_radius);
            mButton_pay.setTextColor(getResources().getColor(R.color.text_bag));
        } else {
            mButton_pay.setEnabled(false);
            mButton_pay.setBackgroundResource(R.drawable.shape_register_code);
            mButton_pay.setTextColor(getResources().getColor(R.color.TextColor1));
        }

    }

    /**
     * 点击完微信支付后显示的等待对话框
     */
    private void showWaitDialog() {
        // A new dialog and layout are made on each call, and view is reassigned so nextFour's
        // callbacks update the dialog now showing.
        waitDialog = new Dialog(this, R.style.WaitDialogStyle);
        view = LayoutInflater.from(this).inflate(R.layout.dialog_wait_layout, null);

        Button mButton_establish = view.findViewById(R.id.mButton_establish);
        ImageView mImageView_wait = view.findViewById(R.id.mImageView_wait);
        ImageView mImageView_circle1 = view.findViewById(R.id.mImageView_circle1);
        ImageView mImageView_square1 = view.findViewById(R.id.mImageView_square1);
        ImageView mImageView_cross1 = view.findViewById(R.id.mImageView_cross1);
        ImageView mImageView_circle2 = view.findViewById(R.id.mImageView_circle2);
        ImageView mImageView_square2 = view.findViewById(R.id.mImageView_square2);
        ImageView mImageView_cross2 = view.findViewById(R.id.mImageView_cross2);

        // Each of the six icons pulses with its own duration, set in startAlphaAnimation.
        startAlphaAnimation(mImageView_circle1);
        startAlphaAnimation(mImageView_square1);
        startAlphaAnimation(mImageView_cross1);
        startAlphaAnimation(mImageView_circle2);
        startAlphaAnimation(mImageView_square2);
        startAlphaAnimation(mImageView_cross2);
        // Disabled until nextFour's callbacks decide the outcome and enable it.
        mButton_establish.setEnabled(false);

        mButton_establish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ifThen 1 opens login with type "loginPhone" and closes this screen. At -1 the
                // dialog closes and ifThen goes back to -4. Any other value (-4, -3 or -2) queries
                // the order again.
                if (ifThen == 1) {
                    Intent intent = new Intent(PayActivity.this, LoginActivity.class);
                    intent.putExtra("type", "loginPhone");
                    startActivity(intent);
                    waitDialog.dismiss();
                    finish();
                } else if (ifThen == -1) {
                    waitDialog.dismiss();
                    ifThen = -4;
                } else {
                    myDialog = DialogUtils.createLoadingDialog(PayActivity.this,
                            getString(R.string.refresh_the));

                    // The first back press (repeat count 0) is consumed, so the loading dialog
                    // cannot be dismissed while the query runs.
                    myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });

                    // Asks the server about the paid order by appending out_trade_no to the query
                    // URL.
                    OkHttpClient.initGet(Http.Orderinquiry + out_trade_no).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(PayActivity.this, R.string.network_exception);
                                    DialogUtils.closeDialog(myDialog);
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final String result = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        GetCodeResultBean getCodeResultBean = gson.fromJson(result, GetCodeResultBean.class);
                                        // Code 1 means the order was found as registered, so the
                                        // same success state as in nextFour is shown and ifThen
                                        // becomes 1.
                                        if (getCodeResultBean.getCode() == 1) {//找到了

                                            DialogUtils.closeDialog(myDialog);

                                            mImageView_wait.setImageResource(R.mipmap.establish_succeed);
                                            mButton_establish.setBackgroundResource(R.drawable.shape_register_radius);
                                            mButton_establish.setText(R.string.to_login);
                                            mButton_establish.setTextColor(getResources().getColor(R.color.text_bag));
                                            ifThen = 1;
                                        } else {
                                            // Each query that finds nothing raises ifThen by one.
                                            // The toast shows the remaining tries as -ifThen - 1:
                                            // at -3 it shows 2 and at -2 it shows 1. At -1 the
                                            // label changes to failed, and the next click closes
                                            // the dialog.
                                            ifThen++;
                                            if (ifThen == -1) {
                                                mButton_establish.setText(R.string.failed_create);
                                            } else {
                                                ToastUtil.showShort(PayActivity.this, getString(R.string.information_not_found) + (-ifThen - 1) + getString(R.string.more_times));
                                            }
                                            DialogUtils.closeDialog(myDialog);
                                        }
                                    } catch (Exception e) {
                                        // A parse failure only closes the loading dialog; ifThen
                                        // is unchanged, so the user can query again.
                                        DialogUtils.closeDialog(myDialog);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });

        // Back presses are consumed here too, so the wait dialog can be left only through its
        // button.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        waitDialog.setContentView(view);
        Window window = waitDialog.getWindow();
        // If the dialog has no window, the method returns before show, and the dialog never
        // appears.
        if (window == null) {
            return;
        }
        // The dialog is anchored to the bottom and sized to match the parent in both directions,
        // so it fills the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        waitDialog.show();

    }

    /**
     * 开启动画
     */
    private void startAlphaAnimation(ImageView mImageView) {
        // Fades from full to 20% opacity. Ids not listed below keep AlphaAnimation's default
        // duration.
        alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        switch (mImageView.getId()) {
            case R.id.mImageView_circle1:
                alphaAnimation.setDuration(1000);
                break;
            case R.id.mImageView_circle2:
                alphaAnimation.setDuration(900);
                break;
            case R.id.mImageView_cross1:
                alphaAnimation.setDuration(800);
                break;
            case R.id.mImageView_cross2:
                alphaAnimation.setDuration(600);
                break;
            case R.id.mImageView_square1:
                alphaAnimation.setDuration(700);
                break;
            case R.id.mImageView_square2:
                alphaAnimation.setDuration(500);
                break;
            default:
                break;
        }

        //执行完动画停留在执行完的状态
        alphaAnimation.setFillAfter(true);
        //结束动画处于开始状态
        alphaAnimation.setFillBefore(true);
        //动画重复模式
        alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
        //动画重复次数
        alphaAnimation.setRepeatCount(AlphaAnimation.INFINITE);
        //给ImageView对象设置动画
        mImageView.startAnimation(alphaAnimation);
    }

    /**
     * 获取剩余已经购买但是还没有注册账号
     */
    private void surplusAccount() {
        // Fetches the count of accounts that are paid for but not yet created; only this request
        // decides isCreat, and so whether registration is allowed.
        OkHttpClient.initGet(Http.SurplusAccount).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count failed to load, so isCreat stays false and both buttons stay
                        // disabled; the spinner gives way to the surplus text.
                        isCreat = false;
                        mTextView_surplus.setVisibility(View.VISIBLE);
                        mProgressBar1.setVisibility(View.GONE);
                        ToastUtil.showShort(PayActivity.this, R.string.network_error_try_again);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            GetPendingBean getPendingBean = gson.fromJson(result, GetPendingBean.class);
                            // Only code 1 changes anything here. Any other code leaves isCreat
                            // false and the spinner showing.
                            if (getPendingBean.getCode() == 1) {
                                if (getPendingBean.getCode() == 0) {
                                    mProgressBar1.setVisibility(View.GONE);
                                    mTextView_surplus.setVisibility(View.VISIBLE);
                                    isCreat = false;
                                } else {//显示有多少等待创建的账号
                                    // isOk is not called here, so the buttons take the new isCreat
                                    // value at the next watcher event.
                                    isCreat = true;
                                    mTextView_surplus.setText("" + getPendingBean.getResult());
                                    mProgressBar1.setVisibility(View.GONE);
                                    mTextView_surplus.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            // A body that is not valid JSON hides the spinner, keeps registration
                            // disabled and shows the server error toast.
                            mProgressBar1.setVisibility(View.GONE);
                            mTextView_surplus.setVisibility(View.VISIBLE);
                            isCreat = false;
                            ToastUtil.showShort(PayActivity.this, R.string.the_server_is_missing);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks do not update views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
