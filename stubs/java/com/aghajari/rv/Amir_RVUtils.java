// Stand-in for Amir_RVUtils (B4A library): the height a text takes in a TextView at its width.
// Own code written from the app's calls.
package com.aghajari.rv;

import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

public class Amir_RVUtils {
    public float GetTextHeight(TextView tv, CharSequence text) {
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        int w = (lp != null && lp.width > 0 ? lp.width : tv.getWidth()) - tv.getPaddingLeft() - tv.getPaddingRight();
        StaticLayout l = StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), Math.max(w, 0))
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding()).build();
        return l.getHeight() + tv.getPaddingTop() + tv.getPaddingBottom();
    }
}
