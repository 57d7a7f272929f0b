package com.cylerix.android.keepbooster.ui.depthclean

/**
 * Presenter of the depth-clean "more recommend" scan. Only what the start path uses is here:
 * the per-item result type that DepthCleanManager.recommendMap holds.
 */
class MoreRecommendPresenter {

    /** The scan result of one recommended item, keyed by the item in DepthCleanManager.recommendMap. */
    class ItemStat
}
