/*
 * Drives the home screen: a side drawer lists tag groups and their child tags loaded from the
 * local database, and choosing one rebuilds a tabbed ViewPager of Home_item_Fragment pages, one
 * per title, always led by the "all" entry. listViewBeans holds the drawer rows and listTitles the
 * page titles, and setViewPager turns listTitles into fragments, adapter and tab views. Syncing,
 * adding and hiding tags write through SQLUtils and then reload listViewBeans from
 * OtherUtils.expand before refreshing the drawer adapter. A shared preference flag picks the hive
 * or default icons and colors, both at start-up and again when an EventBus message with tag 7
 * arrives. The order of calls is onAttach (stores the Activity), then initView (registers
 * EventBus, binds views), then initData, which needs the bound views; onDestroyView undoes the
 * registration and the drawer listener.
 */
package com.belvivia.WhereIn.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.KillActivity;
import com.belvivia.WhereIn.activity.SearchActivity;
import com.belvivia.WhereIn.adapter.ExPandableListViewAdapter;
import com.belvivia.WhereIn.db.SQLUtils;
import com.belvivia.WhereIn.entity.EventMessageBean;
import com.belvivia.WhereIn.entity.ExpandableListViewBean;
import com.belvivia.WhereIn.entity.TAGBean;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.OtherUtils;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.CustomOperateDialog;
import com.belvivia.WhereIn.view.DialogUtils;
import com.belvivia.WhereIn.view.MyDialog;
import com.belvivia.WhereIn.view.VersionDialog;
import com.belvivia.WhereIn.view.ViewUtils;
import com.xujiaji.happybubble.BubbleDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's item listener so the delete icon, add-child icon and group text in each
 * drawer row all reach onClick below.
 */
