/*
 * Builds the settings screen. It reads saved choices from two SPUtils stores into switches and
 * labels, and writes each change back, together with static fields on Content and a sticky
 * EventBus message that other screens can react to. onCreate runs init first, then a phone-binding
 * check that decides whether the key-management row appears, then a version fetch that fills a
 * dialog built once in init. One click handler serves every row: node pickers filled from server
 * lists, a map picker, a chain switch that first checks the account on the other chain, and a
 * warning-then-code flow that opens key management. Network replies arrive on OkHttp callback
 * threads, and their results reach the views through runOnUiThread.
 */
package com.belvivia.WhereIn.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.LocaleList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.ConfigBean;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.GetCodeResultBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.AESUtil;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.VersionDialog;
import com.belvivia.WhereIn.view.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stays registered with EventBus from onCreate until onDestroy, so sticky tag-2 "unBinding" and
 * tag-5 messages close it. The fields declared after the click handler (three loading dialogs and
 * isPostNode) are part of the same screen state as the fields declared here.
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * Spacer that init sizes to the status-bar height, because the decor view is laid out full
     * screen behind the status bar.
     */
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;

    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;

    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;

    /**
     * Currency switch: checked means "¥" and Content.ExchangeRate taken from Content.HuiLv,
     * unchecked means "$" with a rate of "1"; persisted as "mSwitch" in spUtils1.
     */
    @BindView(R.id.mSwitch)
    Switch mSwitch;

    @BindView(R.id.mTextView_money)
    TextView mTextView_money;

    /**
     * Shows "Power up 100%" or the default 50/50 text, matching mSwitch_earnings and
     * Content.LockScale.
     */
    @BindView(R.id.mTextView_earnings)
    TextView mTextView_earnings;
    @BindView(R.id.mSwitch_earnings)
    Switch mSwitch_earnings;
    /**
     * Saves its state as "mSwitch_location" in spUtils1 and nothing else; this screen never reads
     * it back except to restore the switch.
     */
    @BindView(R.id.mSwitch_location)
    Switch mSwitch_location;

    /**
     * Checked means the stored chain is "hive". Its listener only relabels mTextView_hive; the
     * stored chain changes only through the mTextView_hive_button flow, which flips this switch
     * when it finishes.
     */
    @BindView(R.id.mSwitch_hive)
    Switch mSwitch_hive;
    @BindView(R.id.mTextView_hive)
    TextView mTextView_hive;

    /**
     * Content filter switch stored as "adult" in spUtils (default true); users with a SIM that
     * OtherUtils.isChinaSimCard accepts cannot turn it off.
     */
    @BindView(R.id.mSwitch_adult)
    Switch mSwitch_adult;

    /**
     * Current read node, from "node" in spUtils1; its row is visible only when loginType is 1.
     */
    @BindView(R.id.mTextView_node)
    TextView mTextView_node;

    @BindView(R.id.mRelativeLayout_node)
    RelativeLayout mRelativeLayout_node;

    /**
     * Current posting node, from "postNode" in spUtils1; picking one also sets Http.PostUrl.
     */
    @BindView(R.id.mTextView_post_node)
    TextView mTextView_post_node;

    /**
     * Filled with the installed version name only after a successful version fetch.
     */
    @BindView(R.id.mTextView_VersionB)
    TextView mTextView_VersionB;

    @BindView(R.id.mSwitch_zn_en)
    Switch mSwitch_zn_en;

    /**
     * Label of the chosen map option, from "map" in spUtils1; its index is kept separately as
     * "mapIndex".
     */
    @BindView(R.id.mTextView_map)
    TextView mTextView_map;

    @BindView(R.id.mRelativeLayout_out)
    RelativeLayout mRelativeLayout_out;

    @BindView(R.id.mImageView_Open)
    ImageView mImageView_Open;

    /**
     * Hidden or shown by the isPhone reply; tapping it starts the warning and verification-code
     * flow.
     */
    @BindView(R.id.mRelativeLayout_key_management)
    RelativeLayout mRelativeLayout_key_management;
    @BindView(R.id.mTextView_key_text)
    TextView mTextView_key_text;


    /**
     * spUtils ("WhereIn") holds account data such as username, loginType and the adult flag and is
     * wiped on logout; spUtils1 ("WhereIn1") holds display and node preferences, which logout
     * leaves in place.
     */
    private SPUtils spUtils,spUtils1;

    private Gson gson;
    /**
     * View for the version dialog, inflated once in init so getVersion can fill its text views
     * before the dialog is ever shown.
     */
    private View inflate1;
    private TextView mTextView_version;
    private TextView mTextView_time;
    private TextView mTextView_text;
    private TextView mTextView_tagversion;
    /**
     * Version dialog shown from the version row; it is reused for the life of the activity.
     */
    private VersionDialog builder1;
    /**
     * Language source for the node list and for the English text sizes in the key dialogs; the
     * first entry of LocaleList from API 24, otherwise Locale.getDefault().
     */
    private Locale locale;
    @BindView(R.id.mRelativeLayout_Version)
    RelativeLayout mRelativeLayout_Version;
    /**
     * Shared by two timers: the 10-second countdown on the warning dialog and the 60-second resend
     * countdown on the code dialog. Whichever was started last is the one that cancel calls and
     * onDestroy stop.
     */
    private CountDownTimer countDownTimer;
    /**
     * True while the 60-second resend countdown runs, so further taps on the get-code button are
     * ignored.
     */
    private boolean isAccess = false;
    /**
     * True while a read-node list request is in flight, so a second tap only shows a toast.
     */
    private boolean isNode = false;

    /**
     * Order matters: EventBus registration comes before ButterKnife binding and init, and isPhone
     * must follow init because it needs gson and spUtils, which init creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        OtherUtils.config(this);
        init();
        isPhone();
        getVersion();
    }
    public void init(){
        // Pads the top of the layout by the status-bar height, since the flags on the next line
        // draw content under the status bar with dark icons.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(SettingActivity.this));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Both stores must exist before any of the reads below; every switch and label in init
        // depends on them.
        spUtils = new SPUtils(SettingActivity.this,"WhereIn");
        spUtils1 = new SPUtils(SettingActivity.this,"WhereIn1");
        mTextView_Title.setText(R.string.setting);
        // The fallback node and post-node values apply only until the user picks or switches a
        // chain.
        mTextView_node.setText(spUtils1.getString("node","https://api.steemyy.com"));
        mTextView_post_node.setText(spUtils1.getString("postNode","https://steem.buzz"));
        mTextView_map.setText(spUtils1.getString("map","未配置"));
        // 创建gson对象
        gson = new Gson();
        // The version dialog views are kept in fields so that getVersion, which may answer before
        // or after the dialog opens, can write into them.
        inflate1 = LayoutInflater.from(SettingActivity.this).inflate(R.layout.dialog_version_layout, null);
        mTextView_version= inflate1.findViewById(R.id.mTextView_version);
        mTextView_tagversion= inflate1.findViewById(R.id.mTextView_tagversion);
        mTextView_time= inflate1.findViewById(R.id.mTextView_time);
        mTextView_text= inflate1.findViewById(R.id.mTextView_text);
        // Uses the same background drawable and width rule as the key-management dialogs.
        builder1 = new VersionDialog(SettingActivity.this,0,0,inflate1,R.style.DialogTheme);
        builder1.getWindow().setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);
        Window window1 =builder1.getWindow();
        // A null window returns here, before the locale, back icon, switches and node-row
        // visibility are set up.
        if (window1 == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams =window1.getAttributes();
        int width =getResources().getDisplayMetrics().widthPixels;
        // The dialog is the screen width minus 60 dp as converted by OtherUtils.dp2px. For
        // example, if dp2px returns 180 on a 1080-px-wide screen, the dialog is 900 px wide.
        layoutParams.width=width - OtherUtils.dp2px(SettingActivity.this,60);
        window1.setAttributes(layoutParams);

        // LocaleList needs API 24 (N); older devices use Locale.getDefault().
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            locale =LocaleList.getDefault().get(0);
        }else {
            locale =Locale.getDefault();
        }

        // Tints the back arrow and title by the stored chain, defaulting to "steem"; the
        // chain-switch flow repeats this after switching.
        if (spUtils1.getString("mSwitch_hive","steem").equals("hive")){
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
        }else {
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
        }
        // The label is set from the stored value before the listener is attached, so restoring the
        // switch below does not rewrite the preference.
        if (spUtils1.getBoolean("mSwitch")){
            mTextView_money.setText("¥");
        }else{
            mTextView_money.setText("$");
        }
        mSwitch.setChecked(spUtils1.getBoolean("mSwitch"));
        // Each change updates the label, the shared exchange rate and the stored flag, and posts a
        // sticky tag-3 message so that other screens showing amounts can redraw.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mTextView_money.setText("¥");
                    // Checked copies the rate held in Content.HuiLv; unchecked resets it to "1",
                    // so amounts then show unconverted with "$".
                    Content.ExchangeRate =Content.HuiLv;
                    EventBus.getDefault().postSticky(new EventMessageBean(3,""));
                    spUtils1.putBoolean("mSwitch",isChecked);
                }else {
                    mTextView_money.setText("$");
                    Content.ExchangeRate ="1";
                    EventBus.getDefault().postSticky(new EventMessageBean(3,""));
                    spUtils1.putBoolean("mSwitch",isChecked);
                }

            }
        });
        // Same pattern as the currency switch: the label is set from storage first, then the
        // switch is restored and the listener is attached.
        if (spUtils1.getBoolean("mSwitch_earnings")){
            mTextView_earnings.setText("Power up 100%  ");
        }else {
            mTextView_earnings.setText(R.string.default_50_50);
        }
        mSwitch_earnings.setChecked(spUtils1.getBoolean("mSwitch_earnings"));
        mSwitch_earnings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Checked sets Content.LockScale to 0 and shows "Power up 100%"; unchecked
                    // sets it to 50 and shows the 50/50 text.
                    Content.LockScale =0;
                    mTextView_earnings.setText("Power up 100%  ");
                    spUtils1.putBoolean("mSwitch_earnings",isChecked);
                }else {
                    Content.LockScale =50;
                    mTextView_earnings.setText(R.string.default_50_50);
                    spUtils1.putBoolean("mSwitch_earnings",isChecked);
                }
            }
        });

        // Restored before its listener is attached, so this setChecked does not write the
        // preference back.
        mSwitch_location.setChecked(spUtils1.getBoolean("mSwitch_location"));
        mSwitch_location.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                spUtils1.putBoolean("mSwitch_location",isChecked);
            }
        });
        // The label reads the stored chain on entry; later relabels come from the switch listener.
        if (spUtils1.getString("mSwitch_hive","steem").equals("hive")){
            mTextView_hive.setText(getText(R.string.current_block_chain)+"HIVE");
        }else{
            mTextView_hive.setText(getText(R.string.current_block_chain)+"STEEM");
        }
        // The switch is checked exactly when the stored chain is "hive"; the listener is attached
        // after this, so restoring it does not fire a relabel.
        mSwitch_hive.setChecked(spUtils1.getString("mSwitch_hive","steem").equals("hive")?true:false);
        mSwitch_hive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Label only: the stored chain, Content.Node and the back-icon tint are not
                // touched here.
                if (isChecked){
                    mTextView_hive.setText(getText(R.string.current_block_chain)+"HIVE");
                }else{
                    mTextView_hive.setText(getText(R.string.current_block_chain)+"STEEM");
                }
            }
        });
        // Defaults to on when the "adult" key has never been stored.
        mSwitch_adult.setChecked(spUtils.getBoolean("adult",true));
        mSwitch_adult.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For users OtherUtils.isChinaSimCard accepts, turning the switch off is undone by
                // setChecked(true). That call fires this listener again with isChecked true, which
                // stores true, sets Content.Adult and posts tag 6.
                if (OtherUtils.isChinaSimCard(SettingActivity.this)){
                    if (isChecked){
                        Content.Adult =true;
                        spUtils.putBoolean("adult",true);
                        EventBus.getDefault().postSticky(new EventMessageBean(6,""));
                    }else {
                        mSwitch_adult.setChecked(true);
                        ToastUtil.showLong(SettingActivity.this,R.string.cant_shut_down);
                    }
                }else {
                    // Other users can turn it either way; every change stores the flag, updates
                    // Content.Adult and posts a sticky tag-6 message.
                    if (isChecked){
                        Content.Adult =true;
                        spUtils.putBoolean("adult",true);
                        EventBus.getDefault().postSticky(new EventMessageBean(6,""));
                    }else {
                        Content.Adult =false;
                        spUtils.putBoolean("adult",false);
                        EventBus.getDefault().postSticky(new EventMessageBean(6,""));
                    }
                }
            }
        });
        // Only login type 1 gets the read-node row; any other stored value, including the default,
        // hides it.
        if (spUtils.getInt("loginType")==1){
            mRelativeLayout_node.setVisibility(View.VISIBLE);
        }else {
            mRelativeLayout_node.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.mImageView_Back,R.id.mRelativeLayout_information,R.id.mRelativeLayout_convention,R.id.mRelativeLayout_Faq,
            R.id.mRelativeLayout_aboutUs,R.id.mRelativeLayout_Version,R.id.mRelativeLayout_out,R.id.mRelativeLayout_node,R.id.mRelativeLayout_post_node,R.id.mTextView_hive_button,R.id.mRelativeLayout_key_management,R.id.mRelativeLayout_map})
    public void OnClickLintener(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.mImageView_Back:
                finish();
                break;
            case R.id.mRelativeLayout_information:
                intent = new Intent(SettingActivity.this, SetUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.mRelativeLayout_aboutUs:
                intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.mRelativeLayout_Faq:
                intent = new Intent(SettingActivity.this, FaqActivity.class);
                startActivity(intent);
                break;
            case R.id.mRelativeLayout_convention:
                intent = new Intent(SettingActivity.this, ConventionActivity.class);
                startActivity(intent);
                break;
            case R.id.mRelativeLayout_Version:
                // An empty version label means getVersion has not filled the dialog yet, so it is
                // requested again with an error toast, and the dialog still opens, possibly with
                // blank fields.
                if (mTextView_version.getText().toString().isEmpty()){
                    getVersion();
                    ToastUtil.showShort(SettingActivity.this,R.string.network_error_try_again);
                }
                builder1.show();
                break;
            case R.id.mRelativeLayout_out:
                //退出登录
                outLogin();
                break;
            case R.id.mRelativeLayout_node:
                // The flag is set before the request and cleared in both callbacks, so exactly one
                // list request can be in flight.
                if (isNode) {
                    Toast.makeText(SettingActivity.this,R.string.in_the_fetch_node,Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    isNode=true;
                }
                // Fetches the read-node list; a reply with code 1 carries the entries in its "msg"
                // array.
                OkHttpClient.initGet(Http.getNodes).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtil.showShort(SettingActivity.this,getString(R.string.network_error_get_node));
                        isNode =false;
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The flag is cleared before parsing, so a parse failure below does not
                        // block later taps.
                        isNode =false;
                        // The body is read on the callback thread; only the parsed result touches
                        // views, inside runOnUiThread.
                        String result =response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject =new JSONObject(result);
                                    // Any code other than 1 shows the node error toast; a missing
                                    // field or a non-JSON body ends in the catch with the same
                                    // toast.
                                    if (jsonObject.getInt("code") ==1){
                                        String [] sd =new String[jsonObject.getJSONArray("msg").length()];
                                        // Chinese locales keep each entry as sent. Other locales
                                        // drop the first four characters of any entry that
                                        // contains "（" and keep the rest, so an 11-character entry
                                        // becomes its last 7 characters.
                                        if (locale.getLanguage().equals("zh")){
                                            for (int i = 0; i <jsonObject.getJSONArray("msg").length() ; i++) {
                                                sd[i]=jsonObject.getJSONArray("msg").get(i)+"";
                                            }
                                        }else {
                                            for (int i = 0; i <jsonObject.getJSONArray("msg").length() ; i++) {
                                                if (jsonObject.getJSONArray("msg").get(i).toString().contains("（")){
                                                    sd[i]=jsonObject.getJSONArray("msg").get(i).toString().substring(4,jsonObject.getJSONArray("msg").get(i).toString().length());
                                                }else {
                                                    sd[i]=jsonObject.getJSONArray("msg").get(i)+"";
                                                }
                                            }
                                        }

                                        OptionPicker picker = new OptionPicker(SettingActivity.this,sd );
                                        picker.setDividerRatio(1);
                                        picker.setShadowColor(getResources().getColor(R.color.bg_color3), 40);
                                        picker.setCancelTextColor(getResources().getColor(R.color.text_bag));
                                        picker.setSubmitTextColor(getResources().getColor(R.color.text_bag));
                                        picker.setTopLineColor(getResources().getColor(R.color.white1));
                                        picker.setLineSpaceMultiplier(4);
                                        // A saved index can outlast a shorter list; with 3 entries
                                        // and a saved index of 5, the picker starts at 0 instead.
                                        if (spUtils1.getInt("nodeIndex",0)>= sd.length){
                                            picker.setSelectedIndex(0);
                                        }else {
                                            picker.setSelectedIndex(spUtils1.getInt("nodeIndex",0));
                                        }
                                        // Disables wrap-around scrolling, so the list stops at its
                                        // first and last entry.
                                        picker.setCycleDisable(true);
                                        picker.setTextSize(11);
                                        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                                            @Override
                                            public void onOptionPicked(int index, String item) {
                                                // The index is saved as picked, so the next open
                                                // starts on the same row if the list is no longer
                                                // than before.
                                                spUtils1.putInt("nodeIndex",index);
                                                // Entries still holding "（" (the unstripped Chinese
                                                // labels) lose their first four characters here. The
                                                // stored node, the label and Content.Node therefore
                                                // get the same value in every locale.
                                                if (item.contains("（")){
                                                    spUtils1.putString("node",item.substring(4,item.length()));
                                                    mTextView_node.setText(item.substring(4,item.length()));
                                                    Content.Node=item.substring(4,item.length());
                                                }else {
                                                    spUtils1.putString("node",item);
                                                    mTextView_node.setText(item);
                                                    Content.Node=item;
                                                }

                                            }
                                        });
                                        picker.show();
                                    }else {
                                        ToastUtil.showShort(SettingActivity.this,getString(R.string.network_error_get_node));
                                    }
                                } catch (Exception e) {
                                    Log.e("cxy",e.getMessage());
                                    ToastUtil.showShort(SettingActivity.this,getString(R.string.network_error_get_node));
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.mRelativeLayout_map:
                // Three fixed options; their text is stored as the map label and their position as
                // "mapIndex", so the order of this array must stay fixed.
                String [] sd =new String[]{"自动配置","百度地图","谷歌地图"};
                OptionPicker picker = new OptionPicker(SettingActivity.this,sd );
                picker.setDividerRatio(1);
                picker.setShadowColor(getResources().getColor(R.color.bg_color3), 40);
                picker.setCancelTextColor(getResources().getColor(R.color.text_bag));
                picker.setSubmitTextColor(getResources().getColor(R.color.text_bag));
                picker.setTopLineColor(getResources().getColor(R.color.white1));
                picker.setLineSpaceMultiplier(4);
                // Starts on the saved index, 0 when nothing has been saved yet.
                picker.setSelectedIndex(spUtils1.getInt("mapIndex",0));
                picker.setCycleDisable(true);
                picker.setTextSize(11);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        spUtils1.putString("map",item);
                        spUtils1.putInt("mapIndex",index);
                        mTextView_map.setText(item);
                    }
                });
                picker.show();
                break;
            case R.id.mRelativeLayout_post_node:
                // Same single-request guard as the read-node row, using its own flag, so both
                // lists can load at the same time.
                if (isPostNode) {
                    Toast.makeText(SettingActivity.this,R.string.in_the_fetch_node,Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    isPostNode=true;
                }
                // Fetches the posting-node list; unlike the read-node list, its entries are shown
                // and stored exactly as received in every locale.
                OkHttpClient.initGet(Http.getPostNodes).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtil.showShort(SettingActivity.this,R.string.network_error_get_node);
                        isPostNode =false;
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Cleared before parsing so that a bad reply does not lock the row.
                        isPostNode =false;
                        String result =response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject =new JSONObject(result);
                                    if (jsonObject.getInt("code") ==1){
                                        String [] sd =new String[jsonObject.getJSONArray("msg").length()];
                                        for (int i = 0; i <jsonObject.getJSONArray("msg").length() ; i++) {
                                            sd[i]=jsonObject.getJSONArray("msg").get(i)+"";
                                        }
                                        OptionPicker picker = new OptionPicker(SettingActivity.this,sd );
                                        picker.setDividerRatio(1);
                                        picker.setShadowColor(getResources().getColor(R.color.bg_color3), 40);
                                        picker.setCancelTextColor(getResources().getColor(R.color.text_bag));
                                        picker.setSubmitTextColor(getResources().getColor(R.color.text_bag));
                                        picker.setTopLineColor(getResources().getColor(R.color.white1));
                                        picker.setLineSpaceMultiplier(4);
                                        picker.setSelectedIndex(spUtils1.getInt("postNodeIndex",0));
                                        picker.setCycleDisable(true);
                                        picker.setTextSize(11);
                                        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                                            @Override
                                            public void onOptionPicked(int index, String item) {
                                                spUtils1.putString("postNode",item);
                                                spUtils1.putInt("postNodeIndex",index);
                                                mTextView_post_node.setText(item);
                                                // Besides being saved, the picked posting node goes
                                                // straight into Http.PostUrl, so later posting
                                                // requests use it without a restart.
                                                Http.PostUrl=item;
                                            }
                                        });
                                        picker.show();
                                    }else {
                                        ToastUtil.showShort(SettingActivity.this,getString(R.string.network_error_get_node));
                                    }
                                } catch (Exception e) {
                                    Log.e("cxy",e.getMessage());
                                    ToastUtil.showShort(SettingActivity.this,getString(R.string.network_error_get_node));
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.mTextView_hive_button:
                // change is the chain to move to: "hive" when the stored chain is "steem" or
                // unset, otherwise "steem". title is the same name in upper case for the messages.
                String change = spUtils1.getString("mSwitch_hive", "steem").equals("steem")?"hive":"steem";
                String title = spUtils1.getString("mSwitch_hive", "steem").equals("steem")?"HIVE":"STEEM";
                // Kept in myDialog2 so both callbacks can close it.
                myDialog2=DialogUtils.createLoadingDialog(SettingActivity.this,getString(R.string.query)+title
                        +getString(R.string.query_account));
                // Builds a one-element JSON array and URL-encodes it. For user alice, ["alice"]
                // becomes %5B%22alice%22%5D, which is appended to Http.USERMETHOD.
                String param = "[\""+spUtils.getString("username")+"\"]";
                String encodedParams = "";
                try {
                    // UTF-8 is always supported, so the catch is not expected to run; if it did,
                    // an empty parameter would be sent.
                    encodedParams = URLEncoder.encode(param, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Asks about the account on the target chain, passing change as the third argument
                // of initGet1. An empty body or "[]" means the account is not on that chain.
                OkHttpClient.initGet1(Http.USERMETHOD+encodedParams,"",change).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(SettingActivity.this,getString(R.string.network_error_try_again));
                                DialogUtils.closeDialog(myDialog2);
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Closed first, so that whether or not the account is found, the
                                // loading dialog does not stay up.
                                DialogUtils.closeDialog(myDialog2);
                                // Refuses the switch with a message naming the target chain when
                                // the lookup returns nothing.
                                if (result.isEmpty()||result.equals("[]")){
                                    ToastUtil.showShort(SettingActivity.this,getString(R.string.block_err)+title+getString(R.string.block_err1));
                                }else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                                    // Asks for confirmation, naming the target chain: STEEM when
                                    // the stored chain is "hive", otherwise HIVE.
                                    builder.setMessage(getString(R.string.block_chain_title)+(spUtils1.getString("mSwitch_hive", "steem").equals("hive")?"STEEM？":"HIVE？"))
                                            .setNegativeButton(R.string.cancel, null)
                                            .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // At this point the switch still shows the old
                                                    // chain, so unchecked (steem) stores "hive" and
                                                    // checked stores "steem". The switch itself is
                                                    // flipped only when the 5-second delay below ends.
                                                    spUtils1.putString("mSwitch_hive", !mSwitch_hive.isChecked()?"hive":"steem");
                                                    // Sticky tag 7 tells other screens that the chain
                                                    // changed; it is posted before a node for the new
                                                    // chain is chosen.
                                                    EventBus.getDefault().postSticky(new EventMessageBean(7,""));
                                                    // Cannot be dismissed by the user; only the delayed
                                                    // thread below closes it.
                                                    myDialog1=DialogUtils.createLoadingDialog(SettingActivity.this,getString(R.string.switching));
                                                    myDialog1.setCancelable(false);
                                                    // Picks a node for the new chain: on success the
                                                    // first list entry, on failure a fixed default per
                                                    // chain. In both cases nodeIndex is reset to 0.
                                                    OkHttpClient.initGet(Http.getNodes).enqueue(new Callback() {
                                                        @Override
                                                        public void onFailure(Call call, IOException e) {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    spUtils1.putInt("nodeIndex",0);
                                                                    // This reads the chain just stored above, so "steem"
                                                                    // here means the switch went from hive to steem.
                                                                    if (spUtils1.getString("mSwitch_hive","steem").equals("steem")){
                                                                        spUtils1.putString("node","https://api.steemyy.com");
                                                                        mTextView_node.setText("https://api.steemyy.com");
                                                                        Content.Node="https://api.steemyy.com";
                                                                    }else {
                                                                        spUtils1.putString("node","https://anyx.io");
                                                                        mTextView_node.setText("https://anyx.io");
                                                                        Content.Node="https://anyx.io";
                                                                    }
                                                                    ToastUtil.showShort(SettingActivity.this,getString(R.string.network_error_get_node));
                                                                }
                                                            });

                                                        }

                                                        @Override
                                                        public void onResponse(Call call, Response response) throws IOException {
                                                            final String s = response.body().string();
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        JSONObject jsonObject =new JSONObject(s);
                                                                        if (jsonObject.getInt("code") ==1){
                                                                            String [] sd =new String[jsonObject.getJSONArray("msg").length()];
                                                                            // Same locale rule as the read-node picker, applied
                                                                            // here only to the first entry, which becomes the
                                                                            // active node.
                                                                            if (locale.getLanguage().equals("zh")){
                                                                                for (int i = 0; i <jsonObject.getJSONArray("msg").length() ; i++) {
                                                                                    sd[i]=jsonObject.getJSONArray("msg").get(i)+"";
                                                                                }
                                                                            }else {
                                                                                for (int i = 0; i <jsonObject.getJSONArray("msg").length() ; i++) {
                                                                                    if (jsonObject.getJSONArray("msg").get(i).toString().contains("（")){
                                                                                        sd[i]=jsonObject.getJSONArray("msg").get(i).toString().substring(4,jsonObject.getJSONArray("msg").get(i).toString().length());
                                                                                    }else {
                                                                                        sd[i]=jsonObject.getJSONArray("msg").get(i)+"";
                                                                                    }
                                                                                }
                                                                            }
                                                                            // The first entry becomes the node, with
                                                                            // "（"-labelled entries stripped of their first four
                                                                            // characters as at pick time. An empty list makes
                                                                            // sd[0] throw, which the catch turns into the node
                                                                            // error toast.
                                                                            spUtils1.putInt("nodeIndex",0);
                                                                            if (sd[0].contains("（")){
                                                                                spUtils1.putString("node",sd[0].substring(4,sd[0].length()));
                                                                                mTextView_node.setText(sd[0].substring(4,sd[0].length()));
                                                                                Content.Node=sd[0].substring(4,sd[0].length());
                                                                            }else {
                                                                                spUtils1.putString("node",sd[0]);
                                                                                mTextView_node.setText(sd[0]);
                                                                                Content.Node=sd[0];
                                                                            }
                                                                        }else {
                                                                            ToastUtil.showShort(SettingActivity.this,getString(R.string.network_error_get_node));
                                                                        }
                                                                    } catch (Exception e) {
                                                                        Log.e("cxy",e.getMessage());
                                                                        ToastUtil.showShort(SettingActivity.this,getString(R.string.network_error_get_node));
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    });
                                                    // Closes the switching dialog after a fixed 5
                                                    // seconds, whether or not the node request has
                                                    // finished by then.
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                Thread.sleep(5000);
                                                                runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        DialogUtils.closeDialog(myDialog1);
                                                                        // Flipping the switch fires its listener, which
                                                                        // relabels the chain text to match the value stored
                                                                        // when the user confirmed.
                                                                        mSwitch_hive.setChecked(!mSwitch_hive.isChecked());
                                                                        ToastUtil.showShort(SettingActivity.this,getString(R.string.switch_success));
                                                                        // Re-tints the back arrow and title for the chain
                                                                        // just stored, matching the check in init.
                                                                        if (spUtils1.getString("mSwitch_hive","steem").equals("hive")){
                                                                            mImageView_Back.setImageResource(R.mipmap.return_hive);
                                                                            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
                                                                        }else {
                                                                            mImageView_Back.setImageResource(R.mipmap.moer_back);
                                                                            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
                                                                        }
                                                                    }
                                                                });
                                                            } catch (Exception e) {
                                                                // If the sleep is interrupted, the same wrap-up runs
                                                                // at once, so the dialog is never left open.
                                                                runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        DialogUtils.closeDialog(myDialog1);
                                                                        mSwitch_hive.setChecked(!mSwitch_hive.isChecked());
                                                                        ToastUtil.showShort(SettingActivity.this,getString(R.string.switch_success));
                                                                        if (spUtils1.getString("mSwitch_hive","steem").equals("hive")){
                                                                            mImageView_Back.setImageResource(R.mipmap.return_hive);
                                                                            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
                                                                        }else {
                                                                            mImageView_Back.setImageResource(R.mipmap.moer_back);
                                                                            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
                                                                        }
                                                                    }
                                                                });
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }).start();
                                                }
                                            }).show();
                                }
                            }
                        });

                    }
                });
                break;
            case R.id.mRelativeLayout_key_management:
                // Builds a fresh code dialog on every tap, so its button state and timer listeners
                // never carry over from an earlier opening.
                View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_authentication_layout, null);
                EditText mEditText_password =view1.findViewById(R.id.mEditText_password);
                TextView mButton_get_code=view1.findViewById(R.id.mButton_get_code);
                TextView mTextView_false =view1.findViewById(R.id.mTextView_false);
                TextView mTextView_true =view1.findViewById(R.id.mTextView_true);

                // The code dialog is not shown yet; the warning dialog built below opens it from
                // its confirm button.
                VersionDialog builder = new VersionDialog(this,0,0,view1, R.style.DialogTheme);
                builder.getWindow().setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);
                // Non-cancelable, so the dialog closes only through its cancel button or a
                // successful check.
                builder.setCancelable(false);
                //获取验证码
                mButton_get_code.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps while a resend countdown runs.
                        if (isAccess){
                            return;
                        }
                        // A 60-second countdown with 1-second ticks. Its first tick sets isAccess
                        // and disables the button, and onFinish restores the button.
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                isAccess = true;
                                mButton_get_code.setEnabled(false);
                                // The number is printed before the seconds text. A tick at 59998
                                // ms rounds to 60 and shows 59; the last tick near 1000 ms shows
                                // 0.
                                mButton_get_code.setText(Math.round((double) millisUntilFinished / 1000) - 1+ getString(R.string.seconds));
                                mButton_get_code.setBackgroundResource(R.drawable.shape_register_code);
                                mButton_get_code.setTextColor(getResources().getColor(R.color.TextColor1));
                            }

                            @Override
                            public void onFinish() {
                                isAccess = false;
                                mButton_get_code.setEnabled(true);
                                mButton_get_code.setBackgroundResource(R.drawable.shape_register_radius);
                                mButton_get_code.setTextColor(getResources().getColor(R.color.text_bag));
                                mButton_get_code.setText(R.string.get_code);
                            }
                        }.start();
                        // The code request sends only the stored username as {"name": ...}; the
                        // countdown is already running when it goes out.
                        Map map =new HashMap();
                        map.put("name",spUtils.getString("username"));
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
                        OkHttpClient.initPost(Http.sendCodeByName,requestBody).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure, the timer is cancelled and onFinish is
                                        // called by hand to re-enable the button, because cancel
                                        // alone does not call onFinish.
                                        if (countDownTimer!=null) {
                                            countDownTimer.cancel();
                                            countDownTimer.onFinish();
                                            countDownTimer =null;
                                        }
                                        ToastUtil.showShort(SettingActivity.this,R.string.error_sending_verification_code);
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                final String result = response.body().string();
                                Log.e("cxy",result);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            GetCodeResultBean getCodeResultBean = gson.fromJson(result, GetCodeResultBean.class);
                                            // Code 1 means the code was sent; anything else shows
                                            // the first server message. A reply that does not
                                            // match GetCodeResultBean, or has an empty message
                                            // list, ends in the generic send-error toast.
                                            if (getCodeResultBean.getCode() == 1) {
                                                ToastUtil.showShort(SettingActivity.this, R.string.verification_code_phone);
                                            } else {
                                                ToastUtil.showShort(SettingActivity.this, getCodeResultBean.getMessage().get(0).getMessage());
                                            }
                                        }catch (Exception e) {
                                            ToastUtil.showShort(SettingActivity.this,R.string.error_sending_verification_code);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });

                //取消
                mTextView_false.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancels the resend countdown and clears isAccess, so that the next
                        // dialog's get-code button works at once.
                        if (countDownTimer!=null) {
                            isAccess = false;
                            countDownTimer.cancel();
                            countDownTimer =null;
                        }
                        builder.dismiss();
                    }
                });
                //确定
                mTextView_true.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends username, the entered code and Type "login" as JSON to
                        // Http.getKey.
                        Map map =new HashMap();
                        map.put("name",spUtils.getString("username"));
                        map.put("Code",mEditText_password.getText().toString());
                        map.put("Type","login");
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
                        // Kept in myDialog; every outcome below closes it, including a JSON parse
                        // failure.
                        myDialog = DialogUtils.createLoadingDialog(SettingActivity.this,getString(R.string.being_validated));
                        OkHttpClient.initPost(Http.getKey,requestBody).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.closeDialog(myDialog);
                                        ToastUtil.showShort(SettingActivity.this,R.string.network_error_try_again);
                                    }
                                });
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                final String result =response.body().string();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonObject =new JSONObject(result);
                                            // Code 500 shows "msg" if it is non-empty, otherwise
                                            // "result". getString throws when a field is missing,
                                            // which the JSONException catch turns into a silent
                                            // close.
                                            if (jsonObject.getInt("code")==500){
                                                DialogUtils.closeDialog(myDialog);
                                                if (jsonObject.getString("msg")!=null&&!jsonObject.getString("msg").isEmpty()) {
                                                    Toast.makeText(SettingActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }else {
                                                    Toast.makeText(SettingActivity.this, jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                            }else if (jsonObject.getInt("code")==200){
                                                // Code 200 closes both dialogs before decrypting, so
                                                // a decryption failure leaves the user back on the
                                                // settings screen with a toast.
                                                DialogUtils.closeDialog(myDialog);
                                                builder.dismiss();
                                                Intent intent = new Intent(SettingActivity.this, ManagementActivity.class);

                                                try {
                                                    // Each of the five reply fields is decrypted with
                                                    // AESUtil.decrypt and passed to ManagementActivity
                                                    // under its own extra name. If any decryption
                                                    // throws, the activity is not started.
                                                    intent.putExtra("masterKey", AESUtil.decrypt(jsonObject.getString("pass"), "AES_KEY_16_BYTES"));
                                                    intent.putExtra("ownerKey", AESUtil.decrypt(jsonObject.getString("ownerKey"), "AES_KEY_16_BYTES"));
                                                    intent.putExtra("activeKey", AESUtil.decrypt(jsonObject.getString("activeKey"), "AES_KEY_16_BYTES"));
                                                    intent.putExtra("potingKey", AESUtil.decrypt(jsonObject.getString("potingKey"), "AES_KEY_16_BYTES"));
                                                    intent.putExtra("memoKey", AESUtil.decrypt(jsonObject.getString("memoKey"), "AES_KEY_16_BYTES"));
                                                    startActivity(intent);
                                                } catch (Exception e) {
                                                    Log.e("cxy","解密失败"+e.getMessage());
                                                    ToastUtil.showShort(SettingActivity.this,R.string.get_data_failure);
                                                }

                                            }else {
                                                DialogUtils.closeDialog(myDialog);
                                                ToastUtil.showShort(SettingActivity.this,R.string.network_error_try_again);
                                            }

                                        }catch (JSONException e) {
                                            // A reply that is not JSON, or has no "code", only
                                            // closes the loading dialog, and the code dialog stays
                                            // open.
                                            DialogUtils.closeDialog(myDialog);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
                // A null window returns before the warning dialog is built, so nothing is shown
                // for this tap.
                Window window1 =builder.getWindow();
                if (window1 == null) {
                    return;
                }
                WindowManager.LayoutParams layoutParams =window1.getAttributes();
                int width =getResources().getDisplayMetrics().widthPixels;
                // Same width rule as the version dialog: screen width minus OtherUtils.dp2px(60).
                layoutParams.width=width - OtherUtils.dp2px(SettingActivity.this,60);
                window1.setAttributes(layoutParams);
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_warning_layout, null);

                // The warning dialog shown first; confirming it opens the code dialog, and
                // cancelling it ends the flow.
                final VersionDialog builder2 = new VersionDialog(this,0,0, inflate, R.style.DialogTheme);
                builder2.getWindow().setBackgroundDrawableResource(R.drawable.shape_backgroundtype7);
                builder2.setCancelable(false);



                TextView mTextView_false1 =inflate.findViewById(R.id.mTextView_false);
                TextView mTextView_true1 =inflate.findViewById(R.id.mTextView_true);
                // English text only: smaller button text and an 11-dip hint, applied through a
                // span because setHint has no size parameter of its own.
                if (locale.getLanguage().equals("en")){
                    mTextView_false1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_11));
                    mTextView_true1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_11));
                    mButton_get_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_9));
                    SpannableString ss;
                    ss = new SpannableString(getString(R.string.verification_code_hint));
                    //设置提示文字大小
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(11, true);
                    // AbsoluteSizeSpan with dip set to true, so 11 is read as density-independent
                    // pixels, not raw pixels.
                    ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannedString ss2 = new SpannedString(ss);
                    mEditText_password.setHint(ss2);
                }
                //取消
                mTextView_false1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The shared timer here is the 10-second warning countdown; cancelling it
                        // keeps it from calling back into the dismissed dialog.
                        if (countDownTimer!=null) {
                            countDownTimer.cancel();
                            countDownTimer =null;
                        }
                        builder2.dismiss();
                    }
                });
                //确定
                mTextView_true1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // By the time this button is enabled the countdown has already finished,
                        // so this cancel only clears the field before the code dialog may start a
                        // new timer.
                        if (countDownTimer!=null) {
                            countDownTimer.cancel();
                            countDownTimer =null;
                        }
                        // The warning closes before the code dialog opens, so only one of them is
                        // on screen at a time.
                        builder2.dismiss();
                        builder.show();
                    }
                });
                Window window =builder2.getWindow();
                if (window == null) {
                    return;
                }
                // Reuses the code dialog's layout params, so both dialogs have the same width.
                window.setAttributes(layoutParams);
                builder2.show();
                // Keeps the confirm button disabled for 10 seconds; the first tick shows 9 (10000
                // ms rounds to 10, minus 1), and onFinish enables it with the clear-and-export
                // text.
                countDownTimer =new CountDownTimer(10000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mTextView_true1.setEnabled(false);
                        mTextView_true1.setText(Math.round((double) millisUntilFinished / 1000) - 1+ getString(R.string.seconds));
                        mTextView_true1.setBackgroundResource(R.drawable.shape_warning_true);
                        mTextView_true1.setTextColor(getResources().getColor(R.color.TextColor1));
                    }
                    @Override
                    public void onFinish() {
                        mTextView_true1.setEnabled(true);
                        mTextView_true1.setBackgroundResource(R.drawable.shape_locking_determine);
                        mTextView_true1.setTextColor(getResources().getColor(R.color.text_bag));
                        mTextView_true1.setText(R.string.clear_and_export);
                    }
                }.start();
                break;
            default:break;
        }

    }

    private void outLogin(){
        //退出登录
        new AlertDialog.Builder(this)
                .setTitle(R.string.confirm_exit)
                .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                    // Only the account store spUtils is cleared; spUtils1 preferences such as
                    // node, map and chain survive logout.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //退出登录
                        spUtils.clear();
                        // Sticky tag 2 with an empty message. This activity's own subscriber
                        // finishes only on "unBinding", so it closes through the finish call that
                        // follows.
                        EventBus.getDefault().postSticky(new EventMessageBean(2,""));
                        finish();
                    }
                })
                .setNegativeButton(R.string.return_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }
    /**
     * Fills the version dialog. It runs once from onCreate and again from the version row while
     * the version text is still empty.
     */
    public void getVersion(){
        OkHttpClient.initGet(Http.Device).enqueue(new Callback() {
            // A network failure does nothing, which leaves the version text empty so that the next
            // tap on the version row retries.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result =response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson =new Gson();
                        // Skips empty bodies and bodies starting with "<", such as an HTML error
                        // page, before handing the text to Gson.
                        if (!result.isEmpty()&&!result.substring(0,1).equals("<")){
                            ConfigBean configBean =gson.fromJson(result,ConfigBean.class);
                            // Code 1 fills the server version, tag-library version, release date
                            // and local version; any other code shows the server's msg as a toast.
                            if (configBean.getCode()==1){
                                mTextView_version.setText(getString(R.string.server_current_version)+configBean.getData().getAndroid_Version());
                                mTextView_tagversion.setText(getString(R.string.server_current_tag_library_version)+configBean.getData().getTag_Mapping_Version());
                                mTextView_time.setText(getString(R.string.release_time)+configBean.getData().getAndroid_Update_Date());
                                mTextView_VersionB.setText(OtherUtils.getLocalVersionName(SettingActivity.this));
                                StringBuilder sb =new StringBuilder();
                                if (configBean.getData().getAndroid_Update_Content() !=null){
                                    String s =configBean.getData().getAndroid_Update_Content();
                                    // Update notes use "|" as a line separator, and every piece
                                    // gets a trailing newline: "a|b" becomes "a\nb\n". Literal
                                    // backslash-n pairs in the text are then turned into real
                                    // newlines.
                                    String [] s1 =s.split("\\|");
                                    for (int i = 0; i <s1.length ; i++) {
                                        sb.append(s1[i]+"\n");
                                    }
                                    s =String.valueOf(sb);
                                    mTextView_text.setText(s.replace("\\n","\n"));
                                }else {
                                    // With no update notes from the server, a fixed default text
                                    // is shown.
                                    mTextView_text.setText("优化个别界面");
                                }

                            }else {
                                ToastUtil.showShort(SettingActivity.this,configBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts {"Steem": username} to Http.IsPhone. A body of exactly "OK" shows the key-management
     * row and its caption; any other body or a failure hides both.
     */
    private void isPhone(){
        Map map =new HashMap();
        map.put("Steem",spUtils.getString("username"));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
        OkHttpClient.initPost(Http.IsPhone,requestBody).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRelativeLayout_key_management.setVisibility(View.GONE);
                        mTextView_key_text.setVisibility(View.GONE);
                        ToastUtil.showShort(SettingActivity.this,R.string.network_anomalies1);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result =response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.equals("OK")){
                            mRelativeLayout_key_management.setVisibility(View.VISIBLE);
                            mTextView_key_text.setVisibility(View.VISIBLE);
                        }else {
                            mRelativeLayout_key_management.setVisibility(View.GONE);
                            mTextView_key_text.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Delivered on the main thread. Tag 2 finishes only when the message is "unBinding"; tag 5
     * always finishes; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean eventMessage) {
        switch (eventMessage.getTag()) {
            case 2:
                //退出解绑
                if (eventMessage.getMesssage().equals("unBinding")) {
                    finish();
                }
                break;
            case 5:
                //退出App
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * myDialog is the key-check loading dialog, myDialog1 the chain-switching dialog, and
     * myDialog2 the account-lookup dialog. Each is closed by its own request path.
     */
    private MyDialog myDialog;
    private MyDialog myDialog1;
    private MyDialog myDialog2;
    /**
     * Guards the posting-node list request the same way isNode guards the read-node list.
     */
    private boolean isPostNode=false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids unregistering twice if registration never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops whichever countdown last used the shared field, so its ticks do not touch views
        // after the activity is gone.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer =null;
        }
    }
}
