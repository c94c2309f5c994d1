/*
 * Launch screen that gates startup on the privacy agreement and then chooses between a splash ad
 * and the main screen. Agreeing starts ads and analytics. Completing the dialog loads remote
 * control settings and runs the server init, and either outcome leads to the two remote switches
 * that pick showAd or goToMain. goToMain and the lifecycle callbacks share readyToProceed, so
 * MainActivity opens only once the flow has finished while this screen is resumed. A background
 * relaunch after a splash ad was already shown skips the dialog, shows an ad and closes.
 */
package com.taotao.tools.smartprojector.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.SplashCallback;

import adconfig.AdIds;
import adconfig.AdSlotIds;
import adconfig.AppConstants;

import app.config.AppConfigManager;
import app.config.ComplianceManager;
import app.config.InitManager;
import app.net.ApiUrls;

import appinfo.AdAppInfoProvider;

import com.qq.e.R;
import com.taotao.tools.smartprojector.application.SmartProjectorApplication;
import com.taotao.core.base.H5WebviewActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import privacy.AgreementText;
import privacy.PrivacyDialog;

import ads.AdLoader;

public class SplashActivity extends AppCompatActivity {

    private FrameLayout adLayout;
    private boolean fromBackground;
    private boolean readyToProceed;
    /**
     * Static so later background launches in the same process can see that a splash ad was already
     * shown.
     */
    public static boolean splashShown;

    /**
     * Declining finishes with nothing initialized; in this class the ad SDK and analytics start
     * only in onAgree, and network control and server init only follow onComplete.
     */
    private void showAgreementDialog() {
        PrivacyDialog.show(this
                , this.getResources().getString(R.string.app_name)
                , this.getResources().getColor(com.just.agentweb.R.color.white)
                , Color.parseColor("#FC8139")
                , this.getResources().getColor(com.just.agentweb.R.color.white)
                , Color.parseColor("#2B2B2B")
                , Color.parseColor("#FC8139")
                , new PrivacyDialog.Callback() {
                    @Override
                    public void onDisagree() {
                        finish();
                    }

                    @Override
                    public void onAgree() {
                        SmartProjectorApplication.getInstance().initAds();
                        UMConfigure.init(SplashActivity.this, AppConstants.UMENG_APP_KEY, AdAppInfoProvider.getChannel(SplashActivity.this), UMConfigure.DEVICE_TYPE_PHONE, null);
                        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                    }

                    @Override
                    public void onComplete() {
                        AppConfigManager.getInstance().initNetControl(SplashActivity.this);
                        initServer();
                    }
                }
                , new AgreementText.LinkListener() {
                    @Override
                    public void onUserAgreementClick() {

                        H5WebviewActivity.start(SplashActivity.this, "用户协议", AppConstants.USER_AGREEMENT_URL);
                    }

                    @Override
                    public void onPrivacyPolicyClick() {
                        H5WebviewActivity.start(SplashActivity.this, "隐私政策", AppConstants.PRIVACY_POLICY_URL);

                    }
                });
    }

    // Opens the main screen only on the second call, so both the flow and the resume have to arrive
    private void goToMain() {
        // The first onResume sets readyToProceed, so a later flow call opens MainActivity at once.
        // If an ad pauses the screen, onPause clears the flag and the flow call only sets it
        // again; the next onResume then calls back in and opens MainActivity.
        if (readyToProceed) {
            MainActivity.start(this);
            finish();
        } else {
            readyToProceed = true;
        }
    }

    private void initAdLayout() {
        adLayout = findViewById(com.taotao.projector.R.id.fl_ad_layout);
    }

    private void checkAccountThenAd() {
        // With compliance mode off, the splash ad is shown and splashShown is set; with it on, the
        // ad is skipped.
        if (!ComplianceManager.getInstance(this).isEnabled()) {
            splashShown = true;
            showAd();
        } else {
            goToMain();
        }
    }

    private void checkAgreedThenNext() {
        // The remote control switch decides whether ads are considered at all; when it is off,
        // startup goes straight on.
        if (AppConfigManager.getInstance().isAddControlEnabled(this)) {
            checkAccountThenAd();
        } else {
            goToMain();
        }
    }

    /**
     * Used for background relaunches: after the ad fails or finishes, the activity just finishes
     * without opening MainActivity, leaving whatever screen was underneath.
     */
    private void showAdThenFinish() {
        adLayout.setVisibility(View.VISIBLE);
        new AdLoader().showSplash(SplashActivity.this, AdIds.SPLASH, AdSlotIds.SPLASH, adLayout, new SplashCallback() {
            @Override
            public void onFailed() {
                finish();
            }

            @Override
            public void onFinish() {
                finish();
            }
        });
    }

    private void initServer() {
        // onFail and onSuccess both continue the same way, so a failed init does not block
        // startup.
        InitManager.getInstance().init(this, ApiUrls.initBaseUrl, "sampleco",
                new InitManager.InitCallback() {
                    @Override
                    public void onFail() {
                        checkAgreedThenNext();
                    }

                    @Override
                    public void onSuccess() {
                        checkAgreedThenNext();
                    }
                });
    }

    public static void startFromBackground(Context context) {
        // Does nothing while the remote control switch is off. NEW_TASK is needed because the
        // caller's context may not be an activity. The source extra lets onCreate take the ad-only
        // path.
        if (!AppConfigManager.getInstance().isAddControlEnabled(SmartProjectorApplication.getContext())) {
            return;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source", "background");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(com.taotao.projector.R.layout.activity_tv_project_splash);
        initAdLayout();
        // fromBackground becomes true only when the source extra equals background; a missing
        // extra leaves it false.
        if (getIntent() != null && getIntent().hasExtra("source")) {
            fromBackground = TextUtils.equals(getIntent().getStringExtra("source"), "background");
        }
        // Both conditions are needed: a background launch before any splash ad has been shown in
        // this process still goes through the agreement dialog.
        if (fromBackground && splashShown) {
            showAdThenFinish();
            return;
        }
        showAgreementDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home, so the default handling cannot leave the splash
        // screen through them.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                return true;
            }
            case KeyEvent.KEYCODE_HOME: {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With the flag cleared while paused, a flow call that arrives only re-arms it, which
        // defers MainActivity until onResume.
        readyToProceed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (readyToProceed) {
            goToMain();
        }
        readyToProceed = true;
    }

    void showAd() {
        adLayout.setVisibility(View.VISIBLE);
        // Ad failure and ad finish both lead to goToMain, so the main screen opens either way once
        // the screen is resumed.
        new AdLoader().showSplash(SplashActivity.this, AdIds.SPLASH, AdSlotIds.SPLASH, adLayout, new SplashCallback() {
            @Override
            public void onFailed() {
                goToMain();
            }

            @Override
            public void onFinish() {
                goToMain();
            }
        });
    }
}
