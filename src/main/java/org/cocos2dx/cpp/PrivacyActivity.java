/*
 * Gates the app behind a privacy consent screen. On creation it checks a userPrivate flag in the
 * user_info preferences. If the flag is set, it initializes the SDKs and moves on; otherwise it
 * shows the linked agreement text and two buttons. Agreeing stores the flag and runs the same
 * initialization, while refusing kills the process. Initialization ends by starting SplashActivity
 * and finishing this activity, so it is not left on the back stack.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yuntu.zhipai.vivo.R;

public class PrivacyActivity extends Activity {
    private static PrivacyActivity privacyActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);
        // This must be set before isAgreed and upPrivateAgree run, because both read preferences
        // through this static reference.
        privacyActivity = this;

        if(isAgreed()){
            initAdConfig();
        }else {
            initLink();
            initBtns();
        }
    }

    private void initLink(){
        String text1 = "请您阅读并同意";
        String link1 = "<a href='https://assets.example/game_general/other/eula.html'>《用户协议》</a>";

        String link2 = "<a href='https://assets.example/game_general/other/privacy_detail.html'>《隐私政策》</a>";
        String link3 = "<a href='https://assets.example/game_general/other/childrenPrivacy.html'>《儿童隐私保护声明》</a>";
        String link4 = "<a href='https://assets.example/game_general/other/permission.html'>《权限说明》</a>";
        String link5 = "。";
        // The pieces are joined into one HTML string, and Html.fromHtml turns each anchor into a
        // link span.
        String html = text1 + link1 + link2+link3+link4+link5;

        TextView privacy = findViewById(R.id.privacy);
        privacy.setText(Html.fromHtml(html));
        // LinkMovementMethod makes those spans respond to taps; without it the links render but do
        // nothing.
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void initBtns(){
        //同意
        TextView agree = findViewById(R.id.privacy_agree);
        agree.setClickable(true);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upPrivateAgree();
                initAdConfig();
            }
        });

        //拒绝
        TextView disagree = findViewById(R.id.privacy_disagree);
        disagree.setClickable(true);
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusal ends the process outright, so nothing past this screen runs without
                // consent.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }


    private boolean isAgreed(){
        int userPrivate = privacyActivity.getSharedPreferences("user_info", privacyActivity.MODE_PRIVATE).getInt("userPrivate",0);
        // Any positive stored value counts as agreed, and a missing key reads as 0.
        return userPrivate > 0;
    }

    private void upPrivateAgree()
    {
        privacyActivity.getSharedPreferences("user_info", privacyActivity.MODE_PRIVATE).edit().putInt("userPrivate", 1).commit();
    }

    //显示开场画面
    private void initAdConfig() {
        // Runs only after consent, reached from onCreate or from the agree button. The SDK calls
        // happen in this order, and the splash screen starts only after all of them.
        VivoUnionSDK.initSdk(MyApplication.getInstance(), Constants.APP_ID, false);
        MyApplication.initVivoConfig();
        VivoUnionSDK.onPrivacyAgreed(this);
        MyApplication.initVivoSdk(this);
        //初始化广告并显示广告
        showSplashAds();
    }

    private void showSplashAds(){
        Intent intent = new Intent(privacyActivity, SplashActivity.class);
        startActivity(intent);
        finish();
    }



}
