/* Comment list of a content item (with a few replies per comment). */
function setBody() {
    state.pageNo = 0;
    state.replyParent = null;
    java.getCommentRequest(0, PAGE_SIZE, '0');
}

function renderComment() {
    var list = listOf(parse(java.getComments()));
    if (state.pageNo === 0) $('list').innerHTML = '';
    appendComments($('list'), list, {canReply: true, children: true});
    showEmpty(state.pageNo === 0 && list.length === 0);
    showMore(list.length >= PAGE_SIZE);
}

function renderCommentReply() {
    var box = $('r' + state.replyParent);
    if (!box) return;
    box.innerHTML = '';
    appendComments(box, listOf(parse(java.getComments())), {canReply: false});
    var see = document.querySelector('[data-see="' + state.replyParent + '"]');
    if (see) see.parentNode.removeChild(see);
}

function commentPraised(id, count) { setLikeCount(id, count); }

function onLike(id) { java.addCommentTop(id); }

function onMore() {
    state.pageNo++;
    java.getCommentRequest(state.pageNo, PAGE_SIZE, '0');
}

/* All replies of a comment: inline, or on the replies screen where the app offers one. */
function onSeeReplies(id) {
    if (window.SEE_REPLIES_PAGE && java.clickSeeReComment) {
        java.clickSeeReComment(id, JSON.stringify(state.seen[id] || {}));
        return;
    }
    state.replyParent = id;
    java.getCommentRequest(0, 100, id);
}
