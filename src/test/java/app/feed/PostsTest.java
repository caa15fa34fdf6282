/*
 * Robolectric tests of what a reader can do with a single post: open it from the feed, from a
 * notification and from a link; like it and follow a liker; write comments with mentions; remove a
 * tag; report and delete comments; reshare it in the app and outside the app; delete or report a
 * post; and vote in a poll. Each test starts a fresh backend, seeds data through Fans and
 * ServerAccounts, builds the screen from an Intent, then clicks views. The outcomes are checked
 * both on screen and by reading the server back through ServerAccounts.post. Some tests make one
 * endpoint fail or hold it back with server.QuizClock to cover error paths and replies that arrive
 * late. The tab helpers come from FeedsTest.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.comment2.Comment;
import app.home.feed.HomeFragment;
import app.pririlix.IxnoLioFragment;
import app.testing.Accounts;
import app.testing.Backend;
import app.testing.Fans;
import app.testing.ServerAccounts;
import com.dalvavex.Activity.FullCommentScreen.CommentActivity;
import com.dalvavex.Activity.FullPostScreen.FullPostActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.IxnoLioScreen.IxnoLioActivity;
import com.dalvavex.Activity.LikeScreen.LikeActivity;
import com.dalvavex.Activity.SharePostScreen.ShareActivity;
import com.dalvavex.R;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The post jobs (open, like, comment, share, delete/report, poll), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {
    /**
     * Checks that the Intent targets FullPostActivity and carries the post id, then builds the
     * screen and waits for the post and its comments. The wait needs at least one comment, so
     * every post opened this way is seeded with one.
     */
    static FullPostActivity open(Intent intent, String postId) {
        assertEquals(FullPostActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(postId, intent.getStringExtra("post_id"));
        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, intent).setup().get();
        assertTrue(Backend.until(() -> full.post != null && !full.comments.isEmpty()));
        return full;
    }

    /** The screen the activity started, past the permission request Home makes on start. */
    static Intent started(android.app.Activity activity) {
        Intent next;
        // Intents without a component are skipped until one names a screen. The result is null if
        // none is left.
        do next = shadowOf(activity).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        return next;
    }

    /**
     * Reads the text of the TextView with the given id under the given view, so a missing id or a
     * view of another type throws.
     */
    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The same post must open in FullPostActivity from a feed row, from a notification Intent
     * given to Home, and from a link given to Home.
     */
    @Test
    public void opensAPostFromTheFeedANotificationAndALink() {
        Backend.start();
        String[] author = Fans.account("Full Author");
        // The server builds link data from the URL, and its "id" is attached to the post as
        // "link_id". The title "great match" shown later comes from this link.
        Map<?, ?> link = (Map<?, ?>) ServerAccounts.post("fandom/get_link_data", "user_id", author[0], "account_token", author[1], "link_url", "https://news.example/great-match").get("data");
        String id = Fans.post(author, "category", "update", "description", "full post body", "link_id", (String) link.get("id"), "file", "photo.jpg");
        // The author's comment makes sure the comment list is not empty, which the open helper
        // waits for.
        ServerAccounts.post("fandom/add_comment", "user_id", author[0], "account_token", author[1], "article_id", id, "comment", "first!");
        Fans.signIn(Fans.account("Full Reader"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = home.homeFragment;
        assertTrue(Backend.until(() -> !feed.posts.isEmpty() && feed.posts.get(0).getId().equals(id)));
        feed.postRecycler.getChildAt(0).findViewById(R.id.ll_full_post_dis).performClick();
        FullPostActivity full = open(shadowOf(home).getNextStartedActivity(), id);
        assertEquals("full post body", text(full.getWindow().getDecorView(), R.id.tv_full_post_discription));
        assertEquals("great match", text(full.getWindow().getDecorView(), R.id.tv_post_title_bottom));
        assertEquals("first!", full.comments.get(0).getCommentText());

        // These extras imitate a notification tap for an article. Home is expected to go on to the
        // full post screen.
        Intent push = new Intent().putExtra("notificationClick", "1").putExtra("notification_id", "0").putExtra("type", "article")
                .putExtra("act_user", author[0]).putExtra("type_id", id).putExtra("act_id", "").putExtra("post_type", "fandom");
        HomeActivity fromPush = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
        open(started(fromPush), id);

        // Accounts.link wraps the post's web URL in an Intent, and Home must route it to the same
        // post.
        Intent link2 = Accounts.link("https://www.fancourt.example/posts/id/" + id);
        HomeActivity fromLink = Robolectric.buildActivity(HomeActivity.class, link2).setup().get();
        open(started(fromLink), id);
    }

    /**
     * The author likes the post first, so the count starts at 1 and the reader's like makes it 2.
     * The likers screen then follows the author.
     */
    @Test
    public void likeAPostListItsLikersAndFollowOne() {
        Backend.start();
        String[] author = Fans.account("Liked Author");
        String id = Fans.post(author, "description", "like me");
        ServerAccounts.post("fandom/add_like", "user_id", author[0], "account_token", author[1], "article_id", id);
        String[] me = Fans.signIn(Fans.account("Liker"));

        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", id)).setup().get();
        TextView count = full.findViewById(R.id.tv_full_post_like);
        assertTrue(Backend.until(() -> count.getText().toString().equals("1")));
        full.findViewById(R.id.iv_full_like_post).performClick();
        assertTrue(Backend.until(() -> count.getText().toString().equals("2")));

        count.performClick();
        Intent open = shadowOf(full).getNextStartedActivity();
        assertEquals(id, open.getStringExtra("post_id"));
        LikeActivity likes = Robolectric.buildActivity(LikeActivity.class, open).setup().get();
        assertTrue(Backend.until(() -> likes.likes.size() == 2));
        // The test picks whichever of the two liker rows belongs to the author, without relying on
        // their order.
        int row = likes.likes.get(0).getId().equals(author[0]) ? 0 : 1;
        View follow = likes.recyclerView.getChildAt(row).findViewById(R.id.ll__followers_follow);
        follow.performClick();
        // The follow button is hidden once the follow has gone through, and the server then
        // reports is_follow as true for the reader.
        assertTrue(Backend.until(() -> follow.getVisibility() == View.GONE));
        Map<?, ?> user = (Map<?, ?>) ServerAccounts.post("account/fetch_user", "user_id", me[0], "account_token", me[1], "profile_id", author[0]).get("user");
        assertEquals(Boolean.TRUE, user.get("is_follow"));
    }

    /**
     * Fetches the post's comments from the server as seen by the given account. The cast is
     * unchecked and relies on the server's JSON shape.
     */
    static List<Map<String, Object>> serverComments(String[] who, String postId) {
        return (List<Map<String, Object>>) ServerAccounts.post("fandom/get_post_comments", "user_id", who[0], "account_token", who[1], "article_id", postId).get("comments");
    }

    /**
     * Returns the index of the first comment whose text starts with the prefix. If none matches,
     * it fails the test with an AssertionError that names the prefix.
     */
    static int find(List<Comment> comments, String text) {
        for (int i = 0; i < comments.size(); i++) if (comments.get(i).getCommentText().startsWith(text)) return i;
        throw new AssertionError(text);
    }

    /**
     * Taps the settings icon on the child row at `position` and returns the dialog that was shown
     * last, taken to be that row's menu.
     */
    static Dialog menu(CommentActivity screen, int position) {
        screen.commentList.getChildAt(position).findViewById(R.id.iv_comment_setting).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The author's comment tags the reader. The reader then writes a comment that mentions a
     * friend, removes their own tag, reports the author's comment and deletes their own.
     */
    @Test
    public void writeWithAMentionRemoveMyTagReportAndDeleteOwn() {
        Backend.start();
        String[] author = Fans.account("Comment Author");
        String[] friend = Fans.account("Quentin Mentionable");
        String[] me = Fans.account("Commenter");
        String id = Fans.post(author, "description", "talk about it");
        ServerAccounts.post("fandom/add_comment", "user_id", author[0], "account_token", author[1], "article_id", id, "comment", "hey @Commenter", "tags", me[0]);
        Fans.signIn(me);

        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", id)).setup().get();
        assertTrue(Backend.until(() -> full.comments.size() == 1));
        full.findViewById(R.id.tv_full_comment).performClick();
        Intent open = shadowOf(full).getNextStartedActivity();
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
        assertTrue(Backend.until(() -> screen.comments.size() == 1));

        EditText input = screen.findViewById(R.id.et_comment);
        // Typing "@Quent" at the start of the empty box must offer exactly one fan. Picking that
        // fan replaces the partial name with the full name and a trailing space.
        input.setSelection(0);
        input.getText().insert(0, "well said @Quent");
        assertTrue(Backend.until(() -> screen.tagFansList.getChildCount() == 1));
        screen.tagFansList.getChildAt(0).performClick();
        assertEquals("well said @Quentin Mentionable ", input.getText().toString());
        screen.findViewById(R.id.rl_send_comment).performClick();
        assertTrue(Backend.until(() -> input.getText().length() == 0));
        assertTrue(Backend.until(() -> { // the screen refreshes every 2 s
            // 2100 ms is just over one refresh period, so each check lets at least one refresh
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            return screen.comments.size() >= 2;
        }));
        screen.findViewById(R.id.tv_new_comment).performClick();
        // Index 1 on the server is the reader's new comment, after the author's comment at index
        // 0. Its first tag must be the mentioned friend.
        Map<String, Object> mine = serverComments(me, id).get(1);
        assertEquals(friend[0], ((Map<?, ?>) ((List<?>) mine.get("tag")).get(0)).get("user_id"));

        // The menu on the author's comment offers tv_tag_delete, which removes the reader's tag
        // from it on the server.
        menu(screen, find(screen.comments, "hey")).findViewById(R.id.tv_tag_delete).performClick();
        assertTrue(Backend.until(() -> ((List<?>) serverComments(me, id).get(0).get("tag")).isEmpty()));

        Dialog other = menu(screen, find(screen.comments, "hey"));
        // On someone else's comment, tv_delete opens a report dialog rather than deleting. The
        // toast starting with "Thanks" confirms the report.
        other.findViewById(R.id.tv_delete).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.et_dialog_message)).setText("rude");
        report.findViewById(R.id.btn_dialog_report).performClick();
        assertTrue(Backend.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Thanks")));

        Dialog own = menu(screen, find(screen.comments, "well said"));
        own.findViewById(R.id.tv_delete).performClick();
        // Deleting the reader's own comment leaves one comment on the server, and that comment is
        // not the deleted one.
        assertTrue(Backend.until(() -> serverComments(me, id).size() == 1));
        assertFalse(String.valueOf(serverComments(me, id).get(0).get("comment")).startsWith("well said"));
    }

    /**
     * When the report endpoint fails, the error text appears in a toast and the report dialog
     * stays open.
     */
    @Test
    public void aCommentReportTheServerFailsOnShowsTheError() {
        server.BackendServer backend = Backend.start();
        String[] author = Fans.account("Faulty Author");
        String id = Fans.post(author, "description", "report fails");
        ServerAccounts.post("fandom/add_comment", "user_id", author[0], "account_token", author[1], "article_id", id, "comment", "rude words");
        Fans.signIn(Fans.account("Faulty Reporter"));
        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", id)).setup().get();
        assertTrue(Backend.until(() -> full.comments.size() == 1));
        full.findViewById(R.id.tv_full_comment).performClick();
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, shadowOf(full).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> screen.comments.size() == 1));

        menu(screen, 0).findViewById(R.id.tv_delete).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.et_dialog_message)).setText("rude");
        // server.QuizClock.fail returns a Runnable that undoes the failure. It runs in the finally
        // block, so it runs even when an assertion fails.
        Runnable restore = server.QuizClock.fail(backend, "fandom/comment_report_spam");
        try {
            report.findViewById(R.id.btn_dialog_report).performClick();
            assertTrue(Backend.until(() -> ShadowToast.getTextOfLatestToast() != null));
            assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
            assertTrue(report.isShowing());
        } finally {
            restore.run();
        }
    }

    /**
     * Reshares a post with text from its Home feed row, then checks that the new post heads the
     * feed with the original post embedded in it.
     */
    @Test
    public void reshareWithTextFromTheFeed() {
        Backend.start();
        String[] author = Fans.account("Shared Author");
        String id = Fans.post(author, "category", "merchandise", "description", "share this");
        Fans.signIn(Fans.account("Resharer"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = home.homeFragment;
        // The Merchandise tab narrows the feed to the single seeded post, so row 0 is that post.
        FeedsTest.tab((android.view.ViewGroup) feed.getView(), "Merchandise").performClick();
        assertTrue(Backend.until(() -> feed.posts.size() == 1 && feed.posts.get(0).getId().equals(id)));
        feed.postRecycler.getChildAt(0).findViewById(R.id.iv_post_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The share icon opens a sheet, and its in-app share item starts ShareActivity. That
        // screen reads the id from the "postid" extra, not from "post_id".
        sheet.findViewById(R.id.tv_post_share).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(id, open.getStringExtra("postid"));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        ((EditText) share.findViewById(R.id.et_write_share_post)).setText("look at this");
        share.findViewById(R.id.btn_share_post).performClick();
        assertTrue(Backend.until(share::isFinishing));
        // After the share, the fragment is looked up again by its "HomeFragment" tag instead of
        // reusing the earlier `feed` reference.
        HomeFragment fresh = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // The newest post is the reshare: it carries the reader's text and points through
        // getSharedPostId and getSharedPost to the original.
        assertTrue(Backend.until(() -> !fresh.posts.isEmpty() && fresh.posts.get(0).getSharedPostId().equals(id)));
        assertEquals("look at this", fresh.posts.get(0).getDescription());
        assertEquals("share this", fresh.posts.get(0).getSharedPost().getDescription());
    }

    /**
     * The WhatsApp share raises the server's share count from 0 to 1 and starts an ACTION_SEND
     * Intent that carries the post's link and an attached stream.
     */
    @Test
    public void externalShareIsCountedByTheServer() {
        Backend.start();
        String[] author = Fans.account("Whatsapp Author");
        String id = Fans.post(author, "description", "send it around");
        Fans.signIn(Fans.account("Sender"));

        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", id)).setup().get();
        TextView count = full.findViewById(R.id.tv_full_post_whatsup);
        assertTrue(Backend.until(() -> count.getText().toString().equals("0")));
        full.findViewById(R.id.iv_fullpost_whatsapp_share).performClick();
        // Moves the main looper's clock on by 1.1 s before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(Backend.until(() -> count.getText().toString().equals("1")));
        Intent sent = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/posts/id/" + id));
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    /**
     * Waits for the post to load, opens its settings menu and returns the menu's tv_delete item.
     * The item reads "Delete" on the reader's own post and "Report/Flag" on anyone else's.
     */
    static TextView menuItem(FullPostActivity full) {
        assertTrue(Backend.until(() -> full.post != null));
        full.findViewById(R.id.ll_full_post_setting).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete);
    }

    /**
     * The owner deletes their own post after confirming, which closes the screen. Another author's
     * post is reported instead and stays on the server.
     */
    @Test
    public void deleteOwnPostAndReportAnother() {
        Backend.start();
        String[] other = Fans.account("Reported Author");
        String theirs = Fans.post(other, "description", "offensive");
        String[] me = Fans.signIn(Fans.account("Post Owner"));
        String mine = Fans.post(me, "description", "my mistake");

        FullPostActivity own = Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", mine)).setup().get();
        TextView delete = menuItem(own);
        assertEquals("Delete", delete.getText().toString());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_delete).performClick();
        assertTrue(Backend.until(own::isFinishing));
        // After the delete, the server answers code "201" when asked for the post's details. The
        // reported post further down still answers "200".
        assertEquals("201", ServerAccounts.post("fandom/get_posts_details", "user_id", me[0], "account_token", me[1], "article_id", mine).get("code"));

        FullPostActivity foreign = Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", theirs)).setup().get();
        TextView report = menuItem(foreign);
        assertEquals("Report/Flag", report.getText().toString());
        report.performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_dialog_message)).setText("spam");
        reason.findViewById(R.id.btn_dialog_report).performClick();
        assertTrue(Backend.until(() -> "Thanks, we will review this article".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals("200", ServerAccounts.post("fandom/get_posts_details", "user_id", me[0], "account_token", me[1], "article_id", theirs).get("code"));
    }


    /**
     * An early vote for option B is placed through the API, then the reader votes for option A.
     * The server must refuse a second vote from the reader.
     */
    @Test
    public void voteShowsTheServersCountsAndASecondVoteIsRefused() {
        Backend.start();
        String[] author = Fans.account("Poll Author");
        String id = Fans.post(author, "question", "Best format?", "options_a", "Tests", "options_b", "T20");
        String[] other = Fans.account("Early Voter");
        // The poll's id is read from poll_info in the post details, because the vote endpoint
        // takes the poll id rather than the post id.
        String pollId = (String) ((java.util.Map<?, ?>) ((java.util.Map<?, ?>) ServerAccounts.post("fandom/get_posts_details", "user_id", other[0], "account_token", other[1], "article_id", id)
                .get("post")).get("poll_info")).get("id");
        ServerAccounts.post("poll/add_poll_option", "user_id", other[0], "account_token", other[1], "poll_id", pollId, "selected_option", "option_b");
        Fans.signIn(Fans.account("Poll Voter"));

        IxnoLioActivity corner = Robolectric.buildActivity(IxnoLioActivity.class).setup().get();
        IxnoLioFragment polls = FeedsTest.tab(corner, 3);
        assertEquals(id, polls.posts.get(0).getId());
        // This row of the poll tab is kept from before the vote, so it still offers both options
        // later.
        View staleRow = polls.postsRecycler.getChildAt(0);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = home.homeFragment;
        assertTrue(Backend.until(() -> !feed.posts.isEmpty() && feed.posts.get(0).getId().equals(id)));
        View row = feed.postRecycler.getChildAt(0);
        row.findViewById(R.id.ll_question_one).performClick();
        // With one vote for each option, both percentages come out as 1 of 2, shown as "50.0%".
        // Option two is then disabled on this row.
        assertTrue(Backend.until(() -> text(row, R.id.tv_question_one_pre).equals("50.0%")));
        assertEquals("50.0%", text(row, R.id.tv_question_two_pre));
        assertTrue(!row.findViewById(R.id.ll_question_two).isEnabled());

        // A vote from the row kept earlier reaches the server, which refuses it with a toast. Both
        // counts stay at "1".
        staleRow.findViewById(R.id.ll_question_two).performClick();
        assertTrue(Backend.until(() -> "You have already voted in this poll".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        java.util.Map<?, ?> poll = (java.util.Map<?, ?>) ((java.util.Map<?, ?>) ServerAccounts.post("fandom/get_posts_details", "user_id", author[0], "account_token", author[1], "article_id", id)
                .get("post")).get("poll_info");
        assertEquals("1", poll.get("option_a_count"));
        assertEquals("1", poll.get("option_b_count"));
    }

    /**
     * A mention typed in the middle of existing text is completed in place, and the words after it
     * are kept.
     */
    @Test
    public void aMentionPickedBeforeLaterTextSitsBetweenTheWords() {
        Backend.start();
        String[] author = Fans.account("Midway Author");
        Fans.account("Wendell Midway");
        String[] me = Fans.account("Midway Commenter");
        String id = Fans.post(author, "description", "talk in the middle");
        ServerAccounts.post("fandom/add_comment", "user_id", author[0], "account_token", author[1], "article_id", id, "comment", "first");
        Fans.signIn(me);

        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", id)).setup().get();
        assertTrue(Backend.until(() -> full.comments.size() == 1));
        full.findViewById(R.id.tv_full_comment).performClick();
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, shadowOf(full).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> screen.comments.size() == 1));

        EditText input = screen.findViewById(R.id.et_comment);
        // The cursor goes to offset 6, just after "thanks". Inserting " @Wendell" there gives
        // "thanks @Wendell for it", and picking the fan completes the name to "Wendell Midway".
        input.setText("thanks for it");
        input.setSelection(6);
        input.getText().insert(6, " @Wendell");
        assertTrue(Backend.until(() -> screen.tagFansList.getChildCount() == 1));
        screen.tagFansList.getChildAt(0).performClick();
        assertEquals("thanks @Wendell Midway for it", input.getText().toString());
        screen.findViewById(R.id.rl_send_comment).performClick();
        // The server holds the author's "first" and the reader's comment. The loop keeps the
        // comment starting with "thanks", so the order they come back in does not matter.
        assertTrue(Backend.until(() -> serverComments(me, id).size() == 2));
        Object sent = null;
        for (Map<String, Object> c : serverComments(me, id)) if (String.valueOf(c.get("comment")).startsWith("thanks")) sent = c.get("comment");
        assertEquals("thanks @Wendell Midway for it", sent);
    }

    /**
     * A like sent just before FullPostActivity is stopped must show when the screen is resumed.
     */
    @Test
    public void aLikeStillOnItsWayWhenTheUserLeavesTheFullPostIsShownOnReturn() {
        server.BackendServer backend = Backend.start();
        String[] author = Fans.account("Late Liked Author");
        String id = Fans.post(author, "description", "liked before leaving");
        Fans.signIn(Fans.account("Late Full Liker"));
        org.robolectric.android.controller.ActivityController<FullPostActivity> screen =
                Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", id)).setup();
        TextView count = screen.get().findViewById(R.id.tv_full_post_like);
        assertTrue(Backend.until(() -> screen.get().post != null && count.getText().toString().equals("0")));
        // The add_like request is held while the block taps like and stops the screen, so the
        // reply arrives after the screen has stopped.
        server.QuizClock.heldWhile(backend, "fandom/add_like", () -> {
            screen.get().findViewById(R.id.iv_full_like_post).performClick();
            screen.pause().stop(); // left while the like is on its way
        });
        // `count` is the like counter view taken before the stop. It must show 1 both once the
        // reply arrives and after the restart.
        assertTrue(Backend.until(() -> count.getText().toString().equals("1")));
        screen.restart().start().resume();
        assertEquals("1", count.getText().toString());
    }
}
