// Stand-in for the ad SDK: the plain placeholder parts that the stand-in ads are drawn with.
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class Placeholder {

    static final int AD_COLOR = Color.DKGRAY;
    static final int INFORMATION_COLOR = Color.rgb(25, 118, 210);
    static final int DOWNLOAD_COLOR = Color.rgb(46, 125, 50);
    static final int CLOSE_COLOR = Color.rgb(198, 40, 40);

    /**
     * A solid block with a white word on it. A part without a click listener lets clicks pass to
     * its parent.
     */
    static TextView part(Context context, String text, int color, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        if (onClick != null) {
            view.setOnClickListener(onClick);
        }
        return view;
    }
}
