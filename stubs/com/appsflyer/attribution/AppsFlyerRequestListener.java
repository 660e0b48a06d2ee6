/* Stand-in for AppsFlyer's AppsFlyerRequestListener: the outcome of logging one event. */
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String description);
}
