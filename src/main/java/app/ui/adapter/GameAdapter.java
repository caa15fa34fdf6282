/*
 * Shows one row per tag, each with its image, name, quiz total, play statistics and a horizontal
 * strip of that tag's quizzes. Every holder builds its own QuizListAdapter once. Binding refills
 * it through updateItems and wires the see-all button to a MyQuizClickListener, which opens the
 * tag's quiz screen. setGames swaps the whole list and redraws every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.common.util.text.StringUtils;
import app.quiz.list.Quiz;
import app.net.quiz.Tag;

public class GameAdapter extends RecyclerView.Adapter {

    /**
     * Rows map one to one onto this list, and click listeners index into it when tapped, so it
     * must stay in step with what is shown.
     */
    public List<Tag> games;
    public List<Quiz> quizzes;
    public Context context;

    public GameAdapter(Context context, List<Tag> games) {
        this.context         = context;
        this.games           = games;
        // Every row's QuizListAdapter is created with this shared, empty list. Binding then hands
        // over the tag's own quizzes through updateItems.
        this.quizzes         = new ArrayList<>();
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView profileImage;
        public TextView        gameNameText, playedText, totalQuizText;
        public Button          seeAllButton;

        public RecyclerView       quizList;
        public GridLayoutManager  layoutManager;
        public QuizListAdapter    quizAdapter;


        public GameViewHolder(View itemView) {
            super(itemView);

            profileImage    = (CircleImageView) itemView.findViewById(R.id.profile_image);
            gameNameText    = (TextView) itemView.findViewById(R.id.tv_game_name);
            playedText      = (TextView) itemView.findViewById(R.id.tv_game_played);
            totalQuizText   = (TextView) itemView.findViewById(R.id.tv_game_total_quiz);
            seeAllButton    = (Button) itemView.findViewById(R.id.see_all);

            quizList        = (RecyclerView) itemView.findViewById(R.id.rv_quiz);

            LinearLayout linear = itemView.findViewById(R.id.ll_game);

            // A horizontal grid with one span lays the quizzes out as a single row that scrolls
            // sideways.
            layoutManager       = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
            quizList.setLayoutManager(layoutManager);

            quizAdapter = new QuizListAdapter(context, quizzes);
            quizList.setAdapter(quizAdapter);

        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        GameViewHolder holder = (GameViewHolder) viewHolder;

        // Any exception while binding is printed and the remaining steps are skipped, so the views
        // not yet set keep whatever the recycled row showed before.
        try {
            Glide.with(context)
                    .load(games.get(position).getImage())
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image))
                    .into(holder.profileImage);

            holder.gameNameText.setText(games.get(position).getName());

            holder.totalQuizText.setText("Total Quiz : " + games.get(position).getTotalQuiz());

            // Both counts are wrapped in bold tags: a tag played 12 times by 5 players reads
            // "Played 12 times by 5 players", with "Played 12" and "5 players" in bold.
            holder.playedText.setText(Html.fromHtml("<b>Played "+ games.get(position).getPlayedCount() + "</b>" + " times by " + "<b>"+ games.get(position).getPlayerCount() + " players" + "</b>"));

            // The holder's adapter is reused when rows are recycled, so each bind must replace its
            // items with this tag's quizzes.
            holder.quizAdapter.updateItems(games.get(position).getQuizzes());

            // A new listener on each bind captures the current position and reads the tag id from
            // games only when the button is tapped.
            MyQuizClickListener actionListener = new MyQuizClickListener(GameAdapter.this, position);
            holder.seeAllButton.setOnClickListener(actionListener);

          }catch (Exception e){
            e.printStackTrace();
          }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = StringUtils
                .inflate(parent, R.layout.item_game, parent,
                        false);

        return new GameViewHolder(itemView);
    }


    /**
     * Replaces the list reference rather than copying it, then redraws all rows, because no finer
     * change is known.
     */
    public void setGames(List<Tag> games) {
        try {
            this.games  = games;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }
    }


}
