/*
 * Callback that receives an updated comment count from CommentActivity.
 */
package com.talbelix.music.social;

public  interface CommentBackListener {
    public  void result(int commentCount);
}
