/*
 * Both pay overloads build a WeChatOrderIdPostBean and hand it to prepay, which asks
 * HttpService.WeChatOrderId for a prepay order. The ShowData callback then either builds a PayReq
 * from the first returned item and sends it through the WeChat SDK API, or toasts the server's
 * message. The activity given to the constructor is the context for the request, the SDK API and
 * every toast.
 */
package com.pelbetec.weixin;

import android.app.Activity;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.WeChatOrderIdBean;
import com.pelbetec.http.postbean.WeChatOrderIdPostBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays through WeChat: the backend makes the prepay order, which the WeChat SDK hands to the
 * WeChat app; without that app the order stays unpaid.
 */
public class WeiXinPay {
    private Activity activity;

    public WeiXinPay(Activity activity) {
        this.activity = activity;
    }

    public void pay(String token, String orderId) {
        // This form passes null for the money and type fields, so only the token and order id go
        // to the backend.
        prepay(new WeChatOrderIdPostBean(token, orderId, null, null));
    }

    /**
     * Pays money for the order (type 1) or the translator's deposit (type 2).
     */
    public void pay(String userId, String orderId, String money, int type) {
        prepay(new WeChatOrderIdPostBean(userId, orderId, money, String.valueOf(type)));
    }

    private void prepay(WeChatOrderIdPostBean postBean) {
        HttpService.WeChatOrderId(activity, new ShowData<WeChatOrderIdBean>() {
            @Override
            public void showData(WeChatOrderIdBean bean) {
                // Only a successful reply with a non-empty data list reaches the SDK, which is
                // what makes get(0) below safe; any other reply toasts bean.getMsg().
                if (bean.isSuccess() && bean.getData() != null && !bean.getData().isEmpty()) {
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                    // The check comes before the request is built, so without the app the user
                    // gets a toast and nothing is sent.
                    if (!api.isWXAppInstalled()) {
                        Toast.makeText(activity, "未安装微信，无法完成支付", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PayReq req = new PayReq();
                    // Only the first item's prepay id is used; any further items in the reply are
                    // ignored.
                    req.prepayId = bean.getData().get(0).getPrepayid();
                    req.packageValue = "Sign=WXPay";
                    api.sendReq(req);
                } else {
                    Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, postBean);
    }
}
