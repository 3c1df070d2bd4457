/*
 * Manages one native express ad that is shown over the game's activity and reports load results to
 * the Cocos2d-x game. initAd stores the size and placement, builds the request parameters, creates
 * an empty FrameLayout and preloads an ad. The SDK listener attaches that container to the
 * activity once, swaps in each new ad view and shows it only while isShow is set.
 * showNativeExpress counts shows in shared preferences and forces a fresh load on every fourth
 * show; otherwise it reuses a loaded view. Results reach the game through AppActivity callbacks
 * that run on the GL thread after a 200 ms delay.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.cocos2dx.lib.Cocos2dxHelper;

public class NativeAd {
    //====================原生广告==============
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private FrameLayout adContainer = null;
    private Activity activity = null;
    private AdParams adParams = null;
    private String nativeId = "";
    /**
     * Set true by the media listener's play callback and false by its pause callback.
     */
    private boolean isPlaying = false;
    private VivoNativeExpressView nativeExpressView;

    /**
     * Records whether the game currently wants the ad visible. onAdReady checks it, so an ad that
     * finishes loading after a hide stays invisible.
     */
    private boolean isShow = false;
    private int nativeType = 1; //1、2 居中，其他 底部

    private int nativeWidth = 300;
    private int nativeHeight = 230;
    private int cocosWidth = 720;
    /**
     * Set by each show request so the next load outcome is reported to the game once. Background
     * loads from initAd or after a close leave it false and report nothing.
     */
    private boolean isNeedLoad = false;

    //初始化
    public void initAd(Activity act,String nid,int width,int height,int type){
        nativeId = nid;
        activity = act;
        nativeType = type;
        nativeWidth = width;
        nativeHeight = height;
        // Parameters must exist before loadAd builds the ad object from them, and the container
        // must exist before any SDK callback touches it.
        initAdParams();
        initView();

        loadAd();
    }

    private void initView(){
        adContainer = new FrameLayout(activity);
    }


    /**
     * 广告参数设置
     */
    private void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder(nativeId);
        // 视频播放策略
        builder.setVideoPolicy(2);

        // 原生模板广告的宽高
        if (nativeWidth > 0) {
            // A zero or negative size is skipped, which leaves that dimension unset on the
            // builder.
            builder.setNativeExpressWidth(nativeWidth);
        }
        if (nativeHeight > 0) {
            builder.setNativeExpressHegiht(nativeHeight);
        }

        // 组装广告对象
        adParams = builder.build();
    }




    //加载
    private void loadAd(){
        Log.i("======","======加载原生广告===nativeType=="+nativeType);

        // Destroys the view from the previous load before requesting a new one. The field still
        // points at it until the next onAdReady replaces it.
        if(nativeExpressView != null){
            nativeExpressView.destroy();
        }
        // A new ad object is created for every load, and expressListener receives its callbacks.
        nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, adParams, expressListener);
        nativeExpressAd.loadAd();
    }

    //原生广告监听
    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView adView) {
            Log.i("======","======原生广告准备完成................");
            // The container is added to the activity's content only for the first ready ad, and
            // later loads reuse it. Types 1 and 2 center it on screen, and any other type pins it
            // to the bottom center.
            if(adContainer.getParent() == null) {
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                if (nativeType == 1 || nativeType == 2){
                    containerParams.gravity = Gravity.CENTER;
                }else {
                    containerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                }
                activity.addContentView(adContainer, containerParams);
            }
            // Clears the old ad view and hides the container, so the new view stays hidden unless
            // isShow is set below.
            removeAd();

            if (adView != null) {
                nativeExpressView = adView;
                nativeExpressView.setMediaListener(mediaListener);
                adContainer.addView(adView,new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ));
                if(isShow) {
                    adContainer.setVisibility(View.VISIBLE);
                }
            }
            // Reports success (1) only when a show request is waiting. The flag is cleared first
            // so a later background load does not report again.
            if(isNeedLoad) {
                isNeedLoad = false;
                nativeLoadEnd(1);
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i("======","=====nativeType===" + nativeType +"==原生错误==" + vivoAdError.toString());
            removeAd();
            // On failure the container is emptied and a waiting show request receives 0.
            if(isNeedLoad) {
                isNeedLoad = false;
                nativeLoadEnd(0);
            }
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            Log.i("======","=======原生被点击====");
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            Log.i("======","=======原生显示===nativeType===" + nativeType);
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            Log.i("======","=======原生关闭===nativeType===" + nativeType);
            // On close the ad is hidden, the game is notified and the view is dropped. After 30 s
            // a reload is tried on the UI thread.
            isShow = false;
            closeNative();
            // Leaves the container empty and invisible, which is exactly the state checkAdShow
            // looks for 30 s later.
            removeAd();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAdShow();
                }
            }, 30*1000); // 30秒后执行一次
        }
    };

    private void removeAd(){
        Log.i("==========","===移除原生广告==nativeType==" + nativeType);
        // Afterwards getChildCount() is 0, which showNativeExpress and checkAdShow read as no
        // cached ad.
        adContainer.removeAllViews();
        adContainer.setVisibility(View.INVISIBLE);
    }

    private void checkAdShow(){
        // If a later load has already put a view in the container, or a show has made it visible,
        // no reload happens here.
        if(adContainer.getVisibility() == View.INVISIBLE && adContainer.getChildCount() == 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            });
        }
    }

    private void closeNative(){
        Log.i("==========","==closeNative===关闭原生====");
        Handler handler = new Handler();
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                // The delayed runnable hands the call to the Cocos2d-x GL thread, where the game's
                // close handler runs.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.vivoNativeNativeAdCloseCb();
                    }
                });

            }
        };
        handler.postDelayed(runnable, 200);
    }

    /**
     * states is 1 when an ad became ready and 0 when loading failed. It goes to
     * AppActivity.vivoNativeNativeAdLoadCb on the GL thread after 200 ms.
     */
    private void nativeLoadEnd(final int states){
        Log.i("==========","===原生加载结果==nativeLoadEnd==" + states);
        Handler handler = new Handler();
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.vivoNativeNativeAdLoadCb(states);
                    }
                });
            }
        };
        handler.postDelayed(runnable, 200);
    }

    //展示原生
    public void showNativeExpress(){
        Log.i("==========","===显示原生广告==nativeType==" + nativeType);
        isShow = true;
        isNeedLoad = true;
        // The counter is bumped before the check. With a stored value of 0, the shows yield 1, 2,
        // 3 and 4, and the fourth gives 4 % 4 == 0 and forces a fresh load, as do the 8th, 12th
        // and so on.
        upShowNativeValue();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(checkIsUpNative()){
                    Log.i("==========","===到了4次开始刷新原生数据====");
                    removeAd();
                    // The old view is dropped first, so the game sees a result only when onAdReady
                    // or onAdFailed fires for the new load.
                    loadAd();
                }else{
                    // A cached view is shown at once and success is reported directly. isNeedLoad
                    // is cleared so a later callback does not report again.
                    if(adContainer.getChildCount() > 0){
                        adContainer.setVisibility(View.VISIBLE);
                        isNeedLoad = false;
                        nativeLoadEnd(1);
                        Log.i("==========","===没到4的倍数不刷新原生数据===有缓存直接显示=");
                    }else{
                        Log.i("==========","===没到4的倍数不刷新原生数据===没缓存开始加载=");
                        // With no cached view, the result is reported by the listener once this
                        // load finishes.
                        loadAd();
                    }
                }
            }
        });

    }


    public void hideNativeExpress(){
        Log.i("==========","===隐藏原生广告==nativeType==" + nativeType);
        // Clearing isShow keeps an ad that is still loading from becoming visible when it arrives.
        isShow = false;
        if(adContainer != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adContainer.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    //原生监听
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i("======","=======原生Start===nativeType===" + nativeType);
        }

        @Override
        public void onVideoPause() {
            Log.i("======","======原生Pause===nativeType===" + nativeType);
            isPlaying = false;
        }

        @Override
        public void onVideoPlay() {
            Log.i("======","======原生Playe===nativeType===" + nativeType);
            isPlaying = true;
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i("======","=====nativeType===" + nativeType +"==原生error==" + vivoAdError.toString() + "==code==" + vivoAdError.getCode());
        }

        @Override
        public void onVideoCompletion() {
        }

        @Override
        public void onVideoCached() {
            Log.i("======","=======原生Cached===nativeType===" + nativeType);
        }
    };


    private int getShowNativeValue(){
        // The show counter is kept in the user_info preferences under NativeValue, so the
        // every-fourth-show refresh counts across app restarts. It reads 0 when never written.
        return activity.getSharedPreferences("user_info", activity.MODE_PRIVATE).getInt("NativeValue",0);
    }

    private void upShowNativeValue(){
        int values = getShowNativeValue() + 1;
        // commit() writes before returning, so checkIsUpNative reads the new value right after.
        activity.getSharedPreferences("user_info", activity.MODE_PRIVATE).edit().putInt("NativeValue", values).commit();
        Log.i("==========","===更新原生刷新次数==values==" + values);
    }

    private boolean checkIsUpNative(){
        return (getShowNativeValue() % 4) == 0;
    }


}
