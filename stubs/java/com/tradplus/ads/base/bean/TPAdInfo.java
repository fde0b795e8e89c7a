package com.tradplus.ads.base.bean;

/**
 * Stand-in for the TradPlus ad SDK, which is not served (an ad service): the ad source of a layer and the reward of its ad.
 */
public class TPAdInfo {
    public String adSourceName;
    public String adSourceId;
    public String rewardName;
    public int rewardNumber;
}
