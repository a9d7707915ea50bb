// Stand-in for the QQ open SDK (com.tencent.tauth/open/connect, not served here; QQ sign-in/share is a host): the listener of a QQ
// sign-in or share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
