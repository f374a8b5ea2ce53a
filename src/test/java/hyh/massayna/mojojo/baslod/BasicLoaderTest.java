/*
 * Starts the app from its launch intent and checks what an unpaid user first sees on BasicLoader.
 * That is the video in place of the uppert view, offer texts carrying the catalogue price, and
 * policy and terms links that each open their address.
 */
package hyh.massayna.mojojo.baslod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import hyh.massayna.mojojo.BuildConfig;
import hyh.massayna.mojojo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasicLoaderTest {

    /** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity. */
    private BasicLoader start() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // The launcher class comes from the manifest, so the cast to BasicLoader fails with
        // ClassCastException if another activity is the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        BasicLoader activity = (BasicLoader) Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void unpaidStartShowsTheVideoAndTheOffersAtTheCataloguePrice() throws Exception {
        BasicLoader activity = start();

        assertEquals(View.GONE, activity.findViewById(R.id.uppert).getVisibility());
        VideoView video = activity.findViewById(R.id.upperVideo);
        assertEquals("android.resource://hyh.massayna.mojojo/" + R.raw.video, shadowOf(video).getVideoURIString());
        // Store starts with no purchases and one subscription priced $4.99, so both texts must be
        // their strings with the dfrrr token replaced by that price.
        String token = activity.getString(R.string.dfrrr);
        assertEquals(activity.getString(R.string.gtstr0).replace(token, "$4.99"),
                ((TextView) activity.findViewById(R.id.textWithCapitals)).getText().toString());
        assertEquals(activity.getString(R.string.gtstr1).replace(token, "$4.99"),
                ((TextView) activity.findViewById(R.id.textWithRegulars)).getText().toString());
    }

    @Test
    public void policyAndTermsLinksOpenTheirAddresses() throws Exception {
        BasicLoader activity = start();
        // Each row holds the view's id, the string it must show, and the string holding the
        // address its click must open with ACTION_VIEW.
        int[][] links = {{R.id.onleftitis, R.string.the_p, R.string.extra_poli}, {R.id.omrightitis, R.string.the_t, R.string.extra_ter}};
        for (int[] link : links) {
            TextView view = activity.findViewById(link[0]);
            assertEquals(activity.getString(link[1]), view.getText().toString());
            view.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(activity.getString(link[2]), intent.getDataString());
        }
    }
}
