/*
 * Opens WebViewActivity for a prediction item, passing the model's link URL under the url extra
 * and its site name under sitename. The model is fixed when the listener is built, so each tap
 * opens the site of the item bound at that time.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvavex.Activity.WebViewScreen.WebViewActivity;
import com.dalvavex.Api.PredictionModel;

public class WebsiteClickListener implements View.OnClickListener {

    public final PredictionModel model;
    public final PredictionAdapter adapter;

    public WebsiteClickListener(PredictionAdapter adapter, PredictionModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WebViewActivity.class);
        intent.putExtra("url", model.getLinkUrl());
        intent.putExtra("sitename", model.getSiteName());
        adapter.context.startActivity(intent);
    }
}
