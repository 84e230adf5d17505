/*
 * Stand-in for the QQ share SDK's com.tencent.tauth.IUiListener (no registry serves the SDK): the
 * result callback of a share, as ShareUtils uses it.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
