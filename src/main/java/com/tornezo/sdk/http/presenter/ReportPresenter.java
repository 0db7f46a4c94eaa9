/*
 * Callback for report requests: a success response is only logged, errors are ignored, and nothing
 * is passed to any listener.
 */
package com.tornezo.sdk.http.presenter;

import com.tornezo.sdk.http.NetworkCallback;
import com.tornezo.sdk.utils.LogUtil;

public class ReportPresenter implements NetworkCallback {

    @Override
    public void onSuccess(String jsonResponse) {
        LogUtil.e("","SDK上报成功：" + jsonResponse);
    }

    @Override
    public void onError(String errorMsg) {

    }
}
