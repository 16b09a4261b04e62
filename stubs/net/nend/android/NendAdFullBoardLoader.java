// Stand-in for the ad SDK: only what this extension calls. It reaches no ad network: a spot id
// above 0 with a non-empty API key loads.
package net.nend.android;

import android.content.Context;
import android.text.TextUtils;

/**
 * Loads full-board ads for one spot.
 */
public class NendAdFullBoardLoader {

    public enum FullBoardAdError {
        INVALID_SPOT_ID, INVALID_API_KEY
    }

    public interface Callback {

        void onSuccess(NendAdFullBoard nendAdFullBoard);

        void onFailure(FullBoardAdError error);
    }

    private final int mSpotId;
    private final String mApiKey;

    public NendAdFullBoardLoader(Context context, int spotId, String apiKey) {
        mSpotId = spotId;
        mApiKey = apiKey;
    }

    public void loadAd(Callback callback) {
        if (mSpotId <= 0) {
            callback.onFailure(FullBoardAdError.INVALID_SPOT_ID);
        } else if (TextUtils.isEmpty(mApiKey)) {
            callback.onFailure(FullBoardAdError.INVALID_API_KEY);
        } else {
            callback.onSuccess(new NendAdFullBoard());
        }
    }
}
