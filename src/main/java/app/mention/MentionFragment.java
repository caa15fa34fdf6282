/*
 * Drives @-mention autocomplete for an EditText. onTextChanged records the span being typed and
 * asks MentionPresenter for matching users, setSuggestions fills the TagAdapter list, and
 * onItemClick splices the chosen name into the text. The presenter delivers results and row clicks
 * back through the MentionView methods, and the adapter forwards its clicks to the presenter.
 * mentionMap keeps every chosen user id and name, and renderMentions restyles the whole text from
 * it after each insertion.
 */
package app.mention;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TagAdapter;
import app.api.profile.UserProfile;
import app.base2.BaseActivity;

import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MentionFragment extends BaseActivity implements MentionView {


    public HashMap<String, String> mentionMap = new HashMap<>();
    public MentionPresenter presenter;
    public Context context;
    public EditText editText;
    public RecyclerView recyclerView;
    public LinearLayout container;
    public ProgressBar progressBar;
    public TagAdapter adapter;
    public DalvaVex dalvaVex;
    public List<UserProfile> suggestions;
    /**
     * These hold the values from the most recent onTextChanged call that sent a query, and
     * onItemClick uses them to cut out the typed fragment.
     */
    public int mentionStart;
    public int cursorPos;


    public MentionFragment(Context context, EditText editText, RecyclerView rv, LinearLayout linearLayout, ProgressBar progressBar, DalvaVex dalvaVex) {
        this.context = context;
        this.editText = editText;
        this.recyclerView = rv;
        this.container = linearLayout;
        this.progressBar = progressBar;
        this.dalvaVex = dalvaVex;

        // The presenter must exist before initList runs, since the adapter is built with it.
        initPresenter();
        initList();
    }


    @Override
    public void setSuggestions(List<UserProfile> search) {

        // A null list leaves the previous suggestions shown. A non-null list is shared by
        // reference with the adapter.
        if (search != null) {
            suggestions = search;
            adapter.tags = suggestions;
            adapter.notifyDataSetChanged();
        }
    }

    public void onTextChanged(String text, int start, int cursor) {

        // Queries start only at three characters or more. Shorter text hides the suggestion panel
        // without sending a request.
        if (text.length() > 2) {
            showProgress();
            mentionStart = start;
            cursorPos = cursor;
            presenter.fetchSuggestions(String.valueOf(dalvaVex.sessionHelper.sportsId), "", text, dalvaVex.sessionHelper.authToken);
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(View view, int position) {

        container.setVisibility(View.GONE);
        String suggestion = suggestions.get(position).getName();
        String userId = suggestions.get(position).getId();
        mentionMap.put(userId, suggestion);


        // Example: text "hi @jo rest" with mentionStart 4 and cursorPos 6 gives before "hi @" and
        // after " rest", so the result is "hi @John rest" with the cursor at 9. The name is
        // highlighted later only if before ends with "@".
        String before = editText.getText().toString().substring(0, mentionStart);
        String after = editText.getText().toString().substring(cursorPos);
        // A space is added only when the rest does not already begin with one. Either way the
        // cursor computed below never exceeds the new text length.
        String text = before + suggestion + (after.startsWith(" ") ? after : " " + after);
        // The +1 counts the space after the name; the cursor lands just past it.
        int cursor = mentionStart + suggestion.length() + 1;

        renderMentions(text, cursor);

    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new presenter is created on each resume, replacing the one whose view onStop cleared.
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.view = null;
    }

    public void initPresenter() {
        presenter = new MentionPresenter(this);
    }

    public void initList() {
        suggestions = new ArrayList<>();
        // One column, vertical, with reverseLayout true, so items are laid out from the bottom up.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new TagAdapter(context, suggestions, presenter);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void renderMentions(String text, int cursor) {
        editText.setText(text);

        Spannable spannable = new SpannableString(text);
        int color = ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null);

        // Highlight mentions still present in the text and forget the ones that were deleted
        Iterator<Map.Entry<String, String>> iterator = mentionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> value = iterator.next();
            String user = "@" + value.getValue();

            if (text.contains(user)) {
                // indexOf finds only the first occurrence, so each map entry styles at most one
                // place in the text.
                int start = text.indexOf(user);
                int end = start + user.length();

                // Colour and bold share the same range and exclusive flags, so text typed at
                // either edge of a mention stays unstyled.
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else
                iterator.remove();
        }

        // Replacing the text resets the selection, so the cursor is restored afterwards. It must
        // lie within the new text.
        editText.setText(spannable);
        editText.setSelection(cursor);

    }


}
