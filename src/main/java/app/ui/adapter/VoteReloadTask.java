/*
 * Passes the holder's nameImageLayout and the id of the post at the stored position to
 * PostFeedAdapter.shareAsImage.
 */
package app.ui.adapter;

class VoteReloadTask implements Runnable {
    private final VoteClickListener listener;

    VoteReloadTask(VoteClickListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.adapter.shareAsImage(listener.holder.nameImageLayout, listener.adapter.posts.get(listener.position).getId());
    }
}
