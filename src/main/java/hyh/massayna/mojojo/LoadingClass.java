/*
 * Runs a three-second progress animation while seeding the database from a bundled JSON asset if
 * its table is empty. startLoading starts a CountDownTimer first. Each tick raises the shared
 * progress counter on the ProgressBar, and the finish opens doctavkanevernaya and closes the host
 * activity. The asset is then read and inserted synchronously, and because the timer is already
 * running, navigation still happens if parsing throws.
 */
package hyh.massayna.mojojo;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingClass {
    private Activity activity;
    private int progress;
    private ProgressBar pb;
    /**
     * Call only after the activity has set its content view, since the ProgressBar is looked up in
     * that layout.
     */
    public LoadingClass(Activity activity){
        this.progress = 0;
        this.activity = activity;
        pb = activity.findViewById(R.id.pb);
    }

    public void startLoading() throws IOException, JSONException {

        // 3000 ms at 30 ms intervals gives about 100 ticks, so progress ends near 100.
        new CountDownTimer(3000, 30){

            @Override
            public void onTick(long millisUntilFinished){
                progress++;
                pb.setProgress(progress);
            }

            @Override
            public void onFinish(){
                activity.startActivity(new Intent(activity, doctavkanevernaya.class));
                activity.finish();
            }
        }.start();

        DobrijDatabase dobrijDatabase = DobrijDatabase.getDobrijDatabase(activity);
        // Seeding is skipped once any row exists, so stored likes survive later launches.
        if(dobrijDatabase.getDobriyDAO().getAllDobrijMods().size() == 0){
            List<DobrijModel> dobrijList = new ArrayList<DobrijModel>();

            InputStream inputStream = activity.getAssets().open("hnoy.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();

            // Expects a top-level array whose first object holds the items under 53w_list.
            JSONArray dobrijArray = new JSONArray(new String(buffer)).getJSONObject(0).getJSONArray("53w_list");

            for(int i = 0; i < dobrijArray.length(); i++){
                JSONObject dobrijObject = dobrijArray.getJSONObject(i);

                DobrijModel dobrijMod = new DobrijModel();

                String dobrijName = dobrijObject.getString("53wd4");
                String dobrijOpisanie = dobrijObject.getString("53wi1");
                String dobrijKartinka = dobrijObject.getString("53wf2");
                String dobrijFile = dobrijObject.getString("53wt3");

                // IDs are the array indexes, counting up from 0.
                dobrijMod.setID_(i);
                dobrijMod.setDobrijName(dobrijName);
                dobrijMod.setDobrijOpisanie(dobrijOpisanie);
                dobrijMod.setDobrijKartinka(dobrijKartinka);
                dobrijMod.setDobrijFile(dobrijFile);

                dobrijList.add(dobrijMod);
            }

            dobrijDatabase.getDobriyDAO().insertAllDobrijMods(dobrijList);
        }

    }
}