public class HomeFragment extends BaseLazyLoadFragment implements ExPandableListViewAdapter.OnClickItemLintener {
    private String TAG = getClass().getName();
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mImageView_OpenMoer)
    ImageView mImageView_OpenMoer;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.mRelativeLayout_left)
    RelativeLayout mRelativeLayout_left;
    @BindView(R.id.mExpandableListView)
    ExpandableListView mExpandableListView;
    @BindView(R.id.mLinearLayout_Syns)
    LinearLayout mLinearLayout_Syns;
    @BindView(R.id.mLinearLayout_Add)
    LinearLayout mLinearLayout_Add;
    @BindView(R.id.mFrameLayout_Moer)
    FrameLayout mFrameLayout_Moer;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mTextView_addText)
    TextView mTextView_addText;
    @BindView(R.id.mTextView_synsText)
    TextView mTextView_synsText;
    @BindView(R.id.mImageView_syns)
    ImageView mImageView_syns;
    @BindView(R.id.mImageView_add)
    ImageView mImageView_add;
    @BindView(R.id.mImageView_sort)
    ImageView mImageView_sort;
    @BindView(R.id.mTextView_bar1)
    TextView mTextView_bar1;
    @BindView(R.id.mTextView_Rank)
    TextView mTextView_Rank;
    @BindView(R.id.mRelativeLayout_HomeRank)
    RelativeLayout mRelativeLayout_HomeRank;
    @BindView(R.id.mLinearLayout_Feed)
    LinearLayout mLinearLayout_Feed;
    @BindView(R.id.mTextView_communityTitle)
    TextView mTextView_communityTitle;
    @BindView(R.id.mLinearLayout_1)
    LinearLayout mLinearLayout_1;
    private ArrayList<ExpandableListViewBean> listViewBeans;//默认一级标签的数据
    private List<String> listTitles;//从一级标签中获取二级标签的数据
    /**
     * Replaced by a new instance on every setViewPager call; setUpTabBadge and getTabView use
     * whichever instance is current.
     */
    private CommFragmentAdapter adapter;
    /**
     * Refilled by setViewPager with exactly one page per entry of listTitles, and read by
     * CommFragmentAdapter.getItem and getCount, so the two lists must be rebuilt together.
     */
    private List<Fragment> fragments;
    /**
     * Cast to Activity in onAttach because getWindow and runOnUiThread are called on it; a host
     * that is not an Activity would throw ClassCastException there.
     */
    private Activity context;
    private ExPandableListViewAdapter expandadapter;
    /**
     * Shared by showSyns and showDatachild; each assigns it right after create, so their buttons
     * dismiss the dialog most recently built.
     */
    private AlertDialog alertDialog;
    private Unbinder unbinder;
    /**
     * Loading dialog shown while SynsTagSQL waits for the server; every completion path closes it.
     */
    private MyDialog myDialog;
    /**
     * Set once in initData; a language of exactly "zh" selects the Chinese tag names everywhere
     * below, any other language the English ones.
     */
    private Locale locale;
    /**
     * Preference store whose "mSwitch_hive" value chooses the theme; it must be set before
     * setViewPager runs, since that method and getTabView read it.
     */
    private SPUtils spUtils1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Paired with the unregister in onDestroyView; Event can only be delivered between the two
        // calls.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {
        // Lets content draw under the status bar with dark status icons, which is why the two bar
        // views below are padded to the status bar height.
        context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // From API 24 the first entry of the user's locale list is used; older versions fall back
        // to the single default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        // Both spacer views take the status bar height so the headers start below it despite the
        // full-screen layout.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(context));
        mTextView_bar1.setHeight(ViewUtils.getStatusBarHeight(context));
        spUtils1 = new SPUtils(context, "WhereIn1");
        // The default "steem" applies when the key is missing, so only the exact value "hive"
        // selects the hive icons and colors; the same test recurs in setViewPager, getTabView and
        // Event.
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            mImageView_OpenMoer.setImageResource(R.mipmap.menu_hive);
            mImageView_sort.setImageResource(R.mipmap.sort_hive);
            mImageView_add.setImageResource(R.mipmap.add_hive);
            mImageView_syns.setImageResource(R.mipmap.reset_hive);
            mTextView_addText.setTextColor(getResources().getColor(R.color.color_hive));
            mTextView_synsText.setTextColor(getResources().getColor(R.color.color_hive));
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
            mTextView_communityTitle.setTextColor(getResources().getColor(R.color.color_hive));
            mTextView_Rank.setTextColor(getResources().getColor(R.color.color_hive));
        } else {
            mImageView_OpenMoer.setImageResource(R.mipmap.menu);
            mImageView_sort.setImageResource(R.mipmap.sort);
            mImageView_add.setImageResource(R.mipmap.home_add);
            mImageView_syns.setImageResource(R.mipmap.syns);
            mTextView_addText.setTextColor(getResources().getColor(R.color.bg_color3));
            mTextView_synsText.setTextColor(getResources().getColor(R.color.bg_color3));
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
            mTextView_communityTitle.setTextColor(getResources().getColor(R.color.bg_color3));
            mTextView_Rank.setTextColor(getResources().getColor(R.color.bg_color3));
        }
        // These lists must exist and listTitles must already hold the "all" entry before
        // setViewPager(0) runs below, or the pager would be built with no pages.
        listViewBeans = new ArrayList<>();
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        listTitles.add(getString(R.string.all));//新增全部的标签
        // The starting state is the "focus on" feed with no group chosen, which is why the frame
        // is hidden until a group is picked.
        mTextView_Title.setText(getString(R.string.focus_on));
        mFrameLayout_Moer.setVisibility(View.GONE);
        setViewPager(0);
        // The adapter is built on the still-empty list; after the database groups are appended,
        // flashData pushes them to the list view.
        expandadapter = new ExPandableListViewAdapter(context, listViewBeans);
        expandadapter.setOnClickItemLintener(this);
        mExpandableListView.setAdapter(expandadapter);
        listViewBeans.addAll(OtherUtils.expand(context));//获取共有的一级标签
        expandadapter.flashData(listViewBeans);
        // Returning false keeps the list view's own expand and collapse behaviour when a group row
        // is tapped.
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });

        //展开listview的item 展开逻辑，点击item其他就是二级标签的选择
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Picking a child shows the frame that stays hidden in the "focus on" state.
                if (mFrameLayout_Moer.getVisibility() == View.GONE) {
                    mFrameLayout_Moer.setVisibility(View.VISIBLE);
                }
                // Titles are rebuilt as "all" followed by every child of the tapped group, in the
                // locale's language. Example: children A and B give [all, A, B]; tapping B
                // (childPosition 1) calls setViewPager(2), because "all" takes index 0.
                if (listTitles != null) {
                    listTitles.clear();
                }
                listTitles.add(getString(R.string.all));
                if (locale.getLanguage().equals("zh")) {
                    for (int i = 0; i < listViewBeans.get(groupPosition).getList().size(); i++) {
                        listTitles.add(listViewBeans.get(groupPosition).getList().get(i).getChinese());
                    }
                    mTextView_Title.setText(listViewBeans.get(groupPosition).getChinese());
                    // The static tag field is set to the group's name, not the child's, in the
                    // same language as the header.
                    Content.ALLTAG = listViewBeans.get(groupPosition).getChinese();
                } else {
                    for (int i = 0; i < listViewBeans.get(groupPosition).getList().size(); i++) {
                        listTitles.add(listViewBeans.get(groupPosition).getList().get(i).getEnglish());
                    }
                    mTextView_Title.setText(listViewBeans.get(groupPosition).getEnglish());
                    Content.ALLTAG = listViewBeans.get(groupPosition).getEnglish();
                }
                // The drawer closes before the pager is rebuilt so the new tabs show at once.
                mDrawerLayout.closeDrawers();
                setViewPager(childPosition + 1);
                return false;
            }
        });
        mDrawerLayout.addDrawerListener(mSimpleDrawerListener);
    }

    /**
     * Rebuilds the pager from listTitles: a new adapter, one Home_item_Fragment per title, then
     * the selected page, indicator color and custom tab views. The fragments must be filled before
     * setAdapter, because the adapter reads their count.
     */
    private void setViewPager(int position) {
        // With this behaviour only the visible page is resumed; the other kept pages stay at most
        // started.
        adapter = new CommFragmentAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (fragments != null) {
            fragments.clear();
        }
        for (int i = 0; i < listTitles.size(); i++) {
            Home_item_Fragment fragment = Home_item_Fragment.newInstance(listTitles.get(i));
            fragments.add(fragment);
        }
        mViewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays created; with three
        // titles the limit is 3.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(position);
        if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
            mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_hive_line));
        } else {
            mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_color3));
        }
        // setupWithViewPager recreates the tabs from the adapter, so the custom tab views can only
        // be attached after it.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
    }

    /**
     * Re-creates every tab's custom view so a theme change reaches the tab text, which takes its
     * color list when inflated. It expects the tabs made by setViewPager, one per fragment.
     */
    private void setUpTabBadge() {
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View parent;
            View customView = tab.getCustomView();
            // The old custom view is taken out of its parent before a fresh one replaces it.
            if (null != customView) {
                parent = (View) customView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(customView);
                }
            }

            tab.setCustomView(adapter.getTabView(i));
            parent = (View) tab.getCustomView().getParent();
            // The tab's container view gets its index as a tag.
            parent.setTag(i);
        }
        // Fresh tab views start unselected, so the current tab is marked selected again for its
        // selector color to show.
        mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()).getCustomView().setSelected(true);
    }

    /**
     * ButterKnife sends taps on these seven views here, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.mImageView_OpenMoer, R.id.mLinearLayout_Syns, R.id.mLinearLayout_Add, R.id.mImageView_kill, R.id.mRelativeLayout_HomeRank, R.id.mLinearLayout_Feed, R.id.mLinearLayout_search})
    public void OnClickLintener(View view) {
        switch (view.getId()) {
            case R.id.mImageView_OpenMoer:
                mDrawerLayout.openDrawer(mRelativeLayout_left);
                break;
            case R.id.mImageView_kill:
                startActivity(new Intent(context, KillActivity.class));
                break;
            case R.id.mLinearLayout_Add:
                ShowAddMoer();
                break;
            case R.id.mLinearLayout_Syns:
                showSyns();
                break;
            case R.id.mLinearLayout_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.mRelativeLayout_HomeRank:
                // Shows a bubble dialog below the rank view, shifted up 20 pixels; the chosen rank
                // is shown and posted as an EventMessageBean with tag 1111 for its subscribers.
                // Any exception while building it is caught and logged.
                try {
                    CustomOperateDialog codDialog = (CustomOperateDialog)
                            new CustomOperateDialog(context).setPosition(BubbleDialog.Position.BOTTOM)
                                    .setClickedView(mRelativeLayout_HomeRank).setOffsetY(-20);
                    codDialog.setClickListener(new CustomOperateDialog.OnClickCustomButtonListener() {
                        @Override
                        public void onClick(String rank) {
                        mTextView_Rank.setText(rank);
                        EventBus.getDefault().post(new EventMessageBean(1111, rank));
                        codDialog.dismiss();
                        }
                    });
                    codDialog.show();
                } catch (Exception e) {
                    Log.e("cxy","首页排序报错："+e.getStackTrace());
                }
                break;
            case R.id.mLinearLayout_Feed:
                // Returns to the starting "focus on" state: hides the frame, resets the title and
                // the static tag, and leaves a single "all" page.
                if (mFrameLayout_Moer.getVisibility() == View.VISIBLE) {
                    mFrameLayout_Moer.setVisibility(View.GONE);
                }
                mTextView_Title.setText(R.string.focus_on);
                Content.ALLTAG = getString(R.string.focus_on);
                mDrawerLayout.closeDrawers();
                if (listTitles != null) {
                    listTitles.clear();
                }
                listTitles.add(getString(R.string.all));//新增全部的标签
                setViewPager(0);
                break;
        }
    }

    /**
     * 监听切换渲染
     *
     * @param messageBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessageBean messageBean) {
        // Only tag 7 is handled here, and it re-reads the theme flag; other tags are ignored.
        if (messageBean.getTag() == 7) {
            if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_hive_line));
                mImageView_OpenMoer.setImageResource(R.mipmap.menu_hive);
                mImageView_sort.setImageResource(R.mipmap.sort_hive);
                mImageView_add.setImageResource(R.mipmap.add_hive);
                mImageView_syns.setImageResource(R.mipmap.reset_hive);
                mTextView_addText.setTextColor(getResources().getColor(R.color.color_hive));
                mTextView_synsText.setTextColor(getResources().getColor(R.color.color_hive));
                mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
                mTextView_communityTitle.setTextColor(getResources().getColor(R.color.color_hive));
                mTextView_Rank.setTextColor(getResources().getColor(R.color.color_hive));
            } else {
                mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_color3));
                mImageView_OpenMoer.setImageResource(R.mipmap.menu);
                mImageView_sort.setImageResource(R.mipmap.sort);
                mImageView_add.setImageResource(R.mipmap.home_add);
                mImageView_syns.setImageResource(R.mipmap.syns);
                mTextView_addText.setTextColor(getResources().getColor(R.color.bg_color3));
                mTextView_synsText.setTextColor(getResources().getColor(R.color.bg_color3));
                mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
                mTextView_communityTitle.setTextColor(getResources().getColor(R.color.bg_color3));
                mTextView_Rank.setTextColor(getResources().getColor(R.color.bg_color3));
            }
            // The tab views are rebuilt because the old ones keep the color list chosen when they
            // were inflated.
            setUpTabBadge();
        }
    }

    //同步标签的确认提示框
    private void showSyns() {
        // Confirmation before a sync; only the positive button starts the request.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.prompt).setMessage(R.string.synchronize_latest_tags)
                .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SynsTagSQL();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // alertDialog is assigned at create before show, so by the time this button is
                // pressed it holds this dialog.
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    //请求数据，更新数据库
    private void SynsTagSQL() {
        // The loading dialog opens before the request is queued, and each callback path below
        // closes it.
        myDialog = DialogUtils.createLoadingDialog(context, getString(R.string.in_the_synchronous));
        // The local tag table is cleared only after a response has been parsed. If the request
        // fails, the stored tags are kept.
        OkHttpClient.initGet(Http.AllTag).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs its callbacks off the main thread, so the dialog and toast work is
                // posted to the UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.closeDialog(myDialog);
                        ToastUtil.showShort(context, R.string.network_error_try_again);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before posting, and only the resulting
                // string enters the UI runnable.
                String result = response.body().string();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Empty bodies and bodies starting with "<" skip parsing, so they only
                        // close the dialog, with no toast. The empty check comes first so
                        // substring never sees an empty string.
                        if (!result.isEmpty() && !result.substring(0, 1).equals("<")) {
                            Gson gson = new Gson();
                            TAGBean tagBean;
                            try {
                                // Gson signals bad JSON with JsonSyntaxException, a subclass of
                                // JsonParseException, so malformed text falls through to the null
                                // check below.
                                tagBean = gson.fromJson(result, TAGBean.class);
                            } catch (JsonParseException e) {
                                tagBean = null;
                            }
                            if (tagBean == null || tagBean.getData() == null) {
                                DialogUtils.closeDialog(myDialog);
                                ToastUtil.showShort(context, R.string.network_error_try_again);
                                return;
                            }
                            // The whole table is replaced by the server list, then the drawer
                            // groups are reloaded from the database.
                            SQLUtils.DaleteSql(context);
                            SQLUtils.InsertSql(context, tagBean.getData());
                            //请求回来更新 一级标签数据
                            if (listViewBeans != null) {
                                listViewBeans.clear();
                            }
                            listViewBeans.addAll(OtherUtils.expand(context));
                            expandadapter.flashData(listViewBeans);
                        }
                        // Reached after a successful replace and for skipped bodies; the parse
                        // failure path closes the dialog itself before returning.
                        DialogUtils.closeDialog(myDialog);
                    }
                });
            }
        });
    }

    /**
     * Dialog for adding a top-level tag from an English and a Chinese name; the drawer is reloaded
     * and the dialog closed only after a valid insert.
     */
    private void ShowAddMoer() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_addmoer_layout, null);
        TextView mTextView_Can = (TextView) view.findViewById(R.id.mTextView_Can);
        TextView mTextView_true = (TextView) view.findViewById(R.id.mTextView_true);
        EditText mEditText_eng = (EditText) view.findViewById(R.id.mEditText_eng);
        EditText mEditText_Chine = (EditText) view.findViewById(R.id.mEditText_Chine);
        VersionDialog builder = new VersionDialog(context, 0, 0, view, R.style.DialogTheme);
        mTextView_Can.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        mTextView_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Chines_content = mEditText_Chine.getText().toString();
                // The English name is lowercased before it is checked and stored, so "Travel" and
                // "travel" count as the same tag.
                String Eng_content = mEditText_eng.getText().toString().toLowerCase();
                if (Chines_content.isEmpty() || Eng_content.isEmpty()) {
                    ToastUtil.showShort(context, R.string.input_cannot_be_empty);
                } else {
                    if (OtherUtils.checkEnglishandxian(Eng_content)) {
                        // Any rows with the same English name are deleted first, so the insert
                        // below replaces an existing tag instead of adding a second one.
                        if (!SQLUtils.QuerySQLEng(context, Eng_content).isEmpty()) {
                            SQLUtils.DaleteSql(context, Eng_content);
                        }
                        TAGBean.DataBean dataBean = new TAGBean.DataBean();
                        dataBean.setEnglish(Eng_content);
                        dataBean.setChinese(Chines_content);
                        // Parent 0 here, whereas ShowAddChild stores the group id as parent;
                        // visual 1 is the value showDatachild replaces with 0.
                        dataBean.setParent(0);
                        dataBean.setVisual(1);
                        // The cast keeps only the low 32 bits of the millisecond clock, so the id
                        // is that clock value taken modulo 2^32 as a signed int.
                        dataBean.setId((int) System.currentTimeMillis());
                        List<TAGBean.DataBean> dataBeans = new ArrayList<>();
                        dataBeans.add(dataBean);
                        SQLUtils.InsertSql(context, dataBeans);//插入SQL
                        //更新 一级标签数据
                        if (listViewBeans != null) {
                            listViewBeans.clear();
                        }
                        listViewBeans.addAll(OtherUtils.expand(context));
                        expandadapter.flashData(listViewBeans);
                        builder.dismiss();
                    } else {
                        ToastUtil.showShort(context, R.string.tag_format);
                    }
                }
            }
        });
        builder.show();
    }


    /**
     * 一级标签监听事件
     *
     * @param v             视图
     * @param group_Clicked 点击的是group地址
     * @param child_Clicked 点击的是child地址
     */
    @Override
    public void onClick(View v, int group_Clicked, int child_Clicked) {
        // Dispatches by the id of the tapped view inside a drawer row: delete icon, add-child
        // icon, or group text.
        switch (v.getId()) {
            case R.id.mImageView_delete:
                // The child's stored fields are all passed on, so showDatachild can rewrite the
                // same row with only its visual flag changed.
                showDatachild(listViewBeans.get(group_Clicked).getList().get(child_Clicked).getChinese(),
                        listViewBeans.get(group_Clicked).getList().get(child_Clicked).getEnglish(),
                        listViewBeans.get(group_Clicked).getList().get(child_Clicked).getId(),
                        listViewBeans.get(group_Clicked).getList().get(child_Clicked).getParent());
                break;
            case R.id.mImageView_ADDChild:
                ShowAddChild(listViewBeans.get(group_Clicked).getId(), listViewBeans.get(group_Clicked).getEnglish(), listViewBeans.get(group_Clicked).getChinese());
                break;
            // Same rebuild as the child click listener, but it checks the child list for null or
            // empty and always opens page 0. Example: a group without children leaves only [all],
            // giving a single page.
            case R.id.mTextView_item:
                if (mFrameLayout_Moer.getVisibility() == View.GONE) {
                    mFrameLayout_Moer.setVisibility(View.VISIBLE);
                }
                if (listTitles != null) {
                    listTitles.clear();
                }
                listTitles.add(getString(R.string.all));
                if (locale.getLanguage().equals("zh")) {
                    if (listViewBeans.get(group_Clicked).getList() != null && !listViewBeans.get(group_Clicked).getList().isEmpty()) {
                        for (int i = 0; i < listViewBeans.get(group_Clicked).getList().size(); i++) {
                            listTitles.add(listViewBeans.get(group_Clicked).getList().get(i).getChinese());
                        }
                    }
                    mTextView_Title.setText(listViewBeans.get(group_Clicked).getChinese());
                    Content.ALLTAG = listViewBeans.get(group_Clicked).getChinese();
                } else {
                    if (listViewBeans.get(group_Clicked).getList() != null && !listViewBeans.get(group_Clicked).getList().isEmpty()) {
                        for (int i = 0; i < listViewBeans.get(group_Clicked).getList().size(); i++) {
                            listTitles.add(listViewBeans.get(group_Clicked).getList().get(i).getEnglish());
                        }
                    }
                    mTextView_Title.setText(listViewBeans.get(group_Clicked).getEnglish());
                    Content.ALLTAG = listViewBeans.get(group_Clicked).getEnglish();
                }
                mDrawerLayout.closeDrawers();
                setViewPager(0);
                break;
        }
    }

    /**
     * Marks a child tag hidden instead of deleting it: after confirmation its rows are removed by
     * English name and re-inserted with the same id, names and parent, but visual 0.
     */
    private void showDatachild(String Chinese, String english, int id, int parebt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.prompt).setMessage(R.string.tags_removed)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                }).setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion by English name removes every row with that name, so one insert leaves
                // exactly one row for it.
                if (!SQLUtils.QuerySQLEng(context, english).isEmpty()) {//当数据库不为空
                    SQLUtils.DaleteSql(context, english);
                }
                TAGBean.DataBean dataBean = new TAGBean.DataBean();
                dataBean.setEnglish(english);
                dataBean.setChinese(Chinese);
                dataBean.setParent(parebt);
                dataBean.setVisual(0);
                dataBean.setId(id);
                List<TAGBean.DataBean> dataBeans = new ArrayList<>();
                dataBeans.add(dataBean);
                SQLUtils.InsertSql(context, dataBeans);//插入SQL
                //更新 一级标签数据
                if (listViewBeans != null) {
                    listViewBeans.clear();
                }
                listViewBeans.addAll(OtherUtils.expand(context));
                expandadapter.flashData(listViewBeans);
                // The drawer is refreshed from the database before the dialog closes, so the
                // hidden tag disappears at once.
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Dialog for adding a child tag under the group with the given id; the group's English name is
     * used to reject a child with the same name.
     */
    private void ShowAddChild(int id, String eng, String Chine) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_addmoerchild_layout, null);
        TextView mTextView_Can = (TextView) view.findViewById(R.id.mTextView_Can);
        TextView mTextView_true = (TextView) view.findViewById(R.id.mTextView_true);
        TextView mTextView_Title = (TextView) view.findViewById(R.id.mTextView_Title);
        EditText mEditText_eng = (EditText) view.findViewById(R.id.mEditText_eng);
        EditText mEditText_Chine = (EditText) view.findViewById(R.id.mEditText_Chine);
        VersionDialog builder = new VersionDialog(context, 0, 0, view, R.style.DialogTheme);
        // Chinese titles join the parts without spaces, other languages with single spaces.
        if (locale.getLanguage().equals("zh")) {
            mTextView_Title.setText(getString(R.string.add) + Chine + getString(R.string.community_subtag));
        } else {
            mTextView_Title.setText(getString(R.string.add) + " " + eng + " " + getString(R.string.community_subtag));
        }
        mTextView_Can.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        mTextView_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Chines_content = mEditText_Chine.getText().toString();
                String Eng_content = mEditText_eng.getText().toString().toLowerCase();
                if (Chines_content.isEmpty() || Eng_content.isEmpty()) {
                    ToastUtil.showShort(context, R.string.input_cannot_be_empty);
                } else {
                    if (OtherUtils.checkEnglishandxian(Eng_content)) {
                        // Compared after lowercasing the input, so it only matches a group name
                        // that is itself stored in lower case.
                        if (Eng_content.equals(eng)) {
                            ToastUtil.showShort(context, R.string.label_is_the_same);
                        } else {
                            if (!SQLUtils.QuerySQLEng(context, Eng_content).isEmpty()) {
                                SQLUtils.DaleteSql(context, Eng_content);
                            }
                            TAGBean.DataBean dataBean = new TAGBean.DataBean();
                            dataBean.setEnglish(Eng_content);
                            dataBean.setChinese(Chines_content);
                            // The parent is the group's id, which ties the new row to that group
                            // when OtherUtils.expand rebuilds the list.
                            dataBean.setParent(id);
                            dataBean.setVisual(1);
                            dataBean.setId((int) System.currentTimeMillis());
                            List<TAGBean.DataBean> dataBeans = new ArrayList<>();
                            dataBeans.add(dataBean);
                            SQLUtils.InsertSql(context, dataBeans);//插入SQL
                            //更新 一级标签数据
                            if (listViewBeans != null) {
                                listViewBeans.clear();
                            }
                            listViewBeans.addAll(OtherUtils.expand(context));
                            expandadapter.flashData(listViewBeans);
                            builder.dismiss();
                        }
                    } else {
                        ToastUtil.showShort(context, R.string.english_tag_format);
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Inner adapter that serves the fragments already built by setViewPager instead of creating
     * pages itself, and builds one themed view per tab.
     */
    class CommFragmentAdapter extends FragmentStatePagerAdapter {
        public CommFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance at that index; it relies on fragments having been
            // filled before the pager asks.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Inflates a new view on every call; the text color list follows the theme flag and the
         * text is the title at the same index, so listTitles and fragments must line up.
         */
        public View getTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tab_home_layout, null);
            TextView mTextView_Tab = (TextView) view.findViewById(R.id.mTextView_Tab);
            if (spUtils1.getString("mSwitch_hive", "steem").equals("hive")) {
                mTextView_Tab.setTextColor(getResources().getColorStateList(R.color.selector_text_hive_color));
            } else {
                mTextView_Tab.setTextColor(getResources().getColorStateList(R.color.selector_text_color));
            }
            mTextView_Tab.setText(listTitles.get(position));
            return view;
        }

        /**
         * 把此方法返回POSITION_NONE ，默认是POSITION_UNCHANGED，强制数据发生变化；
         * 重写该方法，实现fragment页面销毁重回
         *
         * @param object
         * @return
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView and the listener added in initData.
        EventBus.getDefault().unregister(this);
        mDrawerLayout.removeDrawerListener(mSimpleDrawerListener);
    }

    /**
     * 抽屉监听事件
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            // A clickable drawer view consumes touches, so taps on the open drawer do not fall
            // through to the pager beneath it.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // Only the default handling runs when the drawer closes.
            super.onDrawerClosed(drawerView);
        }
    };
}
