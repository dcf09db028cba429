// Stand-in for the Baidu location SDK's abstract listener (not served by any registry).
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
