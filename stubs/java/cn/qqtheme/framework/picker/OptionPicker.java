// Stand-in for cn.qqtheme.framework.picker.OptionPicker: a bottom dialog listing the items, with the selected one
// highlighted; tapping a row selects it, the submit button hands the selected index and item to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class OptionPicker {
    private final Activity activity;
    private final String[] items;
    private float dividerRatio = 1;
    private int shadowColor = 0x22000000;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int topLineColor = Color.LTGRAY;
    private float lineSpaceMultiplier = 2.5f;
    private int selectedIndex;
    private int textSize = 16;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public abstract static class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }

    /** Share of the width the dividers between rows take, 0 to 1. */
    public void setDividerRatio(float ratio) {
        dividerRatio = ratio;
    }

    /** Colour and alpha (0-255) of the band behind the selected row. */
    public void setShadowColor(int color, int alpha) {
        shadowColor = (color & 0xffffff) | (alpha << 24);
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** Row height as a multiple of the text size. */
    public void setLineSpaceMultiplier(float multiplier) {
        lineSpaceMultiplier = multiplier;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** A list does not wrap around, so there is no cycling to turn off. */
    public void setCycleDisable(boolean disable) {
    }

    /** Text size of the rows, in sp. */
    public void setTextSize(int size) {
        textSize = size;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button(android.R.string.cancel, cancelTextColor);
        TextView submit = button(android.R.string.ok, submitTextColor);
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics());
        int pad = (int) (px * (lineSpaceMultiplier - 1) / 2);
        // A plain ListView stands in for the library's wheel: here a row is chosen by a tap and
        // marked by its background colour, not by scrolling it into the middle of a wheel.
        ListView list = new ListView(activity);
        int inset = (int) (activity.getResources().getDisplayMetrics().widthPixels * (1 - dividerRatio) / 2);
        list.setDivider(new InsetDrawable(new ColorDrawable(topLineColor), inset, 0, inset, 0));
        list.setDividerHeight(1);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextSize(textSize);
                row.setGravity(Gravity.CENTER);
                row.setMinHeight(0);
                row.setPadding(0, pad, 0, pad);
                row.setBackgroundColor(position == selectedIndex ? shadowColor : Color.TRANSPARENT);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            adapter.notifyDataSetChanged();
        });
        list.setSelection(selectedIndex);
        root.addView(list);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null && selectedIndex >= 0 && selectedIndex < items.length) {
                listener.onOptionPicked(selectedIndex, items[selectedIndex]);
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(int text, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }
}
