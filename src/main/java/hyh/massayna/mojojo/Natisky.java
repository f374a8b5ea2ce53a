/*
 * Callbacks from the item list: a like-icon tap and an item tap.
 */
package hyh.massayna.mojojo;

import android.widget.ImageView;

public interface Natisky {
    void likeNatysk(DobrijModel dobrijModel, int position, ImageView imgLike);
    void itemNatysk(DobrijModel dobrijModel);

}
