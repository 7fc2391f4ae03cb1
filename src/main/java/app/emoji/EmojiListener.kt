package app.emoji

/** Listener kept with an emoji view (ActivityClickListener kind 7); it declares nothing of its own. */
interface EmojiListener
