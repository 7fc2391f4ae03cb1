package app.gift;

/** One received in-call gift waiting in the gift layout's queue; duration is how long it stays, in ms. */
public class GiftBasketItem {
    public int senderId, giftId, combo;
    public String giftPic;
    public long duration = 3000L;
}
