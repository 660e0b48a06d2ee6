// Stand-in for Tencent QQ's IUiListener (com.tencent.tauth): receives the QQ sign-in result.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
