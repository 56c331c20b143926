/*
 * Searches for one account by its exact name. The search button builds an account lookup URL and
 * sends it asynchronously. On the UI thread, the one-entry name list is then replaced with the
 * typed name when the answer is a non-empty array. initData, which the lazy base class runs once
 * per view, installs a plain-text adapter over names. A result that arrives before initData has
 * run only updates the list and skips the notification.
 */
package com.belvivia.WhereIn.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.belvivia.WhereIn.http.Http;
import com.belvivia.WhereIn.http.OkHttpClient;
import com.belvivia.WhereIn.util.ToastUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * People search page of ChatSearchActivity: looks the typed account name up on the chain and
 * lists it; a tap opens the profile, where the chat starts.
 */
public class SearchPeopleFragment extends BaseLazyLoadFragment {
    @BindView(R.id.mEditText_nickName)
    EditText mEditText_nickName;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Activity context;
    /**
     * Holds at most one name, because each answer clears it before adding.
     */
    private final List<String> names = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as an Activity so the network callback can call runOnUiThread.
        this.context = (Activity) context;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_people_layout;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String name = names.get(position);
                ((TextView) holder.itemView).setText(name);
                // The row's name is captured at bind time, so each row opens its own account under
                // the "nick" extra.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(context, UserInfoActivity.class).putExtra("nick", name)));
            }

            @Override
            public int getItemCount() {
                return names.size();
            }
        });
    }

    @OnClick(R.id.mImageView_search)
    public void onClick(View view) {
        // The text is trimmed, so a name made only of spaces counts as empty.
        final String name = mEditText_nickName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.showShort(context, R.string.input_cannot_be_empty);
            return;
        }
        String url;
        try {
            // Wraps the name as a one-element JSON array of strings and URL-encodes it. For alice
            // the query tail becomes %5B%22alice%22%5D.
            url = Http.USERMETHOD + URLEncoder.encode("[\"" + name + "\"]", "UTF-8");
        } catch (Exception e) {
            // UTF-8 is a charset every Java platform must support, so encode does not fail here.
            return;
        }
        OkHttpClient.initGet(url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                context.runOnUiThread(() -> ToastUtil.showShort(context, R.string.network_error_try_again));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread. Whether the account exists is judged
                // from the text alone: a reply starting with "[{" holds at least one account
                // object. Anything else, such as [] or an error page, counts as not found.
                final boolean found = response.body().string().startsWith("[{");
                context.runOnUiThread(() -> {
                    names.clear();
                    if (found) {
                        names.add(name);
                    } else {
                        ToastUtil.showShort(context, R.string.username_does_not_exist);
                    }
                    // The adapter is not set until initData has run, and the view is gone after
                    // unbinding. In either case the list still changes and shows up once an
                    // adapter is attached.
                    if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
