/*
 * Checks that PrizeListProvider's list holds 230 entries using 23 distinct avatars, p_0 through
 * p_22. It runs as plain JUnit because no Android runtime is used.
 */
package app.earn;

import static org.junit.Assert.assertEquals;

import com.taotao.earnmoney.R;
import com.taotao.earnmoney.data.HasEarnBean;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrizeListProviderTest {
    @Test
    public void listsTenRoundsOfEveryWinner() {
        List<HasEarnBean> prizes = PrizeListProvider.getInstance().getPrizes();
        // 23 avatars times 10 rounds gives 230 entries.
        assertEquals(230, prizes.size());
        Set<Integer> avatars = new HashSet<>();
        for (HasEarnBean prize : prizes) {
            avatars.add(prize.getAvatar());
        }
        assertEquals(23, avatars.size());
        assertEquals(true, avatars.contains(R.drawable.p_0) && avatars.contains(R.drawable.p_22));
    }
}
