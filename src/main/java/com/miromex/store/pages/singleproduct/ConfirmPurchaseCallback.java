package com.miromex.store.pages.singleproduct;

/**
 * Answers a purchase confirmation dialog; nID names the dialog.
 */
public interface ConfirmPurchaseCallback {
    void onYes(int nID);

    void onNo();
}
