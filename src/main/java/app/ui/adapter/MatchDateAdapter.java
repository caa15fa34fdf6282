/*
 * Shows MatchDateModel entries as date rows with a calendar icon. A row whose isSelected flag is
 * set uses colorPrimary and calendar_h; other rows use poll_text and calendar. Each row's
 * container gets a SelectClickListener built from the adapter and the position. Bind only reads
 * the flag, which is kept on the model objects.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.Api.MatchDateModel;
import com.dalvavex.R;

import app.util.StringUtils;

import java.util.List;

public class MatchDateAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MatchDateModel> matchDates;
    public OnItemClickListener listener;

    public MatchDateAdapter(Context context, List<MatchDateModel> matchDates) {
        this.context = context;
        // The list is kept by reference, so a change to a model's isSelected shows only after its
        // row is bound again.
        this.matchDates = matchDates;
    }

    @Override
    public int getItemCount() {
        return matchDates.size();
    }

    /**
     * binds views with there data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MatchDateViewHolder dateViewHolder = (MatchDateViewHolder) holder;
        try {
            final MatchDateModel matchDate = matchDates.get(position);
            dateViewHolder.titleText.setText(matchDate.match_date);


            // Both branches set the colour and the icon, so a recycled holder never keeps the
            // previous row's selected look.
            if (matchDate.isSelected) {

                dateViewHolder.titleText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                dateViewHolder.iconImage.setImageResource(R.drawable.calendar_h);


            } else {
                dateViewHolder.titleText.setTextColor(context.getResources().getColor(R.color.poll_text));
                dateViewHolder.iconImage.setImageResource(R.drawable.calendar);
            }


            dateViewHolder.container.setOnClickListener(new SelectClickListener(this, position));


        } catch (Exception e) {
            // Exceptions are printed, and the row keeps whatever was set before the failure.
            e.printStackTrace();
        }


    }

    /**
     * Inflates layout view Interface
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View match_view = StringUtils.inflate(parent, R.layout.item_match_dates, parent, false);
        return new MatchDateViewHolder(match_view);
    }

    /**
     * Holder List item(Match date) logo,text and container with their ids
     */
    public class MatchDateViewHolder extends RecyclerView.ViewHolder {


        public LinearLayout container;


        public TextView titleText;


        public AppCompatImageView iconImage;


        public MatchDateViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.toplay);
            titleText = itemView.findViewById(R.id.titletv);
            iconImage = itemView.findViewById(R.id.itemimg);

        }
    }

    /**
     * Callback shape taking the clicked view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
