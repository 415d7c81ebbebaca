/* Shared by raffle_gua/za/zhuan.html. The app's bridge is window.java: getRaffle() gives
   {surplusTimesBefore, awardList[{awardName, details, resourceUrl}]}, onClickGetRaffleResult()
   asks for one draw, getRaffleResult() gives {surplusTimes, result (1 won, 0 lost, else refused),
   awardName, description}, popRaffleResult() opens the prize window. The app calls setRaffle()
   and setRaffleResult() when new data is there. */
var left = 0, busy = false;
function $(id) { return document.getElementById(id); }
function read(text) { try { return JSON.parse(text || '{}'); } catch (e) { return {}; } }
function showLeft() { $('left').textContent = '剩余抽奖次数：' + left; }
function setRaffle() {
  var data = read(window.java && java.getRaffle());
  left = data.surplusTimesBefore || 0;
  showLeft();
  if (window.showAwards) showAwards(data.awardList || []);
}
function draw() {
  if (busy) return;
  if (left <= 0) { $('result').textContent = '您的抽奖机会已用完'; return; }
  busy = true;
  $('result').textContent = '抽奖中...';
  if (window.java) java.onClickGetRaffleResult();
}
function setRaffleResult() {
  var r = read(window.java && java.getRaffleResult());
  busy = false;
  left = r.surplusTimes || 0;
  showLeft();
  var text = r.result == 1 ? '恭喜您抽中：' + r.awardName : r.result == 0 ? '很遗憾，没有中奖' : (r.awardName || '暂时不能抽奖');
  $('result').textContent = text;
  if (r.result == 1) java.popRaffleResult();
}
