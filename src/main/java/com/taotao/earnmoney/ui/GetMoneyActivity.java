/*
 * Shows the earned total with its amount highlighted and offers two radio groups that act as one
 * choice. onCreate loads the layout and calls initViews. initViews connects both groups to this
 * activity's onCheckedChanged, preselects rb_0, and sets up the recharge and back buttons.
 * onCheckedChanged passes a choice from either group to updateCheckedId, which clears the other
 * group and records the chosen id in checkedId.
 */
package com.taotao.earnmoney.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.taotao.earnmoney.R;

import app.earn.EarnRecordManager;

/**
 * 页面名称：提现历史页面
 * */
public class GetMoneyActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener{
    private Context context;
    private RadioGroup rgPrimary, rgSecondary;
    private int checkedId;
    private TextView tvTotal;//当前可充值额度

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_history);
        // Kept for the anonymous click listeners below, which need a Context; it is the activity
        // itself.
        this.context = this;
        ImmersionBar.with(this).init();

        initViews();
    }

    private void initViews(){
        rgPrimary = findViewById(R.id.rg_0);
        rgSecondary = findViewById(R.id.rg_1);

        rgPrimary.setOnCheckedChangeListener(this);
        rgSecondary.setOnCheckedChangeListener(this);
        rgPrimary.check(R.id.rb_0);
        checkedId = R.id.rb_0;

        //马上充值
        findViewById(R.id.tv_get_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the total on every click, so the toast matches the earnings at that
                // moment: 0 gives the first message and any other value gives the second. Nothing
                // beyond the toast happens here.
                int totalEarned = EarnRecordManager.getInstance(context).getTotalEarned();
                Toast.makeText(context, totalEarned == 0 ? "您当前还没有话费哦，赶紧去看视频抽奖吧！" : "话费不足，无法完成充值！", Toast.LENGTH_SHORT).show();
            }
        });
        //头部返回按钮的点击事件
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTotal = findViewById(R.id.tv_total);
        // The total is read once, when the views are built, so the label stays the same while the
        // page is open. For example, 12 yields 当前可充值12元, which is eight characters, and the span
        // covers indices 5 and 6.
        String totalEarned = String.format("当前可充值%d元",EarnRecordManager.getInstance(context).getTotalEarned());
        SpannableStringBuilder spanTotal = new SpannableStringBuilder(totalEarned);
        // The number runs from after the five-character prefix up to the closing "元".
        spanTotal.setSpan(new ForegroundColorSpan(Color.parseColor("#FB8139")), 5, totalEarned.length() - 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotal.setText(spanTotal);
    }

    /**
     * 处理RadioGroup的点击事件
     * ID：RadioGroup中的RadioButton的ID
     * */
    private void updateCheckedId(int id){
        // A repeat of the current id is ignored. Clearing a group that has a selection fires this
        // listener again with -1 before the assignment at the end. The nested call therefore
        // briefly stores -1, and the outer call then overwrites it with the new id.
        if(id==this.checkedId){
            return;
        }else if(id==R.id.rb_0||id==R.id.rb_1){
            //选中第一组时清除第二组的选择
            this.rgSecondary.clearCheck();
        }
        if(id==R.id.rb_2||id==R.id.rb_3){
            this.rgPrimary.clearCheck();
        }
        this.checkedId=id;
    }
    /**
     * 跳转到充值历史页面
     * */
    public static void start(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in should be an Activity.
        Intent intent = new Intent(context, GetMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(group.getId()==R.id.rg_0||group.getId()==R.id.rg_1){
            updateCheckedId(checkedId);
        }
    }
}
