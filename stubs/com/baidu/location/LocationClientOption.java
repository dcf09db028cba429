// Stand-in for the Baidu location SDK's request options (not served by any registry); only the
// address flags change what the stand-in client delivers.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    boolean needDescribe;
    private boolean openGps;
    private String coorType = "gcj02";
    private boolean needDeviceDirect;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needDescribe) {
        this.needDescribe = needDescribe;
    }
}
