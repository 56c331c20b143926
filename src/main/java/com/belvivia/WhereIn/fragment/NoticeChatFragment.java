/*
 * Shows a lazily loaded chat notice screen whose group and friends rows are click targets.
 * ButterKnife binds the history list and the click handler when the view is initialized, and the
 * host Activity captured in onAttach serves both the preferences helper and the Intent context.
 * Tapping the friends row opens FollowActivity, passing the stored username under the "nick" key.
 */
package com.belvivia.WhereIn.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.FollowActivity;
import com.belvivia.WhereIn.util.SPUtils;

public class NoticeChatFragment extends BaseLazyLoadFragment {
    private Activity context;
    @BindView(R.id.mRecyclerView_History)
    RecyclerView mRecyclerView_History;
    private SPUtils spUtils;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chat_layout;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.context = (Activity) context;
    }
    @Override
    protected void initView(View view){
        super.initView(view);
        ButterKnife.bind(this, view);
    }
    @Override
    public void initData() {
        spUtils = new SPUtils(context,"WhereIn");

    }

    @OnClick({
            R.id.mRelativeLayout_group,
            R.id.mRelativeLayout_friends})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.mRelativeLayout_friends:
            {
                Intent intent = new Intent(context, FollowActivity.class);
                intent.putExtra("nick", spUtils.getString("username"));
                startActivity(intent);
            }
            break;
        }
    }
}
