/*
 * Signs a user in with name and password against the server's login endpoint and records the
 * session. The "reg" type forwards straight to PayActivity. Otherwise login posts a JSON body,
 * shows a loading dialog and handles the reply on the main thread. A reply with an access token
 * fills the shared Content fields, saves the name and loginType to the "WhereIn" preferences, and
 * posts a sticky EventBus message before closing.
 */
package com.belvivia.WhereIn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.ViewUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Account sign-in through the signing service (extra "type": "login" with the account name,
 * "loginPhone" with the phone number of a paid registration; "reg" opens phone registration).
 * Keeps the access token in Content.ToKen for the broadcasts and stores the user like the key
 * sign-in does, with loginType 0 (server signing).
 */
public class LoginActivity extends AppCompatActivity {
    private EditText mEditText_Nick;
    private EditText mEditText_password;
    /**
     * Loading dialog opened by login; both callbacks close it before doing anything else.
     */
    private MyDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards before setContentView and returns, so none of the views below are looked up for
        // this case.
        if ("reg".equals(getIntent().getStringExtra("type"))) {
            startActivity(new Intent(this, PayActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ((TextView) findViewById(R.id.mTextView_bar)).setHeight(ViewUtils.getStatusBarHeight(this));
        mEditText_Nick = findViewById(R.id.mEditText_Nick);
        mEditText_password = findViewById(R.id.mEditText_password);
        if ("loginPhone".equals(getIntent().getStringExtra("type"))) {
            mEditText_Nick.setHint(R.string.pay_phone);
        }
        findViewById(R.id.mImageView_Back).setOnClickListener(v -> finish());
        findViewById(R.id.mButton_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The name is trimmed, but the password is sent exactly as typed, so spaces in it count.
        String name = mEditText_Nick.getText().toString().trim();
        String password = mEditText_password.getText().toString();
        if (name.isEmpty() || password.isEmpty()) {
            ToastUtil.showShort(this, R.string.input_cannot_be_empty);
            return;
        }
        String content;
        try {
            // put with these literal keys and String values cannot fail; the catch only satisfies
            // the checked JSONException.
            content = new JSONObject().put("username", name).put("password", password).toString();
        } catch (Exception e) {
            return;
        }
        myDialog = DialogUtils.createLoadingDialog(this, getString(R.string.login_wherein));
        // enqueue runs the call on okhttp's own thread, so both callbacks switch to the UI thread
        // before touching views or the dialog.
        OkHttpClient.initPost(Http.Login, FormBody.create(MediaType.parse("application/json"), content)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    DialogUtils.closeDialog(myDialog);
                    ToastUtil.showLong(LoginActivity.this, R.string.network_error_login_error);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, because string() may still be
                // receiving bytes; a non-2xx reply also arrives here and is judged by its JSON.
                final String result = response.body().string();
                runOnUiThread(() -> {
                    DialogUtils.closeDialog(myDialog);
                    try {
                        JSONObject json = new JSONObject(result);
                        // Any reply without access_token is a refusal; the toast shows the
                        // server's error_description, or an empty string when there is none.
                        if (!json.has("access_token")) {
                            ToastUtil.showLong(LoginActivity.this, json.optString("error_description"));
                            return;
                        }
                        Content.ToKen = json.getString("access_token");
                        Content.Expires_In = json.optString("expires_in");
                        SPUtils spUtils = new SPUtils(LoginActivity.this, "WhereIn");
                        // Stores the name the server returns, falling back to the typed one when
                        // the reply has no username.
                        spUtils.putString("username", json.optString("username", name));
                        spUtils.putInt("loginType", 0);
                        // Sticky, so the message is kept on the bus and also reaches sticky
                        // subscribers that register later.
                        EventBus.getDefault().postSticky(new EventMessageBean(1, "t"));
                        finish();
                    } catch (Exception e) {
                        // Reached when the reply is not valid JSON or lacks a usable token value.
                        ToastUtil.showLong(LoginActivity.this, R.string.chain_connection_failed);
                    }
                });
            }
        });
    }
}
