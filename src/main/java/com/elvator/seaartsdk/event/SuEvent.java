/*
 * Reports analytics events to three services: AppsFlyer for the track methods, Facebook App Events
 * for purchase, and Firebase Analytics for the fireBaseEvent overloads. One shared instance is
 * handed out by getInstance. init must run with a live Activity before the Firebase methods send
 * anything, because they skip logging while the Firebase handle is still null. AppsFlyer is set up
 * in initAf only when the app manifest carries an AF app id, yet the track methods call the
 * AppsFlyer singleton whether or not that setup happened. The Facebook path depends on the
 * Facebook SDK having been initialized outside this class.
 */
package com.elvator.seaartsdk.event;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elvator.seaartsdk.base.SeaArtApplication;
import com.elvator.seaartsdk.interfaces.IElvaTorEvent;
import com.elvator.seaartsdk.tools.Logger;
import com.elvator.seaartsdk.tools.WCommonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 事件上报
 */
public class SuEvent implements IElvaTorEvent {
    /**
     * Lazily created shared instance; it stays null until the first getInstance call.
     */
    private static SuEvent instance = null;
    /**
     * Set only by init; while it is null, both fireBaseEvent overloads drop their events.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SuEvent getInstance(){
        if (instance == null)
            instance = new SuEvent();
        return instance;
    }

    /**
     * Passes the caller's map straight to AppsFlyer as the event values, so keys and values must
     * already be in the form AppsFlyer expects; no listener is attached, so failures are not
     * logged here.
     */
    public void trackEvent(Context context, String key, Map dataMap) {
        AppsFlyerLib.getInstance().logEvent(context, key, dataMap);
    }

