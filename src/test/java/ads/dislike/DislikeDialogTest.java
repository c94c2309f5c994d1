/*
 * Checks that DislikeDialog turns the filter words of a DislikeInfo into one flat list of leaf
 * reasons. It also checks that binding a row leaves the adapter's observers silent, and that
 * clicking a row hands that word to the listener and closes the dialog. The dialog must be shown
 * before its list view can be looked up.
 */
package ads.dislike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.database.DataSetObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.taotao.projector.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DislikeDialogTest {
    @Test
    public void listsTheLeafReasonsAndReportsTheChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FilterWord notInterested = new FilterWord("不感兴趣");
        FilterWord blocked = new FilterWord("屏蔽");
        blocked.addOption(new FilterWord("屏蔽此广告主"));
        blocked.addOption(new FilterWord("屏蔽此类广告"));
        DislikeDialog dialog = new DislikeDialog(activity, new DislikeInfo(Arrays.asList(notInterested, blocked)));
        List<String> chosen = new ArrayList<>();
        dialog.setListener(word -> chosen.add(word.getName()));
        dialog.show();

        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        // Three rows: the word with no options stands for itself, and the word with two options is
        // replaced by those two, so 1 + 2 = 3.
        assertEquals(3, list.getAdapter().getCount());
        List<String> changes = new ArrayList<>();
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes.add("changed");
            }
        });
        // Position 2 is the second option of the word with options, which is the last leaf after
        // flattening.
        TextView row = (TextView) list.getAdapter().getView(2, null, list);
        // Binding a row must not announce a change, or the list binds its rows again forever.
        assertEquals("[]", changes.toString());
        assertEquals("屏蔽此类广告", row.getText().toString());
        // The click goes through the list's item click listener, which is where the choice must
        // reach the listener and the dialog must close.
        list.performItemClick(row, 2, 2);
        assertEquals("[屏蔽此类广告]", chosen.toString());
        assertFalse(dialog.isShowing());
    }
}
