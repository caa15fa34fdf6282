/*
 * Backs a filterable list of state names, reusing the country row layout. allItems keeps the full
 * list given to the constructor, while items, read by getCount, getItem and getView, is empty
 * until NameFilter publishes a result. The filter keeps each state whose name contains the
 * constraint text in any letter case. publishResults then makes that list current and notifies the
 * view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.model.location.State;

import com.dalvavex.R;

import java.util.ArrayList;
import java.util.List;

public class NameFilterAdapter extends BaseAdapter implements Filterable {


    public Context context ;
    /**
     * Empty at first, so no rows appear before the first filter call.
     */
    public List<State> items = new ArrayList<>();
    public List<State> allItems ;
    public Filter filter = new NameFilter();

    public NameFilterAdapter(Context context , List<State>items){
        this.context = context ;
        this.allItems = items ;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter ;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NameHolder holder ;
        // A recycled row keeps its holder in the tag, so findViewById runs only when a row is
        // first inflated.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_country,parent ,false);
            holder = new NameHolder();
            holder.name = convertView.findViewById(R.id.txtCountryName) ;
            convertView.setTag(holder);
        } else {
            holder = (NameHolder) convertView.getTag();
        }
        holder.name.setText(items.get(position).getName());

        return convertView;
    }


    public class NameFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Builds a new list; getView and getCount see it once results are published.
            List<State> filtered = new ArrayList<>();
            // A null constraint or a null full list leaves the result empty rather than showing
            // every state.
            if(allItems != null && constraint != null) {
                for (int i = 0; i < allItems.size(); i++) {

                    // For example, the constraint ala keeps a state named Alabama, since both
                    // strings are lowercased first.
                    if (allItems.get(i).getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filtered.add(allItems.get(i));
                    }
                }
            }
            FilterResults results = new FilterResults() ;
            results.values = filtered ;
            results.count = filtered.size() ;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            items = (List<State>) results.values;
            // With no matches the list is invalidated instead of being reported as changed.
            if(results.count > 0)
                notifyDataSetChanged();
            else

                notifyDataSetInvalidated();
        }
    }

    public static class NameHolder {
        public TextView name ;

        public NameHolder() {
        }
    }

}
