// Stand-in for the Baidu map SDK (online geocoder), which no registry serves: the address found for a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String city;
    }

    private final String address;
    private final AddressComponent detail = new AddressComponent();

    ReverseGeoCodeResult(String city, String address) {
        this.address = address;
        detail.city = city;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }
}
