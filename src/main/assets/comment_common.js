/*
 * Shared by the H5 comment pages. They draw the comments the app hands them and call the app back
 * through the bridge object "java" of the hosting screen: getCommentRequest / getComments (list),
 * addCommentTop / addCommentHeadTop / clickCommentZanReply (like), clickReComment (reply),
 * clickSeeReComment (open a comment's replies), getHeadComments, addMoreReComment.
 * The app answers with renderComment(), renderCommentReply(), commentPraised(id, count),
 * commentHeadPraised(id, count), changeToClicked(id) or setBody(data, isFirstPage).
 */
var PAGE_SIZE = 10;
var state = {pageNo: 0, replyParent: null, seen: {}};

function $(id) { return document.getElementById(id); }

function parse(s) {
    if (s && typeof s === 'object') return s;
    try { return JSON.parse(s || '{}') || {}; } catch (e) { return {}; }
}

function pick(o, names) {
    for (var i = 0; i < names.length; i++) {
        var v = o[names[i]];
        if (v !== undefined && v !== null && v !== '') return v;
    }
    return '';
}

function esc(s) {
    return String(s).replace(/[&<>"']/g, function (ch) {
        return {'&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;', "'": '&#39;'}[ch];
    });
}

function listOf(d) { return d.list || d.commentList || []; }

function idOf(c) { return String(pick(c, ['id', 'commentId'])); }

/* One comment: author, time, text, pictures, like and reply actions, and a box for its replies. */
function commentHtml(c, opts) {
    var id = idOf(c);
    var images = (c.images || []).map(function (u) {
        return '<img class="pic" src="' + esc(typeof u === 'string' ? u : pick(u, ['url', 'picUrl', 'accessUrl'])) + '">';
    }).join('');
    var liked = c.isTop == 1 ? ' liked' : '';
    var reply = pick(c, ['replyMemberName']);
    var h = '<div class="c" id="c' + esc(id) + '">' +
        '<img class="avatar" src="' + esc(pick(c, ['portrait', 'memberImg', 'headImg'])) + '">' +
        '<div class="body"><div class="name">' + esc(pick(c, ['memberName', 'memberNickname', 'nickName']) || '网友') + '</div>' +
        '<div class="time">' + esc(pick(c, ['creationTime', 'createdTime', 'commentTime'])) + '</div>' +
        '<div class="text">' + (reply && opts.showReplyTo ? '回复 ' + esc(reply) + '：' : '') +
        esc(pick(c, ['comment', 'content'])) + '</div>' + images +
        '<div class="acts"><span class="like' + liked + '" data-like="' + esc(id) + '">赞 <b>' + (c.topCount || 0) + '</b></span>' +
        (opts.canReply ? '<span class="act" data-reply="' + esc(id) + '">回复</span>' : '') + '</div>';
    var children = c.childList || c.replyList || [];
    if (opts.children && children.length) {
        h += '<div class="replies" id="r' + esc(id) + '">' + children.map(function (r) {
            return commentHtml(r, {canReply: false, showReplyTo: false});
        }).join('') + '</div>';
        if ((c.childCount || 0) > children.length) {
            h += '<div class="act more" data-see="' + esc(id) + '">查看全部' + c.childCount + '条回复</div>';
        }
    } else if (opts.children) {
        h += '<div class="replies" id="r' + esc(id) + '"></div>';
    }
    state.seen[id] = c;
    return h + '</div></div>';
}

function appendComments(box, list, opts) {
    box.insertAdjacentHTML('beforeend', list.map(function (c) { return commentHtml(c, opts); }).join(''));
}

function setLikeCount(id, count) {
    var el = document.querySelector('[data-like="' + id + '"]');
    if (!el) return;
    el.className = 'like liked';
    el.getElementsByTagName('b')[0].textContent = count;
}

function showEmpty(show) { $('empty').style.display = show ? 'block' : 'none'; }

function showMore(show) { $('more').style.display = show ? 'block' : 'none'; }

/* Taps: like / reply / see replies, dispatched by data attribute. */
document.addEventListener('click', function (e) {
    var t = e.target;
    while (t && t.getAttribute) {
        if (t.getAttribute('data-like')) return onLike(t.getAttribute('data-like'));
        if (t.getAttribute('data-reply')) return java.clickReComment(t.getAttribute('data-reply'));
        if (t.getAttribute('data-see')) return onSeeReplies(t.getAttribute('data-see'));
        if (t.id === 'more') return onMore();
        t = t.parentNode;
    }
});
