package gift;

/** Item click listener of the gift grid; GiftAdapter only stores it. */
public interface GiftClickListener {
}
