package app.ui.adapter;

class VoteRefreshTask implements Runnable {
    private final VoteHighlightClickListener listener;

    VoteRefreshTask(VoteHighlightClickListener l) {
        listener = l;
    }

    @Override
    public void run() {
        // Order: count into nameImageLayout, then shareContent(true) if the capture succeeded,
        // then the count again into whatsupCountView.
        listener.adapter.shareAsImage(listener.holder.nameImageLayout, listener.adapter.posts.get(listener.position).getId());
        if (listener.adapter.shareImageUri != null) {
            listener.adapter.shareContent(true);
        }
        listener.adapter.loadCount(listener.holder.whatsupCountView, listener.adapter.posts.get(listener.position).getId());
    }
}
