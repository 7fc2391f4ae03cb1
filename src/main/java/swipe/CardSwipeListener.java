package swipe;

import android.view.View;

import com.ui.view.cardstack.Direction;

/** Events of a card stack: dragging, swiped away, drag cancelled, rewound, a card shown on top or leaving it. */
public interface CardSwipeListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
