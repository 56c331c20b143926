/*
 * Lets the user edit a list of string tags. The tags passed in through the Intent show as chips in
 * a TagFlowLayout, and a searchable list of dictionary rows from SQLUtils appears below them in a
 * RecyclerView. Tapping a row calls OnClickTemp, which appends the row's English text to taglist
 * and drops the row. Tapping a chip removes it unless it is "wherein". Typing in the search box
 * switches the rows between all entries, English matches and Chinese matches. Posting returns
 * taglist under "tag" with result code 3, while back closes without it.
 */
package com.belvivia.WhereIn.activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.adapter.TAGAdapter;
import com.belvivia.WhereIn.db.SQLUtils;
import com.belvivia.WhereIn.entity.TAGBean;
import com.belvivia.WhereIn.util.SPUtils;
import com.belvivia.WhereIn.util.ToastUtil;
import com.belvivia.WhereIn.view.ViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements TAGAdapter's click callback, registered through setOnClickLinterface in init, so row
 * taps reach OnClickTemp.
 */
public class TagActivity extends AppCompatActivity implements TAGAdapter.OnClcikLinterface {

    @BindView(R.id.mTextView_bar)
    TextView mTextView_bar;
    @BindView(R.id.mTextView_Title)
    TextView mTextView_Title;
    @BindView(R.id.mImageView_Back)
    ImageView mImageView_Back;
    @BindView(R.id.mTextView_post)
    TextView mTextView_post;
    @BindView(R.id.mEditText_Search)
    EditText mEditText_Search;
    @BindView(R.id.TagFlowLayout)
    TagFlowLayout TagFlowLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.AVLing)
    LottieAnimationView AVLing;

    private TAGAdapter adapter;
    /**
     * Candidate rows shown in mRecyclerView. This list is cleared and refilled in place, never
     * reassigned, and each change is followed by adapter.notifyDataSetChanged.
     */
    private List<TAGBean.DataBean> list;
    /**
     * Tags currently chosen. The list is seeded from the Intent, backs the chips in tagAdapter,
     * and is what the post button returns.
     */
    private ArrayList<String> taglist;
    private TagAdapter tagAdapter;
    /**
     * Decides how chip labels are built; set once in init.
     */
    private Locale locale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        // bind must come after setContentView so the views already exist for the lookups by id.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        ViewUtils.setImmersionStateMode(this);//激活状态栏设置
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//字体颜色改变

        // The spacer takes the status bar height because the window is laid out fullscreen beneath
        // it.
        mTextView_bar.setHeight(ViewUtils.getStatusBarHeight(this));

        /**
         * 主题色设置
         */
        String theme = new SPUtils(this, "WhereIn1").getString("mSwitch_hive", "steem");
        // Only the stored value "hive" selects the hive colours and animation; any other value,
        // including the "steem" default, takes the else branch.
        if (theme.equals("hive")) {
            mTextView_Title.setTextColor(getResources().getColor(R.color.color_hive));
            mImageView_Back.setImageResource(R.mipmap.return_hive);
            AVLing.setAnimation(R.raw.line_hive);

        } else {
            mTextView_Title.setTextColor(getResources().getColor(R.color.bg_color3));
            mImageView_Back.setImageResource(R.mipmap.moer_back);
            AVLing.setAnimation(R.raw.loading);
        }
        AVLing.setRepeatCount(-1);//无限循环


        list = new ArrayList<>();
        taglist = new ArrayList<>();


        Intent intent = getIntent();
        // The launching Intent must carry a "tag" string list; it becomes the initial chips.
        taglist.addAll(intent.getStringArrayListExtra("tag"));

        adapter = new TAGAdapter(this, list);
        adapter.setOnClickLinterface(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);


        // From Android 7.0 on, the first LocaleList entry is the user's top preferred language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上的版本
            locale = LocaleList.getDefault().get(0);
        } else {//是用7.0之前的老方式获取系统语言locale
            locale = Locale.getDefault();
        }


        // Must run after adapter is created above, since getTag notifies it. It loads every row
        // from SQLUtils.QueryAll as the first candidates.
        getTag();

        tagAdapter = new TagAdapter<String>(taglist) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView view = (TextView) LayoutInflater.from(TagActivity.this).inflate(R.layout.item_tagflowlayout_layout, TagFlowLayout, false);
                // The tag is looked up through sqlEscapeString, which quotes it and doubles single
                // quotes, so it's becomes 'it''s'. A hit labels the chip from the first row;
                // otherwise the raw tag text shows.
                if (!SQLUtils.QuerySQL(TagActivity.this, DatabaseUtils.sqlEscapeString(taglist.get(position))).isEmpty()) {
                    // With a "zh" locale, a row with English X and Chinese Y reads "X_Y"; any
                    // other language shows only X.
                    if (locale.getLanguage().equals("zh")) {
                        view.setText(SQLUtils.QuerySQL(TagActivity.this, DatabaseUtils.sqlEscapeString(taglist.get(position))).get(0).getEnglish() + "_" + SQLUtils.QuerySQL(TagActivity.this, DatabaseUtils.sqlEscapeString(taglist.get(position))).get(0).getChinese());

                    } else {
                        view.setText(SQLUtils.QuerySQL(TagActivity.this, DatabaseUtils.sqlEscapeString(taglist.get(position))).get(0).getEnglish());

                    }
                } else {
                    view.setText(taglist.get(position));
                }
                return view;
            }
        };
        TagFlowLayout.setAdapter(tagAdapter);

        TagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // "wherein" is the fixed default chip, so tapping it only shows a toast. Any other
                // chip is removed and the flow layout is redrawn.
                if (taglist.get(position).equals("wherein")) {
                    ToastUtil.showShort(TagActivity.this, R.string.wherein_default_label);

                } else {
                    taglist.remove(position);
                    tagAdapter.notifyDataChanged();
                }

                return true;
            }
        });

        mEditText_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box restores the full row list.
                if (s.toString().isEmpty()) {
                    getTag();
                } else {
                    // matches() needs the whole input to fit, so "abc-1" takes the English path
                    // while "ab c" or any non-Latin character falls through to the Chinese query.
                    String pattern = "[a-zA-Z0-9-]*";
                    Pattern p = Pattern.compile(pattern);
                    Matcher m = p.matcher(s.toString());
                    if (m.matches()) {
                        // With no English hits, the list holds only the typed text as a new tag
                        // with empty Chinese. With hits, the typed text is put first at index 0
                        // ahead of them, so exactly what was typed can always be added.
                        if (SQLUtils.QuerySQLEng(TagActivity.this, s.toString()).isEmpty()) {
                            TAGBean.DataBean dataBean = new TAGBean.DataBean();
                            dataBean.setChinese("");
                            dataBean.setEnglish(s.toString());
                            if (list != null) {
                                list.clear();
                            }
                            list.add(dataBean);
                        } else {
                            if (list != null) {
                                list.clear();
                            }
                            list.addAll(SQLUtils.QuerySQLEng(TagActivity.this, s.toString()));
                            TAGBean.DataBean dataBean = new TAGBean.DataBean();
                            dataBean.setChinese("");
                            dataBean.setEnglish(s.toString());
                            list.add(0, dataBean);
                        }


                        adapter.notifyDataSetChanged();
                    } else {
                        if (list != null) {
                            list.clear();
                        }
                        // Input outside the pattern searches the Chinese column, and no typed-text
                        // entry is added.
                        list.addAll(SQLUtils.QuerySQLchine(TagActivity.this, s.toString()));
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @OnClick({R.id.mImageView_Back, R.id.mTextView_post})
    public void OnClickListener(View view) {

        switch (view.getId()) {
            case R.id.mImageView_Back://返回
                finish();
                break;

            case R.id.mTextView_post://发送
                Intent intent = new Intent();
                intent.putStringArrayListExtra("tag", taglist);
                // Result code 3 carries the edited taglist under "tag". The back path sets no
                // result, so the caller gets the activity's default result.
                setResult(3, intent);
                finish();
                break;
        }

    }


    private void getTag() {
        if (list != null) {
            list.clear();
        }

        list.addAll(SQLUtils.QueryAll(this));


        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnClickTemp(int position, View view) {
        switch (view.getId()) {
            case R.id.mLinearLayout_Tag:

                // Adding is refused once 15 tags are present, so at 14 one more is accepted and
                // then the cap holds.
                if (taglist.size() >= 15) {
                    ToastUtil.showShort(this, R.string.tags_max_15);
                } else {
                    // Duplicates are detected by exact, case-sensitive English text, which ends
                    // the method with a toast.
                    for (int i = 0; i < taglist.size(); i++) {
                        if (taglist.get(i).equals(list.get(position).getEnglish())) {
                            ToastUtil.showShort(this, R.string.label_has_been_added);
                            return;
                        }
                    }
                    // The English text is read before list.remove, because removing first would
                    // shift position onto another row. The picked row then leaves the candidates.
                    taglist.add(list.get(position).getEnglish());
                    tagAdapter.notifyDataChanged();
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
