/*
 * Converts the order-creation response into a PayPreMessage and reports one outcome to the
 * PayPreListener. That is either onPayPreSuccess with the order id, pay types and goods details,
 * or onFailure with a code and message. Unlike the init and activation presenters, it shows no UI
 * and never retries.
 */
package com.tornezo.sdk.http.presenter;

import com.tornezo.sdk.http.NetworkCallback;
import com.tornezo.sdk.listener.PayPreListener;
import com.tornezo.sdk.model.PayGoodsInfo;
import com.tornezo.sdk.model.PayPreMessage;
import com.tornezo.sdk.model.PayType;
import com.tornezo.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the order response into a PayPreMessage. The failure code is the server code as given,
 * 9799 for unparseable JSON or a code 0 answer without data, pay_config or goods_info, or 9798 for
 * transport errors.
 */
public class PayPrePresenter implements NetworkCallback{
    private PayPreListener payPreListener;

    public PayPrePresenter(PayPreListener payPreListener) {
        this.payPreListener = payPreListener;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        LogUtil.e("","SDK下单成功：" + jsonResponse);
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            PayPreMessage payPreMessage = new PayPreMessage();
            payPreMessage.setCode(jsonObject.optInt("code"));
            payPreMessage.setMsg(jsonObject.optString("msg"));
            // A missing code reads as 0, so such an answer takes the success path and then needs
            // all three objects.
            if (payPreMessage.getCode() == 0){
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject payConfig = data.getJSONObject("pay_config");
                PayType payType = new PayType();
                // alipay and wxpay are copied as ints; absent keys give 0.
                payType.setAlipay_type(payConfig.optInt("alipay"));
                payType.setWx_type(payConfig.optInt("wxpay"));

                JSONObject goodsInfo = data.getJSONObject("goods_info");
                PayGoodsInfo payGoodsInfo = new PayGoodsInfo();
                payGoodsInfo.setProductId(goodsInfo.optString("product_id"));
                payGoodsInfo.setProductName(goodsInfo.optString("product_name"));
                // The price is read as an int; a missing value gives 0.
                payGoodsInfo.setProductPrice(goodsInfo.optInt("product_price"));

                payPreMessage.setOrder_id(data.optString("order_id"));
                payPreMessage.setPayType(payType);
                payPreMessage.setPayGoodsInfo(payGoodsInfo);
                // The listener gets the message only after both nested objects parsed, so a
                // failure above never hands it a partial message.
                payPreListener.onPayPreSuccess(payPreMessage);
            }else {
                // Server codes pass through unchanged; for example, {"code":1001,"msg":"x"} gives
                // onFailure(1001, "x").
                payPreListener.onFailure(payPreMessage.getCode(),payPreMessage.getMsg());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            payPreListener.onFailure(9799,"数据异常");
        }
    }

    @Override
    public void onError(String errorMsg) {
        payPreListener.onFailure(9798,errorMsg);
    }
}
