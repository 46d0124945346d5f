package com.selviro.ai.data;

/**
 * The phone's last known place as given by the host: an address and its coordinates.
 */
public class SimpleLocation {
    private String addressStr = "";
    private Double longitude;
    private Double latitude;

    public SimpleLocation() {
    }

    public SimpleLocation(String addressStr, Double longitude, Double latitude) {
        this.addressStr = addressStr;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddressStr() {
        return addressStr == null ? "" : addressStr;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }
}
