/*
 * Runs a registration form whose four inputs are checked locally, then through a chain of three
 * network calls: VaUsername checks that the nickname is not already taken, VaCodeUsername checks
 * that the mEditText_yao account exists, and postLd submits the form as JSON. Each step starts the
 * next only from its UI-thread success branch, so the calls always run in that order. They share
 * the myDialog loading dialog, which VaUsername opens and every final outcome closes. An EventBus
 * subscription lets another screen close this activity.
 */
package com.belvivia.WhereIn.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound fields are filled by ButterKnife.bind in onCreate, so they are null until then.
 */
public class TwoRegActivity extends AppCompatActivity {

    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mEditText_Nickname)
    EditText mEditText_Nickname;
    @BindView(R.id.mEditText_Email)
    EditText mEditText_Email;
    @BindView(R.id.mEditText_yao)
    EditText mEditText_yao;
    @BindView(R.id.mButton_Login)
    Button mButton_Login;
    @BindView(R.id.mTextView_reg)
    TextView mTextView_reg;
    @BindView(R.id.mTextView_login)
    TextView mTextView_login;
    @BindView(R.id.mEditText_Weixin)
    EditText mEditText_Weixin;
    /**
     * Created in VaUsername and closed by whichever later callback ends the chain, so one dialog
     * spans all three requests.
     */
    private MyDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_reg);
        ButterKnife.bind(this);
        // EventBus rejects registering the same subscriber twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after ButterKnife.bind because init reads the bound views.
        init();
    }

    private void init() {
        ViewUtils.setImmersionStateMode(this);
        // The layout is drawn under the status bar, so mTextView_bar is sized to the status bar
        // height next to act as a spacer.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));
        SPUtils spUtils = new SPUtils(this, "WhereIn1");
        // The back icon follows the "mSwitch_hive" value in the "WhereIn1" preferences; a missing
        // value counts as "steem" and gets moer_back.
        String mSwitch_hive = spUtils.getString("mSwitch_hive", "steem");
        if (mSwitch_hive.equals("hive")) {
            mImageView_Back.setImageResource(R.mipmap.return_hive);
        } else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
        }
    }

    /**
     * Also reached through the debouncing listeners set up in TwoRegActivity_ViewBinding.
     */
    @OnClick({R.id.mImageView_Back, R.id.mButton_Login, R.id.mTextView_reg,R.id.mTextView_login})
    public void OnClickLinenter(View view) {
        String name;
        String email;
        Intent intent;
        switch (view.getId()) {
            case R.id.mImageView_Back:
                finish();
                break;
            case R.id.mButton_Login:
                // The nickname is lowercased but keeps its spaces; the other three fields have
                // spaces removed but keep their case.
                name = mEditText_Nickname.getText().toString().toLowerCase();
                email = mEditText_Email.getText().toString().replace(" ", "");
                String mEditText_yao = this.mEditText_yao.getText().toString().replace(" ", "");
                String Weixin = mEditText_Weixin.getText().toString().replace(" ", "");
                // Checks run in a fixed order and stop at the first failure with one toast. The
                // empty checks must come before the substring calls below, which would throw on an
                // empty string.
                if (name.isEmpty()) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.username_annot_be_empty);
                    return;
                }
                if (email.isEmpty()) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.mailbox_cannot_be_empty);
                    return;
                }
                if (mEditText_yao.isEmpty()) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.inviter_cannot_be_empty);
                    return;
                }
                if (Weixin.isEmpty()) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.wechat_cannot_be_empty);
                    return;
                }
                if (!OtherUtils.checkEmaile(email)) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.incorrect_mailbox_format);
                    return;
                }
                // Lengths 3 to 15 pass: "ab" (2) is rejected here and a 16-character name is
                // rejected below.
                if (name.length() <= 2) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.username_is_too_short);
                    return;
                }
                if (mEditText_yao.length() <= 2) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.inviter_username_is_too_short);
                    return;
                }
                if (name.length() >= 16) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.username_is_too_long);
                    return;
                }
                if (mEditText_yao.length() >= 16) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.inviter_is_too_long);
                    return;
                }
                // Only the first character goes to checkEnglish and only the last to
                // checkEnglishornum; the middle characters are checked for the nickname alone, by
                // checkzhongx, and not for mEditText_yao.
                if (!OtherUtils.checkEnglish(name.substring(0, 1))) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.first_name_must_be_alphabetic);
                    return;
                }
                if (!OtherUtils.checkEnglish(mEditText_yao.substring(0, 1))) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.inviter_first_name_must_be_alphabetic);
                    return;
                }
                if (!OtherUtils.checkEnglishornum(name.substring(name.length() - 1, name.length()))) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.last_name_must_be_alphabetic);
                    return;
                }
                if (!OtherUtils.checkEnglishornum(mEditText_yao.substring(mEditText_yao.length() - 1, mEditText_yao.length()))) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.inviter_last_name_must_be_alphabetic);
                    return;
                }
                if (OtherUtils.checkzhongx(name)) {
                    ToastUtil.showShort(TwoRegActivity.this, R.string.only_be_numbers_or_letters);
                    return;
                }
                // Only input that passed every check starts the network chain.
                VaUsername(name, email, mEditText_yao, Weixin);
                break;
            case R.id.mTextView_reg:
                 intent = new Intent(TwoRegActivity.this, LoginActivity.class);
                intent.putExtra("type","reg");
                startActivity(intent);
                break;
            case R.id.mTextView_login:
                 intent = new Intent(TwoRegActivity.this, LoginActivity.class);
                intent.putExtra("type","login");
                startActivity(intent);
                break;
        }
    }

    /**
     * Delivered on the main thread, so finish() is safe here; only tag 1 with message "t" closes
     * the screen and other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean event) {
        switch (event.getTag()) {
            case 1:
                String message = event.getMesssage();
                if (message.equals("t")) {
                    finish();
                }
                break;
        }
    }

    private void VaUsername(final String username, final String email, final String mEditText_yao, final String Weixin) {
        myDialog = DialogUtils.createLoadingDialog(TwoRegActivity.this,getString(R.string.is_submitted));
        // The name is wrapped as a JSON array and URL-encoded into the query, for example "alice"
        // becomes ["alice"] and then %5B%22alice%22%5D.
        String management = "[\"" + username + "\"]";
        String encode = "";
        // UTF-8 is always available, so the catch is not expected to run; if it did, encode would
        // stay empty.
        try {
            encode = URLEncoder.encode(management, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        okhttp3.Call call = OkHttpClient.initGet(Http.USERMETHOD + encode);
        // OkHttp runs these callbacks off the main thread, so all dialog and toast work is posted
        // with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(TwoRegActivity.this, e + "");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread, and only the resulting string is
                // passed to the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body or an empty array means no account has that name, so the
                        // name is free and the chain moves on; any other reply counts as taken.
                        if (result.isEmpty() || result.equals("[]")) {
                            VaCodeUsername(username, email, mEditText_yao, Weixin);
                        } else {
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(TwoRegActivity.this, R.string.username_has_been_registered);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same lookup as VaUsername but with the opposite meaning: here an empty result is a failure,
     * because the mEditText_yao account must already exist.
     */
    private void VaCodeUsername(final String name, final String email, final String mEditText_yao, final String Weixin) {
        String management = "[\"" + mEditText_yao + "\"]";
        String encode = "";
        try {
            encode = URLEncoder.encode(management, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        okhttp3.Call call = OkHttpClient.initGet(Http.USERMETHOD + encode);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(TwoRegActivity.this, e + "");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only this branch ends the chain, so the dialog is closed here; the other
                        // branch leaves it open for postLd.
                        if (result.isEmpty() || result.equals("[]")) {
                            DialogUtils.closeDialog(myDialog);
                            ToastUtil.showShort(TwoRegActivity.this, R.string.invalid_inviter_account);
                        } else {
                            postLd(name, email, mEditText_yao, Weixin);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a JSON object with keys email, SteemName, inviteCode and weixin to
     * Http.RegTowAccoutUrl.
     */
    private void postLd(String name, String email, String mEditText_yao, String Weixin) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("SteemName", name);
        map.put("inviteCode", mEditText_yao);
        map.put("weixin", Weixin);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), gson.toJson(map));
        okhttp3.Call call = OkHttpClient.initPost(Http.RegTowAccoutUrl, requestBody);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(TwoRegActivity.this, e + "");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is closed before parsing, so it is dismissed whether the
                        // reply is a success, an error or unparseable JSON.
                        DialogUtils.closeDialog(myDialog);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply with no "success" key throws JSONException; the catch then
                            // logs it and shows it as a toast.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                ShowDialog(getString(R.string.wechat_notice));
                            } else {
                                String error = jsonObject.getString("error");
                                ToastUtil.showShort(TwoRegActivity.this, error);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(TwoRegActivity.this, e + "");
                        }
                    }
                });
            }
        });
    }

    private void ShowDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.congratulations_on_your)
                .setMessage(message)
                .setPositiveButton(R.string.know_the, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener reads the alertDialog field, which is assigned below before
                        // the dialog is shown and so before any click.
                        alertDialog.dismiss();
                    }
                });
        alertDialog = builder.create();
        alertDialog.show();
    }

    private AlertDialog alertDialog;

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering events to this destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
