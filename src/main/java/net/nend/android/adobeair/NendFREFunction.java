package net.nend.android.adobeair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * {@link FREFunction} whose body may throw. A thrown exception is logged and the caller receives
 * null.
 */
abstract class NendFREFunction implements FREFunction {

    private static final String TAG = "NendFREFunction";

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            return callThrow(context, args);
        } catch (Exception e) {
            Logger.e(TAG, "call failed: ctx=" + context, e);
            return null;
        }
    }

    abstract FREObject callThrow(FREContext context, FREObject[] args) throws Exception;
}
