// Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk) and the WeChat app behind it.
// WeChat counts as installed only when `installed` is set. sendReq answers as WeChat does: it starts the
// app's entry activity with the answer in the intent, which handleIntent turns back into a response.
// A sign-in gets a code made from the request; a payment is cancelled by the user unless markPaid was
// called for its prepayId.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class WXAPIFactory {
    /** Whether WeChat is installed on the device. */
    public static volatile boolean installed;
    /** The app's activity WeChat starts with its answer. */
    private static final String ENTRY_ACTIVITY = "com.elvator.seaartsdk.inland.act.WXActivity";

    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final String TYPE = "wx_type", ERR_CODE = "wx_err_code", ERR_STR = "wx_err_str",
            CODE = "wx_code";
    private static final int AUTH = 1, PAY = 5;

    private WXAPIFactory() {
    }

    /** The user pays the order of this prepayId when WeChat shows it. */
    public static void markPaid(String prepayId) {
        PAID.add(prepayId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext(), appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return installed;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed) return false;
            Intent answer = new Intent().setClassName(context.getPackageName(), ENTRY_ACTIVITY)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (req instanceof SendAuth.Req) {
                SendAuth.Req auth = (SendAuth.Req) req;
                String code = appId + "." + Integer.toHexString(Objects.hash(auth.scope, auth.state, SEQ.incrementAndGet()));
                answer.putExtra(TYPE, AUTH).putExtra(ERR_CODE, 0).putExtra(CODE, code);
            } else if (req instanceof PayReq) {
                PayReq pay = (PayReq) req;
                boolean paid = pay.prepayId != null && PAID.contains(pay.prepayId);
                answer.putExtra(TYPE, PAY).putExtra(ERR_CODE, paid ? 0 : -2)
                        .putExtra(ERR_STR, paid ? null : "用户取消");
            } else {
                return false;
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            int type = intent == null ? 0 : intent.getIntExtra(TYPE, 0);
            BaseResp resp;
            if (type == AUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(CODE);
                resp = auth;
            } else if (type == PAY) {
                resp = new PayResp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(ERR_STR);
            handler.onResp(resp);
            return true;
        }
    }
}
