// Stand-in for the Adobe AIR runtime's Java API: only what this extension calls, and the host's
// part: handing the activity in and receiving the status events.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * A context that the extension creates and the runtime calls functions on.
 */
public abstract class FREContext {

    private Activity mActivity;
    private BiConsumer<String, String> mStatusEventListener;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Hands the event to the host's listener, in the order dispatched.
     */
    public void dispatchStatusEventAsync(String code, String level) {
        // This stub hands the event over at once on the calling thread; AIR dispatches it to
        // ActionScript asynchronously.
        if (mStatusEventListener != null) {
            mStatusEventListener.accept(code, level);
        }
    }

    /** Host side: the activity the extension runs on. */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /** Host side: receives each status event's code and level. */
    public void setStatusEventListener(BiConsumer<String, String> listener) {
        mStatusEventListener = listener;
    }
}
