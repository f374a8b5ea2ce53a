/*
 * Tests the BasicLoader paywall against the billing classes of this package. Sharing their package
 * lets the test build Purchase and BillingResult objects and read the client's package-private
 * listener and launched fields. Each test sets the static Store lists, starts the activity and
 * idles the main looper so that startup callbacks have run, then checks whether the activity moves
 * on to findeisnotcorecting.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import hyh.massayna.mojojo.R;
import hyh.massayna.mojojo.baslod.BasicLoader;
import hyh.massayna.mojojo.findeisnotcorecting;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The paywall against the billing stand-in; only these tests make its store paid. */
@RunWith(RobolectricTestRunner.class)
public class PaywallBillingTest {
    /**
     * Read when JUnit creates the test instance, so it is the one entry that emptyTheStore()
     * restores.
     */
    private final SkuDetails subscription = Store.catalogue.get(0);

    @After
    public void emptyTheStore() {
        // Store's lists are static, so without this a test's purchases or its emptied catalogue
        // would reach later tests.
        Store.purchases.clear();
        Store.catalogue.clear();
        Store.catalogue.add(subscription);
    }

    private static BasicLoader start() {
        BasicLoader activity = Robolectric.setupActivity(BasicLoader.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static BillingClient billingClient(BasicLoader activity) throws Exception {
        Field field = BasicLoader.class.getDeclaredField("billingClient");
        field.setAccessible(true);
        return (BillingClient) field.get(activity);
    }

    private static void assertGoesOn(BasicLoader activity) {
        // getNextStartedActivity() consumes the intent it returns; a null here would fail as a
        // NullPointerException.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(findeisnotcorecting.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void subscribeLaunchesTheFlowForTheSubscriptionAndStaysUnpaid() throws Exception {
        BasicLoader activity = start();
        activity.findViewById(R.id.canBeclicked).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // launchBillingFlow records the params and then reports USER_CANCELED with no purchases,
        // so the activity must neither start the next screen nor finish.
        assertEquals("flakeightyeight", billingClient(activity).launched.skuDetails.getSku());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void subscribeWithoutDetailsToastsTheError() {
        // An empty catalogue gives an empty details list, so gtstr0 keeps its token unreplaced and
        // the click can only toast errM.
        Store.catalogue.clear();
        BasicLoader activity = start();
        TextView capitals = activity.findViewById(R.id.textWithCapitals);
        assertEquals(activity.getString(R.string.gtstr0), capitals.getText().toString());

        activity.findViewById(R.id.canBeclicked).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.errM), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCompletedPurchaseIsAcknowledgedAndOpensTheCatalogue() throws Exception {
        BasicLoader activity = start();
        Purchase other = new Purchase("other", Purchase.PurchaseState.PURCHASED, "t1");
        Purchase pending = new Purchase("flakeightyeight", Purchase.PurchaseState.PENDING, "t2");
        Purchase paid = new Purchase("flakeightyeight", Purchase.PurchaseState.PURCHASED, "t3");
        // Every token is in Store, so acknowledgePurchase answers OK rather than ITEM_NOT_OWNED.
        Store.purchases.addAll(Arrays.asList(other, pending, paid));
        PurchasesUpdatedListener listener = billingClient(activity).listener;
        BillingResult ok = new BillingResult(BillingClient.BillingResponseCode.OK);

        // Another sku and a PENDING purchase must not unlock anything; only the PURCHASED
        // subscription in the next update does.
        listener.onPurchasesUpdated(ok, Arrays.asList(other, pending));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        listener.onPurchasesUpdated(ok, Collections.singletonList(paid));
        shadowOf(Looper.getMainLooper()).idle();
        assertGoesOn(activity);
    }

    @Test
    public void aSubscriberGoesStraightToTheCatalogue() {
        // Store.typeOf maps this sku to subs, so queryPurchases returns it at startup and the
        // video is never set.
        Store.purchases.add(new Purchase("flakeightyeight", Purchase.PurchaseState.PURCHASED, "t"));
        BasicLoader activity = start();
        assertGoesOn(activity);
        assertNull(shadowOf((android.widget.VideoView) activity.findViewById(R.id.upperVideo)).getVideoURIString());
    }
}
