// Stand-in for TopOn/AnyThink's ATAdInfo: an empty impression record that names only the ad's format.
package com.anythink.core.api;

public class ATAdInfo {
    private final String format;

    public ATAdInfo() { this(""); }

    public ATAdInfo(String format) { this.format = format; }

    public String getCountry() { return ""; }

    public String getCurrency() { return ""; }

    public Double getPublisherRevenue() { return 0.0; }

    public String getTopOnAdFormat() { return format; }

    public String getShowId() { return ""; }

    public int getNetworkFirmId() { return 0; }

    public String getNetworkPlacementId() { return ""; }
}
