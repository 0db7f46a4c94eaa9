package com.stss.sdk;

import com.stss.sdk.verify.STSSUToken;

/**
 * Stand-in for the channel SDK's listener: every answer does nothing unless overridden.
 */
public class STSSAggSdkListener {

    public void onResult(int ret, String msg) {
    }

    public void onInitResult(InitResult ret) {
    }

    public void onExitResult() {
    }

    public void onAuthResult(STSSUToken token) {
    }

    public void onLogout() {
    }

    public void onPayResult(PayResult ret) {
    }
}
