/*
 * An AlertDialog that inflates its own layout in onCreate, makes its window background
 * transparent, and opens RegistrationActivity when the continue button is tapped.
 */
package app.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dalvavex.Activity.Registration.RegistrationActivity;
import com.dalvavex.R;

public class WantToContinueDialog extends AlertDialog {

    public Context context;

    public WantToContinueDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.want_to_continue, null);

        // The view must be set before super.onCreate at the end of the method, because
        // AlertDialog's onCreate installs the content held by its controller.
        this.setView(view);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button continueButton = view.findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RegistrationActivity.class);
                // Only the activity is started here; the dialog is not dismissed.
                context.startActivity(intent);
            }
        });

        super.onCreate(savedInstanceState);
    }
}
