/*
 * Chat screen made of a message list in a RecyclerView inside a pull-to-refresh layout, a text box
 * and an animated send button. init() creates an empty list handed to ChatAdapter and one layout
 * manager. Both the keyboard-hide callback and a global-layout listener adjust that manager: they
 * turn stack-from-end on when messages overflow the screen and off when they all fit. The send
 * button rejects empty input, plays its animation and clears the box; back and group-members leave
 * the screen.
 */
package com.belvivia.WhereIn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.ChatAdapter;
import com.belvivia.WhereIn.entity.ChatBean;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.SoftKeyBoardListener;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ClassicsHeader;
import com.belvivia.WhereIn.view.RecyclerViewNoBugLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends AppCompatActivity implements OnRefreshListener {
    @BindView(R.id.mTextView_hisName)
    TextView                   mTextView_hisName;
    @BindView(R.id.mLinearLayout_top)
    LinearLayout               mLinearLayout_top;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout         mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView               mRecyclerView;
    /**
     * Kept as a field because both listeners flip stack-from-end on this same instance.
     */
    private RecyclerViewNoBugLinearLayoutManager layoutManager = null;
    @BindView(R.id.mEditText_content)
    EditText                   mEditText_content;
    @BindView(R.id.mLottieAnimationView_send)
    LottieAnimationView        mLottieAnimationView_send;
    @BindView(R.id.mImageView_groupMembers)
    ImageView                  mImageView_groupMembers;

    private String hisName;
    private ChatAdapter       adapter;
    /**
     * The same list instance is passed into ChatAdapter; the layout checks compare against the
     * adapter's item count.
     */
    private List<ChatBean.Chat> list;
    private Gson              gson;
    private String            weChat;
    private String            hisImage;
    private int               page        = 1;
    private SPUtils           spUtils;
    private Activity          mContext;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Remembered so addOnGlobalLayoutItem can unregister the previous listener before adding a new
     * one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private int noReadNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag (dark icons) exists from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_chat);
        // Must follow setContentView so the views exist, and must come before init, which uses
        // them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mContext = this;
        spUtils = new SPUtils(mContext, "WhereIn");
        list = new ArrayList<>();
        gson = new Gson();
        adapter = new ChatAdapter(mContext, list);
        // Vertical and not reversed, so item 0 is at the top; whether the list hugs the bottom
        // depends only on stackFromEnd.
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        softKeyBoardListener = new SoftKeyBoardListener(mContext);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Both ends fully visible means every message fits on screen. Example with 3
                // messages: the last fully visible position is 2, which equals 3 - 1, and the
                // first is 0. Stacking from the bottom is therefore turned off and the overflow
                // check is armed again.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    layoutManager.setStackFromEnd(false);
                    mRecyclerView.setLayoutManager(layoutManager);
                    // Re-registers the listener because it removes itself once it has switched to
                    // stacking from the end.
                    addOnGlobalLayoutItem();
                }
            }
        });
        // The send animation rests at frame 0 until a send plays it.
        mLottieAnimationView_send.setAnimation(R.raw.send);
        mLottieAnimationView_send.setProgress(0f);
        addOnGlobalLayoutItem();
        setPullRefresher();
    }

    @OnClick({R.id.mImageView_back, R.id.mImageView_groupMembers, R.id.mLottieAnimationView_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImageView_back:
                finish();
                break;
            case R.id.mImageView_groupMembers:
                startActivity(new Intent(mContext, GroupMembersActivity.class));
                break;
            case R.id.mLottieAnimationView_send:
                // Only an empty string is rejected; in that case a toast is shown and nothing else
                // changes. Text made only of spaces passes this check.
                if (mEditText_content.getText().toString().isEmpty()) {
                    ToastUtil.showShort(mContext, "发送的消息不能为空");
                    return;
                }
                // Rewinding to frame 0 first makes each send replay the whole animation instead of
                // resuming at its end.
                mLottieAnimationView_send.setProgress(0f);
                mLottieAnimationView_send.playAnimation();
                mEditText_content.setText("");
                break;
        }
    }

    private void addOnGlobalLayoutItem() {
        if (globalLayoutListener != null) {
            // Removing any earlier listener first keeps at most one registered.
            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        mRecyclerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Messages overflow when the last one is not fully visible. Example: 20
                        // items with position 8 as the last fully shown; 8 < 19, so the list
                        // stacks from the end and the listener removes itself. With an empty
                        // adapter the manager reports -1, and -1 < -1 is false, so the else branch
                        // runs and the listener stays registered.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() < (adapter.getItemCount() - 1)) {
                            layoutManager.setStackFromEnd(true);
                            mRecyclerView.setLayoutManager(layoutManager);
                            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            // While everything fits, the list stacks from the top and the listener
                            // stays registered, so a later overflow is still caught.
                            layoutManager.setStackFromEnd(false);
                            mRecyclerView.setLayoutManager(layoutManager);
                        }
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    //设置上拉/下拉刷新
    private void setPullRefresher() {
        // Pulling down shows a ClassicsHeader and delivers refresh events to this activity's
        // onRefresh.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setOnRefreshListener(this);
    }
}
