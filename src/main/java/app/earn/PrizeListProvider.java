/*
 * Builds, once per process, a fixed list of HasEarnBean display entries. Each entry holds a
 * drawable resource, a masked number and a recharge-amount text. The private constructor fills the
 * list and getInstance hands out the single instance, so getPrizes always returns the same list
 * object.
 */
package app.earn;

import com.taotao.earnmoney.R;
import com.taotao.earnmoney.data.HasEarnBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrizeListProvider {
    private static volatile PrizeListProvider instance; // 单例
    private List<HasEarnBean> prizes;

    private PrizeListProvider() {
        populatePrizes();
    }

    /**
     * Double-checked locking on the volatile field makes populatePrizes run only once, even when
     * several threads make the first call at the same time.
     */
    public static PrizeListProvider getInstance() {
        if (instance == null) {
            synchronized (PrizeListProvider.class) {
                if (instance == null) {
                    instance = new PrizeListProvider();
                }
            }
        }
        return instance;
    }

    private void populatePrizes() {
        // Once the list is filled, further calls do nothing.
        if (prizes != null && prizes.size() != 0) {
            return;
        }
        // Twenty-three base entries, one for each drawable from p_0 to p_22.
        List<HasEarnBean> oneGroup = new ArrayList<>();
        oneGroup.add(new HasEarnBean(R.drawable.p_0, "137****5489", "充值话费10元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_1, "181****9823", "充值话费10元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_2, "158****8809", "充值话费20元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_3, "171****5069", "充值话费30元"));

        oneGroup.add(new HasEarnBean(R.drawable.p_4, "137****0920", "充值话费10元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_5, "138****3232", "充值话费20元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_6, "186****5455", "充值话费10元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_7, "137****6568", "充值话费20元"));

        oneGroup.add(new HasEarnBean(R.drawable.p_8, "151****1386", "充值话费100元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_9, "131****2566", "充值话费10元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_10, "150****3269", "充值话费10元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_11 , "156****1324", "充值话费20元"));

        oneGroup.add(new HasEarnBean(R.drawable.p_12, "170****5757", "充值话费30元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_13, "130****7522", "充值话费10元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_14, "135****1242", "充值话费10元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_15, "134****5657", "充值话费30元"));

        oneGroup.add(new HasEarnBean(R.drawable.p_16, "151****2343", "充值话费10元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_17, "158****8790", "充值话费20元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_18, "171****1213", "充值话费100元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_19, "187****4545", "充值话费10元"));

        oneGroup.add(new HasEarnBean(R.drawable.p_20, "157****0764", "充值话费100元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_21, "131****2344", "充值话费10元"));
        oneGroup.add(new HasEarnBean(R.drawable.p_22, "134****2483", "充值话费20元"));

        prizes = new ArrayList<>();
        // Each of the ten passes shuffles the base group in place and appends it, giving 230
        // entries. Every entry appears exactly ten times, in a fresh order within each block of
        // 23, so the same entry can end one block and start the next.
        for(int i = 0;i < 10; i++){
            Collections.shuffle(oneGroup);
            prizes.addAll(oneGroup);
        }
    }

    public List<HasEarnBean> getPrizes() {
        // Returns the live list rather than a copy, so a change made by one caller is seen by
        // every later caller.
        return prizes;
    }
}
