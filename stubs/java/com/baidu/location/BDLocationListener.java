// Stand-in for Baidu LocSDK (com.baidu.location): location listener.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
