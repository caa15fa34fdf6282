/*
 * Lets the signed-in user buy coin products and earn coins from an offerwall. Tapping a grid item
 * calls onItemClick, which checks the chosen product and builds the buy-intent parameters. It then
 * starts ProxyBillingActivity with the returned pending intent. Completed purchases come back
 * through a(billingResult, list); each is consumed in handlePurchase and, only after a successful
 * consume, sent to the server by verifyPurchase, which shows the granted coin count. showOfferWall
 * sets the Tapjoy user id from the session's sportsId before requesting the placement, and balance
 * results in b(currencyName, balance) post the amount to the server; every server call reads the
 * session id and token through app, which onCreate sets.
 */
package com.dalvavex.Activity.PurchaseCoinsScreen;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Api.VerifyInAppResponseModel;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;
import com.tapjoy.TapjoyErrorMessage;

import d.b.k.m_2;

import f.a.a.a.b;
import f.a.a.a.d$a;
import f.a.a.a.f_2;
import f.a.a.a.g_2;
import f.a.a.a.h_2;
import f.a.a.a.i_2;
import f.a.a.a.j_2;
import f.a.a.a.u;
import f.a.a.a.v;
import f.a.a.a.w;
import f.a.a.a.z;
import f.f.a.e.h.f.nj;
import app.points.c0;
import app.points.h0;
import f.i.k0.g2;
import f.i.k0.w0;
import app.points.l_2;
import app.points.o;
import app.points.p;
import app.points.s;
import app.points.t;
import app.ui.adapter.InAppPurchaseAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.store.ui.BillingSetupListener;
import app.store.ui.ItemClickListener;
import app.store.ui.OfferwallListener;
import app.store.ui.PurchaseButtonListener;
import app.store.ui.PurchaseCallback;
import app.store.ui.ReloadButtonListener;

import n.x;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * The overridden a(billingResult, list), s(error) and b(currencyName, balance) are the entry
 * points reached from the billing client, which is built with this activity as its listener, and
 * from the offerwall placement, which receives this activity through a(this).
 */
public class InAppPurchaseScreen extends m_2 implements ItemClickListener, i_2, s, o {

    // Skus
    public String skuType = "inapp";

    /**
     * Set in onCreate and passed to billingClient.a to start the client connection.
     */
    public f.a.a.a.c_2 purchaseListener;
    /**
     * onItemClick indexes this list by the grid position, so it must already hold an entry at
     * every position that can be tapped.
     */
    public List<j_2> products;
    /**
     * Created in onCreate; handlePurchase and onItemClick cast it to b to reach its connection
     * check, executors and capability flags.
     */
    public f.a.a.a.a billingClient;
    public RecyclerView productRecycler;
    public LinearLayout getMoreCoinLayout;
    public DalvaVex app;
    /**
     * Holds the dialog from showVerifyingDialog, which verifyPurchase dismisses on a "200" status;
     * it is replaced on each call, so only the newest dialog is reachable.
     */
    public ProgressDialog progressDialog;

    public InAppPurchaseAdapter tapjoyHandler;

    /**
     * Replaced on every showOfferWall call.
     */
    public p offerWallPlacement;

