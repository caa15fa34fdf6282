/*
 * Highlights a tapped answer option by switching its row background, option text colour and serial
 * badge to the selected styling from resources. It changes only the views of the holder it was
 * built with and resets no other option.
 */
package app.ui.adapter;

import android.view.View;

import com.dalvavex.R;

public class OptionSelectListener implements View.OnClickListener {

    public final QuestionOptionAdapter adapter;
    public final QuestionOptionAdapter.OptionHolder holder;

    public OptionSelectListener(QuestionOptionAdapter adapter, QuestionOptionAdapter.OptionHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        holder.answerLayout.setBackground(adapter.context.getResources().getDrawable(R.drawable.contest_option_bule));
        holder.optionText.setTextColor(adapter.context.getResources().getColor(R.color.white));
        holder.serialText.setBackground(adapter.context.getResources().getDrawable(R.drawable.contest_options_bule));
    }
}
