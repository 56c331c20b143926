/*
 * Logs a user in by checking an entered username and private key: an offscreen WebView loads a
 * bundled HTML page, calls its verification function with both values, and gets a public key back
 * through a JavaScript bridge. That key is compared with the first active key that a remote lookup
 * returns for the username. On a match, the username, the AES-encrypted private key and a login
 * type are stored in the "WhereIn" preferences, a sticky event is posted and the screen closes.
 * The click handler, the page callbacks and the network callback share the fields username,
 * privateKey, webView and myDialog.
 */
package com.belvivia.WhereIn.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.UserInfo;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.ViewUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WhereInLoginActivity extends AppCompatActivity {

    /**
     * Spacer whose height is set to the status bar height, so content starts below the bar while
     * the window is laid out fullscreen.
     */
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mEditText_Nick)
    EditText mEditText_Nick;
    @BindView(R.id.mEditText_privateKey)
    EditText mEditText_privateKey;
    @BindView(R.id.mImageView_winfo)
    ImageView mImageView_winfo;
    private Gson gson;
    private Activity mContext;
    /**
     * Tracks which of the two input types the key field has; it starts false, so the first tap on
     * the eye icon switches to the winfo_show icon.
     */
    private boolean isClick = false;
    /**
     * Built in code and never added to the layout; it exists only to run the verification page and
     * is destroyed in onDestroy.
     */
    private WebView webView;
    /**
     * Both values are copied from the inputs on each login tap and read later by onPageFinished
     * and the network callback, so they must be set before keyJS runs.
     */
    private String privateKey;
    private String username;
    private SPUtils spUtils;
    private MyDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_where_in_login);
        mContext = this;
        ButterKnife.bind(this);
        //开启透明状态栏
        ViewUtils.setImmersionStateMode(mContext);
        // Draws the layout under a transparent status bar with dark icons; the spacer sized below
        // makes room for the bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(mContext));
        init();
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView releases the page and its JavaScript bridge; nulling it keeps
        // later code from touching a destroyed instance.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private void init() {
        spUtils = new SPUtils(mContext, "WhereIn");
        webView = new WebView(mContext);
        gson = new Gson();

    }

    @OnClick({R.id.mImageView_Back, R.id.mButton_login, R.id.mImageView_winfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImageView_Back:
                finish();
                break;
            case R.id.mButton_login:
                username = mEditText_Nick.getText().toString();
                privateKey = mEditText_privateKey.getText().toString();
                // The username is checked first, so when both are empty only the username toast
                // appears; keyJS runs only when both are non-empty.
                if (username.isEmpty()) {
                    ToastUtil.showShort(mContext, mContext.getString(R.string.username_annot_be_empty));
                } else {
                    if (privateKey.isEmpty()) {
                        ToastUtil.showShort(mContext, mContext.getString(R.string.private_key_not_empty));
                    } else {
                        keyJS();
                    }
                }
                break;
            case R.id.mImageView_winfo:
                if (!isClick) {
                    mEditText_privateKey.setInputType(0x80);
                    mImageView_winfo.setImageResource(R.mipmap.winfo_show);
                    isClick = true;
                } else {
                    mEditText_privateKey.setInputType(0x81);  //当前为密码显示，点按后影藏密码
                    mImageView_winfo.setImageResource(R.mipmap.winfo_hide);
                    isClick = false;
                }
                break;
            default:

                break;
        }
    }

    /**
     * Sets up and loads the verification page on each login tap; the outcome arrives later through
     * setResult, not as a return value. The loading dialog opened here is closed only in the
     * network callbacks of LoginWhereIN.
     */
    private void keyJS() {
        myDialog = DialogUtils.createLoadingDialog(mContext, getString(R.string.login_wherein));
        // Removes cached resources and back history left by an earlier attempt before the page
        // loads again.
        webView.clearCache(true);
        webView.clearHistory();
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);// 设置是否开启定位功能
        webSettings.setDomStorageEnabled(true);// 设置可以使用localStorage
        webSettings.setDatabaseEnabled(true); // 设置可以使用数据库存储
        webSettings.setBlockNetworkImage(false); // 解决图片不显示

        // Exposes setResult to page script as androidResult.setResult; LoginWhereIN treats the
        // string the page passes as the public key to compare. The method runs on the WebView's
        // JavaScript bridge thread, not the main thread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(String test) {
                Log.e("cxy", "返回的：" + test);
                LoginWhereIN(test);
            }
        }, "androidResult");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });

        webView.setWebViewClient(new WebViewClient() {//在WebView中而不是默认浏览器中显示页面
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();// 证书错误时取消加载
            }


            // Loading the URL itself and returning true keeps every navigation inside this
            // offscreen WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //true,在WebView中打开就地加载；false,在系统浏览器中打开加载
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // JSONObject.quote wraps each value in double quotes and escapes quotes and
                // backslashes, so a username such as a"b becomes "a\"b" and the call stays a valid
                // JavaScript literal.
                super.onPageFinished(view, url);

                //页面加载完成后调用页面中的verification校验私钥
                webView.loadUrl("javascript:verification(" + JSONObject.quote(username) + "," + JSONObject.quote(privateKey) + ")");

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Toast.makeText(mContext, R.string.failed_to_load_return, Toast.LENGTH_LONG).show();
            }
        });

        //android4.4及以上版本 可以设置支持js调试
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Turned on only when the API level is 19 or higher and the app is built debuggable,
            // so other builds keep remote inspection off.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        //加载本地html格式的文件
        String url = "file:///android_asset/verificationSteemPrivateKey.html";
        // onPageFinished fires after this load and starts verification, which is why username and
        // privateKey are assigned before keyJS is called.
        webView.loadUrl(url);
    }


    /**
     * Looks up the account by username and compares its first active public key with
     * inputPublicKey, the value the page returned. For example, username alice gives the list
     * ["alice"], encoded as %5B%22alice%22%5D and appended to Http.USERMETHOD.
     */
    private void LoginWhereIN(String inputPublicKey) {
        String list = "[\"" + username + "\"]";
        String listEncoder = "";
        try {
            // UTF-8 is a charset every Java platform must support, so the catch should not run; if
            // it did, the request would go out with an empty list.
            listEncoder = URLEncoder.encode(list, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The callbacks run off the main thread, so each posts its dialog and toast work with
        // runOnUiThread.
        OkHttpClient.initGet(Http.USERMETHOD + listEncoder).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showLong(mContext, mContext.getString(R.string.network_error_login_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, and only the resulting string
                // reaches the UI thread; a response body can be consumed only once.
                final String result = response.body().string();
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);

                        // A body starting with "<!" or "<h" is taken as an HTML page rather than
                        // JSON and is reported as a chain connection failure, as is an empty body.
                        if (!result.isEmpty() && (!result.substring(0, 2).equals("<!") && !result.substring(0, 2).equals("<h"))) {
                            // An empty JSON array means no account matched the username.
                            if (result.equals("[]")) {
                                ToastUtil.showLong(mContext, R.string.incorrect_user_name_or_private_key);
                            } else {
                                // The response is a top-level array; wrapping it as
                                // {"result":[...]} lets Gson map it onto the result list of
                                // UserInfo.
                                String json = "{\"result\":" + result + "}";
                                UserInfo userInfo = gson.fromJson(json, UserInfo.class);
                                List<UserInfo.ResultBean> resultBeans = userInfo.getResult();
                                // Only the first account and its first active key entry are used;
                                // that entry is itself a list, and its first element is taken as
                                // the public key string.
                                List<?> key_auths = resultBeans.get(0).getActive().getKey_auths();//对应publicKey
                                String activePublicKey = (String) ((List) key_auths.get(0)).get(0);//对应publicKey
                                // Equality with the page's output decides the login; nothing is
                                // stored on a mismatch.
                                if (inputPublicKey.equals(activePublicKey)) {
                                    // The username is written before encryption is attempted, so
                                    // if AESUtil.encrypt throws, the username is saved while
                                    // userKey and loginType keep their earlier values and the
                                    // screen stays open.
                                    spUtils.putString("username", username);
                                    try {
                                        spUtils.putString("userKey", AESUtil.encrypt(privateKey, "AES_KEY_16_BYTES"));
                                        spUtils.putInt("loginType", 1);
                                        // Sticky, so a subscriber that registers after this screen
                                        // closes still receives the login event.
                                        EventBus.getDefault().postSticky(new EventMessageBean(1, "t"));
                                        finish();
                                    } catch (Exception e) {
                                        ToastUtil.showLong(mContext, R.string.chain_connection_failed);
                                    }
                                } else {
                                    ToastUtil.showLong(mContext, R.string.incorrect_user_name_or_private_key);
                                }
                            }

                        } else {
                            ToastUtil.showLong(mContext, R.string.chain_connection_failed);
                        }

                    }
                });

            }
        });

    }
}
