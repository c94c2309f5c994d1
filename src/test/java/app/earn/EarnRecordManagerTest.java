/*
 * Checks EarnRecordManager's prize draws and records. Before any record today a draw gives 3 to 6
 * points, after one it gives 1 to 3, and once the day's total leaves no room below 10 it gives 0.
 * Records come back through loadRecords and add up in getTotalEarned. hasEarnedToday compares the
 * full date, year included, and a separate counter tracks today's watches.
 */
package app.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EarnRecordManagerTest {
    private EarnRecordManager manager;

    @Before
    public void setUp() {
        // The singleton outlives a test's application; each test starts with a fresh one.
        ReflectionHelpers.setStaticField(EarnRecordManager.class, "instance", null);
        manager = EarnRecordManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void drawsFollowTheRulesAndRecordsAddUp() {
        assertFalse(manager.hasEarnedToday());
        // Fifty draws sample the random range; a value outside it fails with the drawn number in
        // the message.
        for (int i = 0; i < 50; i++) {
            int first = manager.randomReward().points;
            assertTrue("first draw " + first, first >= 3 && first <= 6);
        }
        EarnRecordManager.EarnRecord first = manager.randomReward();
        // The points are fixed at 6 so the totals below are known: 6 + 3 = 9.
        first.points = 6;
        manager.addRecord(first);
        assertTrue(manager.hasEarnedToday());
        for (int i = 0; i < 50; i++) {
            int later = manager.randomReward().points;
            assertTrue("later draw " + later, later >= 1 && later <= 3);
        }
        // Reusing the first record's date puts the second record on the same day.
        manager.addRecord(new EarnRecordManager.EarnRecord(3, first.getDate()));
        // 9 already won: any further prize would reach 10, so the draw gives nothing.
        for (int i = 0; i < 20; i++) {
            assertEquals(0, manager.randomReward().points);
        }
        assertEquals(2, manager.loadRecords().size());
        assertEquals(9, manager.getTotalEarned());
    }

    @Test
    public void aDrawOnThisDayLastYearIsNotTodays() {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // Same month and day, one year earlier, written as yyyy-MM-dd.
        manager.addRecord(new EarnRecordManager.EarnRecord(3, new SimpleDateFormat("yyyy-MM-dd").format(lastYear.getTime())));
        assertFalse(manager.hasEarnedToday());
    }

    @Test
    public void countsTodaysWatches() {
        assertEquals(0, manager.getActiveCount());
        manager.incrementActiveCount();
        manager.incrementActiveCount();
        assertEquals(2, manager.getActiveCount());
    }
}
