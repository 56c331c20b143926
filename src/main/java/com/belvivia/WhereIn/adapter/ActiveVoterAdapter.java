/*
 * Shows a list of vote entries as RecyclerView rows, each with the voter name, a relative time, a
 * circular weight bar, a money amount and an avatar. The amount is the entry's share of a total,
 * scaled by a money figure. Both values are stored by setRshares, which must be called before the
 * first bind because binding reads them. Currency and conversion follow the shared
 * Content.ExchangeRate and Content.HuiLv strings. setScrolling switches avatar loading off and on,
 * onViewRecycled cancels image loads, and tapping a row opens the voter's profile unless the voter
 * is the stored user.
 */
package com.belvivia.WhereIn.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.belvivia.WhereIn.entity.TempLateInfoBean;
import com.belvivia.WhereIn.util.FormatCurrentData;
import com.belvivia.WhereIn.util.SPUtils;
import com.vegen.open.library.ProgressBar;
import com.vegen.open.library.ProgressBarCoverAdapter;
import com.vegen.open.library.TextWithStyle;

import java.math.BigDecimal;
import java.util.List;

public class ActiveVoterAdapter extends RecyclerView.Adapter<ActiveVoterAdapter.ViewHolder> {

    private Activity context;
    /**
     * Kept by reference, so add appends to this same list object and the caller's list grows with
     * it.
     */
    private List<TempLateInfoBean.ResultBean.ActiveVotesBean> list;
    private LayoutInflater inflater;
    protected boolean isScrolling = false;
    /**
     * The total of all rshares and the money amount that total maps to; both stay null until
     * setRshares runs, and onBindViewHolder divides by abs_rshares.
     */
    private BigDecimal abs_rshares, money;


    public ActiveVoterAdapter(Activity context, List<TempLateInfoBean.ResultBean.ActiveVotesBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    public void setRshares(BigDecimal abs_rshares, BigDecimal money) {
        this.abs_rshares = abs_rshares;
        this.money = money;
    }

    /**
     * 设置列表是否正在滚动（滚动时不加载头像）
     */
    public void setScrolling(boolean scrolling) {
        // Only rows bound after this call see the new value; rows already on screen keep whatever
        // avatar state they had.
        isScrolling = scrolling;
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching so RecyclerView can add the view itself; viewType is ignored
        // here because every type uses the same layout.
        return new ViewHolder(inflater.inflate(R.layout.item_activevoter_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        holder.mTextView_Time.setText(FormatCurrentData.getTimeRange(context, list.get(position).getTime()));
        holder.mTextView_Nick.setText(list.get(position).getVoter());
        // A new cover adapter is set on every bind and captures this position, so the bar always
        // reflects the entry just bound.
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
                // The raw value is divided by 10,000 and negatives are clamped to 0: 2500 gives
                // 0.25, -500 gives 0, and 15000 gives 1.5, since there is no upper clamp.
                if (list.get(position).getPercent() / (float) (1000 * 10) < 0) {
                    percent = 0f;
                } else {
                    percent = list.get(position).getPercent() / (float) (1000 * 10);
                }
                return percent;
            }
        });

        // The listener captures the bound position. The profile opens unless the voter equals the
        // "username" saved in the "WhereIn" preferences, so tapping your own row does nothing.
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


        // Only the exact string "1" selects dollars; any other value shows yuan, and the HuiLv
        // rate is then applied below.
        if (Content.ExchangeRate.equals("1")) {
            holder.mTextView_currency.setText("$");
        } else {
            holder.mTextView_currency.setText("¥");
        }
        // Parsed on every bind, even in the dollar branch, so Content.HuiLv must hold a numeric
        // string or the BigDecimal constructor throws NumberFormatException.
        BigDecimal huiLv = new BigDecimal(Content.HuiLv);
        // A zero total shows 0.000 instead of dividing by zero, which BigDecimal.divide would
        // reject with an ArithmeticException.
        if(abs_rshares.doubleValue()==0.0){
            holder.mTextView_m.setText("0.000");
        }else {
            if (Content.ExchangeRate.equals("1")) {
                // Amount is money × rshares ÷ total, cut rather than rounded to 3 decimals: money
                // 10, rshares 123 and total 1000 give 1.230.
                holder.mTextView_m.setText(money.multiply(new BigDecimal(list.get(position).getRshares())).divide(abs_rshares,3,BigDecimal.ROUND_DOWN).toString());
            } else {
                // The same share, computed after converting money by the rate: at rate 7 the
                // example above gives 70 × 123 ÷ 1000 = 8.610.
                holder.mTextView_m.setText(money.multiply(huiLv).multiply(new BigDecimal(list.get(position).getRshares())).divide(abs_rshares,3,BigDecimal.ROUND_DOWN).setScale(3,BigDecimal.ROUND_DOWN).toString());
            }
        }



        // While scrolling, no image request is started for this bind at all.
        if (!isScrolling) {  // 滚动时不加载头像
            // The avatar fades in over 300 ms from the placeholder.
            DrawableCrossFadeFactory factory =
                    new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

            // Glide refuses to start loads for a destroyed activity, so a bind that happens after
            // the screen has gone loads nothing.
            if (context != null && !context.isDestroyed()) {
                // The avatar address is built from the voter name alone.
                String url = "https://steemitimages.com/u/" + list.get(position).getVoter() + "/avatar/small";
                // The image is loaded into the view itself, so Glide drops an earlier load when the
                // holder is rebound.
                Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.mipmap.error_head))
                        .transition(DrawableTransitionOptions.with(factory))
                        .into(holder.mImageView_Head);
            }

        }
    }


    /**
     * 回收时清除头像的Glide加载
     *
     * @param holder ViewHolder
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView head = holder.mImageView_Head;
        // Clearing drops any pending or finished load, so a late image cannot land in a view that
        // is being reused; the same destroyed-activity guard as in binding applies.
        if (head != null && context != null && !context.isDestroyed()) {
            Glide.with(context).clear(head);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void add(List<TempLateInfoBean.ResultBean.ActiveVotesBean> data) {
        int i = list.size();
        // Inserting at the old size appends the new items. Notifying the range from the old size
        // animates only the new rows, and empty data notifies a zero-length range.
        list.addAll(i, data);
        notifyItemRangeInserted(i, data.size());
    }


    // 每个位置使用独立的viewType
    @Override
    public int getItemViewType(int position) {
        // A holder is therefore only reused for the same position, at the cost of inflating a
        // fresh row the first time each position appears.
        return position;
    }


    /**
     * Looks up the row's views once at creation, so each bind avoids repeated findViewById calls.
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
