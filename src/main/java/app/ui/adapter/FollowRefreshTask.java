package app.ui.adapter;

class FollowRefreshTask implements Runnable {
    private final FollowHighlightClickListener listener;

    FollowRefreshTask(FollowHighlightClickListener l) {
        listener = l;
    }

    @Override
    public void run() {
        // Order: capture nameImageLayout for sharing, then shareContent(true) if the capture
        // succeeded, then the count into whatsupCountText.
        listener.adapter.captureAndShare(listener.holder.nameImageLayout, listener.adapter.posts.get(listener.position).getId());
        if (listener.adapter.shareImageUri != null) {
            listener.adapter.shareContent(true);
        }
        listener.adapter.loadLikeCount(listener.holder.whatsupCountText, listener.adapter.posts.get(listener.position).getId());
    }
}