    /**
     * Logs the standard registration event; for example, method "google" sends
     * af_complete_registration with af_registration_method=google.
     */
    public void trackRegister(Context context,String method) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_registration_method", method);
        AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", values);
    }

    /**
     * Logs af_login with an empty value map; the listener only writes the outcome to the debug
     * log, including the error code and description on failure.
     */
    public void trackLogin(Context context) {
        AppsFlyerLib.getInstance().logEvent(context, "af_login", new HashMap<>(), new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
               Logger.d("AppsFlyer onSuccess");
            }

            @Override
            public void onError(int code, String desc) {
                Logger.d("AppsFlyer onError，code="+code+",desc="+desc);
            }
        });
    }

    /**
     * Copies the caller's strings into the af_purchase payload unchanged, so revenue is sent as
     * text.
     */
    public void trackPay(Context context, String revenue, String contentType, String contentId, String content, String currency, String order) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_revenue", revenue);
        values.put("af_content_type", contentType);
        values.put("af_content_id", contentId);
        values.put("af_content", content);
        values.put("af_currency", currency);
        values.put("af_order_id", order);
        // platform_time is the local send time in epoch milliseconds, not the time of the purchase
        // itself.
        long timestamp = System.currentTimeMillis();
        values.put("platform_time", timestamp);
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", values,new AppsFlyerRequestListener() {
                    @Override
                    public void onSuccess() {
                        Logger.d("AppsFlyer trackPay onSuccess");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Unlike trackLogin, this log line leaves out the error code and
                        // description.
                        Logger.d("AppsFlyer trackPay onError");
                    }
                });

    }

    public void trackLevel(Context context, String level, String score) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_level", level);
        eventValue.put("af_score", score);
        AppsFlyerLib.getInstance().logEvent(context, "af_level_achieved", eventValue);
    }

    /**
     * 分享
     */
    public void trackShare(Context context, String desc) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_description", desc);
        AppsFlyerLib.getInstance().logEvent(context, "af_share", eventValue);
    }

    /**
     * 邀请
     */
    public void trackInvite(Context context) {
        // Sends af_invite with an empty value map rather than null.
        Map<String, Object> eventValue = new HashMap<>();
        AppsFlyerLib.getInstance().logEvent(context, "af_invite", eventValue);
    }

    /**
     * Reads the AppsFlyer-assigned device id from the AppsFlyer SDK on each call.
     */
    public String getAppsFlyerId(Context context) {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
    }


    @Override
    public void init(Application application, Activity activity) {
        // AppsFlyer is started before the Firebase handle is fetched; the same Activity is handed
        // to AppsFlyer start and to FirebaseAnalytics.
        initAf(application,activity);
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    /**
     * AF统计功能初始化
     */
    private void initAf(Application application, Activity activity){
        // Attribution callbacks only write each returned key and value to the debug log; nothing
        // is stored or forwarded.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener(){

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Logger.d("attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Logger.d("error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Logger.d("attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Logger.d("error onAttributionFailure : " + errorMessage);
            }
        };
        // The app id comes from manifest meta-data; if it is absent or empty, AppsFlyer is neither
        // initialized nor started.
        String afId = WCommonUtil.INSTANCE.readMetaDataFromApplication(activity, "com.elvator.sdk.AF_APP_ID");

        if (TextUtils.isEmpty(afId)) {
            Logger.d("AF统计参数未配置,统计功能不可用");
        } else {

            // 使用域名"appsflyersdk.com"
            AppsFlyerLib.getInstance().setHost("", "appsflyersdk.com");

            // init runs before start so that the id and the conversion listener are registered
            // when the session begins on the Activity.
            AppsFlyerLib.getInstance().init(afId, conversionDataListener, application.getApplicationContext());
            AppsFlyerLib.getInstance().start(activity);
            Logger.d("AF版本号："+AppsFlyerLib.getInstance().getSdkVersion());
        }
    }

    /**
     * facebook 上报
     * @param currency 货币类型
     * @param contentId 套餐id
     * @param amount 金额
     * @param contentTitle 套餐标题
     * @param purchaseDate 付款时间(毫秒)
     */
    @Override
    public void purchase(String currency, String contentId, double amount, String contentTitle, String purchaseDate) {
         try {
             // When the Facebook SDK is not initialized, reporting is skipped without any log.
             if (FacebookSdk.isInitialized()){

                 // The logger is built from the application-wide context, so this method needs no
                 // Activity.
                 AppEventsLogger logger = AppEventsLogger.newLogger(SeaArtApplication.INSTANT);
                 Bundle params = new Bundle();
                 params.putString("fb_currency", currency);
                 params.putString("fb_content_type","product");
                 params.putString("fb_content_id", contentId);
                 params.putString("fb_num_items","1");
                 params.putString("fb_content_title",contentTitle);
                 params.putString("fb_iap_product_type","inapp");
                 // purchaseDate must be epoch milliseconds written as a decimal string; for
                 // example, "1000" is 1970-01-01 00:00:01 UTC, printed in the device's default
                 // time zone. A non-numeric value throws, and the catch below swallows it so
                 // nothing is sent.
                 String s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                         .format(new Date(Long.parseLong(purchaseDate)));
                 params.putString("fb_transaction_date",s);
                 // amount is sent as the event's value sum, separate from the params; fb_num_items
                 // is fixed at 1.
                 logger.logEvent("fb_mobile_purchase", amount, params);
             }
         } catch (Throwable e) {
             e.printStackTrace();
         }
    }

    @Override
    public void fireBaseEvent(String eventName, String contentTitle, String contentId) {
        // The title goes under item_name and the id under content.
        Bundle bundle = new Bundle();
        bundle.putString("item_name", contentTitle);
        bundle.putString("content", contentId);
        if (firebaseAnalytics!=null) firebaseAnalytics.logEvent(eventName, bundle);
    }

    @Override
    public void fireBaseEvent(String eventName, String params) {
        try {
            Bundle bundle = new Bundle();
            // Each top-level JSON key becomes a Bundle entry, and values that are not Parcelable
            // are stored in string form. For example, {"level":3,"vip":true} yields "3" and
            // "true", and a nested object becomes its JSON text.
            JSONObject jsonObject = new JSONObject(params);
            Iterator iterator=jsonObject.keys();
            while(iterator.hasNext()){
                String key = (String) iterator.next();
                Object value = jsonObject.get(key);
                if (value instanceof Parcelable) bundle.putParcelable(key,(Parcelable)value);
                else bundle.putString(key,value.toString());
            }
            // Invalid JSON throws before this point and is only logged together with the raw
            // params, so no event is sent.
            if (firebaseAnalytics!=null) firebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e){
            Logger.d("fireBaseEvent异常eventName："+eventName+"\nparams:"+params);
            e.printStackTrace();
        }
    }
}
