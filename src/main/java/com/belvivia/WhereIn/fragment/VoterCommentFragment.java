/*
 * Shows a bottom-anchored dialog with two tabbed pages, one titled for comments and one for likes,
 * each a VoterCommentItemFragment built from the same user, permlink, creation and like-count
 * arguments. newInstance packs those values into the argument bundle. onCreateView binds the views
 * and calls initData, which builds the title and page lists, picks the icon and indicator colours
 * from a stored preference, and links the pager to the tab layout. The inner adapter reads the
 * outer titles, pages, context and preference helper, so initData must fill them before any tab
 * view is built. onStart then sizes the window to full width and a bit over half the screen
 * height.
 */
package com.belvivia.WhereIn.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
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
import com.belvivia.WhereIn.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoterCommentFragment extends AppCompatDialogFragment {

    private static final String USERNAME = "userName";
    private static final String PERMLINK = "permLink";
    private static final String LIKECOUNT = "likeCount";
    private static final String COMMENTCOUNT = "commentCount";
    private static final String POSTCREATE = "postCreate";
    private static final String KEY = "type";
    @BindView(R.id.mTabLayout_cv)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager_cv)
    ViewPager mViewPager;
    @BindView(R.id.mImageView_down)
    ImageView mImageView_down;
    /**
     * Host activity saved in onAttach; initData opens the preference store with it and getTabView
     * inflates tab views with it.
     */
    private Activity context;
    private Unbinder unbinder;

    private List<Fragment> fragments;

    private List<String> listTitles;

    private CommFragmentAdapter adapter;
    /**
     * Preference helper created in initData and read again by getTabView, so tab views can only be
     * built after initData has set it.
     */
    private SPUtils spUtils1;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        this.context = ((Activity) context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless dialog with the app's option style; onStart adjusts the window on top of this.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OptionDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Without a window there is nothing to size, so the style's defaults stay.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = (float) 0.1;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer half of the screen height plus 100 px; on a 1920 px tall screen that is 1920 / 2
        // + 100 = 1060 px.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2 + 100;
        window.setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_voter_comment_layout, null);
        // Binding must happen before initData, which uses the bound tab layout, pager and close
        // icon.
        unbinder = ButterKnife.bind(this, root);
        initData();
        return root;
    }

    public void initData() {

        // Both lists are rebuilt on every view creation in the same order, so index 0 is always
        // the comments page and index 1 the like page.
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        listTitles.add(getString(R.string.comments1));
        listTitles.add(getString(R.string.give_a_like_1));
        adapter = new CommFragmentAdapter(getChildFragmentManager());
        spUtils1 = new SPUtils(context, "WhereIn1");
        // Only the stored value "hive" selects the alternate icon and indicator colour; any other
        // value, including the default "steem" when nothing is stored, keeps the standard ones.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            mImageView_down.setImageResource(R.mipmap.turnoff_hive);
            mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_hive_line));
        } else {
            mImageView_down.setImageResource(R.mipmap.turnoff);
            mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_color3));
        }

        for (int i = 0; i < listTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(listTitles.get(i)));
            // Each page gets its own title plus the same four arguments; the argument bundle must
            // be set, as newInstance does, before the view is created.
            VoterCommentItemFragment mFragment = VoterCommentItemFragment.newInstance(listTitles.get(i), getArguments().getString(USERNAME), getArguments().getString(PERMLINK), getArguments().getString(POSTCREATE), getArguments().getString(LIKECOUNT));
            fragments.add(mFragment);
        }
        mViewPager.setAdapter(adapter);
        // The limit equals the page count (2), so neither page is destroyed while the other is
        // shown.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Opens on the comments page only when the "type" argument equals the comments title; a
        // null or any other value opens the second page, and newInstance never writes that key.
        if (getString(R.string.comments1).equals(getArguments().getString(KEY))) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
        }
        // This call repopulates the tabs from the adapter, so the custom tab views must be
        // attached after it, as the loop below does.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }

    }

    /**
     * Values travel only in the argument bundle, so they are restored when the fragment is
     * re-created.
     */
    public static VoterCommentFragment newInstance(String userName, String permLink, String postCreate, String likeCount, String commentCount) {
        VoterCommentFragment fragment = new VoterCommentFragment();
        Bundle args = new Bundle();
        args.putString(USERNAME, userName);
        args.putString(PERMLINK, permLink);
        args.putString(POSTCREATE, postCreate);
        args.putString(LIKECOUNT, likeCount);
        args.putString(COMMENTCOUNT, commentCount);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.mImageView_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImageView_down:
                // The close icon simply dismisses the dialog.
                dismiss();
                break;
        }
    }


    /**
     * Pager adapter with no data of its own; it serves the outer fragment's prebuilt pages and
     * titles.
     */
    class CommFragmentAdapter extends FragmentPagerAdapter {


        //viewPage的适配器
        public CommFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initData rather than creating one, so position must be
            // below the list size of 2.
            return fragments.get(position);
        }

        /*长度*/
        @Override
        public int getCount() {
            return fragments.size();
        }


        /*给按钮填充字*/
        public View getTabView(int position) {
            // A fresh view is inflated without a parent on each call; the caller installs it as
            // the tab's custom view.
            View v = LayoutInflater.from(context).inflate(R.layout.item_voter_comment_num_layout, null);
            TextView tv = (v.findViewById(R.id.mTextView_voter_comment));
            tv.setText(listTitles.get(position));
            TextView mTextView_text_voter_comment_num = (TextView) v.findViewById(R.id.mTextView_text_voter_comment_num);
            if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                tv.setTextColor(getResources().getColorStateList(R.color.selector_text_hive_color));
            } else {
                tv.setTextColor(getResources().getColorStateList(R.color.selector_text_color));
            }

            Locale locale;
            // From API 24 the first entry of the user's locale list decides; older versions use
            // the default locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            if (locale.getLanguage().equals("en")) {
                // The dimension is converted to whole pixels and applied in pixel units, so no
                // further scaling is added; only English labels get these smaller sizes.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.sp_13));
                mTextView_text_voter_comment_num.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelOffset(R.dimen.sp_9));
            }
            // Tab 0 shows the comment count and every other tab the like count; a missing argument
            // leaves the count text empty.
            if (position == 0) {
                mTextView_text_voter_comment_num.setText(getArguments().getString(COMMENTCOUNT));
            }
            else {
                mTextView_text_voter_comment_num.setText(getArguments().getString(LIKECOUNT));
            }
            return v;

        }
    }

}
