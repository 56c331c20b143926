/*
 * Runs a search of the kind shown by the current tab, recording it in that kind's history first. A
 * tag opens SearchDataActivity directly after setting Content.HomeTAG. Users and locations are
 * looked up over the network, and found turns the reply into the next screen or a toast. The tab
 * index selects the entry in both TYPES and KEYS, so the two arrays must stay in the same order.
 */
package com.belvivia.WhereIn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.entity.AddRessSearchBean;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.fragment.SearchFragment;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ViewUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search by tag (its posts), user (the profile) or location (the place on the map), one
 * SearchFragment tab each; remembers the last 10 searches per kind, newest first, in the
 * comma-separated "WhereIn" keys SearchFragment shows. A chip tap there (EventBus 110) searches
 * its text.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * Tab titles and SearchFragment types, indexed by ViewPager position.
     */
    private static final String[] TYPES = {"Tag", "User", "Location"};
    /**
     * Preference keys of the histories, in the same order as TYPES: 0 tags, 1 users, 2 locations.
     */
    private static final String[] KEYS = {"searchtag", "searchuser", "searchaddress"};
    private EditText mEditText_Search;
    private ViewPager mViewPager;
    private SPUtils spUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ViewUtils.setImmersionStateMode(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ((TextView) findViewById(R.id.mTextView_bar)).setHeight(ViewUtils.getStatusBarHeight(this));
        spUtils = new SPUtils(this, "WhereIn");
        mEditText_Search = findViewById(R.id.mEditText_Search);
        mViewPager = findViewById(R.id.mViewPager);
        // With this behavior only the visible tab is resumed; the others stay merely started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return SearchFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TYPES[position];
            }
        });
        ((TabLayout) findViewById(R.id.mTabLayout)).setupWithViewPager(mViewPager);
        findViewById(R.id.mImageView_Back).setOnClickListener(v -> finish());
        findViewById(R.id.mTextView_search).setOnClickListener(v -> search(mEditText_Search.getText().toString().trim()));
        // Any editor action starts a search, not just the search key; returning true marks it
        // handled.
        mEditText_Search.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString().trim());
            return true;
        });
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean bean) {
        if (bean.getTag() == 110) {
            mEditText_Search.setText(bean.getMesssage());
            // The chip text is copied into the box first, so the box matches the search that runs.
            search(bean.getMesssage());
        }
    }

    private void search(final String text) {
        if (text.isEmpty()) {
            ToastUtil.showShort(this, R.string.input_cannot_be_empty);
            return;
        }
        // Captured before the request, so the reply is handled for the tab that was showing even
        // if the user switches tabs meanwhile.
        int type = mViewPager.getCurrentItem();
        StringBuilder history = new StringBuilder(text);
        // Counts kept entries, the new text included, so at most 9 older ones are appended. For
        // example, stored "a,b,c" with text "b" gives "b,a,c". An empty store splits into one
        // empty item, which is skipped.
        int count = 1;
        for (String s : spUtils.getString(KEYS[type]).split(",")) {
            // Because of the short-circuit, count++ runs only for kept entries; copies of text are
            // dropped, so it appears once, at the front.
            if (!s.isEmpty() && !s.equals(text) && count++ < 10) {
                history.append(",").append(s);
            }
        }
        spUtils.putString(KEYS[type], history.toString());
        if (type == 0) {
            Content.HomeTAG = text;
            startActivity(new Intent(this, SearchDataActivity.class).putExtra("text", text).putExtra("type", "0"));
            return;
        }
        String url;
        try {
            // For users, the name is sent as a one-string JSON array, so bob becomes ["bob"]
            // before URL encoding. For locations, the text is URL-encoded as a free-form address.
            url = type == 1 ? Http.USERMETHOD + URLEncoder.encode("[\"" + text + "\"]", "UTF-8")
                    : "https://api.map.baidu.com/geocoder/v2/?output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE;com.belvivia.WhereIn&address="
                    + URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this checked exception does not occur in practice.
            return;
        }
        OkHttpClient.initGet(url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> ToastUtil.showShort(SearchActivity.this, R.string.network_error_try_again));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(() -> found(type, text, result));
            }
        });
    }

    private void found(int type, String text, String result) {
        if (type == 1) {
            // A reply starting with "[{" is an array holding at least one account object; an empty
            // array or error text means no such user.
            if (result.startsWith("[{")) {
                startActivity(new Intent(this, UserInfoActivity.class).putExtra("nick", text));
            } else {
                ToastUtil.showShort(this, R.string.username_does_not_exist);
            }
            return;
        }
        try {
            // A reply without result or location throws and ends in the no-data toast; lat and lng
            // go on to MapActivity as Latitude and Longitude.
            AddRessSearchBean.ResultBean.LocationBean location = new Gson().fromJson(result, AddRessSearchBean.class).getResult().getLocation();
            startActivity(new Intent(this, MapActivity.class).putExtra("Latitude", location.getLat()).putExtra("Longitude", location.getLng()));
        } catch (Exception e) {
            ToastUtil.showShort(this, R.string.no_data_was_found);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so chip events stop once the screen is gone.
        EventBus.getDefault().unregister(this);
    }
}
