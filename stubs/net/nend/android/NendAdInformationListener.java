// Stand-in for the ad SDK: only what this extension calls.
package net.nend.android;

/**
 * Receives the events of a {@link NendAdView}.
 */
public interface NendAdInformationListener {

    void onReceiveAd(NendAdView adView);

    void onFailedToReceiveAd(NendAdView adView);

    void onClick(NendAdView adView);

    void onInformationButtonClick(NendAdView adView);

    void onDismissScreen(NendAdView adView);
}
