/*
 * Handles subscriptions with the billing library's client, stored in mBillingClient on a shared
 * singleton. init builds the client and registers the purchase listener, and startConnection must
 * follow it. When setup reports code 0, startConnection queries the three product ids, sorts them
 * by price, sends them to the script and checks existing subscriptions to set vip. postDingYue
 * launches a purchase for a list position and keeps the caller's listener in dy_listen.
 * Acknowledged purchases are posted to the server with the user id, and that listener is told the
 * outcome.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DingYueManager {
    private static DingYueManager mDYManager = null;
    private final String TAG = "DingYueManager";
    private Activity mAct;
    private k mPurchasesUpdatedListener = null;
    private c_2 mBillingClient = null;

    /**
     * Replaced by each product query result and sorted by price, lowest first. postDingYue indexes
     * into this list, so its type is a position in price order, not in productld_id.
     */
    private List<l> mSkuDetailsList = new ArrayList<>();
    private List<DYInfo> dyInfos = new ArrayList<>();
    private int dy_index = 0;

    /**
     * cheakDingYue queries exactly these three ids.
     */
    private final String[] productld_id = {"week_01","month_01","year_01"};

    /**
     * Set to 0 or 1 by cheakDingyueState and by the upload callbacks in handlePurchase.
     * ApkManager.getVipInfo sets it from the server's "vip" value.
     */
    public int vip = 0;

    /**
     * Holds only the most recent postDingYue listener. A later call replaces it, and the purchase
     * listener and upload callbacks report to whichever listener is current.
     */
    private DyResultListen dy_listen = null;

    public static DingYueManager getInstance()
    {
        if(mDYManager == null)
        {
            mDYManager = new DingYueManager();
        }

        return mDYManager;
    }

    /**
     * Must run before startConnection or postDingYue, because mBillingClient stays null until the
     * builder produces it here.
     */
    public void init(Activity act){
        mAct = act;
        mPurchasesUpdatedListener = new k() {
            @Override
            public void a(g billingResult, List<h> list) {
                // 0 = OK
                if(billingResult.a() == 0 && list != null){
                    for (h purchase : list) {
                        handlePurchase(purchase);
                    }
                }
                // 1 = the user cancelled the purchase flow
                else if(billingResult.a() == 1) {
                    Log.i(TAG, "onPurchasesUpdated:" + billingResult.a());
                    if(dy_listen != null){
                        dy_listen.onFailed();
                    }
                }
                else {
                    // Reached for any code other than 0 or 1, and also for code 0 with a null
                    // list, so the caller is told of failure in that case too.
                    if(dy_listen != null){
                        dy_listen.onFailed();
                    }
                    Log.e(TAG, "onPurchasesUpdated:" + billingResult.a());
                }
            }
        };
        c_2.a_2 builder = c_2.a(mAct);
        builder.a(mPurchasesUpdatedListener);
        builder.b();
        mBillingClient = builder.a();
    }

    /**
     * Setup is asynchronous. On code 0 the product query and the subscription check start one
     * after the other and complete independently. A disconnection is only logged.
     */
    void startConnection(){
        mBillingClient.a(new e_2() {
            @Override
            public void a(g billingResult) {
                Log.i(TAG, "onBillingSetupFinished:" + billingResult.a());
                if (billingResult.a() == 0) {
                    // The BillingClient is ready. You can query purchases here.
                    cheakDingYue();
                    cheakDingyueState();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    public void cheakDingYue() {
        List<String> skuList = new ArrayList<>();
        for(int i=0;i<3;i++){
            skuList.add(productld_id[i]);
        }
        m.a_2 params =
                m.c();
        params.a(skuList);
        params.a("subs");
        mBillingClient.a(params.a(), new n() {
            @Override
            public void a(g billingResult, List<l> list) {
                // The list is stored even when null. postDingYue checks for null before using it.
                mSkuDetailsList = list;
                if(list != null){
                    // Process the result.
                    dyInfos = new ArrayList<>();
                    JSONArray dyInfo_array = new JSONArray();
                    Log.i(TAG,"onSkuDetailsResponse:" + list.size());

                    // Orders the products by the numeric value getPrice parses from each price
                    // text, lowest first.
                    mSkuDetailsList.sort(new Comparator<l>() {
                        @Override
                        public int compare(l o1, l o2) {
                            String price1 = o1.c();
                            double num1 = getPrice(price1);

                            price1 = o1.d();
                            return (int)(getPrice(o1.c())-getPrice(o2.c()));
                        }
                    });

                    // Each product becomes a DYInfo and a JSON object with des, price and
                    // currency, in the sorted order.
                    for(int i=0;i<mSkuDetailsList.size();i++){
                        DYInfo info = new DYInfo();
                        info.des = mSkuDetailsList.get(i).a();
                        info.price = mSkuDetailsList.get(i).c();
                        info.currency = mSkuDetailsList.get(i).d();

                        JSONObject object = new JSONObject();
                        try {
                            object.put("des",info.des);
                            object.put("price",info.price);
                            object.put("currency",info.currency);
                            dyInfo_array.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dyInfos.add(info);
                    }
                    // An empty result sends nothing to the script.
                    if(dyInfos.size() > 0){
                        String json_string = dyInfo_array.toString();
                        Log.d(TAG,json_string);
                        ApkManager.getInstance().sendToCocosDYInfo(json_string);
                    }
                }
            }
        });
    }

    public void showMessage(final String msg)
    {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mAct, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Joins every number found in the price text. For example, "$1,299.00" yields the groups "1"
     * and "299.00", which join to "1299.00" and parse to 1299.0.
     */
    Double getPrice(String price){
        StringBuilder strPrice = new StringBuilder();
        //拼接价格文本中所有的数字片段
        String c="(\\d+(\\.\\d+)?)";
        Pattern p=Pattern.compile(c);    //编译字符串表达式
        Matcher m=p.matcher(price);         //转换需要处理的字符串
        while(m.find()){
            strPrice.append(m.group());
        }
        return Double.parseDouble(strPrice.toString());
    }

    /**
     * type and the listener are stored before the list is checked. If no products have loaded, no
     * purchase starts and the listener is never called.
     */
    public void postDingYue(int type,DyResultListen listen){
        dy_index = type;
        dy_listen = listen;

        if(mSkuDetailsList != null && mSkuDetailsList.size() > 0){
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    f.a_2 builder = f.h();
                    builder.a(mSkuDetailsList.get(type));
                    f params = builder.a();
// Launch the billing flow
                    int responseCode = mBillingClient.a(mAct,params).a();
                    Log.d(TAG,"launchBillingFlow:"+responseCode);
                }
            });
        }
    }

    /**
     * Purchases are acknowledged first and uploaded only after the acknowledgement succeeds. The
     * upload carries the package, the first sku, the purchase token and the uid from
     * MyLoginManager. Server success sets vip to 1 and failure sets it to 0, but vip is not pushed
     * to the script here.
     */
    void handlePurchase(h purchase) {
        b_2 acknowledgePurchaseResponseListener = new b_2() {
            @Override
            public void a(g billingResult) {
                // When acknowledgement fails, nothing is uploaded and dy_listen is not called.
                if(billingResult.a() == 0) {
                    JSONObject uploadInfo = new JSONObject();
                    try {
                        uploadInfo.put("pkg",purchase.b());
                        uploadInfo.put("sku",purchase.f().get(0));
                        uploadInfo.put("purchaseToken",purchase.d());
                        uploadInfo.put("uid", MyLoginManager.getInstance().uInfo.uid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpUtils.postByUrl(UrlConstants.getDingYueUrl1(), uploadInfo, new HttpResultListen() {
                        @Override
                        public void onSucess(JSONObject json) {
                            if(dy_listen != null){
                                dy_listen.onSucess();
                            }
                            vip = 1;
                        }

                        @Override
                        public void onFailed() {
                            if(dy_listen != null){
                                dy_listen.onFailed();
                            }
                            vip = 0;
                        }
                    });
                }
            }
        };

        // 1 = purchased; only unacknowledged purchases are acknowledged
        if (purchase.c() == 1) {
            if (!purchase.g()) {
                a_2.a_3 params=
                        a_2.b();
                params.a(purchase.d());
                a_2 acknowledgePurchaseParams = params.a();

                mBillingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    /**
     * vip is reset to 0 and becomes 1 when the subscription query returns any entry at all. The
     * result is pushed through ApkManager.setVip, which also resends the version.
     */
    public void cheakDingyueState(){
        mBillingClient.a("subs", new j() {
            @Override
            public void a(g billingResult, List<h> list) {
                vip = 0;
                if(list != null && list.size() > 0){
                    vip = 1;
                }

                ApkManager.getInstance().setVip(vip);
            }
        });
    }
}
