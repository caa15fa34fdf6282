/*
 * Callbacks that LiveMatchPresenter uses to deliver results to a screen. Result methods receive
 * the parsed answer plus the widgets the request was started with, and hideLoading is called
 * before each response is routed.
 */
package app.home.feed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavex.Api.LiveMatchResponse;
import com.dalvavex.Api.PostData.Post;

import app.base2.ActionMarker;

import java.util.List;

public interface LiveMatchView extends ActionMarker {
    void refreshView();
    /**
     * LiveMatchPresenter passes 0 as index.
     */
    void showLiveMatches(List<LiveMatchResponse> matchList, int index);
    void showError(String error);
    void showMessage(String message);
    /**
     * The presenter passes its apiId or postid argument here as lastPage.
     */
    void showPosts(int lastPage, List<Post> postList);
    void showItemDetail(View view, int position);
    void showImageLabel(ImageView likeImage, int position, TextView likeCount);
    void showViewLabel(View imageView, int position, TextView teamNames);
    void showLayoutDetails(View imageView, int position, EditText search, LinearLayout score, TextView players);
    void showMatchImage(int likesCount, String act, ImageView likeImage, TextView likeCount);
    /**
     * time receives the comments count as a string.
     */
    void showPlayerDetails(String time,LinearLayout score, TextView players,EditText searchView);
    void showNames(List<String> followingIds,TextView teamNames);
    void showStatusMessage(View imageView, int position, String reason);
    void showAlert(String message,AlertDialog alertDialog);
    void hideLoading();
    void showCount(String string,int type);
}
