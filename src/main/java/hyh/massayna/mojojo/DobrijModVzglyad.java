/*
 * Detail screen for one DobrijModel, received as the serializable extra "dobrijObject". It shows
 * the preview, name, description and like icon, toggles and saves the like flag, and drives a
 * two-step button. The button label's length picks the step. An 8-character label switches to the
 * downloading text, then to the install text after a two-second timer. A 7-character label copies
 * the bundled asset file to app storage and opens it through a FileProvider if the target package
 * is installed, or opens its store page otherwise. Storage permissions are requested on create and
 * on each click.
 */
package hyh.massayna.mojojo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DobrijModVzglyad extends AppCompatActivity {

    private Intent dobriyIntent;

    /**
     * Shared singleton built with main-thread queries allowed, which lets the like toggle write
     * from its click handler.
     */
    private DobrijDatabase database;

    private DobrijModel dobrijModel;

    private ImageView vzglyadLike, vzglyadPreview, finish;

    private TextView title, desc;

    /**
     * Both permissions are checked together; if either is missing, both are requested.
     */
    private String readStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE, writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final int REQUEST_ = 321;

    Button down;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dobrij_mod_vzglyad);

        dobriyIntent = getIntent();

        vzglyadLike = findViewById(R.id.vzglyadLike);
        vzglyadPreview = findViewById(R.id.vzglyadPreview);
        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        finish = findViewById(R.id.finish);
        down = findViewById(R.id.down);

        database = DobrijDatabase.getDobrijDatabase(this);
        zaprosytyDozvoolu();

        if (dobriyIntent != null) {
            dobrijModel = (DobrijModel) dobriyIntent.getSerializableExtra("dobrijObject");

            Glide.with(vzglyadPreview).load(Uri.parse("file:///android_asset/satamaza/" + dobrijModel.getDobrijKartinka())).into(vzglyadPreview);

            if (dobrijModel.isDobrijLike()) {
                Glide.with(vzglyadLike).load(R.drawable.like).into(vzglyadLike);
            } else {
                Glide.with(vzglyadLike).load(R.drawable.unlike).into(vzglyadLike);
            }
            title.setText(dobrijModel.getDobrijName());
            desc.setText(dobrijModel.getDobrijOpisanie());
        }

        // The icon, the in-memory flag and the stored row change together, so the icon always
        // reflects the flag just written.
        vzglyadLike.setOnClickListener(v -> {
            if (dobrijModel.isDobrijLike()) {
                Glide.with(vzglyadLike).load(R.drawable.unlike).into(vzglyadLike);
                dobrijModel.setDobrijLike(false);
                database.getDobriyDAO().updateDobrijModel(dobrijModel);
            } else {
                Glide.with(vzglyadLike).load(R.drawable.like).into(vzglyadLike);
                dobrijModel.setDobrijLike(true);
                database.getDobriyDAO().updateDobrijModel(dobrijModel);
            }
        });

        finish.setOnClickListener(v -> finish());

        down.setOnClickListener(v -> {
            zaprosytyDozvoolu();

            // The label length is the state: this branch runs only for an 8-character label.
            // onTick is empty because only the end of the 2000 ms timer matters, when the label
            // becomes the install text.
            if (down.getText().length() == 8) {
                zaprosytyDozvoolu();

                down.setText(R.string.downloading);
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        down.setText(R.string.install);
                    }
                }.start();
            }

            // The label is read again here, so this check sees any text set by the branch above in
            // the same click.
            if (down.getText().length() == 7) {
                zaprosytyDozvoolu();

                if (isMinecraftInstalled()) {
                    try {
                        installBundledMod();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, R.string.install_failed, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme opens the store listing for the package named here.
                    // NO_HISTORY keeps that screen out of the back stack once the user leaves it.
                    intent.setData(Uri.parse("market://details?id=com.mojang.minecraftpe"));
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                }
            }
        });
    }

    private void installBundledMod() throws IOException {
        File file = new File(getExternalFilesDir(null), dobrijModel.getDobrijFile());
        if (!file.exists()) {
            file.createNewFile();
        }
        try (InputStream in = getAssets().open("nevernuy/" + dobrijModel.getDobrijFile());
             OutputStream out = new FileOutputStream(file)) {
            byte[] arr = new byte[in.available()];
            int len;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the len
            // bytes actually read.
            while ((len = in.read(arr)) > 0) {
                out.write(arr, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            file.delete();
            throw e;
        }

        // A FileProvider content URI lets the viewing app read the file, and
        // FLAG_GRANT_READ_URI_PERMISSION grants that read. getUriForFile throws
        // IllegalArgumentException if the file lies outside the paths configured for this
        // authority.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".qwe", file);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(it);
    }

    private void zaprosytyDozvoolu() {
        if (ActivityCompat.checkSelfPermission(this, readStoragePermission) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, writeStoragePermission) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermissions();
        }
    }

    private void requestStoragePermissions() {
        String[] permissionArray = {readStoragePermission, writeStoragePermission};
        ActivityCompat.requestPermissions(this, permissionArray, 656);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which maps to false.
     */
    private boolean isMinecraftInstalled() {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo("com.mojang.minecraftpe", 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }
}
