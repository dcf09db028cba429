// Stand-in for the Baidu location SDK's result (not served by any registry): the address parts a fix
// carries; null where the setting gave none or the option asked for no address.
package com.baidu.location;

public class BDLocation {
    private final String province;
    private final String city;
    private final String district;
    private final String addrStr;
    private final String locationDescribe;

    BDLocation(String province, String city, String district, String addrStr, String locationDescribe) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.addrStr = addrStr;
        this.locationDescribe = locationDescribe;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
