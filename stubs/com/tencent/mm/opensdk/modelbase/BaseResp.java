// Stand-in for the WeChat open SDK's BaseResp (com.tencent.mm.opensdk): WeChat's answer to a request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    /** 0 ok, -2 user cancel. */
    public int errCode;
    public String errStr;
}
