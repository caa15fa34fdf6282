/*
 * Shows answer option strings as numbered rows built from the item_question layout. Every bind
 * writes the option text and its 1-based number. It also attaches an OptionSelectListener, which
 * receives the adapter and the row's holder rather than a position.
 */
package app.ui.adapter;

import app.util.StringUtils;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.R;

import java.util.List;

public class QuestionOptionAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> options;

    public QuestionOptionAdapter(Context context, List<String> optionsList) {
        this.context = context;
        this.options = optionsList;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final OptionHolder optionHolder = (OptionHolder) holder;
        // Any exception while binding is printed, and the row keeps whatever the recycled view
        // showed.
        try {
            optionHolder.optionText.setText(options.get(position));
            // Numbers start at 1: the option at position 0 shows "1", and position 2 shows "3".
            optionHolder.serialText.setText(String.valueOf(position + 1));
            optionHolder.answerLayout.setOnClickListener(new OptionSelectListener(this, optionHolder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_question, parent, false);
        return new OptionHolder(view);
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter.
     */
    public class OptionHolder extends RecyclerView.ViewHolder {
        public TextView serialText, optionText;
        public LinearLayout answerLayout;
        public OptionHolder(@NonNull View itemView) {
            super(itemView);
            serialText = (TextView) itemView.findViewById(R.id.serial_one);
            optionText = (TextView) itemView.findViewById(R.id.option_one);
            answerLayout = (LinearLayout) itemView.findViewById(R.id.ll_answer);
        }
    }
}
