/*
 * Loads and shows one rewarded video at a time for the Cocos2d-x game and reports whether a reward
 * was earned. initAd builds the request parameters from Constants.VIDEO_ID and preloads. hasVideo
 * and showVideo either use the cached ad or start a new load. After a play closes, the reward flag
 * goes to AppActivity.vivoNativeVideoCloseCb on the GL thread and the next video is preloaded at
 * once. A show with no cached video reports false right away instead of waiting.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Rewarded video. An ad counts as playable only after onVideoCached sets hasCache. _isLoading
 * stops overlapping loads and stays set until the video is cached or fails.
 */
public class VideoAd {
    private Activity activity = null;
    private UnifiedVivoRewardVideoAd mRewardVideoAd;
    private AdParams adParams;
    private boolean _isLoading = false;
    /**
     * Set only by onRewardVerify during playback. It is cleared at each load and each show, so a
     * reward from an earlier video is not reported again.
     */
    private boolean _isRewarded = false;
    private boolean hasCache = false;

    // 激励视频回调
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d("===========", "=======视频加载完成============");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            _isLoading = false;
            Log.d("===========", "=======视频加载错误============" + vivoAdError.toString());
        }

        @Override
        public void onAdClick() {
            Log.d("===========", "=======视频被点击============");
        }

        @Override
        public void onAdShow() {
            Log.d("===========", "=======视频展示成功============");
        }

        @Override
        public void onAdClose() {
            Log.d("===========", "=======视频被关闭============");
            // Flags are cleared before loadAd so the load is not skipped as already running.
            // videoEnd runs before loadAd because loadAd resets _isRewarded.
            _isLoading = false;
            hasCache = false;
            videoEnd();
            loadAd();
        }

        @Override
        public void onRewardVerify() {
            Log.d("===========", "=======视频播放完成可以发放奖励============");
            _isRewarded = true;
        }
    };


    // 激励视频回调
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d("===========", "=======视频=====Start=======");
        }

        @Override
        public void onVideoPause() {
            Log.d("===========", "=======视频=====Pause=======");
        }

        @Override
        public void onVideoPlay() {
            Log.d("===========", "=======视频=====play=======");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d("===========", "=======视频=====error=======" + vivoAdError.toString());
            _isLoading = false;
        }

        @Override
        public void onVideoCompletion() {
            Log.d("===========", "=======视频=====播放完成======");
        }

        @Override
        public void onVideoCached() {
            Log.d("===========", "=======视频缓存======");
            _isLoading = false;
            hasCache = true;
        }
    };

    public void initAd(Activity act){
        activity = act;
        adParams = new AdParams.Builder(Constants.VIDEO_ID).build();

        loadAd();
    }

    //是否有视频
    public boolean hasVideo(){
        // A false answer has a side effect: it also starts a load, unless one is already running.
        if(mRewardVideoAd != null && hasCache){
            Log.d("===========", "=====是否有视频==有======");
            return true;
        }else{
            Log.d("===========", "=====是否有视频==没有视频缓存加载视频=======");
            loadAd();
            return false;
        }
    }


    //加载视频广告
    private void loadAd(){
        if(!_isLoading) {
            Log.d("===========", "===开始====加载视频======");
            _isLoading = true;
            _isRewarded = false;
            // Each load replaces the previous ad object. The media listener is attached before
            // loading, so onVideoCached from this load updates hasCache.
            mRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, rewardVideoAdListener);
            mRewardVideoAd.setMediaListener(mediaListener);
            mRewardVideoAd.loadAd();
        }else{
            Log.d("===========", "=======视频正在加载中======");
        }
    }


    //显示广告
    public void showVideo(){
        if(mRewardVideoAd != null && hasCache){
            Log.d("===========", "=======有视频缓存直接播放======");
            // The cache is consumed before playing, so a second show before the next onVideoCached
            // takes the no-cache branch.
            hasCache = false;
            _isRewarded = false;
            _isLoading = false;
            mRewardVideoAd.showAd(activity);
        }else{
            Log.d("===========", "=======没有视频缓存加载视频======");
            // With nothing cached, the game is answered at once with false while a load starts for
            // next time.
            _isRewarded = false;
            loadAd();
            videoEnd();
        }

    }

    private void videoEnd(){
        // The value is copied now, so the 200 ms delay and later resets of _isRewarded do not
        // change what the game receives.
        final boolean isSucces = _isRewarded;
        Handler handler = new Handler();
        Runnable runnable = new Runnable(){
            @Override
            public void run() {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.vivoNativeVideoCloseCb(isSucces);
                    }
                });

            }
        };
        handler.postDelayed(runnable, 200);
    }

}
