/*
 * Lists match groups, each row showing the group's logo and name above a nested RecyclerView of
 * that group's matches. A single adapter-wide expanded flag, read at bind time, picks the inner
 * adapter and header click listener. When it is true, the row gets LiveMatchAdapter3 with
 * ButtonActionClickListener; otherwise it gets LiveMatchAdapter2 with ActionClickListener2. Both
 * listeners receive this adapter and the row's holder, and setMatches replaces the group list and
 * rebinds every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvavex.Api.LiveMatchResponse;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class LiveMatchAdapter extends RecyclerView.Adapter {


    public List<LiveMatchResponse> matches ;
    public Context context ;
    /**
     * One flag serves all rows: whatever its value at the next bind, every group gets the same
     * inner adapter type.
     */
    public boolean expanded = false ;

    public LiveMatchAdapter(Context context ,List<LiveMatchResponse> matches){
        this.context=context ;
        this.matches=matches ;
    }

    public void setListener(MatchListener listener){
    }

    /**
     * Assigning the list and calling notifyDataSetChanged rebinds every row; any exception is
     * swallowed.
     */
    public void setMatches(List<LiveMatchResponse> matches) {

        try{
            this.matches = matches;
            notifyDataSetChanged();
        }catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveMatchHolder itemholder = (LiveMatchHolder) holder ;

        try {
            LiveMatchResponse currentitem = matches.get(position);
            // The noimage drawable shows while the logo loads, and Glide keeps it when the load
            // fails, since no error drawable is set.
            Glide.with(context).load(currentitem.logo).placeholder(context.getResources().getDrawable(R.drawable.noimage)).into(itemholder.image);
            itemholder.title.setText(currentitem.name);

            if(expanded){
                // A new inner adapter is built on each bind, so a row's match list is rebuilt from
                // currentitem.matches every time it is bound.
                LiveMatchAdapter3 adapter3 = new LiveMatchAdapter3(context,currentitem.matches);
                itemholder.recycler.setAdapter(adapter3);
                itemholder.topLayout.setOnClickListener(new ButtonActionClickListener(this,itemholder));
            }else {
                LiveMatchAdapter2 adapter2 = new LiveMatchAdapter2(context,currentitem.matches);
                itemholder.recycler.setAdapter(adapter2);
                itemholder.topLayout.setOnClickListener(new ActionClickListener2(this,itemholder));
            }

        }catch (Exception e){

            e.printStackTrace();
        }
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_match,parent,false);
        LiveMatchHolder holder = new LiveMatchHolder(view);
        return holder;
    }

    public class  LiveMatchHolder extends RecyclerView.ViewHolder{

        public ExpandableLayout expandable;
        public LinearLayout topLayout;
        public TextView title;
        public CircleImageView image;
        public RecyclerView recycler;


        public LiveMatchHolder(View itemView) {
            super(itemView);

            expandable = (ExpandableLayout) itemView.findViewById(R.id.expandable_layout);
            topLayout = itemView.findViewById(R.id.toplay);
            title = itemView.findViewById(R.id.titletv);
            image = itemView.findViewById(R.id.itemimg);
            recycler = itemView.findViewById(R.id.recyclerview);
            // Each holder needs its own layout manager, since one cannot be shared by several
            // RecyclerViews; the context used is the enclosing adapter's.
            recycler.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public  interface MatchListener {

    }

    public void onExpandChanged(int position){

    }
}
