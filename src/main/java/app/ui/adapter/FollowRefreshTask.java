package app.ui.adapter;

class FollowRefreshTask implements Runnable {
    private final FollowHighlightClickListener listener;

    FollowRefreshTask(FollowHighlightClickListener l) {
        listener = l;
    }

    @Override
    public void run() {
        // Order: count into highlightLayout, then shareContent(true), then the count again into
        // likeCountView.
        listener.adapter.loadLikeCount(listener.holder.highlightLayout, listener.adapter.posts.get(listener.position).getId());
        listener.adapter.shareContent(true);
        listener.adapter.loadLikeCount(listener.holder.likeCountView, listener.adapter.posts.get(listener.position).getId());
    }
}
