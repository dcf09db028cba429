// Stand-in for the Baidu map SDK's cloud search interface, which no registry serves (members that class a uses).
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

public interface ICloudCenter {
    /** Cloud search. */
    boolean a(String url);

    /** Detail search. */
    boolean b(String url);

    /** Reverse geocode. */
    boolean c(String url);

    void a(CloudListener listener);
}
