/*
 * Keeps a history of reward draws and a daily activity counter in shared preferences through
 * SpUtils. Draw records are stored as Gson JSON objects joined by "&" into one string: addRecord
 * appends to that string, and loadRecords splits it and parses each part back. randomReward reads
 * this history to size the next reward, and getTotalEarned and hasEarnedToday derive a total and
 * the daily check from the same string. All callers share the one object returned by getInstance.
 */
package app.earn;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import app.prefs.SpUtils;

public class EarnRecordManager {

    private static final String EARN_PREFS_NAME = "EARN_PREFS_NAME";
    private static volatile EarnRecordManager instance; // 单例
    private Context appContext;

    private EarnRecordManager(Context appContext) {
        // Only the application context is kept, so the singleton does not hold onto the Activity
        // or other short-lived context passed in the first call.
        this.appContext = appContext.getApplicationContext(); // 确保使用ApplicationContext
    }

    private String getTodayKey() {
        // Local date as yyyy-MM-dd. It is the suffix of the activity counter key and the date
        // stamped on each record, and hasEarnedToday matches it by substring.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Double-checked locking on the volatile field. The context from the first caller builds the
     * instance, and later context arguments are ignored.
     */
    public static EarnRecordManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EarnRecordManager.class) {
                if (instance == null) {
                    instance = new EarnRecordManager(context);
                }
            }
        }
        return instance;
    }

    // 生成[a,b]区间内的随机数
    private int randomInRange(int a, int b) {
        // Example: a=3 and b=6 give nextInt(4), which is 0 to 3, shifted to 3 to 6.
        return new Random().nextInt((b - a) + 1) + a;
    }

    public void addRecord(EarnRecord record) {
        List<EarnRecord> earnRecords = loadRecords();
        String rawJson = SpUtils.getString(appContext, EARN_PREFS_NAME, null);
        // loadRecords returns null when nothing is stored, so the first record replaces the string
        // instead of being appended to null.
        if (earnRecords == null) {
            rawJson = new Gson().toJson(record);
        } else {
            // loadRecords splits on "&", so each record's JSON must not contain it; an int and a
            // yyyy-MM-dd date do not.
            rawJson += "&" + new Gson().toJson(record);
        }
        SpUtils.putString(appContext, EARN_PREFS_NAME, rawJson);
    }

    public void incrementActiveCount(){
        // The key includes today's date, so each new day reads a fresh key that starts at 0.
        int count = SpUtils.getInt(appContext,"earn_active_" + getTodayKey() , 0 );
        SpUtils.putInt(appContext ,  "earn_active_" + getTodayKey() ,count+1);
    }

    public int getActiveCount(){
        return SpUtils.getInt(appContext,"earn_active_" + getTodayKey() , 0 );
    }

    public List<EarnRecord> loadRecords() {
        String rawJson = SpUtils.getString(appContext, EARN_PREFS_NAME, null);
        // Returns null rather than an empty list when nothing is stored, and callers check for
        // both.
        if (TextUtils.isEmpty(rawJson)) return null;
        String[] split = rawJson.split("&");
        Gson gson = new Gson();
        List<EarnRecord> earnRecords = new ArrayList<>(split.length);
        for (String s : split) {
            earnRecords.add(gson.fromJson(s, EarnRecord.class));
        }
        return earnRecords;
    }

    // 随机生成今日奖励，累计达到上限后奖励为0
    public EarnRecord randomReward() {
        List<EarnRecord> earnRecords = loadRecords();
        if (earnRecords == null || earnRecords.size() == 0) {
            return new EarnRecord(randomInRange(3, 6), getTodayKey());
        }
        // Example: stored points 5 and 2 sum to 7. A reward of 2 gives 9, which is below 10, so 2
        // is returned; a reward of 3 would reach 10, so 0 is returned instead. Records built here
        // therefore keep the sum below 10, since the first draw is at most 6.
        int reward = randomInRange(1, 3);
        int exist = 0;
        for (EarnRecord e : earnRecords) {
            exist += e.points;
        }
        if (exist + reward < 10) {
            return new EarnRecord(reward, getTodayKey());
        } else {
            return new EarnRecord(0, getTodayKey());
        }
    }

    // 获取累计获得的话费
    public int getTotalEarned() {
        int total = 0;
        List<EarnRecord> earnRecords = loadRecords();
        if (earnRecords == null || earnRecords.size() == 0) {
            return total;
        }
        for (EarnRecord e : earnRecords) {
            total += e.points;
        }
        return total;
    }

    // 检查今日是否已抽奖
    public boolean hasEarnedToday() {
        if(TextUtils.isEmpty(SpUtils.getString(appContext,EARN_PREFS_NAME, null))){
            return false;
        }else{
            // Matches today's date anywhere in the whole raw string, so any stored record dated
            // today counts.
            return SpUtils.getString(appContext,EARN_PREFS_NAME, null).contains(getTodayKey());
        }
    }

    // 抽奖记录
    public static class EarnRecord implements Serializable{
        /**
         * Points awarded by one draw. A value of 0 means no prize, and it switches both message
         * texts below.
         */
        public int points;
        public String date;

        public EarnRecord(int points, String date) {
            this.points = points;
            this.date = date;
        }

        public String getResultTitle() {
            if (points == 0) {
                return "很遗憾，获得0元话费";
            } else {
                return "恭喜您，获得" + points + "元话费";
            }
        }

        public String getResultDetail(){
            if (points == 0) {
                return "很稀罕，您未中奖！\n明天再来吧！";
            } else {
                return "恭喜您中了"+points+"元话费\n赶紧去充值吧";
            }
        }

        public String getDate() {
            return date;
        }
    }
}
