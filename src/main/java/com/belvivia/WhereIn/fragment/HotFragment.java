/*
 * Shows a three-page tabbed pager with a custom tab label per page, a status-bar spacer, a search
 * entry and an image toggle. onAttach stores the host activity, and onCreateView then inflates and
 * binds the layout and calls init. init builds the titles, creates one TempLateFragment per title,
 * sets up the pager adapter and styles the tabs. onDestroyView releases the binding. Colors depend
 * on a stored mSwitch_hive preference, and the toggle flips the shared static Content.TAG between
 * two values, announcing each change through EventBus.
 */
package com.belvivia.WhereIn.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.SearchActivity;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class HotFragment extends Fragment {
    private CommFragmentAdapter adapter;
    /**
     * Titles and pages are parallel lists indexed by tab position. The adapter and getTabView both
     * read them, so the two lists must hold the same number of entries.
     */
    private List<String> listTitles;
    private List<Fragment> fragments;
    /**
     * Preference store named WhereIn1. It is read under the mSwitch_hive key to choose between the
     * hive colors and the default colors.
     */
    private SPUtils spUtils1;
    private String TAG = getClass().getName();
    private Unbinder unbinder;
    /**
     * Records which image the toggle shows. It is true on a new instance and lives on the
     * fragment, not the view, so it survives when the view is recreated.
     */
    private boolean flag = true;
    /**
     * 上下文
     */
    private Activity context;

    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.mImageView_Open)
    ImageView mImageView_Open;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context is the Activity captured in onAttach, which the lifecycle runs before
        // onCreateView. Inflating with a null parent means the root takes no layout params from
        // container.
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_hot_layout, null);
        unbinder = ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    /**
     * 在Fragment 和 Activity发生关联的时候回调
     *
     * @param context 上下文
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    private void init() {
        //设置状态栏字体颜色为黑色
        context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // With the fullscreen layout flag, content draws under the status bar. This spacer is
        // sized to the status bar height to push the rest of the layout down.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(context));
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        spUtils1 = new SPUtils(context, "WhereIn1");
        // An unset preference defaults to steem, so only a stored value of exactly hive selects
        // the hive indicator color.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_hive_line));
        } else {
            mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_color3));

        }
        listTitles.add(getString(R.string.the_latest));
        listTitles.add(getString(R.string.popular));
        listTitles.add(getString(R.string.the_hottest));
        //添加Fragment
        adapter = new CommFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (int i = 0; i < listTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(listTitles.get(i)));
            // 创建TempLateFragment加入集合
            TempLateFragment tlfragment = TempLateFragment.newInstance(listTitles.get(i));
            fragments.add(tlfragment);
        }
        // 设置ViewPager
        mViewPager.setAdapter(adapter);
        // The limit equals the page count of 3, so every page stays alive while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);
        // 将TabLayout和ViewPager关联起来
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
        // flag starts true, so the first view always shows wherein_true. The off image appears
        // only when a recreated view finds flag false and Content.TAG not equal to hive-193186.
        if (!flag && !Content.TAG.equals("hive-193186")) {
            mImageView_Open.setImageResource(R.mipmap.off);
        } else {
            mImageView_Open.setImageResource(R.mipmap.wherein_true);
        }
        mImageView_Open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap alternates. When flag is true the tag becomes steem and the off image
                // shows; otherwise the tag becomes hive-193186. Either way, subscribers receive an
                // EventMessageBean with code 8 and the new tag.
                if (flag) {
                    Content.TAG = "steem";
                    mImageView_Open.setImageResource(R.mipmap.off);
                    EventBus.getDefault().post(new EventMessageBean(8, "steem"));
                    flag = false;
                } else {
                    Content.TAG = "hive-193186";
                    mImageView_Open.setImageResource(R.mipmap.wherein_true);
                    EventBus.getDefault().post(new EventMessageBean(8, "hive-193186"));
                    flag = true;
                }
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                Log.i(TAG, "onTabSelected: -------------1111111");
                View customView = tab.getCustomView();
                // Size and color change only when the custom view is itself a TextView. A label
                // nested inside another container keeps the selector colors set in getTabView.
                if (customView != null) {
                    if (customView instanceof TextView) {
                        TextView tv = (TextView) customView;
                        tv.setTextSize(19);
                        tv.setTextColor(ContextCompat.getColor(context, R.color.main1));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabSelected: -------------222222222");
                View customView = tab.getCustomView();
                if (customView != null) {
                    if (customView instanceof TextView) {
                        TextView tv = (TextView) customView;
                        // Unselected labels return to size 14 and main2, undoing the 19 and main1
                        // set on selection.
                        tv.setTextSize(14);
                        tv.setTextColor(ContextCompat.getColor(context, R.color.main2));
                    }
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Taps on mLinearLayout_search reach this method through the binding's debounced listener. The
     * switch lets more ids be added to the annotation later.
     */
    @OnClick({R.id.mLinearLayout_search})
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.mLinearLayout_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the unbinder throws if it runs twice.
        unbinder.unbind();
    }


    class CommFragmentAdapter extends FragmentPagerAdapter {

        public CommFragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        /**
         * 你的fragment 下标
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * 总共几个fragment
         */
        @Override
        public int getCount() {
            return fragments.size();
        }


        /**
         * 自定义Tab
         *
         * @param position 当前位置
         */
        public View getTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tab_hot_layout, null);
            TextView tv_title = view.findViewById(R.id.mTextView_Tab);
            // The label color is a selector state list, so it follows the tab's selected state,
            // with the hive variant used only for a stored value of hive.
            if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                tv_title.setTextColor(getResources().getColorStateList(R.color.selector_text_hive_color));
            } else {
                tv_title.setTextColor(getResources().getColorStateList(R.color.selector_text_color));
            }

            Locale locale;
            // From API 24 the first entry of the default LocaleList is used. Earlier versions fall
            // back to Locale.getDefault.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            String language = locale.getLanguage();
            // Only English labels are resized, to the pixel value of sp_12; other languages keep
            // the size set in the layout.
            if (language.equals("en")) {
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.sp_12));
            }
            tv_title.setText(listTitles.get(position));
            return view;
        }
    }

}
