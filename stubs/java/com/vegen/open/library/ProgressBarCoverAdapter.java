// Stand-in for com.vegen.open.library.ProgressBarCoverAdapter: what the ring progress bar draws.
package com.vegen.open.library;

import java.util.List;

public abstract class ProgressBarCoverAdapter {
    /** Draw a dot at the front end of the arc. */
    public abstract boolean isShowDotFront();

    /** Degrees, clockwise from 3 o'clock, where the arc starts (270 = top). */
    public abstract int getStartAngle();

    /** Horizontal gravity of the text lines (android.view.Gravity), centred by default. */
    public abstract int getTextGravity();

    /** Lines drawn in the middle of the ring, or null. */
    public abstract List<TextWithStyle> getTextList();

    /** Space between text lines, in dp. */
    public abstract float getLineSpace();

    /** Filled part of the ring, 0 to 1. */
    public abstract float getProgressPercent();

    protected int getDefaultAllAnimDuration() {
        return 1000;
    }

    protected boolean isShowDefaultAnim() {
        return true;
    }
}
