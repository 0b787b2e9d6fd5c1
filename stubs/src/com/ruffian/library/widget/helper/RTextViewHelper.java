// Stand-in for RWidget (com.ruffian.library.widget.helper): sets the normal-state background colour of an RTextView.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class RTextViewHelper {

    private final TextView view;

    public RTextViewHelper(TextView view) {
        this.view = view;
    }

    public RTextViewHelper setBackgroundColorNormal(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        view.setBackground(background);
        return this;
    }
}
