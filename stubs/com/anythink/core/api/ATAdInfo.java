// Stand-in for TopOn/AnyThink's ATAdInfo: an empty impression record (no ad is ever shown).
package com.anythink.core.api;

public class ATAdInfo {
    public String getCountry() { return ""; }

    public String getCurrency() { return ""; }

    public Double getPublisherRevenue() { return 0.0; }

    public String getTopOnAdFormat() { return ""; }

    public String getShowId() { return ""; }

    public int getNetworkFirmId() { return 0; }

    public String getNetworkPlacementId() { return ""; }
}
