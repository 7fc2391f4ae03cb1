/*
 * Click listener for two kinds of chat-item clicks, where the constructor chosen fixes the mode
 * rather than a mode argument. The image constructor sets mode 0 and routes to
 * ChattingAdapter.onImageClicked; the story constructor sets mode 1 and routes to
 * onStoryOptionClicked.
 */
package app.chat.click;

import android.view.View;
import android.widget.ImageView;

import app.message.MessageEntity;

import com.cb.peachu.imkit.adapter.ChattingAdapter;
import com.net.httpworker.entity.StoryScript;

public final class ChatItemClickListener implements View.OnClickListener {

    public final ChattingAdapter adapter;
    public final int position;
    public final MessageEntity callback;
    /**
     * view and data are Object so they can hold either an ImageView and String or a
     * StoryScript.Options and StoryScript; since only the two constructors set them, the casts in
     * onClick always match the mode.
     */
    public final Object view;
    public final Object data;
    public final int mode;

    public ChatItemClickListener(ChattingAdapter adapter, int position, MessageEntity callback, ImageView view, String data) {
        this.mode = 0;
        this.adapter = adapter;
        this.position = position;
        this.callback = callback;
        this.view = view;
        this.data = data;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (mode) {
            case 0:
                ChattingAdapter.onImageClicked(this.adapter, this.position, this.callback, (ImageView) this.view, (String) this.data, clickedView);
                break;
            default:
                ChattingAdapter.onStoryOptionClicked(this.adapter, this.position, (StoryScript.Options) this.view, (StoryScript) this.data, this.callback, clickedView);
                break;
        }

    }

    public ChatItemClickListener(ChattingAdapter adapter, int position, StoryScript.Options view, StoryScript data, MessageEntity callback) {
        this.mode = 1;
        this.adapter = adapter;
        this.position = position;
        this.view = view;
        this.data = data;
        this.callback = callback;
    }


}
