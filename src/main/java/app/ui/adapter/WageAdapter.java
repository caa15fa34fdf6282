/*
 * Supplies a RecyclerView with a fixed number of rows, each inflated from the wage_item layout
 * into a WageViewHolder.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WageAdapter extends RecyclerView.Adapter{
    public Context context;

    public WageAdapter(Context context) {
        this.context = context;
        // The application object must be a DalvaVex instance, or this cast throws
        // ClassCastException when the adapter is created.
        DalvaVex app = (DalvaVex) context.getApplicationContext();
        new TypeToken<List<String>>(){};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WageViewHolder wageHolder = (WageViewHolder) holder;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the stored context rather than the parent's, and attachToRoot is false since
        // RecyclerView attaches rows itself.
        LayoutInflater inflater =  LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.wage_item, parent, false);
        WageViewHolder wageViewHolder = new WageViewHolder(view);
        return wageViewHolder;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at five, whatever data exists, so positions 0 to 4 are always bound.
        return 5;
    }

    public class WageViewHolder extends RecyclerView.ViewHolder {
        public WageViewHolder(View itemView) {
            super(itemView);

        }
    }
}
