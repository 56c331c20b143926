package com.belvivia.WhereIn.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text folded to a number of lines; when it is longer, a toggle under it unfolds and folds it again.
 * Takes android:textSize and android:textColor from its layout.
 */
public class ExpandTextView extends LinearLayout {
    private final TextView text;
    private final TextView toggle;
    private int width;
    private int maxLines = Integer.MAX_VALUE;
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        text = new TextView(context);
        text.setEllipsize(TextUtils.TruncateAt.END);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        if (a.hasValue(0)) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, 0));
        ColorStateList color = a.getColorStateList(1);
        if (color != null) text.setTextColor(color);
        a.recycle();
        addView(text, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        toggle = new TextView(context);
        toggle.setGravity(Gravity.END);
        toggle.setTextColor(0xff3796ef);
        toggle.setOnClickListener(v -> {
            expanded = !expanded;
            show();
        });
        addView(toggle, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Width in px the text has, used to count its lines before it is laid out.
     */
    public void initWidth(int width) {
        this.width = width;
    }

    /**
     * Lines shown while folded.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * Sets the text, folded.
     */
    public void setCloseText(String content) {
        text.setText(content);
        expanded = false;
        show();
    }

    private void show() {
        CharSequence content = text.getText();
        boolean longer = width > 0 && new StaticLayout(content, text.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                1f, 0f, false).getLineCount() > maxLines;
        text.setMaxLines(expanded || !longer ? Integer.MAX_VALUE : maxLines);
        toggle.setVisibility(longer ? VISIBLE : GONE);
        toggle.setText(expanded ? "\u25B2" : "\u25BC");
    }
}
