/*
 * The common base of the screens. onCreate sets the layout, binds ButterKnife and then calls
 * initView, so bound fields are ready inside initView. It also forwards permission answers to
 * PermissionUtils, provides EventBus posting and receiving through one listener per screen, and
 * adds a 500 ms click throttle. It has static helpers for status bar height and a press-to-shrink
 * effect.
 */
package com.vr9.cv62.tvl.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

import app.dependencies.util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BFYBaseActivity {
    public Unbinder unbinder;
    public EventListener eventListener;
    public long lastClickTime;

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must finish before initView; swapping the
        // order would leave the bound fields null.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only screens that called createEventBus set eventListener, so only they unregister.
        if (eventListener != null) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes only the code and results; PermissionUtils finds the waiting listener by code.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Makes the view as tall as the status bar.
     */
    public static void setStatusHeight(View view) {
        // getIdentifier returns 0 when the platform dimension is not found, and the height then
        // becomes 0.
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(lp);
    }

    /**
     * Shrinks the view while it is pressed; the touch still goes on to its click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void addScaleTouch(View view) {
        view.setOnTouchListener((v, event) -> {
            // Any action other than DOWN, including MOVE, UP and CANCEL, sets the scale back to 1.
            float scale = event.getAction() == MotionEvent.ACTION_DOWN ? 0.9f : 1f;
            v.setScaleX(scale);
            v.setScaleY(scale);
            return false;
        });
    }

    /**
     * True for a click that comes within 500 ms of the last one that counted.
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // lastClickTime of 0 means no click yet, so the first click always counts. A throttled
        // click does not move the mark. Example: clicks at 1000, 1300 and 1600 ms: the one at 1300
        // is too fast, but the one at 1600 counts, because 600 ms have passed since 1000.
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public void postEventBus(int code, Object data) {
        // Goes to every registered screen, including this one if it is registered.
        EventBus.getDefault().post(new MessageEvent(code, data));
    }

    /**
     * Registers this screen for events; the listener gets each one on the main thread.
     */
    public void createEventBus(EventListener listener) {
        // A later call replaces the listener, but registration happens only once.
        eventListener = listener;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only reached after createEventBus registered this screen, so eventListener is set.
        eventListener.onMessageEvent(event);
    }

    public interface EventListener {
        void onMessageEvent(MessageEvent event);
    }

    /**
     * code tells receivers which event this is; data is an optional payload of any type.
     */
    public static class MessageEvent {
        public int code;
        public Object data;

        public MessageEvent(int code, Object data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }
    }
}
