package com.dornevex.mobileplus.ui.comment;

/**
 * The "contentCommentJson" object of a reply page (the comment the replies answer). The screens
 * only pass it on; its keys are read by the H5 reply page, not here.
 */
public class ContentCommentJsonBean {
}
