/*
 * Passes the holder's nameImageLayout and the id of the post at the stored position to
 * PostAdapter.captureAndShare.
 */
package app.ui.adapter;

class FollowReloadTask implements Runnable {
    private final FollowClickListener listener;

    FollowReloadTask(FollowClickListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.adapter.captureAndShare(listener.holder.nameImageLayout, listener.adapter.posts.get(listener.position).getId());
    }
}
