/*
 * Runs one shake raffle. The accelerometer callback and the draw button both call draw(), which
 * sends a draw request and shows the server's outcome and the draws left. loadTimes() fetches the
 * draw count once at start. After that, surplusTimes changes only through draw responses, and
 * params() sends it with every request. The drawing flag allows one draw request at a time and is
 * cleared by either the success or the error callback. The sensor is registered in onResume and
 * unregistered in onPause, so shakes count only while the screen is in the foreground.
 */
package com.dornevex.mobileplus.ui.shake;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.user.MyLotteryRecordActivity;
import com.dornevex.mobileplus.utils.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * The shake raffle (raffle form 0/1): shaking the phone (or the button) draws once while draws
 * are left; the server decides the prize. Extras: "id" the raffle, "title", "detail",
 * "countID", "lotteyr_type".
 */
public class ShakeActivity extends BaseActivityByDust implements SensorEventListener {

    /** Acceleration beyond gravity, in m/s², that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 12f;
    /**
     * One physical shake produces many sensor events above the threshold, so events within this
     * many milliseconds of the last accepted shake are ignored.
     */
    private static final long SHAKE_GAP_MS = 1500;

    private int raffleId;
    /**
     * Draws left, as last reported by the server. It starts at 0, so draw() refuses until
     * loadTimes() or a draw response sets it.
     */
    private int surplusTimes;
    /**
     * True from the moment a draw request is sent until its onNext or onError runs, which stops
     * shakes and button taps from overlapping.
     */
    private boolean drawing;
    /**
     * elapsedRealtime of the last accepted shake. That clock never goes backwards, so wall-clock
     * changes cannot break the gap check.
     */
    private long lastShake;
    private SensorManager sensorManager;
    private TextView timesView;
    private TextView resultView;

    @Override
    protected int getLayout() {
        return R.layout.shake_activity;
    }

    @Override
    protected void initEventAndData() {
        raffleId = getIntent().getIntExtra("id", 0);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.vote_header_title)).setText(TextUtils.isEmpty(title) ? "摇一摇" : title);
        findViewById(R.id.vote_header_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.shake_detail)).setText(getIntent().getStringExtra("detail"));
        timesView = findViewById(R.id.shake_times);
        resultView = findViewById(R.id.shake_result);
        findViewById(R.id.shake_button).setOnClickListener(v -> draw());
        findViewById(R.id.shake_records).setOnClickListener(v ->
                startActivity(new Intent(context, MyLotteryRecordActivity.class)));
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        loadTimes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A device without an accelerometer gets null here and can draw only with the button.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            // Stops sensor callbacks while the screen is hidden; onResume registers again.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The magnitude minus gravity is about 0 at rest. Example: values (15, 15, 10) give a
        // magnitude of about 23.45, and 23.45 − 9.81 ≈ 13.64 is above 12. That counts as a shake
        // if more than 1500 ms have passed since lastShake.
        double beyondGravity = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = SystemClock.elapsedRealtime();
        if (beyondGravity > SHAKE_THRESHOLD && now - lastShake > SHAKE_GAP_MS) {
            lastShake = now;
            draw();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Built at each subscription, so every request carries the current surplusTimes and member id.
     */
    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("drawRaffleId", raffleId);
        map.put("memberId", User.getInstance().getUserId());
        map.put("surplusTimes", surplusTimes);
        map.put("freeFlag", 0);
        return map;
    }

    private void showTimes() {
        timesView.setText("您还有" + surplusTimes + "次抽奖机会");
    }

    private void loadTimes() {
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            emitter.onNext(params());
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getDrawRaffleTimes(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject data = JsonParser.filterData(s);
                            // If parsing throws, surplusTimes and the label keep their old values.
                            surplusTimes = data.getInt("surplusTimes");
                            showTimes();
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * The guards run in order: a draw already in flight, then login, then the count. So a
     * logged-out user goes to login even when draws remain.
     */
    private void draw() {
        if (drawing) {
            return;
        }
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(context);
            return;
        }
        if (surplusTimes <= 0) {
            showToast("您的抽奖机会已用完");
            return;
        }
        // Set before the request, so a shake that arrives during the network call stops at the
        // first guard.
        drawing = true;
        resultView.setText("抽奖中...");
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            emitter.onNext(params());
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().doDrawRaffle(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        drawing = false;
                        Content result = JsonParser.doDrawRaffle(s);
                        if (!JsonParser.isSuccess(s) || result == null) {
                            resultView.setText(JsonParser.getResult(s).getMsg());
                            // On a failed draw that still carries a result, the server's count is
                            // used. When result is null, the old count stays and only the server
                            // message is shown.
                            surplusTimes = result == null ? surplusTimes : result.getSurplusTimes();
                            showTimes();
                            return;
                        }
                        surplusTimes = result.getSurplusTimes();
                        showTimes();
                        // A result of 1 shows the prize name; any other value shows the no-prize
                        // text.
                        resultView.setText(result.getResult() == 1 ? "恭喜您抽中：" + result.getAwardName() : "很遗憾，未中奖，再接再厉");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clearing the flag lets the user try again; the count is left unchanged.
                        drawing = false;
                        resultView.setText("");
                    }
                }));
    }
}
