/*
 * Sets the loading layout, then starts LoadingClass. An IO or JSON failure while seeding is
 * printed and shown as a toast, and the timer that is already running still leads on to the next
 * screen.
 */
package hyh.massayna.mojojo;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import org.json.JSONException;

public class findeisnotcorecting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lataustoiminta);

        LoadingClass lc = new LoadingClass(this);
        try {
            lc.startLoading();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show();
        }
    }
}
