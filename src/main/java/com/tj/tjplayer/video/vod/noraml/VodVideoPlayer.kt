/*
 * Adds an ad overlay, a centered start button and top, bottom and share views to the base video
 * player. init looks up these views and wires the ad image click and the close button. The
 * changeUiTo* overrides switch the centered and standard start buttons for each playback state.
 * When both ad listeners are set, pausing shows the ad panel and playing hides it, with isAdImg
 * recording which state applies. cloneParams and startWindowFullscreen carry that flag and both
 * listeners to the fullscreen player.
 */
package com.tj.tjplayer.video.vod.noraml

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.AdImgDataListener
import com.tj.tjplayer.video.vod.VerticalAdImgListener

/**
 * 这是视频播放器
 *
 */
class VodVideoPlayer: BaseVideoPlayer {

    /**
     * Both start views are assigned in init and are null until then; only the class can reassign
     * them.
     */
    var centerStart: ImageView? = null
        private set
    var centerStart2: ImageView? = null
        private set
    /**
     * The lateinit views are set in init, and reading them before init runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adImageVIew: ImageView
        private set
    private lateinit var adClose: ImageView
    private lateinit var share: ImageView
    private var layout_top: RelativeLayout? = null
    private var rlBottom:RelativeLayout?=null
    private var rlAd:RelativeLayout?=null
    private var verticalAdImgListener: VerticalAdImgListener? = null
    private var adImgDataListener: AdImgDataListener? = null
    private var mBottomLayoutShowListener: BottomLayoutShowListener? = null
    /**
     * True while the ad panel should be shown, which means paused with both ad listeners set; it
     * is copied to the fullscreen player.
     */
    private var isAdImg:Boolean=false

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag) {}

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * Passes the model together with its own cache flag to the base setUp and returns the base
     * result.
     */
    fun setUp(mVodVideoModel: VodVideoModel): Boolean {
        return super.setUp(mVodVideoModel, mVodVideoModel.cache)
    }

    override fun init(context: Context?) {
        super.init(context)
        layout_top = findViewById(R.id.layout_top)
        centerStart = findViewById(R.id.center_start)
        centerStart2 = findViewById(R.id.start)
        share = findViewById(R.id.share)
        rlAd= findViewById(R.id.rl_ad)
        adImageVIew = findViewById(R.id.iv_ad)
        adClose = findViewById(R.id.view_ad_close)
        // Ad image clicks are forwarded only when a VerticalAdImgListener has been set; otherwise
        // the click does nothing.
        adImageVIew.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (verticalAdImgListener != null) {
                    verticalAdImgListener!!.onClickAdImgListener()
                }
            }
        })

        // Closing only hides rlAd and leaves isAdImg unchanged, so a later fullscreen switch while
        // paused shows the panel again.
        adClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                rlAd?.visibility = GONE
            }
        })
        rlBottom=findViewById(R.id.layout_bottom)
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vod
    }

    /**
     * Normal is the only state shown here where centerStart is visible; the other overrides all
     * hide it.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
    }

    /**
     * Both listeners must be set. Playing hides the ad panel, clears isAdImg and asks the data
     * listener to refresh.
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = false
            rlAd?.visibility = GONE
            adImgDataListener!!.onAdImgDataListener()
        }
    }

    /**
     * The paused counterpart shows the ad panel and sets isAdImg, again only when both listeners
     * are set.
     */
    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility=View.INVISIBLE
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = true
            rlAd?.visibility = VISIBLE
            adImgDataListener!!.onAdImgDataListener()
        }
    }

    /**
     * While buffering, the standard start button is shown in place of the centered one.
     */
    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility=View.INVISIBLE
        setViewShowState(mStartButton, View.VISIBLE)
    }

    /**
     * On completion the bottom controls are hidden and only the standard start button stays
     * visible.
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        centerStart?.visibility=View.INVISIBLE
    }



    val bottomLayout: RelativeLayout?
        get() = rlBottom

    fun centerStartListener(listener: View.OnClickListener) {
        centerStart?.setOnClickListener(listener)
    }

    /**
     * Both casts assume each player is a VodVideoPlayer, and a different subclass would throw
     * ClassCastException. Only isAdImg is copied beyond the base parameters.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        val sf: VodVideoPlayer = from as VodVideoPlayer
        val st: VodVideoPlayer  = to as VodVideoPlayer

        st.isAdImg=sf.isAdImg
    }

    /**
     * Hands both ad listeners to the fullscreen player so ad clicks and refreshes keep working
     * there.
     */
    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        val gsyVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar) as VodVideoPlayer
        gsyVideoPlayer.verticalAdImgListener = this.verticalAdImgListener
        gsyVideoPlayer.adImgDataListener = this.adImgDataListener
        // The branch follows the returned player's isAdImg, and this player's flag is set to
        // match. When it is true, the fullscreen ad panel is shown and the data listener is asked
        // for the ad image.
        if(gsyVideoPlayer.isAdImg){
            isAdImg = true
            gsyVideoPlayer.let {player->
                player.rlAd?.visibility = VISIBLE
                adImgDataListener?.onAdImgDataListener()
            }

        }else{
            isAdImg = false
            gsyVideoPlayer.let {player->
                player.rlAd?.visibility = GONE
            }

        }
        return gsyVideoPlayer
    }

    fun getTopLayout(): RelativeLayout? {
        return layout_top
    }

    fun getShareView():ImageView{
        return share
    }

    /**
     * Both this and setAdImgDataListener must be called before any pause or play toggles the ad
     * panel.
     */
    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    fun setAdImgDataListener(adImgDataListener: AdImgDataListener) {
        this.adImgDataListener = adImgDataListener
    }

    /**
     * Stores the callback; nothing shown in this class invokes it.
     */
    fun setmBottomLayoutShowListener(mBottomLayoutShowListener: BottomLayoutShowListener?) {
        this.mBottomLayoutShowListener = mBottomLayoutShowListener
    }

    /**
     * Callback carrying a view and whether it is being shown.
     */
    interface BottomLayoutShowListener {
        fun shown(view: View?, isShow:Boolean)
    }
}
