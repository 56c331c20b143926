/*
 * Runs a two-page notice screen: a ViewPager holding NoticeFragment and NoticeVoteFragment, tied
 * to a TabLayout whose tabs use custom views that show a title and a numeric badge. initView binds
 * the views and registers for EventBus, then initData fills the titles, badge counts and pages,
 * picks colours from the "mSwitch_hive" preference, attaches the adapter and builds the tab views.
 * Sticky EventBus events later change mBadgeCountList or the colour theme, and every change
 * rebuilds all tab views through setUpTabBadge, which takes fresh views from
 * CommFragmentAdapter.getTabView. The add icon opens a bubble dialog that leads to the search and
 * group-creation screens.
 */
package com.belvivia.WhereIn.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.belvivia.WhereIn.activity.ChatSearchActivity;
import com.belvivia.WhereIn.activity.CreatorGroupActivity;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.view.BadgeView;
import com.belvivia.WhereIn.view.ViewUtils;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeHomeFragment extends BaseLazyLoadFragment {
    private Unbinder unbinder;
    @BindView(R.id.mImageView_add)
    ImageView mImageView_add;
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    /**
     * fragments and listTitles are parallel lists: the entry at each index is the page and the tab
     * title for the same position.
     */
    private List<Fragment> fragments;
    private List<String> listTitles;
    private CommFragmentAdapter adapter;
    private Activity context;
    /**
     * Badge counts indexed by tab position (0 comments, 1 likes); getTabView reads only positions
     * below fragments.size(), so the third entry is never shown on a tab.
     */
    private List<Integer> mBadgeCountList = new ArrayList<>();
    private List<BadgeView> mBadgeViews;
    /**
     * Created in initData; Event case 7 and getTabView read it, so both rely on initData having
     * run first.
     */
    private SPUtils spUtils1;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Cast throws ClassCastException if the fragment is attached to a Context that is not an
        // Activity.
        context = (Activity) mContext;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView(View inflate) {
        super.initView(inflate);
        unbinder = ButterKnife.bind(this, inflate);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void initData() {
        //初始化标题栏高度
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(context));
        //初始化数据
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        listTitles.add(getString(R.string.comments1));
        listTitles.add(getString(R.string.give_a_like_1));
        mBadgeCountList.add(0);//评论
        mBadgeCountList.add(0);//点赞
        mBadgeCountList.add(0);
        fragments.add(new NoticeFragment());
        fragments.add(new NoticeVoteFragment());
        spUtils1 = new SPUtils(context, "WhereIn1");
        // The default "steem" applies when the key is absent, so only a stored "hive" selects the
        // hive colours; Event case 7 and getTabView repeat the same test.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_hive_line));
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
        } else {
            mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_color3));
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
        }
        //创建适配器设置viewpage
        adapter = new CommFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // With two fragments the limit is 2, so neither page is destroyed while swiping and both
        // keep their state.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // The setupWithViewPager call that follows creates one tab per adapter page; setUpTabBadge
        // must run after it, because getTabAt returns null until those tabs exist.
        mViewPager.setCurrentItem(0);
        //绑定到TabLayout
        mTabLayout.setupWithViewPager(mViewPager);
        //初始化BadgeView
        initBadgeViews();
        //创建每个tab
        setUpTabBadge();
    }

    @OnClick({R.id.mImageView_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImageView_add: {
                // A new layout and dialog are built on every click, so no dialog state carries
                // over between taps.
                final View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_chat_add_layout, null);
                RelativeLayout mRelativeLayout_img_search = (RelativeLayout) inflate.findViewById(R.id.mRelativeLayout_img_search);
                RelativeLayout mRelativeLayout_img_creator = (RelativeLayout) inflate.findViewById(R.id.mRelativeLayout_img_creator);
                RelativeLayout mRelativeLayout_text_search = (RelativeLayout) inflate.findViewById(R.id.mRelativeLayout_text_search);
                RelativeLayout mRelativeLayout_text_creator = (RelativeLayout) inflate.findViewById(R.id.mRelativeLayout_text_creator);
                // The image row and the text row of each entry open the same activity, so a tap
                // anywhere on either row works.
                mRelativeLayout_img_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(context, ChatSearchActivity.class);
                        startActivity(it);
                    }
                });
                mRelativeLayout_img_creator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(context, CreatorGroupActivity.class);
                        startActivity(it);
                    }
                });
                mRelativeLayout_text_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(context, ChatSearchActivity.class);
                        startActivity(it);
                    }
                });
                mRelativeLayout_text_creator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(context, CreatorGroupActivity.class);
                        startActivity(it);
                    }
                });
                // A look length of 0 gives the bubble no pointer; the 3 dp radius is converted to
                // pixels for this device.
                BubbleLayout bubbleLayout = new BubbleLayout(context);
                bubbleLayout.setBubbleColor(context.getResources().getColor(R.color.white));
                bubbleLayout.setShadowColor(context.getResources().getColor(R.color.gray));
                bubbleLayout.setLookLength(0);
                bubbleLayout.setBubbleRadius(Util.dpToPx(context, 3));
                // The dialog is anchored below mImageView_add and is dp_146 wide, with its height
                // wrapping the content.
                BubbleDialog dialog = new BubbleDialog(context)
                        .setClickedView(mImageView_add)
                        .setBubbleContentView(inflate)
                        .setPosition(BubbleDialog.Position.BOTTOM)
                        .setBubbleLayout(bubbleLayout)
                        .setLayout(getResources().getDimensionPixelSize(R.dimen.dp_146), WindowManager.LayoutParams.WRAP_CONTENT,0);
                dialog.show();
            }
            break;

        }
    }

    /**
     * Sticky delivery hands over the latest event of this type as soon as the fragment registers,
     * and MAIN delivery runs the handler on the UI thread, so it can change views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean bean) {
        switch (bean.getTag()) {
            case 101:
                //评论消息数处理
                Log.i("NoticeVoteFragment", "Event: ---------------101");
                // Tags 101 and 102 set their tab's count to 5. Tags 103 and 104 reset it to 0 only
                // when the matching page is showing and the message matches; for example, 103 with
                // "comment" while page 1 is showing changes nothing.
                mBadgeCountList.set(0, 5);
                setUpTabBadge();
                break;
            case 102:
                //点赞消息数处理
                Log.i("NoticeVoteFragment", "Event: ---------------102");
                mBadgeCountList.set(1, 5);
                setUpTabBadge();
                break;
            case 103:
                //评论消息数处理
                Log.i("NoticeVoteFragment", "Event: ---------------103");
                if(mViewPager.getCurrentItem()==0&&bean.getMesssage().equals("comment")){
                    mBadgeCountList.set(0, 0);
                    setUpTabBadge();
                }
                break;
            case 104:
                //点赞消息数处理
                Log.i("NoticeVoteFragment", "Event: ---------------104");
                if(mViewPager.getCurrentItem()==1&&bean.getMesssage().equals("vote")){
                    mBadgeCountList.set(1, 0);
                    setUpTabBadge();
                }
                break;
            // Rebuilding the tabs makes getTabView pick the text colour selector for the current
            // preference; the indicator and title are then recoloured to match.
            case 7:
                setUpTabBadge();
                if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                    mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_hive_line));
                    mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
                } else {
                    mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_color3));
                    mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
                }
                break;
        }


    }

    /**
     * Replaces every tab's custom view with a fresh one from getTabView, so changed counts and
     * colours show up. Each new view's parent container is tagged with its index, and the
     * currently selected tab's view is then marked selected so its colour selector shows the
     * selected state.
     */
    private void setUpTabBadge() {
        int tabCount = fragments.size();
        //创建每个tab
        for (int index = 0; index < tabCount; index++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            //已有视图先从父容器中移除
            View view = tab.getCustomView();
            // The old custom view is taken out of its parent before the new view is set, so the
            // tab's container is left holding only the new view.
            if (view != null) {
                ViewParent mParent = view.getParent();
                if (mParent != null) {
                    //进行移除
                    ViewGroup parent = (ViewGroup) mParent;
                    parent.removeView(view);
                }
            }
            //重新设置视图，用来实时刷新
            tab.setCustomView(adapter.getTabView(index));
            ((View) tab.getCustomView().getParent()).setTag(index);
        }
        //根据选中状态设置文字颜色
        mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()).getCustomView().setSelected(true);
    }

    /**
     * 初始化BadgeView
     */
    private void initBadgeViews() {
        //如果tabCount是固定的话就不用判断了
        if (mBadgeViews == null) {
            // Built once, guarded by the null check: a BadgeView with margins and text size 10 is
            // created only for tab position 2 and stored in mBadgeViews.
            mBadgeViews = new ArrayList<>();
            for (int index = 0; index < mTabLayout.getTabCount(); index++) {
                //初始化BadgeView 此处位置可修改--为了方便外围文字显示
                if (index == 2) {
                    BadgeView badgeView = new BadgeView(getActivity());
                    badgeView.setBadgeMargin(0, 6, 10, 0);
                    badgeView.setTextSize(10);
                    //存储badgeView
                    mBadgeViews.add(badgeView);
                }
            }
        }
    }

    /**
     * Serves pages straight from the fragments list and also builds the custom tab views that
     * setUpTabBadge installs.
     */
    class CommFragmentAdapter extends FragmentPagerAdapter {

        public CommFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        /**
         * Inflates a new tab layout on each call. The title colour comes from a state list, so it
         * follows the selected flag that setUpTabBadge sets. A badge is attached to the
         * placeholder view and shows the position's count as decimal text; for example, a count of
         * 5 shows "5".
         */
        public View getTabView(int position) {
            //TabItem的标题
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_hot_layout, null);
            TextView textView = (TextView) v.findViewById(R.id.mTextView_Tab);
            if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                textView.setTextColor(getResources().getColorStateList(R.color.selector_text_hive_color));
            } else {
                textView.setTextColor(getResources().getColorStateList(R.color.selector_text_color));
            }
            textView.setText(listTitles.get(position));


            //数据的刷新
            View badge = v.findViewById(R.id.badgeview);
            // A new BadgeView is created on each call, so rebuilding a tab replaces its badge
            // instead of updating the old one.
            BadgeView badgeView = new BadgeView(getActivity());
            badgeView.setTargetView(badge);
            badgeView.setBadgeMargin(0, 0, 0, 0);
            badgeView.setTextSize(5);
            badgeView.setText(mBadgeCountList.get(position) + "");

            return v;
        }


    }


}
