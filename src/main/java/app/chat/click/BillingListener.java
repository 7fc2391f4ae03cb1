package app.chat.click;

/** Marks a listener of the like-me list that hands taps of non-VIP users back to the pay flow (LikeMeFragmentListener). */
public interface BillingListener {
}
