/*
 * Shows a screen with a back button, a title set to 喜爱列表 and a RecyclerView. onCreate must inflate
 * the layout and call ButterKnife.bind before init, because the bound fields stay null until then.
 */
package com.belvivia.WhereIn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvivia.WhereIn.R;

/**
 * 喜欢列表
 */

public class LovePostActivity extends AppCompatActivity {

    private String TAG = getClass().getName();

    @BindView(R.id.mImageView_Back)   ImageView mImageView_Back;
    @BindView(R.id.mTextView_Title)   TextView mTextView_Title;
    @BindView(R.id.mRecyclerView)     RecyclerView mRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_post);
        ButterKnife.bind(this);

        init();
    }


    private void init(){
        mTextView_Title.setText("喜爱列表");


    }


    /**
     * Only the back button is wired here. It finishes the activity, and any other id falls to the
     * empty default.
     */
    @OnClick(R.id.mImageView_Back)
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.mImageView_Back:
                finish();
                break;
            default:
                break;
        }
    }
}
