/*
 * Shows a list of voter records as RecyclerView rows in the same layout as the vote list, with
 * name, relative time, circular weight bar, value and avatar. Each row's value comes straight from
 * the record's voter_value. It is rounded to three decimals and converted with Content.HuiLv
 * unless Content.ExchangeRate is "1". Avatars load on every bind, and onViewRecycled clears a
 * holder's image load. A row tap opens the voter's profile unless the voter is the stored user,
 * and add appends records to the list shared with the caller.
 */
package com.belvivia.WhereIn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.belvivia.WhereIn.R;
import com.belvivia.WhereIn.activity.Content;
import com.belvivia.WhereIn.activity.UserInfoActivity;
import com.belvivia.WhereIn.entity.VoterMessage;
import com.belvivia.WhereIn.util.FormatCurrentData;
import com.belvivia.WhereIn.util.SPUtils;
import com.vegen.open.library.ProgressBar;
import com.vegen.open.library.ProgressBarCoverAdapter;
import com.vegen.open.library.TextWithStyle;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ActiveVoterAdapter1 extends RecyclerView.Adapter<ActiveVoterAdapter1.ViewHolder> {

    private Activity context;
    /**
     * Kept by reference; add grows this same list object.
     */
    private List<VoterMessage.ResultBean> list;
    private LayoutInflater inflater;


    public ActiveVoterAdapter1(Activity context, List<VoterMessage.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }



    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same row layout for every view type, inflated without attaching so RecyclerView can
        // add it.
        return new ViewHolder(inflater.inflate(R.layout.item_activevoter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        holder.mTextView_Time.setText(FormatCurrentData.getTimeRange(context, list.get(position).getTimestamp()));
        holder.mTextView_Nick.setText(list.get(position).getVoter());
        // The cover adapter is replaced on each bind and captures this position, so the bar shows
        // this row's weight.
        holder.mProgressBar_weight.setCoverAdapter(new ProgressBarCoverAdapter() {
            @Override
            protected boolean isShowDefaultAnim() {
                return false;
            }

            @Override
            public boolean isShowDotFront() {
                return false;
            }

            @Override
            public int getStartAngle() {
                return 270;
            }

            @Override
            public int getTextGravity() {
                return 0;
            }

            @Override
            public List<TextWithStyle> getTextList() {
                return null;
            }

            @Override
            public float getLineSpace() {
                return 10;
            }


            @Override
            public float getProgressPercent() {
                float percent = 0f;
                // Weight arrives as a string and must be an integer, since Integer.parseInt throws
                // NumberFormatException otherwise. It is divided by 10,000 and negatives clamp to
                // 0, so "5000" gives 0.5 and "-200" gives 0.
                if (Integer.parseInt(list.get(position).getWeight()) / (float) (1000 * 10) < 0) {
                    percent = 0f;
                } else {
                    percent = Integer.parseInt(list.get(position).getWeight()) / (float) (1000 * 10);
                }
                return percent;
            }
        });

        // Opens the voter's profile unless the voter equals the "username" saved in the "WhereIn"
        // preferences, so tapping your own row does nothing.
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils spUtils = new SPUtils(context, "WhereIn");
                if (spUtils.getString("username").isEmpty()) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("nick", list.get(position).getVoter());
                    context.startActivity(intent);
                } else {
                    //当存储用户信息时，判断用户名是否重复
                    if (!spUtils.getString("username").equals(list.get(position).getVoter())) {
                        Intent intent = new Intent(context, UserInfoActivity.class);
                        intent.putExtra("nick", list.get(position).getVoter());
                        context.startActivity(intent);
                    }
                }
            }
        });


        // Only "1" selects dollars; any other value shows yuan, and the rate is applied to the
        // value below.
        if (Content.ExchangeRate.equals("1")) {
            holder.mTextView_currency.setText("$");
        } else {
            holder.mTextView_currency.setText("¥");
        }


            // Loaded regardless of scrolling, with a 300 ms cross-fade from the placeholder.
            DrawableCrossFadeFactory factory =
                    new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

            // Skips the load once the activity is destroyed, because Glide would refuse to start
            // it.
            if (context != null && !context.isDestroyed()) {
                String url = "https://steemitimages.com/u/" + list.get(position).getVoter() + "/avatar/small";
                Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.mipmap.error_head))
                        .transition(DrawableTransitionOptions.with(factory))
                        .into(holder.mImageView_Head);
            }


        // voter_value must be a numeric string or BigDecimal throws NumberFormatException, as it
        // also does for HuiLv on the next line.
        BigDecimal money = new BigDecimal(list.get(position).getVoter_value());
        BigDecimal huiLv = new BigDecimal(Content.HuiLv);
        BigDecimal result = null;
        if (Content.ExchangeRate.equals("1")) {
            // Rounds half up to 3 decimals: "1.23456" shows 1.235.
            result = money.setScale(3, BigDecimal.ROUND_HALF_UP);
        } else {
            // Converted first, then rounded: 1.23456 at rate 7 is 8.64192, shown as 8.642.
            result = money.multiply(huiLv).setScale(3, BigDecimal.ROUND_HALF_UP);
        }
        holder.mTextView_m.setText(result + "");

    }



    /**
     * Makes a request with redirects not followed and returns its Location header, so it yields
     * where a redirect points rather than the page at the end. A MalformedURLException or
     * IOException is logged and gives null, and a response without that header also gives null.
     */
    private String getRedirectUrl(String url) {
        String urls = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setInstanceFollowRedirects(false);
            // Sets a 5-second connect timeout; the read timeout is left at its default.
            conn.setConnectTimeout(1000*5);
            Log.i("getRedirectUrl", "getRedirectUrl: ------url-----------"+conn.getURL());
            conn.disconnect();
             urls = conn.getHeaderField("location");
        } catch (MalformedURLException e) {
            Log.i("getRedirectUrl", "getRedirectUrl: ------MalformedURLException-----------"+e);
            e.printStackTrace();
        } catch (IOException e) {
            Log.i("getRedirectUrl", "getRedirectUrl: ------IOException-----------"+e);
            e.printStackTrace();
        }
        return urls;
    }


    /**
     * 回收时清除头像的Glide加载
     *
     * @param holder ViewHolder
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView mImageView_Head = holder.mImageView_Head;
        // Clears the holder's Glide load so a late result cannot land in a reused view; this is
        // skipped once the activity is destroyed.
        if (mImageView_Head != null && context != null && !context.isDestroyed()) {
            Glide.with(context).clear(mImageView_Head);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void add(List<VoterMessage.ResultBean> data) {
        int i = list.size();
        // Appends at the old size and notifies only that new range; an empty list gives a
        // zero-length range.
        list.addAll(i, data);
        notifyItemRangeInserted(i, data.size());
    }


    // 每个位置使用独立的viewType
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }


    /**
     * Caches the row's view lookups once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView_Head;
        TextView mTextView_Nick, mTextView_Time, mTextView_m, mTextView_currency;
        RelativeLayout mRelativeLayout;
        ProgressBar mProgressBar_weight;

        public ViewHolder(View view) {
            super(view);
            mImageView_Head = view.findViewById(R.id.mImageView_Head);
            mTextView_Nick = view.findViewById(R.id.mTextView_Nick);
            mTextView_Time = view.findViewById(R.id.mTextView_Time);
            mRelativeLayout = view.findViewById(R.id.mRelativeLayout);
            mTextView_m = view.findViewById(R.id.mTextView_m);
            mTextView_currency = view.findViewById(R.id.mTextView_currency);
            mProgressBar_weight = view.findViewById(R.id.mProgressBar_weight);

        }
    }

}
