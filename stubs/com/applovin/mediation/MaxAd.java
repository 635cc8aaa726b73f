// Stand-in for the AppLovin MAX ad service (not rebuilt): an ad, of which no member is called.
package com.applovin.mediation;

/**
 * Declares nothing, unlike AppLovin's MaxAd, which has getters such as getAdUnitId.
 */
public interface MaxAd {
}
