package net.nend.android.adobeair;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Plays the AIR runtime's part: creates contexts through {@link NendExtension} on an activity,
 * calls their functions by name and keeps each status event as "code:level".
 */
class AirHost {

    final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    final NendExtension mExtension = new NendExtension();
    final List<String> mEvents = new ArrayList<String>();

    AirHost() {
        mExtension.initialize();
    }

    FREContext createContext(String contextType) {
        // An unknown type gives null here, and the next line would then throw
        // NullPointerException, so such types must go to mExtension directly.
        FREContext context = mExtension.createContext(contextType);
        // The activity and listener are set only after createContext returns, so a context's
        // constructor sees neither.
        context.setActivity(mActivity);
        // An empty level still keeps the colon, e.g. "nendBannerAdLoaded:".
        context.setStatusEventListener((code, level) -> mEvents.add(code + ":" + level));
        return context;
    }

    static FREObject call(FREContext context, String name, FREObject... args) {
        // An unregistered name makes get return null and the call throws NullPointerException;
        // with no varargs, args is an empty array, not null.
        return context.getFunctions().get(name).call(context, args);
    }

    ViewGroup content() {
        return mActivity.findViewById(android.R.id.content);
    }

    /** The shown view with this text, or null. */
    View findByText(String text) {
        return find(content(), text);
    }

    /**
     * Depth-first walk that returns the first TextView whose whole text equals text, so "Ad" does
     * not match a view that reads "Ads".
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
