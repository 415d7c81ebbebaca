/*
 * A live-stream player view built on BaseVideoPlayer that adds a danmaku overlay, a like button
 * with floating hearts and a count, two share buttons and a multi-camera panel, and passes clicks
 * on these to listener interfaces the host sets. Playback callbacks (prepare, pause, resume,
 * completion, start click) are forwarded to the DanmakuLayout so the overlay follows the video. On
 * entering fullscreen, startWindowFullscreen copies the model, listeners, like state and
 * multi-camera flags into the new player; resolveNormalVideoShow pulls the multi-camera state back
 * when leaving. All view references are looked up in init, so they stay null until it has run, and
 * each change-UI override reapplies the danmaku button visibility from the model given to setUp.
 */
package com.tj.tjplayer.video.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kaisengao.likeview.like.KsgLikeView
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.danmaku.DanmakuLayout
import com.tj.tjplayer.video.danmaku.DanmakuShowListener
import com.tj.tjplayer.video.live.listener.LiveVideoDanmaku
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare
import com.tj.tjplayer.video.live.listener.LiveVideoMultiCamera
import com.tj.tjplayer.video.live.listener.LiveVideoTop

/**
 * 直播自定义全屏和非全屏UI的布局
 */
class LiveAudioVideoPlayer : BaseVideoPlayer {

    /**
     * Both share buttons call the same LiveVideoLandShare listener; the one with id share is
     * hidden as soon as initView runs.
     */
    private var ivLandShare: ImageView? = null
    private var ivNormalShare: ImageView? = null

    /**
     * Created in initDanmuView and added into flDanmaku; it is null before init, which is why
     * every playback callback guards it.
     */
    private var danmakuLayout: DanmakuLayout? = null
    private var flDanmaku: FrameLayout? = null
    private var centerStart: ImageView? = null


    private var ivDanmu: ImageView? = null
    private var ivSendDanMu: TextView? = null
    private var startView: ImageView? = null

    private var liveVideoDanmaku: LiveVideoDanmaku? = null
    private var mLiveVideoLandShare: LiveVideoLandShare? = null

    /**
     * Kept so the changeUiTo methods can read isNeedDanma; it is also copied across fullscreen
     * switches in both directions.
     */
    private var mLiveVideoModel: LiveVideoModel? = null

    private var liveTopBg:ImageView? = null
    private var tvLiveTopCount:TextView? = null
    private var klv:KsgLikeView? = null

    /**
     * Like state is held apart from the views so it can be set before the views exist and copied
     * to the fullscreen player, where setTopCount and setIvSelect push it into the views.
     */
    private var liveTopSelect = false
    private var liveTopCount2 = ""
    private var liveVideoTop: LiveVideoTop? = null


    private var rvMultiCamera:RecyclerView? = null
    private var llMultiCrmera:LinearLayout? = null
    private var multiCamera:ImageView? = null
    private var ivCloseMultiCamera:ImageView? = null
    private var liveVideoMultiCamera:LiveVideoMultiCamera? = null

    /**
     * isMultiShow mirrors the visibility of the panel llMultiCrmera and isClickMultiShow that of
     * the multiCamera button; only the setters below change them, and cloneParams copies both.
     */
    private var isMultiShow = false
    private var isClickMultiShow = false



    /**
     * Exposed so the host can attach an adapter and data for the camera list.
     */
    fun getRvMultiCamera():RecyclerView?{
        return rvMultiCamera
    }

    fun getCenterStart():ImageView?{
        return centerStart
    }

    /**
     * The value is stored first, so it is kept even if liveTopBg is still null, and can be applied
     * later by setIvSelect.
     */
    fun setLiveTopSelect(liveTopSelect:Boolean){
        this.liveTopSelect = liveTopSelect
        setIvSelect()
    }

    fun setLiveTop(liveTopCount:String){
        this.liveTopCount2 = liveTopCount
        setTopCount()
    }

    /**
     * Does nothing while tvLiveTopCount is null; the stored string remains for a later call.
     */
    fun setTopCount(){
        tvLiveTopCount?.let {
            it.setText(liveTopCount2)
        }
    }
    fun setIvSelect(){
        liveTopBg?.let {
            it.isSelected = liveTopSelect
        }
    }

    fun setOnLiveTopListener(liveVideoTop: LiveVideoTop){
        this.liveVideoTop = liveVideoTop
    }

    /**
     * The parameter type is non-null, so the let block always runs and simply stores the listener.
     */
    fun setOnMultiCameraListener(liveVideoMultiCamera: LiveVideoMultiCamera){
        liveVideoMultiCamera?.let {
            this.liveVideoMultiCamera = it
        }
    }

