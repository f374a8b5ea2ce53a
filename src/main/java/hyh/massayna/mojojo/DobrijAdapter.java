/*
 * Shows DobrijModel rows in a RecyclerView through ListAdapter, which diffs each submitted list
 * against the current one and rebinds only rows that changed. Each row is inflated from R.layout.i
 * and filled by DobrijHolder.dobrijBind. Its clicks go to the Natisky given to the constructor: a
 * row tap calls itemNatysk with the item, and a like-icon tap calls likeNatysk with the item, its
 * position and the icon view.
 */
package hyh.massayna.mojojo;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class DobrijAdapter extends ListAdapter<DobrijModel, DobrijAdapter.DobrijHolder> {
    /**
     * Kept only to hand to each holder made in onCreateViewHolder.
     */
    private Natisky natisky;

    public DobrijAdapter(Natisky natisky) {
        super(callback);
        this.natisky = natisky;
    }

    @NonNull
    @Override
    public DobrijHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DobrijHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.i, parent, false), natisky);
    }

    @Override
    public void onBindViewHolder(@NonNull DobrijHolder holder, int position) {
        holder.dobrijBind(getCurrentList().get(position));
    }

    /**
     * Rows match by ID_, and contents match by DobrijModel.equals, which includes the like flag.
     * So a model whose like was toggled is rebound in place, not removed and re-inserted.
     */
    public static final DiffUtil.ItemCallback callback = new DiffUtil.ItemCallback<DobrijModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull DobrijModel oldItem, @NonNull DobrijModel newItem) {
            return oldItem.getID_() == newItem.getID_();
        }

        @Override
        public boolean areContentsTheSame(@NonNull DobrijModel oldItem, @NonNull DobrijModel newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Inner, not static, so its click handlers can read the outer adapter's getCurrentList().
     */
    public class DobrijHolder extends RecyclerView.ViewHolder {
        private ImageView preview, likeButton;
        private TextView title, desc;

        public DobrijHolder(@NonNull View itemView, Natisky natisky) {
            super(itemView);

            preview = itemView.findViewById(R.id.mod_preview);
            title = itemView.findViewById(R.id.tutle);
            desc = itemView.findViewById(R.id.dusc);
            likeButton = itemView.findViewById(R.id.lk);

            // The NO_POSITION guard skips clicks on a row that is being removed or not yet laid
            // out, where indexing the current list would fail.
            likeButton.setOnClickListener(v-> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) natisky.likeNatysk(getCurrentList().get(getAdapterPosition()), getAdapterPosition(), likeButton);
            });
            itemView.setOnClickListener(v-> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) natisky.itemNatysk(getCurrentList().get(getAdapterPosition()));
            });
        }
        public void dobrijBind(DobrijModel dobrijModel){
            Glide.with(preview).load(Uri.parse("file:///android_asset/satamaza/"+dobrijModel.getDobrijKartinka())).into(preview);

            title.setText(dobrijModel.getDobrijName());
            desc.setText(dobrijModel.getDobrijOpisanie());

            // Both branches load an icon, so a recycled holder never keeps the previous row's like
            // state.
            if (dobrijModel.isDobrijLike()){
                Glide.with(likeButton).load(R.drawable.like).into(likeButton);
            }
            else {Glide.with(likeButton).load(R.drawable.unlike).into(likeButton);}
        }
    }
}
