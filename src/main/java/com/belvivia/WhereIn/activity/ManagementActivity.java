/*
 * Shows five keys from the Intent and copies any of them to the clipboard on tap. On opening it
 * writes all five to a text file under external storage and shows that path in a dialog.
 * Validation loads a local HTML page in a WebView, calls its validationJS with the stored username
 * and master key once loading finishes, and gets the answer through the androidResult bridge.
 * Back, from the toolbar icon or the system key, asks for confirmation and then posts the username
 * to Http.deleteKey. A code 200 reply closes the screen, clears preferences and posts a sticky
 * unBinding event.
 */
package com.belvivia.WhereIn.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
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
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.VersionDialog;
import com.belvivia.WhereIn.view.ViewUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagementActivity extends AppCompatActivity {
    /**
     * The WhereIn preferences file. It supplies username and memoKey and is wiped after a
     * successful unbind.
     */
    private SPUtils spUtils;
    private ClipboardManager cm;
    /**
     * Set in init to the username plus -key.txt. It names both the backup file and the path shown
     * in the dialog.
     */
    private String fileName = "";
    /**
     * Used only to turn the unbind request map into JSON.
     */
    private Gson gson;

    @BindView(R.id.mImageView_Back)     ImageView mImageView_Back;
    @BindView(R.id.mWebView_validation) WebView mWebView_validation;
    @BindView(R.id.mTextView_bar)       TextView mTextView_bar;
    @BindView(R.id.mTextView_Title)     TextView mTextView_Title;
    @BindView(R.id.mTextView_Master)    TextView mTextView_Master;
    @BindView(R.id.mTextView_Posting)   TextView mTextView_Posting;
    @BindView(R.id.mTextView_Active)    TextView mTextView_Active;
    @BindView(R.id.mTextView_Owner)     TextView mTextView_Owner;
    @BindView(R.id.mTextView_Memo)      TextView mTextView_Memo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //防止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The secure flag is added before the layout is inflated, so the key screen is never drawn
        // without it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity is torn down, which releases the loaded page
        // and its JavaScript bridge.
        mWebView_validation.destroy();
        super.onDestroy();
    }

    //初始化
    private void init(){
        ViewUtils.setImmersionStateMode(this);
        //设置状态栏字体为黑色，全局
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // This spacer takes the status bar height because the layout is drawn full-screen under
        // the bar.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));

        // The theme comes from a separate file, WhereIn1. Any value other than hive, including the
        // steem default, gets the default back icon and title colour.
        SPUtils themeUtils = new SPUtils(this,"WhereIn1");
        String theme_color = themeUtils.getString("mSwitch_hive","steem");
        //判断是steem和hive
        if(theme_color.equals("hive")){
            mImageView_Back.setImageResource(R.mipmap.return_hive );
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
        }else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
        }

        gson = new Gson();

        //本地存储
        spUtils = new SPUtils(this,"WhereIn");

        //获取粘贴板服务的引用
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        //获取各种Key
        mTextView_Master.setText(getIntent().getStringExtra("masterKey"));
        // The extra is read under the name potingKey, so callers must use that exact key. A
        // missing extra leaves the view empty.
        mTextView_Posting.setText(getIntent().getStringExtra("potingKey"));
        mTextView_Active.setText(getIntent().getStringExtra("activeKey"));
        mTextView_Owner.setText(getIntent().getStringExtra("ownerKey"));
        mTextView_Memo.setText(getIntent().getStringExtra("memoKey"));

        //生成key备份文件
        fileName = spUtils.getString("username")+"-key.txt";

        //备份内容
        File file= new File(Environment.getExternalStorageDirectory()+"/WhereIn/" + fileName);
        // Each key sits under its localized label, with a blank line between entries. String
        // concatenation turns a missing extra into the text null.
        String content =  getString(R.string.master_key)+"\n"+getIntent().getStringExtra("masterKey")+"\n\n"+
                getString(R.string.posting_key)+"\n"+getIntent().getStringExtra("potingKey")+"\n\n"+
                getString(R.string.active_key)+"\n"+getIntent().getStringExtra("activeKey")+"\n\n"+
                getString(R.string.owner_key)+"\n"+getIntent().getStringExtra("ownerKey")+"\n\n"+
                getString(R.string.memo_key)+"\n"+getIntent().getStringExtra("memoKey");
        // A failure while creating the directory, writing the file or building the dialog lands in
        // the catch. The catch shows the exception text in a long toast instead of the path
        // dialog.
        try {
            //写入内容
            file.getParentFile().mkdirs();
            // try-with-resources closes the stream even when write throws. getBytes encodes with
            // the platform default charset.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(content.getBytes());
                outputStream.flush();
            }

            View view = LayoutInflater.from(this).inflate(R.layout.dialog_path_layout, null);
            TextView  mTextView_path = view.findViewById(R.id.mTextView_path);
            TextView  trueText = view.findViewById(R.id.mTextView_true);
            VersionDialog dialog = new VersionDialog(this,0,0,view,R.style.DialogTheme);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);
            // Back presses and outside taps cannot close this dialog; only the confirm text
            // dismisses it, and tapping the path copies it to the clipboard.
            dialog.setCancelable(false);
            mTextView_path.setText(Environment.getExternalStorageDirectory()+"/WhereIn/" + fileName);
            trueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            mTextView_path.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cm.setText(mTextView_path.getText().toString());
                    Toast.makeText(ManagementActivity.this, R.string.copy_file_path, Toast.LENGTH_SHORT).show();
                }
            });

            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog width is the screen width minus 60 dp converted to pixels, which leaves a
            // margin on both sides.
            params.width = this.getResources().getDisplayMetrics().widthPixels - OtherUtils.dp2px(this,60);
            window.setAttributes(params);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * One handler serves the back icon, the five key views and the validation link. The validation
     * link has no field and is bound only here.
     */
    @OnClick({R.id.mImageView_Back,R.id.mTextView_Master,R.id.mTextView_Posting,R.id.mTextView_Active,
            R.id.mTextView_Owner,R.id.mTextView_Memo, R.id.mTextView_validation})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.mImageView_Back:
                backClick();
                break;
            case R.id.mTextView_validation:
                //校验Key
                validationKey(spUtils.getString("username"),getIntent().getStringExtra("masterKey"));
                break;
            case R.id.mTextView_Master:
                // Each key view copies its own current text, which is whatever init put there from
                // the Intent.
                cm.setText(mTextView_Master.getText().toString());
                Toast.makeText(this,R.string.copy_master_key,Toast.LENGTH_SHORT).show();
                break;
            case R.id.mTextView_Posting:
                cm.setText(mTextView_Posting.getText().toString());
                Toast.makeText(this,R.string.copy_posting_key,Toast.LENGTH_SHORT).show();
                break;
            case R.id.mTextView_Active:
                cm.setText(mTextView_Active.getText().toString());
                Toast.makeText(this,R.string.copy_active_key,Toast.LENGTH_SHORT).show();
                break;
            case R.id.mTextView_Owner:
                cm.setText(mTextView_Owner.getText().toString());
                Toast.makeText(this,R.string.copy_owner_key,Toast.LENGTH_SHORT).show();
                break;
            case R.id.mTextView_Memo:
                cm.setText(mTextView_Memo.getText().toString());
                Toast.makeText(this,R.string.copy_memo_key,Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void validationKey(String name,String key){

        // Cache and history are cleared so that each validation starts with a fresh load of the
        // asset page.
        mWebView_validation.clearCache(true);
        mWebView_validation.clearHistory();
        WebSettings settings = mWebView_validation.getSettings();


        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBlockNetworkImage(false);
        //扩大比例的缩放
        settings.setLoadWithOverviewMode(true);

        // Exposes setResult to page scripts as androidResult.setResult. Bridge calls arrive on a
        // WebView thread, so the toast work is posted to the UI thread.
        mWebView_validation.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void setResult(final String blockchain){
                // The string from the page is compared with the memoKey preference, not with the
                // key that was passed to validationJS.
                ManagementActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //判断公私钥正确
                        if(blockchain.equals(spUtils.getString("memoKey"))){
                            ToastUtil.showShort(ManagementActivity.this,R.string.authentication_successful);
                        }else {
                            ToastUtil.showShort(ManagementActivity.this,R.string.key_error);
                        }
                    }
                });
            }
        }, "androidResult");

        mWebView_validation.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // A certificate error cancels the load instead of letting it continue.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every navigation is loaded in this same WebView instead of being handed to
                // another app.
                mWebView_validation.loadUrl(s);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // This runs for each page that finishes loading, so validationJS is called after
                // every completed load, not only the first.
                super.onPageFinished(webView, s);
                //执行JS，参数转义为JS字符串字面量
                mWebView_validation.loadUrl("javascript:validationJS("+JSONObject.quote(name)+","+JSONObject.quote(key)+")");
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Only a load error shows the failure toast; a key mismatch is reported through
                // setResult instead.
                super.onReceivedError(webView, i, s, s1);
                //验证失败
                Toast.makeText(ManagementActivity.this, R.string.validation_fails, Toast.LENGTH_LONG).show();
            }
        });
        //加载JS页面
        mWebView_validation.loadUrl("file:///android_asset/steemValidation.html");
    }


    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation dialog instead of closing the
        // screen at once.
        backClick();
    }

    //点击退出
    private void backClick(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_minimalism_layout, null);
        TextView falseText = view.findViewById(R.id.mTextView_false);
        TextView trueText = view.findViewById(R.id.mTextView_true);
        VersionDialog dialog = new VersionDialog(this,0,0,view, R.style.DialogTheme);
        //设置对话框背景
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);
        falseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        trueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request returns. The screen stays open until a
                // success reply arrives.
                dialog.dismiss();
                Map<String,String> map = new HashMap<>();
                // The body is a one-field JSON object; for a stored username user1, gson produces
                // {"name":"user1"}.
                map.put("name",spUtils.getString("username"));
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
                // OkHttp runs these enqueue callbacks off the UI thread.
                OkHttpClient.initPost(Http.deleteKey, requestBody).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //网络连接错误，解绑失败，请确保网络正常
                        ToastUtil.showShort(ManagementActivity.this,R.string.network_error_unbind_failed);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The whole body is read as a string before parsing. A reply that is not
                        // JSON, or that lacks code, ends in the catch and shows the unbind-failed
                        // message.
                        String demo = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(demo);
                            // On 200 the screen finishes, then preferences are cleared, then the
                            // sticky event is posted. finish only schedules the close, so the
                            // later steps still run. Any other code shows the server's msg field.
                            if(jsonObject.getInt("code") == 200){
                                //解绑成功
                                ToastUtil.showLong(ManagementActivity.this,R.string.unbind_successfully);
                                //关闭当前页
                                finish();
                                //清除本地数据
                                spUtils.clear();
                                // A sticky post means subscribers that register later still
                                // receive this event, which carries 2 and unBinding.
                                EventBus.getDefault().postSticky(new EventMessageBean(2,"unBinding"));
                            }else {
                                ToastUtil.showShort(ManagementActivity.this,jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(ManagementActivity.this,R.string.network_error_unbind_failed);
                        }
                    }
                });
            }
        });

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Same width rule as the backup-path dialog: the screen width minus 60 dp.
        params.width = this.getResources().getDisplayMetrics().widthPixels - OtherUtils.dp2px(this,60);
        window.setAttributes(params);
        dialog.show();
    }

}