    fun setOnLandShareListener(liveVideoLandShare: LiveVideoLandShare){
        mLiveVideoLandShare = liveVideoLandShare
    }

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * initView runs after super.init so that its findViewById lookups see the layout chosen by
     * getLayoutId.
     */
    override fun init(context: Context?) {
        super.init(context)
        //读取自定义view按钮与进度条
        initView()
    }

    /**
     * An id missing from the layout in use yields null, and the ?. chains below then skip wiring
     * that view.
     */
    private fun initView(){
        centerStart = findViewById(R.id.center_start)
        ivLandShare = findViewById(R.id.iv_land_share)
        ivNormalShare = findViewById(R.id.share)
        rvMultiCamera = findViewById(R.id.rv_multi_camera)
        llMultiCrmera = findViewById(R.id.ll_multi_camera)

        // Closing only hides the panel; the multi-camera listener is not told.
        ivCloseMultiCamera = findViewById<ImageView>(R.id.iv_multi_camera_close)?.apply {
            setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    setMultiCameraHide()
                }

            })
        }

        // The panel is opened before the listener is called, so the listener already sees
        // isMultiShow as true.
        multiCamera = findViewById<ImageView>(R.id.iv_multi_camera)?.apply {
            setOnClickListener(object : OnClickListener{
                override fun onClick(v: View?) {
                    setMultiCameraShow()
                    liveVideoMultiCamera?.let {
                        it.onClickMultiCameraListener()
                    }
                }
            })
        }

        // The click listener is still attached below, so showing this button again restores
        // sharing without more wiring.
        ivNormalShare?.visibility = View.GONE

        ivNormalShare?.let {
            it.setOnClickListener(object : OnClickListener{
                override fun onClick(view: View?) {
                    mLiveVideoLandShare?.let {
                        it.onClickLandShareListener()
                    }
                }
            })
        }

        ivLandShare?.let {
            it.setOnClickListener(object : OnClickListener{
                override fun onClick(view: View?) {
                    mLiveVideoLandShare?.let {
                        it.onClickLandShareListener()
                    }
                }
            })
        }
        // Danmaku and like views are wired last, after the share and camera controls.
        initDanmuView()
    }



    /**
     * 准备播放后续逻辑
     */
    override fun onPrepared() {
        super.onPrepared()
        // Prepares the danmaku overlay once the video is ready, so comments start with playback.
        danmakuLayout?.let { danmakuLayout!!.onPrepareDanmaku() }
    }

    /**
     * 暂定播放
     */
    override fun onVideoPause() {
        super.onVideoPause()
        danmakuLayout?.let { danmakuLayout!!.danmakuOnPause() }
    }

    /**
     * 恢复暂停
     */
    override fun onVideoResume(seek: Boolean) {
        super.onVideoResume(seek)
        danmakuLayout?.let { danmakuLayout!!.danmakuOnResume() }
    }

    override fun onCompletion() {
        super.onCompletion()
        // After release the overlay must be prepared again before reuse, as startWindowFullscreen
        // does.
        danmakuLayout?.let { danmakuLayout!!.releaseDanmaku() }
    }

    /**
     * 开始播放
     */
    override fun clickStartIcon() {
        super.clickStartIcon()
        // The state is read after super.clickStartIcon has acted on it, so a change to playing
        // resumes the overlay and a change to pause pauses it; any other state leaves the overlay
        // as it is.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            danmakuLayout?.let { danmakuLayout!!.danmakuOnResume() }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            danmakuLayout?.let { danmakuLayout!!.danmakuOnPause() }
        }
    }

    /**
     * 弹幕处理
     */
    private fun initDanmuView(){
        // mHadPlay is read once here, at init time, when the layout is built.
        danmakuLayout = DanmakuLayout(context, mHadPlay)
        ivDanmu = findViewById(R.id.iv_danmu)
        ivSendDanMu = findViewById(R.id.tv_send_danmu)
        flDanmaku = findViewById(R.id.fl_danmaku)

        danmakuLayout?.let {
            // The listener gets the current show state and applies its inverse; for example,
            // danmaKuShow true hides the overlay and unselects ivDanmu, so the icon's selected
            // state tracks whether danmaku is shown.
            it.setDanmakuShowListener(object :DanmakuShowListener{
                override fun onClickDanmakuShowListener(danmaKuShow: Boolean) {
                    /**
                     * 是否开启弹幕
                     */
                    danmakuLayout?.setDanmaKuShow(!danmaKuShow)
                    ivDanmu?.isSelected = !danmaKuShow
                }
            })
        }

        ivDanmu?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                /**
                 * 开启还是关闭弹幕
                 */
                danmakuLayout?.resolveDanmakuShow()
            }
        })

        ivSendDanMu?.let {
            it.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    /**
                     * 添加弹幕
                     */
                    if(liveVideoDanmaku != null){
                        liveVideoDanmaku?.let {
                            it.onClickDanmakuListener()
                        }
                    }
                }
            })
        }
        // The overlay is attached only when both the container and the layout exist.
        flDanmaku?.let { danmakuLayout?.let { layout -> it.addView(layout) } }

        liveTopBg = findViewById(R.id.live_top_bg)
        tvLiveTopCount = findViewById(R.id.live_top_count)
        klv = findViewById(R.id.klv_view)

        // Registers the nine heart drawables as images that the like view can float up when
        // addFavor is called.
        klv?.let {
            it.addLikeImage(R.drawable.heart0)
        }
        klv?.let {
            it.addLikeImage(R.drawable.heart1)
        }
        klv?.let {
            it.addLikeImage(R.drawable.heart2)
        }
        klv?.let {
            it.addLikeImage(R.drawable.heart3)
        }
        klv?.let {
            it.addLikeImage(R.drawable.heart4)
        }
        klv?.let {
            it.addLikeImage(R.drawable.heart5)
        }
        klv?.let {
            it.addLikeImage(R.drawable.heart6)
        }
        klv?.let {
            it.addLikeImage(R.drawable.heart7)
        }
        klv?.let {
            it.addLikeImage(R.drawable.heart8)
        }

        // Each tap floats one heart and calls the listener with true; it changes neither
        // liveTopSelect nor the count, which the host updates through setLiveTopSelect and
        // setLiveTop.
        liveTopBg?.let {
            it.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    klv?.let {
                        it.addFavor()
                    }
                    liveVideoTop?.let {
                        it.onClickLiveTopListener(true)
                    }
                }

            })
        }
    }


    /**
     * Fullscreen uses the landscape layout and normal mode the audio layout, so ids absent from
     * one of them give null views in that mode.
     */
    override fun getLayoutId(): Int {
        return if (mIfCurrentIsFullscreen) {
            R.layout.tjplayer_video_live_land
        } else {
            R.layout.tjplayer_video_live_normal_audio
        }
    }

    /**
     * The model is stored before delegating, so it is set even if the delegated setUp returns
     * false.
     */
    fun setUp(liveVideoModel: LiveVideoModel):Boolean{
        mLiveVideoModel = liveVideoModel
        return setUp(liveVideoModel, false)
    }

    /**
     * 更新播放图标
     */
    override fun updateStartImage() {
        // Only an ImageView start button is updated: playing shows the pause icon, and every other
        // state, error included, shows the play icon.
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView

            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> startView?.let { startView!!.setImageResource(R.mipmap.tjplayer_live_pause) }
                CURRENT_STATE_ERROR -> startView?.let { startView!!.setImageResource(R.mipmap.tjplayer_live_play) }
                else -> startView?.let { startView!!.setImageResource(R.mipmap.tjplayer_live_play) }
            }
        }
    }

    /**
     * Clearing mChangePosition after the base logic stops a drag on the surface from seeking in
     * fullscreen.
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false
    }


    /**
     * Both players are cast to this class, so a player of another type causes a
     * ClassCastException; only the multi-camera flags are copied here, and the rest is handled in
     * startWindowFullscreen.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        val sf: LiveAudioVideoPlayer = from as LiveAudioVideoPlayer
        val st: LiveAudioVideoPlayer = to as LiveAudioVideoPlayer
        st.isMultiShow = sf.isMultiShow
        st.isClickMultiShow = sf.isClickMultiShow
    }

    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        val liveVideoPlayer: LiveAudioVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar) as LiveAudioVideoPlayer

        liveVideoPlayer.let {
            it.mLiveVideoModel = mLiveVideoModel
            it.liveVideoMultiCamera = liveVideoMultiCamera
            // The copied flags are applied through the setters so that the new instance's views
            // match them, and the camera listener is called again when the panel is open.
            if(it.isMultiShow){
                it.setMultiCameraShow()
                it.liveVideoMultiCamera?.let {
                    it.onClickMultiCameraListener()
                }
            }else{
                it.setMultiCameraHide()
            }

            if(it.isClickMultiShow){
                it.setClickMultiCameraShow()
            }else{
                it.setClickMultiCameraHide()
            }

            it.mLiveVideoLandShare = mLiveVideoLandShare
            it.liveVideoDanmaku = liveVideoDanmaku
            // The new overlay starts from the current playback position, is forced visible and
            // then prepared, in that order.
            it.danmakuLayout?.let {
                it.setDanmakuStartSeekPosition(liveVideoPlayer.getCurrentPositionWhenPlaying())
            }
            it.danmakuLayout?.let {
                it.setDanmaKuShow(true)
            }
            it.danmakuLayout?.let {
                it.onPrepareDanmaku()
            }
            it.liveVideoTop = liveVideoTop

            // Like state is written straight into the fields and then pushed into the new player's
            // views.
            it.liveTopSelect = liveTopSelect
            it.liveTopCount2 = liveTopCount2
            it.setTopCount()
            it.setIvSelect()
        }

        return liveVideoPlayer
    }

    override fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?
    ) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        // The player passed in is cast to this class; if its danmaku view is prepared it is seeked
        // to the current position, toggled and released before this instance takes over its camera
        // listener and multi-camera flags.
        if (gsyVideoPlayer != null) {
            val liveVideoPlayer = gsyVideoPlayer as LiveAudioVideoPlayer
            liveVideoPlayer.mLiveVideoModel = mLiveVideoModel
            if (liveVideoPlayer.danmakuLayout?.danmakuView != null && liveVideoPlayer.danmakuLayout?.danmakuView?.isPrepared == true) {
                liveVideoPlayer.danmakuLayout?.resolveDanmakuSeek(liveVideoPlayer.getCurrentPositionWhenPlaying())
                liveVideoPlayer.danmakuLayout?.resolveDanmakuShow()
                liveVideoPlayer.danmakuLayout?.releaseDanmaku()
            }
            liveVideoMultiCamera = liveVideoPlayer.liveVideoMultiCamera
            if(liveVideoPlayer.isMultiShow){
                setMultiCameraShow()
                liveVideoMultiCamera?.let {
                    it.onClickMultiCameraListener()
                }
            }else{
                setMultiCameraHide()
            }

            if(liveVideoPlayer.isClickMultiShow){
                setClickMultiCameraShow()
            }else{
                setClickMultiCameraHide()
            }
        }
    }

    /**
     * Only the normal state hides the start button and shows centerStart; the other states below
     * hide centerStart.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
        mLiveVideoModel?.let {
            setDanmaView(it.isNeedDanma)
        }
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        centerStart?.visibility = View.INVISIBLE
        mLiveVideoModel?.let {
            setDanmaView(it.isNeedDanma)
        }
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
        mLiveVideoModel?.let {
            setDanmaView(it.isNeedDanma)
        }
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
        mLiveVideoModel?.let {
            setDanmaView(it.isNeedDanma)
        }
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    /**
     * Unlike the other states, error does not reapply the danmaku button visibility.
     */
    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        mLiveVideoModel?.let {
            setDanmaView(it.isNeedDanma)
        }
    }

    /**
     * On completion the bottom bar is hidden while the thumbnail and start button stay visible.
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
        mLiveVideoModel?.let {
            setDanmaView(it.isNeedDanma)
        }
    }

    override fun getThumbImageViewLayout(): RelativeLayout? {
        return mThumbImageViewLayout
    }

    fun centerStartListener(listener: OnClickListener){
        centerStart?.let {
            it.setOnClickListener(listener)
        }
    }

    /**
     * 发送弹幕
     */
    fun sendDanmu(msg:String){
        // Adds a comment to the overlay; nothing happens if initDanmuView has not run.
        danmakuLayout?.let { danmakuLayout!!.addDanmaku(true, msg) }
    }

    fun setLiveVideoListener(listener: LiveVideoDanmaku){
        liveVideoDanmaku = listener
    }

    /**
     * INVISIBLE rather than GONE keeps the space of both danmaku buttons in the layout.
     */
    private fun setDanmaView(isNeedDanma:Boolean){
        if(isNeedDanma){
            ivDanmu?.visibility = View.VISIBLE
            ivSendDanMu?.visibility = View.VISIBLE
        }else{
            ivDanmu?.visibility = View.INVISIBLE
            ivSendDanMu?.visibility = View.INVISIBLE
        }
    }

    /**
     * Each of these four setters changes the flag even when its view is null, so the flag copied
     * by cloneParams keeps the intended state.
     */
    fun setMultiCameraShow(){
        isMultiShow = true
        llMultiCrmera?.visibility = View.VISIBLE
    }

    /**
     * 关闭多机位
     */
    fun setMultiCameraHide(){
        isMultiShow = false
        llMultiCrmera?.visibility = View.GONE
    }

    /**
     * 展示多机位的按钮
     */
    fun setClickMultiCameraShow(){
        isClickMultiShow = true
        multiCamera?.visibility = View.VISIBLE
    }


    /**
     * 关闭
     */
    fun setClickMultiCameraHide(){
        isClickMultiShow = false
        multiCamera?.visibility = View.GONE
    }


    /**
     * After the base hides everything, the bottom bar, top bar and start button are shown again,
     * so these three stay visible when widgets are hidden.
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        setViewShowState(mBottomContainer, View.VISIBLE)
        setViewShowState(mTopContainer, View.VISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
    }



}
