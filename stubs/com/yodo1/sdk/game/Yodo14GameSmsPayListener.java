// Stand-in for the publisher's SDK: how a payment ends.
package com.yodo1.sdk.game;

public interface Yodo14GameSmsPayListener {
    void onSuccess();

    void onFailed();

    void onCanceled();
}
