/*
 * Screen for searching groups and starting group creation. It builds on BaseLazyLoadFragment,
 * giving it the layout through getContentViewId, binding views with ButterKnife in initView and
 * creating the "WhereIn" preference store in initData; a tap on the creator row opens
 * CreatorGroupActivity.
 */
package com.belvivia.WhereIn.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.CreatorGroupActivity;
import com.belvivia.WhereIn.util.SPUtils;

public class SearchGroupFragment extends BaseLazyLoadFragment {

    @BindView(R.id.mEditText_groupName)
    EditText mEditText_groupName;//群组名称

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private Activity context;

    private SPUtils spUtils;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity host; initData and onClick use this field.
        this.context = (Activity) context;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {
        // Uses the activity set in onAttach, so it must run after attach.
        spUtils = new SPUtils(context, "WhereIn");
    }

    @OnClick({R.id.mImageView_search, R.id.mRelativeLayout_creator})
    public void onClick(View view) {
        // Both bound clicks arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.mImageView_search:
                break;
            case R.id.mRelativeLayout_creator:
                Intent intent = new Intent(context, CreatorGroupActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_group_layout;
    }
}
