// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): only the members this app calls.
// The stand-in's ads are placeholders and earn nothing: their revenue is 0.
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();
}
