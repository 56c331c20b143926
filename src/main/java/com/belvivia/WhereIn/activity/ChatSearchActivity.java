/*
 * Search screen with two tabs, people and groups, each shown as a fragment in a ViewPager. The two
 * tab labels and the pager are kept in step from both sides. Tapping a label restyles both labels
 * and moves the pager; swiping the pager restyles the labels in onPageSelected. Index 0 is always
 * the people page and any other index the group page, and the fragment list order, the click
 * handler and the page listener all rely on this.
 */
package com.belvivia.WhereIn.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.fragment.SearchGroupFragment;
import com.belvivia.WhereIn.fragment.SearchPeopleFragment;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.view.TypefaceTextView;
import com.belvivia.WhereIn.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchActivity extends AppCompatActivity {


    @BindView(R.id.mTextView_bar)
    TextView                  mTextView_bar;
    @BindView(R.id.mTextView_searchPeople)
    TypefaceTextView          mTextView_searchPeople;
    @BindView(R.id.mTextView_searchGroup)
    TypefaceTextView          mTextView_searchGroup;
    @BindView(R.id.mViewPager)
    ViewPager                 mViewPager;
    private Activity          context;
    /**
     * Order is the contract: index 0 is SearchPeopleFragment and index 1 is SearchGroupFragment.
     * The inner adapter reads this list directly.
     */
    private List<Fragment>    fragments;
    private MyViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_search);
        // Binding comes before init, which styles the bound views.
        ButterKnife.bind(this);
        OtherUtils.config(this);
        init();
    }

    private void init() {
        context = this;
        // With LAYOUT_FULLSCREEN set below, content is drawn under the status bar, so this spacer
        // is sized to the status bar height to push the rest of the layout down.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(context));
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Marks the people label active to match the pager's first page, because onPageSelected is
        // not called for the initial page.
        mTextView_searchPeople.setSelected(true);
        fragments = new ArrayList<>();
        fragments.add(new SearchPeopleFragment());
        fragments.add(new SearchGroupFragment());
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the shown page reach the resumed state;
        // the other page stays started.
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, context);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both fragments attached, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as the group tab. The active label becomes
                // selected and white; the other uses text_bag.
                if (position == 0) {
                    mTextView_searchPeople.setSelected(true);
                    mTextView_searchGroup.setSelected(false);
                    mTextView_searchPeople.setTextColor(getResources().getColor(R.color.white));
                    mTextView_searchGroup.setTextColor(getResources().getColor(R.color.text_bag));
                } else {
                    mTextView_searchPeople.setSelected(false);
                    mTextView_searchGroup.setSelected(true);
                    mTextView_searchPeople.setTextColor(getResources().getColor(R.color.text_bag));
                    mTextView_searchGroup.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.mImageView_back, R.id.mTextView_searchPeople, R.id.mTextView_searchGroup})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.mImageView_back:
                finish();
                break;
            case R.id.mTextView_searchPeople:
                mTextView_searchPeople.setSelected(true);
                mTextView_searchGroup.setSelected(false);
                mTextView_searchPeople.setTextColor(getResources().getColor(R.color.white));
                mTextView_searchGroup.setTextColor(getResources().getColor(R.color.text_bag));
                // When the page actually changes, onPageSelected repeats this same styling, so
                // both paths end in the same state.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.mTextView_searchGroup:
                mTextView_searchPeople.setSelected(false);
                mTextView_searchGroup.setSelected(true);
                mTextView_searchPeople.setTextColor(getResources().getColor(R.color.text_bag));
                mTextView_searchGroup.setTextColor(getResources().getColor(R.color.white));
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    class MyViewPagerAdapter extends FragmentPagerAdapter {

        private Context context;

        public MyViewPagerAdapter(@NonNull FragmentManager fm, int behavior, Context context) {
            super(fm, behavior);
            this.context = context;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only when it has no fragment stored for the
            // position, and it reuses the returned instance afterwards.
            return fragments.get(i);
        }


        @Override
        public int getCount() {
            // Sets the pager's page count, so the list contents and the index checks above must
            // change together.
            return fragments.size();
        }
    }

}
