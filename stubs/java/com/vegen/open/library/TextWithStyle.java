// Stand-in for com.vegen.open.library.TextWithStyle: one line of text drawn inside the ring progress bar.
package com.vegen.open.library;

public class TextWithStyle {
    final String text;
    final float textSize;
    final int[] colors;

    /** textSize in sp; colors[0] is the text colour. */
    public TextWithStyle(String text, float textSize, int[] colors) {
        this.text = text;
        this.textSize = textSize;
        this.colors = colors;
    }
}
