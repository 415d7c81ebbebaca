package com.tj.tjbase.route.tjbaoliao.bean;

/**
 * A comment on a tip. No list in the tree reads its members yet.
 */
public class CommentArrBean {
}
