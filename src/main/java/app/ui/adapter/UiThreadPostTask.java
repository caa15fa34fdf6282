/*
 * When run, hands a Runnable to runOnUiThread on the activity held by the given PostAdapter.
 */
package app.ui.adapter;

class UiThreadPostTask implements Runnable {
    private final PostAdapter activity;

    UiThreadPostTask(PostAdapter a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }
}
