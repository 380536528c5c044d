package com.talbelix.music.social;

/**
 * A picture or text post as a page of the post pager, with the same card, buttons and callbacks
 * as Dynamic1View.
 */
public class Dynamic6View extends Dynamic1View {
}
