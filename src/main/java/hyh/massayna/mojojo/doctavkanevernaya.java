/*
 * Shows the stored items in a RecyclerView, and the bottom navigation switches between every item
 * (mode 1) and liked items only (mode 2). The mode field is shared by the navigation listener, the
 * like callback and onResume. onResume reloads the list for the current mode each time the screen
 * returns, and that is also where the first list is loaded after onCreate. Item taps open
 * DobrijModVzglyad with the model as an extra under dobrijObject.
 */
package hyh.massayna.mojojo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

public class doctavkanevernaya extends AppCompatActivity {

    private BottomNavigationView bnv;
    private RecyclerView rv;
    private DobrijDatabase dd;
    /**
     * 1 lists all items and 2 lists only liked ones. It starts at 1, so the first onResume loads
     * everything.
     */
    private int mode = 1;
    private List<DobrijModel> superList;
    private DobrijAdapter da;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golovna);

        bnv = findViewById(R.id.bnv);
        rv = findViewById(R.id.recicler);

        dd = DobrijDatabase.getDobrijDatabase(this);

        da = new DobrijAdapter(new Natisky() {
            @Override
            public void likeNatysk(DobrijModel dobrijModel, int position, ImageView imgLike) {
                // In the full list the like is toggled in place and only the icon is swapped,
                // because the row stays visible either way.
                if(mode == 1){
                    if(dobrijModel.isDobrijLike()){
                        dobrijModel.setDobrijLike(false);
                        dd.getDobriyDAO().updateDobrijModel(dobrijModel);
                        Glide.with(imgLike)
                                .load(R.drawable.unlike)
                                .into(imgLike);
                    } else {
                        dobrijModel.setDobrijLike(true);
                        dd.getDobriyDAO().updateDobrijModel(dobrijModel);
                        Glide.with(imgLike)
                                .load(R.drawable.like)
                                .into(imgLike);
                    }
                } else {
                    // In the liked list a tap can only unlike. The flag is cleared and the liked
                    // list is re-queried, which drops this row from the view.
                    dobrijModel.setDobrijLike(false);
                    dd.getDobriyDAO().updateDobrijModel(dobrijModel);

                    superList = dd.getDobriyDAO().getUlubleniDobrijMods();
                    da.submitList(superList);
                }
            }

            @Override
            public void itemNatysk(DobrijModel dobrijModel) {

                Intent im = new Intent(doctavkanevernaya.this, DobrijModVzglyad.class);
                im.putExtra("dobrijObject", dobrijModel);
                startActivity(im);

            }
        });
        rv.setAdapter(da);

        bnv.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Any item other than R.id.m selects the liked view.
                if(item.getItemId() == R.id.m){
                    mode = 1;
                    superList = dd.getDobriyDAO().getAllDobrijMods();
                    da.submitList(superList);
                } else {
                    mode = 2;
                    superList = dd.getDobriyDAO().getUlubleniDobrijMods();
                    da.submitList(superList);
                }
                return true;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-querying here picks up like changes made while this screen was not in front.
        switch(mode){
            case 1:{
                superList = dd.getDobriyDAO().getAllDobrijMods();
                da.submitList(superList);
                break;
            }
            case 2: {
                superList = dd.getDobriyDAO().getUlubleniDobrijMods();
                da.submitList(superList);
                break;
            }
        }
    }
}
