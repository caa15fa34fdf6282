/*
 * Binds Quiz items into item_quiz_play rows showing an image, name and play count. The play button
 * gets a QuizLoaderClickListener2 and the whole row a QuizDetailsClickListener2. Both are built
 * with this adapter and the row's position at bind time.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.list.Quiz;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuizListAdapter extends  RecyclerView.Adapter{

    /**
     * Backing list; getItemCount reads its size, so it must not be null.
     */
    public List<Quiz> quizItems;
    public Context context;

    public QuizListAdapter(Context context, List<Quiz> quizItems) {
        this.context=context;
        this.quizItems=quizItems;

    }

    /**
     * Declared as an inner class, so each holder keeps a reference to this adapter.
     */
    public class QuizViewHolder extends RecyclerView.ViewHolder{

        public CircleImageView quizImage;
        public TextView nameText;
        public TextView countText;
        public LinearLayout playLayout;
        public RelativeLayout container;

        public QuizViewHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.maillay);
            quizImage=itemView.findViewById(R.id.quiz_image);
            nameText=itemView.findViewById(R.id.tv_quiz_name);
            countText=itemView.findViewById(R.id.tv_played_count);
            playLayout=itemView.findViewById(R.id.ll_play);

        }
    }

    /**
     * Keeps the given list itself and rebinds every row. An exception is swallowed after its
     * message is read.
     */
    public void updateItems(List<Quiz> quizItems  ) {
        try {
            this.quizItems = quizItems;

            notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }
    /**
     * Overrides RecyclerView.Adapter's method even without the annotation.
     */
    public int getItemCount() {
        return quizItems.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int listPosition) {
        QuizViewHolder viewHolder = (QuizViewHolder) holder;
        // A failure part-way through leaves the rest of this row with the values of the item it
        // last showed.
        try{

            Glide.with(context).load(quizItems.get(listPosition).getImage())
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image))
                    .into(viewHolder.quizImage);
            viewHolder.nameText.setText(quizItems.get(listPosition).getName());
            viewHolder.countText.setText(quizItems.get(listPosition).getPlayCount());
            viewHolder.playLayout.setOnClickListener(new QuizLoaderClickListener2(this,listPosition));
            viewHolder.container.setOnClickListener(new QuizDetailsClickListener2(this,listPosition));


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches it.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_play,parent,false);
        QuizViewHolder vh=new QuizViewHolder(v);
        return vh;
    }
}
