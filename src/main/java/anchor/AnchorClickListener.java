package anchor;

/** A tap on a liker of the like-me list by a non-VIP user; LikeMeFragment answers with its pay flow. */
public interface AnchorClickListener {
    void onAnchorClick();
}
