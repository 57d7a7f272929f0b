// Stand-in for com.fenrovio.android.multi.ad.view.show.AdShow, a type of an ad-showing library that
// is not published anywhere (an ad service, not rebuilt): only the members this app calls. The app
// holds a shown native ad as one of these and destroys it when done.
package com.fenrovio.android.multi.ad.view.show;

public interface AdShow {
    void destroy();
}
