// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
// A placeholder campaign holds no assets.
package com.mbridge.msdk.out;

public class Campaign {
}