    /**
     * Consumes one purchase; only when the consume result code is 0 does it show the verifying
     * dialog and send the purchase to the server, and any other code ends the flow without a
     * message to the user.
     */
    public void handlePurchase(h_2 purchase) {
        JSONObject purchaseJson = purchase.c;
        // Reads the JSON key "token" and falls back to "purchaseToken"; optString returns an empty
        // string, not null, when both keys are absent.
        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));

        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        } else {
            f_2 consumeParams = new f_2();
            consumeParams.a = purchaseToken;

            g_2 listener = new g_2() {
                @Override
                public void a(f.a.a.a.e_2 billingResult, String outToken) {
                    if (billingResult.a == 0) {
                        showVerifyingDialog();
                        verifyPurchase(purchase);
                        String msg = "signature " + purchase.b;
                    }
                }
            };
            b client = (b) this.billingClient;

            // When the client is not connected, the listener is called at once with f.a.a.a.p.i
            // and no consume request is made.
            if (!client.a()) {
                listener.a(f.a.a.a.p.i, consumeParams.a);
            } else if (client.a(new v(client, consumeParams, listener), 30000L, new z(listener, consumeParams), client.b()) == null) {
                listener.a(client.c(), consumeParams.a);
            }
        }
    }

    /**
     * Sends the session's sportsId and auth token with purchase.b and purchase.a to verifyInApp;
     * only a response whose status is "200" dismisses the verifying dialog and shows the coin
     * count from the response data.
     */
    public final void verifyPurchase(final h_2 purchase) {
        String ID = String.valueOf(app.sessionHelper.sportsId);
        String token = app.sessionHelper.authToken;
        String itemPurchasedCode = purchase.b;
        String orderId = purchase.a;
        ApiService apiService = ApiClient.getRetrofit().a(ApiService.class);

        apiService.verifyInApp(ID, token, itemPurchasedCode, orderId).a(new n.f_2<VerifyInAppResponseModel>() {
            @Override
            public void a(n.d_2<VerifyInAppResponseModel> call, x<VerifyInAppResponseModel> response) {
                try {
                    String responseText = "Puchase response " + response;
                    // The status is compared as a string, so only the exact text "200" counts; a
                    // null body or status throws into the catch below and the dialog stays on
                    // screen.
                    if (response.b.getStatus().equals("200")) {
                        progressDialog.dismiss();
                        String msg = response.b.getData().getCoins();
                        showPurchaseSuccess(msg);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void a(n.d_2<VerifyInAppResponseModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Builds a one-item purchase from the tapped product and launches the buy flow inline: it
     * checks client capabilities in a fixed order, asks for a buy-intent Bundle within 5000 ms,
     * and starts ProxyBillingActivity with its BUY_INTENT. Every failure stores a result in
     * errorResult, reports it through client.a and breaks out of launchFlow, so the final log
     * always has a code.
     */
    @Override
    public void onItemClick(View view, int position) {
        Log.d(skuType, "onPurchasesUpdated + position: " + position);

        // A position beyond the end of products throws IndexOutOfBoundsException here.
        j_2 product = products.get(position);
        List<j_2> list = new ArrayList<>();
        list.add(product);

        if (list.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (list.contains(null)) {
            throw new IllegalArgumentException("SKU cannot be null.");
        }
        // With one item this block is skipped; with several, each item must share the first item's
        // b() and c() values unless the first item's type or that item's type is "play_pass_subs".
        if (list.size() > 1) {
            j_2 detailsItem = list.get(0);
            String productType = detailsItem.b();
            int newSize = list.size();

            for (int i = 0; i < newSize; i++) {
                j_2 productItem = list.get(i);

                if (!productType.equals("play_pass_subs")) {

                    if (!productItem.b().equals("play_pass_subs") && !productType.equals(productItem.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
            }

            String oldSkuPackageName = detailsItem.c();
            newSize = list.size();

            for (int i = 0; i < newSize; i++) {
                j_2 productDetailsObj = list.get(i);
                if (!productType.equals("play_pass_subs")) {
                    if (!productDetailsObj.b().equals("play_pass_subs") && !oldSkuPackageName.equals(productDetailsObj.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
        }

        // a is true when the first item's c() is non-empty; with b, d, e and h cleared, a alone
        // decides extraParamsSet below.
        f.a.a.a.d_2 mParams = new f.a.a.a.d_2();
        mParams.a = !((j_2) list.get(0)).c().isEmpty();
        mParams.b = null;
        mParams.d = null;
        mParams.c = null;
        mParams.e = 0;
        mParams.g = new ArrayList<>(list);
        mParams.h = false;
        mParams.f = zzu.zzh();

        b client = (b) this.billingClient;
        f.a.a.a.e_2 errorResult;

        launchFlow:
        {
            // A disconnected client reports f.a.a.a.p.i and nothing is launched.
            if (!client.a()) {
                errorResult = f.a.a.a.p.i;
                client.a(errorResult);
            } else {
                ArrayList<j_2> productItems = mParams.b();
                List<d$a> productDetailsParamsList = mParams.f;
                // The sku and skuType sent with the buy intent come from the item nj.a returns
                // here, and the package-name check further down uses the same item.
                j_2 productItem = (j_2) nj.a((Iterable) productItems);
                d$a productDetailsParams = (d$a) nj.a((Iterable) productDetailsParamsList);

                if (productItem == null) {
                    throw null;
                }
                String sku = productItem.a();
                String skuType = productItem.b();

                // Each unsupported case logs, reports its own preset result and leaves launchFlow;
                // the first failing check wins, in the order written: subscriptions, extra params,
                // multi-item, product-details params, alternative billing.
                if (skuType.equals("subs") && !client.h) {
                    f.f.a.e.h.j.b.b("BillingClient", "Current client doesn't support subscriptions.");
                    errorResult = f.a.a.a.p.k;
                    client.a(errorResult);
                } else {
                    // Example: a product with a non-empty c() makes mParams.a true, so
                    // extraParamsSet is true and the launch needs client.k to be set.
                    boolean extraParamsSet = mParams.h || mParams.b != null || mParams.d != null || mParams.e != 0 || mParams.a;

                    if (extraParamsSet && !client.k) {
                        f.f.a.e.h.j.b.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        errorResult = f.a.a.a.p.f;
                        client.a(errorResult);
                    } else if (productItems.size() > 1 && !client.r) {
                        f.f.a.e.h.j.b.b("BillingClient", "Current client doesn't support multi-item purchases.");
                        errorResult = f.a.a.a.p.l;
                        client.a(errorResult);
                    } else if (!productDetailsParamsList.isEmpty() && !client.s) {
                        f.f.a.e.h.j.b.b("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                        errorResult = f.a.a.a.p.n;
                        client.a(errorResult);
                    } else {
                        boolean alternativeBilling = client.u;

                        if (alternativeBilling && !client.k) {
                            f.f.a.e.h.j.b.b("BillingClient", "Current client doesn't support alternative billing.");
                            errorResult = f.a.a.a.p.o;
                            client.a(errorResult);
                        } else {
                            Future future;

                            // With k set, the request carries an extras Bundle and a version
                            // chosen below; without it, task w is sent only the sku and its type.
                            if (client.k) {
                                // The base extras come from mParams, the client's m, t and b_3
                                // fields and alternativeBilling; the steps below add keys to this
                                // Bundle.
                                Bundle extraParams = f.f.a.e.h.j.b.a(mParams, client.m, client.t, alternativeBilling, client.b_3);
                                // Set when the buy intent may carry the SKU package name
                                boolean packageNameSet;

                                // The per-item lists get one entry per item, in the same order,
                                // but each list is attached only when some entry carries a value;
                                // for example, SKU_OFFER_TYPE_LIST is added only if some
                                // offer_type is non-zero.
                                if (!productItems.isEmpty()) {
                                    ArrayList<String> skusDetailsTokens = new ArrayList<>();
                                    ArrayList<String> skuOfferIdTokensList = new ArrayList<>();
                                    ArrayList<String> skuOfferIdList = new ArrayList<>();
                                    ArrayList<Integer> skuOfferTypeList = new ArrayList<>();
                                    ArrayList<String> skuSerializedDocIdList = new ArrayList<>();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    boolean hasSerializedDocId = false;

                                    for (j_2 item : productItems) {
                                        if (!item.d().isEmpty()) {
                                            skusDetailsTokens.add(item.d());
                                        }

                                        String offerToken = item.b.optString("offerIdToken");

                                        // Falls back to the snake_case key when "offerIdToken" is
                                        // missing or empty.
                                        if (offerToken.isEmpty()) {
                                            offerToken = item.b.optString("offer_id_token");
                                        }
                                        String offerId = item.b.optString("offer_id");
                                        int offerType = item.b.optInt("offer_type");
                                        String serializedDocId = item.b.optString("serializedDocid");
                                        skuOfferIdTokensList.add(offerToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerToken);
                                        skuOfferIdList.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        skuOfferTypeList.add(offerType);
                                        hasOfferType |= offerType != 0;
                                        hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                        skuSerializedDocIdList.add(serializedDocId);
                                    }

                                    if (!skusDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skusDetailsTokens);
                                    }

                                    if (hasOfferIdToken) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdTokensList);
                                    }

                                    if (hasOfferId) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", skuOfferIdList);
                                    }

                                    if (hasOfferType) {
                                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", skuOfferTypeList);
                                    }

                                    if (hasSerializedDocId) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", skuSerializedDocIdList);
                                    }

                                    // The first item is the main sku given to the task, so only
                                    // items from index 1 go into additionalSkus; two items give
                                    // one-entry lists.
                                    if (productItems.size() > 1) {
                                        ArrayList<String> skusList = new ArrayList<>(productItems.size() - 1);
                                        ArrayList<String> skusTypeList = new ArrayList<>(productItems.size() - 1);
                                        int productsSize = productItems.size();

                                        for (int i = 1; i < productsSize; i++) {
                                            skusList.add(((j_2) productItems.get(i)).a());
                                            skusTypeList.add(((j_2) productItems.get(i)).b());
                                        }

                                        extraParams.putStringArrayList("additionalSkus", skusList);
                                        extraParams.putStringArrayList("additionalSkuTypes", skusTypeList);
                                    }
                                    packageNameSet = true;
                                } else {
                                    packageNameSet = true;
                                    ArrayList<String> skusList = new ArrayList<>(productDetailsParamsList.size() - 1);
                                    ArrayList<String> skusTypeList = new ArrayList<>(productDetailsParamsList.size() - 1);
                                    ArrayList<String> skusDetailsTokens = new ArrayList<>();
                                    ArrayList<String> skuOfferIdTokensList = new ArrayList<>();
                                    if (productDetailsParamsList.size() > 0) {
                                        d$a firstDetailsParams = productDetailsParamsList.get(0);
                                        throw null;
                                    }
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdTokensList);
                                    if (!skusDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skusDetailsTokens);
                                    }
                                    if (!skusList.isEmpty()) {
                                        extraParams.putStringArrayList("additionalSkus", skusList);
                                        extraParams.putStringArrayList("additionalSkuTypes", skusTypeList);
                                    }
                                }

                                // Offer tokens require client.p_2; without it the launch stops
                                // with f.a.a.a.p.m.
                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.p_2) {
                                    errorResult = f.a.a.a.p.m;
                                    client.a(errorResult);
                                    break launchFlow;
                                }

                                // packageNameSet becomes false when the item's c() is empty, which
                                // rules out request version 15 below.
                                if (!TextUtils.isEmpty(productItem.c())) {
                                    extraParams.putString("skuPackageName", productItem.c());
                                } else {
                                    if (productDetailsParams != null) {
                                        throw null;
                                    }
                                    packageNameSet = false;
                                }

                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }

                                // A PROXY_PACKAGE extra on this activity's launch intent is
                                // forwarded with that package's versionName, or with "package not
                                // found" if it is not installed.
                                Intent initIntent = getIntent();
                                if (initIntent == null) {
                                    f.f.a.e.h.j.b.b("BillingClient", "Activity's intent is null.");
                                } else {
                                    String proxyPackage = initIntent.getStringExtra("PROXY_PACKAGE");
                                    if (!TextUtils.isEmpty(proxyPackage)) {
                                        extraParams.putString("proxyPackage", proxyPackage);
                                        try {
                                            PackageInfo pInfo = client.e.getPackageManager().getPackageInfo(proxyPackage, 0);
                                            String proxyAppVersion = pInfo.versionName;
                                            extraParams.putString("proxyPackageVersion", proxyAppVersion);
                                        } catch (PackageManager.NameNotFoundException e2) {
                                            extraParams.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                }

                                // Picks the highest request version the flags allow: 17 for
                                // product-details params, 15 when q is set and a package name was
                                // added, 9 when m is set, else 7 or 6 by mParams.a(). Example: s
                                // false, q true and a non-empty c() give 15; with c() empty and m
                                // true it is 9.
                                int apiVersion = client.s && !productDetailsParamsList.isEmpty() ? 17
                                        : client.q && packageNameSet ? 15
                                        : client.m ? 9
                                        : mParams.a() ? 7 : 6;
                                // Both request tasks run on client.c with a 5000 ms limit,
                                // matching the wait below.
                                future = client.a(new u(client, apiVersion, sku, skuType, mParams, extraParams), 5000L, null, client.c);
                            } else {
                                future = client.a(new w(client, sku, skuType), 5000L, null, client.c);
                            }

                            try {
                                // Blocks the click handler's thread for up to 5000 ms while
                                // waiting for the buy-intent Bundle.
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = f.f.a.e.h.j.b.a(buyIntentBundle, "BillingClient");
                                String debugMessage = f.f.a.e.h.j.b.b(buyIntentBundle, "BillingClient");

                                // A non-zero code read from the Bundle becomes a new result that
                                // carries the code and the Bundle's debug message.
                                if (responseCode != 0) {
                                    String logMsg = "Unable to buy item, Error response code: " + responseCode;
                                    f.f.a.e.h.j.b.b("BillingClient", logMsg);
                                    f.a.a.a.e_2 newErrorResult = new f.a.a.a.e_2();
                                    newErrorResult.a = responseCode;
                                    newErrorResult.b_3 = debugMessage;
                                    errorResult = newErrorResult;
                                    client.a(errorResult);
                                    break launchFlow;
                                }

                                // The Bundle's BUY_INTENT is handed to ProxyBillingActivity from
                                // the billing library; the purchase outcome later arrives in
                                // a(billingResult, list).
                                Intent intent = new Intent(this, ProxyBillingActivity.class);
                                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                                intent.putExtra("BUY_INTENT", pendingIntent);
                                startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                f.f.a.e.h.j.b.a("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                errorResult = f.a.a.a.p.j;
                                client.a(errorResult);
                                break launchFlow;
                            } catch (Exception e) {
                                f.f.a.e.h.j.b.a("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                errorResult = f.a.a.a.p.i;
                                client.a(errorResult);
                                break launchFlow;
                            }
                            // Reached only after startActivity returns; this result is logged but
                            // not passed to client.a.
                            errorResult = f.a.a.a.p.h;
                        }
                    }
                }
            }
        }

        // The log message reuses the "position" wording, but the value it prints is the result
        // code.
        int responseCode = errorResult.a;
        Log.d(skuType, "onPurchasesUpdated + position: " + responseCode);
    }

    /**
     * Back always goes through closeScreen, so the caller gets RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        closeScreen();
    }

    /**
     * app must be set here, before any click, because verifyPurchase, showOfferWall and b read
     * session data through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_in_app_purchase_screen);

        app = (DalvaVex) getApplication();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("InAppPurchaseScreen", null);
        getMoreCoinLayout = findViewById(R.id.getmorecoinlay);
        getMoreCoinLayout.setOnClickListener(new PurchaseButtonListener(this));

        productRecycler = findViewById(R.id.rv_inapp_purchase);
        productRecycler.setHasFixedSize(true);
        productRecycler.setLayoutManager(new GridLayoutManager(this, 2));

        findViewById(R.id.ll_finish_activity).setOnClickListener(new ReloadButtonListener(this));

        // initialize billingClient
        billingClient = new b(true, this, this);
        // Starts the connection with BillingSetupListener; until the client reports connected,
        // handlePurchase and onItemClick take their not-connected branches.
        purchaseListener = new BillingSetupListener(this);
        billingClient.a(purchaseListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows a wait dialog, sets the Tapjoy user id from sportsId, applies settings and requests
     * the "OfferWallSportsAndroid" placement; OfferwallListener receives the same dialog.
     */
    public final void showOfferWall() {

        // This callback only logs; coins are posted to the server in b(currencyName, balance).
        nj.a(new l_2() {
            @Override
            public void a(String currencyName, int balance) {
                Log.i("Tapjoy", "You've just earned " + balance + " " + currencyName);
            }
        });

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        nj.c(this);
        final String ID = String.valueOf(app.sessionHelper.sportsId);

        w0 tapjoyApi = (w0) f.i.k0.v0.b_3;
        boolean verifyInputResult;

        // If the SDK is not initialized, an integration error is logged and no user id is set, but
        // the placement is still requested below.
        if (!tapjoyApi.c) {
            tapjoyApi.d_4 = "Can not call setUserID because Tapjoy SDK is not initialized.";
            h0.a("TapjoyAPI", new TapjoyErrorMessage(TapjoyErrorMessage.ErrorType.INTEGRATION_ERROR, tapjoyApi.d_4));
            verifyInputResult = false;
        } else {
            verifyInputResult = true;
        }

        if (verifyInputResult) {
            c0.c(ID);
            g2 tapjoyInstance = g2.q;
            boolean sdkStarted = false;

            // The id is applied only when tapjoyInstance.e is non-null; otherwise a message is
            // logged when nj.e is set.
            if (tapjoyInstance.e == null) {
                if (nj.e) {
                    nj.b_5("setUserId: Should be called after initializing the SDK");
                }
            } else {
                sdkStarted = true;
            }

            if (sdkStarted) {
                String userId = null;
                // A blank or whitespace-only id becomes null; for example, " 42 " is sent as "42".
                if (ID != null && ID.length() != 0) {
                    String trimmedId = ID.trim();
                    if (trimmedId != null && trimmedId.length() != 0) {
                        userId = trimmedId;
                    }
                }
                tapjoyInstance.f_4.a(userId);
            }
        }

        t mTapjoySettings = nj.c();
        mTapjoySettings.b(true);
        mTapjoySettings.b("0");
        mTapjoySettings.a(true);
        mTapjoySettings.a("1YYY");

        final String placementName = "OfferWallSportsAndroid";

        offerWallPlacement = nj.a(placementName, new OfferwallListener(this, progressDialog));

        // The placement receives this activity through a(this) before b() is called on it.
        offerWallPlacement.a(this);
        offerWallPlacement.b();

    }

    /**
     * Replaces the shared progressDialog field, so verifyPurchase dismisses this newest dialog.
     */
    public void showVerifyingDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Verifying your purchase. Please wait...");
        progressDialog.show();
    }

    //    For tapjoy.
    @Override
    public void s(String error) {
        // Balance errors are only logged.
        Log.d(skuType, "getCurrencyBalance error: " + error);
    }

    /**
     * msg is the coin count text from the server; for example, "50" shows "50 coins have been
     * added to your account."
     */
    public void showPurchaseSuccess(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Purchase Successful");
        alertDialog.setMessage(msg + " coins have been added to your account.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Returns RESULT_OK with no data and finishes, whether or not anything was bought.
     */
    public void closeScreen() {
        setResult(RESULT_OK, null);
        finish();
    }


    //    For tapjoy.
    @Override
    public void b(String currencyName, int balance) {
        Log.i(skuType, "currencyName: " + currencyName);
        Log.i(skuType, "balance: " + balance);

        // Posts the whole reported balance as text (120 becomes "120") to addUserCoin with the
        // session id and token; PurchaseCallback receives this method's own wait dialog.
        String currencyBalance = balance + "";

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        ApiService apiService = ApiClient.getRetrofit().a(ApiService.class);

        String SportCenID = String.valueOf(app.sessionHelper.sportsId);
        String SportCenToken = app.sessionHelper.authToken;

        apiService.addUserCoin(SportCenID, SportCenToken, currencyBalance).a(new PurchaseCallback(this, progressDialog));

    }

    /**
     * Lets listener classes that hold the screen start the offerwall.
     */
    public static void launchOfferWall(InAppPurchaseScreen screen) {
        screen.showOfferWall();
    }

    /**
     * Only code 0 with a non-null list is handled; each purchase is consumed and verified in turn
     * through handlePurchase, and other codes are only logged.
     */
    @Override
    public void a(f.a.a.a.e_2 billingResult, List<h_2> list) {
        Log.d(skuType, "onPurchasesUpdated");
        int responseCode = billingResult.a;

        if (responseCode == 0 && list != null) {
            Iterator i = list.iterator();

            while (i.hasNext()) {
                h_2 purchase = (h_2) i.next();
                handlePurchase(purchase);
            }
        }
    }
}
