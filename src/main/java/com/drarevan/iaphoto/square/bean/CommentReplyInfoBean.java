package com.drarevan.iaphoto.square.bean;

/**
 * One page of the replies to a comment (REPLY_INFO_QUERY), paged like the comments.
 */
public class CommentReplyInfoBean extends CommentInfoBean {
}
