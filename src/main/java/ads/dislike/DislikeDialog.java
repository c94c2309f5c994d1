/*
 * Shows a custom dislike dialog for an ad. The constructor flattens the reason tree from
 * DislikeInfo into one list, and FilterAdapter renders that list in the list view of the custom
 * layout. A tap dismisses the dialog, then reports the chosen FilterWord to the FilterListener
 * given through setListener. The listener is read only at click time, so it can be set any time
 * before the user taps.
 */
package ads.dislike;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.taotao.projector.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;

    private FilterListener listener;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // Flattening happens once here, so the rows shown stay the same for the life of this
        // dialog instance.
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
    }

    /**
     * Works depth-first: a word with second-level options is replaced by its leaf descendants,
     * kept in order. For example [A, B with options C and D] becomes [A, C, D], and B itself is
     * not shown. Null input yields an empty list.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> list = new ArrayList<>();
        if (filterWords!=null) {
            for (FilterWord word : filterWords) {
                if (word.hasSecondOptions()) {
                    List<FilterWord> childList = flattenFilterWords(word.getOptions());
                    list.addAll(childList);
                } else {
                    list.add(word);
                }
            }
        }
        return list;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Reports the id of the list view inside the layout from getLayoutId, the same id onCreate
        // looks up.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TTDislikeListView lv = findViewById(R.id.lv_dislike_custom);
        lv.setAdapter(new FilterAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback runs, and it still closes when no
                // listener is set.
                dismiss();

                if(listener!=null) {
                    FilterWord filterWord = null;
                    try {
                        // If the cast fails, the listener is still called, with null, so
                        // onSelected must accept null.
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignored) {}
                    listener.onSelected(filterWord);
                }
            }
        });
    }

    public interface FilterListener {
        void onSelected(FilterWord filterWord);
    }

    /**
     * Backs the list with the flattened filterWords; each position is used directly as the list
     * index and as the item id.
     */
    class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) getItem(position);

            // A new TextView is built for every row and convertView is not reused; the padding of
            // 40 is in pixels.
            TextView tv = new TextView(getContext());
            tv.setPadding(40, 40, 40, 40);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(filterWord.getName());

            return tv;
        }
    }
}
