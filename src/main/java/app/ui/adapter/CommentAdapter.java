/*
 * Binds a list of Comment objects into comment_item rows of a RecyclerView. onBindViewHolder fills
 * the avatar, name, time and verified badge, then builds a Spannable for the reply. Strings
 * returned by nj.e get UrlSpan styling, and each tagged user's "@name" gets MentionSpan styling;
 * those spans call back into openWebView and mentionHandler. Long presses, the settings icon, the
 * avatar and the name each get a listener built from the adapter and the row position.
 * updateComments swaps the whole backing list and redraws every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalvavex.Activity.WebViewScreen.WebViewActivity;
import com.dalvavex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import f.f.a.e.h.f.nj;
import app.comment2.Comment;
import app.comment2.CommentUser;
import app.home.feed.ViewClickCallback;
import f.h.a.postdialog.TextActionHandler;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Backing list read on every bind and by listeners when they fire; updateComments replaces it
     * by reference.
     */
    public List<Comment> comments;
    public ViewClickCallback callbacks;
    /**
     * Receives the tapped view and the tagged user's id whenever a MentionSpan in a reply is
     * tapped.
     */
    public TextActionHandler mentionHandler;


    public CommentAdapter(Context context, List<Comment> comments, ViewClickCallback callbacks, TextActionHandler mentionHandler) {
        super();
        this.context = context;
        this.comments = comments;
        this.callbacks = callbacks;
        this.mentionHandler = mentionHandler;

    }


    /**
     * Launches WebViewActivity with the tapped string under the "url" extra and a fixed "sitename"
     * of "Playfield"; UrlSpan calls this from its onClick.
     */
    public final void openWebView(final String url) {

        Intent webIntent = new Intent(context, WebViewActivity.class);
        webIntent.putExtra("url", url);
        webIntent.putExtra("sitename", "Playfield");
        context.startActivity(webIntent);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;


        // Glide shows ic_pro_image while loading, and the request is tied to this holder's
        // profileImage, so a recycled row's new load replaces the earlier one.
        RequestBuilder<Drawable> imgBuilder = Glide.with(context).load(comments.get(position).getProfilePic());
        imgBuilder.placeholder(context.getResources().getDrawable(R.drawable.ic_pro_image)).into(commentViewHolder.profileImage);
        commentViewHolder.userNameText.setText(comments.get(position).getName());
        commentViewHolder.timeText.setText(comments.get(position).getAddedOn());


        // ItemLongClickListener keeps the bind-time position, so a long press acts on whatever
        // comment sits at that index when it fires.
        commentViewHolder.commentContainer.setOnLongClickListener(new ItemLongClickListener(this, position));


        String text = comments.get(position).getReply();

        List<CommentUser> tags = comments.get(position).getTags();


        // Spans are built only when there is at least one tag or nj.e returns at least one string;
        // otherwise the plain reply is set in the else branch. tags must be non-null because
        // size() is called on it.
        if (tags.size() > 0 || nj.e(text).size() > 0) {
            Spannable spannable = new SpannableString(text);

            int mentionColor = ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null);
            int urlColor = ResourcesCompat.getColor(context.getResources(), R.color.blue, null);

            List<String> matches;
            matches = nj.e(text);
            for (final String match : matches) {
                // indexOf returns the first occurrence, so a string repeated in the reply is
                // styled only once. For example, match "xyz" in "ab xyz" starts at 3 and ends at
                // 6.
                int indexOfMention = text.indexOf(match);

                int lastIndexOfMention = indexOfMention + match.length();

                final UrlSpan urlSpan = new UrlSpan(CommentAdapter.this, match);

                // All three spans share one range and flags; EXCLUSIVE_EXCLUSIVE stops them from
                // spreading over text inserted at either edge.
                spannable.setSpan(new ForegroundColorSpan(urlColor), indexOfMention, lastIndexOfMention, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannable.setSpan(new StyleSpan(Typeface.BOLD), indexOfMention, lastIndexOfMention, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannable.setSpan(urlSpan, indexOfMention, lastIndexOfMention, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            for (final CommentUser tag : tags) {
                String mentionKey = tag.getUserId();
                // The tag must appear in the reply exactly as "@" plus the name. Name "ab" is
                // searched as "@ab", found at 3 in "hi @ab" and spanned 3 to 6. Names not in the
                // text are skipped.
                String completeTag = '@' + tag.getName();
                if (text.contains(completeTag)) {

                    int indexOfMention = text.indexOf(completeTag);


                    int lastIndexOfMention = indexOfMention + completeTag.length();


                    // The span stores the user id rather than the name, so mentionHandler receives
                    // the id.
                    final MentionSpan mentionSpan = new MentionSpan(CommentAdapter.this, mentionKey);

                    spannable.setSpan(new ForegroundColorSpan(mentionColor), indexOfMention, lastIndexOfMention, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), indexOfMention, lastIndexOfMention, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannable.setSpan(mentionSpan, indexOfMention, lastIndexOfMention, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            commentViewHolder.descriptionText.setText(spannable);
            // LinkMovementMethod is what routes taps to the ClickableSpans; without it UrlSpan and
            // MentionSpan would only be styled, never clicked.
            commentViewHolder.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());


        } else {
            // Setting a plain String replaces any spans left on this recycled holder by an earlier
            // bind.
            commentViewHolder.descriptionText.setText(text);
        }


        commentViewHolder.settingsIcon.setOnClickListener(new ItemClickListener3(this, position));


        // Any value other than "0", compared ignoring case, shows the badge; a null value throws
        // here.
        if (comments.get(position).getIsVerified().equalsIgnoreCase("0")) {
            commentViewHolder.verifiedIcon.setVisibility(View.GONE);
        } else {
            commentViewHolder.verifiedIcon.setVisibility(View.VISIBLE);
        }


        // Avatar and name taps go to two different listeners, TeamProfileClickListener and
        // UserProfileClickListener.
        commentViewHolder.profileImage.setOnClickListener(new TeamProfileClickListener(this, position));
        commentViewHolder.userNameText.setOnClickListener(new UserProfileClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View commentView = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);

        return new CommentViewHolder(commentView);
    }


    /**
     * Stores the given list by reference and redraws every row through notifyDataSetChanged;
     * exceptions are printed and ignored.
     */
    public void updateComments(List<Comment> shuffledItems) {

        try {
            this.comments = shuffledItems;
            notifyDataSetChanged();

        } catch (Exception r) {
            r.printStackTrace();
        }


    }

    /**
     * Looks up the row's views once per inflated layout so every later bind reuses them.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView profileImage;
        public RelativeLayout commentContainer;
        public TextView userNameText;

        public TextView descriptionText;
        public TextView timeText;
        public ImageView settingsIcon;
        public ImageView verifiedIcon;


        public CommentViewHolder(View itemView) {
            super(itemView);

            commentContainer = itemView.findViewById(R.id.rl_comment_view);
            userNameText = itemView.findViewById(R.id.tv_comment_user_name);
            timeText = itemView.findViewById(R.id.tv_full_comment_time);
            descriptionText = itemView.findViewById(R.id.tv_full_comment_discription);
            profileImage = itemView.findViewById(R.id.comment_profile_image);
            settingsIcon = itemView.findViewById(R.id.iv_comment_setting);
            verifiedIcon = itemView.findViewById(R.id.iv_verified);

        }
    }
}
