/*
 * Binds prediction entries into rows showing an image, title, description, origin and date. Each
 * row opens its website through WebsiteClickListener, using the entry captured at bind time. Rows
 * are inflated from the item_live_match_fantasy layout. The list is held by reference, and
 * getItemCount reads its current size.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvavex.Api.PredictionModel;
import com.dalvavex.R;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PredictionAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<PredictionModel> predictions;

    public PredictionAdapter(Context context, List<PredictionModel> predictions) {
        this.context = context;
        this.predictions = predictions;
    }

    @Override
    public int getItemCount() {
        // A null predictions list throws here, so callers must always pass a list.
        return predictions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PredictionViewHolder viewHolder = (PredictionViewHolder) holder;
        // Any exception is printed and ends the bind, and the views not yet set keep values from
        // the holder's previous row.
        try {
            PredictionModel model = predictions.get(i);
            // The image is loaded with no empty check, so every bind starts a new request for this
            // holder's image view.
            Glide.with(context).load(model.getImage()).placeholder(context.getResources().getDrawable(R.drawable.noimage)).into(viewHolder.image);
            viewHolder.title.setText(model.getTitle());
            viewHolder.description.setText(model.getDescription());
            viewHolder.siteName.setText(model.getOrigin());
            viewHolder.date.setText(model.getDate());
            // The listener holds the model object, not its position, so a later list change does
            // not redirect the click.
            viewHolder.mainLayout.setOnClickListener(new WebsiteClickListener(this, model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, as RecyclerView requires.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_match_fantasy, viewGroup, false);
        return new PredictionViewHolder(view);
    }

    /**
     * ViewHolder class.
     */
    public class PredictionViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description, siteName, date;
        public LinearLayout mainLayout;
        public ImageView image;

        public PredictionViewHolder(View view) {
            super(view);
            // Each view is looked up once per holder so that binds only set content.
            mainLayout = view.findViewById(R.id.mainlay);
            ExpandableLayout expandableLayout = view.findViewById(R.id.expandable_layout);
            description = view.findViewById(R.id.desctv);
            title = view.findViewById(R.id.titletv);
            image = view.findViewById(R.id.img);
            siteName = view.findViewById(R.id.orgintv);
            date = view.findViewById(R.id.datetv);
        }
    }
}
