/*
 * Tests the screens past the paywall: the loading screen findeisnotcorecting, the list
 * doctavkanevernaya and the mod page DobrijModVzglyad, all showing mods kept through
 * DobrijDatabase and its dobrijDAO. The first test shows that the loading screen fills the
 * database with three mods, so the other tests set it up first and then check the screens against
 * what dao() returns. Results that arrive later are awaited with waitFor(). closeTheDatabase()
 * drops the static database instance after each test.
 */
package hyh.massayna.mojojo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The screens behind the paywall, on the data that the loading screen puts in the database. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeTheDatabase() throws Exception {
        // Closes the instance in DobrijDatabase's private static field and sets the field to null,
        // so no later test finds a closed database there; get(null) works because the field is
        // static.
        Field instance = DobrijDatabase.class.getDeclaredField("dobrijInstance");
        instance.setAccessible(true);
        ((DobrijDatabase) instance.get(null)).close();
        instance.set(null, null);
    }

    private dobrijDAO dao() {
        return DobrijDatabase.getDobrijDatabase(app).getDobriyDAO();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round moves the main looper's clock on by 10 ms and also sleeps 10 ms of real time,
        // so posted tasks and work on other threads can both progress; after 500 rounds, about 5
        // seconds, the assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The loading screen fills the database first. Waiting for three child views means every row
     * is laid out, which row() needs.
     */
    private ActivityController<doctavkanevernaya> openList() throws InterruptedException {
        Robolectric.setupActivity(findeisnotcorecting.class);
        ActivityController<doctavkanevernaya> list = Robolectric.buildActivity(doctavkanevernaya.class).setup();
        waitFor(() -> rows(list.get()).getChildCount() == 3);
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recicler);
    }

    private static View row(Activity list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws unless the caller waited for the row.
        return rows(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tutle)).getText().toString();
    }

    private void showTab(Activity list, int item, int count) throws InterruptedException {
        ((BottomNavigationView) list.findViewById(R.id.bnv)).setSelectedItemId(item);
        // Both counts are awaited because the adapter's count can change before that many child
        // views are laid out.
        waitFor(() -> rows(list).getAdapter().getItemCount() == count && rows(list).getChildCount() == count);
    }

    private ActivityController<DobrijModVzglyad> openMod(int position) {
        // The storage permissions are granted up front and the loading screen fills the database.
        // The mod is then passed as the Serializable extra "dobrijObject", the same extra a tap on
        // the list sends in aTapOpensTheMod.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupActivity(findeisnotcorecting.class);
        Intent intent = new Intent(app, DobrijModVzglyad.class).putExtra("dobrijObject", dao().getAllDobrijMods().get(position));
        return Robolectric.buildActivity(DobrijModVzglyad.class, intent).setup();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    @Test
    public void loadingFillsTheDatabaseOnceThenOpensTheList() {
        findeisnotcorecting loading = Robolectric.setupActivity(findeisnotcorecting.class);
        List<DobrijModel> mods = dao().getAllDobrijMods();
        assertEquals(3, mods.size());
        for (int i = 0; i < mods.size(); i++) {
            assertEquals(i, mods.get(i).getID_());
            assertFalse(mods.get(i).isDobrijLike());
        }
        assertEquals(new DobrijModel(0, "Bridges", "Builds a bridge across any river with one block.",
                "bridges.png", "bridges.mcpack", false), mods.get(0));

        // One second in, the bar has moved but no screen has started; four seconds in, the list
        // has started and the loading screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((ProgressBar) loading.findViewById(R.id.pb)).getProgress() > 0);
        assertNull(next(loading));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(doctavkanevernaya.class.getName(), next(loading).getComponent().getClassName());
        assertTrue(loading.isFinishing());

        // A second loading screen must leave the same three rows, not add copies.
        Robolectric.setupActivity(findeisnotcorecting.class);
        assertEquals(mods, dao().getAllDobrijMods());
    }

    @Test
    public void theListShowsEveryModAndTheLikedTabTheLikedOnes() throws Exception {
        ActivityController<doctavkanevernaya> controller = openList();
        doctavkanevernaya list = controller.get();
        View first = row(list, 0);
        assertEquals("Bridges", title(first));
        assertEquals("Builds a bridge across any river with one block.", ((TextView) first.findViewById(R.id.dusc)).getText().toString());
        waitFor(() -> ((ImageView) first.findViewById(R.id.mod_preview)).getDrawable() != null
                && ((ImageView) first.findViewById(R.id.lk)).getDrawable() != null);

        // The liked tab starts empty. Mod 2 is then liked straight through the DAO, with no click,
        // and the test expects the list to show it after a pause and resume.
        showTab(list, R.id.ulubleni, 0);
        DobrijModel rocket = dao().getAllDobrijMods().get(2);
        rocket.setDobrijLike(true);
        dao().updateDobrijModel(rocket);
        controller.pause().resume();
        waitFor(() -> rows(list).getChildCount() == 1);
        assertEquals("Rocket", title(row(list, 0)));
        showTab(list, R.id.m, 3);
    }

    @Test
    public void theLikeIconTogglesOnTheAllTabAndUnlikesOnTheLikedTab() throws Exception {
        doctavkanevernaya list = openList().get();
        // The asserts expect a click on row 1's R.id.lk view to store a like at once, and two
        // clicks on row 0 to leave that mod unliked.
        row(list, 1).findViewById(R.id.lk).performClick();
        assertTrue(dao().getAllDobrijMods().get(1).isDobrijLike());
        row(list, 0).findViewById(R.id.lk).performClick();
        row(list, 0).findViewById(R.id.lk).performClick();
        assertFalse(dao().getAllDobrijMods().get(0).isDobrijLike());

        // Only mod 1, Dragons, is liked now; clicking it on this tab must empty the adapter and
        // leave the database with no liked mods.
        showTab(list, R.id.ulubleni, 1);
        assertEquals("Dragons", title(row(list, 0)));
        row(list, 0).findViewById(R.id.lk).performClick();
        waitFor(() -> rows(list).getAdapter().getItemCount() == 0);
        assertTrue(dao().getUlubleniDobrijMods().isEmpty());
    }

    @Test
    public void aTapOpensTheMod() throws Exception {
        doctavkanevernaya list = openList().get();
        row(list, 2).performClick();
        Intent intent = next(list);
        assertEquals(DobrijModVzglyad.class.getName(), intent.getComponent().getClassName());
        // assertEquals compares the extra with the DAO's record through equals, so the tapped row
        // must carry mod 2 with all its fields.
        assertEquals(dao().getAllDobrijMods().get(2), intent.getSerializableExtra("dobrijObject"));
    }

    @Test
    public void theModPageShowsTheModAndSavesItsLike() throws Exception {
        DobrijModVzglyad page = openMod(2).get();
        assertEquals("Rocket", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A rocket that takes you up to the sky island.", ((TextView) page.findViewById(R.id.desc)).getText().toString());
        waitFor(() -> ((ImageView) page.findViewById(R.id.vzglyadPreview)).getDrawable() != null
                && ((ImageView) page.findViewById(R.id.vzglyadLike)).getDrawable() != null);

        // A like saved on the page is checked in the database and on the liked tab of a newly
        // opened list; the second click takes it back.
        page.findViewById(R.id.vzglyadLike).performClick();
        assertTrue(dao().getAllDobrijMods().get(2).isDobrijLike());
        doctavkanevernaya list = openList().get();
        showTab(list, R.id.ulubleni, 1);
        assertEquals("Rocket", title(row(list, 0)));

        page.findViewById(R.id.vzglyadLike).performClick();
        assertFalse(dao().getAllDobrijMods().get(2).isDobrijLike());
        page.findViewById(R.id.finish).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void downloadThenInstallOpensTheModInTheGameOrTheGameInTheStore() throws Exception {
        DobrijModVzglyad page = openMod(0).get();
        TextView down = page.findViewById(R.id.down);
        // The button reads downloading at once and install two seconds later, with no screen
        // started in between.
        down.performClick();
        assertEquals(page.getString(R.string.downloading), down.getText().toString());
        assertNull(next(page));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(page.getString(R.string.install), down.getText().toString());

        // With no com.mojang.minecraftpe package installed, install opens that game's store page.
        down.performClick();
        Intent store = next(page);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.mojang.minecraftpe", store.getDataString());

        // Once the package manager knows that package, install copies the mod's file from the
        // nevernuy assets into the external files directory, byte for byte. It then opens the copy
        // through a content URI with read permission granted.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        shadowOf(app.getPackageManager()).installPackage(game);
        down.performClick();
        File copy = new File(page.getExternalFilesDir(null), "bridges.mcpack");
        assertArrayEquals(read(app.getAssets().open("nevernuy/bridges.mcpack")), read(new FileInputStream(copy)));
        Intent open = next(page);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://hyh.massayna.mojojo.qwe/mods/bridges.mcpack", open.getDataString());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
