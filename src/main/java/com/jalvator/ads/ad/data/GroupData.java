package com.jalvator.ads.ad.data;

import java.util.List;

/**
 * One group of a placement's waterfall: the instances of one network, the first three being its
 * high, medium and low reference instances.
 */
public class GroupData {
    /**
     * May be null; ControllerData and InstanceFilter skip a group without a list.
     */
    private List<OptAdInfoInner> adList;

    public List<OptAdInfoInner> getAdList() {
        return adList;
    }
}
